/*
 * Servlet that returns a new InputFieldEventTestPage on every getPage call.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class InputFieldEventTest extends PageProcessorServlet{
	  public DynPage getPage()
	  {
	    return new InputFieldEventTestPage();

	  }

}
