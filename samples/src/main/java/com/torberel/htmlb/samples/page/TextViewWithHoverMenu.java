/*
 * Servlet entry point whose getPage hands the processor a new TextViewWithHoverMenuPage on each
 * call.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class TextViewWithHoverMenu extends PageProcessorServlet {
  public DynPage getPage() {
    return new TextViewWithHoverMenuPage();
  }
}
