/*
 * Servlet that writes a checkbox and radio button test page on GET by rendering pieces straight to
 * the page context instead of building one component tree, and on POST echoes the "towns"
 * selection and the request parameters. The document and form are rendered with part 0 before
 * their content and part 1 after it, so the calls must nest: document 0, form 0, content, form 1,
 * document 1. One Button instance is handed to a checkbox group, a standalone checkbox and a radio
 * group.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.CheckboxGroup;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.Group;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CheckboxTest extends HttpServlet {

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest theRequest,
			HttpServletResponse theResponse) throws ServletException,
			IOException {
		// A context per request; every render call and write below goes to the response through
		// it.
		IPageContext myContext = PageContextFactory
				.createPageContext(theRequest, theResponse);

		Document myDocument = myContext.createDocument("test");
		// Part 0 of the document is written now, before the components below exist; part 1 is
		// written as the last statement, so everything rendered between lands inside it.
		myDocument.render(0, myContext);
		// create a container with a textview and an inputfield
		InputField myInputField = new InputField("ImportantInput");
		myInputField.setValue("Important data...");
		myInputField.setId("additional choice:  ");
		TextView myTextView = new TextView();
		myTextView.setText("additional");
		myTextView.setDesign(TextViewDesign.HEADER2);
		Group myGroup = new Group();
		myGroup.addComponent(myTextView);
		myGroup.addComponent(myInputField);

		// This same button object is later added to the checkbox group, set as a standalone
		// checkbox's element and added to the second radio group.
		Button myButton = new Button("HalloKai!");
		myButton.setText("Click me!");
		myButton.setTooltip("Hi there!");
		myButton.setOnClick("aslkdja");

		Form myForm = new Form();

		// Form part 0 here is matched by myForm.render(1, ...) near the end; all groups and
		// checkboxes between are written inside the form.
		myForm.render(0, myContext);

		CheckboxGroup myCBGroup = new CheckboxGroup("cbgroup1");
		// addItem returns the new Checkbox, so a state setter can be chained onto the call.
		myCBGroup.addItem("1", "eins Umlaute: ääöüÄÖÜß").setDisabled(true);
		myCBGroup.addItem("2", "zwei").setChecked(true);
		myCBGroup.addItem("3", "drei").setTooltip("Ganz toller Tooltip!");
		Checkbox cb2 = myCBGroup.addItem("4", "vier");
		cb2.setDisabled(true);
		cb2.setChecked(true);
		myCBGroup.addItem("5", "fünf");
		// The button becomes item "95", and the result is cast to Checkbox so it can be checked.
		Checkbox cbl = (Checkbox) myCBGroup.addComponent(myButton, "95");
		cbl.setChecked(true);
		myCBGroup.addItem("7", "sieben");
		// The whole group of text view and input field becomes one item keyed "4711".
		myCBGroup.addComponent(myGroup, "4711");

		myCBGroup.setColumnCount(2);

		// Rendering without a part number writes the whole group in one call.
		myCBGroup.render(myContext);

		// add a single checkbox with key=42 as standalone.
		Checkbox cb = new Checkbox("42");
		cb.setChecked(true);
		cb.setText("standalone");
		cb.setKey("42");
		cb.setTooltip("Example for standalone checkbox.");
		myContext.write("<br>a standalone checkbox follows: ");
		cb.render(myContext);

		myContext.write("<br>or you can break up in element: (");
		// As the surrounding page text says, part 1 is the element and part 0 the checkmark;
		// rendering them separately lets other text sit between them.
		cb.render(1, myContext);
		myContext.write(") and checkmark ");
		cb.render(0, myContext);
		myContext.write("in any way you like<br>");

		// Add non-text element
		cb = new Checkbox("43");
		cb.setChecked(true);
		cb.setTooltip("Checkbox with arbitrary element type:");
		// setElement puts the button where the checkbox's text would go.
		cb.setElement(myButton);
		myContext.write("<br>checkbox with arbitrary element follows: ");
		cb.render(myContext);

		myContext.write("<br>Where do you want to work and live?:<br>");

		RadioButtonGroup rbg = new RadioButtonGroup("towns");
		rbg.addItem("telaviv", "Tel Aviv");
		RadioButton rb = rbg.addItem("walldorf", "Walldorf");
		rb.setTooltip("Walldorf ist toll!");
		rbg.addItem("paloalto", "Palo ALto");

		// check setSelection()
		rbg.setSelection("walldorf");

		rbg.render(myContext);

		myContext.write("<br>Use Button as default choice:<br>");

		// Following addItem(key, text) as used for "towns", the keys here are "Text one" and "Text
		// two" and the labels "one" and "two".
		rbg = new RadioButtonGroup("senseless");
		rb = rbg.addItem("Text one", "one");
		rb.setDisabled(true);
		rb = rbg.addItem("Text two", "two");
		rb.setTooltip("This is a bad choice.");
		rbg.addComponent(myButton, "button");
		// The button item's key "button" is the one selected.
		rbg.setSelection("button");
		rbg.render(myContext);

		// The form is closed before the document, reversing the order in which they were opened.
		myForm.render(1, myContext);

		myDocument.render(1, myContext);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest theRequest,
			HttpServletResponse theResponse) throws ServletException,
			IOException {

		IPageContext myContext = PageContextFactory.createPageContext(theRequest,
				theResponse);

		// createFormDocument returns the form to fill; nothing is written until myContext.render()
		// at the end.
		Form myForm = myContext.createFormDocument("Result");

		RadioButtonGroup rbg = (RadioButtonGroup) myContext
				.getComponentForId("towns");
		// The selected key comes from the request and is escaped before it goes into the page as
		// raw text; a null selection passes through escapeHtml as null.
		myForm.addRawText(escapeHtml(rbg.getSelection()));

		myForm.addRawText("<br>");

		// TestUtil turns all request parameters into HTML, added after the selection.
		myForm.addRawText(TestUtil.getRenderedRequestParams(theRequest));

		// Renders once, after all raw text has been added to the form.
		myContext.render();
	}

	// escapes request text before it is written into the HTML page
	private static String escapeHtml(String text) {
		if (text == null)
			return null;
		// Each of < > & " ' becomes its entity and other characters are copied, so a"b' becomes
		// a&quot;b&#39;; null input returns null.
		StringBuffer result = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			switch (ch) {
			case '<':
				result.append("&lt;");
				break;
			case '>':
				result.append("&gt;");
				break;
			case '&':
				result.append("&amp;");
				break;
			case '"':
				result.append("&quot;");
				break;
			case '\'':
				result.append("&#39;");
				break;
			default:
				result.append(ch);
			}
		}
		return result.toString();
	}

}
