/*
 * Shows a drop target and, below it, a basket of images dropped from the catalogue page. The
 * basket lives only in a hidden input field that the page posts back. Each request parses the
 * field's comma-separated keys and applies the current event: a drop from the Cataloque container
 * appends the dragged key, and any button click empties the list. It then rebuilds the layout with
 * one image per key and writes the list into a new hidden field before rendering.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.DropTarget;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.FormLayout;
import com.torberel.htmlb.FormLayoutCell;
import com.torberel.htmlb.Image;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.DropEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.statusicons.Mimes;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DragAndDropBasket extends HttpServlet
{

	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException,
			IOException
	{
		doPost(theRequest, theResponse);
	}

	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException,
			IOException
	{
		IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
		PageContext pc = (PageContext) myContext;
		// read the basket entries from the hidden InputField (comma separated
		// keys) into the ArrayList
		ArrayList basketList = new ArrayList();
		// The field comes from the previous response. When no component with this id is found, the
		// basket starts empty.
		InputField basketField = (InputField) pc.getComponentForId("basketList");
		if (basketField != null)
		{
			String buffer = new String();

			// deserialize String from InputField
			buffer = basketField.getValue().toString();
			// Splits at each comma. For example "A,B,C" adds A and leaves "B,C", then adds B and
			// leaves "C". The last pass finds no comma, adds C and empties the buffer.
			while (buffer.length() > 0)
			{
				if (buffer.indexOf(',') > 0)
				{
					basketList.add(buffer.substring(0, buffer.indexOf(',')));
					buffer = buffer.substring(buffer.indexOf(',') + 1, buffer.length());

				}
				else
				{
					basketList.add(buffer);
					buffer = "";
				}
			}

		}

		// add the dropped image key to the basket, clear the basket on button
		// click
		Event myEvent = myContext.getCurrentEvent();
		if (myEvent != null && myEvent instanceof DropEvent)
		{
			DropEvent dropEvent = (DropEvent) myEvent;
			// Both the action and the source container must match, so drops from any other
			// container leave the basket unchanged.
			if (dropEvent.getAction().equals("onAddImageToBasket")
					&& dropEvent.getSourceContainerName().equals("Cataloque"))
			{
				basketList.add(dropEvent.getSourceValue());
			}
		}
		else if (myEvent != null && myEvent instanceof ButtonClickEvent)
		{
			// Any button click event clears the basket, not only one from the Clear Basket button.
			basketList.clear();
		}

		// create ui
		Document myDocument = myContext.createDocument("DragAndDrop Sample");
		Form myForm = new Form();
		myDocument.addComponent(myForm);

		// layout with drop target, basket images and clear button
		FormLayout fl = new FormLayout();
		myForm.addComponent(fl);

		DropTarget dropContainer = new DropTarget("dropTarget");
		dropContainer.addFlavour("DragAndDropSample");
		dropContainer.setOnDrop("onAddImageToBasket");
		TextView t1 = new TextView("Drag Images from the cataloque here ...");
		dropContainer.addComponent(t1);
		FormLayoutCell cell = fl.addComponent(1, 1, dropContainer);
		// Row 2 holds one image per column, so spanning size+1 columns keeps the drop target as
		// wide as the images. For example, 3 images give a colspan of 4.
		cell.setColspan(basketList.size() + 1);

		for (int i = 0; i < basketList.size(); i++)
		{
			// Only the first character of each key picks the icon. A letter outside A to F gives a
			// null source.
			Image image = new Image(this.getImageSource(basketList.get(i).toString().charAt(0)), "Image");
			fl.addComponent(2, i + 1, image);
		}
		Button myButton = new Button("Button", "Clear Basket");
		myButton.setOnClick("onClear");
		FormLayoutCell cell2 = fl.addComponent(3, 1, myButton);
		cell2.setColspan(basketList.size() + 1);

		// serialize ArrayList into the hidden InputField

		StringBuffer serList = new StringBuffer();
		// Joins the keys with commas and no trailing comma, so [A, B] becomes "A,B", which the
		// loop at the top splits back on the next request.
		for (int i = 0; i < basketList.size(); i++)
		{
			serList.append(basketList.get(i));
			if (i != basketList.size() - 1)
				serList.append(',');
		}
		// Reusing the id basketList lets getComponentForId find this field again on the next post.
		InputField basketListField = new InputField("basketList");
		basketListField.setVisible(false);
		basketListField.setValue(serList.toString());
		myForm.addComponent(basketListField);
		myDocument.render(myContext);
	}

	// returns img source by element key
	public String getImageSource(char key)
	{
		// Keys A to F map to status icon names resolved through Mimes; any other character returns
		// null.
		switch (key)
		{
		case 'A':
			return Mimes.getMimeUrl("ICON_ABSENCE");
		case 'B':
			return Mimes.getMimeUrl("ICON_ACTION_FAULT");
		case 'C':
			return Mimes.getMimeUrl("ICON_ACTION_SUCCESS");
		case 'D':
			return Mimes.getMimeUrl("ICON_ALERT");
		case 'E':
			return Mimes.getMimeUrl("ICON_PRESENCE");
		case 'F':
			return Mimes.getMimeUrl("ICON_STATUS_BOOKED");
		default:
			return null;
		}
	}

}
