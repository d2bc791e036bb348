/*
 * Servlet entry whose getPage returns a new URTestPage on every call.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class URTest extends PageProcessorServlet {

  public DynPage getPage() {
    return new URTestPage();
  }

}
