/*
 * Renders a servlet page with a URL field and a Show button, and shows the page fetched from that
 * URL in a bordered container below the form. GET and POST share one handler. Each request builds
 * a page context, takes the typed URL from a button click if there is one, then lays out the
 * components and renders them. If the fetch fails or the address is refused, an error text takes
 * the container's place.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.htmlcontainer.NonIsolatedHtmlContainer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.type.DataString;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URL;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class NonIsolatedHtmlContainerSample  extends HttpServlet {

	/**
	 * Address shown and fetched on a first request, before any button click supplies another.
	 */
	private String
	  myUrl = "http://www.portal.example";

	/**
	 * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
		
		// Delegating lets a plain GET render the page with the default URL.
		doPost(theRequest, theResponse);
	}

	/**
	 * @see javax.servlet.http.HttpServlet#doPost(HttpServletRequest, HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
				
			IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
			
			PageContext pc = (PageContext) myContext;
			// A local copy means a submitted URL replaces it for this request only, while the
			// field keeps the default for later requests.
			String myUrl = this.myUrl;
			Event myEvent = myContext.getCurrentEvent();
			if ( myEvent != null ) {
				// Only a button click carries a new URL, and other events keep the default.
				if ( myEvent instanceof ButtonClickEvent ) {
					InputField itemp = (InputField)pc.getComponentForId("UrlInput");
					if ( itemp != null ) {
						myUrl = ((DataString) itemp.getValue()).getValue();
					}
				}
			}
			Document myDocument = myContext.createDocument("NonIsolatedHtmlContainer Sample");
			Form myForm = new Form();
			myDocument.addComponent(myForm);
			// Outer grid of two rows in one column: row 1 holds the input controls, row 2 the
			// fetched page or the error text.
			GridLayout g1 = new GridLayout(2,1);
			g1.setCellPadding(5);
			g1.setCellSpacing(5);			
			myForm.addComponent(g1);
			// Inner grid of one row with three columns for the label, the input and the button.
			GridLayout g2 = new GridLayout(1,3);
			
			TextView t1 = new TextView("Enter a URL");
			
			g2.addComponent(1,1,t1);
			
			InputField i1 = new InputField( "UrlInput" );
			// Prefilling with the URL in use keeps the user's entry visible after a submit.
			i1.setValue(myUrl);
			g2.addComponent(1,2,i1);
			
			Button b1 = new Button("go","Show");
			// The handler above checks only for a ButtonClickEvent, not for this name.
			b1.setOnClick("onShow");
			g2.addComponent(1,3,b1);
			
			g1.addComponent(1,1,g2);
			try {
				URL u = new URL( myUrl );
				// Only web pages of public hosts are fetched: no files, and no address of this
				// machine or of its private network.
				InetAddress host = InetAddress.getByName(u.getHost());
				if (!(u.getProtocol().equals("http") || u.getProtocol().equals("https"))
						|| host.isAnyLocalAddress() || host.isLoopbackAddress() || host.isLinkLocalAddress() || host.isSiteLocalAddress()
						|| (host instanceof Inet6Address && (host.getAddress()[0] & 0xfe) == 0xfc)) {
					throw new IOException("Not a public web address: " + myUrl);
				}
				java.net.URLConnection connection = u.openConnection();
				java.util.Enumeration requestParameter = theRequest.getHeaderNames();
				String key;
				while (requestParameter.hasMoreElements())
				{
					key = requestParameter.nextElement().toString();
					connection.setRequestProperty(key,theRequest.getHeader(key));            
				}
				InputStream in = u.openStream();
				NonIsolatedHtmlContainer c1 = new NonIsolatedHtmlContainer (in);
				c1.setSrcURL( myUrl );
				c1.setBordered( true );
				g1.addComponent(2,1,c1);
			}
			catch (Exception e) {
				TextView t2 = new TextView("Error during receiving document");
				g1.addComponent(2,1,t2);			
			} 
			// Rendering comes after both branches, so the form appears whether or not the fetch
			// succeeded.
			myDocument.render(myContext);
	}

}
