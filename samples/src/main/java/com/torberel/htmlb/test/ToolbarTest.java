package com.torberel.htmlb.test;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

/**
 * Servlet that runs the toolbar test page
 */
public class ToolbarTest extends PageProcessorServlet{
	/**
	  * Provides the DynPage handled by this servlet.
	  * 
	  * @return DynpageObject - returns a Dynpage-Subclass-Object
	  * 
	  */     
	public DynPage getPage()
	{
		// A new page object per call; no state is shared between servlet requests here.
		return new ToolbarTestPage();
	}

}
