/*
 * Renders a toolbar button as nested HTML written straight to the page writer. render reads the
 * button's properties from a ToolbarButton built over the component, replaces null strings with
 * "", and passes them to renderToolbarButtonFragment. That method writes an outer span with
 * toolbar state attributes and then calls renderButtonFragment, which emits either a single main
 * anchor (renderButtonPartFragment) or, for a button with a popup menu section, a nobr wrapper
 * holding that anchor and a second menu-section anchor (renderButtonSectionFragment). Inside the
 * main anchor, renderButtonPartContentFragment places the icon (renderButtonImageFragment,
 * renderButtonIconFragment) around the text, and renderUrBaseTextDirTagFragment adds a direction
 * span when one is needed. Every fragment gets its writer from the same IPageContext, so the calls
 * must run in this nesting order for tags to open and close correctly; the only shared field is
 * the static list of text keys.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarButton;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ButtonSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class ToolbarButtonRenderer extends defaultJavaScriptRenderer
{
	/**
	 * Keys of the standard texts the button needs. The list is loaded once at class
	 * initialisation, read by every render call and not reassigned afterwards.
	 */
	static private List textKeys;

	static
	{
		// Looked up once under the "BUTTON" key, so all renders share the same list.
		textKeys = UrUtil.getUrTextKeys("BUTTON");
	}

	/**
	 * Entry point: builds the control view over the component, registers texts and the stylesheet
	 * with the page, and then delegates all markup to renderToolbarButtonFragment.
	 */
	public void render(Component c, IPageContext manager)
	{

		// create control out of current component
		IToolbarButton pControl = new ToolbarButton(c, manager);

		// register texts (first place to register in simple controls. Rendering of texts can be fragmented parts
		for (int x = 0; x < textKeys.size(); x++)
			manager.getDocument().registerStandardText((String) textKeys.get(x));

		// register stylesheet
		manager.registerStylesheet("ur_fc");
		manager.registerStylesheet("ur_fc");

		//prepare properties.

		java.lang.String tmpId = pControl.getId();

		// Strings are normalised to "" because the fragment methods call equals("") on them and
		// append them to buffers, where a null would throw or print as "null". For example, a
		// missing id becomes "", which later suppresses the id attributes.
		if (tmpId == null)
		{
			tmpId = "";
		}

		java.lang.String tmpText = pControl.getText();

		if (tmpText == null)
		{
			tmpText = "";
		}
		java.lang.String tmpWidth = pControl.getWidth();

		if (tmpWidth == null)
		{
			tmpWidth = "";
		}
		java.lang.String tmpTooltip = pControl.getTooltip();

		if (tmpTooltip == null)
		{
			tmpTooltip = "";
		}
		java.lang.String tmpDisabledIconSrc = pControl.getDisabledIconSrc();

		if (tmpDisabledIconSrc == null)
		{
			tmpDisabledIconSrc = "";
		}
		java.lang.String tmpUpIconSrc = pControl.getUpIconSrc();

		if (tmpUpIconSrc == null)
		{
			tmpUpIconSrc = "";
		}
		java.lang.String tmpDownIconSrc = pControl.getDownIconSrc();

		if (tmpDownIconSrc == null)
		{
			tmpDownIconSrc = "";
		}
		java.lang.String tmpPopupMenuId = pControl.getPopupMenuId();

		if (tmpPopupMenuId == null)
		{
			tmpPopupMenuId = "";
		}
		java.lang.String tmpImageAlt = pControl.getImageAlt();

		if (tmpImageAlt == null)
		{
			tmpImageAlt = "";
		}
		// Only the string properties were normalised. Design, caption, direction and visibility
		// pass through as returned, and the fragment methods compare them by identity or check
		// them for null.
		renderToolbarButtonFragment((IUIElement) pControl,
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
	} // end of method

	/**
	 * Writes the outer toolbar span and its state attributes, then the button through
	 * renderButtonFragment. Icon sources arrive here in disabled, up, down order but are passed on
	 * in down, disabled, up order, so each caller must follow the parameter order of the method it
	 * calls.
	 */
	public void renderToolbarButtonFragment(IUIElement pControl, IPageContext manager, java.lang.String pId, java.lang.String pText, ButtonDesign pDesign, java.lang.String pWidth, java.lang.String pTooltip, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, java.lang.String pDisabledIconSrc, java.lang.String pUpIconSrc, java.lang.String pDownIconSrc, boolean pHasPopupMenu, java.lang.String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, java.lang.String pImageAlt, boolean pHasShowAlwaysState, boolean pShow)
	{

		java.io.PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<span");

		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", "urTbarItmBtn", false);

		StringBuffer style = new StringBuffer();

		String lHiddenValue;

		// BLANK keeps the button's space but hides it. The same visibility:hidden rule is repeated
		// on the nobr and on the anchor below.
		if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK)
		{
			lHiddenValue = "hidden";
			style.append("visibility:");
			style.append(lHiddenValue);
			style.append(";");
		}

		// The wrapper id is the button id plus "-r", so "save" becomes "save-r". An empty id
		// yields exactly "-r", which the check below uses to leave the id attribute out.
		String lIdValue = new StringBuffer().append(pId).append("-r").toString();

		if (!("-r").equals(lIdValue))
		{
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", lIdValue, false);
		}

		String lTrueValue;

		// show is always written as "true" or "false". When it is false, the span also gets
		// display:none, so the button takes no space, unlike BLANK visibility.
		if (pShow)
		{
			lTrueValue = "true";
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "show", lTrueValue, false);
		}
		else
		{
			lTrueValue = "false";
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "show", lTrueValue, false);

			String lNoneValue;

			lNoneValue = "none";
			style.append("display:");
			style.append(lNoneValue);
			style.append(";");
		}

		String lNotextValue;

		// notext marks an icon-only button and needs both an icon and empty text, so a button
		// without an icon never gets it.
		if (pHasIcon && (pText).equals(""))
		{
			lNotextValue = "true";
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "notext", lNotextValue, false);
		}

		if (pHasPopupMenuSection)
		{
			String lReplaceableValue;

			lReplaceableValue = "true";
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "replaceable", lReplaceableValue, false);
		}

		String lCancollapseValue;

		// cancollapse is the inverse of the show-always state and is written in both cases.
		if (pHasShowAlwaysState)
		{
			lCancollapseValue = "false";
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "cancollapse", lCancollapseValue, false);
		}
		else
		{
			lCancollapseValue = "true";
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "cancollapse", lCancollapseValue, false);
		}

		String lDownValue;

		if (pDown)
		{
			lDownValue = "true";
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "down", lDownValue, true);
		}
		else
		{
			lDownValue = "false";
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "down", lDownValue, true);
		}

		// The visibility and show rules are collected first and written as one attribute. When
		// neither rule applies, no style attribute is written.
		if (style.length() > 0)
		{
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
		}

		// write(62) emits the single character '>' that closes the opening span tag, so every
		// attribute must be written before it.
		out.write(62);

		// Toolbar buttons always use ButtonSize.DEFAULT here; the size is not taken from the
		// control.
		renderButtonFragment(pControl,
				manager,
				pDesign,
				com.torberel.htmlb.unifiedrendering.enums.ButtonSize.DEFAULT,
				pId,
				pWidth,
				pTooltip,
				pText,
				pEnabled,
				pHasButtonCaption,
				pButtonCaption,
				pTextDirection,
				pVisibility,
				pShowHelp,
				pDown,
				pHasIcon,
				pDownIconSrc,
				pDisabledIconSrc,
				pUpIconSrc,
				pHasPopupMenu,
				pPopupMenuId,
				pHasPopupMenuSection,
				pImageFirst,
				pImageAlt);

		out.write("</span>");

	} // end of method

	/**
	 * Chooses the button layout. Only a button with both a popup menu and a popup menu section
	 * gets the nobr wrapper with two anchors; every other combination renders just the main
	 * anchor.
	 */
	public void renderButtonFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, java.lang.String pId, java.lang.String pWidth, java.lang.String pTooltip, java.lang.String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, java.lang.String pDownIconSrc, java.lang.String pDisabledIconSrc, java.lang.String pUpIconSrc, boolean pHasPopupMenu, java.lang.String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, java.lang.String pImageAlt)
	{

		java.io.PrintWriter out = (PrintWriter) manager.getWriter();

		if (pHasPopupMenu && pHasPopupMenuSection)
		{

			out.write("<nobr");

			StringBuffer style = new StringBuffer();

			// Uses the same "-r" suffix rule as the outer span, so an empty id again omits the
			// attribute.
			String lIdValue = new StringBuffer().append(pId).append("-r").toString();

			if (!("-r").equals(lIdValue))
			{
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", lIdValue, false);
			}

			String lVisibilityValue;

			if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK)
			{
				lVisibilityValue = "hidden";
				style.append("visibility:");
				style.append(lVisibilityValue);
				style.append(";");
			}

			if (style.length() > 0)
			{
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
			}

			out.write(62);

			// The main anchor comes first and the menu-section anchor second, both inside the nobr
			// so they stay on one line.
			renderButtonPartFragment(pControl,
					manager,
					pDesign,
					pSize,
					pId,
					pWidth,
					pTooltip,
					pText,
					pEnabled,
					pHasButtonCaption,
					pButtonCaption,
					pTextDirection,
					pVisibility,
					pShowHelp,
					pDown,
					pHasIcon,
					pDownIconSrc,
					pDisabledIconSrc,
					pUpIconSrc,
					pHasPopupMenu,
					pPopupMenuId,
					pHasPopupMenuSection,
					pImageFirst,
					pImageAlt);

			renderButtonSectionFragment(pControl,
					manager,
					pDesign,
					pSize,
					pId,
					pWidth,
					pTooltip,
					pText,
					pEnabled,
					pHasButtonCaption,
					pButtonCaption,
					pTextDirection,
					pVisibility,
					pShowHelp,
					pDown,
					pHasIcon,
					pDownIconSrc,
					pDisabledIconSrc,
					pUpIconSrc,
					pHasPopupMenu,
					pPopupMenuId,
					pHasPopupMenuSection,
					pImageFirst,
					pImageAlt);

			out.write("</nobr>");
		}
		else
		{

			// A popup-menu button without a section still gets its menu arrow, which
			// renderButtonPartFragment draws inside the main anchor.
			renderButtonPartFragment(pControl,
					manager,
					pDesign,
					pSize,
					pId,
					pWidth,
					pTooltip,
					pText,
					pEnabled,
					pHasButtonCaption,
					pButtonCaption,
					pTextDirection,
					pVisibility,
					pShowHelp,
					pDown,
					pHasIcon,
					pDownIconSrc,
					pDisabledIconSrc,
					pUpIconSrc,
					pHasPopupMenu,
					pPopupMenuId,
					pHasPopupMenuSection,
					pImageFirst,
					pImageAlt);
		}

	} // end of method

	/**
	 * Writes one icon image plus the non-breaking space that separates it from the text. pText is
	 * only tested for emptiness here and must be non-null, since equals is called on it; the text
	 * itself is written elsewhere.
	 */
	public void renderButtonIconFragment(IUIElement pControl, IPageContext manager, java.lang.String pText, boolean pImageFirst, java.lang.String pImageSrc, java.lang.String pImageAlt)
	{

		java.io.PrintWriter out = (PrintWriter) manager.getWriter();

		// The space goes before the image when the image follows the text, and after it (below)
		// when the image leads, so it always sits between text and icon. With empty text no space
		// is written.
		if (!(pText).equals("") && !pImageFirst)
		{
			out.write("&nbsp;");
		}

		out.write("<img");

		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "border", "0", false);

		StringBuffer style = new StringBuffer();

		String lAltValue;

		lAltValue = pImageAlt;

		// An empty or null alt is handled by the ("").equals form without throwing. An empty alt
		// is left out entirely rather than written as alt="".
		if (!("").equals(lAltValue))
		{
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "alt", lAltValue, true);
		}

		String lSrcValue;
		String lWidthValue;
		String lHeightValue;
		String lAlignValue;

		// User agents named GECKO below version 1.9 get a 16x14 spacer image with the real icon
		// drawn as a centred, non-repeating CSS background. All other agents get the icon as the
		// img source.
		if ((manager.getUserAgentName()).equals("GECKO") && (manager.getUserAgentVersion()) < 1.9)
		{
			lSrcValue = manager.getSpaceGif();
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", lSrcValue, true);

			lWidthValue = "16px";
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "width", lWidthValue, false);

			lHeightValue = "14px";
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "height", lHeightValue, false);

			// An icon-only button aligns the image to the bottom through CSS; with text, the align
			// attribute absmiddle is used instead.
			if ((pText).equals(""))
			{
				lAlignValue = "bottom";
				style.append("vertical-align:");
				style.append(lAlignValue);
				style.append(";");
			}
			else
			{

				lAlignValue = "absmiddle";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "align", lAlignValue, false);
			}

			// Example: pImageSrc "icons/save.gif" gives background-image:url(icons/save.gif). The
			// source is inserted without quotes.
			String lBackgroundImageValue = new StringBuffer().append("url(").append(pImageSrc).append(")").toString();

			style.append("background-image:");
			style.append(lBackgroundImageValue);
			style.append(";");

			String lBackgroundRepeatValue;

			lBackgroundRepeatValue = "no-repeat";
			style.append("background-repeat:");
			style.append(lBackgroundRepeatValue);
			style.append(";");

			String lBackgroundPositionValue;

			lBackgroundPositionValue = "center";
			style.append("background-position:");
			style.append(lBackgroundPositionValue);
			style.append(";");

		}
		else
		{
			lSrcValue = pImageSrc;
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", lSrcValue, true);

			// Device names are compared exactly. nn7 gets margin-top -2px, every other device gets
			// margin-top 0px, and all of them get align absmiddle.
			if ((manager.getDevice()).equals("nn7"))
			{
				lAlignValue = "absmiddle";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "align", lAlignValue, false);

				String lMarginTopValue;

				lMarginTopValue = "-2px";
				style.append("margin-top:");
				style.append(lMarginTopValue);
				style.append(";");

			}
			else
			{
				if ((manager.getDevice()).equals("sf3"))
				{
					String lMarginTopValue;

					lMarginTopValue = "0px";
					style.append("margin-top:");
					style.append(lMarginTopValue);
					style.append(";");
					lAlignValue = "absmiddle";
					com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "align", lAlignValue, false);

				}
				else
				{
					String lMarginTopValue;

					lMarginTopValue = "0px";
					style.append("margin-top:");
					style.append(lMarginTopValue);
					style.append(";");
					lAlignValue = "absmiddle";
					com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "align", lAlignValue, false);

				}
			} // end if
		} // end if

		if (style.length() > 0)
		{
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
		}

		out.write(62);

		if (!(pText).equals("") && pImageFirst)
		{
			out.write("&nbsp;");
		}

		// When there is no text, a placeholder follows the image. Old GECKO agents get an empty xx
		// element; everyone else gets a 0px-wide, 1px-high span shifted 3px left that holds a
		// non-breaking space.
		if ((pText).equals(""))
		{

			if ((manager.getUserAgentName()).equals("GECKO") && (manager.getUserAgentVersion()) < 1.9)
			{
				out.write("<xx");
				out.write(62);
				out.write("</xx>");
			}
			else
			{

				out.write("<span");

				// A fresh buffer is needed because the image's style was already written; reusing
				// it would repeat the image rules on the span.
				style = new StringBuffer();

				lWidthValue = "0px";
				style.append("width:");
				style.append(lWidthValue);
				style.append(";");

				lHeightValue = "1px";
				style.append("height:");
				style.append(lHeightValue);
				style.append(";");

				String lMarginLeftValue;

				lMarginLeftValue = "-3px";
				style.append("margin-left:");
				style.append(lMarginLeftValue);
				style.append(";");

				if (style.length() > 0)
				{
					com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
				}

				out.write(62);

				out.write("&nbsp;");
				out.write("</span>");

			}

		} // end if

	} // end of method

	/**
	 * Picks which icon to draw. A button caption takes priority, and it draws only when its image
	 * source is non-empty, using the caption's own text, image order and alt instead of the
	 * button's. Without a caption, an icon is drawn only if pHasIcon is set: a disabled button
	 * uses the disabled icon whatever pDown is, and an enabled one uses the down or up icon.
	 */
	public void renderButtonImageFragment(IUIElement pControl, IPageContext manager, java.lang.String pText, boolean pEnabled, boolean pDown, boolean pHasIcon, boolean pHasButtonCaption, ICaption pButtonCaption, boolean pImageFirst, java.lang.String pDisabledIconSrc, java.lang.String pUpIconSrc, java.lang.String pDownIconSrc, java.lang.String pImageAlt)
	{

		java.io.PrintWriter out = (PrintWriter) manager.getWriter();

		if (pHasButtonCaption)
		{

			// Whenever pHasButtonCaption is true, pButtonCaption and its image source must be
			// non-null, since equals is called on the result.
			if (!(pButtonCaption.getImageSrc()).equals(""))
			{

				renderButtonIconFragment(pControl,
						manager,
						pButtonCaption.getText(),
						pButtonCaption.getImageFirst(),
						pButtonCaption.getImageSrc(),
						pButtonCaption.getImageAlt());
			} // end if

		}
		else
		{

			if (pHasIcon)
			{

				if (pEnabled)
				{

					if (pDown)
					{

						renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDownIconSrc, pImageAlt);

					}
					else
					{

						renderButtonIconFragment(pControl, manager, pText, pImageFirst, pUpIconSrc, pImageAlt);
					} // end if

				}
				else
				{

					renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDisabledIconSrc, pImageAlt);
				} // end if

			} // end if

		} // end if

	} // end of method

	/**
	 * Writes the anchor's content as image, text, image, where exactly one of the two image calls
	 * runs depending on pImageFirst. This places the icon once, on the chosen side of the text.
	 */
	public void renderButtonPartContentFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, java.lang.String pId, java.lang.String pWidth, java.lang.String pTooltip, java.lang.String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, java.lang.String pDownIconSrc, java.lang.String pDisabledIconSrc, java.lang.String pUpIconSrc, boolean pHasPopupMenu, java.lang.String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, java.lang.String pImageAlt)
	{

		java.io.PrintWriter out = (PrintWriter) manager.getWriter();

		if (pImageFirst)
		{

			renderButtonImageFragment(pControl,
					manager,
					pText,
					pEnabled,
					pDown,
					pHasIcon,
					pHasButtonCaption,
					pButtonCaption,
					pImageFirst,
					pDisabledIconSrc,
					pUpIconSrc,
					pDownIconSrc,
					pImageAlt);
		} // end if

		// With help shown, the text is wrapped in two spans: an urCnHlp container and an inner
		// font span whose class reflects the design and enabled state.
		if (pShowHelp)
		{

			out.write("<span");
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", "urCnHlp", false);

			out.write(62);

			out.write("<span");

			StringBuffer lClassValue = new StringBuffer();

			// The class is urBtnFont, plus Emph for EMPHASIZED, plus Dsbl when disabled; an
			// emphasized disabled button gets urBtnFontEmphDsbl.
			lClassValue.append("urBtnFont");

			if (pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.EMPHASIZED)
			{
				lClassValue.append("Emph");
			}

			if (!pEnabled)
			{
				lClassValue.append("Dsbl");
			}
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", lClassValue, false);

			// usedclasses names the class for the opposite enabled state, so Dsbl is added when
			// the button is enabled. An emphasized enabled button gets class urBtnFontEmph and
			// usedclasses urBtnFontEmphDsbl.
			StringBuffer lUsedClassesValue = new StringBuffer();

			lUsedClassesValue.append("urBtnFont");

			if (pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.EMPHASIZED)
			{
				lUsedClassesValue.append("Emph");
			}

			if (pEnabled)
			{
				lUsedClassesValue.append("Dsbl");
			}
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", lUsedClassesValue, true);

			out.write(62);

			renderButtonPartTextFragment(pControl,
					manager,
					pDesign,
					pSize,
					pId,
					pWidth,
					pTooltip,
					pText,
					pEnabled,
					pHasButtonCaption,
					pButtonCaption,
					pTextDirection,
					pVisibility,
					pShowHelp,
					pDown,
					pHasIcon,
					pDownIconSrc,
					pDisabledIconSrc,
					pUpIconSrc,
					pHasPopupMenu,
					pPopupMenuId,
					pHasPopupMenuSection,
					pImageFirst,
					pImageAlt);

			// Closes the font span and then the help container, in reverse order of opening.
			out.write("</span>");
			out.write("</span>");

		}
		else
		{

			renderButtonPartTextFragment(pControl,
					manager,
					pDesign,
					pSize,
					pId,
					pWidth,
					pTooltip,
					pText,
					pEnabled,
					pHasButtonCaption,
					pButtonCaption,
					pTextDirection,
					pVisibility,
					pShowHelp,
					pDown,
					pHasIcon,
					pDownIconSrc,
					pDisabledIconSrc,
					pUpIconSrc,
					pHasPopupMenu,
					pPopupMenuId,
					pHasPopupMenuSection,
					pImageFirst,
					pImageAlt);
		} // end if

		if (!pImageFirst)
		{

			renderButtonImageFragment(pControl,
					manager,
					pText,
					pEnabled,
					pDown,
					pHasIcon,
					pHasButtonCaption,
					pButtonCaption,
					pImageFirst,
					pDisabledIconSrc,
					pUpIconSrc,
					pDownIconSrc,
					pImageAlt);

		} // end if

	} // end of method

	/**
	 * Writes the main button anchor. Attributes come first: id, control type, title, state, width
	 * and padding style, tab order, CSS classes and JavaScript handlers. Then come the content
	 * and, for a menu without a section, the menu arrow image.
	 */
	public void renderButtonPartFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, java.lang.String pId, java.lang.String pWidth, java.lang.String pTooltip, java.lang.String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, java.lang.String pDownIconSrc, java.lang.String pDisabledIconSrc, java.lang.String pUpIconSrc, boolean pHasPopupMenu, java.lang.String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, java.lang.String pImageAlt)
	{

		java.io.PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<a");

		StringBuffer style = new StringBuffer();

		String lVisibilityValue;

		if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK)
		{
			lVisibilityValue = "hidden";
			style.append("visibility:");
			style.append(lVisibilityValue);
			style.append(";");
		}

		String lIdValue;

		lIdValue = pId;

		// The anchor carries the bare id, which differs from the "-r" ids of the wrappers around
		// it.
		if (!("").equals(lIdValue))
		{
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", lIdValue, false);
		}

		String lCtValue;

		lCtValue = "B";
		// ct is always "B", whatever the design.
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ct", lCtValue, false);

		String lTitleValue;

		// The title combines the button tooltip and the caption tooltip. If both are non-empty and
		// different, they are joined, as in "Save - Store file". Equal values give the tooltip
		// once; if either is empty, the plain concatenation leaves only the other. The caption's
		// tooltip must be non-null, and under getIs508 the same text is repeated in a tt
		// attribute.
		if (pHasButtonCaption)
		{

			if (!(pButtonCaption.getTooltip()).equals("") && !(pTooltip).equals("") && !(pTooltip).equals(pButtonCaption.getTooltip()))
			{

				lTitleValue = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();

				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", lTitleValue, true);

				if (manager.getIs508())
				{
					String lTtValue = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();

					com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", lTtValue, true);
				} // end if

			}
			else
			{

				if ((pTooltip).equals(pButtonCaption.getTooltip()))
				{

					lTitleValue = pTooltip;

					if (!("").equals(lTitleValue))
					{
						com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", lTitleValue, true);
					}

					if (manager.getIs508())
					{
						String lTtValue;

						lTtValue = pTooltip;

						if (!("").equals(lTtValue))
						{
							com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", lTtValue, true);
						}
					} // end if

				}
				else
				{

					lTitleValue = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();

					if (!("").equals(lTitleValue))
					{
						com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", lTitleValue, true);
					}

					if (manager.getIs508())
					{
						String lTtValue = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();

						if (!("").equals(lTtValue))
						{
							com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", lTtValue, true);
						}
					} // end if

				}

			}

		}
		else
		{

			lTitleValue = pTooltip;

			if (!("").equals(lTitleValue))
			{
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", lTitleValue, true);
			}

			if (manager.getIs508())
			{
				String lTtValue;

				lTtValue = pTooltip;

				if (!("").equals(lTtValue))
				{
					com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", lTtValue, true);
				}
			} // end if

		} // end if

		// st encodes state: "d" first when disabled, then "+" or "-" for a TOGGLE design that is
		// down or up, or "p" for any other design when down. An enabled pressed standard button
		// gives "p", a disabled released toggle gives "d-", and an enabled released standard
		// button gives "", which is still written.
		StringBuffer lStValue = new StringBuffer();

		if (!pEnabled)
		{
			lStValue.append("d");
		} // end if

		if (pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.TOGGLE)
		{

			if (pDown)
			{
				lStValue.append("+");

			}
			else
			{
				lStValue.append("-");
			} // end if

		}
		else
		{

			if (pDown)
			{
				lStValue.append("p");
			} // end if

		} // end if

		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "st", lStValue, true);

		String lWidthValue;

		// Only the "ie6" device gets a plain width. Other devices get min-width with " !important"
		// appended, so pWidth "80px" gives min-width:80px !important.
		if (manager.getDevice().equals("ie6"))
		{

			lWidthValue = pWidth;

			if (!("").equals(lWidthValue))
			{
				style.append("width:");
				style.append(lWidthValue);
				style.append(";");
			}

		}
		else
		{

			lWidthValue = new StringBuffer().append(pWidth).append(" !important").toString();

			if (!("").equals(lWidthValue))
			{
				style.append("min-width:");
				style.append(lWidthValue);
				style.append(";");
			}

		} // end if

		String lTextAlignValue;

		// text-align center and overflow visible are appended for every button, so the anchor's
		// style attribute is never empty.
		lTextAlignValue = "center";
		style.append("text-align:");
		style.append(lTextAlignValue);
		style.append(";");

		String lOverflowValue;

		lOverflowValue = "visible";
		style.append("overflow:");
		style.append(lOverflowValue);
		style.append(";");

		// Side padding is removed for an icon-only STANDARD button without a popup menu. The
		// second branch covers the same case when the text comes from a caption with empty text
		// and either the button or the caption has an image.
		if ((pText).equals("") && pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.STANDARD && pHasIcon && !pHasPopupMenu)
		{

			String lPaddingLeftValue;

			lPaddingLeftValue = "0px";
			style.append("padding-left:");
			style.append(lPaddingLeftValue);
			style.append(";");

			String lPaddingRightValue;

			lPaddingRightValue = "0px";
			style.append("padding-right:");
			style.append(lPaddingRightValue);
			style.append(";");

		}
		else if (pHasButtonCaption && (pButtonCaption.getText()).equals("") && pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.STANDARD && (pHasIcon || !(pButtonCaption.getImageSrc()).equals("")) && !pHasPopupMenu)
		{

			String lPaddingLeftValue;

			lPaddingLeftValue = "0px";
			style.append("padding-left:");
			style.append(lPaddingLeftValue);
			style.append(";");

			String lPaddingRightValue;

			lPaddingRightValue = "0px";
			style.append("padding-right:");
			style.append(lPaddingRightValue);
			style.append(";");

		} // end if

		String lHrefValue;

		// Disabled buttons get no href.
		if (pEnabled)
		{

			lHrefValue = "javascript:void(0);";
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "href", lHrefValue, true);
		} // end if

		int lTiValue;

		int lTabindexValue;
		// ti and tabindex always carry the same value. A disabled button gets -1, which takes it
		// out of the tab order, except under getIs508, where it keeps 0 and stays focusable.
		if (!pEnabled && !manager.getIs508())
		{

			lTiValue = -1;
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", lTiValue, false);

			lTabindexValue = -1;
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", lTabindexValue, false);
		}
		else
		{

			lTiValue = 0;
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", lTiValue, false);

			lTabindexValue = 0;
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", lTabindexValue, false);
		} // end if

		StringBuffer lTpValue;

		// tp is written only for toggle or popup-menu buttons and joins markers together. A toggle
		// with a menu and a section gives "TGMNUSEC"; a plain menu button gives "MNU".
		if (pDesign == com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.TOGGLE || pHasPopupMenu)
		{

			lTpValue = new StringBuffer();

			if (pDesign != null)
			{
				// ordinals: 0 emphasized, 2 previous, 3 next, 4 toggle
				switch (pDesign.ordinalValue())
				{
				case 4:

					lTpValue.append("TG");
					break;
				default:
				}
			}

			if (pHasPopupMenu)
			{

				lTpValue.append("MNU");

				if (pHasPopupMenuSection)
				{
					lTpValue.append("SEC");
				}

			}
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tp", lTpValue, true);
		}

		String lPopupValue;

		if (pHasPopupMenu)
		{
			// popup carries the menu id, which render has already turned from null into "".
			lPopupValue = pPopupMenuId;
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "popup", lPopupValue, false);
		}

		// The class is the design's base class, then "D" when down unless the design is PREVIOUS
		// or NEXT, then "Dsbl" when disabled; a down, disabled, emphasized button gives
		// urBtnEmphDDsbl. A null design gives no base class, only the suffixes.
		StringBuffer lClassValue = new StringBuffer();

		if (pDesign != null)
		{
			switch (pDesign.ordinalValue())
			{
			case 0:

				lClassValue.append("urBtnEmph");
				break;
			case 2:

				lClassValue.append("urBtnStdPrevStep");
				break;
			case 3:

				lClassValue.append("urBtnStdNextStep");
				break;
			case 4:

				lClassValue.append("urBtnTgl");
				break;
			default:

				lClassValue.append("urBtnStd");
			}
		}

		if (pDown && pDesign != com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS && pDesign != com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT)
		{
			lClassValue.append("D");
		}

		if (!pEnabled)
		{
			lClassValue.append("Dsbl");
		}

		// On the "standards" device, urBorderBox is added as a second class after a space.
		if (manager.getDevice().equals("standards"))
		{
			lClassValue.append(" urBorderBox");
		}

		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", lClassValue, false);

		// usedclasses holds three space-separated names built from the same base class. The first
		// uses the class's D choice but adds Dsbl only when enabled; the second flips the D choice
		// and adds Dsbl when disabled; the third flips the D choice and adds Dsbl when enabled.
		// For an enabled button that is not down and whose design falls to the default branch,
		// this gives "urBtnStdDsbl urBtnStdD urBtnStdDDsbl".
		StringBuffer lUsedClassesValue = new StringBuffer();

		if (pDesign != null)
		{
			switch (pDesign.ordinalValue())
			{
			case 0:

				lUsedClassesValue.append("urBtnEmph");
				break;
			case 2:

				lUsedClassesValue.append("urBtnStdPrevStep");
				break;
			case 3:

				lUsedClassesValue.append("urBtnStdNextStep");
				break;
			case 4:

				lUsedClassesValue.append("urBtnTgl");
				break;
			default:

				lUsedClassesValue.append("urBtnStd");
			}
		}

		if (pDown && pDesign != com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS && pDesign != com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT)
		{
			lUsedClassesValue.append("D");
		}

		if (pEnabled)
		{
			lUsedClassesValue.append("Dsbl");
		}

		lUsedClassesValue.append(" ");

		if (pDesign != null)
		{
			switch (pDesign.ordinalValue())
			{
			case 0:

				lUsedClassesValue.append("urBtnEmph");
				break;
			case 2:

				lUsedClassesValue.append("urBtnStdPrevStep");
				break;
			case 3:

				lUsedClassesValue.append("urBtnStdNextStep");
				break;
			case 4:

				lUsedClassesValue.append("urBtnTgl");
				break;
			default:

				lUsedClassesValue.append("urBtnStd");
			}
		}

		// lIsPreviousNext holds the same condition as the D test in the class above, and D is
		// appended here when that condition is false.
		boolean lIsPreviousNext = pDown && pDesign != com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS && pDesign != com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT;

		if (!lIsPreviousNext)
		{
			lUsedClassesValue.append("D");
		}

		if (!pEnabled)
		{
			lUsedClassesValue.append("Dsbl");
		}

		lUsedClassesValue.append(" ");

		if (pDesign != null)
		{
			switch (pDesign.ordinalValue())
			{
			case 0:

				lUsedClassesValue.append("urBtnEmph");
				break;
			case 2:

				lUsedClassesValue.append("urBtnStdPrevStep");
				break;
			case 3:

				lUsedClassesValue.append("urBtnStdNextStep");
				break;
			case 4:

				lUsedClassesValue.append("urBtnTgl");
				break;
			default:

				lUsedClassesValue.append("urBtnStd");
			}
		}

		lIsPreviousNext = pDown && pDesign != com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS && pDesign != com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT;

		if (!lIsPreviousNext)
		{
			lUsedClassesValue.append("D");
		}

		if (pEnabled)
		{
			lUsedClassesValue.append("Dsbl");
		}

		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", lUsedClassesValue, true);

		// On the "standards" device, top padding is removed when the button has an icon or shows
		// help.
		if (manager.getDevice().equals("standards") && (pHasIcon || pShowHelp))
		{

			String lPaddingTopValue;

			lPaddingTopValue = "0px";
			style.append("padding-top:");
			style.append(lPaddingTopValue);
			style.append(";");

		} // end if

		// write the javascript events on this htmlb fragment
		String lJsFunctionEvent;

		// click event
		lJsFunctionEvent = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);

		// Each handler is added only when getJSEventFunction returns a non-empty string; null and
		// "" both skip it. The click handler goes into ocl, while the internal click event uses
		// the onclick attribute.
		if ((lJsFunctionEvent != null) && (lJsFunctionEvent.length() > 0))
		{

			manager.write(" ocl=\"");
			manager.write(lJsFunctionEvent);
			manager.write("\" ");
		}

		// dblclick event
		lJsFunctionEvent = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK, manager);

		if ((lJsFunctionEvent != null) && (lJsFunctionEvent.length() > 0))
		{

			manager.write(" ondblclick=\"");
			manager.write(lJsFunctionEvent);
			manager.write("\" ");
		}

		// key event
		lJsFunctionEvent = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS, manager);

		if ((lJsFunctionEvent != null) && (lJsFunctionEvent.length() > 0))
		{

			manager.write(" onkeydown=\"");
			manager.write(lJsFunctionEvent);
			manager.write("\" ");
		}

		// internal event
		lJsFunctionEvent = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL, manager);

		if ((lJsFunctionEvent != null) && (lJsFunctionEvent.length() > 0))
		{

			manager.write(" onclick=\"");
			manager.write(lJsFunctionEvent);
			manager.write("\" ");
		} // end if

		// Mouse-move and mouse-out handlers for the help label are requested only when help is
		// shown.
		if (pShowHelp)
		{

			// mousemove event
			lJsFunctionEvent = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);

			if ((lJsFunctionEvent != null) && (lJsFunctionEvent.length() > 0))
			{

				manager.write(" onmousemove=\"");
				manager.write(lJsFunctionEvent);
				manager.write("\" ");
			}

			// mouseout event
			lJsFunctionEvent = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);

			if ((lJsFunctionEvent != null) && (lJsFunctionEvent.length() > 0))
			{

				manager.write(" onmouseout=\"");
				manager.write(lJsFunctionEvent);
				manager.write("\" ");
			}

		} // end if

		// Style is written after the event handlers because the padding-top rule above may still
		// add to it.
		if (style.length() > 0)
		{
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", style, false);
		}

		out.write(62);

		// The content is written before the menu arrow, so the arrow trails the text and the icon.
		renderButtonPartContentFragment(pControl,
				manager,
				pDesign,
				pSize,
				pId,
				pWidth,
				pTooltip,
				pText,
				pEnabled,
				pHasButtonCaption,
				pButtonCaption,
				pTextDirection,
				pVisibility,
				pShowHelp,
				pDown,
				pHasIcon,
				pDownIconSrc,
				pDisabledIconSrc,
				pUpIconSrc,
				pHasPopupMenu,
				pPopupMenuId,
				pHasPopupMenuSection,
				pImageFirst,
				pImageAlt);

		// A popup menu without a section shows its arrow inside the main anchor. With a section,
		// the arrow is drawn by renderButtonSectionFragment in its own anchor instead.
		if (pHasPopupMenu && !pHasPopupMenuSection)
		{

			out.write("&nbsp;");

			out.write("<img");

			// The spacer gets an explicit empty alt only under getIs508.
			if (manager.getIs508())
			{
				String lAltValue;

				lAltValue = "";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "alt", lAltValue, true);
			} // end if

			String lSrcValue;

			lSrcValue = manager.getSpaceGif();
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", lSrcValue, true);

			String lImgClassValue;
			String lImgUsedClassesVAlue;

			// As elsewhere, usedclasses names the class of the opposite enabled state. A disabled
			// arrow gets class urBtnMnuIcoDsbl with urBtnMnuIco as the alternative, and an enabled
			// arrow gets the reverse.
			if (!pEnabled)
			{

				lImgClassValue = "urBtnMnuIcoDsbl";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", lImgClassValue, false);

				lImgUsedClassesVAlue = "urBtnMnuIco";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", lImgUsedClassesVAlue, true);
			}
			else
			{

				lImgClassValue = "urBtnMnuIco";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", lImgClassValue, false);

				lImgUsedClassesVAlue = "urBtnMnuIcoDsbl";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", lImgUsedClassesVAlue, true);
			} // end if

			out.write(62);

		} // end if

		out.write("</a>");

	} // end of method

	/**
	 * A caption, when present, supplies both the text and its direction; otherwise the button's
	 * own text and direction are used.
	 */
	public void renderButtonPartTextFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, java.lang.String pId, java.lang.String pWidth, java.lang.String pTooltip, java.lang.String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, java.lang.String pDownIconSrc, java.lang.String pDisabledIconSrc, java.lang.String pUpIconSrc, boolean pHasPopupMenu, java.lang.String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, java.lang.String pImageAlt)
	{

		java.io.PrintWriter out = (PrintWriter) manager.getWriter();

		if (pHasButtonCaption)
		{

			renderUrBaseTextDirTagFragment(pControl, manager, pButtonCaption.getTextDirection(), pButtonCaption.getText());

		}
		else
		{

			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);

		} // end if

	} // end of method

	/**
	 * Writes the separate menu-section anchor. It does nothing unless the button has both a popup
	 * menu and a section, the same check renderButtonFragment makes before calling it.
	 */
	public void renderButtonSectionFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, java.lang.String pId, java.lang.String pWidth, java.lang.String pTooltip, java.lang.String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, java.lang.String pDownIconSrc, java.lang.String pDisabledIconSrc, java.lang.String pUpIconSrc, boolean pHasPopupMenu, java.lang.String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, java.lang.String pImageAlt)
	{

		java.io.PrintWriter out = (PrintWriter) manager.getWriter();

		if (pHasPopupMenu && pHasPopupMenuSection)
		{

			out.write("<a");
			int lTabindexValue;

			lTabindexValue = -1;
			// The section anchor is always out of the tab order, with tabindex and ti set to -1
			// even when enabled.
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", lTabindexValue, false);

			int lTiValue;

			lTiValue = -1;
			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", lTiValue, false);

			String lHrefValue;

			if (pEnabled)
			{

				lHrefValue = "javascript:void(0);";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "href", lHrefValue, true);

				// Only an enabled section gets an href and the section-click handler; a disabled
				// one is an anchor with neither.
				String lJsFunctionEvent = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, manager);

				if ((lJsFunctionEvent != null) && (lJsFunctionEvent.length() > 0))
				{
					manager.write(" onclick=\"");
					manager.write(lJsFunctionEvent);
					manager.write("\" ");
				}

				StringBuffer lClassValue;

				lClassValue = new StringBuffer();

				lClassValue.append("urBtnMnuSection");

				if (manager.getDevice().equals("standards"))
				{
					lClassValue.append(" urBorderBox");
				}

				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", lClassValue, false);

				String lUsedClassesValue;

				// usedclasses again names the opposite state's class: the Dsbl variant when
				// enabled, and the plain one when disabled.
				lUsedClassesValue = "urBtnMnuSectionDsbl";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", lUsedClassesValue, true);

			}
			else
			{
				StringBuffer lClassValue;

				lClassValue = new StringBuffer();

				lClassValue.append("urBtnMnuSectionDsbl");

				if (manager.getDevice().equals("standards"))
				{
					lClassValue.append(" urBorderBox");
				}

				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", lClassValue, false);

				String lUsedClassesValue;

				lUsedClassesValue = "urBtnMnuSection";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", lUsedClassesValue, true);
			} // end if

			out.write(62);

			// The section holds a non-breaking space and a spacer image carrying the same
			// urBtnMnuIco classes that renderButtonPartFragment uses for its menu icon.
			out.write("&nbsp;");

			out.write("<img");

			if (manager.getIs508())
			{
				String lAltValue;

				lAltValue = "";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "alt", lAltValue, true);
			} // end if

			String lSrcValue = manager.getSpaceGif();

			com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", lSrcValue, true);

			String lImgClassValue;
			String lImgUsedClassesValue;

			if (pEnabled)
			{

				lImgClassValue = "urBtnMnuIco";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", lImgClassValue, false);

				lImgUsedClassesValue = "urBtnMnuIcoDsbl";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", lImgUsedClassesValue, true);
			}
			else
			{

				lImgClassValue = "urBtnMnuIcoDsbl";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", lImgClassValue, false);

				lImgUsedClassesValue = "urBtnMnuIco";
				com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", lImgUsedClassesValue, true);
			} // end if

			out.write(62);

			out.write("</a>");
		}

	} // end of method

	/**
	 * Writes the text, wrapping it in a span with an explicit dir only when the forced direction
	 * differs from the page direction.
	 */
	public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, java.lang.String pText)
	{

		java.io.PrintWriter out = (PrintWriter) manager.getWriter();

		// A span is opened only when the direction is not INHERIT and its RTL-ness differs from
		// manager.getIsRTL(). For example, LTR on an RTL page gives false != true, so a span with
		// dir="ltr" is written. A null direction on an RTL page also opens a span, but with no dir
		// attribute.
		if (((pTextDirection != com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.INHERIT)) && (pTextDirection == com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.RTL) != manager.getIsRTL())
		{

			out.write("<span");

			if (pTextDirection != null)
			{
				switch (pTextDirection.ordinalValue())
				{
				case 1:

					String lDirValue;

					lDirValue = "rtl";
					com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "dir", lDirValue, false);
					break;
				case 0:

					lDirValue = "ltr";
					com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "dir", lDirValue, false);
					break;
				default:
				}
			}

			out.write(62);

			// String.valueOf turns a null text into the characters "null" instead of throwing.
			out.write(String.valueOf(pText));
			out.write("</span>");

		}
		else
		{

			out.write(String.valueOf(pText));
		} // end if

	} // end of method

} // end of controller class
