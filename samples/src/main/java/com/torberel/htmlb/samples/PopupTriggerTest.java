/*
 * Serves pages through the page processor base class, whose getPage returns a new PopupTriggerPage
 * on every call.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;
import com.torberel.htmlb.samples.page.PopupTriggerPage;

public class PopupTriggerTest extends PageProcessorServlet
  {
	/**
	 * @see com.torberel.htmlb.page.PageProcessorServlet#getPage()
	 */
	public DynPage getPage()
	  {
	   return new PopupTriggerPage();
	  }
  }
