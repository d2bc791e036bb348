/*
 * Renders a tray control as nested HTML tables written straight to the page output. render wraps
 * the component in a Tray control, writes a hidden input holding the collapsed flag, registers the
 * hover menu and the standard text keys with the document, then passes every tray property to
 * renderTrayFragment. renderTrayFragment writes one outer table with three tbody sections: a
 * header with the title and the optional menu and expand buttons, a body with the optional toolbar
 * div and the content area, and a footer made of spacer cells. Nearly every cell takes a CSS class
 * picked from the TrayDesign value, and ids derived from the control id (with suffixes such as
 * -hd, -menu, -exp, -bdy, -tbar, -bd) tie the markup to the client handlers. The collapsed flag
 * hides the body and toolbar with display:none and picks which button and title texts are used.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enum_.TrayDesign;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so each call's output depends only on the component, the context and the values
 * read from them.
 */
public class TrayRenderer extends AtomHtmlbRenderer {

	public TrayRenderer() {
		super();
	}

	/**
	 * Writes the hidden collapse-state field, registers the hover menu and standard texts, then
	 * emits the markup through renderTrayFragment. The component is cast to
	 * com.torberel.htmlb.Tray, so any other component type fails with a ClassCastException.
	 */
	@SuppressWarnings("rawtypes")
	public void render(Component pComponent, IPageContext pContext) {
		// Creating the wrapper control
		ITray pControl = new Tray(pComponent, pContext);

		/**
			 * This statement creates a hidden html input field which participates in form submit and contains the 
			 *  collapsed state of the current control
			 */

		pContext.write("<input type=\"hidden\" name=\"");

		// The input's name and id are the control id plus "_es", so a tray with id "tr1" submits a
		// field "tr1_es"; the id goes out unencoded.
		pContext.write(pControl.getId());

		pContext.write("_es\" id=\"");

		pContext.write(pControl.getId());

		pContext.write("_es\" value=\"");

		// String.valueOf on the boolean writes the literal text "true" or "false" as the submitted
		// value.
		pContext.write(String.valueOf(pControl.getCollapsed()));

		pContext.write("\">");

		// register hover menu
		com.torberel.htmlb.Tray tray =
			(com.torberel.htmlb.Tray) pComponent; // we know the original is a tray
		// The hover menu is fetched and registered only when the control reports an option menu;
		// requiresForm picks between registering with the current form and with the whole
		// document.
		if (pControl.getHasOptionMenu()) {
			// get the hover menu
			HoverMenu menu = tray.getHoverMenu();
			if (menu.requiresForm())
				pContext.getCurrentForm().registerHoverMenu(menu); // form level register call
			else
				pContext.getDocument().registerHoverMenu(menu); // page level register call
		}

		// These registrations cover the keys that renderTrayFragment later passes to
		// TagRenderer.translate: the tray, collapsed and expanded keys and the collapse, expand
		// and menu keys with their _KEY and _WHL forms.
		pContext.getDocument().registerStandardText(
			"SAPUR_COLLAPSED");

		pContext.getDocument().registerStandardText(
			"SAPUR_EXPANDED");

		pContext.getDocument().registerStandardText("SAPUR_TRAY");

		pContext.getDocument().registerStandardText("SAPUR_TRAY");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_COLLAPSE");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_COLLAPSE");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_COLLAPSE_KEY");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_COLLAPSE_WHL");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_COLLAPSE_WHL");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_EXPAND");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_EXPAND");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_EXPAND_KEY");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_EXPAND_WHL");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_EXPAND_WHL");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_MENU");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_MENU");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_MENU_KEY");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_MENU_WHL");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_MENU_WHL");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_WHL");

		pContext.getDocument().registerStandardText(
			"SAPUR_TRAY_WHL");

		// The control itself goes along with its property values because renderTrayFragment asks
		// it for the JavaScript event functions; the remaining values come straight from the Tray
		// getters.
		renderTrayFragment(
			pControl,
			pContext,
			pControl.getId(),
			pControl.getTitle(),
			pControl.getDesign(),
			pControl.getCollapsed(),
			pControl.getTooltip(),
			pControl.getWidth(),
			pControl.getContentHeight(),
			pControl.getContent(),
			pControl.getHasOptionMenu(),
			pControl.getOptionMenuId(),
			pControl.getScrollingMode(),
			pControl.getHasTitleCaption(),
			pControl.getTitleCaption(),
			pControl.getHasToolbar(),
			pControl.getToolbar(),
			pControl.getHasContentPadding(),
			pControl.getIsCollapsible());
	}

	/**
	 * Writes the complete tray markup in document order, so every begin tag here is matched by a
	 * later end tag and the nesting must stay balanced when cells are added or removed. pContext
	 * must also implement ISystem, because it is cast to that type for the spacer image and the
	 * getIs508 flag. pControl is used only to look up client event functions, and pContent, when
	 * non-null, must wrap a Container. Title, tooltip, widths and heights are written as given,
	 * with no checking.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void renderTrayFragment(
		IUIElement pControl,
		IPageContext pContext,
		String pId,
		String pTitle,
		TrayDesign pDesign,
		boolean pCollapsed,
		String pTooltip,
		String pWidth,
		String pContentHeight,
		IUIElement pContent,
		boolean pHasOptionMenu,
		String pOptionMenuId,
		ScrollingMode pScrollingMode,
		boolean pHasTitleCaption,
		ICaption pTitleCaption,
		boolean pHasToolbar,
		IToolbar pToolbar,
		boolean pHasContentPadding,
		boolean pIsCollapsible) {
		// Tags go to this PrintWriter while event handler attributes and scripts go through
		// pContext.write; the two are interleaved within one tag, so they must reach the same
		// output in call order.
		PrintWriter out = (PrintWriter) pContext.getWriter();
		// styleCollector gathers CSS declarations for the element being written and is replaced
		// with a new buffer before each element that needs a style, so declarations never leak
		// from one element to the next.
		StringBuffer styleCollector = new StringBuffer();
		StringBuffer sbTmp = null; //generic temp StringBuffer
		// With encode false every attribute value, including the width, the tooltip and the
		// translated titles, is written exactly as it arrives.
		boolean encode = false; //encoding attribute value in writeattribute() calls
		// The outer table carries the control id itself, so client code that looks up pId gets the
		// whole tray.
		TagRenderer.writeBeginTag(out, "table");
		TagRenderer.writeAttribute(out, "border", "0", encode);
		TagRenderer.writeAttribute(out, "cellpadding", "0", encode);
		TagRenderer.writeAttribute(out, "cellspacing", "0", encode);
		TagRenderer.writeAttribute(out, "cols", "1", encode);
		styleCollector = new StringBuffer();
		String id = pId;
		TagRenderer.writeAttribute(out, "id", id, encode);
		String width = pWidth;
		// pWidth is appended verbatim: "300px" gives "width:300px;"; a null width would give
		// "width:null;". The buffer is never empty here, so the style attribute below is always
		// written.
		styleCollector.append("width:").append(width).append(";");
		sbTmp = new StringBuffer();
		// The design picks the outer class: TRANSPARENT gives "urTrcWhlHdr", PLAIN "urTrcWhlBox",
		// FILL "urTrcWhlFrm", and a null or any other design falls back to the TRANSPARENT class.
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcWhlHdr");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcWhlBox");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcWhlFrm");
		} else {
			sbTmp.append("urTrcWhlHdr");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		if (styleCollector.length() != 0)
			TagRenderer.writeAttribute(
				out,
				"style",
				styleCollector.toString(),
				encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "tbody");
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "tr");
		TagRenderer.writeTagRightChar(out);
		// First header cell: a notch cell whose class depends on the design and which holds a
		// 1-pixel-wide spacer image.
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcHdNotchTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcHdNotchPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcHdNotchFll");
		} else {
			sbTmp.append("urTrcWhlHdr");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		// Casting the context to ISystem throws a ClassCastException if the context does not
		// implement that interface; the same spacer image source is fetched again for every spacer
		// cell below.
		String headerSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", headerSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		// Second header cell has a fixed class for every design.
		TagRenderer.writeBeginTag(out, "td");
		TagRenderer.writeAttribute(
			out,
			"class",
			"urTrcSpcVertLftMidTrn",
			encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String titleSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", titleSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		// Title cell: its width is fixed at 100% so it takes up the space the narrow spacer cells
		// leave.
		TagRenderer.writeBeginTag(out, "td");
		styleCollector = new StringBuffer();
		String titleWidth = "100%";
		styleCollector.append("width:").append(titleWidth).append(";");
		// When getIs508 is true the title cell becomes focusable with tabindex 0 and its title is
		// a translated template filled, in order, with the tray key, the tray title, the collapsed
		// or expanded key and the tooltip.
		if (((ISystem) pContext).getIs508()) {
			String tabIndex = String.valueOf(0);
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);
			// The collapsed flag only swaps the third parameter between the collapsed key and the
			// expanded key; the other three parameters stay the same.
			if (pCollapsed) {
				sbTmp = new StringBuffer();
				List paramList = new ArrayList();
				paramList.add("#SAPUR_TRAY");
				paramList.add(pTitle);
				paramList.add("#SAPUR_COLLAPSED");
				paramList.add(pTooltip);
				sbTmp.append(
					TagRenderer.translate(
						"#SAPUR_TRAY_WHL",
						paramList,
						pContext));
				TagRenderer.writeAttribute(out, "title", sbTmp, encode);
			} else {
				sbTmp = new StringBuffer();
				List paramList = new ArrayList();
				paramList.add("#SAPUR_TRAY");
				paramList.add(pTitle);
				paramList.add("#SAPUR_EXPANDED");
				paramList.add(pTooltip);
				sbTmp.append(
					TagRenderer.translate(
						"#SAPUR_TRAY_WHL",
						paramList,
						pContext));
				TagRenderer.writeAttribute(out, "title", sbTmp, encode);
			}
		} else {
			// Without getIs508 the raw tooltip becomes the title, and an empty tooltip writes no
			// title attribute at all.
			String tooltip = pTooltip;
			if (!"".equals(tooltip)) {
				TagRenderer.writeAttribute(out, "title", tooltip, encode);
			}
		}
		if (styleCollector.length() != 0)
			TagRenderer.writeAttribute(
				out,
				"style",
				styleCollector.toString(),
				encode);
		TagRenderer.writeTagRightChar(out);
		// Nested header table with id pId plus "-hd", for example "tr1-hd"; it holds the title, a
		// control cell and the icon cell.
		TagRenderer.writeBeginTag(out, "table");
		TagRenderer.writeAttribute(out, "border", "0", encode);
		TagRenderer.writeAttribute(out, "cellpadding", "0", encode);
		TagRenderer.writeAttribute(out, "cellspacing", "0", encode);
		String headerId = new StringBuffer().append(pId).append("-hd").toString();
		TagRenderer.writeAttribute(out, "id", headerId, encode);
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcHdTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcHdPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcHdFll");
		} else {
			sbTmp.append("urTrcHdTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "tbody");
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "tr");
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "td");

		// The nowrap attribute is written with an empty value, which keeps the title on one line.
		String nowrap = "";
		TagRenderer.writeAttribute(out, "nowrap", nowrap, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "div");
		sbTmp = new StringBuffer();
		// Title div class by design: "urTrcTitHdr", "urTrcTitBox" or "urTrcTitFrm", with the
		// TRANSPARENT class as the fallback.
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcTitHdr");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcTitBox");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcTitFrm");
		} else {
			sbTmp.append("urTrcTitHdr");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		// The plain title text goes into the div only when there is no title caption;
		// String.valueOf turns a null title into the text "null".
		if (!pHasTitleCaption) {
			// Title has to be rendered
			out.write(String.valueOf(pTitle));
		}
		TagRenderer.writeEndTag(out, "div");
		TagRenderer.writeEndTag(out, "td");
		// Control cell with a fixed class and only a space written into it.
		TagRenderer.writeBeginTag(out, "td");

		TagRenderer.writeAttribute(out, "class", "urTrcHdCtrl", encode);
		TagRenderer.writeTagRightChar(out);

		TagRenderer.writeSpace(out);

		TagRenderer.writeEndTag(out, "td");
		// The icon cell is nowrap and 100% wide; the option menu button and the expand button are
		// written inside it, in that order.
		TagRenderer.writeBeginTag(out, "td");

		TagRenderer.writeAttribute(out, "class", "urTrcHdIco", encode);

		String iconNowrap = "";
		TagRenderer.writeAttribute(out, "nowrap", iconNowrap, encode);

		String iconWidth = "100%";
		TagRenderer.writeAttribute(out, "width", iconWidth, encode);
		TagRenderer.writeTagRightChar(out);

		// Option menu button: focusable with tabindex 0 and styled with a transparent background
		// and no border.
		if (pHasOptionMenu) {
			TagRenderer.writeBeginTag(out, "button");
			TagRenderer.writeAttribute(out, "tabindex", "0", encode);
			styleCollector = new StringBuffer();
			String bgColor = "transparent";
			styleCollector.append("background-color:").append(bgColor).append(
				";");
			String border = "none";
			styleCollector.append("border:").append(border).append(";");

			// margin-right:0 is added only when the tray is not collapsible, so only when no
			// expand button follows in this cell.
			if (!pIsCollapsible) {
				String marginRight = "0";
				styleCollector.append("margin-right:").append(marginRight).append(
					";");
			}
			// The alt text comes from the menu template filled with the menu key and the title;
			// with getIs508 the third parameter is the menu _KEY text, otherwise it is the literal
			// string "''".
			if (((ISystem) pContext).getIs508()) {
				sbTmp = new StringBuffer();
				List paramList = new ArrayList();
				paramList.add("#SAPUR_TRAY_MENU");
				paramList.add(pTitle);
				paramList.add("#SAPUR_TRAY_MENU_KEY");
				sbTmp.append(
					TagRenderer.translate(
						"#SAPUR_TRAY_MENU_WHL",
						paramList,
						pContext));
				TagRenderer.writeAttribute(out, "alt", sbTmp, encode);
			} else {
				sbTmp = new StringBuffer();
				List paramList = new ArrayList();
				paramList.add("#SAPUR_TRAY_MENU");
				paramList.add(pTitle);
				paramList.add("''");
				sbTmp.append(
					TagRenderer.translate(
						"#SAPUR_TRAY_MENU_WHL",
						paramList,
						pContext));
				TagRenderer.writeAttribute(out, "alt", sbTmp, encode);
			}

			// The menu button id is pId plus "-menu", for example "tr1-menu".
			String menuId = new StringBuffer().append(pId).append("-menu").toString();
			TagRenderer.writeAttribute(out, "id", menuId, encode);
			sbTmp = new StringBuffer();
			if (pDesign == TrayDesign.TRANSPARENT) {
				sbTmp.append("urTrcMenuIcoTrn");
			} else if (pDesign == TrayDesign.PLAIN) {
				sbTmp.append("urTrcMenuIcoPln");
			} else if (pDesign == TrayDesign.FILL) {
				sbTmp.append("urTrcMenuIcoFll");
			} else {
				sbTmp.append("urTrcMenuIcoTrn");
			}
			TagRenderer.writeAttribute(out, "class", sbTmp, encode);
			// A src attribute holding the spacer image is also written on this button element.
			String menuSpaceGif = ((ISystem) pContext).getSpaceGif();
			TagRenderer.writeAttribute(out, "src", menuSpaceGif, encode);
			// attach the client event handlers, if any
			String mouseDownHandler =
				pControl.getJSEventFunction(
					ClientEvent.TRAYOPTIONMENU,
					pContext);
			// The TRAYOPTIONMENU handler is written as onmousedown only when it is non-null and
			// non-empty; it goes through pContext.write while the tag is still open, before the
			// style attribute and the closing bracket.
			if (mouseDownHandler != null && mouseDownHandler.length() > 0) {
				pContext.write(" onmousedown=\"");
				pContext.write(mouseDownHandler);
				pContext.write("\" ");
			}

			// The keydown handler is looked up with the same TRAYOPTIONMENU event, so a non-empty
			// handler is attached to both mouse down and key down.
			String keyDownHandler =
				pControl.getJSEventFunction(
					ClientEvent.TRAYOPTIONMENU,
					pContext);
			if (keyDownHandler != null && keyDownHandler.length() > 0) {
				pContext.write(" onkeydown=\"");
				pContext.write(keyDownHandler);
				pContext.write("\" ");
			}

			// A click uses its own event, TRAYOPTIONMENUCLICK, written as onclick when present.
			String clickHandler =
				pControl.getJSEventFunction(
					ClientEvent.TRAYOPTIONMENUCLICK,
					pContext);
			if (clickHandler != null && clickHandler.length() > 0) {
				pContext.write(" onclick=\"");
				pContext.write(clickHandler);
				pContext.write("\" ");
			}

			// The collector always holds at least the background and border declarations here, so
			// the style attribute is always written.
			if (styleCollector.length() != 0)
				TagRenderer.writeAttribute(
					out,
					"style",
					styleCollector.toString(),
					encode);
			TagRenderer.writeTagRightChar(out);
			TagRenderer.writeEndTag(out, "button");
		}
		// Expand/collapse button, written only for collapsible trays, with the same transparent,
		// borderless style as the menu button.
		if (pIsCollapsible) {
			TagRenderer.writeBeginTag(out, "button");
			TagRenderer.writeAttribute(out, "tabindex", "0", encode);
			styleCollector = new StringBuffer();
			String bgColor = "transparent";
			styleCollector.append("background-color:").append(bgColor).append(
				";");
			String border = "none";
			styleCollector.append("border:").append(border).append(";");
			// The class is built from four parts: "urTrcExp", then "Open" or "Closed", then "Ico",
			// then the design suffix. A collapsed PLAIN tray gives "urTrcExpClosedIcoPln"; an
			// expanded FILL tray gives "urTrcExpOpenIcoFll"; an unknown design takes the "Trn"
			// suffix.
			sbTmp = new StringBuffer();
			sbTmp.append("urTrcExp");
			if (!pCollapsed) {
				sbTmp.append("Open");
			} else {
				sbTmp.append("Closed");
			}
			sbTmp.append("Ico");
			if (pDesign == TrayDesign.TRANSPARENT) {
				sbTmp.append("Trn");
			} else if (pDesign == TrayDesign.PLAIN) {
				sbTmp.append("Pln");
			} else if (pDesign == TrayDesign.FILL) {
				sbTmp.append("Fll");
			} else {
				sbTmp.append("Trn");
			}
			TagRenderer.writeAttribute(out, "class", sbTmp, encode);
			// The expand button id is pId plus "-exp".
			String expId = new StringBuffer().append(pId).append("-exp").toString();
			TagRenderer.writeAttribute(out, "id", expId, encode);
			String expSpaceGif = ((ISystem) pContext).getSpaceGif();
			TagRenderer.writeAttribute(out, "src", expSpaceGif, encode);
			// The TRAYEXPAND handler becomes the onclick attribute and is written only when
			// non-empty.
			String expandHandler =
				pControl.getJSEventFunction(ClientEvent.TRAYEXPAND, pContext);
			if (expandHandler != null && expandHandler.length() > 0) {
				pContext.write(" onclick=\"");
				pContext.write(expandHandler);
				pContext.write("\" ");
			}
			// An expanded tray gets the collapse text as alt, and a collapsed tray gets the expand
			// text. With getIs508 the second parameter is the matching _KEY text; otherwise it is
			// the literal "''".
			if (!pCollapsed) {
				if (((ISystem) pContext).getIs508()) {
					sbTmp = new StringBuffer();
					List paramList = new ArrayList();
					paramList.add("#SAPUR_TRAY_COLLAPSE");
					paramList.add("#SAPUR_TRAY_COLLAPSE_KEY");
					sbTmp.append(
						TagRenderer.translate(
							"#SAPUR_TRAY_COLLAPSE_WHL",
							paramList,
							pContext));
					TagRenderer.writeAttribute(out, "alt", sbTmp, encode);
				} else {
					sbTmp = new StringBuffer();
					List paramList = new ArrayList();
					paramList.add("#SAPUR_TRAY_COLLAPSE");
					paramList.add("''");
					sbTmp.append(
						TagRenderer.translate(
							"#SAPUR_TRAY_COLLAPSE_WHL",
							paramList,
							pContext));
					TagRenderer.writeAttribute(out, "alt", sbTmp, encode);
				}
			} else {
				if (((ISystem) pContext).getIs508()) {
					sbTmp = new StringBuffer();
					List paramList = new ArrayList();
					paramList.add("#SAPUR_TRAY_EXPAND");
					paramList.add("#SAPUR_TRAY_EXPAND_KEY");
					sbTmp.append(
						TagRenderer.translate(
							"#SAPUR_TRAY_EXPAND_WHL",
							paramList,
							pContext));
					TagRenderer.writeAttribute(out, "alt", sbTmp, encode);
				} else {
					sbTmp = new StringBuffer();
					List paramList = new ArrayList();
					paramList.add("#SAPUR_TRAY_EXPAND");
					paramList.add("''");
					sbTmp.append(
						TagRenderer.translate(
							"#SAPUR_TRAY_EXPAND_WHL",
							paramList,
							pContext));
					TagRenderer.writeAttribute(out, "alt", sbTmp, encode);
				}
			}
			if (styleCollector.length() != 0)
				TagRenderer.writeAttribute(
					out,
					"style",
					styleCollector.toString(),
					encode);
			TagRenderer.writeTagRightChar(out);
			TagRenderer.writeEndTag(out, "button");
		}
		// Closes the icon cell, the nested header row, tbody and table, then the outer title cell,
		// in reverse order of opening.
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeEndTag(out, "tr");
		TagRenderer.writeEndTag(out, "tbody");
		TagRenderer.writeEndTag(out, "table");
		TagRenderer.writeEndTag(out, "td");
		// Two right-hand header cells follow, each with a design-specific class and a 1-pixel
		// spacer image.
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcHorMidRghtTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcHorMidRghtPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcHorMidRghtFll");
		} else {
			sbTmp.append("urTrcSpcHorMidRghtTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String hdrRightSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", hdrRightSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcHdRightTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcHdRightPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcHdRightFll");
		} else {
			sbTmp.append("urTrcHdRightTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String hdrRightEdgeSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", hdrRightEdgeSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		// Closes the header tbody. The body tbody gets id pId plus "-bdy", so the whole body
		// section can be found as one element.
		TagRenderer.writeEndTag(out, "tr");
		TagRenderer.writeEndTag(out, "tbody");
		TagRenderer.writeBeginTag(out, "tbody");
		String bodyId = new StringBuffer().append(pId).append("-bdy").toString();
		TagRenderer.writeAttribute(out, "id", bodyId, encode);
		TagRenderer.writeTagRightChar(out);
		// Spacer row between header and content: five cells, each holding a 1-pixel spacer image,
		// mirroring the five columns of the content row below.
		TagRenderer.writeBeginTag(out, "tr");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcRowHdContTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcRowHdContPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcRowHdContFll");
		} else {
			sbTmp.append("urTrcSpcRowHdContTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "td");
		TagRenderer.writeAttribute(
			out,
			"class",
			"urTrcSpcHorLftHdr",
			encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String leftEdgeSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", leftEdgeSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcHorLftMidTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcHorLftMidPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcHorLftMidFll");
		} else {
			sbTmp.append("urTrcSpcHorLftMidTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String leftMidSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", leftMidSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcHorMidTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcHorRghtPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcHorRghtFll");
		} else {
			sbTmp.append("urTrcSpcHorMidTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String midSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", midSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcHorMidRghtTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcHorMidRghtPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcHorMidRghtFll");
		} else {
			sbTmp.append("urTrcSpcHorMidRghtTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String midRightSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", midRightSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcHorRghtTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcHorRghtPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcHorRghtFll");
		} else {
			sbTmp.append("urTrcSpcHorRghtTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String rightEdgeSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", rightEdgeSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeEndTag(out, "tr");
		// Content row: notch cell, left spacer, the content cell, a right spacer and a right edge
		// cell, in that order.
		TagRenderer.writeBeginTag(out, "tr");
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcBdyNotchTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcBdyNotchPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcBdyNotchFll");
		} else {
			sbTmp.append("urTrcBdyNotchTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String notchSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", notchSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcVertLftMidTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcVertLftMidPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcVertLftMidFll");
		} else {
			sbTmp.append("urTrcSpcVertLftMidTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String vertLeftSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", vertLeftSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		// The content cell aligns its contents to the top and takes its class from the design.
		TagRenderer.writeBeginTag(out, "td");
		TagRenderer.writeAttribute(out, "valign", "top", encode);
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcBodyHdr");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcBodyBox");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcBodyFrm");
		} else {
			sbTmp.append("urTrcBodyHdr");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		// The toolbar div gets id pId plus "-tbar" and is hidden with display:none while the tray
		// is collapsed; when expanded its style buffer stays empty, so no style attribute is
		// written.
		if (pHasToolbar) {
			TagRenderer.writeBeginTag(out, "div");
			styleCollector = new StringBuffer();
			String toolbarId = new StringBuffer().append(pId).append("-tbar").toString();
			TagRenderer.writeAttribute(out, "id", toolbarId, encode);
			if (pCollapsed) {
				String toolbarDisplay = "none";
				styleCollector.append("display:").append(toolbarDisplay).append(";");
			}
			if (styleCollector.length() != 0)
				TagRenderer.writeAttribute(
					out,
					"style",
					styleCollector.toString(),
					encode);
			TagRenderer.writeTagRightChar(out);
			TagRenderer.writeEndTag(out, "div");
		}
		// The body area div gets id pId plus "-bd" and always starts with a width of 100%.
		TagRenderer.writeBeginTag(out, "div");
		styleCollector = new StringBuffer();
		String bodyWidth = "100%";
		styleCollector.append("width:").append(bodyWidth).append(";");
		String bodyAreaId =
			new StringBuffer().append(pId).append("-bd").toString();
		TagRenderer.writeAttribute(out, "id", bodyAreaId, encode);
		// Every design branch yields "urScrl" as the first class of the body div.
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urScrl");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urScrl");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urScrl");
		} else {
			sbTmp.append("urScrl");
		}
		// The padding class is added to the body div only when the scrolling mode is NONE and
		// padding is on; in other scrolling modes the padding class goes on the inner positioned
		// div instead. For example, PLAIN with NONE and padding gives "urScrl urTrcBodyBoxPd
		// urTrcBodyBoxBdr".
		if ((pScrollingMode == ScrollingMode.NONE) && pHasContentPadding) {
			sbTmp.append(" ");
			if (pDesign == TrayDesign.TRANSPARENT) {
				sbTmp.append("urTrcBodyHdrPd");
			} else if (pDesign == TrayDesign.PLAIN) {
				sbTmp.append("urTrcBodyBoxPd");
			} else if (pDesign == TrayDesign.FILL) {
				sbTmp.append("urTrcBodyFrmPd");
			} else {
				sbTmp.append("urTrcBodyHdr");
			}
		}
		// A border class matching the design is always appended last.
		sbTmp.append(" ");
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcBodyHdrBdr");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcBodyBoxBdr");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcBodyFrmBdr");
		} else {
			sbTmp.append("urTrcBodyHdrBdr");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		// Any scrolling mode other than NONE makes this div position:relative, so the inner div
		// written with position:absolute is placed relative to the body area rather than the page.
		if (pScrollingMode != ScrollingMode.NONE) {
			String positionValue = "relative";
			styleCollector.append("position:").append(positionValue).append(
				";");
		}
		// The height is always pContentHeight as given; a collapsed tray also gets display:none.
		// "200px" collapsed gives "width:100%;height:200px;display:none;", and expanded the same
		// without the display part.
		if (pCollapsed) {
			String heightValue = pContentHeight;
			styleCollector.append("height:").append(heightValue).append(";");
			String displayValue = "none";
			styleCollector.append("display:").append(displayValue).append(";");
		} else {
			String heightValue = pContentHeight;
			styleCollector.append("height:").append(heightValue).append(";");
		}
		// The scrolling mode selects the overflow value: AUTO gives auto, BOTH gives scroll, HIDE
		// gives hidden, and NONE adds no overflow declaration.
		if (pScrollingMode == ScrollingMode.AUTO) {
			String overflowValue = "auto";
			styleCollector.append("overflow:").append(overflowValue).append(";");
		}
		if (pScrollingMode == ScrollingMode.BOTH) {
			String overflowValue = "scroll";
			styleCollector.append("overflow:").append(overflowValue).append(";");
		}
		if (pScrollingMode == ScrollingMode.HIDE) {
			String overflowValue = "hidden";
			styleCollector.append("overflow:").append(overflowValue).append(";");
		}
		if (styleCollector.length() != 0)
			TagRenderer.writeAttribute(
				out,
				"style",
				styleCollector.toString(),
				encode);
		TagRenderer.writeTagRightChar(out);
		// With scrolling, the content is wrapped in an absolutely positioned inner div inside the
		// relatively positioned body div.
		if (pScrollingMode != ScrollingMode.NONE) {
			TagRenderer.writeBeginTag(out, "div");
			TagRenderer.writeAttribute(
				out,
				"style",
				"position:absolute;",
				encode);
			// With padding, a space and a class pairing the design's padding class with "urScrl"
			// are written on the inner div; a null or other design falls back to "urTrcBodyHdr
			// urScrl".
			if (pHasContentPadding) {
				out.write(String.valueOf(" "));
				sbTmp = new StringBuffer();
				if (pDesign == TrayDesign.TRANSPARENT) {
					sbTmp.append("urTrcBodyHdrPd urScrl");
				} else if (pDesign == TrayDesign.PLAIN) {
					sbTmp.append("urTrcBodyBoxPd urScrl");
				} else if (pDesign == TrayDesign.FILL) {
					sbTmp.append("urTrcBodyFrmPd urScrl");
				} else {
					sbTmp.append("urTrcBodyHdr urScrl");
				}
				TagRenderer.writeAttribute(out, "class", sbTmp, encode);
			}
			TagRenderer.writeTagRightChar(out);
			// Content is rendered only when pContent is non-null; its getHtmlBControl result is
			// cast to Container, so any other type throws a ClassCastException.
			if (pContent != null) {
				RenderUtil.renderContainerContent(
					(Container) pContent.getHtmlBControl(),
					pContext);
			}
			TagRenderer.writeEndTag(out, "div");
		} else {
			if (pContent != null) {
				RenderUtil.renderContainerContent(
					(Container) pContent.getHtmlBControl(),
					pContext);
			}
		}
		// Closes the body area div and the content cell; the right spacer and right edge cells of
		// the content row follow.
		TagRenderer.writeEndTag(out, "div");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcVertMidRghtTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcVertMidRghtPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcVertMidRghtFll");
		} else {
			sbTmp.append("urTrcSpcVertMidRghtTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String contentRightSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", contentRightSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcBdyRightTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcBdyRightPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcBdyRightFll");
		} else {
			sbTmp.append("urTrcBdyRightTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String bodyRightSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", bodyRightSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeEndTag(out, "tr");
		TagRenderer.writeEndTag(out, "tbody");
		// The footer tbody opens with a spacer row whose row class and first cell class are fixed
		// for every design.
		TagRenderer.writeBeginTag(out, "tbody");
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "tr");
		TagRenderer.writeAttribute(
			out,
			"class",
			"urTrcSpcRowContFtHdr",
			encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "td");
		TagRenderer.writeAttribute(
			out,
			"class",
			"urTrcSpcHorLftHdr",
			encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String footerSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", footerSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcHorLftMidTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcHorLftMidPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcHorLftMidFll");
		} else {
			sbTmp.append("urTrcSpcHorLftMidTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String footerLeftMidSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", footerLeftMidSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcHorMidTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcHorMidPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcHorMidFll");
		} else {
			sbTmp.append("urTrcSpcHorMidTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String footerMidSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", footerMidSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcHorMidRghtTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcHorMidRghtPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcHorMidRghtFll");
		} else {
			sbTmp.append("urTrcSpcHorMidRghtTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String footerMidRightSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", footerMidRightSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcHorRghtTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcHorRghtPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcHorRghtFll");
		} else {
			sbTmp.append("urTrcSpcHorRghtTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String footerRightSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", footerRightSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeEndTag(out, "tr");
		// Footer row: notch, left spacer, a cell holding its own 100%-wide table, then two
		// right-hand cells.
		TagRenderer.writeBeginTag(out, "tr");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcFtTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcFtPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcFtFll");
		} else {
			sbTmp.append("urTrcFtTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcFtNotchTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcFtNotchPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcFtNotchFll");
		} else {
			sbTmp.append("urTrcFtNotchTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String footerNotchSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", footerNotchSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcVertLftMidTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcVertLftMidPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcVertLftMidFll");
		} else {
			sbTmp.append("urTrcSpcVertLftMidTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String footerVertLeftSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(
			out,
			"src",
			footerVertLeftSpaceGif,
			encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		TagRenderer.writeTagRightChar(out);
		// The inner footer table holds a background cell and a 1-wide cell whose spacer image
		// carries the design's brand class.
		TagRenderer.writeBeginTag(out, "table");
		TagRenderer.writeAttribute(out, "border", "0", encode);
		TagRenderer.writeAttribute(out, "cellpadding", "0", encode);
		TagRenderer.writeAttribute(out, "cellspacing", "0", encode);
		TagRenderer.writeAttribute(out, "width", "100%", encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "tbody");
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "tr");
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcFtBgCTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcFtBgCPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcFtBgCFll");
		} else {
			sbTmp.append("urTrcFtBgCTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String footerBgSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", footerBgSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcFtBrandTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcFtBrandPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcFtBrandFll");
		} else {
			sbTmp.append("urTrcFtBrandTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		String footerBrandSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", footerBrandSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeEndTag(out, "tr");
		TagRenderer.writeEndTag(out, "tbody");
		TagRenderer.writeEndTag(out, "table");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcSpcVertMidRghtTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcSpcVertMidRghtPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcSpcVertMidRghtFll");
		} else {
			sbTmp.append("urTrcSpcVertMidRghtTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String footerVertRightSpaceGif = ((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(out, "src", footerVertRightSpaceGif, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeBeginTag(out, "td");
		sbTmp = new StringBuffer();
		if (pDesign == TrayDesign.TRANSPARENT) {
			sbTmp.append("urTrcFtRightTrn");
		} else if (pDesign == TrayDesign.PLAIN) {
			sbTmp.append("urTrcFtRightPln");
		} else if (pDesign == TrayDesign.FILL) {
			sbTmp.append("urTrcFtRightFll");
		} else {
			sbTmp.append("urTrcFtRightTrn");
		}
		TagRenderer.writeAttribute(out, "class", sbTmp, encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeBeginTag(out, "img");
		TagRenderer.writeAttribute(out, "width", "1", encode);
		String footerRightEdgeSpaceGif =
			((ISystem) pContext).getSpaceGif();
		TagRenderer.writeAttribute(
			out,
			"src",
			footerRightEdgeSpaceGif,
			encode);
		TagRenderer.writeTagRightChar(out);
		TagRenderer.writeEndTag(out, "img");
		TagRenderer.writeEndTag(out, "td");
		TagRenderer.writeEndTag(out, "tr");
		TagRenderer.writeEndTag(out, "tbody");
		TagRenderer.writeEndTag(out, "table");
		// After the outer table is closed, the TRAYCREATE handler is written inside a deferred
		// script element whenever it is non-null and non-empty, whatever the collapsed flag and
		// scrolling mode; when it is empty no script is written.
		if (!pCollapsed) {
			if (pScrollingMode == ScrollingMode.NONE) {
				String eventHandler =
					pControl.getJSEventFunction(ClientEvent.TRAYCREATE, pContext);
				if (eventHandler != null && eventHandler.length() > 0) {
					TagRenderer.writeTag(out, "script defer");
					pContext.write(eventHandler);
					TagRenderer.writeEndTag(out, "script");
				}
			} else {
				String eventHandler =
					pControl.getJSEventFunction(ClientEvent.TRAYCREATE, pContext);
				if (eventHandler != null && eventHandler.length() > 0) {
					TagRenderer.writeTag(out, "script defer");
					pContext.write(eventHandler);
					TagRenderer.writeEndTag(out, "script");
				}
			}
		} else {
			if (pScrollingMode == ScrollingMode.NONE) {
				String eventHandler =
					pControl.getJSEventFunction(ClientEvent.TRAYCREATE, pContext);
				if (eventHandler != null && eventHandler.length() > 0) {
					TagRenderer.writeTag(out, "script defer");
					pContext.write(eventHandler);
					TagRenderer.writeEndTag(out, "script");
				}
			} else {
				String eventHandler =
					pControl.getJSEventFunction(ClientEvent.TRAYCREATE, pContext);
				if (eventHandler != null && eventHandler.length() > 0) {
					TagRenderer.writeTag(out, "script defer");
					pContext.write(eventHandler);
					TagRenderer.writeEndTag(out, "script");
				}
			}
		}
		return;
	}
}
