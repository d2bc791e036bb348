package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

/**
 * Servlet that serves MultiMimeParserPage; getPage returns a new page object on every call.
 */
public class MultiMimeParserTest extends PageProcessorServlet {
	
		public MultiMimeParserTest()
		{}
		
		
	    public DynPage getPage()
	    {
	      return( new MultiMimeParserPage() );
	    }

	}
