/*
 * Renders a popup trigger control as an HTML span that wraps optional content and a button,
 * followed by an optional deferred creation script. render wraps the component in a PopupTrigger
 * adapter, registers the control's standard texts and the ur_pop stylesheet, and turns null string
 * properties into empty strings before handing everything to renderPopupTriggerFragment. The
 * fragment writes straight to the page writer and picks attributes from the 508 flag and the
 * trigger indicator. For each client event it asks the control for a script and writes that
 * event's handler attribute only when the script is non-empty.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger;
import com.torberel.htmlb.unifiedrendering.controls.PopupTrigger;
import com.torberel.htmlb.unifiedrendering.enums.PopUpTriggerIndicator;

import java.io.PrintWriter;
import java.util.List;

public class PopupTriggerRenderer extends AtomHtmlbRenderer {

	/**
	 * Looked up once when the class loads and shared by every render call; each key is registered
	 * with the page document on every render.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("POPUPTRG");

	public void render(Component component, IPageContext manager) {
		IPopupTrigger pControl = new PopupTrigger(component, manager);

		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText(((String) (textKeys.get(x))));
		}

		manager.registerStylesheet("ur_pop");

		// Null properties become empty strings because the fragment compares them with ""
		// (pPopupMenuId.equals would throw on null) and skips empty id and user data attributes.
		String tmpId = null;
		tmpId = pControl.getId();
		if (tmpId == null) {
			tmpId = "";
		}
		String tmpTooltip = null;
		tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) {
			tmpTooltip = "";
		}
		String tmpPopupMenuId = null;
		tmpPopupMenuId = pControl.getPopupMenuId();
		if (tmpPopupMenuId == null) {
			tmpPopupMenuId = "";
		}
		String tmpUserData = null;
		tmpUserData = pControl.getUserData();
		if (tmpUserData == null) {
			tmpUserData = "";
		}

		renderPopupTriggerFragment((IUIElement) pControl, manager, tmpId, tmpTooltip, pControl.getHasContent(), pControl.getContent(), pControl.getHasPopupMenu(), tmpPopupMenuId, pControl.getTriggerIndicator(), tmpUserData);
	}

	/**
	 * Expects non-null string arguments, where an empty string means absent; everything is written
	 * to the page writer in document order, so attributes must be emitted before the start tag is
	 * closed.
	 */
	public void renderPopupTriggerFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, boolean pHasContent, IUIElement pContent, boolean pHasPopupMenu, String pPopupMenuId, PopUpTriggerIndicator pTriggerIndicator, String pUserData) {
		String tmpValue = null;
		int iValue = 0;
		String jsTmpValue = null;

		PrintWriter out = (PrintWriter) manager.getWriter();

		StringBuffer sView = null;

		out.write("<span");

		tmpValue = pId;
		if (!("".equals(tmpValue))) {
			TagRenderer.writeAttribute(out, "id", tmpValue, false);
		}

		// Control-type marker written on every trigger span, whatever the arguments.
		tmpValue = "POTRG";
		TagRenderer.writeAttribute(out, "ct", tmpValue, false);

		tmpValue = pUserData;
		if (!("".equals(tmpValue))) {
			TagRenderer.writeAttribute(out, "ud", tmpValue, true);
		}


		tmpValue = "urPopUpTrgIndHover urPopUpTrHover";
		TagRenderer.writeAttribute(out, "usedclasses", tmpValue, true);

		tmpValue = pTooltip;

		// Unlike id and user data, the title is written even when the tooltip is empty.
		TagRenderer.writeAttribute(out, "title", tmpValue, true);

		// Tabindex 0 and hasCnt false when the page is not in 508 mode, or when it is and the
		// indicator is BUTTON with no content; only a 508 page with content or a non-BUTTON
		// indicator gets -1 and true. Example: 508 on, indicator BUTTON, no content gives 0 and
		// false.
		if (((pTriggerIndicator == PopUpTriggerIndicator.BUTTON) && (pHasContent == false)) || manager.getIs508() != true) {

			iValue = 0;
			TagRenderer.writeAttribute(out, "tabindex", iValue, false);
			boolean hasContentValue = false;
			TagRenderer.writeAttribute(out, "hasCnt", hasContentValue, true);

		} else {

			iValue = -1;
			TagRenderer.writeAttribute(out, "tabindex", iValue, false);
			boolean hasContentValue = true;
			TagRenderer.writeAttribute(out, "hasCnt", hasContentValue, true);

		}

		// The request-menu handler (oreq) is written only when no popup menu id was supplied.
		if (pPopupMenuId.equals("")) {
			jsTmpValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERREQUESTMENU, manager);
			if (jsTmpValue != null && jsTmpValue.length() > 0) {
				manager.write(" oreq=\"");
				manager.write(jsTmpValue);
				manager.write("\" ");
			}
		}


		// In 508 mode the tooltip is repeated in tt, even when it is empty.
		if (manager.getIs508() == true) {
			tmpValue = pTooltip;
			TagRenderer.writeAttribute(out, "tt", tmpValue, true);
		}

		// Any indicator other than BUTTON, null included, makes the whole span a click target with
		// its own class and its own open, keypress, right-click and hover handlers. The hover
		// script is used for both mouseover and mouseout.
		if (pTriggerIndicator != PopUpTriggerIndicator.BUTTON) {
			tmpValue = "urPopUpTrgWhl";
			TagRenderer.writeAttribute(out, "class", tmpValue, false);


			jsTmpValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
			if (jsTmpValue != null && jsTmpValue.length() > 0) {
				manager.write(" onclick=\"");
				manager.write(jsTmpValue);
				manager.write("\" ");
			}

			jsTmpValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);

			if (jsTmpValue != null && jsTmpValue.length() > 0) {
				manager.write(" onkeydown=\"");
				manager.write(jsTmpValue);
				manager.write("\" ");
			}

			jsTmpValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);
			if (jsTmpValue != null && jsTmpValue.length() > 0) {
				manager.write(" oncontextmenu=\"");
				manager.write(jsTmpValue);
				manager.write("\" ");
			}

			jsTmpValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);

			if (jsTmpValue != null && jsTmpValue.length() > 0) {
				manager.write(" onmouseover=\"");
				manager.write(jsTmpValue);
				manager.write("\" ");
			}
			jsTmpValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, manager);

			if (jsTmpValue != null && jsTmpValue.length() > 0) {
				manager.write(" onmouseout=\"");
				manager.write(jsTmpValue);
				manager.write("\" ");
			}
		}

		jsTmpValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, manager);
		if (jsTmpValue != null && jsTmpValue.length() > 0) {
			manager.write(" onkeydown=\"");
			manager.write(jsTmpValue);
			manager.write("\" ");
		}


		// Closes the span's start tag; the content is rendered inside the span, ahead of the
		// button.
		out.write('>');

		// pContent must be non-null here and its HTMLB control must be a
		// com.torberel.htmlb.PopupTrigger, or the cast fails.
		if (pHasContent) {
			RenderUtil.renderContentObject(((com.torberel.htmlb.PopupTrigger) (pContent.getHtmlBControl())).getContent(), manager);
		}

		out.write("<button");
		tmpValue = "button";
		TagRenderer.writeAttribute(out, "type", tmpValue, false);

		// The button id is the span id plus "-btn"; with an empty pId the result is just "-btn",
		// which is skipped so that no bare suffix is written as an id.
		tmpValue = pId + "-btn";
		if (!("-btn".equals(tmpValue))) {
			TagRenderer.writeAttribute(out, "id", tmpValue, false);
		}



		// The button class starts as urPopUpTrB; indicator ordinal 0 adds urPopUpTrgInAct, ordinal
		// 2 adds urPopUpTrgClick, and ordinal 1, any other ordinal or a null indicator add
		// nothing.
		sView = new StringBuffer();
		sView.append("urPopUpTrB");
		if (pTriggerIndicator != null) {
			switch (pTriggerIndicator.ordinalValue()) {
				case 0:
					sView.append(" urPopUpTrgInAct");
					break;
				case 1:
				default:
					break;
				case 2:
					sView.append(" urPopUpTrgClick");
					break;
			}
		}
		TagRenderer.writeAttribute(out, "class", sView, false);

		// The button leaves the tab order (-1) whenever a content object is passed, regardless of
		// pHasContent; otherwise it is focusable with 0.
		if (pContent != null) {
			iValue = -1;
			TagRenderer.writeAttribute(out, "tabindex", iValue, false);
		} else {
			iValue = 0;
			TagRenderer.writeAttribute(out, "tabindex", iValue, false);
		}





		// The button gets its own open and right-click handlers for every indicator, so a BUTTON
		// indicator still opens the menu through it.
		jsTmpValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, manager);
		if (jsTmpValue != null && jsTmpValue.length() > 0) {
			manager.write(" onclick=\"");
			manager.write(jsTmpValue);
			manager.write("\" ");

		}
		jsTmpValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, manager);
		if (jsTmpValue != null && jsTmpValue.length() > 0) {
			manager.write(" oncontextmenu=\"");
			manager.write(jsTmpValue);
			manager.write("\" ");
		}

		// The button has no inner text and is closed right after its start tag.
		out.write('>');

		out.write("</button>");


		out.write("</span>");

		// After the span closes, a non-empty creation script is written inside a deferred script
		// element.
		jsTmpValue = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERCREATE, manager);
		if (jsTmpValue != null && jsTmpValue.length() > 0) {
			TagRenderer.writeTag(out, "script defer");
			manager.write(jsTmpValue);
			TagRenderer.writeEndTag(out, "script");
		}


	}
}
