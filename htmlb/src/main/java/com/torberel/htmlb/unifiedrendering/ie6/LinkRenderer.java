/*
 * Renders a link control as HTML anchor markup, writing straight to the page writer. render reads
 * every property from a Link built over the component and turns null strings into empty strings.
 * It then passes them to renderLinkFragment, which may wrap the anchor in a span before calling
 * renderLinkContentFragment. That method writes the anchor's attributes, event handlers and body.
 * The body is plain text, an icon-and-text caption (renderLinkCaptionFragment,
 * renderLinkIconFragment and renderUrBaseTextDirTagFragment), or the markup of a nested container.
 * All text inside elements goes through writeEncodedText.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;
import com.torberel.htmlb.unifiedrendering.controls.Link;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.LinkSize;
import com.torberel.htmlb.unifiedrendering.enums.LinkType;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class LinkRenderer extends defaultJavaScriptRenderer {
	/**
	 * Loaded once when the class is initialised and shared by every render call; each key is
	 * registered on the page document on every render.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("LINK");
	/**
	 * Entry point: every string property is normalised from null to "", so later code can test
	 * emptiness with equals("") without null checks. Caption getters are not normalised here.
	 */
	public void render(Component component, IPageContext manager) {
		ILink pControl = new Link(component, manager);
		IUIElement control = (IUIElement)pControl;
		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
		// The stylesheet and standard texts are registered before any markup is written.
		manager.registerStylesheet("ur_fc");
		String tmpId = pControl.getId();
		if (tmpId == null) {
			tmpId = "";
		}
		String tmpTarget = pControl.getTarget();
		if (tmpTarget == null) {
			tmpTarget = "";
		}
		String tmpReference = pControl.getReference();
		if (tmpReference == null) {
			tmpReference = "";
		}
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) {
			tmpTooltip = "";
		}
		String tmpText = pControl.getText();
		if (tmpText == null) {
			tmpText = "";
		}
		String tmpMimeType = pControl.getMimeType();
		if (tmpMimeType == null) {
			tmpMimeType = "";
		}
		String tmpLabelText = pControl.getLabelText();
		if (tmpLabelText == null) {
			tmpLabelText = "";
		}
		// Text link, caption and content are passed together; renderLinkContentFragment picks one
		// of them in that order.
		this.renderLinkFragment(control, manager, tmpId, pControl.getSize(), tmpTarget, tmpReference, tmpTooltip, pControl.getContent(), tmpText, pControl.getIsTextLink(), pControl.getLinkType(), tmpMimeType, pControl.getEnabled(), pControl.getHasReference(), pControl.getHasPopupMenu(), pControl.getHasLinkCaption(), pControl.getLinkCaption(), pControl.getWrapping(), pControl.getIsNested(), pControl.getTextDirection(), pControl.getVisibility(), tmpLabelText, pControl.getEmphasized());
	}

	/**
	 * When pIsNested is set, the anchor is wrapped in a span that carries its own class, optional
	 * hidden visibility and an id derived from pId; otherwise only the anchor is written.
	 */
	public void renderLinkFragment(IUIElement pControl, IPageContext manager, String pId, LinkSize pSize, String pTarget, String pReference, String pTooltip, IUIElement pContent, String pText, boolean pIsTextLink, LinkType pLinkType, String pMimeType, boolean pEnabled, boolean pHasReference, boolean pHasPopupMenu, boolean pHasLinkCaption, ICaption pLinkCaption, boolean pWrapping, boolean pIsNested, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pEmphasized) {
		PrintWriter out = (PrintWriter)manager.getWriter();
		if (pIsNested) {
			out.write("<span");
			TagRenderer.writeAttribute(out, "class", "urFontStd", false);			
			StringBuffer _style_collector = new StringBuffer();
			if (pVisibility == Visibility.BLANK) {
				String hidden = "hidden";
				_style_collector.append("visibility:");
				_style_collector.append(hidden);
				_style_collector.append(";");
			}
			// The span id is pId plus "-r", e.g. "lnk1" gives "lnk1-r". It equals "-r" only when
			// pId is empty, and then no id is written. A null pId passed by a direct caller would
			// append as "null", which render never does.
			String spanId = new StringBuffer().append(pId).append("-r").toString();
			if (!"-r".equals(spanId)) {
				TagRenderer.writeAttribute(out, "id", spanId, false);
			}
			if (_style_collector.length() > 0) {
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			}
			// write(int) emits a single character; it must follow the last attribute of the span's
			// start tag.
			out.write(62);
			this.renderLinkContentFragment(pControl, manager, pId, pSize, pTarget, pReference, pTooltip, pContent, pText, pIsTextLink, pLinkType, pMimeType, pEnabled, pHasReference, pHasPopupMenu, pHasLinkCaption, pLinkCaption, pWrapping, pIsNested, pTextDirection, pVisibility, pLabelText, pEmphasized);
			out.write("</span>");
		} else {
			this.renderLinkContentFragment(pControl, manager, pId, pSize, pTarget, pReference, pTooltip, pContent, pText, pIsTextLink, pLinkType, pMimeType, pEnabled, pHasReference, pHasPopupMenu, pHasLinkCaption, pLinkCaption, pWrapping, pIsNested, pTextDirection, pVisibility, pLabelText, pEmphasized);
		}
	}

	/**
	 * Writes the whole anchor element. Attributes come first, then the start tag is closed, then
	 * the body and the end tag. Attributes written after the closing character would land in the
	 * body, so any new attribute belongs before it. When pHasLinkCaption is set, pLinkCaption and
	 * its image source, text and tooltip must be non-null, because equals is called on them.
	 */
	public void renderLinkContentFragment(IUIElement pControl, IPageContext manager, String pId, LinkSize pSize, String pTarget, String pReference, String pTooltip, IUIElement pContent, String pText, boolean pIsTextLink, LinkType pLinkType, String pMimeType, boolean pEnabled, boolean pHasReference, boolean pHasPopupMenu, boolean pHasLinkCaption, ICaption pLinkCaption, boolean pWrapping, boolean pIsNested, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pEmphasized) {
		PrintWriter out = (PrintWriter)manager.getWriter();
		out.write("<a");
		// Collects inline style across several steps: hidden visibility here and nowrap further
		// down. Both can end up in one attribute, e.g. "visibility:hidden;white-space:nowrap;".
		StringBuffer _style_collector = new StringBuffer();
		if (pVisibility == Visibility.BLANK) {
			String hidden = "hidden";
			_style_collector.append("visibility:");
			_style_collector.append(hidden);
			_style_collector.append(";");
		}
		if (pEnabled) {
			StringBuffer classValue = new StringBuffer();
			classValue.append("urLnk");
			LinkType linkType = pLinkType;
			if (linkType != null) {
				// Enabled links get "urLnk" plus a suffix chosen by ordinal, e.g. ordinal 2 gives
				// "urLnkReport". Ordinal 0, other ordinals and a null type all leave plain
				// "urLnk".
				switch (linkType.ordinalValue()) {
				case 1: {
					classValue.append("Function");
					break;
				}
				case 2: {
					classValue.append("Report");
					break;
				}
				case 3: {
					classValue.append("Result");
					break;
				}
				case 4: {
					classValue.append("DragRelate");
					break;
				}
				}
			}
			TagRenderer.writeAttribute(out, "class", classValue, false);
		} else {
			String disabledClass = "urLnkDsbl";
			TagRenderer.writeAttribute(out, "class", disabledClass, false);
		}
		String id = pId;
		if (!"".equals(id)) {
			TagRenderer.writeAttribute(out, "id", id, false);
		}
		String type = pMimeType;
		if (!"".equals(type)) {
			TagRenderer.writeAttribute(out, "type", type, false);
		}
		String ct = "LN";
		TagRenderer.writeAttribute(out, "ct", ct, false);
		// The st value starts with "d" for a disabled link and gets "d0" when nothing visible will
		// be shown. That happens when the caption has neither image nor text, or when a text link
		// has empty text. A disabled empty text link therefore gets "dd0".
		StringBuffer state = new StringBuffer();
		if (!pEnabled) {
			state.append("d");
		}
		if (pHasLinkCaption) {
			// The empty branch is taken when the caption has an image or text; only the else
			// branch changes state.
			if (!pLinkCaption.getImageSrc().equals("") || !pLinkCaption.getText().equals("")) {
			} else {
				state.append("d0");
			}
		} else if (pIsTextLink && pText.equals("")) {
			state.append("d0");
		}
		TagRenderer.writeAttribute(out, "st", state, true);
		if (pHasPopupMenu) {
			String hasMenu = "true";
			TagRenderer.writeAttribute(out, "hasmenu", hasMenu, false);
		}
		// In 508 mode the link is always focusable with tabindex and ti 0, even when disabled, and
		// also carries lbl and t when they are non-empty.
		if (manager.getIs508()) {
			String label = pLabelText;
			if (!"".equals(label)) {
				TagRenderer.writeAttribute(out, "lbl", label, true);
			}
			String text = pText;
			if (!"".equals(text)) {
				TagRenderer.writeAttribute(out, "t", text, true);
			}
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int ti = 0;
			TagRenderer.writeAttribute(out, "ti", ti, false);
		} else {
			// Outside 508 mode the link leaves the tab order (-1) when disabled or when it shows
			// nothing, using the same emptiness rules as st; otherwise it gets 0.
			if (!pEnabled) {
				int tabIndex = -1;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int ti = -1;
				TagRenderer.writeAttribute(out, "ti", ti, false);
			} else if (pHasLinkCaption) {
				if (!pLinkCaption.getImageSrc().equals("") || !pLinkCaption.getText().equals("")) {
					int tabIndex = 0;
					TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
					int ti = 0;
					TagRenderer.writeAttribute(out, "ti", ti, false);
				} else {
					int tabIndex = -1;
					TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
					int ti = -1;
					TagRenderer.writeAttribute(out, "ti", ti, false);
				}
			} else if (pIsTextLink && pText.equals("")) {
				int tabIndex = -1;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int ti = -1;
				TagRenderer.writeAttribute(out, "ti", ti, false);
			} else {
				int tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int ti = 0;
				TagRenderer.writeAttribute(out, "ti", ti, false);
			}
		}
		// Combines the link tooltip with the caption tooltip for title and, in 508 mode, tt.
		if (pHasLinkCaption) {
			// If both tooltips are equal, or either is empty, the result is whichever is
			// non-empty, e.g. "" and "PDF" gives "PDF". Otherwise both are joined with " - ", e.g.
			// "Open" and "PDF" give "Open - PDF".
			if (pLinkCaption.getTooltip().equals("") || pTooltip.equals("") || pTooltip.equals(pLinkCaption.getTooltip())) {
				if (pTooltip.equals(pLinkCaption.getTooltip())) {
					String title = pTooltip;
					if (!"".equals(title)) {
						TagRenderer.writeAttribute(out, "title", title, true);
					}
					if (manager.getIs508()) {
						String tt = pTooltip;
						if (!"".equals(tt)) {
							TagRenderer.writeAttribute(out, "tt", tt, true);
						}
					}
				} else {
					// One side is empty on this branch, so plain concatenation yields just the
					// other tooltip.
					String title = new StringBuffer().append(pTooltip).append(pLinkCaption.getTooltip()).toString();
					if (!"".equals(title)) {
						TagRenderer.writeAttribute(out, "title", title, true);
					}
					if (manager.getIs508()) {
						String tt = new StringBuffer().append(pTooltip).append(pLinkCaption.getTooltip()).toString();
						if (!"".equals(tt)) {
							TagRenderer.writeAttribute(out, "tt", tt, true);
						}
					}
				}
			} else {
				String title = new StringBuffer().append(pTooltip).append(" - ").append(pLinkCaption.getTooltip()).toString();
				TagRenderer.writeAttribute(out, "title", title, true);
				if (manager.getIs508()) {
					String tt = new StringBuffer().append(pTooltip).append(" - ").append(pLinkCaption.getTooltip()).toString();
					TagRenderer.writeAttribute(out, "tt", tt, true);
				}
			}
		} else {
			String title = pTooltip;
			if (!"".equals(title)) {
				TagRenderer.writeAttribute(out, "title", title, true);
			}
			if (manager.getIs508()) {
				String tt = pTooltip;
				if (!"".equals(tt)) {
					TagRenderer.writeAttribute(out, "tt", tt, true);
				}
			}
		}
		// The keydown handler is written whether or not the link is enabled. Event handlers go
		// through manager.write rather than out, and they are only written when the handler string
		// is non-empty.
		String eventHandler = pControl.getJSEventFunction(ClientEvent.LINKKEYDOWN, manager);
		if (eventHandler != null && eventHandler.length() > 0) {
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		}
		// An enabled link with a reference gets its href, if non-empty, and a target unless the
		// target is exactly "_self". render turns a null target into "", which is not "_self", so
		// it is passed on.
		if (pEnabled) {
			if (pHasReference) {
				String href = pReference;
				if (!"".equals(href)) {
					TagRenderer.writeAttribute(out, "href", href, true);
				}
				String target = pTarget;
				if (!"_self".equals(target)) {
					TagRenderer.writeAttribute(out, "target", target, true);
				}
				eventHandler = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager);
				if (eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onclick=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				eventHandler = pControl.getJSEventFunction(ClientEvent.LINKDBLCLICK, manager);
				if (eventHandler != null && eventHandler.length() > 0) {
					manager.write(" ondblclick=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			} else {
				// Without a reference the href is a no-op script URL, so the anchor stays a link
				// while clicks are handled only by the onclick handler.
				String href = "javascript:void(0);";
				TagRenderer.writeAttribute(out, "href", href, true);
				eventHandler = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager);
				if (eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onclick=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				eventHandler = pControl.getJSEventFunction(ClientEvent.LINKDBLCLICK, manager);
				if (eventHandler != null && eventHandler.length() > 0) {
					manager.write(" ondblclick=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
			}
			// Mouseover and context menu handlers are written for every enabled link, with or
			// without a reference.
			eventHandler = pControl.getJSEventFunction(ClientEvent.LINKMOUSEOVER, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onmouseover=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
			eventHandler = pControl.getJSEventFunction(ClientEvent.LINKRIGHTCLICK, manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" oncontextmenu=\"");
				manager.write(eventHandler);
				manager.write("\" ");
			}
		} else {
			// A disabled link gets the no-op href and no click, double-click, mouseover or context
			// menu handlers.
			String href = "javascript:void(0);";
			TagRenderer.writeAttribute(out, "href", href, true);
		}
		if (!pWrapping) {
			String whiteSpace = "nowrap";
			_style_collector.append("white-space:");
			_style_collector.append(whiteSpace);
			_style_collector.append(";");
		}
		// The style attribute is written only when some rule was collected.
		if (_style_collector.length() > 0) {
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		}
		out.write(62);
		// The body is chosen in priority order: text link first, then caption, then the container
		// content. If none applies, the anchor is written empty.
		if (pIsTextLink) {
			out.write("<span");
			// A fresh collector is used for the inner span, so visibility and nowrap stay on the
			// anchor. An empty text gets margin 0 here.
			_style_collector = new StringBuffer();
			if (pText.equals("")) {
				String margin = "0px";
				_style_collector.append("margin:");
				_style_collector.append(margin);
				_style_collector.append(";");
			}
			ForcedTextDirection textDirection = pTextDirection;
			if (textDirection != null) {
				// dir is written only when the forced direction differs from the page direction.
				// Ordinal 0 writes ltr on an RTL page, and ordinal 1 writes rtl on a non-RTL page.
				// Ordinal 2 and null write nothing.
				switch (textDirection.ordinalValue()) {
				case 0: {
					if (manager.getIsRTL()) {
						String dir = "ltr";
						TagRenderer.writeAttribute(out, "dir", dir, false);
					}
					break;
				}
				case 1: {
					if (!manager.getIsRTL()) {
						String dir = "rtl";
						TagRenderer.writeAttribute(out, "dir", dir, false);
					}
					break;
				}
				case 2: {
					break;
				}
				}
			}
			if (pEmphasized) {
				String textClass = "urTxtEmph";
				TagRenderer.writeAttribute(out, "class", textClass, false);
			} else {
				String textClass = "urTxtStd";
				TagRenderer.writeAttribute(out, "class", textClass, false);
			}
			if (_style_collector.length() > 0) {
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			}
			out.write(62);
			writeEncodedText(out, String.valueOf(pText));
			out.write("</span>");
		} else if (pHasLinkCaption) {
			this.renderLinkCaptionFragment(pControl, manager, pEmphasized, pLinkCaption.getImageSrc(), pLinkCaption.getImageFirst(), pLinkCaption.getImageWidth(), pLinkCaption.getImageHeight(), pLinkCaption.getImageAlt(), pLinkCaption.getText(), pLinkCaption.getTextDirection());
		} else if (pContent != null) {
			// The content element's control is cast to Container, so any other control type throws
			// ClassCastException here.
			RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
		}
		out.write("</a>");
	}

	/**
	 * Writes the caption as a span holding an icon and text. pImageFirst sets their order, and
	 * &nbsp; separates them only when both are present. With neither present the span gets margin
	 * 0, matching the d0 state written on the anchor.
	 */
	public void renderLinkCaptionFragment(IUIElement pControl, IPageContext manager, boolean pEmphasized, String pImageSrc, boolean pImageFirst, String pImageWidth, String pImageHeight, String pImageAlt, String pText, ForcedTextDirection pTextDirection) {
		PrintWriter out = (PrintWriter)manager.getWriter();
		out.write("<span");
		StringBuffer _style_collector = new StringBuffer();
		if (pEmphasized) {
			String textClass = "urTxtEmph";
			TagRenderer.writeAttribute(out, "class", textClass, false);
		} else {
			String textClass = "urTxtStd";
			TagRenderer.writeAttribute(out, "class", textClass, false);
		}
		if (pImageSrc.equals("") && pText.equals("")) {
			String margin = "0px";
			_style_collector.append("margin:");
			_style_collector.append(margin);
			_style_collector.append(";");
		}
		if (_style_collector.length() > 0) {
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		}
		out.write(62);
		if (pImageFirst) {
			if (!pImageSrc.equals("")) {
				this.renderLinkIconFragment(pControl, manager, pText, pImageFirst, pImageSrc, pImageAlt, pImageWidth, pImageHeight);
			}
			if (!pImageSrc.equals("") && !pText.equals("")) {
				out.write("&nbsp;");
			}
			this.renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
		} else {
			this.renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
			if (!pImageSrc.equals("") && !pText.equals("")) {
				out.write("&nbsp;");
			}
			if (!pImageSrc.equals("")) {
				this.renderLinkIconFragment(pControl, manager, pText, pImageFirst, pImageSrc, pImageAlt, pImageWidth, pImageHeight);
			}
		}
		out.write("</span>");
	}

	/**
	 * The image source is always written; alt, width and height are written only when non-empty.
	 * When the caption has no text, a wbr element follows the image.
	 */
	public void renderLinkIconFragment(IUIElement pControl, IPageContext manager, String pText, boolean pImageFirst, String pImageSrc, String pImageAlt, String pImageWidth, String pImageHeight) {
		PrintWriter out = (PrintWriter)manager.getWriter();
		out.write("<img");
		TagRenderer.writeAttribute(out, "border", "0", false);
		String align = "absmiddle";
		TagRenderer.writeAttribute(out, "align", align, false);
		String src = pImageSrc;
		TagRenderer.writeAttribute(out, "src", src, true);
		String alt = pImageAlt;
		if (!"".equals(alt)) {
			TagRenderer.writeAttribute(out, "alt", alt, true);
		}
		String width = pImageWidth;
		if (!"".equals(width)) {
			TagRenderer.writeAttribute(out, "width", width, false);
		}
		String height = pImageHeight;
		if (!"".equals(height)) {
			TagRenderer.writeAttribute(out, "height", height, false);
		}
		String ondrag = "return false";
		TagRenderer.writeAttribute(out, "ondrag", ondrag, true);
		out.write(62);
		if (pText.equals("")) {
			out.write("<wbr");
			out.write(62);
		}
	}

	/**
	 * Wraps the text in a span only when a forced direction differs from the page direction. The
	 * condition parses as (pTextDirection == RTL) != isRTL, so forced RTL on a non-RTL page gives
	 * rtl and forced LTR on an RTL page gives ltr. INHERIT, or a direction that matches the page,
	 * writes the encoded text alone.
	 */
	public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
		PrintWriter out = (PrintWriter)manager.getWriter();
		if (pTextDirection != ForcedTextDirection.INHERIT && pTextDirection == ForcedTextDirection.RTL != manager.getIsRTL()) {
			out.write("<span");
			ForcedTextDirection textDirection = pTextDirection;
			if (textDirection != null) {
				switch (textDirection.ordinalValue()) {
				case 0: {
					String dir = "ltr";
					TagRenderer.writeAttribute(out, "dir", dir, false);
					break;
				}
				case 1: {
					String dir = "rtl";
					TagRenderer.writeAttribute(out, "dir", dir, false);
					break;
				}
				case 2: {
					break;
				}
				}
			}
			out.write(62);
			writeEncodedText(out, String.valueOf(pText));
			out.write("</span>");
		} else {
			writeEncodedText(out, String.valueOf(pText));
		}
	}

	/**
	 * Escapes the five characters that matter in HTML text and attributes, e.g. "a<b" becomes
	 * "a&lt;b". All other characters are written unchanged. An empty string writes nothing.
	 */
	private static void writeEncodedText(PrintWriter out, String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': out.write("&amp;"); break;
			case '<': out.write("&lt;"); break;
			case '>': out.write("&gt;"); break;
			case '"': out.write("&quot;"); break;
			case '\'': out.write("&#39;"); break;
			default: out.write(c);
			}
		}
	}
}
