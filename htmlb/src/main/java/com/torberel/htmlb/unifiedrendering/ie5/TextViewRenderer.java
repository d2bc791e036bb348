/*
 * Turns a component into the HTML markup of a text-view control, writing it straight to the page
 * context's writer. render wraps the component, registers the shared text keys and the stylesheet,
 * replaces null string properties with empty strings, and passes every property to
 * renderTextViewFragment. That method picks the element tag from the layout and can wrap the
 * result in an outer span. renderTextViewContentFragment then writes the opening tag with its
 * attributes, the text with its trailing markers, and the closing tag. Accessibility attributes
 * are added only when the page context reports 508 mode, and alignment and direction depend on
 * whether the page is right-to-left.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextView;
import com.torberel.htmlb.unifiedrendering.controls.TextView;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.TextViewDesign;
import com.torberel.htmlb.unifiedrendering.enums.TextViewLayout;
import com.torberel.htmlb.unifiedrendering.enums.TextViewSemanticColor;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Holds no state except the shared key list, so one instance can render any number of components;
 * all per-control data travels through method parameters.
 */
public class TextViewRenderer extends AtomHtmlbRenderer {
	/**
	 * Loaded once when the class initialises and reused on every render call; each entry is cast
	 * to String when it is registered, so the list must hold only strings.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("TEXTVIEW");

	/**
	 * The five string properties are normalised here because the content method calls equals
	 * directly on pText and pTextForTooltip, so a null in either would throw there.
	 */
	public void render(Component component, IPageContext manager) {
		// wrap the supplied component
		ITextView pControl = new TextView(component, manager);

		// request predefined text keys
		for (int x = 0; x < textKeys.size(); x++) {
			// Every key is registered again on each render call, so the document receives the same
			// keys once per text view on the page.
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		// render stylesheet of this component
		manager.registerStylesheet("ur_fc");

		// get properties
		String pId = pControl.getId();
		// A null id becomes empty, and an empty id suppresses both the wrapper id and the element
		// id later on.
		if (pId == null) {
			pId = "";
		}
		// Empty text, including text that was null, sends the content method down its reduced
		// branch: zero margin, no class, no event handlers.
		String pText = pControl.getText();
		if (pText == null) {
			pText = "";
		}
		String pTooltip = pControl.getTooltip();
		if (pTooltip == null) {
			pTooltip = "";
		}
		String pWidth = pControl.getWidth();
		if (pWidth == null) {
			pWidth = "";
		}
		// A non-empty textForTooltip later takes the place of tooltip for both the title and tt
		// attributes.
		String pTextForTooltip = pControl.getTextForTooltip();
		if (pTextForTooltip == null) {
			pTextForTooltip = "";
		}

		// Booleans and enum values are passed on exactly as returned; only the strings were
		// defaulted, so null enums reach the fragment methods and are checked there.
		this.renderTextViewFragment((IUIElement) pControl, manager, pId, pText, pTooltip, pControl.getWrapping(), pControl.getRequired(), pControl.getEnabled(), pControl.getDesign(), pControl.getSemanticColor(), pControl.getSemanticBgColor(), pControl.getLayout(), pControl.getHasPopupMenu(), pControl.getIsNested(), pWidth,
			pControl.getAlign(), pControl.getTextDirection(), pControl.getVisibility(), pTextForTooltip,
			pControl.getTextOverflow());

	} // end render control

	/**
	 * Public and taking plain values rather than a component, so any caller other than render must
	 * supply a non-null pText and pTextForTooltip itself.
	 */
	public void renderTextViewFragment(IUIElement pControl, IPageContext manager, String pId, String pText, String pTooltip, boolean pWrapping, boolean pRequired, boolean pEnabled, TextViewDesign pDesign, TextViewSemanticColor pSemanticColor, TextViewSemanticColor pSemanticBgColor, TextViewLayout pLayout, boolean pHasPopupMenu, boolean pIsNested, String pWidth, HorizontalAlign pAlign, ForcedTextDirection pTextDirection, Visibility pVisibility, String pTextForTooltip, boolean pTextOverflow) {
		// get writer
		PrintWriter out = (PrintWriter) manager.getWriter();

		// A nested control is wrapped in a urFontStd span whose id is the control id plus "-r";
		// for example, id "tv1" gives the wrapper "tv1-r" while the inner element keeps "tv1".
		if (pIsNested) { // nested: wrap the content in an outer span
			// render root markup
			out.write("<");
			out.write("span");
			TagRenderer.writeAttribute(out, "class", "urFontStd", false);
			String tValue = pId + "-r";
			// With an empty pId the concatenation is exactly "-r", so this test skips the id
			// attribute instead of writing a bare suffix.
			if (!"-r".equals(tValue)) {
				TagRenderer.writeAttribute(out, "id", tValue, false);
			}
			out.write(">");
			// With a null layout no content element is written at all; a nested control then
			// yields an empty wrapper span and a non-nested one yields nothing.
			if (pLayout != null) {
				// Layout ordinal 0 renders a div and ordinal 2 a p, and both receive width and
				// alignment; every other ordinal, 1 included, renders a span with those two style
				// entries suppressed.
				switch (pLayout.ordinalValue()) {
				case 0: {
					renderTextViewContentFragment(pControl, manager, pId, "div", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, // request rendering of width
							pAlign, true, // request rendering of align
							pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
				}
					break;
				case 2: {
					renderTextViewContentFragment(pControl, manager, pId, "p", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, // request rendering of width
							pAlign, true, // request rendering of align
							pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
				}
					break;
				default: {
					renderTextViewContentFragment(pControl, manager, pId, "span", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, false, // don't render width
							pAlign, false, // don't render align
							pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
				}
					break;
				}
			}
			// Closes the wrapper opened above, and is written even when the layout was null.
			out.write("</");
			out.write("span");
			out.write(">");

		} else { // render content directly
			// Makes the same tag choice as the nested branch but writes the element with no
			// wrapper; pIsNested is false here, so the content method may add the 508 tabindex and
			// menu attributes.
			if (pLayout != null) {
				switch (pLayout.ordinalValue()) {
				case 0: {
					renderTextViewContentFragment(pControl, manager, pId, "div", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, // request rendering of width
						pAlign, true, // request rendering of align
						pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
				}
				break;
				case 2: {
					renderTextViewContentFragment(pControl, manager, pId, "p", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, // request rendering of width
						pAlign, true, // request rendering of align
						pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
				}
				break;
				default: {
					renderTextViewContentFragment(pControl, manager, pId, "span", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, false, // don't render width
						pAlign, false, // don't render align
						pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
				}
				break;
				}
			}
		}
	}

	/**
	 * Writes the opening tag attribute by attribute straight to out while collecting CSS
	 * declarations in styleBuffer. The buffer becomes one style attribute just before the tag is
	 * closed, so every attribute write must come before the closing angle bracket.
	 */
	public void renderTextViewContentFragment(IUIElement pControl, IPageContext manager, String pId, String pTag, String pText, String pTooltip, boolean pWrapping, boolean pRequired, boolean pEnabled, TextViewDesign pDesign, TextViewSemanticColor pSemanticColor, TextViewSemanticColor pSemanticBgColor, boolean pHasPopupMenu, boolean pIsNested, String pWidth, boolean pHasWidth, HorizontalAlign pAlign, boolean pHasAlign, ForcedTextDirection pTextDirection, Visibility pVisibility, String pTextForTooltip, TextViewLayout pLayout, boolean pTextOverflow) {
		// get writer
		PrintWriter out = (PrintWriter) manager.getWriter();

		// render root markup
		out.write("<");
		out.write(pTag);

		// Declarations land in the order visibility, width, margin, text-align, white-space,
		// overflow; for example, blank visibility with width "10em" on a div gives
		// "visibility:hidden;width:10em;".
		StringBuffer styleBuffer = new StringBuffer();

		// render visibility
		if (pVisibility == Visibility.BLANK) {
			String value = "hidden";
			styleBuffer.append("visibility:");
			styleBuffer.append(value);
			styleBuffer.append(";");
		}

		// render tabindex
		if (manager.getIs508() && !pIsNested && pDesign != TextViewDesign.GROUPTITLE) {
			int tValue = 0;
			TagRenderer.writeAttribute(out, "tabindex", tValue, false);
			int aValue = 0;
			TagRenderer.writeAttribute(out, "ti", aValue, false);
		}

		// render width
		if (pHasWidth) {
			String value = pWidth;
			if (!"".equals(value)) {
				styleBuffer.append("width:");
				styleBuffer.append(value);
				styleBuffer.append(";");
			}
		}

		// render Id
		String tValue = pId;
		if (!"".equals(tValue)) {
			TagRenderer.writeAttribute(out, "id", tValue, false);
		}

		// render component type
		String type = "TV";
		// The ct value "TV" is written for every text view, whatever its text or state.
		TagRenderer.writeAttribute(out, "ct", type, false);

		// render tooltip
		//textfortooltip takes precedence over the tooltip
		if (!pTextForTooltip.equals("")) {
			String value = pTextForTooltip;
			if (!"".equals(value))
				TagRenderer.writeAttribute(out, "title", value, true);

			if (manager.getIs508()) {
				String ttValue = pTextForTooltip;
				if (!"".equals(ttValue))
					TagRenderer.writeAttribute(out, "tt", ttValue, true);
			}
		} else {

			// Falls back to pTooltip; when both are empty, no title or tt is written.
			String value = pTooltip;
			if (!"".equals(value))
				TagRenderer.writeAttribute(out, "title", value, true);

			if (manager.getIs508()) {
				String ttValue = pTooltip;
				if (!"".equals(ttValue))
					TagRenderer.writeAttribute(out, "tt", ttValue, true);
			}

		}
		// Empty text zeroes the margin and, in 508 mode, adds st "0" and empty "true", while
		// alignment, event handlers, the s and class attributes and dir are all skipped.
		if (pText.equals("")) {
			//no text: reset the margin
			String value = "0px";
			styleBuffer.append("margin:");
			styleBuffer.append(value);
			styleBuffer.append(";");
			if (manager.getIs508()) {
				String stValue = "0";
				TagRenderer.writeAttribute(out, "st", stValue, true);
				String blankValue = "true";
				TagRenderer.writeAttribute(out, "empty", blankValue, true);
			}
		} else { // render text
			// Every heading-like design, group title included, gets the same aria-level of 2.
			if (manager.getIs508() && (pDesign == TextViewDesign.HEADER1 || pDesign == TextViewDesign.HEADER2 || pDesign == TextViewDesign.HEADER3 || pDesign == TextViewDesign.HEADER4 || pDesign == TextViewDesign.GROUPTITLE)) {
				String roleValue = "heading";
				TagRenderer.writeAttribute(out, "role", roleValue, true);
				int levelValue = 2;
				TagRenderer.writeAttribute(out, "aria-level", levelValue, true);
			}

			// render alignment if needed
			if (pHasAlign) {
				if (pAlign != null) {
					// Ordinals 0, 2, 3 and 5 map to fixed left, center, right and right; ordinal
					// 4, ordinal 6 and the default case depend on the page direction and the
					// forced text direction.
					switch (pAlign.ordinalValue()) {
					case 0: {
						String value = "left";
						styleBuffer.append("text-align:");
						styleBuffer.append(value);
						styleBuffer.append(";");
					}
						break;
					case 2: {
						String value = "center";
						styleBuffer.append("text-align:");
						styleBuffer.append(value);
						styleBuffer.append(";");
					}
						break;
					case 3: {
						String value = "right";
						styleBuffer.append("text-align:");
						styleBuffer.append(value);
						styleBuffer.append(";");
					}
						break;
					// Ordinal 4 resolves to right on a left-to-right page and left on a
					// right-to-left page, flipped when the forced direction opposes the page; for
					// example, an RTL page with direction LTR gives right.
					case 4: {
						if (manager.getIsRTL()) {
							if (pTextDirection == ForcedTextDirection.LTR) {
								String value = "right";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							} else {
								String value = "left";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							}
						} else {
							if (pTextDirection == ForcedTextDirection.RTL) {
								String value = "left";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							} else {
								String value = "right";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							}
						}
					}
						break;
					case 5: {
						String value = "right";
						styleBuffer.append("text-align:");
						styleBuffer.append(value);
						styleBuffer.append(";");
					}
						break;
					// Ordinal 6 mirrors ordinal 4: left on an LTR page unless the direction is
					// RTL, in which case right, and the reverse on an RTL page.
					case 6: {
						if (manager.getIsRTL()) {
							if (pTextDirection == ForcedTextDirection.LTR) {
								String value = "left";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							} else {
								String value = "right";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							}
						} else {
							if (pTextDirection == ForcedTextDirection.RTL) {
								String value = "right";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							} else {
								String value = "left";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							}
						}
					}
						break;
					// Ordinal 1 and any ordinal not listed behave exactly like ordinal 6.
					default: {
						if (manager.getIsRTL()) {
							if (pTextDirection == ForcedTextDirection.LTR) {
								String value = "left";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							} else {
								String value = "right";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							}
						} else {
							if (pTextDirection == ForcedTextDirection.RTL) {
								String value = "right";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							} else {
								String value = "left";
								styleBuffer.append("text-align:");
								styleBuffer.append(value);
								styleBuffer.append(";");
							}
						}
					}
						break;
					}
				} // end if pAlign present
			}

			// render event handlers

			// js event handler
			String fName = pControl.getJSEventFunction(ClientEvent.TEXTVIEWDBLCLICK, manager);
			if ((fName != null) && (fName.length() > 0)) {
				manager.write(" ondblclick=");
				manager.write("\"");
				manager.write(fName);
				manager.write("\"");
				manager.write(" ");
			}

			// Mouse-over, context-menu and key-down handlers are attached only when the control
			// has a popup menu; double-click and click do not depend on it.
			if (pHasPopupMenu) {

				// pText is already known to be non-empty in this branch, so the mnu flag depends
				// only on 508 mode and the control not being nested.
				if (manager.getIs508() && !pText.equals("") && !pIsNested) {
					boolean mValue = true;
					TagRenderer.writeAttribute(out, "mnu", mValue, true);
				}

				// js event handler
				String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWMOUSEOVER, manager);
				if ((mouseOverHandler != null) && (mouseOverHandler.length() > 0)) {
					manager.write(" onmouseover=");
					manager.write("\"");
					manager.write(mouseOverHandler);
					manager.write("\"");
					manager.write(" ");
				}
				// js event handler
				String rightClickHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWRIGHTCLICK, manager);
				if ((rightClickHandler != null) && (rightClickHandler.length() > 0)) {
					manager.write(" oncontextmenu=");
					manager.write("\"");
					manager.write(rightClickHandler);
					manager.write("\"");
					manager.write(" ");
				}
				// js event handler
				String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWKEYDOWN, manager);
				if ((keyDownHandler != null) && (keyDownHandler.length() > 0)) {
					manager.write(" onkeydown=");
					manager.write("\"");
					manager.write(keyDownHandler);
					manager.write("\"");
					manager.write(" ");
				}
			}

			// js event handler
			String clickHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWCLICK, manager);
			if ((clickHandler != null) && (clickHandler.length() > 0)) {
				manager.write(" onclick=");
				manager.write("\"");
				manager.write(clickHandler);
				manager.write("\"");
				manager.write(" ");
			}

			// In 508 mode a disabled control gets st "d"; the empty-text branch writes st "0"
			// instead and never reaches this point.
			if (manager.getIs508()) {
				// render disabled
				if (!pEnabled) {
					String sValue = "d";
					TagRenderer.writeAttribute(out, "st", sValue, true);
				}
				// s attribute for screen readers
				StringBuffer sValue = new StringBuffer();
				// attach design information
				if (pDesign != null) {
					// Ordinals 0 and 8 both give "e", and ordinals 4 to 7 give the digits 1 to 4;
					// other designs add nothing.
					switch (pDesign.ordinalValue()) {
					case 0:
						sValue.append("e");
						break;
					case 4:
						sValue.append(1);
						break;
					case 5:
						sValue.append(2);
						break;
					case 6:
						sValue.append(3);
						break;
					case 7:
						sValue.append(4);
						break;
					case 8:
						sValue.append("e");
						break;
					default:
						break;
					}
				}

				// append semantic color
				if (pSemanticColor != null) {
					// Ordinals 5 and 6 share the letter "s"; ordinals outside 2 to 6 add nothing.
					switch (pSemanticColor.ordinalValue()) {
					case 2:
						sValue.append("p");
						break;
					case 3:
						sValue.append("c");
						break;
					case 4:
						sValue.append("n");
						break;
					case 5:
						sValue.append("s");
						break;
					case 6:
						sValue.append("s");
						break;
					default:
						break;
					}
				}

				TagRenderer.writeAttribute(out, "s", sValue, false);
			} // end 508 attributes

			// render nowrap
			if (!pWrapping) {
				String value = "nowrap";
				styleBuffer.append("white-space:");
				styleBuffer.append(value);
				styleBuffer.append(";");
			}

			// render text overflow and truncation of text where it is not a native layout
			if (pTextOverflow && pLayout != TextViewLayout.NATIVE) {
				String overflow = "hidden";
				styleBuffer.append("overflow:");
				styleBuffer.append(overflow);
				styleBuffer.append(";");

				String textOverflow = "ellipsis";
				styleBuffer.append("text-overflow:");
				styleBuffer.append(textOverflow);
				styleBuffer.append(";");
			}

			// build the class name from state, design and colors
			StringBuffer cValue = new StringBuffer();

			// prio1: enabled/disabled state
			if (pEnabled) {
				cValue.append("urTxt");
			} else {
				cValue.append("urTxtDsbl");
			}

			// prio2: design
			if (pDesign != null) {
				switch (pDesign.ordinalValue()) {
				case 0:
					cValue.append("Emph");
					break;
				case 1:
					cValue.append("Std");
					break;
				case 2:
					cValue.append("LblSml");
					break;
				case 3:
					cValue.append("Lbl");
					break;
				case 4:
					cValue.append("H1");
					break;
				case 5:
					cValue.append("H2");
					break;
				case 6:
					cValue.append("H3");
					break;
				case 7:
					cValue.append("H4");
					break;
				case 8:
					cValue.append("Emph");
					break;
				case 9:
					cValue.append("Leg");
					break;
				case 10:
					cValue.append("Ref");
					break;
				case 11:
					cValue.append("Mono");
					break;
				default:
					cValue.append("Std");
					break;
				}
			}

			// prio3: semantic color
			if (pSemanticColor != null) {
				switch (pSemanticColor.ordinalValue()) {
				case 1:
					cValue.append(" urTxtDim");
					break;
				case 2:
					cValue.append(" urTxtPos");
					break;
				case 3:
					cValue.append(" urTxtCrit");
					break;
				case 4:
					cValue.append(" urTxtNeg");
					break;
				case 5:
					cValue.append(" urTxtM1");
					break;
				case 6:
					cValue.append(" urTxtM2");
					break;
				case 7:
					cValue.append(" urTxtLH");
					break;
				case 8:
					cValue.append(" urTxtLHI");
					break;
				case 9:
					cValue.append(" urTxtLN");
					break;
				case 10:
					cValue.append(" urTxtLNI");
					break;
				case 11:
					cValue.append(" urTxtLT");
					break;
				case 12:
					cValue.append(" urTxtLTI");
					break;
				case 13:
					cValue.append(" urTxtLK");
					break;
				case 14:
					cValue.append(" urTxtLKI");
					break;
				case 15:
					cValue.append(" urTxtLP");
					break;
				case 16:
					cValue.append(" urTxtLPI");
					break;
				case 17:
					cValue.append(" urTxtLNeg");
					break;
				case 18:
					cValue.append(" urTxtLNegI");
					break;
				case 19:
					cValue.append(" urTxtLGr");
					break;
				case 20:
					cValue.append(" urTxtLGrI");
					break;
				default:
					break;
				}
			}

			// prio4: semantic color background
			if (pSemanticBgColor != null) {
				switch (pSemanticBgColor.ordinalValue()) {
				case 1:
					cValue.append(" urTxtDim");
					break;
				case 2:
					cValue.append(" urTxtPos");
					break;
				case 3:
					cValue.append(" urTxtCrit");
					break;
				case 4:
					cValue.append(" urTxtNeg");
					break;
				case 5:
					cValue.append(" urTxtM1");
					break;
				case 6:
					cValue.append(" urTxtM2");
					break;
				case 7:
					cValue.append(" urTxtLHBg");
					break;
				case 8:
					cValue.append(" urTxtLHIBg");
					break;
				case 9:
					cValue.append(" urTxtLNBg");
					break;
				case 10:
					cValue.append(" urTxtLNIBg");
					break;
				case 11:
					cValue.append(" urTxtLTBg");
					break;
				case 12:
					cValue.append(" urTxtLTIBg");
					break;
				case 13:
					cValue.append(" urTxtLKBg");
					break;
				case 14:
					cValue.append(" urTxtLKIBg");
					break;
				case 15:
					cValue.append(" urTxtLPBg");
					break;
				case 16:
					cValue.append(" urTxtLPIBg");
					break;
				case 17:
					cValue.append(" urTxtLNegBg");
					break;
				case 18:
					cValue.append(" urTxtLNegIBg");
					break;
				case 19:
					cValue.append(" urTxtLGrBg");
					break;
				case 20:
					cValue.append(" urTxtLGrIBg");
					break;
				default:
					break;
				}
			}

			TagRenderer.writeAttribute(out, "class", cValue, false);

			// render text direction
			if (pTextDirection != null) {
				switch (pTextDirection.ordinalValue()) {
				case 0:
					if (manager.getIsRTL()) {
						String dValue = "ltr";
						TagRenderer.writeAttribute(out, "dir", dValue, false);
					}
					break;
				case 1:
					if (!manager.getIsRTL()) {
						String dValue = "rtl";
						TagRenderer.writeAttribute(out, "dir", dValue, false);
					}
					break;
				default:
					break;
				}
			}
		}

		// The length check keeps an empty style attribute off elements that collected no
		// declarations.
		if (styleBuffer.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		}
		out.write(">");

		// pText is written through String.valueOf, and this method applies no encoding to it.
		if (!pText.equals("")) {
			// render text (possible cropping in a nobr tag)
			if (pTextOverflow) {
				// The nobr wrapper pairs with the overflow style above and is likewise left out
				// for the native layout.
				if (pLayout != TextViewLayout.NATIVE) {
					out.write("<" + "nobr");
					out.write(">");
					out.write(String.valueOf(pText));
					out.write("</" + "nobr" + ">");
				} else {
					out.write(String.valueOf(pText));
				}
			} else {
				out.write(String.valueOf(pText));
			}
			// render required indicator
			if (pRequired) {
				out.write("<");
				out.write("span");
				TagRenderer.writeAttribute(out, "class", "urTxtReq", false);
				out.write(">");
				out.write("&nbsp;");
				out.write(String.valueOf("*"));
				out.write("</" + "span" + ">");
			}
			// render label through &nbsp;
			if (pDesign == TextViewDesign.LABEL || pDesign == TextViewDesign.LABEL_SMALL) {
				out.write("<");
				out.write("span");
				TagRenderer.writeAttribute(out, "class", "urTxtLbl", false);
				out.write(">");
				out.write("&nbsp;");
				out.write("</" + "span" + ">");
			}
		} else { // empty text
				 // render required indicator
			if (pRequired) {
				out.write("<");
				out.write("span");
				TagRenderer.writeAttribute(out, "class", "urTxtStd", false);
				out.write(">");
				out.write("<");
				out.write("span");
				TagRenderer.writeAttribute(out, "class", "urTxtReq", false);
				out.write(">");
				out.write("&nbsp;");
				out.write(String.valueOf("*"));
				out.write("</" + "span" + ">");
				out.write("</" + "span" + ">");
			}
			// render label through &nbsp;
			if (pDesign == TextViewDesign.LABEL || pDesign == TextViewDesign.LABEL_SMALL) {
				out.write("<");
				out.write("span");
				TagRenderer.writeAttribute(out, "class", "urTxtLbl", false);
				out.write(">");
				out.write("&nbsp;");
				out.write("</" + "span" + ">");
			}
		}

		// Closes with the same tag the caller chose, so pTag must be a plain element name.
		out.write("</");
		out.write(pTag);
		out.write(">");

	} // end content function
}
