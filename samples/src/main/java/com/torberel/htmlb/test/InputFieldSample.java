package com.torberel.htmlb.test;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet with an input field and a button that opens InputFieldValueHelp in a new window to fill
 * that field.
 */
public class InputFieldSample extends HttpServlet {

	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse)
		throws ServletException, IOException {
			doPost(theRequest,theResponse);
		}

	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse)
		throws ServletException, IOException {

		IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
    	
    	/*
         * Could be used to obtain layout information such as the serverURL
         */     
		PageContext pc = (PageContext) myContext; 	

		Document myDocument = myContext.createDocument("InputFieldSample");

		Form myForm = new Form();
		// The form is added to the document before components are placed in it; rendering walks
		// the document tree.
		myDocument.addComponent(myForm);

		/*
		 * Create inputfield
		 */

		InputField inp = new InputField("IF");

		/*
		Assign the form to our pagecontext to retrieve the id
		which is the parameter to access the component from javascript
		*/
		myContext.setCurrentForm(myForm);

		/*
		 * Create JavaScript Routine to be called by a button within the basic form
		 */
		String script = new String("window.open('/htmlb/servlet/com.torberel.htmlb.test.InputFieldValueHelp?ID=");

		// Add the id for the component to the URL.
		// to post the value back use the javascript function for that
		script = script + myContext.getParamIdForComponent(inp);
		// The ID parameter carries the field's client-side id so the popup can read and set it
		// through window.opener.
		script = script + "','myWindow','');";

		Button help = new Button("B1","Get Help...");
		// Runs in the browser only; no server event is fired by this button.
		help.setOnClientClick(script);

		myForm.addComponent(inp);
		myForm.addComponent(help);

		myDocument.render(myContext);

	}
}
