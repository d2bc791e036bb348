/*
 * Runs a value-help popup in two steps. GET receives the opener's field id as the ID parameter and
 * keeps it in the session. It then renders a hidden field and a timer whose script copies the
 * opener field's value into that field and submits the form. POST shows the posted value in an
 * editable field, with a button that writes the value back to the opener's field and closes the
 * window. The session attribute links the two steps, so the GET must come first in the same
 * session.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.ExternalSubmit;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.Timer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InputFieldValueHelp extends HttpServlet {

	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse)
		throws ServletException, IOException {

			IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);

			Document myDocument = myContext.createDocument("InputFieldSample");

			Form myForm = new Form();
			myDocument.addComponent(myForm);

			String InputFieldId = theRequest.getParameter("ID");
			// Stored for the later POST, which builds its write-back script from this id.
			theRequest.getSession().setAttribute("InputFieldId", InputFieldId);

			/*
			 * Create inputfield
			 */

			InputField i1 = new InputField("Inp");
			i1.setVisible(false);
			myForm.addComponent(i1);

			/*
			an external submit is needed to allow the communication between client and server
			without firing an event
			*/
			ExternalSubmit ex = new ExternalSubmit("EX");
			ex.setServerEventName("onEx");

			myForm.addComponent(ex);

			// The current form is set before getParamIdForComponent builds i1's client id below.
			myContext.setCurrentForm(myForm);


			// Timer is used to fire event onLoad
			Timer t1 = new Timer("T1");
			// The timer runs the client script below when the page loads, with no user action.
			t1.setTimeOut(1);

			String clientEvent = "htmlb_inputfields['" + myContext.getParamIdForComponent(i1) + "']";
			// The opener's id is escaped so that any character other than a letter, digit or
			// underscore cannot end the quoted literal.
			clientEvent+=".setValue(window.opener['"+escapeJsString(InputFieldId)+"'].getValue());";

			clientEvent+="_htmlb_external_submit_(" + "\"" + "" + "\"" + ");";
			t1.setClientEvent(clientEvent);


			myForm.addComponent(t1);
			myDocument.render(myContext);
	}

	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse)
		throws ServletException, IOException {

			IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
            PageContext pc = (PageContext) myContext;
			Document myDocument = myContext.createDocument("DragAndDropSample");

			Form myForm = new Form();
			myDocument.addComponent(myForm);

			// Reads the hidden field's posted value; this relies on the posted form containing a
			// field with id Inp.
			String oldValue = ((InputField)pc.getComponentForId("Inp")).getValue().toString();

			TextView t1 =new TextView("You posted " + oldValue);
			myForm.addComponent(t1);

			InputField i1 = new InputField("Inp");
			i1.setValue(oldValue);
			myForm.addComponent(i1);

			String InputFieldId = (String) theRequest.getSession().getAttribute("InputFieldId");
			Button b1 = new Button("B1", "Enter something and click me...");
			b1.setOnClientClick("window.opener['"+escapeJsString(InputFieldId)+"'].setValue(Inp.getValue());window.close();");

			myForm.addComponent(b1);


			myDocument.render(myContext);
	}

	// Encodes a value for use inside a single-quoted JavaScript string literal
	private static String escapeJsString(String value) {
		// A null id becomes the text null here rather than failing.
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_') {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}
}
