/*
 * Servlet that serves MessageBarPage; getPage builds a new page object per call.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class MessageBarPageTest extends PageProcessorServlet
{
	public MessageBarPageTest() {
		super();
	}
	
	public DynPage getPage()
	{ 
	  return(new MessageBarPage());
	}
 }
