/*
 * Renders a row of buttons as a nowrap div with ct="BR", wrapping each button in a span with class
 * urBtnRow. render() builds a ButtonRow control, registers its standard texts and stylesheet, and
 * turns a null id into "". It then calls renderButtonRowFragment, which writes each button by
 * handing its htmlb control to RenderUtil.renderContentObject.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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

public class ButtonRowRenderer extends AtomHtmlbRenderer
{
	/**
	 * Loaded once per class load and registered with the document on every render; entries must be
	 * Strings or the cast throws ClassCastException.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("BUTTONROW");

	public void render(Component component, IPageContext manager)
	{
		IButtonRow pControl = new ButtonRow(component, manager);

		for (int x = 0; x < textKeys.size(); x++)
		{
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_fc");

		String tmpId = pControl.getId();
		if (tmpId == null)
			tmpId = "";

		this.renderButtonRowFragment(
			(IUIElement) pControl,
			manager,
			tmpId,
			pControl.getButtons(),
			pControl.getVisibility());
	}

	public void renderButtonRowFragment(
		IUIElement pControl,
		IPageContext manager,
		String pId,
		IURCollection pButtons,
		Visibility pVisibility)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<div");

		StringBuffer styleBuffer;

		styleBuffer = new StringBuffer();
		// Both branches add nowrap; BLANK also puts visibility:hidden first, giving
		// "visibility:hidden;white-space:nowrap;". The style is therefore never empty.
		if (pVisibility == Visibility.BLANK)
		{
			String hidden;
			hidden = "hidden";
			styleBuffer.append("visibility:");
			styleBuffer.append(hidden);
			styleBuffer.append(";");

			String whiteSpace;
			whiteSpace = "nowrap";
			styleBuffer.append("white-space:");
			styleBuffer.append(whiteSpace);
			styleBuffer.append(";");
		}
		else
		{
			String whiteSpace;
			whiteSpace = "nowrap";
			styleBuffer.append("white-space:");
			styleBuffer.append(whiteSpace);
			styleBuffer.append(";");
		}

		String ct;
		ct = "BR";
		TagRenderer.writeAttribute(out, "ct", ct, false);

		String id;
		id = pId;
		// An empty id, including one that was null in render(), writes no id attribute.
		if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, false);

		if (styleBuffer.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);

		out.write('>');

		ListIterator iter = pButtons.getListIterator();
		while (iter.hasNext())
		{
			// Every element of the collection must be a Button, because of the cast below;
			// anything else throws ClassCastException.
			IUIElement pItem = (IUIElement) iter.next();

			out.write("<span");

			String cssClass;
			cssClass = "urBtnRow";
			TagRenderer.writeAttribute(out, "class", cssClass, false);

			out.write('>');

			RenderUtil.renderContentObject(
				((Button) pItem).getHtmlBControl(),
				manager);
			out.write("</span>");
		}
		out.write("</div>");
	}
}
