package com.torberel.htmlb.samples;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;
import com.torberel.htmlb.samples.page.MultiMimeParserPage;

/**
 * Show the usage of a <code>DynPage</code> with a file upload sample.
 *
 */
public class UploadTest extends PageProcessorServlet {

  /**
   * A new page object is returned on each call, so no page state is shared through this servlet.
   */
  public DynPage getPage() {
    return new MultiMimeParserPage();
  }
}
