package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

/**
 * Servlet entry point for the sample pages that have no servlet of their own; every getPage
 * call returns a new instance of the DynPage class named by the init parameter "pageClass".
 */
public class DynPageServlet extends PageProcessorServlet {
	public DynPage getPage() {
		try {
			// Any failure, including a missing parameter or a class that is not a DynPage, ends up
			// as an IllegalStateException that names the class.
			return (DynPage) Class.forName(getInitParameter("pageClass")).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot create page " + getInitParameter("pageClass") + ": " + e);
		}
	}
}
