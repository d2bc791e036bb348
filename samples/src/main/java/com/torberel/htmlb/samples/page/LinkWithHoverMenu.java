/*
 * Servlet that serves LinkWithHoverMenuPage; getPage builds a new page object on every call.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class LinkWithHoverMenu extends PageProcessorServlet
 {

	public LinkWithHoverMenu() {
		super();
	}
	
	public DynPage getPage()
	{ 
	  return(new LinkWithHoverMenuPage());
	}
 }
