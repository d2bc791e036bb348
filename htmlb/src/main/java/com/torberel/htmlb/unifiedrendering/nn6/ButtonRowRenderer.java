package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IButtonRow;
import com.torberel.htmlb.unifiedrendering.controls.Button;
import com.torberel.htmlb.unifiedrendering.controls.ButtonRow;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class ButtonRowRenderer extends AtomHtmlbRenderer {

	private static List textKeys = UrUtil.getUrTextKeys("BUTTONROW");

	/**
	 * overrides <code>render</code> in AtomHtmlbRenderer
	 * renders a buttonrow.
	 * @param component - button row to render
	 * @param manager - render manager
	 */
	public void render(Component component, IPageContext manager) {
		// The control wrapper is built before the text keys are registered or anything is written.
		IButtonRow pControl = new ButtonRow(component, manager);
		// Every standard text listed under "BUTTONROW" is registered with the document on each
		// render.
		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		//render style sheets	
		manager.registerStylesheet("ur_fc");
		String tmpId = pControl.getId();
		// A null id becomes "" so the fragment skips the id attribute instead of writing it.
		if (tmpId == null) tmpId = "";
		renderButtonRowFragment((IUIElement) pControl, manager, tmpId, pControl.getButtons(), pControl.getVisibility());
	}

	/**
	 * renders a buttonrow fragment
	 * @param pControl - button row control
	 * @param manager - render manager
	 * @param pId - the id
	 * @param pButtons - the buttons 
	 * @param pVisibility - the visibility to show
	 */
	public void renderButtonRowFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pButtons, 
		Visibility pVisibility)
			
	{
		//get writer 
		PrintWriter out = (PrintWriter) manager.getWriter();

		//Begin rendering div for button row
		out.write("<div");
		//style collector         
		StringBuffer styleCollector = new StringBuffer();
		//write hidden attribute
		if (pVisibility == Visibility.BLANK) {
			// BLANK hides the row but keeps its space on the page.
			String visibilityValue = "hidden";
			styleCollector.append("visibility").append(":").append(visibilityValue).append(";");
			//write style attribute to keep buttons on single row in blank state
			String whiteSpaceValue = "nowrap";
			// Both branches add nowrap, so the buttons stay on one line whether the row is visible
			// or hidden.
			styleCollector.append("white-space").append(":").append(whiteSpaceValue).append(";");
		}
		else {
			//write style attribute to force buttons on single row in normal state
	    	String whiteSpaceValue = "nowrap";
	    	styleCollector.append("white-space").append(":").append(whiteSpaceValue).append(";");
		}
		//Begin rendering control specific attributes
		//control type
		String controlType = "BR";
		// The "ct" value marks this div as a button row and is written before the id.
		TagRenderer.writeAttribute(out, "ct", controlType, false);
		//id
		String id = pId;
		if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, false);
		//write style sheet
		if (styleCollector.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleCollector, false);
		//All done - close this tag
		out.write('>');
		//Render the buttons in a span element using a specific style class.
		ListIterator iter = pButtons.getListIterator();
		// Each button is wrapped in its own "urBtnRow" span, in collection order.
		while (iter.hasNext()) {
			IUIElement pItem = (IUIElement) iter.next();
			//Begin rendering span for button
			out.write("<span");
			//css style
			String urBtnRow = "urBtnRow";
			TagRenderer.writeAttribute(out, "class", urBtnRow, false);
			//close span
			out.write('>');
			//render html button
			RenderUtil.renderContentObject(((Button) pItem).getHtmlBControl(), manager);
			//close span
			out.write("</span>");
		}
		//Render closing tag of div
		out.write("</div>");
	}

}
