/*
 * Serves the scroll container sample by returning a new ScrollContainerPage from getPage.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class ScrollContainerServlet extends PageProcessorServlet{
  public DynPage getPage()
  {
    return new ScrollContainerPage();
  }
}
