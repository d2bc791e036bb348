/*
 * Servlet entry point whose getPage returns a new TreeTestPage on each call.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class TreeTestServlet extends PageProcessorServlet {

  public DynPage getPage() {
    return new TreeTestPage();
  }
}
