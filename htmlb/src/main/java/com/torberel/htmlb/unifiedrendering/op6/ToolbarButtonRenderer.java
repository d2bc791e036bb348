/*
 * Renders a toolbar button as nested HTML written to the page context's writer. render wraps the
 * component in a ToolbarButton and registers the "ur_tbar" stylesheet. It replaces null string
 * properties with "", because the fragment method tests them against "" and calls pText.equals.
 * renderToolbarButtonFragment writes an outer span carrying the show and collapse state. Inside it
 * writes either a disabled span or a clickable anchor, then an optional popup-menu section. The
 * label text goes through renderUrBaseTextDirTagFragment, which adds a dir wrapper only when the
 * forced direction disagrees with the page.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarButton;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

public class ToolbarButtonRenderer extends defaultJavaScriptRenderer {

	/** 
	 * Wraps the given component in a toolbar button control and renders it.
	 * 
	 * @param component The component containing the control to be rendered
	 * @param manager The page context
	 */
	public void render(Component component, IPageContext manager) {
		// The control wrapper is the single source of every property read below; the fragment
		// method itself never touches the component.
		IToolbarButton pControl = new ToolbarButton(component, manager);

		manager.registerStylesheet("ur_tbar");

		// Get properties of control
		String tmpId = pControl.getId();
		if (tmpId == null) {
			tmpId = "";
		}
		String tmpText = pControl.getText();
		if (tmpText == null) {
			tmpText = "";
		}
		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null) {
			tmpWidth = "";
		}
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) {
			tmpTooltip = "";
		}
		String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
		if (tmpDisabledIconSrc == null) {
			tmpDisabledIconSrc = "";
		}
		String tmpUpIconSrc = pControl.getUpIconSrc();
		if (tmpUpIconSrc == null) {
			tmpUpIconSrc = "";
		}
		String tmpDownIconSrc = pControl.getDownIconSrc();
		if (tmpDownIconSrc == null) {
			tmpDownIconSrc = "";
		}
		String tmpPopupMenuId = pControl.getPopupMenuId();
		if (tmpPopupMenuId == null) {
			tmpPopupMenuId = "";
		}
		String tmpImageAlt = pControl.getImageAlt();
		if (tmpImageAlt == null) {
			tmpImageAlt = "";
		}

		// Render control
		renderToolbarButtonFragment(
			(IUIElement) pControl,
			manager,
			tmpId,
			tmpText,
			pControl.getDesign(),
			tmpWidth,
			tmpTooltip,
			pControl.getEnabled(),
			pControl.getHasButtonCaption(),
			pControl.getButtonCaption(),
			pControl.getTextDirection(),
			pControl.getVisibility(),
			pControl.getShowHelp(),
			pControl.getDown(),
			pControl.getHasIcon(),
			tmpDisabledIconSrc,
			tmpUpIconSrc,
			tmpDownIconSrc,
			pControl.getHasPopupMenu(),
			tmpPopupMenuId,
			pControl.getHasPopupMenuSection(),
			pControl.getImageFirst(),
			tmpImageAlt,
			pControl.getHasShowAlwaysState(),
			pControl.getShow());
	}

	/**
	 * Parameters pDown, pHasIcon, the three icon sources, pImageFirst, pImageAlt, pShowHelp,
	 * pHasButtonCaption, pButtonCaption and pDesign are accepted but not read by the body shown
	 * here.
	 */
	public void renderToolbarButtonFragment(
		IUIElement pControl,
		IPageContext manager,
		String pId,
		String pText,
		ButtonDesign pDesign,
		String pWidth,
		String pTooltip,
		boolean pEnabled,
		boolean pHasButtonCaption,
		ICaption pButtonCaption,
		ForcedTextDirection pTextDirection,
		Visibility pVisibility,
		boolean pShowHelp,
		boolean pDown,
		boolean pHasIcon,
		String pDisabledIconSrc,
		String pUpIconSrc,
		String pDownIconSrc,
		boolean pHasPopupMenu,
		String pPopupMenuId,
		boolean pHasPopupMenuSection,
		boolean pImageFirst,
		String pImageAlt,
		boolean pHasShowAlwaysState,
		boolean pShow) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		// BEGIN RENDER: ToolbarButton
		out.write("<span");
		TagRenderer.writeAttribute(out, "class", "urTbarItmBtn", false);
		// Styles for the outer span are gathered here and emitted as one style attribute, so
		// visibility and display rules from different branches end up together, e.g.
		// "visibility:hidden;display:none;".
		StringBuffer _style_collector = new StringBuffer();
		// BLANK hides the item with visibility:hidden, which keeps its layout space, unlike the
		// display:none used when pShow is false.
		if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK) {
			String visibilityValue = "hidden";
			_style_collector.append("visibility:").append(visibilityValue).append(";");
		}
		// The container id is the button id plus "-r", e.g. "save" gives "save-r"; it equals "-r"
		// only when pId is empty, and then no id is written.
		String containerId = new StringBuffer().append(pId).append("-r").toString();
		if (!"-r".equals(containerId)) {
			TagRenderer.writeAttribute(out, "id", containerId, false);
		}
		if (pShow) {
			String showValue = "true";
			TagRenderer.writeAttribute(out, "show", showValue, false);
		} else {
			String showValue = "false";
			TagRenderer.writeAttribute(out, "show", showValue, false);
			String displayValue = "none";
			_style_collector.append("display:").append(displayValue).append(";");
		}
		// cancollapse is the inverse of pHasShowAlwaysState: an item that must always show is
		// marked as not collapsible.
		if (pHasShowAlwaysState) {
			String collapseValue = "false";
			TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
		} else {
			String collapseValue = "true";
			TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
		}
		// The style attribute is omitted entirely when nothing was collected.
		if (_style_collector.length() > 0)
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');
		// The disabled and enabled branches are two separate ifs on the same flag, so exactly one
		// of them writes the inner element.
		if (!pEnabled) {
			{
				// BEGIN RENDER: ToolbarButtonStd - disabled
				{
					out.write("<span");
					// The collector is replaced so the outer span's visibility and display rules
					// do not leak into the inner element's style.
					_style_collector = new StringBuffer();
					// In 508 mode the disabled span gets tabindex and ti of 0.
					if (manager.getIs508()) {
						int tabIndexValue = 0;
						TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
						int tiValue = 0;
						TagRenderer.writeAttribute(out, "ti", tiValue, false);
					}
					StringBuffer classValue = new StringBuffer();
					classValue.append("urTbarBtnStdDsbl");
					TagRenderer.writeAttribute(out, "class", classValue, false);
					String idValue = pId;
					if (!"".equals(idValue)) {
						TagRenderer.writeAttribute(out, "id", idValue, false);
					}
					String ctValue = "TB";
					TagRenderer.writeAttribute(out, "ct", ctValue, false);
					String deviceValue = "O6";
					TagRenderer.writeAttribute(out, "device", deviceValue, true);
					String titleValue = pTooltip;
					if (!"".equals(titleValue)) {
						TagRenderer.writeAttribute(out, "title", titleValue, true);
					}
					// In 508 mode the tooltip is written a second time as tt, and only when it is
					// non-empty.
					if (manager.getIs508()) {
						String ttValue = pTooltip;
						if (!"".equals(ttValue)) {
							TagRenderer.writeAttribute(out, "tt", ttValue, true);
						}
					}
					// Width is applied to the inner element, not the outer container.
					String widthValue = pWidth;
					if (!"".equals(widthValue)) {
						_style_collector.append("width:").append(widthValue).append(";");
					}
					if (_style_collector.length() > 0)
						TagRenderer.writeAttribute(out, "style", _style_collector, false);
					out.write('>');
					//BEGIN RENDER: bButtonDisabled
					{
						out.write("<span");
						_style_collector = new StringBuffer();
						String whiteSpaceValue = "nowrap";
						_style_collector.append("white-space:").append(whiteSpaceValue).append(";");
						if (_style_collector.length() > 0)
							TagRenderer.writeAttribute(out, "style", _style_collector, false);
						out.write('>');
						{
							// Only the disabled branch prefixes a non-empty label with a
							// non-breaking space; an empty label gets no prefix.
							if (!pText.equals("")) {
								out.write("&nbsp;");
							}
						}
						renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
						// A popup menu without its own section gets an inline menu icon after the
						// text. With a section, the icon is written instead as a sibling after the
						// inner element, so each popup button gets exactly one of the two forms.
						if (pHasPopupMenu && !pHasPopupMenuSection) {
							out.write("&nbsp;");
							out.write("&nbsp;");
							//BEGIN RENDER: bDisabledInvisibleIcon
							{
								out.write("<img");
								TagRenderer.writeAttribute(out, "align", "baseline", false);
								// The image source is the page's space gif; the class chooses the
								// disabled or enabled menu icon styling.
								String spaceGifSrc = manager.getSpaceGif();
								TagRenderer.writeAttribute(out, "src", spaceGifSrc, true);
								String iconClass = "urTbarBtnMnuIcoDsbl";
								TagRenderer.writeAttribute(out, "class", iconClass, false);
								out.write('>');
							}
							//END RENDER: bDisabledInvisibleIcon
						}
						{
							out.write("</span>");
						}
					}
					//END RENDER: bButtonDisabled
					{
						out.write("</span>");
					}
				}
				// END RENDER: ToolbarButtonStd - disabled
			}
			// BEGIN RENDER: Section
			if (pHasPopupMenu && pHasPopupMenuSection) {
				out.write("<span");
				String sectionClass = "urTbarBtnMnuSectionDsbl";
				TagRenderer.writeAttribute(out, "class", sectionClass, false);
				out.write('>');
				//BEGIN RENDER: SectionDisabled
				{
					out.write("<img");
					TagRenderer.writeAttribute(out, "align", "baseline", false);
					String spaceGifSrc = manager.getSpaceGif();
					TagRenderer.writeAttribute(out, "src", spaceGifSrc, true);
					String iconClass = "urTbarBtnMnuIcoDsbl";
					TagRenderer.writeAttribute(out, "class", iconClass, false);
					out.write('>');
				}
				//END RENDER: SectionDisabled
				{
					out.write("</span>");
				}
			}
			// END RENDER: Section
		}
		if (pEnabled) {
			{
				// BEGIN RENDER: ToolbarButtonStd
				{
					out.write("<a");
					TagRenderer.writeAttribute(out, "href", "javascript:void(0);", true);
					_style_collector = new StringBuffer();
					// The click handler comes from the control for BUTTONCLICK; onclick is emitted
					// only when that string is non-empty.
					String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);
					// BEGIN RENDER: Button - JS - Start
					if (eventHandler != null && eventHandler.length() > 0) {
						// The onclick attribute goes through the page context's write method while
						// the surrounding attributes go through out, all inside the same open a
						// tag.
						manager.write(" onclick=\"");
						manager.write(eventHandler);
						manager.write("\" ");
					}
					// END RENDER: Button - JS - Start
					StringBuffer classValue = new StringBuffer();
					classValue.append("urTbarBtnStd");
					TagRenderer.writeAttribute(out, "class", classValue, false);
					String idValue = pId;
					if (!"".equals(idValue)) {
						TagRenderer.writeAttribute(out, "id", idValue, false);
					}
					String ctValue = "TB";
					TagRenderer.writeAttribute(out, "ct", ctValue, false);
					String deviceValue = "O6";
					TagRenderer.writeAttribute(out, "device", deviceValue, true);
					String titleValue = pTooltip;
					if (!"".equals(titleValue)) {
						TagRenderer.writeAttribute(out, "title", titleValue, true);
					}
					if (manager.getIs508()) {
						String ttValue = pTooltip;
						if (!"".equals(ttValue)) {
							TagRenderer.writeAttribute(out, "tt", ttValue, true);
						}
					}
					String widthValue = pWidth;
					if (!"".equals(widthValue)) {
						_style_collector.append("width:").append(widthValue).append(";");
					}
					if (_style_collector.length() > 0)
						TagRenderer.writeAttribute(out, "style", _style_collector, false);
					out.write('>');
					//BEGIN RENDER: bButton
					{
						out.write("<span");
						_style_collector = new StringBuffer();
						String whiteSpaceValue = "nowrap";
						_style_collector.append("white-space:").append(whiteSpaceValue).append(";");
						if (_style_collector.length() > 0)
							TagRenderer.writeAttribute(out, "style", _style_collector, false);
						out.write('>');
						//BEGIN RENDER: urBaseTextDir
						renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
						//END RENDER: urBaseTextDir
						if (pHasPopupMenu && !pHasPopupMenuSection) {
							out.write("&nbsp;");
							out.write("&nbsp;");
							//BEGIN RENDER: bInvisibleIcon
							{
								out.write("<img");
								TagRenderer.writeAttribute(out, "align", "baseline", false);
								String spaceGifSrc = manager.getSpaceGif();
								TagRenderer.writeAttribute(out, "src", spaceGifSrc, true);
								String iconClass = "urTbarBtnMnuIco";
								TagRenderer.writeAttribute(out, "class", iconClass, false);
								out.write('>');
							}
							//END RENDER: bInvisibleIcon
						}
						{
							out.write("</span>");
						}
					}
					//END RENDER: bButton
					{
						out.write("</a>");
					}
				}
				// END RENDER: ToolbarButtonStd
			}
			// BEGIN RENDER: Section
			if (pHasPopupMenu && pHasPopupMenuSection) {
				out.write("<span");
				String sectionClass = "urTbarBtnMnuSection";
				TagRenderer.writeAttribute(out, "class", sectionClass, false);
				out.write('>');
				//BEGIN RENDER: SectionEnabled
				{
					out.write("<img");
					TagRenderer.writeAttribute(out, "align", "baseline", false);
					String spaceGifSrc = manager.getSpaceGif();
					TagRenderer.writeAttribute(out, "src", spaceGifSrc, true);
					String iconClass = "urTbarBtnMnuIco";
					TagRenderer.writeAttribute(out, "class", iconClass, false);
					out.write('>');
				}
				//END RENDER: SectionEnabled
				{
					out.write("</span>");
				}
			}
			// END RENDER: Section
		}
		// END RENDER: ToolbarButton
		{
			// Closes the outer container span opened at the start, in both enabled and disabled
			// cases.
			out.write("</span>");
		}
	}

	/**
	 * Writes pText HTML-escaped. It adds a span with a dir attribute only when a non-inherited
	 * direction differs from the page. For example, forced LTR on an RTL page evaluates to false
	 * != true and gets wrapped, while forced RTL on an RTL page does not.
	 */
	public void renderUrBaseTextDirTagFragment(
		IUIElement pControl,
		IPageContext manager,
		ForcedTextDirection pTextDirection,
		String pText) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		//BEGIN RENDER: urBaseTextDir
		if (pTextDirection != ForcedTextDirection.INHERIT) {
			// Only wrap the text when its forced direction differs from the page direction
			if (pTextDirection == ForcedTextDirection.RTL != manager.getIsRTL()) {
				out.write("<span");
				ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
				if (_tmpForcedTextDirection != null) {
					// Ordinal 1 writes dir="rtl" and ordinal 0 writes dir="ltr"; any other ordinal
					// still opens the span but without a dir attribute.
					switch (_tmpForcedTextDirection.ordinalValue()) {
						case 1 :
							{
								String dirValue = "rtl";
								TagRenderer.writeAttribute(out, "dir", dirValue, false);
							}
							break;
						case 0 :
							{
								String dirValue = "ltr";
								TagRenderer.writeAttribute(out, "dir", dirValue, false);
							}
							break;
						default :
							break;
					}
				}
				out.write('>');
				out.write(encodeText(String.valueOf(pText)));
				out.write("</span>");
			} else {
				out.write(encodeText(String.valueOf(pText)));
			}
		} else {
			out.write(encodeText(String.valueOf(pText)));
		}
		//END RENDER: urBaseTextDir
	}

	/**
	 * Escapes the five HTML-significant characters so text is safe in element content and quoted
	 * attributes; for example, a<b becomes a&lt;b. A null argument throws, which is why callers
	 * pass String.valueOf.
	 */
	private static String encodeText(String text) {
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&' :
					sb.append("&amp;");
					break;
				case '<' :
					sb.append("&lt;");
					break;
				case '>' :
					sb.append("&gt;");
					break;
				case '"' :
					sb.append("&quot;");
					break;
				case '\'' :
					sb.append("&#39;");
					break;
				default :
					sb.append(c);
			}
		}
		return sb.toString();
	}
}
