/*
 * Servlet that serves MenuBarTestPage; getPage creates a new page object on each call.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class MenuBarTest extends PageProcessorServlet
 {

	public MenuBarTest() {
		super();
	}
	
	public DynPage getPage()
	{ 
	  return(new MenuBarTestPage());
	}
 }
