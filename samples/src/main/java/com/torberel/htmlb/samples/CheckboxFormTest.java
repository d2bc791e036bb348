/*
 * Servlet that builds a form with a checkbox group and a radio button group on GET and, on POST,
 * reads the submitted state back and echoes it as HTML. doGet builds a component tree (document,
 * form, button, groups) and renders it once through the page context. doPost creates a new context
 * from the request and looks components up by the ids and keys chosen in doGet, so "cbgroup1", the
 * item keys "1" to "7" and "towns" must match in both methods. After the checked items, every
 * request parameter is written out HTML-escaped.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.CheckboxGroup;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.util.SubmitParam;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CheckboxFormTest extends HttpServlet {

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest theRequest,
			HttpServletResponse theResponse) throws ServletException,
			IOException {

		// Prints the filesystem path the container resolves for "here"; the servlet API returns
		// null when it cannot translate the path, and println then prints "null".
		System.out.println(this.getServletContext().getRealPath("here"));
		// The context wraps request and response; the document is created and rendered through it
		// rather than written to the response directly.
		IPageContext myContext = PageContextFactory.createPageContext(theRequest,
				theResponse);

		Document myDocument = myContext
				.createDocument("Test Forms with CheckboxGroups and RadioButtonGroups");

		// Children are added to the form after it joins the document; nothing is rendered until
		// the last statement of the method.
		Form myForm = new Form();
		myDocument.addComponent(myForm);
		Button myButton = new Button("Hallo");
		myButton.setText("Abschicken");
		;
		myButton.setOnClick("doSomething");
		myForm.addComponent(myButton);

		myForm.addRawText("<br>Check everything that applies:<br>");
		// Each addItem(key, text) returns the new Checkbox so its state can be set; cb is reused
		// for each returned box.
		CheckboxGroup myCBGroup = new CheckboxGroup("cbgroup1");
		Checkbox cb;
		cb = myCBGroup.addItem("1", "eins");
		// Item "1" is checked and disabled; doPost later looks up component "1" and reports its
		// state.
		cb.setChecked(true);
		cb.setDisabled(true);
		myCBGroup.addItem("2", "zwei");
		cb = myCBGroup.addItem("3", "drei");
		cb.setTooltip("Ganz toller Tooltip!");
		cb = myCBGroup.addItem("4", "vier");
		myCBGroup.addItem("5", "fünf");
		// The button becomes a group item under key "95"; the result is cast to Checkbox, and
		// setKey changes its key to "6", the key doPost tests with isChecked(..., "6").
		cb = (Checkbox) myCBGroup.addComponent(myButton, "95");
		cb.setKey("6");
		myCBGroup.addItem("7", "sieben");
		// Lays the seven items out in two columns.
		myCBGroup.setColumnCount(2);

		myForm.addComponent(myCBGroup);

		myForm.addRawText("<br><br>Where do you want to work and live?:<br>");

		// doPost reads the selection through the group id "towns" and compares it with the item
		// keys "telaviv", "walldorf" and "paloalto".
		RadioButtonGroup rbg = new RadioButtonGroup("towns");
		rbg.addItem("telaviv", "Tel Aviv");
		RadioButton rb = rbg.addItem("walldorf", "Walldorf");
		rb.setTooltip("Walldorf ist toll!");
		rbg.addItem("paloalto", "Palo Alto");
		myForm.addComponent(rbg);

		myDocument.render(myContext);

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

		// A new context is built for this request; the posted values are read through it, not from
		// doGet's objects.
		IPageContext myContext = PageContextFactory.createPageContext(theRequest,
				theResponse);
		// The current event may be null; it is only printed after the null check further down.
		Event myEvent = myContext.getCurrentEvent();

		PrintWriter out = theResponse.getWriter();
		Enumeration parameterNames = theRequest.getParameterNames();

		out.write("<html><head><title></title></head><body>");

		// test SubmitParam.isChecked() methods
		out.write("<p>You checked:</p>");
		// Each check uses an item key from doGet, not the group id; key "6" is the button item
		// re-keyed there.
		if (SubmitParam.isChecked(myContext, "1"))
			out.write("eins was checked<br>");
		if (SubmitParam.isChecked(myContext, "2"))
			out.write("zwei was checked<br>");
		if (SubmitParam.isChecked(myContext, "3"))
			out.write("drei was checked<br>");
		if (SubmitParam.isChecked(myContext, "4"))
			out.write("vier was checked<br>");
		if (SubmitParam.isChecked(myContext, "5"))
			out.write("fünf was checked<br>");
		if (SubmitParam.isChecked(myContext, "6"))
			out.write("sechs was checked<br>");
		if (SubmitParam.isChecked(myContext, "7"))
			out.write("sieben was checked<br>");

		// test Checkbox.isChecked() and getValueAsDataType
		Checkbox c = (Checkbox) myContext.getComponentForId("1");
		// Component "1" is the checked, disabled item from doGet; its state is written twice, once
		// as a boolean test and once as a data type.
		if (c.isChecked())
			out.write("eins was checked<br>");
		AbstractDataType data = c.getValueAsDataType();
		// String concatenation uses the data's toString, and writes "null" if getValueAsDataType
		// returned null.
		out.write("eins checked: " + data + "<br>");

		out.write("<br><br>You live in:<br>");
		String selected = SubmitParam.getSelectedKeyOfRadioButtonGroup(
				myContext, "towns");
		// A null key means no radio button of "towns" was submitted; a key other than the three
		// known ones writes nothing.
		if (selected == null)
			out.write("  nowhere<br>");
		else if (selected.equals("telaviv"))
			out.write("  Tel Aviv<br>");
		else if (selected.equals("walldorf"))
			out.write("  Walldorf<br>");
		else if (selected.equals("paloalto"))
			out.write("  Palo Alto<br>");

		// test RadioButtonGroup.getRadioButtonForKey()
		RadioButtonGroup rbg = (RadioButtonGroup) myContext
				.getComponentForId("towns");
		// getRadioButtonForKey can return null, so the selection test is guarded.
		RadioButton r = rbg.getRadioButtonForKey("telaviv");
		if (r != null && r.isSelected())
			out.write("Tel Aviv was selected<br>");

		// The key from getSelection is looked up again; concatenating a null button writes "null".
		r = rbg.getRadioButtonForKey(rbg.getSelection());
		out.write("selected radio button: " + r + "<br>");

		out.write("<br><br><br><br>");

		if (myEvent != null) {
			out.write("Event: ");
			out.write(myEvent.toString());
		}

		out.write("<table border=1>");
		// Each name and each of its values are escaped before output; getParameterValues gives an
		// array for every name that getParameterNames listed, so values is not null here.
		while (parameterNames.hasMoreElements()) {

			String s = (String) parameterNames.nextElement();
			out.write("<tr><td>");
			out.write(escapeHtml(s));
			out.write("</td><td>");
			String[] values = theRequest.getParameterValues(s);
			for (int i = 0; i < values.length; i++) {
				out.write(escapeHtml(values[i]) + "<br>");
			}
			out.write("</td></tr>");
		}
		out.write("</table>");

		out.write("</body></html>");

	}

	protected void doSomething(HttpServletRequest theRequest,
			HttpServletResponse theResponse) {
		PrintWriter out = null;
		try {
			out = theResponse.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
		}
		out.write("asd");
	}

	// escapes request text before it is written into the HTML page
	private static String escapeHtml(String text) {
		if (text == null)
			return null;
		// Replaces each of < > & " ' with its entity and copies other characters; for example
		// a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A null input returns null, and the buffer
		// grows past its starting length when entities lengthen the text.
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
