/*
 * Answers every HTTP method through service by building a form with two cells in a grid layout, a
 * date input field with a help button and an Update button that raises onUpdate, and then renders
 * it.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.type.DataDate;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Test extends HttpServlet
{
  protected void service(HttpServletRequest request, HttpServletResponse response)
  throws ServletException, IOException

	{
		IPageContext myContext = PageContextFactory.createPageContext(request, response);
		Form myForm = myContext.createFormDocument("test");

        GridLayout gl = new GridLayout();
		// input field with a help button
		InputField myInputField = new InputField("ImportantInput");
		// The input starts with a typed date value rather than plain text.
		myInputField.setValue(new DataDate("2001-03-14"));
		myInputField.setShowHelp(true);
		myInputField.setWidth("87");

		// The first argument differs between the two addComponent calls, so the field and the
		// button land in separate grid cells.
		gl.addComponent(1,1,myInputField);

		// button that triggers the onUpdate event
		Button btn = new Button("Update", "Update");
		btn.setOnClick("onUpdate");
		btn.setDesign(ButtonDesign.STANDARD);

        gl.addComponent(2,1,btn);

        myForm.addComponent(gl);

		// Writes the whole form built on this context to the response.
		myContext.render();
	}
}
