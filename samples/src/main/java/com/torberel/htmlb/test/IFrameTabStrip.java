/*
 * Serves a five-tab strip in which only the selected tab holds an iframe showing that tab's
 * address, so one page is loaded per request. GET and POST both run doPost. The tab to show comes
 * from a TabSelectEvent posted back by the strip, or is the first tab when there is none.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TabSelectEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IFrameTabStrip extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
		doPost(request,response);
	}

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {

		IPageContext myContext = PageContextFactory.createPageContext(request,response);

		Event myEvent = myContext.getCurrentEvent();
		// Tabs are numbered from 1, so 1 selects the first tab when no tab event came in.
		int index = 1;

		if (myEvent instanceof TabSelectEvent){
			TabSelectEvent event = (TabSelectEvent) myEvent;
			index = event.getSelectedIndex();
		}

		Form myForm = myContext.createFormDocument("IFrameTabStrip");

		TabStrip myTabStrip = new TabStrip("TABSTRIP");

		String [][] items =  { {"Apple", "http://www.apple.com/"},
							   {"Dell", "http://www.dell.com/"},
							   {"IBM", "http://www.ibm.com/"},
							   {"SAP", "http://www.sap.com/"},
							   {"Yahoo", "http://www.yahoo.com/"},
		};

		// The bound of 5 must match the rows of items, because tab i+1 takes row i. For example,
		// selecting the third tab gives index 3, which matches i = 2, so that row's address goes
		// into the iframe.
		for (int i=0;i<5;i++){
			TabStripItem myItem = myTabStrip.addTab(i+1);

			myItem.setTitle(items[i][0]);

			if (index == (1+i)){
				myItem.addRawText("<iframe src=\""+items[i][1]+"\" height=\"100%\" width=\"100%\" hspace=\"4\" vspace=\"4\" scrolling=\"no\" frameborder=\"0\"></iframe>");
			}

			// Each tab raises a server event when selected, which posts back as the TabSelectEvent
			// read above.
			myItem.setOnSelect("selected");
		}

		myTabStrip.setSelection(index);
		myForm.addComponent(myTabStrip);

		myContext.render();
    }
}
