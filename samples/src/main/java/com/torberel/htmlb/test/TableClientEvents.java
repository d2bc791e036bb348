package com.torberel.htmlb.test;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

/**
 * Servlet that runs the table client events page
 */
public class TableClientEvents extends PageProcessorServlet{

	/**
	  * Provides the DynPage handled by this servlet.
	  * 
	  * @return DynpageObject - returns a Dynpage-Subclass-Object
	  * 
	  */     
	public DynPage getPage()
	{
		// A new page object per call, so page fields start fresh each time this is invoked.
		return new TableClientEventsPage();
	}

}
