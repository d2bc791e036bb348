package com.torberel.htmlb.samples.pdc;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

/**
 * Example Servlet that points to the TraySpacingPage where the event processing logic resides.
 */
public class TraySpacingServlet extends PageProcessorServlet {
	/**
	 * creates an instance of the specific dynPage.
	 * The PageProcessorServlet immediately contacts the doProcessorXXX() methods
	 * of the returned Page class.
	 */
	public DynPage getPage() {
		// A new page instance is returned on each call, so fields such as oldTray hold state only
		// for as long as the processor keeps that instance.
		return new TraySpacingPage();
	}
}
