/*
 * Writes the HTML for a popup menu to the page writer. render wraps the component in a PopupMenu,
 * registers the standard texts and the ur_pop stylesheet, then calls renderPopupMenuFragment. That
 * method writes an absolutely positioned outer span. Outside 508 and design-time mode it puts the
 * menu inside a hidden xmp element. renderPopupMenuContentFragment writes a div and table whose
 * hidden thead and tfoot hold the scroll-up and scroll-down cells, with one tbody row per item
 * from renderPopupMenuItemFragment. Everything is written in document order to one writer, and
 * encodeText escapes the visible item and shortcut text.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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
 * Keeps no per-menu state beyond the static text keys; each method takes all its inputs as
 * parameters and writes through the page context's writer.
 */
public class PopupMenuRenderer extends AtomHtmlbRenderer {

	/**
	 * Loaded once when the class loads, then registered with the current page's document on every
	 * render call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("POPUP");

	/*
	 * Renders an entire popup menu
	 */
	public void render(Component component, IPageContext manager) {

		// The content and item methods later cast pControl to PopupMenu to fetch scroll and item
		// handlers, so the control passed down must be a PopupMenu.
		IPopupMenu pControl = new PopupMenu(component, manager);

		// Registers every POPUP text key with this page's document before any markup is written.
		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_pop");

		// A null id becomes the empty string, so the fragment methods can skip the id attribute
		// with a plain "" check.
		String tmpId = pControl.getId();
		if (tmpId == null)
			tmpId = "";

		// render popup menu only
		renderPopupMenuFragment((IUIElement) pControl, manager, tmpId, pControl.getItems(), pControl.getFirstVisibleItemIdx(),
				pControl.getMaxVisibleItems());
	} // render()

	/*
	 * Renders the span wrapping a popup menu. Parameters: control,
	 * IPageContext, popup id, items, first visible item index, max visible items
	 */
	public void renderPopupMenuFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, int pFirstVisibleItemIdx, int pMaxVisibleItems) {

		// Attributes go through out, but event handlers inside the same open tag go through
		// manager.write, so the method relies on both reaching the same output in call order.
		PrintWriter out = (PrintWriter) manager.getWriter();
		String element;

		element = "span";
		String width;
		String height;
		String position;
		String left;
		String right;
		String top;
		String overflow;
		String display;

		out.write('<');
		out.write(element);

		// classes
		StringBuffer styleBuilder = new StringBuffer();

		// Space-separated menu class names, written on the outer span as the usedclasses
		// attribute.
		String usedClasses = "urMnuRowDsblOn " + "urMnuRowDsbl " + "urMnuRow " + "urMnuRowOn " + "urMnuTxt " + "urMnuDvdr "
				+ "urMnuScrDwn " + "urMnuScrUp " + "urMnuScrDwnDsbl " + "urMnuScrUpDsbl " + "urMnuChkRbgOn " + "urMnuChkOn "
				+ "urMnuSubOn";
		TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

		// is popup menu in popup state
		position = "absolute";

		styleBuilder.append("position:");
		styleBuilder.append(position);
		styleBuilder.append(";");

		// At runtime the span is parked 5000px above the top edge, sized 1px by 1px with hidden
		// overflow, and offset 25px from the start edge (right in RTL, left otherwise). For an LTR
		// page the style is
		// "position:absolute;left:25px;top:-5000px;display:block;overflow:hidden;width:1px;height:1px;".
		// At design time only position:absolute is written.
		if (!manager.getIsDesigntime()) {
			if (manager.getIsRTL()) {
				right = "25px";

				styleBuilder.append("right:");
				styleBuilder.append(right);
				styleBuilder.append(";");
			} else {
				left = "25px";

				styleBuilder.append("left:");
				styleBuilder.append(left);
				styleBuilder.append(";");
			}
			top = "-5000px";

			styleBuilder.append("top:");
			styleBuilder.append(top);
			styleBuilder.append(";");

			display = "block";

			styleBuilder.append("display:");
			styleBuilder.append(display);
			styleBuilder.append(";");

			overflow = "hidden";

			styleBuilder.append("overflow:");
			styleBuilder.append(overflow);
			styleBuilder.append(";");

			width = "1px";

			styleBuilder.append("width:");
			styleBuilder.append(width);
			styleBuilder.append(";");

			height = "1px";

			styleBuilder.append("height:");
			styleBuilder.append(height);
			styleBuilder.append(";");
		}

		String elementId = pId;
		// The id is omitted when empty, which is the case render produces for a control without an
		// id.
		if (!"".equals(elementId)) {
			TagRenderer.writeAttribute(out, "id", elementId, false);
		}

		// Always true here, because position is appended unconditionally.
		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}

		out.write('>');

		// In 508 or design-time mode the menu content is written as live markup inside the span.
		// Otherwise it goes inside a display:none xmp element, whose content browsers treat as
		// literal text rather than as elements.
		if (manager.getIs508() || manager.getIsDesigntime()) {
			this.renderPopupMenuContentFragment(pControl, manager, pId, pItems, pFirstVisibleItemIdx, pMaxVisibleItems);
		} else {
			element = "xmp";

			out.write('<');
			out.write(element);

			// keep the menu markup hidden
			display = "none";
			styleBuilder = new StringBuffer();
			styleBuilder.append("display:");
			styleBuilder.append(display);
			styleBuilder.append(";");

			// Always true, since display was just appended.
			if (styleBuilder.length() > 0) {
				TagRenderer.writeAttribute(out, "style", styleBuilder, false);
			}

			out.write('>');

			this.renderPopupMenuContentFragment(pControl, manager, pId, pItems, pFirstVisibleItemIdx, pMaxVisibleItems);

			out.write("</");
			out.write(element);
			out.write('>');
		}

		// Closes the outer span on both branches.
		out.write("</");
		out.write("span");
		out.write('>');
	}// renderPopupMenuFragment

	/**
	 * Writes a div with class urMnu that holds a table. The thead holds the scroll-up cell, the
	 * tbody gets one or two rows per item, and the tfoot holds the scroll-down cell. pControl must
	 * be a PopupMenu because of the casts below. pItems must iterate IPopupMenuItem objects.
	 */
	public void renderPopupMenuContentFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, int pFirstVisibleItemIdx, int pMaxVisibleItems) {

		PrintWriter out = (PrintWriter) manager.getWriter();

		boolean is508 = manager.getIs508();
		boolean isScroll;
		String element;
		String colspan;
		String border;
		String cellpadding;
		String cellspacing;
		String styleClass;
		String width;
		String src;
		String alt;

		element = "div";

		out.write('<');
		out.write(element);

		TagRenderer.writeAttribute(out, "class", "urMnu", false);

		StringBuffer styleBuilder = new StringBuffer();
		String display;
		String lineHeight;

		// Only the "standards" device gets inline-block display and normal line height. Other
		// devices leave the buffer empty, so no style attribute is written.
		if (manager.getDevice().equals("standards")) {
			display = "inline-block";

			styleBuilder.append("display:");
			styleBuilder.append(display);
			styleBuilder.append(";");

			lineHeight = "normal";

			styleBuilder.append("line-height:");
			styleBuilder.append(lineHeight);
			styleBuilder.append(";");
		}

		String handler = null;
		// Each handler attribute is written only when the control returns a non-empty function.
		// onclick and oncontextmenu both use the POPUPMENUCLICK function, and onmousemove uses the
		// item-mouseover function.
		handler = pControl.getJSEventFunction(ClientEvent.POPUPMENUKEYDOWN, manager);
		if (handler != null && handler.length() > 0) {
			manager.write(" onkeydown=\"");
			manager.write(handler);
			manager.write("\" ");
		}
		handler = pControl.getJSEventFunction(ClientEvent.POPUPMENUCLICK, manager);
		if (handler != null && handler.length() > 0) {
			manager.write(" onclick=\"");
			manager.write(handler);
			manager.write("\" ");
		}
		handler = pControl.getJSEventFunction(ClientEvent.POPUPMENUCLICK, manager);
		if (handler != null && handler.length() > 0) {
			manager.write(" oncontextmenu=\"");
			manager.write(handler);
			manager.write("\" ");
		}
		handler = pControl.getJSEventFunction(ClientEvent.POPUPMENUITEMMOUSEOVER, manager);
		if (handler != null && handler.length() > 0) {
			manager.write(" onmousemove=\"");
			manager.write(handler);
			manager.write("\" ");
		}

		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}

		out.write('>');

		element = "table";

		out.write('<');
		out.write(element);

		border = "0";
		TagRenderer.writeAttribute(out, "border", border, false);

		cellpadding = "0";
		TagRenderer.writeAttribute(out, "cellpadding", cellpadding, false);

		cellspacing = "0";
		TagRenderer.writeAttribute(out, "cellspacing", cellspacing, false);

		// An empty pId yields exactly "-r", which suppresses the table id. For example, "menu1"
		// gives the table id "menu1-r".
		String rowId = pId + "-r";
		if (!"-r".equals(rowId)) {
			TagRenderer.writeAttribute(out, "id", rowId, false);
		}

		int firstVisibleIndex = pFirstVisibleItemIdx;
		// The first visible index, the maximum visible count, the item count from
		// pItems.getLength() and the content type POMN are all written on the table tag.
		TagRenderer.writeAttribute(out, "visidx", firstVisibleIndex, false);

		int maxVisible = pMaxVisibleItems;
		TagRenderer.writeAttribute(out, "viscnt", maxVisible, false);

		int itemCount = pItems.getLength();
		TagRenderer.writeAttribute(out, "ic", itemCount, true);

		String contentType = "POMN";
		TagRenderer.writeAttribute(out, "ct", contentType, false);

		out.write('>');

		// write element
		element = "thead";

		out.write('<');
		out.write(element);

		// do not display scroll up element by default
		display = "none";
		// The scroll-up section starts hidden.
		styleBuilder = new StringBuffer();
		styleBuilder.append("display:");
		styleBuilder.append(display);
		styleBuilder.append(";");

		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}

		out.write('>');

		// write row
		element = "tr";

		out.write('<');
		out.write(element);

		out.write('>');// write cell
		element = "td";

		out.write('<');
		out.write(element);

		// set colspan attribute
		colspan = "5";
		// A span of five columns matches the five cells written for each item row.
		TagRenderer.writeAttribute(out, "colspan", colspan, false);

		styleClass = "urMnuScrUp";
		TagRenderer.writeAttribute(out, "class", styleClass, false);

		isScroll = true;
		TagRenderer.writeAttribute(out, "isscroll", isScroll, false);

		// Scroll handlers pass "false" for the scroll-up cell and "true" for the scroll-down cell.
		// The last argument is false for onmousedown and true for onmouseup and onmouseout.
		handler = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", false);
		if (handler != null && handler.length() > 0) {
			manager.write(" onmousedown=\"");
			manager.write(handler);
			manager.write("\" ");
		}
		handler = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
		if (handler != null && handler.length() > 0) {
			manager.write(" onmouseup=\"");
			manager.write(handler);
			manager.write("\" ");
		}
		handler = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "false", true);
		if (handler != null && handler.length() > 0) {
			manager.write(" onmouseout=\"");
			manager.write(handler);
			manager.write("\" ");
		}

		out.write('>');// write element
		element = "img";

		out.write('<');
		out.write(element);

		width = "1px";
		TagRenderer.writeAttribute(out, "width", width, false);

		// In 508 mode the spacer image gets an empty alt. Its 1px width keeps it from widening the
		// cell.
		if (is508) {
			// no image here and width of img is set to 1px to allow the contents its correct size
			alt = "";
			TagRenderer.writeAttribute(out, "alt", alt, true);
		}

		src = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", src, true);

		out.write('>');

		out.write("</");
		out.write("td");
		out.write('>');// close cell

		out.write("</");
		out.write("tr");
		out.write('>');// close row

		element = "tbody";

		out.write('<');
		out.write(element);

		out.write('>');

		// render the popup menu items-
		ListIterator iter = pItems.getListIterator();
		// as long as there a items left..
		while (iter.hasNext()) {
			// Each element is cast to IPopupMenuItem, so any other element type throws
			// ClassCastException. The index passed on is whatever pItems.getCurrentIndex() reports
			// after next() has advanced the iterator.
			IPopupMenuItem pItem = ((IPopupMenuItem) iter.next());
			this.renderPopupMenuItemFragment(pControl, manager, pItem.getId(), pItem.getGroupId(), pItem.getText(), pItem
					.getChecked(), pItem.getCanCheck(), pItem.getHasSeparator(), pItem.getEnabled(), pItem.getHasSubMenu(),
					pItem.getSubMenuId(), pItem.getIsLink(), pItem.getLinkReference(), pItem.getLinkTarget(), pItem.getHasIcon(),
					pItem.getEnabledIconSrc(), pItem.getDisabledIconSrc(), pItem.getTextDirection(), pItem.getHasEllipsis(),
					pItems.getCurrentIndex(), pItem.getShortcutText(), pItem.getSelected());
		}

		// write element
		element = "tfoot";

		out.write('<');
		out.write(element);
		// hide element by default
		display = "none";
		// The scroll-down section starts hidden, like the scroll-up one.
		styleBuilder = new StringBuffer();
		styleBuilder.append("display:");
		styleBuilder.append(display);
		styleBuilder.append(";");
		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}
		out.write('>');

		// write row
		element = "tr";

		out.write('<');
		out.write(element);

		out.write('>');// write cell
		element = "td";

		out.write('<');
		out.write(element);

		// set colspan attribute to 5
		colspan = "5";
		TagRenderer.writeAttribute(out, "colspan", colspan, false);

		styleClass = "urMnuScrDwn";
		TagRenderer.writeAttribute(out, "class", styleClass, false);

		isScroll = true;
		TagRenderer.writeAttribute(out, "isscroll", isScroll, false);

		// Same handler pattern as the scroll-up cell, with "true" as the direction argument.
		handler = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", false);
		if (handler != null && handler.length() > 0) {
			manager.write(" onmousedown=\"");
			manager.write(handler);
			manager.write("\" ");
		}
		handler = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
		if (handler != null && handler.length() > 0) {
			manager.write(" onmouseup=\"");
			manager.write(handler);
			manager.write("\" ");
		}
		handler = ((PopupMenu) pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL, manager, "true", true);
		if (handler != null && handler.length() > 0) {
			manager.write(" onmouseout=\"");
			manager.write(handler);
			manager.write("\" ");
		}

		out.write('>');// write element
		element = "img";

		out.write('<');
		out.write(element);

		width = "1px";
		TagRenderer.writeAttribute(out, "width", width, false);

		if (is508) {
			// no image here and width of img is set to 1px to allow the
			// contents its correct size
			alt = "";
			TagRenderer.writeAttribute(out, "alt", alt, true);
		}

		src = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", src, true);

		out.write('>');

		out.write("</");
		out.write("td");
		out.write('>');// close cell

		out.write("</");
		out.write("tr");
		out.write('>');// close row

		out.write("</");
		out.write("table");
		out.write('>');// close table

		out.write("</");
		out.write("div");
		out.write('>');
	} // renderPopupMenuContentFragment

	/**
	 * Writes an optional separator row, then one item row of five cells: check mark, icon, text,
	 * shortcut and submenu arrow. The item data is repeated as short attributes on the row.
	 * pGroupId and pShortcutText must be non-null because equals is called on them. pId must name
	 * an item of the PopupMenu for enabled items without a submenu.
	 */
	public void renderPopupMenuItemFragment(IUIElement pControl, IPageContext manager, String pId, String pGroupId,
			String pText, boolean pChecked, boolean pCanCheck, boolean pHasSeparator, boolean pEnabled, boolean pHasSubMenu,
			String pSubMenuId, boolean pIsLink, String pLinkReference, String pLinkTarget, boolean pHasIcon, String pEnabledIconSrc,
			String pDisabledIconSrc, ForcedTextDirection pTextDirection, boolean pHasEllipsis, int pIdx, String pShortcutText,
			boolean pSelected) {

		PrintWriter out = (PrintWriter) manager.getWriter();
		boolean is508 = manager.getIs508();
		String colspan;
		String element;
		int border;
		StringBuffer styleBuilder;
		String styleClass;
		String padding;
		String whiteSpace;
		String textAlign;
		String alt;

		// The separator is a separate row placed before the item. It spans all five columns with a
		// urMnuDvdr cell holding a non-breaking space.
		if (pHasSeparator) {
			// write row
			element = "tr";

			out.write('<');
			out.write(element);

			styleClass = "urMnuRowOff";
			TagRenderer.writeAttribute(out, "class", styleClass, false);

			out.write('>');// write cell
			element = "td";

			out.write('<');
			out.write(element);

			styleClass = "urMnuDvdr";
			TagRenderer.writeAttribute(out, "class", styleClass, false);

			colspan = "5";
			TagRenderer.writeAttribute(out, "colspan", colspan, false);

			out.write('>');
			element = "div";

			out.write('<');
			out.write(element);

			out.write('>');
			out.write("&nbsp;");// nothin butspace

			out.write("</");
			out.write("div");
			out.write('>');// close div

			out.write("</");
			out.write("td");
			out.write('>');// close cell

			out.write("</");
			out.write("tr");
			out.write('>');// close row
		}

		// write row
		element = "tr";

		out.write('<');
		out.write(element);

		String id = pId;
		// An empty id leaves the row without an id attribute.
		if (!"".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}

		int idx = pIdx;
		TagRenderer.writeAttribute(out, "idx", idx, true);

		if (pTextDirection != null) {
			// Ordinal 1 writes rtl and ordinal 0 writes ltr. Any other value follows the page
			// direction. A null direction writes no td attribute at all.
			switch (pTextDirection.ordinalValue()) {
			case 1:
				String textDir = "rtl";
				TagRenderer.writeAttribute(out, "td", textDir, true);
				break;

			case 0:
				textDir = "ltr";
				TagRenderer.writeAttribute(out, "td", textDir, true);
				break;

			default:
				if (manager.getIsRTL()) {
					textDir = "rtl";
					TagRenderer.writeAttribute(out, "td", textDir, true);
				} else {
					textDir = "ltr";
					TagRenderer.writeAttribute(out, "td", textDir, true);
				}
			}

		}

		// item attributes
		StringBuffer attributeFlags = new StringBuffer();

		// Flags are appended in the fixed order s, e, i, g, l. For example, a separator item with
		// an icon in a group gets att="sig", and a plain item gets an empty att.
		if (pHasSeparator) {
			attributeFlags.append("s");
		}
		if (pHasEllipsis) {
			attributeFlags.append("e");
		}
		if (pHasIcon) {
			attributeFlags.append("i");
		}
		if (!pGroupId.equals("")) {
			attributeFlags.append("g");
		}
		if (pIsLink) {
			attributeFlags.append("l");
		}

		TagRenderer.writeAttribute(out, "att", attributeFlags, true);

		String text = pText;
		TagRenderer.writeAttribute(out, "t", text, true);

		if (pHasIcon) {

			String enabledIconSrc = pEnabledIconSrc;
			TagRenderer.writeAttribute(out, "eis", enabledIconSrc, true);

			String disabledIconSrc = pDisabledIconSrc;
			TagRenderer.writeAttribute(out, "dis", disabledIconSrc, true);
		}

		// item states
		StringBuffer stateFlags = new StringBuffer();

		// A disabled item gets d. A checkable item then gets s when checked or n when not. For
		// example, a disabled, checkable, unchecked item gets st="dn", and an enabled,
		// non-checkable item gets an empty st.
		if (!pEnabled) {
			stateFlags.append("d");
		}
		if (pCanCheck) {
			if (pChecked) {
				stateFlags.append("s");
			} else {
				stateFlags.append("n");
			}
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

		// Enabled rows are urMnuRowOn when selected and urMnuRowOff otherwise. Disabled rows get
		// urMnuRowDsbl and no handler, href or target.
		if (pEnabled) {
			if (pSelected) {
				// write class
				styleClass = "urMnuRowOn";
				TagRenderer.writeAttribute(out, "class", styleClass, false);
			} else {
				// write class
				styleClass = "urMnuRowOff";
				TagRenderer.writeAttribute(out, "class", styleClass, false);
			}

			// Items with a submenu get no click handler or link attributes.
			if (!pHasSubMenu) {
				String handler;
				// ocl=on click
				// olc=on link click
				if (pIsLink) {
					// The handler is looked up by pId on the PopupMenu. Link items get it as olc;
					// other items get the select handler as ocl.
					handler = ((PopupMenu) pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMLINKCLICK,
							manager);
					if (handler != null && handler.length() > 0) {
						manager.write(" olc=\"");
						manager.write(handler);
						manager.write("\" ");
					}
				} else {
					handler = ((PopupMenu) pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMSELECT, manager);
					if (handler != null && handler.length() > 0) {
						manager.write(" ocl=\"");
						manager.write(handler);
						manager.write("\" ");
					}
				}

				// href and target are written only for enabled link items without a submenu.
				if (pIsLink) {
					String linkReference = pLinkReference;
					TagRenderer.writeAttribute(out, "href", linkReference, true);

					String linkTarget = pLinkTarget;
					TagRenderer.writeAttribute(out, "target", linkTarget, true);
				}
			}
		} else {

			// write class
			styleClass = "urMnuRowDsbl";
			TagRenderer.writeAttribute(out, "class", styleClass, false);
		}
		out.write('>');

		// write cell
		element = "td";

		out.write('<');
		out.write(element);

		// Checkable items in a group get the radio classes; other checkable items get the checkbox
		// classes. Non-checkable items get a bare cell. A checked item's cell holds three
		// non-breaking spaces instead of one.
		if (pCanCheck) {
			// belongs to a RadioButtonGroup
			if (!pGroupId.equals("")) {
				if (pChecked) {
					styleClass = "urMnuChkRbgOn";
					TagRenderer.writeAttribute(out, "class", styleClass, false);
				} else {
					styleClass = "urMnuChkRbg";
					TagRenderer.writeAttribute(out, "class", styleClass, false);
				}
			}// doesn't belong to a RadioButtonGroup
			else {
				if (pChecked) {
					styleClass = "urMnuChkOn";
					TagRenderer.writeAttribute(out, "class", styleClass, false);
				} else {
					styleClass = "urMnuChk";
					TagRenderer.writeAttribute(out, "class", styleClass, false);
				}
			}
		}
		out.write('>');
		out.write("&nbsp;");
		if (pCanCheck && pChecked) {
			out.write("&nbsp;");
			out.write("&nbsp;");
		}

		out.write("</");
		out.write(element);
		out.write('>');// close cell

		// The icon cell pads the side facing the text: padding-left in RTL, padding-right
		// otherwise. The enabled flag selects which of the two icon sources is shown.
		if (pHasIcon) {
			// write cell
			element = "td";

			out.write('<');
			out.write(element);

			styleBuilder = new StringBuffer();
			if (manager.getIsRTL()) {
				padding = "3px";

				styleBuilder.append("padding-left:");
				styleBuilder.append(padding);
				styleBuilder.append(";");
			} else {
				padding = "3px";

				styleBuilder.append("padding-right:");
				styleBuilder.append(padding);
				styleBuilder.append(";");
			}

			if (styleBuilder.length() > 0) {
				TagRenderer.writeAttribute(out, "style", styleBuilder, false);
			}
			out.write('>');

			out.write('<');
			out.write("img");

			if (is508) {
				alt = "";
				TagRenderer.writeAttribute(out, "alt", alt, true);
			}

			if (pEnabled) {
				String iconSrc = pEnabledIconSrc;
				TagRenderer.writeAttribute(out, "src", iconSrc, true);
			} else {
				String iconSrc = pDisabledIconSrc;
				TagRenderer.writeAttribute(out, "src", iconSrc, true);
			}

			border = 0;
			TagRenderer.writeAttribute(out, "border", border, false);

			out.write('>');

			out.write("</");
			out.write(element);
			out.write('>');// close cell
		} else {
			// write cell
			element = "td";

			// Without an icon, a cell holding only a non-breaking space keeps the row at five
			// columns.
			out.write('<');
			out.write(element);

			out.write('>');

			out.write("&nbsp;");

			out.write("</");
			out.write(element);
			out.write('>');// close cell

		}

		// write cell
		element = "td";

		out.write('<');
		out.write(element);

		styleClass = "urMnuTxt";
		TagRenderer.writeAttribute(out, "class", styleClass, false);
		if (is508) {
			if (pHasSubMenu) {
				String textType = "ISMNU";
				TagRenderer.writeAttribute(out, "tp", textType, true);
			} else {
				String textType = "I";
				TagRenderer.writeAttribute(out, "tp", textType, true);
			}

			String cellText = pText;
			TagRenderer.writeAttribute(out, "t", cellText, true);

			// item states
			StringBuffer cellStateFlags = new StringBuffer();

			if (pEnabled == false) {
				cellStateFlags.append("d");
			}
			if (pCanCheck) {
				if (pChecked) {
					cellStateFlags.append("s");
				} else {
					cellStateFlags.append("n");
				}
			}
			TagRenderer.writeAttribute(out, "st", cellStateFlags, true);

			int temp = (pIdx + 1);

			TagRenderer.writeAttribute(out, "idx", temp, true);
		}

		out.write('>');

		// write element
		element = "span";

		out.write('<');
		out.write(element);

		styleBuilder = new StringBuffer();

		whiteSpace = "nowrap";

		styleBuilder.append("white-space:");
		styleBuilder.append(whiteSpace);
		styleBuilder.append(";");

		// A dir attribute is written only when the item's forced direction differs from the page:
		// rtl on an LTR page, or ltr on an RTL page. Other ordinals write nothing here.
		if (pTextDirection != null) {
			switch (pTextDirection.ordinalValue()) {
			case 1:
				if (!manager.getIsRTL()) {
					String dir = "rtl";
					TagRenderer.writeAttribute(out, "dir", dir, false);
				}
				break;

			case 0:
				if (manager.getIsRTL()) {
					String dir = "ltr";
					TagRenderer.writeAttribute(out, "dir", dir, false);
				}
				break;

			}
		}

		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}

		out.write('>');

		// The item text is escaped before it goes into element content. String.valueOf turns a
		// null text into "null".
		out.write(encodeText(String.valueOf(pText)));

		// Items with an ellipsis get a horizontal-ellipsis character reference after their text.
		if (pHasEllipsis) {
			out.write("&#8230");
		}

		out.write("</");
		out.write(element);
		out.write('>');// close span

		out.write("</");
		out.write("td");
		out.write('>');// close cell

		// write cell
		element = "td";

		out.write('<');
		out.write(element);

		styleClass = "urMnuTxt";
		TagRenderer.writeAttribute(out, "class", styleClass, false);

		styleBuilder = new StringBuffer();

		textAlign = "right";

		styleBuilder.append("text-align:");
		styleBuilder.append(textAlign);
		styleBuilder.append(";");

		// nowrap is written as a bare attribute, in addition to the text-align style.
		out.write(" nowrap");

		if (styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}

		out.write('>');

		// A non-empty shortcut is written after a non-breaking space and escaped. An empty
		// shortcut leaves the cell empty.
		if (!pShortcutText.equals("")) {
			out.write("&nbsp;");

			out.write(encodeText(String.valueOf(pShortcutText)));
		}

		out.write("</");
		out.write(element);
		out.write('>');// close cell

		// write cell
		element = "td";

		out.write('<');
		out.write(element);

		// Submenu items get urMnuSubOn and three non-breaking spaces. Other items get urMnuSub and
		// one.
		if (pHasSubMenu) {
			styleClass = "urMnuSubOn";
			TagRenderer.writeAttribute(out, "class", styleClass, false);
		}
		else {
			styleClass = "urMnuSub";
			TagRenderer.writeAttribute(out, "class", styleClass, false);
		}

		out.write('>');
		out.write("&nbsp;");
		if (pHasSubMenu) {
			out.write("&nbsp;");
			out.write("&nbsp;");
		}

		out.write("</");
		out.write(element);
		out.write('>');// close cell

		out.write("</");
		out.write("tr");
		out.write('>');// close row
	}

	/**
	 * Escapes &, <, >, double and single quotes, so the text is safe to use in element content and
	 * in attribute values in either kind of quotes. For example, a<b&c becomes a&lt;b&amp;c. value
	 * must not be null.
	 */
	private static String encodeText(String value) {
		// The buffer starts at the input length and grows only when an entity replaces a
		// character. An empty input returns an empty string.
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				buf.append("&amp;");
				break;
			case '<':
				buf.append("&lt;");
				break;
			case '>':
				buf.append("&gt;");
				break;
			case '"':
				buf.append("&quot;");
				break;
			case '\'':
				buf.append("&#39;");
				break;
			default:
				// All other characters, including non-ASCII ones, are copied unchanged.
				buf.append(c);
			}
		}
		return buf.toString();
	}

} // PopupMenuRendererClass
