/*
 * doGet renders a page of Link components. One wraps a TextView and one shows plain text. Two more
 * fire the server event ClickSAP, one with a reference and one without. Any POST, such as one
 * caused by those event links, gets a plain HTML page listing every request parameter with its
 * value, both escaped by escapeHtml before being written.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LinkTest extends HttpServlet {

	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse)
		throws ServletException, IOException {

			IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);

			Document myDocument = myContext.createDocument("LinkTest");

			Form myForm = new Form();
			myDocument.addComponent(myForm);

			myForm.addRawText("Link Example" + "<br>");
			myForm.addRawText("<br>");


			// Link with TextView
			TextView myText = new TextView();
			myText.setText("TextViewLink: SAP AG");
			Link LinkSAP = new Link("LinkSAP");
			// The link's visible content is the TextView added here instead of its own text.
			LinkSAP.addComponent(myText);
			LinkSAP.setTooltip("SAP AG");
			LinkSAP.setReference("http://www.sap.com");
			myForm.addComponent(LinkSAP);
			myForm.addRawText("<br>");
			myForm.addRawText("<br>");

			//Link with Text
			Link LinkTorbeRel = new Link("LinkTorbeRel", "SAP Portals ");
			LinkTorbeRel.setTooltip("Sap Portals");
			LinkTorbeRel.setReference("http://www.torberel.com");
			myForm.addComponent(LinkTorbeRel);
			myForm.addRawText("<br>");
			myForm.addRawText("<br>");

			// Links that fire a server event
			myForm.addRawText("----------------------------------------------------<br>");
			myForm.addRawText("Links with Event " + "<br>");
			myForm.addRawText("<br>");

			Link LinkEventSAP = new Link("LinkSAP", "CLickOnSAP");
			LinkEventSAP.setTooltip("SAP AG");
			LinkEventSAP.setReference("http://www.sap.com");
			// This link carries both a reference and a server event.
			LinkEventSAP.setOnClick("ClickSAP");

			myForm.addComponent(LinkEventSAP);
			myForm.addRawText("<br>");
			myForm.addRawText("<br>");

			myForm.addRawText("----------------------------------------------------<br>");
			myForm.addRawText("Serverevent ohne HRef:" + "<br>");
			myForm.addRawText("<br>");

			Link LinkEventSAP2 = new Link("LinkSAP2", "CLickOnSAP");
			LinkEventSAP2.setTooltip("SAP AG");
			LinkEventSAP2.setOnClick("ClickSAP");

			myForm.addComponent(LinkEventSAP2);

			Link lk1 = new Link("lk1");
			lk1.addText("<b>Test");
			lk1.setReference("http://www.sap.com");
			myForm.addComponent(lk1);

			myDocument.render(myContext);

	}


	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse)
		throws ServletException, IOException {

			// The response is written directly to the servlet writer here, not through a page
			// context.
			PrintWriter out=theResponse.getWriter();

			Enumeration parameterNames=theRequest.getParameterNames();

			out.write("<html><head><title></title></head><body>");
			out.write("<p>Hi!</p>");

			out.write("<table border=1>");
			// Writes one table row per parameter name; for a name with several values,
			// getParameter returns only the first.
			while (parameterNames.hasMoreElements()) {

				String s=(String) parameterNames.nextElement();
				out.write("<tr><td>");
				out.write(escapeHtml(s));

				out.write("</td><td>");
				// Values are escaped like names, since both come from the request and end up
				// inside table cells.
				out.write(escapeHtml(theRequest.getParameter(s)));
				out.write("</td></tr>");
			}
			out.write("</table></body></html>");

	}

	// Escapes request data before it is written into the HTML page
	private static String escapeHtml(String value) {
		// Null passes through unchanged.
		if (value == null) {
			return null;
		}
		// The buffer starts at the input length and grows as entities make the text longer.
		StringBuffer sb = new StringBuffer(value.length());
		// Each char is handled once, so the & of an entity already produced is never escaped
		// again. For example, a<b&c becomes a&lt;b&amp;c.
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
