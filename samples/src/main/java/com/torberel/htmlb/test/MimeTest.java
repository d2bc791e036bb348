/*
 * Lists every available mime name in a dropdown and, after the Update button is clicked, shows the
 * icon for the chosen name. service handles every HTTP method the same way. The page is rebuilt on
 * each request, and the image is added only when the current event is a button click.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Image;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.statusicons.Mimes;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MimeTest extends HttpServlet {
	/**
	 * @see javax.servlet.http.HttpServlet#service(HttpServletRequest, HttpServletResponse)
	 */
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		IPageContext myContext = PageContextFactory.createPageContext(request, response);
		Form myForm = myContext.createFormDocument("test");

		GridLayout gl = new GridLayout();


		String[] availableMimes = Mimes.getAvailableNames();




		DropdownListBox ddlb = new DropdownListBox("LISTBOX");

		for (int i = 0; i < availableMimes.length; i++) {
			String myMime = availableMimes[i];
			// Key and text are the same name, so the posted value can go straight into getMimeUrl.
			ddlb.addItem(myMime, myMime);

		}

		gl.addComponent(1, 1, ddlb);

		Event myEvent = myContext.getCurrentEvent();

		if (myEvent instanceof ButtonClickEvent) {
			String value = myContext.getDataForComponentId("LISTBOX").toString();
			// Reselecting the posted value keeps the chosen name shown after the round trip.
			ddlb.setSelection(value);
			String src = Mimes.getMimeUrl(value);
			Image img = new Image(src, value);
			gl.addComponent(1, 2, img);
		}

		Button btn = new Button("Update", "Update");

		// The server event makes a click post back as the ButtonClickEvent checked above.
		btn.setOnClick("onUpdate");
		btn.setDesign(ButtonDesign.STANDARD);

		gl.addComponent(2, 1, btn);
		myForm.addComponent(gl);

		myContext.render();
	}
}
