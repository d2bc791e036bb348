/*
 * Renders a link control as anchor markup by writing HTML straight to the page context's writer.
 * render wraps the component in a Link, registers its standard texts and the ur_fc stylesheet,
 * turns null strings into empty ones, and passes every value to renderLinkFragment. That method
 * adds an outer span for nested links and calls renderLinkContentFragment.
 * renderLinkContentFragment writes the anchor's attributes and handlers, then either a text span,
 * a caption (via renderLinkCaptionFragment, renderLinkIconFragment and
 * renderUrBaseTextDirTagFragment) or the container content. Each fragment writes as it goes, so
 * call order fixes markup order.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
	 * Standard text keys for the LINK control, fetched once when the class loads and shared by
	 * every instance; render registers each one with the document on every call.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("LINK");

	public LinkRenderer()
	{
	}

	/**
	 * Collects the control's data and renders it. Every string property is turned from null into
	 * an empty string first, because the fragment methods call equals("") and other methods on
	 * these strings, where a null would throw; the empty string is also what they treat as "not
	 * set".
	 */
	public void render(Component component, IPageContext manager)
	{
		// get control data
		ILink pControl = new Link(component, manager);
		// The keys are registered again for each link rendered, before any markup is written.
		for (int x = 0; x < textKeys.size(); x++)
		{
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}
		manager.registerStylesheet("ur_fc");
		String tmpId = pControl.getId();
		if (tmpId == null)
		{
			tmpId = "";
		}
		String tmpTarget = pControl.getTarget();
		if (tmpTarget == null)
		{
			tmpTarget = "";
		}
		String tmpReference = pControl.getReference();
		if (tmpReference == null)
		{
			tmpReference = "";
		}
		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null)
		{
			tmpTooltip = "";
		}
		String tmpText = pControl.getText();
		if (tmpText == null)
		{
			tmpText = "";
		}
		String tmpMimeType = pControl.getMimeType();
		if (tmpMimeType == null)
		{
			tmpMimeType = "";
		}
		String tmpLabelText = pControl.getLabelText();
		if (tmpLabelText == null)
		{
			tmpLabelText = "";
		}
		// The argument order must match renderLinkFragment's parameters exactly: several
		// neighbours share a type, such as the booleans for enabled, reference, popup menu and
		// caption, so a swap would still compile but render the wrong markup.
		renderLinkFragment((IUIElement) pControl, manager, tmpId, pControl.getSize(), tmpTarget, tmpReference,
						tmpTooltip, pControl.getContent(), tmpText, pControl.getIsTextLink(),
						pControl.getLinkType(), tmpMimeType, pControl.getEnabled(),
						pControl.getHasReference(), pControl.getHasPopupMenu(), pControl
										.getHasLinkCaption(), pControl.getLinkCaption(), pControl
										.getWrapping(), pControl.getIsNested(), pControl
										.getTextDirection(), pControl.getVisibility(), tmpLabelText, pControl.getEmphasized());
						
	}

	// UrLink renderLinkFragment
	public void renderLinkFragment(IUIElement pControl, IPageContext manager, String pId,
					LinkSize pSize, String pTarget, String pReference, String pTooltip,
					IUIElement pContent, String pText, boolean pIsTextLink,
					LinkType pLinkType, String pMimeType, boolean pEnabled,
					boolean pHasReference, boolean pHasPopupMenu, boolean pHasLinkCaption,
					ICaption pLinkCaption, boolean pWrapping, boolean pIsNested,
					ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pEmphasized)
	{
		// Nested links get an outer span with the standard font class around the anchor; others
		// get the anchor alone. The cast requires the page context's writer to be a PrintWriter.
		PrintWriter out = (PrintWriter) manager.getWriter();
		if (pIsNested)
		{
			// visibility = visible/blank
			out.write("<span");
			TagRenderer.writeAttribute(out, "class", "urFontStd", false);
			StringBuffer styleBuffer = new StringBuffer();
			// A BLANK visibility hides the wrapper with visibility:hidden, which keeps its layout
			// space; the anchor inside applies the same rule again.
			if (pVisibility == Visibility.BLANK)
			{
				String hiddenValue = "hidden";
				styleBuffer.append("visibility:");
				styleBuffer.append(hiddenValue);
				styleBuffer.append(";");
			}
			// The wrapper id is the link id plus "-r", so "lnk1" gives "lnk1-r". An empty id
			// yields exactly "-r", and the next test then writes no id attribute.
			String idValue = new StringBuffer().append(pId).append("-r").toString();
			if (!"-r".equals(idValue))
			{
				TagRenderer.writeAttribute(out, "id", idValue, false);
			}
			if (styleBuffer.length() > 0)
			{
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			}
			out.write('>');

			// generate output for link content
			renderLinkContentFragment(pControl, manager, pId, pSize, pTarget, pReference, pTooltip,
							pContent, pText, pIsTextLink, pLinkType, pMimeType, pEnabled,
							pHasReference, pHasPopupMenu, pHasLinkCaption, pLinkCaption,
							pWrapping, pIsNested, pTextDirection, pVisibility, pLabelText, pEmphasized);

			out.write("</span>");
		}
		else
		{
			// generate output for link content
			renderLinkContentFragment(pControl, manager, pId, pSize, pTarget, pReference, pTooltip,
							pContent, pText, pIsTextLink, pLinkType, pMimeType, pEnabled,
							pHasReference, pHasPopupMenu, pHasLinkCaption, pLinkCaption,
							pWrapping, pIsNested, pTextDirection, pVisibility, pLabelText, pEmphasized);

		}
	}

	// UrLink renderLinkFragment

	// UrLink renderLinkContent fragment
	public void renderLinkContentFragment(IUIElement pControl, IPageContext manager, String pId,
					LinkSize pSize, String pTarget, String pReference, String pTooltip,
					IUIElement pContent, String pText, boolean pIsTextLink,
					LinkType pLinkType, String pMimeType, boolean pEnabled,
					boolean pHasReference, boolean pHasPopupMenu, boolean pHasLinkCaption,
					ICaption pLinkCaption, boolean pWrapping, boolean pIsNested,
					ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pEmphasized)
	{
		// Attributes go out in a fixed order: class, id, type, ct, st, hasmenu, tab attributes,
		// title, handlers, href and target, and style last. The style buffer starts here but is
		// written only after the handlers, because the nowrap rule is appended later.
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<a");
		StringBuffer styleBuffer = new StringBuffer();
		if (pVisibility == Visibility.BLANK)
		{
			String hiddenValue = "hidden";
			styleBuffer.append("visibility:");
			styleBuffer.append(hiddenValue);
			styleBuffer.append(";");
		}
		// Enabled links get "urLnk" plus a suffix picked by the link type's ordinal, so ordinal 2
		// gives "urLnkReport". Ordinals outside 1 to 4, or a null type, leave plain "urLnk";
		// disabled links always get "urLnkDsbl".
		if (pEnabled)
		{
			// set class
			StringBuffer classValue = new StringBuffer();
			classValue.append("urLnk");
			// linkType ?
			LinkType linkType = pLinkType;
			if (linkType != null)
			{
				switch (linkType.ordinalValue())
				{
					case 1:
						classValue.append("Function");
						break;
					case 2:
						classValue.append("Report");
						break;
					case 3:
						classValue.append("Result");
						break;
					case 4:
						classValue.append("DragRelate");
						break;
				}
			}
			TagRenderer.writeAttribute(out, "class", classValue, false);
		}
		else
		{
			String disabledClassValue = "urLnkDsbl";
			TagRenderer.writeAttribute(out, "class", disabledClassValue, false);
		}
		String idValue = pId;
		if (!"".equals(idValue))
		{
			TagRenderer.writeAttribute(out, "id", idValue, false);
		}
		String mimeTypeValue = pMimeType;
		if (!"".equals(mimeTypeValue))
		{
			TagRenderer.writeAttribute(out, "type", mimeTypeValue, false);
		}
		String ctValue = "LN";
		TagRenderer.writeAttribute(out, "ct", ctValue, false);
		// The st value is built from flags: "d" for a disabled link, then "d0" when nothing
		// visible is shown, meaning a caption with no image and no text, or a text link with empty
		// text. A disabled text link with empty text gets "dd0"; an enabled link with text gets an
		// empty value.
		StringBuffer stateBuffer = new StringBuffer();
		if (!pEnabled)
		{
			stateBuffer.append("d");
		}

		// When pHasLinkCaption is true, pLinkCaption and its image source, text and tooltip must
		// be non-null, since they are dereferenced here and below without checks.
		if (pHasLinkCaption)
		{
			if (pLinkCaption.getImageSrc().equals("") && pLinkCaption.getText().equals(""))
			{
				stateBuffer.append("d0");
			}
		}
		else if (pIsTextLink && pText.equals(""))
		{
			stateBuffer.append("d0");
		}

		TagRenderer.writeAttribute(out, "st", stateBuffer, true);

		if (pHasPopupMenu)
		{
			String hasMenuValue = "true";
			TagRenderer.writeAttribute(out, "hasmenu", hasMenuValue, false);
		}
		// When getIs508 is true, the link is always focusable (0) and carries its label and text
		// as lbl and t. Otherwise a disabled link, an empty caption or a text link with empty text
		// gets -1, and any other link gets 0. Each branch writes tabindex and ti with the same
		// number.
		if (manager.getIs508())
		{
			String labelValue = pLabelText;
			if (!"".equals(labelValue))
			{
				TagRenderer.writeAttribute(out, "lbl", labelValue, true);
			}
			String textValue = pText;
			if (!"".equals(textValue))
			{
				TagRenderer.writeAttribute(out, "t", textValue, true);
			}
			int tabIndexValue = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
			int tiValue = 0;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);
		}
		else if (!pEnabled)
		{
			int tabIndexValue = -1;
			TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
			int tiValue = -1;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);
		}
		else if (pHasLinkCaption)
		{
			// If pLinkCaption has no text and no image, the link is taken out of the tab order
			if (pLinkCaption.getImageSrc().equals("") && pLinkCaption.getText().equals(""))
			{
				int tabIndexValue = -1;
				TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
				int tiValue = -1;
				TagRenderer.writeAttribute(out, "ti", tiValue, false);
			}
			else
			{
				int tabIndexValue = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
				int tiValue = 0;
				TagRenderer.writeAttribute(out, "ti", tiValue, false);
			}
		}
		else if (pIsTextLink && pText.equals(""))
		{
			int tabIndexValue = -1;
			TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
			int tiValue = -1;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);
		}
		else
		{
			int tabIndexValue = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
			int tiValue = 0;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);
		}
		// With a caption, equal tooltips are written once. If exactly one is empty, plain
		// concatenation yields the other, so "" and "Open" give "Open". Two different non-empty
		// tooltips are joined with " - ", so "Save" and "Ctrl+S" give "Save - Ctrl+S". The tt copy
		// follows the same rule only when getIs508 is true.
		if (pHasLinkCaption)
		{
			if (pLinkCaption.getTooltip().equals("") || pTooltip.equals("")
							|| pTooltip.equals(pLinkCaption.getTooltip()))
			{
				if (pTooltip.equals(pLinkCaption.getTooltip()))
				{
					String titleValue = pTooltip;
					if (!"".equals(titleValue))
					{
						TagRenderer.writeAttribute(out, "title", titleValue, true);
					}
					if (manager.getIs508())
					{
						String ttValue = pTooltip;
						if (!"".equals(ttValue))
						{
							TagRenderer.writeAttribute(out, "tt", ttValue, true);
						}
					}
				}
				else
				{
					String titleValue = new StringBuffer().append(pTooltip).append(
									pLinkCaption.getTooltip()).toString();
					if (!"".equals(titleValue))
					{
						TagRenderer.writeAttribute(out, "title", titleValue, true);
					}
					if (manager.getIs508())
					{
						String ttValue = new StringBuffer().append(pTooltip).append(
										pLinkCaption.getTooltip()).toString();
						if (!"".equals(ttValue))
						{
							TagRenderer.writeAttribute(out, "tt", ttValue, true);
						}
					}
				}
			}
			else
			{
				String titleValue = new StringBuffer().append(pTooltip).append(" - ").append(
								pLinkCaption.getTooltip()).toString();
				TagRenderer.writeAttribute(out, "title", titleValue, true);
				if (manager.getIs508())
				{
					String ttValue = new StringBuffer().append(pTooltip).append(" - ").append(
									pLinkCaption.getTooltip()).toString();
					TagRenderer.writeAttribute(out, "tt", ttValue, true);
				}
			}
		}
		else
		{
			String titleValue = pTooltip;
			if (!"".equals(titleValue))
			{
				TagRenderer.writeAttribute(out, "title", titleValue, true);
			}
			if (manager.getIs508())
			{
				String ttValue = pTooltip;
				if (!"".equals(ttValue))
				{
					TagRenderer.writeAttribute(out, "tt", ttValue, true);
				}
			}
		}
		// Handler text comes from the element's getJSEventFunction and goes out through
		// manager.write as raw markup, not through writeAttribute. A handler attribute appears
		// only when that call returns a non-empty string, and the key-down handler is written for
		// enabled and disabled links alike.
		String keyDownHandler;
		keyDownHandler = pControl.getJSEventFunction(ClientEvent.LINKKEYDOWN, manager);
		if (null != keyDownHandler && keyDownHandler.length() > 0)
		{
			manager.write(" onkeydown=\"");
			manager.write(keyDownHandler);
			manager.write("\" ");
		}
		// Only enabled links get click, double-click, mouse-over and context-menu handlers. With a
		// reference, href is the reference (omitted when empty) and target is written unless it is
		// "_self". Without one, href is the no-op "javascript:void(0);", so the anchor keeps an
		// href while clicks are handled only by onclick.
		if (pEnabled)
		{
			if (pHasReference)
			{
				String hrefValue = pReference;
				if (!"".equals(hrefValue))
				{
					TagRenderer.writeAttribute(out, "href", hrefValue, true);
				}
				String targetValue = pTarget;
				if (!"_self".equals(targetValue))
				{
					TagRenderer.writeAttribute(out, "target", targetValue, true);
				}
				String clickHandler;
				clickHandler = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager);
				if (null != clickHandler && clickHandler.length() > 0)
				{
					manager.write(" onclick=\"");
					manager.write(clickHandler);
					manager.write("\" ");
				}
				String dblClickHandler;
				dblClickHandler = pControl.getJSEventFunction(ClientEvent.LINKDBLCLICK, manager);
				if (null != dblClickHandler && dblClickHandler.length() > 0)
				{
					manager.write(" ondblclick=\"");
					manager.write(dblClickHandler);
					manager.write("\" ");
				}
			}
			else
			{
				String hrefValue = "javascript:void(0);";
				TagRenderer.writeAttribute(out, "href", hrefValue, true);
				String clickHandler;
				clickHandler = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager);
				if (null != clickHandler && clickHandler.length() > 0)
				{
					manager.write(" onclick=\"");
					manager.write(clickHandler);
					manager.write("\" ");
				}
				String dblClickHandler;
				dblClickHandler = pControl.getJSEventFunction(ClientEvent.LINKDBLCLICK, manager);
				if (null != dblClickHandler && dblClickHandler.length() > 0)
				{
					manager.write(" ondblclick=\"");
					manager.write(dblClickHandler);
					manager.write("\" ");
				}
			}
			String mouseOverHandler;
			mouseOverHandler = pControl.getJSEventFunction(ClientEvent.LINKMOUSEOVER, manager);
			if (null != mouseOverHandler && mouseOverHandler.length() > 0)
			{
				manager.write(" onmouseover=\"");
				manager.write(mouseOverHandler);
				manager.write("\" ");
			}
			String contextMenuHandler;
			contextMenuHandler = pControl.getJSEventFunction(ClientEvent.LINKRIGHTCLICK, manager);
			if (null != contextMenuHandler && contextMenuHandler.length() > 0)
			{
				manager.write(" oncontextmenu=\"");
				manager.write(contextMenuHandler);
				manager.write("\" ");
			}
		}
		else
		{
			// Disabled links keep the no-op href but get none of the click or mouse handlers.
			String hrefValue = "javascript:void(0);";
			TagRenderer.writeAttribute(out, "href", hrefValue, true);
		}

		// Non-wrapping links add white-space:nowrap after any visibility rule, so a hidden
		// non-wrapping link gets "visibility:hidden;white-space:nowrap;". The style attribute is
		// written only when the buffer holds something.
		if (!pWrapping)
		{
			String nowrapValue = "nowrap";
			styleBuffer.append("white-space:");
			styleBuffer.append(nowrapValue);
			styleBuffer.append(";");
		}
		if (styleBuffer.length() > 0)
		{
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		}
		out.write('>');

		// Text links put their text in a span; other links get the caption or, without one, the
		// container content. With neither, the anchor is left empty.
		if (pIsTextLink)
		{
			out.write("<span");
			// A fresh buffer is needed because the anchor's style has already been written.
			styleBuffer = new StringBuffer();
			// no margin if there is no text
			if (pText.equals(""))
			{
				String marginValue = "0px";
				styleBuffer.append("margin:");
				styleBuffer.append(marginValue);
				styleBuffer.append(";");
			}
			// set textdirection (0 = ltr, 1 = rtl)
			ForcedTextDirection textDirection = pTextDirection;
			// A dir attribute is written only when the forced direction differs from the page's:
			// ordinal 0 on a right-to-left page gives dir="ltr", ordinal 1 on a left-to-right page
			// gives dir="rtl". Other ordinals or a null direction write nothing.
			if (textDirection != null)
			{
				switch (textDirection.ordinalValue())
				{
					case 0:
						if (manager.getIsRTL())
						{
							String dirValue = "ltr";
							TagRenderer.writeAttribute(out, "dir", dirValue, false);
						}
						break;
					case 1:
						if (!manager.getIsRTL())
						{
							String dirValue = "rtl";
							TagRenderer.writeAttribute(out, "dir", dirValue, false);
						}
						break;
				}
			}
			// set class
			if (pEmphasized)
			{
				String classValue = "urTxtEmph";
				TagRenderer.writeAttribute(out, "class", classValue, false);
			}
			else
			{
				String classValue = "urTxtStd";
				TagRenderer.writeAttribute(out, "class", classValue, false);
			}
			// set style
			if (styleBuffer.length() > 0)
			{
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			}
			out.write('>');
			// The text is escaped by encodeText because it becomes element content.
			out.write(encodeText(String.valueOf(pText)));
			out.write("</span>");
		}
		else
		{
			if (pHasLinkCaption)
			{
				renderLinkCaptionFragment(pControl, manager, pEmphasized, pLinkCaption
							.getImageSrc(), pLinkCaption.getImageFirst(), pLinkCaption
							.getImageWidth(), pLinkCaption.getImageHeight(), pLinkCaption
							.getImageAlt(), pLinkCaption.getText(), pLinkCaption
							.getTextDirection());
			}
			else if (pContent != null)
			{
				// The content element's underlying control must be a Container, or this cast
				// throws ClassCastException.
				RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
			}
		}
		out.write("</a>");
	}

	// UrLink renderLinkContent fragment

	// UrLink renderLinkCaption fragment
	public void renderLinkCaptionFragment(IUIElement pControl, IPageContext manager,
					boolean pEmphasized, String pImageSrc, boolean pImageFirst,
					String pImageWidth, String pImageHeight, String pImageAlt,
					String pText, ForcedTextDirection pTextDirection)
	{
		// Writes the caption span, with margin 0 when there is neither image nor text. pImageFirst
		// puts the image before or after the text, and a non-breaking space separates them only
		// when both exist: image "i.gif" with text "Help" gives image, &nbsp;, text. The text part
		// is always written, even when empty, through the direction-aware helper.
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<span");
		StringBuffer styleBuffer = new StringBuffer();
		// set class
		if (pEmphasized)
		{
			String classValue = "urTxtEmph";
			TagRenderer.writeAttribute(out, "class", classValue, false);
		}
		else
		{
			String classValue = "urTxtStd";
			TagRenderer.writeAttribute(out, "class", classValue, false);
		}
		if (pImageSrc.equals("") && pText.equals(""))
		{
			String marginValue = "0px";
			styleBuffer.append("margin:");
			styleBuffer.append(marginValue);
			styleBuffer.append(";");
		}
		if (styleBuffer.length() > 0)
		{
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		}
		out.write('>');

		// link caption
		if(pImageFirst){
			if (!pImageSrc.equals(""))
			{
				renderLinkIconFragment(pControl, manager, pText, pImageFirst, pImageSrc,
								pImageAlt, pImageWidth, pImageHeight);
			}
	
			if (!pImageSrc.equals("") && !pText.equals(""))
			{
				out.write("&nbsp;");
			}
			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
		}else{
			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
			if(!pImageSrc.equals("") && !pText.equals("")){
				out.write("&nbsp;");
			}
			if (!pImageSrc.equals(""))
			{
				renderLinkIconFragment(pControl, manager, pText, pImageFirst, pImageSrc,
								pImageAlt, pImageWidth, pImageHeight);
			}
		}

		out.write("</span>");
	}

	// UrLink renderLinkCaption fragment

	// UrLink renderLinkIcon fragment
	public void renderLinkIconFragment(IUIElement pControl, IPageContext manager, String pText,
					boolean pImageFirst, String pImageSrc, String pImageAlt,
					String pImageWidth, String pImageHeight)
	{
		// Writes an img with no border and middle alignment, plus an ondrag handler returning
		// false, which cancels dragging the image. Alt, width and height are written only when
		// non-empty, so the browser falls back to the image's own size. The caller invokes this
		// only for a non-empty source.
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<img");
		TagRenderer.writeAttribute(out, "border", "0", false);
		String alignValue = "absmiddle";
		TagRenderer.writeAttribute(out, "align", alignValue, false);
		String srcValue = pImageSrc;
		TagRenderer.writeAttribute(out, "src", srcValue, true);
		String altValue = pImageAlt;
		if (!"".equals(altValue))
		{
			TagRenderer.writeAttribute(out, "alt", altValue, true);
		}
		String widthValue = pImageWidth;
		if (!"".equals(widthValue))
		{
			TagRenderer.writeAttribute(out, "width", widthValue, false);
		}
		String heightValue = pImageHeight;
		if (!"".equals(heightValue))
		{
			TagRenderer.writeAttribute(out, "height", heightValue, false);
		}
		String dragValue = "return false";
		TagRenderer.writeAttribute(out, "ondrag", dragValue, true);
		out.write('>');
		// With no caption text, a <wbr> tag follows the icon as an optional line-break point.
		if (pText.equals(""))
		{
			out.write("<wbr");
			out.write('>');
		}
	}

	// UrLink renderLinkIcon fragment

	// UrBaseTextDir tag fragment
	public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager,
					ForcedTextDirection pTextDirection, String pText)
	{
		// Plain escaped text is written when the direction is INHERIT or already matches the page.
		// Otherwise the text is wrapped in a span whose dir comes from the ordinal. For an RTL
		// direction on a left-to-right page, (true == false) is false, so the span is used; for a
		// non-RTL direction on that page, (false == false) is true and plain text is written.
		PrintWriter out = (PrintWriter) manager.getWriter();
		// render the text as text
		if (pTextDirection == ForcedTextDirection.INHERIT
						|| (pTextDirection == ForcedTextDirection.RTL) == manager.getIsRTL())
		{
			out.write(encodeText(String.valueOf(pText)));
		}
		else
		{
			// render a span with appropriate text direction (0 = ltr, 1 = rtl)
			out.write("<span");
			ForcedTextDirection textDirection = pTextDirection;
			if (textDirection != null)
			{
				switch (textDirection.ordinalValue())
				{
					case 0:
						String dirValue = "ltr";
						TagRenderer.writeAttribute(out, "dir", dirValue, false);
						break;
					case 1:
						dirValue = "rtl";
						TagRenderer.writeAttribute(out, "dir", dirValue, false);
						break;
				}
			}
			out.write('>');
			out.write(encodeText(String.valueOf(pText)));
			out.write("</span>");
		}
	}

	// UrBaseTextDir tag fragment

	private static String encodeText(String text)
	{
		// Replaces &, <, >, double quote and single quote with their entities and copies every
		// other character unchanged, so "A&B<1>" becomes "A&amp;B&lt;1&gt;". The buffer starts at
		// the input length, which is exact when nothing needs escaping. A null input throws
		// NullPointerException at text.length().
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&':
					buffer.append("&amp;");
					break;
				case '<':
					buffer.append("&lt;");
					break;
				case '>':
					buffer.append("&gt;");
					break;
				case '"':
					buffer.append("&quot;");
					break;
				case '\'':
					buffer.append("&#39;");
					break;
				default:
					buffer.append(c);
			}
		}
		return buffer.toString();
	}

}
