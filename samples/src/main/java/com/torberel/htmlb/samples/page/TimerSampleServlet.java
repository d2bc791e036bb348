/*
 * Servlet entry point that hands the processor a new TimerSamplePage from each getPage call.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class TimerSampleServlet extends PageProcessorServlet {
  private String requestUrl;

  public DynPage getPage() {
    return new TimerSamplePage();
  }
}
