/*
 * Servlet entry point whose getPage returns a new TreeWithHoverMenuPage on each call.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class TreeWithHoverMenu extends PageProcessorServlet {
  public DynPage getPage() {
    return new TreeWithHoverMenuPage();
  }
}
