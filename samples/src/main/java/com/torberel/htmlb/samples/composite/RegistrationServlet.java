package com.torberel.htmlb.samples.composite;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class RegistrationServlet extends PageProcessorServlet {
	/**
	 * Return the page for this servlet.
	 * 
	 * @return the registration page
	 */
	public DynPage getPage(){
		// A new page is returned for each call to this method.
		return new RegistrationDynpage();
	}
}
