/*
 * Writes a test page by driving a document and item lists step by step through numbered render
 * calls, with item text written through the page context in between, and ends with a list that is
 * filled first and rendered in one call. A second list runs through its steps between the outer
 * list's steps, so its output falls inside the outer list. The sequence is then repeated after the
 * outer list is set to ordered.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Document;
import com.torberel.htmlb.ItemList;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ItemListTest extends HttpServlet
{
	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException
	{
		// The content type is set before anything is written.
		theResponse.setContentType("text/html");

		IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
		Document myDocument = myContext.createDocument("ItemList Test Page");
		// Document step 0 comes first and step 1 last, so all list output lies between them.
		myDocument.render(0, myContext);

		ItemList myItemList = new ItemList();
		//  begin not-ordered list

		myItemList.render(0, myContext);
		myItemList.render(1, myContext);

		myContext.write("first item");

		myItemList.render(2, myContext);
		myContext.write("second item" + "eeeeeeeeeeeeeery long with <br> break and a \n newline");

		myItemList.render(3, myContext);

		ItemList myItemList2 = new ItemList();
		myItemList2.setOrdered(true);
		// The inner list's whole sequence, steps 0 to 4, runs before the outer list's next step,
		// which nests it in the current item.
		myItemList2.render(0, myContext);
		myItemList2.render(1, myContext);

		myContext.write("2nd level - first item");

		myItemList2.render(2, myContext);


		myContext.write("2nd level - second item");
		myItemList2.render(3, myContext);
		myItemList2.render(4, myContext);


		myItemList.render(1, myContext);
		myContext.write("third item");
		myItemList.render(3, myContext);
		myItemList.render(4, myContext);

		// begin ordered list
		myItemList.setOrdered(true);
		// The same outer list object is reused; only its ordering changes before its steps run
		// again.
		myItemList.render(0, myContext);
		myItemList.render(1, myContext);

		myContext.write("first item");

		myItemList.render(2, myContext);

		myContext.write("second item" + "eeeeeeeeeeeeeery long with <br> break and a \n newline");

		myItemList.render(3, myContext);

		myItemList2.setOrdered(true);

		myItemList2.render(0, myContext);
		myItemList2.render(1, myContext);

		myContext.write("2nd level - first item");


		myItemList2.render(2, myContext);

		myContext.write("2nd level - second item");


		myItemList2.render(3, myContext);
		myItemList2.render(4, myContext);



		myItemList.render(1, myContext);
		myContext.write("third item");
		myItemList.render(3, myContext);
		myItemList.render(4, myContext);

		// now a new instance, filled with items and rendered as a whole
		ItemList myItemListContainer = new ItemList(true);
		for (int i=0;i<20;i++)
		{
			myItemListContainer.addText("FirstContainerItem");
		}

		myItemListContainer.render(myContext);
		myDocument.render(1, myContext);

	}

}
