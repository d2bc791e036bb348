/*
 * Renders a popup menu control as HTML on the page writer. render wraps the component in a
 * PopupMenu, registers the standard texts and the ur_pop stylesheet, and hands off to
 * renderPopupMenuFragment. That method writes an outer absolutely positioned span. Outside 508 and
 * design-time modes it puts the content inside a hidden xmp element.
 * renderPopupMenuContentFragment writes the menu div and table, with hidden scroll rows in thead
 * and tfoot, and calls renderPopupMenuItemFragment once per item; each row carries the item's data
 * as short attributes and flag strings. Tags are opened with out.write while event handlers go
 * through manager.write, so the markup is only well formed if both reach the same output in call
 * order.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenu;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenuItem;
import com.torberel.htmlb.unifiedrendering.controls.PopupMenu;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

/**
 *  PopupMenu Renderer
 *  
 */
public class PopupMenuRenderer extends AtomHtmlbRenderer {
	/**
	 * Loaded once when the class is initialised and shared by every render call; each entry is
	 * cast to String when it is registered.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("POPUP");

	/**
	 * Entry point: sets up page-level resources first, so the texts and stylesheet are registered
	 * before any menu markup is written.
	 */
	public void render(Component component, IPageContext manager) {
		// Wrap the component as a popup menu control.
		IPopupMenu pControl = new PopupMenu(component, manager);
		// registering standard text
		for (int x = 0; x < textKeys.size(); x++) {
			// A non-String element in the list would throw ClassCastException here, before any
			// markup is written.
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		// Registering the stylesheet/control style
		manager.registerStylesheet("ur_pop");

		String tmpId = pControl.getId();
		// A null id becomes "", which the fragment methods test to skip the id attribute and to
		// detect the bare "-r" row id.
		if (tmpId == null)
			tmpId = "";

		// The control is passed both as the element that supplies handlers and as the source of
		// items and scroll state; the later casts to PopupMenu require it to be that class.
		renderPopupMenuFragment((IUIElement) pControl, manager, tmpId, pControl.getItems(), pControl.getFirstVisibleItemIdx(), pControl.getMaxVisibleItems());
	}
	public void renderPopupMenuFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, int pFirstVisibleItemIdx, int pMaxVisibleItems) {

		// The cast assumes the page writer is a PrintWriter; any other writer type fails here with
		// ClassCastException.
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<span");

		StringBuffer style = new StringBuffer();
		//list all the CSS classes used in the PopupMenuFragment rendering
		String usedClasses = "urMnuRowDsblOn urMnuRowDsbl urMnuRow urMnuRowOn urMnuTxt urMnuDvdr urMnuScrDwn urMnuScrUp urMnuScrDwnDsbl urMnuScrUpDsbl urMnuChkRbgOn urMnuChkOn urMnuSubOn";
		// The usedclasses attribute lists the row, text, divider, scroll and check classes that
		// the content markup can use, including states that appear only after client interaction.
		TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

		// Position is always appended, so style is never empty and the style attribute at the
		// check below is always written.
		String position = "absolute";
		style.append("position:");
		style.append(position);
		style.append(";");

		// Do not render invisibility style information in DesignTime 
		if (!manager.getIsDesigntime()) {

			// At runtime the span is pushed far off screen and clipped to 1px; in LTR this gives
			// "position:absolute;left:25px;top:-5000px;display:block;overflow:hidden;width:1px;height:1px;",
			// with right instead of left in RTL.
			if (manager.getIsRTL()) {
				String sideOffset = "25px";
				style.append("right:");
				style.append(sideOffset);
				style.append(";");
			} else {
				String sideOffset = "25px";
				style.append("left:");
				style.append(sideOffset);
				style.append(";");
			}

			String topOffset = "-5000px";
			style.append("top:");
			style.append(topOffset);
			style.append(";");

			String display = "block";
			style.append("display:");
			style.append(display);
			style.append(";");

			String overflow = "hidden";
			style.append("overflow:");
			style.append(overflow);
			style.append(";");

			String width = "1px";
			style.append("width:");
			style.append(width);
			style.append(";");

			String height = "1px";
			style.append("height:");
			style.append(height);
			style.append(";");
		}

		String id = pId;

		// An empty id (including a null id normalised by render) writes no id attribute.
		if (!"".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}
		if (style.length() > 0) {
			TagRenderer.writeAttribute(out, "style", style, false);
		}
		out.write('>');

		// Render the content fragment inside an xmp block if not in 508 mode or DesignTime
		if (!manager.getIs508() && !manager.getIsDesigntime()) {
			out.write("<xmp");

			style = new StringBuffer();

			String display = "none";
			style.append("display:");
			style.append(display);
			style.append(";");
			// Always true because display was just appended.
			if (style.length() > 0) {
				TagRenderer.writeAttribute(out, "style", style, false);
			}
			out.write('>');

			renderPopupMenuContentFragment(pControl, manager, pId, pItems, pFirstVisibleItemIdx, pMaxVisibleItems);

			out.write("</xmp>");
		} else {
			// render the content fragment directly
			renderPopupMenuContentFragment(pControl, manager, pId, pItems, pFirstVisibleItemIdx, pMaxVisibleItems);
		}

		out.write("</span>");

	}
	/**
	 * Writes the menu container, then a table whose column count of 5 must match the five cells
	 * written per item row and the colspan of the scroll and divider rows.
	 */
	public void renderPopupMenuContentFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, int pFirstVisibleItemIdx, int pMaxVisibleItems) {

		PrintWriter out = (PrintWriter) manager.getWriter();

		//urmnu - main container
		out.write("<div");
		TagRenderer.writeAttribute(out, "class", "urMnu", false);

		StringBuffer style = new StringBuffer();

		// Only the "standards" device gets inline-block and normal line-height. A null device
		// string would throw NullPointerException.
		if (manager.getDevice().equals("standards")) {
			String inlineDisplay = "inline-block";
			style.append("display:");
			style.append(inlineDisplay);
			style.append(";");

			String lineHeight = "normal";
			style.append("line-height:");
			style.append(lineHeight);
			style.append(";");
		}

		//event registration for the fragment overall
		//keydown
		String keyDownHandler = pControl.getJSEventFunction(ClientEvent.POPUPMENUKEYDOWN, manager);
		// A null or empty handler writes no attribute, so a control without client events gives a
		// bare div.
		if (keyDownHandler != null && keyDownHandler.length() > 0) {
			manager.write(" onkeydown=\"");
			manager.write(keyDownHandler);
			manager.write("\" ");
		}
		//click
		String clickHandler = pControl.getJSEventFunction(ClientEvent.POPUPMENUCLICK, manager);
		if (clickHandler != null && clickHandler.length() > 0) {
			manager.write(" onclick=\"");
			manager.write(clickHandler);
			manager.write("\" ");
		}
		//contextmenu
		String contextMenuHandler = pControl.getJSEventFunction(ClientEvent.POPUPMENUCLICK, manager);
		if (contextMenuHandler != null && contextMenuHandler.length() > 0) {
			manager.write(" oncontextmenu=\"");
			manager.write(contextMenuHandler);
			manager.write("\" ");
		}
		//mousemove
		String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.POPUPMENUITEMMOUSEOVER, manager);
		// The mousemove attribute is filled from the item mouse-over event.
		if (mouseOverHandler != null && mouseOverHandler.length() > 0) {
			manager.write(" onmousemove=\"");
			manager.write(mouseOverHandler);
			manager.write("\" ");
		}

		// Empty unless the device is "standards", in which case the div gets no style attribute.
		if (style.length() > 0) {
			TagRenderer.writeAttribute(out, "style", style, false);
		}
		out.write('>');

		out.write("<table");
		String border = "0";
		TagRenderer.writeAttribute(out, "border", border, false);
		String cellpadding = "0";
		TagRenderer.writeAttribute(out, "cellpadding", cellpadding, false);
		String cellspacing = "0";
		TagRenderer.writeAttribute(out, "cellspacing", cellspacing, false);
		// For id "menu1" the table id is "menu1-r". For an empty id the result is exactly "-r",
		// which is skipped below.
		String rowId = new StringBuffer().append(pId).append("-r").toString();

		if (!"-r".equals(rowId)) {
			TagRenderer.writeAttribute(out, "id", rowId, false);
		}
		int firstVisibleIdx = pFirstVisibleItemIdx;
		// visidx, viscnt and ic give the client the first visible index, the visible window size
		// and the total item count; these appear to be used for scrolling.
		TagRenderer.writeAttribute(out, "visidx", firstVisibleIdx, false);
		int maxVisibleItems = pMaxVisibleItems;
		TagRenderer.writeAttribute(out, "viscnt", maxVisibleItems, false);
		int itemCount = pItems.getLength();
		TagRenderer.writeAttribute(out, "ic", itemCount, true);
		String controlType = "POMN";
		TagRenderer.writeAttribute(out, "ct", controlType, false);
		out.write('>');

		//thead
		out.write("<thead");
		// The thead holds the scroll-up row and starts hidden with display:none.
		style = new StringBuffer();
		String theadDisplay = "none";
		style.append("display:");
		style.append(theadDisplay);
		style.append(";");
		if (style.length() > 0) {
			TagRenderer.writeAttribute(out, "style", style, false);
		}
		out.write('>');

		out.write("<tr");
		out.write('>');

		out.write("<td");
		// Spans the five item columns: check, icon, text, shortcut and submenu arrow.
		String cspan = "5";
		TagRenderer.writeAttribute(out, "colspan", cspan, false);
		//class
		String scrollUpClass = "urMnuScrUp";
		TagRenderer.writeAttribute(out, "class", scrollUpClass, false);
		//scroll arrow flag
		boolean isScrollUp = true;
		TagRenderer.writeAttribute(out, "isscroll", isScrollUp, false);

		//scroll event registration
		//mousedown
		String scrollUpMouseDown = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", false);
		if (scrollUpMouseDown != null && scrollUpMouseDown.length() > 0) {
			manager.write(" onmousedown=\"");
			manager.write(scrollUpMouseDown);
			manager.write("\" ");
		}
		//mouseup
		String scrollUpMouseUp = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
		if (scrollUpMouseUp != null && scrollUpMouseUp.length() > 0) {
			manager.write(" onmouseup=\"");
			manager.write(scrollUpMouseUp);
			manager.write("\" ");
		}
		//mouseout
		String scrollUpMouseOut = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
		if (scrollUpMouseOut != null && scrollUpMouseOut.length() > 0) {
			manager.write(" onmouseout=\"");
			manager.write(scrollUpMouseOut);
			manager.write("\" ");
		}

		out.write('>');

		out.write("<img");

		String width = "1px";
		TagRenderer.writeAttribute(out, "width", width, false);

		// An empty alt is only added in 508 mode; the 1px spacer image gives the scroll cell
		// content.
		if (manager.getIs508()) {
			String altText = "";
			TagRenderer.writeAttribute(out, "alt", altText, true);
		}
		String upSpaceGif = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", upSpaceGif, true);
		out.write('>');
		out.write("</td>");

		out.write("</tr>");

		//tbody
		out.write("<tbody");

		out.write('>');

		// One row set per item, in collection order. The idx passed on is read from the
		// collection's current index at each step rather than counted here.
		ListIterator iter = pItems.getListIterator();
		while (iter.hasNext()) {
			IPopupMenuItem pItem = (IPopupMenuItem) iter.next();
			renderPopupMenuItemFragment(pControl, manager, pItem.getId(), pItem.getGroupId(), pItem.getText(), pItem.getChecked(), pItem.getCanCheck(), pItem.getHasSeparator(), pItem.getEnabled(), pItem.getHasSubMenu(), pItem.getSubMenuId(), pItem.getIsLink(), pItem.getLinkReference(), pItem.getLinkTarget(), pItem.getHasIcon(), pItem.getEnabledIconSrc(), pItem.getDisabledIconSrc(),
					pItem.getTextDirection(), pItem.getHasEllipsis(), pItems.getCurrentIndex(), pItem.getShortcutText(), pItem.getSelected());
		}

		// Mirrors the thead scroll row, with the scroll-down class and "true" as the direction
		// argument.
		out.write("<tfoot");

		style = new StringBuffer();
		String tfootDisplay = "none";
		style.append("display:");
		style.append(tfootDisplay);
		style.append(";");
		if (style.length() > 0) {
			TagRenderer.writeAttribute(out, "style", style, false);
		}
		out.write('>');

		out.write("<tr");
		out.write('>');

		out.write("<td");
		cspan = "5";
		TagRenderer.writeAttribute(out, "colspan", cspan, false);
		//class
		String scrollDownClass = "urMnuScrDwn";
		TagRenderer.writeAttribute(out, "class", scrollDownClass, false);
		//scroll arrow flag
		boolean isScrollDown = true;
		TagRenderer.writeAttribute(out, "isscroll", isScrollDown, false);

		//scroll event registration
		//mousedown
		String scrollDownMouseDown = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", false);
		if (scrollDownMouseDown != null && scrollDownMouseDown.length() > 0) {
			manager.write(" onmousedown=\"");
			manager.write(scrollDownMouseDown);
			manager.write("\" ");
		}
		//mouseup
		String scrollDownMouseUp = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
		if (scrollDownMouseUp != null && scrollDownMouseUp.length() > 0) {
			manager.write(" onmouseup=\"");
			manager.write(scrollDownMouseUp);
			manager.write("\" ");
		}
		//mouseout
		String scrollDownMouseOut = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
		if (scrollDownMouseOut != null && scrollDownMouseOut.length() > 0) {
			manager.write(" onmouseout=\"");
			manager.write(scrollDownMouseOut);
			manager.write("\" ");
		}

		out.write('>');

		out.write("<img");

		width = "1px";
		TagRenderer.writeAttribute(out, "width", width, false);

		if (manager.getIs508()) {
			String altText = "";
			TagRenderer.writeAttribute(out, "alt", altText, true);
		}
		String downSpaceGif = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", downSpaceGif, true);
		out.write('>');
		out.write("</td>");

		out.write("</tr>");

		out.write("</table>");
		out.write("</div>");

	}
	//Render menu item
	public void renderPopupMenuItemFragment(IUIElement pControl, IPageContext manager, String pId, String pGroupId, String pText, boolean pChecked, boolean pCanCheck, boolean pHasSeparator, boolean pEnabled, boolean pHasSubMenu, String pSubMenuId, boolean pIsLink, String pLinkReference, String pLinkTarget,
			boolean pHasIcon, String pEnabledIconSrc, String pDisabledIconSrc, ForcedTextDirection pTextDirection, boolean pHasEllipsis, int pIdx, String pShortcutText, boolean pSelected) {

		// Writes an optional divider row followed by the item row of five cells. The row
		// attributes encode the item's id, index, direction, flags, text, icons, state, submenu
		// and group, and come before its class and handlers.
		PrintWriter out = (PrintWriter) manager.getWriter();

		//separator display
		if (pHasSeparator) {
			// The separator is a row of its own placed before the item, with a single divider cell
			// spanning all five columns.
			out.write("<tr");
			String rowClass = "urMnuRowOff";
			TagRenderer.writeAttribute(out, "class", rowClass, false);

			out.write('>');

			//seperator line
			out.write("<td");
			String tdClass = "urMnuDvdr";
			TagRenderer.writeAttribute(out, "class", tdClass, false);
			String cspan = "5";
			TagRenderer.writeAttribute(out, "colspan", cspan, false);

			out.write('>');
			out.write("<div");
			out.write('>');
			out.write("&nbsp;");
			out.write("</div>");
			out.write("</td>");
			out.write("</tr>");
		}

		//displaying the menu item here
		out.write("<tr");

		//id
		String id = pId;
		if (!"".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}
		//idx in table
		int idx = pIdx;
		// The row index attribute is written for every item, even one without an id.
		TagRenderer.writeAttribute(out, "idx", idx, true);

		if (pTextDirection != null) {
			// Ordinal 0 forces "ltr" and 1 forces "rtl"; any other value follows the page
			// direction. A null direction writes no td attribute.
			switch (pTextDirection.ordinalValue()) {
				case 0:
					String tdDir = "ltr";
					TagRenderer.writeAttribute(out, "td", tdDir, true);
					break;
				case 1:
					tdDir = "rtl";
					TagRenderer.writeAttribute(out, "td", tdDir, true);
					break;
				default:
					if (manager.getIsRTL()) {
						tdDir = "rtl";
						TagRenderer.writeAttribute(out, "td", tdDir, true);
					} else {
						tdDir = "ltr";
						TagRenderer.writeAttribute(out, "td", tdDir, true);
					}
					break;
			}
		}

		//attributes
		StringBuffer attFlags = new StringBuffer();
		// Flags are appended in a fixed order. A separator, icon and group item gives "sig". A
		// null group id throws NullPointerException here, and only "" counts as no group.
		if (pHasSeparator)
			attFlags.append("s");
		if (pHasEllipsis)
			attFlags.append("e");
		if (pHasIcon)
			attFlags.append("i");
		if (!pGroupId.equals(""))
			attFlags.append("g");
		if (pIsLink)
			attFlags.append("l");

		TagRenderer.writeAttribute(out, "att", attFlags, true);

		//attribute t
		String text = pText;
		TagRenderer.writeAttribute(out, "t", text, true);

		//attribute eis
		//attribute dis
		if (pHasIcon) {
			// Both icon sources are written whenever there is an icon, so the client can switch
			// between them when the enabled state changes.
			String enabledIconSrc = pEnabledIconSrc;
			TagRenderer.writeAttribute(out, "eis", enabledIconSrc, true);
			String disabledIconSrc = pDisabledIconSrc;
			TagRenderer.writeAttribute(out, "dis", disabledIconSrc, true);
		}

		//attribute st
		StringBuffer stateFlags = new StringBuffer();
		// Disabled adds "d"; a checkable item then adds "s" if checked or "n" if not. For example,
		// a disabled unchecked checkable item gives "dn". An enabled, non-checkable item still
		// writes an empty st.
		if (!pEnabled)
			stateFlags.append("d");
		if (pCanCheck) {
			if (pChecked)
				stateFlags.append("s");
			else
				stateFlags.append("n");
		}
		TagRenderer.writeAttribute(out, "st", stateFlags, true);

		if (pHasSubMenu) {
			String subMenuId = pSubMenuId;
			TagRenderer.writeAttribute(out, "smnu", subMenuId, true);
		}
		if (!pGroupId.equals("")) {
			String groupId = pGroupId;
			TagRenderer.writeAttribute(out, "gid", groupId, true);
		}
		//used to load correct state stylecode
		if (pEnabled) {
			if (pSelected) {
				String rowClass = "urMnuRowOn";
				TagRenderer.writeAttribute(out, "class", rowClass, false);
			} else {
				String rowClass = "urMnuRowOff";
				TagRenderer.writeAttribute(out, "class", rowClass, false);
			}

			if (!pHasSubMenu) {
				if (pIsLink) {
					//event registrations
					String eventHandler = ((PopupMenu) pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMLINKCLICK, manager);
					if (eventHandler != null && eventHandler.length() > 0) {
						manager.write(" olc=\"");
						manager.write(eventHandler);
						manager.write("\" ");
					}
				} else {
					//event registrations
					String eventHandler = ((PopupMenu) pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMSELECT, manager);
					if (eventHandler != null && eventHandler.length() > 0) {
						manager.write(" ocl=\"");
						manager.write(eventHandler);
						manager.write("\" ");
					}
				}
				if (pIsLink) {
					String linkRef = pLinkReference;
					TagRenderer.writeAttribute(out, "href", linkRef, true);
					String linkTarget = pLinkTarget;
					TagRenderer.writeAttribute(out, "target", linkTarget, true);
				}
			}
		} else {
			// Disabled items get only the disabled class, with no handlers or link.
			String rowDisabledClass = "urMnuRowDsbl";
			TagRenderer.writeAttribute(out, "class", rowDisabledClass, false);
		}

		out.write('>');

		//checkbox/cell display
		out.write("<td");
		// Grouped checkable items use the radio-style classes and ungrouped ones the checkbox
		// classes, each with an On variant when checked. Non-checkable items get a plain cell.
		if (pCanCheck) {
			if (!pGroupId.equals("")) {
				if (pChecked) {
					String checkClass = "urMnuChkRbgOn";
					TagRenderer.writeAttribute(out, "class", checkClass, false);
				} else {
					String checkClass = "urMnuChkRbg";
					TagRenderer.writeAttribute(out, "class", checkClass, false);
				}
			} else {
				if (pChecked) {
					String checkClass = "urMnuChkOn";
					TagRenderer.writeAttribute(out, "class", checkClass, false);
				} else {
					String checkClass = "urMnuChk";
					TagRenderer.writeAttribute(out, "class", checkClass, false);
				}
			}
		}
		out.write('>');
		out.write("&nbsp;");
		//extra spacing after a checked mark
		if (pCanCheck) {
			// Checked items get two extra spaces, widening the check cell to make room for the
			// mark.
			if (pChecked) {
				out.write("&nbsp;");
				out.write("&nbsp;");
			}
		}

		out.write("</td>");

		//icon display
		if (pHasIcon) {
			out.write("<td");
			StringBuffer style = new StringBuffer();

			// Padding goes on the side facing the text: left in RTL and right in LTR.
			if (manager.getIsRTL()) {
				String paddingValue = "3px";
				style.append("padding-left:");
				style.append(paddingValue);
				style.append(";");
			} else {
				String paddingValue = "3px";
				style.append("padding-right:");
				style.append(paddingValue);
				style.append(";");
			}
			if (style.length() > 0) {
				TagRenderer.writeAttribute(out, "style", style, false);
			}

			out.write('>');
			out.write("<img");
			if (manager.getIs508()) {
				String altText = "";
				TagRenderer.writeAttribute(out, "alt", altText, true);
			}
			// The enabled state selects which of the two icon sources is shown.
			if (pEnabled) {
				//Enabled Icon
				String iconSrc = pEnabledIconSrc;
				TagRenderer.writeAttribute(out, "src", iconSrc, true);
			} else {
				//Disabled Icon
				String iconSrc = pDisabledIconSrc;
				TagRenderer.writeAttribute(out, "src", iconSrc, true);
			}
			int border = 0;
			TagRenderer.writeAttribute(out, "border", border, false);

			out.write('>');
			out.write("</td>");
		} else {
			// An empty cell keeps the row at five columns when there is no icon.
			out.write("<td");
			out.write('>');
			out.write("&nbsp;");
			out.write("</td>");
		}

		//menu title
		out.write("<td");
		String tdClass = "urMnuTxt";
		TagRenderer.writeAttribute(out, "class", tdClass, false);

		// In 508 mode the text cell repeats the type, text and state for accessibility. Its idx is
		// one-based, so the row with idx 0 has a cell with idx 1.
		if (manager.getIs508()) {
			if (pHasSubMenu) {
				String typeCode = "ISMNU";
				TagRenderer.writeAttribute(out, "tp", typeCode, true);
			} else {
				String typeCode = "I";
				TagRenderer.writeAttribute(out, "tp", typeCode, true);
			}
			String textValue = pText;
			TagRenderer.writeAttribute(out, "t", textValue, true);

			//attribute:st
			StringBuffer accessState = new StringBuffer();
			if (!pEnabled)
				accessState.append("d");
			if (pCanCheck) {
				if (pChecked) {
					accessState.append("s");
				} else {
					accessState.append("n");
				}
			}
			TagRenderer.writeAttribute(out, "st", accessState, true);

			int nextIdx = pIdx + 1;
			TagRenderer.writeAttribute(out, "idx", nextIdx, true);
		}

		out.write('>');

		out.write("<span");
		StringBuffer style = new StringBuffer();
		//White Space CSS
		String whiteSpace = "nowrap";
		style.append("white-space:");
		style.append(whiteSpace);
		style.append(";");

		// A dir attribute is written only when the forced direction differs from the page
		// direction; other ordinals add nothing. The style always holds nowrap, so it is always
		// written.
		if (pTextDirection != null) {
			switch (pTextDirection.ordinalValue()) {
				case 0:
					if (manager.getIsRTL()) {
						String dirValue = "ltr";
						TagRenderer.writeAttribute(out, "dir", dirValue, false);
					}
					break;
				case 1:
					if (!manager.getIsRTL()) {
						String dirValue = "rtl";
						TagRenderer.writeAttribute(out, "dir", dirValue, false);
					}
					break;
			}
		}

		if (style.length() > 0) {
			TagRenderer.writeAttribute(out, "style", style, false);
		}

		out.write('>');

		// String.valueOf turns a null text into the literal "null". writeHtmlText then escapes the
		// markup characters.
		writeHtmlText(out, String.valueOf(pText));

		if (pHasEllipsis) {
			// Entity 8230 is the horizontal ellipsis, appended after the label.
			out.write("&#8230");
		}

		out.write("</span>");
		out.write("</td>");

		out.write("<td");
		tdClass = "urMnuTxt";
		TagRenderer.writeAttribute(out, "class", tdClass, false);

		//text align right
		style = new StringBuffer();
		String alignValue = "right";
		style.append("text-align:");
		style.append(alignValue);
		style.append(";");
		//	White Space NOWRAP
		out.write(" nowrap");

		if (style.length() > 0) {
			TagRenderer.writeAttribute(out, "style", style, false);
		}

		out.write('>');

		//shortcut text, preceded by a space
		if (!pShortcutText.equals("")) {
			out.write("&nbsp;");
			writeHtmlText(out, String.valueOf(pShortcutText));
		}

		out.write("</td>");

		out.write("<td");
		// The On class marks cells that show a submenu arrow, and the two extra spaces give the
		// arrow room.
		if (pHasSubMenu) {
			String subClass = "urMnuSubOn";
			TagRenderer.writeAttribute(out, "class", subClass, false);
		} else {
			String subClass = "urMnuSub";
			TagRenderer.writeAttribute(out, "class", subClass, false);
		}
		out.write('>');
		//extra spacing for the submenu arrow
		out.write("&nbsp;");
		if (pHasSubMenu) {
			out.write("&nbsp;");
			out.write("&nbsp;");
		}
		out.write("</td>");
		out.write("</tr>");
	}

	/**
	 * Escapes the five HTML-significant characters one at a time and passes every other character
	 * through unchanged, so "A&B" becomes "A&amp;B". A null text would throw NullPointerException,
	 * but the callers pass String.valueOf results.
	 */
	private static void writeHtmlText(PrintWriter out, String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':
					out.write("&amp;");
					break;
				case '<':
					out.write("&lt;");
					break;
				case '>':
					out.write("&gt;");
					break;
				case '"':
					out.write("&quot;");
					break;
				case '\'':
					out.write("&#39;");
					break;
				default:
					out.write(c);
			}
		}
	}
}
