/*
 * Renders a tray control as HTML: a hidden field holding the collapsed flag, then a nested table
 * with a header row (title, option-menu icon, expand/collapse icon), a collapsible section holding
 * the child content, and a footer. render wraps the component in a Tray control, registers the
 * option hover menu and the stylesheet with the page context, and turns null strings into empty
 * ones. It then passes every property to renderTrayFragment, which writes the markup in one fixed
 * top-to-bottom pass. Nearly every cell gets a CSS class picked by the design's ordinal value. Ids
 * built from the tray id plus suffixes such as -hd, -menu, -exp, -tbd and -bd name the parts.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enum_.TrayDesign;
import com.torberel.htmlb.unifiedrendering.enum_.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields. Everything it writes comes from the arguments of each render or
 * renderTrayFragment call.
 */
public class TrayRenderer extends AtomHtmlbRenderer {

	/**
	 * Escapes the five characters that are special in HTML text and attribute values, so a title
	 * cannot open tags or end an attribute. For example, a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;. The input must not be null, because text.length() is called on it right away.
	 */
	private static String escapeText(String text) {
		// The capacity equals the input length, which is enough when nothing needs escaping. Each
		// escaped character adds three to five characters, and the buffer grows as needed.
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': buf.append("&amp;"); break;
			case '<': buf.append("&lt;"); break;
			case '>': buf.append("&gt;"); break;
			case '"': buf.append("&quot;"); break;
			case '\'': buf.append("&#39;"); break;
			default: buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Writes the hidden state field first, then registers the hover menu and the stylesheet, and
	 * only then hands the table layout to renderTrayFragment, so the hidden input always comes
	 * before the table in the output. component must be a com.torberel.htmlb.Tray, or the cast
	 * below throws ClassCastException.
	 */
	public void render(Component component, IPageContext manager) {
		// Every property read below goes through this wrapper rather than the raw component,
		// including the booleans and enums passed on unchanged to the fragment method.
		ITray pControl = new Tray(component, manager);
		
		// hidden field holding the collapsed state
		manager.write("<input type=\"hidden\" name=\"");
    // The field's name and id are both the tray id plus _es, so id t1 gives t1_es. The value is
    // String.valueOf of a boolean, so the text is either true or false. The id is used here as
    // returned, before the null-to-empty defaulting further down.
    manager.write(pControl.getId());
    manager.write("_es\" id=\"");
    manager.write(pControl.getId());
    manager.write("_es\" value=\"");
	  manager.write(String.valueOf(pControl.getCollapsed()));
		manager.write("\">");

		// The raw htmlb Tray is needed because the hover menu is fetched from it, not from the
		// ITray wrapper. The cast runs before the option-menu test, so a wrong component type
		// fails even for a tray without a menu.
		com.torberel.htmlb.Tray tray = (com.torberel.htmlb.Tray) component;

		if (pControl.getHasOptionMenu()) {
			// register the hover menu with the form or the document
      HoverMenu menu = tray.getHoverMenu();
			// HoverMenu.requiresForm decides the target: true registers the menu with
			// manager.getCurrentForm(), false with the page document.
			if (menu.requiresForm()) {
				manager.getCurrentForm().registerHoverMenu(menu);
			} else {
			  manager.getDocument().registerHoverMenu(menu);    
			}
		}
		
		// Requested on every render, independent of design, state or any other tray property.
		manager.registerStylesheet("ur_tray");

    // Each string property is defaulted from null to the empty string because renderTrayFragment
    // treats the empty string as not set. It also calls equals directly on the accessibility
    // description, the content height and the width, which would throw NullPointerException for
    // null.
    String tmpId = pControl.getId();
		if (tmpId == null) tmpId = "";

    String tmpTitle = pControl.getTitle();
    if (tmpTitle == null) tmpTitle = "";

    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";

		String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) tmpWidth = "";

    String tmpContentHeight = pControl.getContentHeight();
    if (tmpContentHeight == null) tmpContentHeight = "";

    String tmpOptionMenuId = pControl.getOptionMenuId();
    if (tmpOptionMenuId == null) tmpOptionMenuId = "";

    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";

    String tmpDefaultButtonId = pControl.getDefaultButtonId();
    if (tmpDefaultButtonId == null) tmpDefaultButtonId = "";

		// The cast requires the Tray wrapper to also be an IUIElement, which the fragment needs
		// for getJSEventFunction. Enum properties are not defaulted, so a null design or scrolling
		// mode reaches the fragment as null.
		renderTrayFragment((IUIElement) pControl, manager, tmpId, tmpTitle, pControl.getDesign(), pControl.getCollapsed(), pControl.getEnabled(), tmpTooltip,
      tmpWidth, tmpContentHeight, pControl.getContent(), pControl.getHasOptionMenu(), tmpOptionMenuId, pControl.getScrollingMode(), pControl.getHasTitleCaption(),
      pControl.getTitleCaption(), pControl.getHasToolbar(), pControl.getToolbar(), pControl.getHasContentPadding(), pControl.getIsCollapsible(), tmpAccessibilityDescription,
      pControl.getVisibility(), tmpDefaultButtonId);
	}


	/**
	 * Writes the layout in document order: outer table, header row, a collapsible section with a
	 * spacer row and the content row, then a footer section. Every row of the outer table has five
	 * cells: two narrow left cells, a wide middle cell, and two narrow right cells. Markup goes to
	 * the writer, while event handlers go through manager.write, so both must reach the same
	 * output in call order. String arguments must be non-null, and the empty string means not set.
	 * A null pDesign leaves each design-dependent class empty instead of throwing.
	 */
	public void renderTrayFragment(IUIElement pControl, IPageContext manager, String pId, String pTitle, TrayDesign pDesign, boolean pCollapsed,
    boolean pEnabled, String pTooltip, String pWidth, String pContentHeight, IUIElement pContent, boolean pHasOptionMenu, String pOptionMenuId,
    ScrollingMode pScrollingMode, boolean pHasTitleCaption, ICaption pTitleCaption, boolean pHasToolbar, IToolbar pToolbar, boolean pHasContentPadding,
    boolean pIsCollapsible, String pAccessibilityDescription, Visibility pVisibility, String pDefaultButtonId) {

		// Throws ClassCastException if the page context's writer is not a PrintWriter.
		PrintWriter out = (PrintWriter) manager.getWriter();

		// outer table
		out.write("<table");
		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		TagRenderer.writeAttribute(out, "cols", "1", false);

		// Collects inline CSS for the outer table. It is written as a single style attribute just
		// before the tag closes, and only if something was added. Example: BLANK visibility and
		// width 300px give visibility:hidden;width:300px;.
		StringBuffer _style_collector = new StringBuffer();
    // Only BLANK adds a rule here, and visibility:hidden keeps the table's layout space. Every
    // other Visibility value adds nothing.
    if (pVisibility == Visibility.BLANK) {
		    String attribute = "hidden";
		    _style_collector.append("visibility:");
		    _style_collector.append(attribute);
		    _style_collector.append(";");
	  }

    String id = pId;
		// render turns a null id into the empty string, so an unset id simply leaves the table
		// without an id attribute.
		if (!"".equals(id)) { TagRenderer.writeAttribute(out, "id", id, false); }//id

    String defaultButtonId = pDefaultButtonId;
    // The default button id goes out as dbid only when one was given.
    if (!"".equals(defaultButtonId)) { TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true); }//defaultButtonID

    // ct carries the same fixed control type code on every tray.
    String controlType = "TY";
    TagRenderer.writeAttribute(out, "ct", controlType, false);//controlType

    // accessibility: reference to the start cell, tab order and title
    if (manager.getIs508()) {
      // With an empty pId the derived value is exactly -skipstart, and the comparison skips it.
      // The same pattern guards the -hd, -menu, -exp, -tbd, -tbar and -bd ids below.
      String skipStartId = pId + "-skipstart";
      if (!"-skipstart".equals(skipStartId)) { TagRenderer.writeAttribute(out, "id", skipStartId, false); }//id

      // Tabindex and ti are static
			int tabIndex = 0;
      // tabindex 0 puts the outer table into the normal keyboard tab sequence. ti gets the same
      // value.
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

			int tabOrder = 0;
      TagRenderer.writeAttribute(out, "ti", tabOrder, false);

      // use the title unless an accessibility description is given
      if (pAccessibilityDescription.equals("")) {
        String titleText = pTitle;
        TagRenderer.writeAttribute(out, "t", titleText, true);//TAG title
      } else {
        String titleText = pAccessibilityDescription;
        TagRenderer.writeAttribute(out, "t", titleText, true);//TAG title
      }
    } //is508


    // state: '-' collapsed, '+' expanded (only for collapsible trays)
    StringBuffer stateValue = new StringBuffer();

    // st combines the expand state and the enabled flag. Examples: collapsible, collapsed and
    // disabled gives -d; collapsible and expanded gives +; not collapsible and disabled gives d;
    // not collapsible and enabled gives an empty value.
    if (pIsCollapsible) {

    	if (pCollapsed) {

				stateValue.append("-");

      } else {

				stateValue.append("+");

      }
    }

    // state 'd' marks a disabled tray
		if (pEnabled == false) {

			stateValue.append("d");
		}

    // The attribute call is made even when the value is empty.
    TagRenderer.writeAttribute(out, "st", stateValue, true);

    String width = pWidth;
		// The width goes into the outer table's style after any visibility rule. For example,
		// 300px becomes width:300px;.
		if (!"".equals(width)) {
			_style_collector.append("width:");
      _style_collector.append(width);
			_style_collector.append(";");
		}

		// This switch pattern repeats for nearly every cell below. Ordinal 0 picks the first name,
		// 1 the second, 2 the third, and any other ordinal falls back to the ordinal 0 name; here
		// ordinal 1 gives urTrcWhlBox. A null design skips the switch and leaves the buffer empty.
		StringBuffer wheelClass = new StringBuffer();

    TrayDesign wheelDesign = pDesign;
		if (wheelDesign != null) {
			switch (wheelDesign.ordinalValue()) {
			case 0: {
					wheelClass.append("urTrcWhlHdr");
					break;
				}

			case 1: {
					wheelClass.append("urTrcWhlBox");
					break;
				}

			case 2: {
					wheelClass.append("urTrcWhlFrm");
					break;
				}

			default: {
					wheelClass.append("urTrcWhlHdr");
					break;
				}
			}
		}

    // Called even when wheelClass is empty, which happens for a null design.
    TagRenderer.writeAttribute(out, "class", wheelClass, false);

		// The key-down handler is written through manager.write between attributes while the tag
		// is still open on out. A null or empty handler adds nothing.
		String eventHandler = pControl.getJSEventFunction(ClientEvent.TRAYKEYDOWN, manager); 
		if (eventHandler != null && eventHandler.length() > 0) {
			manager.write(" onkeydown=\""); manager.write(eventHandler); manager.write("\" ");
		}

    // Written last among the outer table's attributes, after both the visibility and width rules
    // have had the chance to append.
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }//style
		// 62 is the character code of '>', so write(int) closes the open tag. The same call ends
		// each opening tag below.
		out.write(62);

		out.write("<tbody");
		out.write(62);

		// header row
		out.write("<tr");
		out.write(62);

		// header notch
		out.write("<td");
		// Header notch class. For example, ordinal 2 gives urTrcHdNotchFll.
		StringBuffer notchClass = new StringBuffer();

    TrayDesign notchDesign = pDesign;
		if (notchDesign != null) {
			switch (notchDesign.ordinalValue()) {
			case 0: {
					notchClass.append("urTrcHdNotchTrn");
					break;
				}

			case 1: {
					notchClass.append("urTrcHdNotchPln");
					break;
				}

			case 2: {
					notchClass.append("urTrcHdNotchFll");
					break;
				}

			default: {
					notchClass.append("urTrcHdNotchTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", notchClass, false);
		out.write(62);
		// Each narrow edge cell holds a one-pixel-wide spacer image from manager.getSpaceGif with
		// an empty alt. Only the cell's class differs by design.
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		 TagRenderer.writeAttribute(out, "width", "1", false);

		String notchSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", notchSrc, true);
		out.write(62);
		out.write("</td>");

		// header left edge
		out.write("<td");
		// The content and footer rows reuse this same urTrcSpcVertLftMid class set for their left
		// edge cells.
		StringBuffer leftMidClass = 	new StringBuffer();

    TrayDesign leftMidDesign = pDesign;
		if (leftMidDesign != null) {
			switch (leftMidDesign.ordinalValue()) {
			case 0: {
					leftMidClass.append("urTrcSpcVertLftMidTrn");
					break;
				}

			case 1: {
					leftMidClass.append("urTrcSpcVertLftMidPln");
					break;
				}

			case 2: {
					leftMidClass.append("urTrcSpcVertLftMidFll");
					break;
				}

			default: {
					leftMidClass.append("urTrcSpcVertLftMidTrn");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", leftMidClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		 TagRenderer.writeAttribute(out, "width", "1", false);

		String leftMidSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", leftMidSrc, true);
		out.write(62);
		out.write("</td>");


		// header cell
		out.write("<td");

		// The collector is reset so that the outer table's visibility and width rules do not carry
		// over into this cell. Because width:100% is always appended, this cell always gets a
		// style attribute.
		_style_collector = new StringBuffer();
    String fullWidth = "100%";
		_style_collector.append("width:");
    _style_collector.append(fullWidth);
		_style_collector.append(";");

		// Tabindex ti are static
		int tabIndex = 0;
    // This header cell is focusable with tabindex 0 in every mode, whereas the outer table gets
    // tabindex only in accessibility mode.
    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

		int tabOrder = 0;
    TagRenderer.writeAttribute(out, "ti", tabOrder, false);

    String tooltip = pTooltip;
		// An empty tooltip leaves the header cell without a title attribute.
		if (!"".equals(tooltip)) {
      TagRenderer.writeAttribute(out, "title", tooltip, true);//TAG title
    }
		
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }//style
		out.write(62);

		// header table
		out.write("<table");
		 TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);

		String headerId = pId + "-hd";
		// With an empty pId, headerId is just -hd and no id is written.
		if (!"-hd".equals(headerId)) {TagRenderer.writeAttribute(out, "id", headerId, false); }//id

		String tableWidth = "100%";
		TagRenderer.writeAttribute(out, "width", tableWidth, false);
		// Header table class. For example, ordinal 0 gives urTrcHdTrn, and an unknown ordinal
		// gives urTrcHdTrn as well.
		StringBuffer headerClass = new StringBuffer();

    TrayDesign headerDesign = pDesign;
		if (headerDesign != null) {
			switch (headerDesign.ordinalValue()) {
			case 0: {
					headerClass.append("urTrcHdTrn");
					break;
				}

			case 1: {
					headerClass.append("urTrcHdPln");
					break;
				}

			case 2: {
					headerClass.append("urTrcHdFll");
					break;
				}

			default: {
					headerClass.append("urTrcHdTrn");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", headerClass, false);
		out.write(62);

		// body of header table start
		out.write("<tbody");
		out.write(62);

		out.write("<tr");
		out.write(62);

		out.write("<td");
    // nowrap keeps the title text from wrapping inside its cell.
    out.write(" nowrap");
		out.write(62);

		// title
		out.write("<div");
		// Title class. Ordinals 0, 1 and 2 give urTrcTitHdr, urTrcTitBox and urTrcTitFrm.
		StringBuffer titleClass = new StringBuffer();
    TrayDesign titleDesign = pDesign;
		if (titleDesign != null) {
			switch (titleDesign.ordinalValue()) {
			case 0: { // header
					titleClass.append("urTrcTitHdr");
					break;
				}

			case 1: {
					titleClass.append("urTrcTitBox");
					break;
				}

			case 2: {
					titleClass.append("urTrcTitFrm");
					break;
				}

			default: {
					titleClass.append("urTrcTitHdr");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", titleClass, false);
		out.write(62);

		// The div gets text only when no title caption is set. The title is escaped, so a<b prints
		// as a&lt;b instead of opening a tag. String.valueOf would print the word null for a null
		// title, which render prevents by passing empty.
		if (pHasTitleCaption == false) { // no caption -> draw title
			out.write(escapeText(String.valueOf(pTitle)));
		}

		out.write("</div>");
		out.write("</td>");

		out.write("<td");

    // This cell takes the free width between the title cell and the icon cell. The &nbsp; keeps it
    // from being an empty cell.
    TagRenderer.writeAttribute(out, "style", "width: 100%", false);
		out.write(62);
		out.write("&nbsp;");		
		out.write("</td>");

		// icon cell
		out.write("<td");
		// The icon cell holds the option-menu image, the expand image, both, or neither, depending
		// on pHasOptionMenu and pIsCollapsible. Returning false from oncontextmenu suppresses the
		// browser's own context menu on it.
		TagRenderer.writeAttribute(out, "class", "urTrcHdIco", false);
		TagRenderer.writeAttribute(out, "oncontextmenu", "return false", true);
		out.write(" nowrap");

		String iconWidth = "100%";
		TagRenderer.writeAttribute(out, "width", iconWidth, false);
		out.write(62);

		// if menu exists - draw it
		if (pHasOptionMenu) {
			out.write("<img");
			TagRenderer.writeAttribute(out, "alt", "", true);
			// The menu image is focusable with tabindex 0 even when the tray is disabled. Only its
			// events and its class change then.
			TagRenderer.writeAttribute(out, "tabindex", "0", false);
			TagRenderer.writeAttribute(out, "ti", "0", false);

			// The style is rebuilt for the menu image: a transparent background and no border
			// always. margin-right:0 is added only when no expand image follows, that is, when the
			// tray is not collapsible. Example for a collapsible tray:
			// background-color:transparent;border:none;.
			_style_collector = new StringBuffer();

      String menuBgColor = "transparent";

			_style_collector.append("background-color:");
			_style_collector.append(menuBgColor);
      _style_collector.append(";");

      String menuBorder = "none";

			_style_collector.append("border:");
			_style_collector.append(menuBorder);
			_style_collector.append(";");

			if (pIsCollapsible == false	) {
				String marginRight = "0";
				_style_collector.append("margin-right:");
        _style_collector.append(marginRight);
				_style_collector.append(";");
			}

			// The tooltip is translated from one fixed key with two parameter keys. Only the
			// second parameter changes: one key when the tray is enabled, a disabled key when it
			// is not.
			StringBuffer menuTitle = new StringBuffer();

			// check enabled / disabled before rendering context menu
			if (pEnabled == true) {
				List paramList = new ArrayList();
				paramList.add("#SAPUR_TY_MNU");
				paramList.add("#SAPUR_MENUSPACE_TUT");
				menuTitle.append(TagRenderer.translate("#SAPUR_WHL2", paramList, manager));
			} else {
				List paramList = new ArrayList();
				paramList.add("#SAPUR_TY_MNU");
				paramList.add("#SAPUR_DISABLED");
				menuTitle.append(TagRenderer.translate("#SAPUR_WHL2", paramList, manager));
			}

      TagRenderer.writeAttribute(out, "title", menuTitle, true);//TAG title

      // tp marks the image kind: MNU here, BTN on the expand image.
      String menuTp = "MNU";
      TagRenderer.writeAttribute(out, "tp", menuTp, true);//tp

			// if accessiblity is on, mark the disabled state
      if (manager.getIs508() && pEnabled == false) {
        String disabledState = "d";
        TagRenderer.writeAttribute(out, "st", disabledState, true);//st
      }  //is508

      // The -menu id is skipped when pId is empty, as with the other derived ids.
      String menuId = pId + "-menu";
			if (!"-menu".equals(menuId)) {TagRenderer.writeAttribute(out, "id", menuId, false); }//id

			// Design class plus Dsbl when disabled. For example, ordinal 1 disabled gives
			// urTrcMenuIcoPlnDsbl, and a null design disabled gives just Dsbl.
			StringBuffer menuIconClass = new StringBuffer();

      TrayDesign menuIconDesign = pDesign;
			if (menuIconDesign != null) {
				switch (menuIconDesign.ordinalValue()) {
				case 0: {
						menuIconClass.append("urTrcMenuIcoTrn");
						break;
					}

				case 1: {
						menuIconClass.append("urTrcMenuIcoPln");
						break;
					}

				case 2: {
						menuIconClass.append("urTrcMenuIcoFll");
						break;
					}

				default: {
						menuIconClass.append("urTrcMenuIcoTrn");
						break;
					}
				}
			}

			// check enabled / disabled before rendering context menu
			if (pEnabled == false) {

				menuIconClass.append("Dsbl");

      }
      TagRenderer.writeAttribute(out, "class", menuIconClass, false);//class

			String menuIconSrc = manager.getSpaceGif();

      TagRenderer.writeAttribute(out, "src", menuIconSrc, true);//src

			// register click, key and context menu events for the option menu
			if (pEnabled == true) {

				// The same TRAYOPTIONMENU handler is fetched three times and bound to click,
				// key-down and context menu, so mouse, keyboard and right click all call one
				// function. A disabled tray gets none of these bindings.
				String eventHandler1 = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
				if (eventHandler1 != null && eventHandler1.length() > 0) {				
					manager.write(" onclick=\""); manager.write(eventHandler1); manager.write("\" ");
				}
	
				String eventHandler2 = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
				if (eventHandler2 != null && eventHandler2.length() > 0) {
	        manager.write(" onkeydown=\""); manager.write(eventHandler2); manager.write("\" ");
				}

				String eventHandler3 = pControl.getJSEventFunction(ClientEvent.TRAYOPTIONMENU, manager);
				if (eventHandler3 != null && eventHandler3.length() > 0) {
					manager.write(" oncontextmenu=\""); manager.write(eventHandler3); manager.write("\" ");
				}

      }
      // The collector is never empty at this point, because the background and border rules are
      // always appended.
      if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }//style
			out.write(62);
		}

		// if a tray is collapsible, draw the expand/collapse image
		if (pIsCollapsible == true) {
			// The expand image is written for every collapsible tray, whether it is currently
			// expanded or collapsed. Its class and tooltip reflect the current state.
			out.write("<img");
			TagRenderer.writeAttribute(out, "alt", "", true);

			_style_collector = new StringBuffer();

			// A disabled tray gets tabindex -1 and ti -1, which keeps the image out of the
			// keyboard tab sequence. An enabled tray gets 0 for both.
			StringBuffer expTabIndex = new StringBuffer();

			if (pEnabled == true) {
				expTabIndex.append(0);
			} else {
				expTabIndex.append(-1);
			}

			TagRenderer.writeAttribute(out, "tabindex", expTabIndex, false);

			StringBuffer expTabOrder = new StringBuffer();

			if (pEnabled == true) {
				expTabOrder.append(0);
			} else {
			  expTabOrder.append(-1);
			}

			TagRenderer.writeAttribute(out, "ti", expTabOrder, false);
      String expBgColor = "transparent";

      _style_collector.append("background-color:");
      _style_collector.append(expBgColor);
      _style_collector.append(";");

      String expBorder = "none";

			_style_collector.append("border:");
			_style_collector.append(expBorder);
			_style_collector.append(";");
			// The class is built from parts: urTrcExp, then Open or Closed, then Ico, then the
			// design suffix Trn, Pln or Fll, then Dsbl when disabled. Example: collapsed, ordinal
			// 2 and disabled gives urTrcExpClosedIcoFllDsbl. Expanded with a null design gives
			// urTrcExpOpenIco.
			StringBuffer expClass = new StringBuffer();
			expClass.append("urTrcExp");

			if (pCollapsed == false) {
				expClass.append("Open");
			} else {
				expClass.append("Closed");
			}

			expClass.append("Ico");

      TrayDesign expDesign = pDesign;

			if (expDesign != null) {
				switch (expDesign.ordinalValue()) {
				case 0: {
						expClass.append("Trn");
						break;
					}

				case 1: {
						expClass.append("Pln");
						break;
					}

				case 2: {
						expClass.append("Fll");
						break;
					}

				default: {
						expClass.append("Trn");
						break;
					}
				}
			}

			if (pEnabled == false) {
				expClass.append("Dsbl");
			}

			TagRenderer.writeAttribute(out, "class", expClass, false);

			String expId = pId + "-exp";
			// The -exp id is written only with a non-empty pId.
			if (!"-exp".equals(expId)) {	TagRenderer.writeAttribute(out, "id", expId, false); }//id

      String expTp = "BTN";
      TagRenderer.writeAttribute(out, "tp", expTp, true);//tp

      String expSrc = manager.getSpaceGif();

      TagRenderer.writeAttribute(out, "src", expSrc, true);//src

			// Only an enabled tray binds the TRAYEXPAND handler, and only to click. Unlike the
			// menu image, no key-down or context-menu handler is bound here.
			if (pEnabled == true) {

				String eventHandler1 = pControl.getJSEventFunction(ClientEvent.TRAYEXPAND, manager);
				if (eventHandler1 != null && eventHandler1.length() > 0) {				
					manager.write(" onclick=\""); manager.write(eventHandler1); manager.write("\" ");
				}

      }
			// The tooltip is translated from one of two keys chosen by the collapsed flag, with an
			// empty parameter list.
			if (pCollapsed == true) {
				StringBuffer expTitle = new StringBuffer();
        List paramList = new ArrayList();
				expTitle.append(TagRenderer.translate("#SAPUR_TY_BTNC", paramList, manager));
        TagRenderer.writeAttribute(out, "title", expTitle, true);//TAG title
      } else {
  		  StringBuffer expTitle = new StringBuffer();
        List paramList = new ArrayList();
  		  expTitle.append(TagRenderer.translate("#SAPUR_TY_BTNE", paramList, manager));
			  TagRenderer.writeAttribute(out, "title", expTitle, true);//TAG title
      }
      // The collector is always non-empty here, for the same reason as for the menu image.
      if (_style_collector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }//style
			out.write(62);
		}

		// Closes the icon cell, then the header table's row and the table itself. The next line
		// closes the header cell that contains it.
		out.write("</td>");

		// body of header table end
		out.write("</tr>");

		// end header table
		out.write("</table>");
		out.write("</td>");

		// header right cells
		out.write("<td");
		// Right edge class. The content and footer rows reuse the same urTrcSpcVertMidRght set.
		StringBuffer rightMidClass = new StringBuffer();

    TrayDesign rightMidDesign = pDesign;

		if (rightMidDesign != null) {
			switch (rightMidDesign.ordinalValue()) {
			case 0: { // header
					rightMidClass.append("urTrcSpcVertMidRghtTrn");
					break;
				}

			case 1: {
					rightMidClass.append("urTrcSpcVertMidRghtPln");
					break;
				}

			case 2: {
					rightMidClass.append("urTrcSpcVertMidRghtFll");
					break;
				}

			default: {
					rightMidClass.append("urTrcSpcVertMidRghtTrn");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", rightMidClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String rightMidSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", rightMidSrc, true);
		out.write(62);
		out.write("</td>");
		out.write("<td");
		// The outermost right cell of the header row. Its class set, urTrcHdRight, is used only in
		// this row.
		StringBuffer hdRightClass =new StringBuffer();

    TrayDesign hdRightDesign = pDesign;

		if (hdRightDesign != null) {
			switch (hdRightDesign.ordinalValue()) {
			case 0: {
					hdRightClass.append("urTrcHdRightTrn");
					break;
				}

			case 1: {
					hdRightClass.append("urTrcHdRightPln");
					break;
				}

			case 2: {
					hdRightClass.append("urTrcHdRightFll");
					break;
				}

			default: {
					hdRightClass.append("urTrcHdRightTrn");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", hdRightClass, false);
		out.write(62);
		out.write("<img");
    TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String hdRightSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", hdRightSrc, true);
		out.write(62);
		out.write("</td>");

		// header row end
		out.write("</tr>");

		// collapsible body section
		out.write("<tbody");

		// This body section is hidden with display:none when collapsed, so it gives up its
		// layout space. It holds the spacer row and the content row.
		_style_collector = new StringBuffer();

		// This section's tbody gets the -tbd id only when pId is non-empty.
		String tbdId = pId + "-tbd";
		if (!"-tbd".equals(tbdId)) {TagRenderer.writeAttribute(out, "id", tbdId, false); }//id

		// Only a collapsed tray gets display:none, which hides the spacer row and content row
		// while keeping the header. It follows the same collapsed flag that render wrote into the
		// hidden _es field.
		if (pCollapsed == true) {
			String hiddenState = "none";
			_style_collector.append("display:");
      _style_collector.append(hiddenState);
			_style_collector.append(";");
		}

    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }//style
		
    out.write(62);

		// spacer row between header and content
		out.write("<tr");
		// The spacer row between header and content gets its own row class per design, here
		// urTrcSpcRowHdCont with the Trn, Pln or Fll suffix.
		StringBuffer rowHdClass= new StringBuffer();
    TrayDesign rowHdDesign = pDesign;

		if (rowHdDesign != null) {
			switch (rowHdDesign.ordinalValue()) {
			case 0: { // header
					rowHdClass.append("urTrcSpcRowHdContTrn");
					break;
				}

			case 1: {
					rowHdClass.append("urTrcSpcRowHdContPln");
					break;
				}

			case 2: {
					rowHdClass.append("urTrcSpcRowHdContFll");
					break;
				}

			default: {
					rowHdClass.append("urTrcSpcRowHdContTrn");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", rowHdClass, false);
		out.write(62);
		out.write("<td");
		// The five spacer cells use the urTrcSpcHor classes for left, left-mid, mid, mid-right and
		// right. The footer's spacer row repeats exactly this set.
		StringBuffer horLeftClass = new StringBuffer();
    TrayDesign horLeftDesign = pDesign;

			if (horLeftDesign != null) {
			switch (horLeftDesign.ordinalValue()) {
			case 0: {
					horLeftClass.append("urTrcSpcHorLftTrn");
					break;
				}

			case 1: {
					horLeftClass.append("urTrcSpcHorLftPln");
					break;
				}

			case 2: {
					horLeftClass.append("urTrcSpcHorLftFll");
					break;
				}

			default: {
					horLeftClass.append("urTrcSpcHorLftTrn");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", horLeftClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String horLeftSrc = manager.getSpaceGif();

		TagRenderer.writeAttribute(out, "src", horLeftSrc, true);
		 out.write(62);
		out.write("</td>");
    out.write("<td");
		StringBuffer horLeftMidClass = new StringBuffer();
    TrayDesign horLeftMidDesign = pDesign;

    if (horLeftMidDesign != null) {
    	switch (horLeftMidDesign.ordinalValue()) {
      case 0: {
      		horLeftMidClass.append("urTrcSpcHorLftMidTrn");
      		break;
      	}

        case 1: {
          horLeftMidClass.append("urTrcSpcHorLftMidPln");
   				break;
      	}

        case 2: {
        	horLeftMidClass.append("urTrcSpcHorLftMidFll");
					break;
        	}

        default: {
        	horLeftMidClass.append("urTrcSpcHorLftMidTrn");
					break;
      	}
     }
   }

		TagRenderer.writeAttribute(out, "class", horLeftMidClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String horLeftMidSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", horLeftMidSrc, true);
		out.write(62);
		out.write("</td>");
		out.write("<td");
		StringBuffer horMidClass = new StringBuffer();
    TrayDesign horMidDesign = pDesign;

		if (horMidDesign != null) {
			switch (horMidDesign.ordinalValue()) {
			case 0: {
					horMidClass.append("urTrcSpcHorMidTrn");
					break;
				}

			case 1: {
					horMidClass.append("urTrcSpcHorMidPln");
					break;
				}

			case 2: {
					horMidClass.append("urTrcSpcHorMidFll");
					break;
				}

			default: {
					horMidClass.append("urTrcSpcHorMidTrn");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", horMidClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String horMidSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", horMidSrc, true);
		out.write(62);
		out.write("</td>");
		out.write("<td");
		StringBuffer horMidRightClass = new StringBuffer();
    TrayDesign horMidRightDesign = pDesign;

		if (horMidRightDesign != null) {
			switch (horMidRightDesign.ordinalValue()) {
			case 0: {
					horMidRightClass.append("urTrcSpcHorMidRghtTrn");
					break;
				}

			case 1: {
					horMidRightClass.append("urTrcSpcHorMidRghtPln");
					break;
				}

			case 2: {
					horMidRightClass.append("urTrcSpcHorMidRghtFll");
					break;
				}

			default: {
					horMidRightClass.append("urTrcSpcHorMidRghtTrn");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", horMidRightClass, false);
		out.write(62);
		out.write("<img");
		 TagRenderer.writeAttribute(out, "alt", "", true);
		 TagRenderer.writeAttribute(out, "width", "1", false);

		String horMidRightSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", horMidRightSrc, true);
		 out.write(62);
		out.write("</td>");
		out.write("<td");

		StringBuffer horRightClass = new StringBuffer();
    TrayDesign horRightDesign = pDesign;

		if (horRightDesign != null) {
			switch (horRightDesign.ordinalValue()) {
			case 0: {
					horRightClass.append("urTrcSpcHorRghtTrn");
					break;
				}

			case 1: {
					horRightClass.append("urTrcSpcHorRghtPln");
					break;
				}

			case 2: {
					horRightClass.append("urTrcSpcHorRghtFll");
					break;
				}

			default: {
					horRightClass.append("urTrcSpcHorRghtTrn");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", horRightClass, false);
		 out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String horRightSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", horRightSrc, true);
		out.write(62);
		out.write("</td>");

		out.write("</tr>");

		// content row
		out.write("<tr");
		out.write(62);

		out.write("<td");
		// Content notch class, the counterpart of the header notch, from the urTrcBdyNotch set.
		StringBuffer bdyNotchClass = new StringBuffer();
    TrayDesign bdyNotchDesign = pDesign;

		if (bdyNotchDesign != null) {
			switch (bdyNotchDesign.ordinalValue()) {
			case 0: {
					bdyNotchClass.append("urTrcBdyNotchTrn");
					break;
				}

			case 1: {
					bdyNotchClass.append("urTrcBdyNotchPln");
					break;
				}

			case 2: {
					bdyNotchClass.append("urTrcBdyNotchFll");
					break;
				}

			default: {
					bdyNotchClass.append("urTrcBdyNotchTrn");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", bdyNotchClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String bdyNotchSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", bdyNotchSrc, true);
		out.write(62);
		out.write("</td>");

		// content left edge
		out.write("<td");
		StringBuffer bdyLeftMidClass = new StringBuffer();
    TrayDesign bdyLeftMidDesign = pDesign;

		if (bdyLeftMidDesign != null) {
			switch (bdyLeftMidDesign.ordinalValue()) {
			case 0: {
					bdyLeftMidClass.append("urTrcSpcVertLftMidTrn");
					break;
				}

			case 1: {
					bdyLeftMidClass.append("urTrcSpcVertLftMidPln");
					break;
				}

			case 2: {
					bdyLeftMidClass.append("urTrcSpcVertLftMidFll");
					break;
				}

			default: {
					bdyLeftMidClass.append("urTrcSpcVertLftMidTrn");
					break;
				}
			}
		}


    TagRenderer.writeAttribute(out, "class", bdyLeftMidClass, false);
		out.write(62);
		out.write("<img");
		 TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String bdyLeftMidSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", bdyLeftMidSrc, true);
		out.write(62);
		out.write("</td>");

		// content cell
		out.write("<td");
		// valign top pins the child content to the top of the cell when the side cells are taller.
		TagRenderer.writeAttribute(out, "valign", "top", false);

		// Unlike every other cell in the layout, the content cell's class is fixed and does not
		// depend on the design.
		String bodyTdClass = "urTrcBodyHdr urTrcBodyBdrHdr";

    TagRenderer.writeAttribute(out, "class", bodyTdClass, false);
		out.write(62);
    // tray toolbar - rendering placeholder div
		if (pHasToolbar == true) {
			// An empty div with id pId-tbar marks the toolbar's place. With an empty pId the div
			// has no id at all.
			out.write("<div");
			String toolbarId = pId + "-tbar";
			if (!"-tbar".equals(toolbarId)) {TagRenderer.writeAttribute(out, "id", toolbarId, false); }//id
			out.write(62);
			out.write("</div>");
		}

    // tray content div
		out.write("<div");

		// The collector is reset for the content div. A set content height lands here whatever the
		// scrolling mode; for example, 200px gives height:200px;.
		_style_collector = new StringBuffer();

    // content height
    String contentHeight = pContentHeight;
		if (!"".equals(contentHeight)) {
			_style_collector.append("height:");
      _style_collector.append(contentHeight);
			_style_collector.append(";");
		}

		// Each design gets a body class plus a border class; for example, ordinal 1 gives
		// urTrcBodyBox urTrcBodyBoxBdr. An unknown ordinal gets urTrcBodyHdr alone, with no border
		// class.
		StringBuffer bodyDivClass = new StringBuffer();
    TrayDesign bodyDesign = pDesign;

		if (bodyDesign != null) {
			switch (bodyDesign.ordinalValue()) {
			case 0: {
					bodyDivClass.append("urTrcBodyHdr urTrcBodyHdrBdr");
					break;
				}

			case 1: {
					bodyDivClass.append("urTrcBodyBox urTrcBodyBoxBdr");
					break;
				}

			case 2: {
					bodyDivClass.append("urTrcBodyFrm urTrcBodyFrmBdr");
					break;
				}

			default: {
					bodyDivClass.append("urTrcBodyHdr");
					break;
				}
			}
		}

		// padding without scrolling
		if (pHasContentPadding == true && pScrollingMode == ScrollingMode.NONE) {

			// Padding goes on this outer div only when the mode is NONE; otherwise it goes on the
			// inner div below. Example: ordinal 1, padded, not scrolling gives urTrcBodyBox
			// urTrcBodyBoxBdr urTrcBodyBoxPd. An unknown ordinal appends urTrcBodyHdr instead of a
			// padding class. A null design leaves a trailing space.
			bodyDivClass.append(" ");

			if (bodyDesign != null) {
				switch (bodyDesign.ordinalValue()) {
				case 0: {
						bodyDivClass.append("urTrcBodyHdrPd");
						break;
					}

				case 1: {
						bodyDivClass.append("urTrcBodyBoxPd");
						break;
					}

				case 2: {
						bodyDivClass.append("urTrcBodyFrmPd");
						break;
					}

				default: {
						bodyDivClass.append("urTrcBodyHdr");
						break;
					}
				}
			}

		}

    // Like the other class attributes, this is written even when the buffer is empty, which
    // happens for a null design without padding.
    TagRenderer.writeAttribute(out, "class", bodyDivClass, false);

    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }//style
		
    out.write(62);

    // inner content div, carries the scrolling
		out.write("<div");

		// Height and overflow are written only when the mode is not NONE and both content height
		// and width are explicit, meaning neither empty nor 100%. Example: AUTO, height 200px and
		// width 300px give height:200px;overflow:auto;. The same with width 100% gives no style on
		// this div. A null scrolling mode counts as not NONE here and in the padding test, but
		// matches none of the overflow values.
		_style_collector = new StringBuffer();

    String bodyId = pId + "-bd";
		// The -bd id marks the inner div that holds the child controls.
		if (!"-bd".equals(bodyId)) {TagRenderer.writeAttribute(out, "id", bodyId, false); }//id

		// fixed height and overflow only with scrolling and explicit sizes
		if (pScrollingMode != ScrollingMode.NONE && !pContentHeight.equals("100%") &&
			!pContentHeight.equals( "") && !pWidth.equals( "100%") && !pWidth.equals("")) {

			// content height
			String scrollHeight = pContentHeight;
			if (!"".equals(scrollHeight)) {
				_style_collector.append("height:");
        _style_collector.append(scrollHeight);
				_style_collector.append(";");
			}

			// At most one of the next three tests adds an overflow rule: AUTO gives auto, BOTH
			// gives scroll, HIDE gives hidden. Any other mode that is not NONE gets the height but
			// no overflow rule.
			if (pScrollingMode == ScrollingMode.AUTO) {
				String overflow = "auto";
				_style_collector.append("overflow:");
        _style_collector.append(overflow);
				_style_collector.append(";");
			}

			if (pScrollingMode == ScrollingMode.BOTH) {
				String overflow = "scroll";
				_style_collector.append("overflow:");
        _style_collector.append(overflow);
				_style_collector.append(";");
			}

			if (pScrollingMode == ScrollingMode.HIDE) {
				String overflow = "hidden";
				_style_collector.append("overflow:");
        _style_collector.append(overflow);
				_style_collector.append(";");
			}

		}

		// padding in scroll area
		if (pHasContentPadding == true && pScrollingMode != ScrollingMode.NONE) {

			// With scrolling, the padding class goes on the inner div, so the padding is inside
			// the scrolling area. This is the inner div's only class attribute. Unknown ordinals
			// fall back to urTrcBodyHdrPd, unlike the outer div's fallback.
			StringBuffer scrollPaddingClass = new StringBuffer();
      TrayDesign scrollPaddingDesign = pDesign;
			if (scrollPaddingDesign != null) {
				switch (scrollPaddingDesign.ordinalValue()) {
				case 0: {
						scrollPaddingClass.append("urTrcBodyHdrPd");
						break;
					}

				case 1: {
						scrollPaddingClass.append("urTrcBodyBoxPd");
						break;
					}

				case 2: {
						scrollPaddingClass.append("urTrcBodyFrmPd");
						break;
					}

				default: {
						scrollPaddingClass.append("urTrcBodyHdrPd");
						break;
					}
				}
			}

      TagRenderer.writeAttribute(out, "class", scrollPaddingClass, false);

    }

    // This style is written only when the scroll condition above held, since nothing else appends
    // to this collector.
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }//style
		
    out.write(62);

		// Child controls are written between the inner div's tags. getHtmlBControl must return a
		// Container or the cast throws ClassCastException. A null pContent leaves the div empty.
		if (pContent != null) {
			RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
		}

		// inner content div end
		out.write("</div>");

		// content div end
		out.write("</div>");

		out.write("</td>");
		out.write("<td");
		StringBuffer bodyRightMidClass = new StringBuffer();
    TrayDesign bodyRightMidDesign = pDesign;

		if (bodyRightMidDesign != null) {
			switch (bodyRightMidDesign.ordinalValue()) {
			case 0: {
					bodyRightMidClass.append("urTrcSpcVertMidRghtTrn");
					break;
				}

			case 1: {
					bodyRightMidClass.append("urTrcSpcVertMidRghtPln");
					break;
				}

			case 2: {
					bodyRightMidClass.append("urTrcSpcVertMidRghtFll");
					break;
				}

			default: {
					bodyRightMidClass.append("urTrcSpcVertMidRghtTrn");
					break;
				}
			}
		}

    // The right edge of the content row, styled like the right edge of the header.
    TagRenderer.writeAttribute(out, "class", bodyRightMidClass, false);
		out.write(62);
		out.write("<img");
    TagRenderer.writeAttribute(out, "alt", "", true);
 		TagRenderer.writeAttribute(out, "width", "1", false);

		String bodyRightMidSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", bodyRightMidSrc, true);
		out.write(62);

		out.write("</td>");
		out.write("<td");
		StringBuffer bodyRightClass = new StringBuffer();
    TrayDesign bodyRightDesign = pDesign;

		if (bodyRightDesign != null) {
			switch (bodyRightDesign.ordinalValue()) {
			case 0: {
					bodyRightClass.append("urTrcBdyRightTrn");
					break;
				}

			case 1: {
					bodyRightClass.append("urTrcBdyRightPln");
					break;
				}

			case 2: {
					bodyRightClass.append("urTrcBdyRightFll");
					break;
				}

			default: {
					bodyRightClass.append("urTrcBdyRightTrn");
					break;
				}
			}
		}

    TagRenderer.writeAttribute(out, "class", bodyRightClass, false);
		out.write(62);
		out.write("<img");
 		TagRenderer.writeAttribute(out, "alt", "", true);
  	TagRenderer.writeAttribute(out, "width", "1", false);

		String bodyRightSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", bodyRightSrc, true);
		out.write(62);
		out.write("</td>");

		out.write("</tr>");

		// footer
		out.write("<tbody");
		// The footer opens a new tbody that gets no id or style. An HTML parser closes the
		// previous table body at this tag, so display:none on the collapsible section does not
		// reach the footer.
		out.write(62);
		out.write("<tr");
		// The footer's spacer row class, from the urTrcSpcRowContFt set, per design.
		StringBuffer contentRowClass = new StringBuffer();
    TrayDesign contentRowDesign =pDesign;

		if (contentRowDesign != null) {
			switch (contentRowDesign.ordinalValue()) {
			case 0: {
					contentRowClass.append("urTrcSpcRowContFtTrn");
					break;
				}

			case 1: {
					contentRowClass.append("urTrcSpcRowContFtPln");
					break;
				}

			case 2: {
					contentRowClass.append("urTrcSpcRowContFtFll");
					break;
				}

			default: {
					contentRowClass.append("urTrcSpcRowContFtTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", contentRowClass, false);
		out.write(62);

		out.write("<td");
		StringBuffer contentLeftClass = new StringBuffer();
    TrayDesign contentLeftDesign = pDesign;

		if (contentLeftDesign != null) {
			switch (contentLeftDesign.ordinalValue()) {
			case 0: {
					contentLeftClass.append("urTrcSpcHorLftTrn");
					break;
				}

			case 1: {
					contentLeftClass.append("urTrcSpcHorLftPln");
					break;
				}

			case 2: {
					contentLeftClass.append("urTrcSpcHorLftFll");
					break;
				}

			default: {
					contentLeftClass.append("urTrcSpcHorLftTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", contentLeftClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String contentLeftSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", contentLeftSrc, true);
		out.write(62);
		out.write("</td>");
		out.write("<td");
		StringBuffer contentLeftMidClass = new StringBuffer();
    TrayDesign contentLeftMidDesign = pDesign;

		if (contentLeftMidDesign != null) {
			switch (contentLeftMidDesign.ordinalValue()) {
			case 0: {
					contentLeftMidClass.append("urTrcSpcHorLftMidTrn");
					break;
				}

			case 1: {
					contentLeftMidClass.append("urTrcSpcHorLftMidPln");
					break;
				}

			case 2: {
					contentLeftMidClass.append("urTrcSpcHorLftMidFll");
					break;
				}

			default: {
					contentLeftMidClass.append("urTrcSpcHorLftMidTrn");
					break;
				}
			}

		}

		TagRenderer.writeAttribute(out, "class", contentLeftMidClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String contentLeftMidSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", contentLeftMidSrc, true);
		out.write(62);
		out.write("</td>");
		out.write("<td");
		StringBuffer contentMidClass =new StringBuffer();
    TrayDesign contentMidDesign =pDesign;

		if (contentMidDesign != null) {
			switch (contentMidDesign.ordinalValue()) {
			case 0: {
					contentMidClass.append("urTrcSpcHorMidTrn");
					break;
				}

			case 1: {
					contentMidClass.append("urTrcSpcHorMidPln");
					break;
				}

			case 2: {
					contentMidClass.append("urTrcSpcHorMidFll");
					break;
				}

			default: {
					contentMidClass.append("urTrcSpcHorMidTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", contentMidClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String contentMidSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", contentMidSrc, true);
		out.write(62);
		out.write("</td>");

		out.write("<td");
		StringBuffer contentMidRightClass = new StringBuffer();
    TrayDesign contentMidRightDesign =pDesign;

		if (contentMidRightDesign != null) {
			switch (contentMidRightDesign.ordinalValue()) {
			case 0: {
					contentMidRightClass.append("urTrcSpcHorMidRghtTrn");
					break;
				}

			case 1: {
					contentMidRightClass.append("urTrcSpcHorMidRghtPln");
					break;
				}

			case 2: {
					contentMidRightClass.append("urTrcSpcHorMidRghtFll");
					break;
				}

			default: {
					contentMidRightClass.append("urTrcSpcHorMidRghtTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", contentMidRightClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String contentMidRightSrc = manager.getSpaceGif();

		TagRenderer.writeAttribute(out, "src", contentMidRightSrc, true);
		out.write(62);
		out.write("</td>");
		out.write("<td");
		StringBuffer contentRightClass = new StringBuffer();
    TrayDesign contentRightDesign =pDesign;

		if (contentRightDesign != null) {
			switch (contentRightDesign.ordinalValue()) {
			case 0: {
					contentRightClass.append("urTrcSpcHorRghtTrn");
					break;
				}

			case 1: {
					contentRightClass.append("urTrcSpcHorRghtPln");
					break;
				}

			case 2: {
					contentRightClass.append("urTrcSpcHorRghtFll");
					break;
				}

			default: {
					contentRightClass.append("urTrcSpcHorRghtTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", contentRightClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String contentRightSrc = manager.getSpaceGif();

		TagRenderer.writeAttribute(out, "src", contentRightSrc, true);
		out.write(62);
		out.write("</td>");

		out.write("</tr>");

		// footer row
		out.write("<tr");
		// The footer row itself, from the urTrcFt set, for example urTrcFtPln for ordinal 1.
		StringBuffer footerRowClass = new StringBuffer();
    TrayDesign footerRowDesign = pDesign;

		if (footerRowDesign != null) {
			switch (footerRowDesign.ordinalValue()) {
			case 0: {
					footerRowClass.append("urTrcFtTrn");
					break;
				}

			case 1: {
					footerRowClass.append("urTrcFtPln");
					break;
				}

			case 2: {
					footerRowClass.append("urTrcFtFll");
					break;
				}

			default: {
					footerRowClass.append("urTrcFtTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", footerRowClass, false);
		out.write(62);

		out.write("<td");
		// Footer notch class, matching the header and content notches at the left of each row.
		StringBuffer footerNotchClass = new StringBuffer();
    TrayDesign footerNotchDesign = pDesign;

		if (footerNotchDesign != null) {
			switch (footerNotchDesign.ordinalValue()) {
			case 0: {
					footerNotchClass.append("urTrcFtNotchTrn");
					break;
				}

			case 1: {
					footerNotchClass.append("urTrcFtNotchPln");
					break;
				}

			case 2: {
					footerNotchClass.append("urTrcFtNotchFll");
					break;
				}

			default: {
					footerNotchClass.append("urTrcFtNotchTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", footerNotchClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String footerNotchSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", footerNotchSrc, true);
		out.write(62);
		out.write("</td>");

		out.write("<td");
		StringBuffer footerLeftMidClass = new StringBuffer();
    TrayDesign footerLeftMidDesign = pDesign;

		if (footerLeftMidDesign != null) {
			switch (footerLeftMidDesign.ordinalValue()) {
			case 0: {
					footerLeftMidClass.append("urTrcSpcVertLftMidTrn");
					break;
				}

			case 1: {
					footerLeftMidClass.append("urTrcSpcVertLftMidPln");
					break;
				}

			case 2: {
					footerLeftMidClass.append("urTrcSpcVertLftMidFll");
					break;
				}

			default: {
					footerLeftMidClass.append("urTrcSpcVertLftMidTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", footerLeftMidClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String footerLeftMidSrc = manager.getSpaceGif();

			TagRenderer.writeAttribute(out, "src", footerLeftMidSrc, true);
		out.write(62);
		out.write("</td>");

		// footer inner table
		out.write("<td");
		out.write(62);
		// A full-width nested table splits the footer's middle cell into a background cell and a
		// one-pixel brand cell.
		out.write("<table");
		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		TagRenderer.writeAttribute(out, "width", "100%", false);
		out.write(62);
		out.write("<tbody");
		out.write(62);
		out.write("<tr");
		out.write(62);
		out.write("<td");
		// The background cell's class comes from the urTrcFtBgC set.
		StringBuffer footerBgClass = new StringBuffer();
    TrayDesign footerBgDesign = pDesign;

		if (footerBgDesign != null) {
			switch (footerBgDesign.ordinalValue()) {
			case 0: {
					footerBgClass.append("urTrcFtBgCTrn");
					break;
				}

			case 1: {
					footerBgClass.append("urTrcFtBgCPln");
					break;
				}

			case 2: {
					footerBgClass.append("urTrcFtBgCFll");
					break;
				}

			default: {
					footerBgClass.append("urTrcFtBgCTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", footerBgClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String footerBgSrc = manager.getSpaceGif();

		TagRenderer.writeAttribute(out, "src", footerBgSrc, true);
		out.write(62);
		out.write("</td>");
		out.write("<td");
		// The brand cell is one pixel wide. Here the design class is put on the img, not the td as
		// in the other cells.
		TagRenderer.writeAttribute(out, "width", "1", false);
		out.write(62);
		out.write("<img");
 		TagRenderer.writeAttribute(out, "alt", "", true);
 		TagRenderer.writeAttribute(out, "width", "1", false);
		StringBuffer footerBrandClass = new StringBuffer();
    TrayDesign footerBrandDesign = pDesign;

		if (footerBrandDesign != null) {
			switch (footerBrandDesign.ordinalValue()) {
			case 0: {
					footerBrandClass.append("urTrcFtBrandTrn");
					break;
				}

			case 1: {
					footerBrandClass.append("urTrcFtBrandPln");
					break;
				}

			case 2: {
					footerBrandClass.append("urTrcFtBrandFll");
					break;
				}

			default: {
					footerBrandClass.append("urTrcFtBrandTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", footerBrandClass, false);

		String footerBrandSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", footerBrandSrc, true);
		out.write(62);
		out.write("</td>");

		out.write("</tr>");

		// footer inner table end
		out.write("</table>");
		// Closes the footer's middle cell after its nested table.
		out.write("</td>");
		out.write("<td");
		StringBuffer footerRightMidClass = new StringBuffer();
    TrayDesign footerRightMidDesign = pDesign;

		if (footerRightMidDesign != null) {
			switch (footerRightMidDesign.ordinalValue()) {
			case 0: {
					footerRightMidClass.append("urTrcSpcVertMidRghtTrn");
					break;
				}

			case 1: {
					footerRightMidClass.append("urTrcSpcVertMidRghtPln");
					break;
				}

			case 2: {
					footerRightMidClass.append("urTrcSpcVertMidRghtFll");
					break;
				}

			default: {
					footerRightMidClass.append("urTrcSpcVertMidRghtTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", footerRightMidClass, false);
		 out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String footerRightMidSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", footerRightMidSrc, true);
		out.write(62);
		out.write("</td>");
		out.write("<td");
		// The outermost right cell of the footer, from the urTrcFtRight set.
		StringBuffer footerRightClass = new StringBuffer();
    TrayDesign footerRightDesign = pDesign;

		if (footerRightDesign != null) {
			switch (footerRightDesign.ordinalValue()) {
			case 0: {
					footerRightClass.append("urTrcFtRightTrn");
					break;
				}

			case 1: {
					footerRightClass.append("urTrcFtRightPln");
					break;
				}

			case 2: {
					footerRightClass.append("urTrcFtRightFll");
					break;
				}

			default: {
					footerRightClass.append("urTrcFtRightTrn");
					break;
				}
			}
		}

		TagRenderer.writeAttribute(out, "class", footerRightClass, false);
		out.write(62);
		out.write("<img");
		TagRenderer.writeAttribute(out, "alt", "", true);
		TagRenderer.writeAttribute(out, "width", "1", false);

		String footerRightSrc = manager.getSpaceGif();

    TagRenderer.writeAttribute(out, "src", footerRightSrc, true);
		out.write(62);
		out.write("</td>");

		// footer row end
		out.write("</tr>");

		// outer table end
		out.write("</table>");

		// The TRAYCREATE handler is written as a script after the table. All four branches run the
		// same code, so the script appears whenever the handler is non-empty, whatever the
		// collapsed flag and scrolling mode. A null or empty handler writes no script element.
		if (pCollapsed == false) {
			if (pScrollingMode == ScrollingMode.NONE) {
				String eventHandler1 = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
				if (eventHandler1 != null && eventHandler1.length() > 0) {
					// The text script defer is passed to writeTag as the tag name, so the defer
					// attribute is carried inside that argument. The handler body is then written
					// through manager.write, between tags written on out.
					TagRenderer.writeTag(out, "script defer");
					manager.write(eventHandler1);
					TagRenderer.writeEndTag(out, "script");
				}
			} else {
				String eventHandler1 = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
				if (eventHandler1 != null && eventHandler1.length() > 0) {
					TagRenderer.writeTag(out, "script defer");
					manager.write(eventHandler1);
					TagRenderer.writeEndTag(out, "script");
				}
			}
		} else {
			if (pScrollingMode == ScrollingMode.NONE) {
				String eventHandler1 = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
				if (eventHandler1 != null && eventHandler1.length() > 0) {
					TagRenderer.writeTag(out, "script defer");
					manager.write(eventHandler1);
					TagRenderer.writeEndTag(out, "script");
				}
			} else {
				String eventHandler1 = pControl.getJSEventFunction(ClientEvent.TRAYCREATE, manager);
				if (eventHandler1 != null && eventHandler1.length() > 0) {
					TagRenderer.writeTag(out, "script defer");
					manager.write(eventHandler1);
					TagRenderer.writeEndTag(out, "script");
				}
			}

		}
	}
}
