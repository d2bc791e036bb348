/*
 * Turns a text-view component into HTML written to the page context's writer. render reads the
 * component's properties through a TextView adapter, registers the standard texts and the "ur_fc"
 * stylesheet, replaces null strings with empty ones and passes everything to
 * renderTextViewFragment. That method can wrap the output in an id-suffixed span for nested use,
 * and it picks div, p or span from the layout ordinal. renderTextViewContentFragment then writes
 * that one element. It writes attributes as it decides them, collects inline CSS in a buffer that
 * becomes a single style attribute just before the tag closes, then writes the text and any
 * required or label markers. Many attributes appear only when the page context reports 508 mode.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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
 * Keeps no per-render state: the only field is static, so one instance can render any number of
 * components in turn.
 */
public class TextViewRenderer extends AtomHtmlbRenderer
{

	/**
	 * Filled once when the class is loaded and shared by every render call; its elements are cast
	 * to String when registered, so the list must hold only strings.
	 */
	static private List textKeys = UrUtil.getUrTextKeys("TEXTVIEW");

	/**
	 * Renders the TextView component
	 * @param component component to be rendered
	 * @param manager IPageContext
	 */
	public void render(Component component, IPageContext manager)
	{
		// The adapter reads every property from the component and the page context; it is cast to
		// IUIElement further down, so TextView must implement that interface as well.
		ITextView pControl = new TextView(component,manager);

		// register the initialization texts
		for(int x=0; x<textKeys.size(); x++)

			manager.getDocument().registerStandardText( (String) textKeys.get(x));

		// Registered on every call; the text-view CSS classes written below come from this
		// stylesheet.
		manager.registerStylesheet("ur_fc");

		// The content fragment calls equals on its string arguments and compares them with "", so
		// each nullable string is turned into "" here; an empty id or tooltip then simply
		// suppresses its attribute.
		String tmpId = pControl.getId();
		if(tmpId == null) tmpId = "";

		String tmpText = pControl.getText();
		if(tmpText == null) tmpText = "";

		String tmpTooltip = pControl.getTooltip();
		if(tmpTooltip == null) tmpTooltip = "";

		String tmpWidth = pControl.getWidth();
		if(tmpWidth == null) tmpWidth = "";

		String tmpTextForTooltip = pControl.getTextForTooltip();
		if(tmpTextForTooltip == null) tmpTextForTooltip = "";

		// Only wrapping, required, enabled, nesting, popup and overflow are plain booleans; the
		// enum arguments may still be null, and the fragment methods check each one before
		// switching on it.
		renderTextViewFragment((IUIElement) pControl,manager,tmpId,tmpText,tmpTooltip,	pControl.getWrapping(),pControl.getRequired(),
														pControl.getEnabled(),pControl.getDesign(),pControl.getSemanticColor(),pControl.getSemanticBgColor(),pControl.getLayout(),pControl.getHasPopupMenu(),
														pControl.getIsNested(),tmpWidth,pControl.getAlign(),pControl.getTextDirection(),pControl.getVisibility(),tmpTextForTooltip,
														pControl.getTextOverflow());
	}

	/**
	 * Writes the element chosen by the layout ordinal, wrapped in an extra span when pIsNested is
	 * set. If pLayout is null no element is written at all, and in the nested case only the empty
	 * wrapper span appears.
	 */
	public void renderTextViewFragment(IUIElement pControl,IPageContext manager,String pId,String pText,String pTooltip,boolean pWrapping,
																		 boolean pRequired,boolean pEnabled,TextViewDesign pDesign,TextViewSemanticColor pSemanticColor,
																		 TextViewSemanticColor pSemanticBgColor,TextViewLayout pLayout,boolean pHasPopupMenu,boolean pIsNested,
																		 String pWidth,HorizontalAlign pAlign,ForcedTextDirection pTextDirection,Visibility pVisibility,
																		 String pTextForTooltip,boolean pTextOverflow)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();

		// The nested wrapper gets the standard font class and the id pId + "-r", so the inner
		// element can keep pId itself without a duplicate id.
		if(pIsNested)
		{
			out.write("<span");
			TagRenderer.writeAttribute(out,"class","urFontStd",false);
			{
				String currentString = pId + "-r";
				String attrName = "id";
				// currentString is exactly "-r" only when pId was empty; in that case no id
				// attribute is written.
				if(!("-r".equals(currentString)))
					TagRenderer.writeAttribute(out,attrName,currentString,false);
			}
			out.write('>');
			if(pLayout != null)
				switch(pLayout.ordinalValue())
				{
					// Ordinal 0 renders a div and ordinal 2 a p, both with width and alignment
					// applied. Every other ordinal renders a span, and for it pHasWidth and
					// pHasAlign are false, so width and text-align are ignored.
					case 0:
						renderTextViewContentFragment(pControl,manager,pId,"div",pText,pTooltip,pWrapping,pRequired,pEnabled,pDesign,pSemanticColor,pSemanticBgColor,pHasPopupMenu,pIsNested,pWidth,true,pAlign,true,pTextDirection,pVisibility,pTextForTooltip,pLayout,pTextOverflow);
						break;
					case 2:
						renderTextViewContentFragment(pControl,manager,pId,"p",pText,pTooltip,pWrapping,pRequired,pEnabled,pDesign,pSemanticColor,pSemanticBgColor,pHasPopupMenu,pIsNested,pWidth,true,pAlign,true,pTextDirection,pVisibility,pTextForTooltip,pLayout,pTextOverflow);
						break;
					default:
						renderTextViewContentFragment(pControl,manager,pId,"span",pText,pTooltip,pWrapping,pRequired,pEnabled,pDesign,pSemanticColor,pSemanticBgColor,pHasPopupMenu,pIsNested,pWidth,false,pAlign,false,pTextDirection,pVisibility,pTextForTooltip,pLayout,pTextOverflow);
				}
			out.write("</span>");
		}
		else
			if(pLayout != null)
				switch(pLayout.ordinalValue())
				{
					// Same tag choice as the nested branch, but the element is written straight to
					// the output with no wrapper.
					case 0:
						renderTextViewContentFragment(pControl,manager,pId,"div",pText,pTooltip,pWrapping,pRequired,pEnabled,pDesign,pSemanticColor,pSemanticBgColor,pHasPopupMenu,pIsNested,pWidth,true,pAlign,true,pTextDirection,pVisibility,pTextForTooltip,pLayout,pTextOverflow);
						break;
					case 2:
						renderTextViewContentFragment(pControl,manager,pId,"p",pText,pTooltip,pWrapping,pRequired,pEnabled,pDesign,pSemanticColor,pSemanticBgColor,pHasPopupMenu,pIsNested,pWidth,true,pAlign,true,pTextDirection,pVisibility,pTextForTooltip,pLayout,pTextOverflow);
						break;
					default:
						renderTextViewContentFragment(pControl,manager,pId,"span",pText,pTooltip,pWrapping,pRequired,pEnabled,pDesign,pSemanticColor,pSemanticBgColor,pHasPopupMenu,pIsNested,pWidth,false,pAlign,false,pTextDirection,pVisibility,pTextForTooltip,pLayout,pTextOverflow);
				}
	}

	/**
	 * Writes one complete element with tag pTag, from '<' to the matching closing tag. pText and
	 * pTextForTooltip must not be null because equals is called on them. CSS declarations go into
	 * the style buffer and are written together after all other attributes; everything else is
	 * written to the tag as soon as it is decided.
	 */
	public void renderTextViewContentFragment(IUIElement pControl,IPageContext manager,String pId,String pTag,String pText,
																						String pTooltip,boolean pWrapping,boolean pRequired,boolean pEnabled,
																						TextViewDesign pDesign,TextViewSemanticColor pSemanticColor,TextViewSemanticColor pSemanticBgColor,
																						boolean pHasPopupMenu,boolean pIsNested,String pWidth,boolean pHasWidth,HorizontalAlign pAlign,
																						boolean pHasAlign,ForcedTextDirection pTextDirection,Visibility pVisibility,String pTextForTooltip,
																						TextViewLayout pLayout,boolean pTextOverflow)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write('<');
		out.write(pTag);
		StringBuffer style = new StringBuffer();
		// Only the BLANK visibility adds a style; it uses visibility:hidden, so the element keeps
		// its layout space while its contents are not shown.
		if(pVisibility == Visibility.BLANK)
		{
			String visibilityStyle = "hidden";
			style.append("visibility:");
			style.append(visibilityStyle);
			style.append(";");
		}

		// In 508 mode a top-level text view that is not a group title gets tabindex 0 and ti 0;
		// nested text views and group titles get neither attribute.
		if(manager.getIs508() && !pIsNested && pDesign != TextViewDesign.GROUPTITLE)
		{
			int tabIndex = 0;
			TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
			int tooltipIndex = 0;
			TagRenderer.writeAttribute(out,"ti",tooltipIndex,false);

		}

		// pHasWidth is true only for div and p elements, and an empty width string adds no width
		// declaration.
		if(pHasWidth)
		{
			String widthValue = pWidth;
			if(!("".equals(widthValue)))
			{
				style.append("width:");
				style.append(widthValue);
				style.append(";");
			}
		}

		String id = pId;
		if(!("".equals(id)))
			TagRenderer.writeAttribute(out,"id",id,false);

		String controlType = "TV";
		TagRenderer.writeAttribute(out,"ct",controlType,false);

		// A non-empty pTextForTooltip takes priority over pTooltip as the source of title and, in
		// 508 mode, of tt. The two sources are never combined.
		if (!pTextForTooltip.equals(""))
		{
			String title = pTextForTooltip;
			if(!("".equals(title)))
				TagRenderer.writeAttribute(out,"title",title,true);
			if (manager.getIs508())
			{
				String ttValue = pTextForTooltip;
				if (!("".equals(ttValue)))
					TagRenderer.writeAttribute(out,"tt",ttValue,true);
			}
		}
		else
		{
			String title = pTooltip;
			if(!("".equals(title)))
				TagRenderer.writeAttribute(out,"title",title,true);
			if (manager.getIs508())
			{
				String ttValue = pTooltip;
				if (!("".equals(ttValue)))
					TagRenderer.writeAttribute(out,"tt",ttValue,true);
			}
		}

		// With empty text the element only gets a zero margin plus, in 508 mode, st="0" and
		// empty="true". The whole else branch is skipped, so an empty text view has no class,
		// alignment, event handlers, wrapping style or dir attribute.
		if(pText.equals(""))
		{
			String marginValue = "0px";
			style.append("margin:");
			style.append(marginValue);
			style.append(";");
			if(manager.getIs508())
			{
				String stValue = "0";
				TagRenderer.writeAttribute(out,"st",stValue,true);
				String emptyValue = "true";
				TagRenderer.writeAttribute(out,"empty",emptyValue,true);
			}
		}
		else
		{
			// Every design in this list gets role heading with aria-level fixed at 2, whatever the
			// header number.
			if(manager.getIs508())
				if(pDesign == TextViewDesign.HEADER1 || pDesign == TextViewDesign.HEADER2 || pDesign == TextViewDesign.HEADER3 || pDesign == TextViewDesign.HEADER4 || pDesign == TextViewDesign.GROUPTITLE)
				{
					String roleValue = "heading";
					TagRenderer.writeAttribute(out,"role",roleValue,true);
					int ariaLevel = 2;
					TagRenderer.writeAttribute(out,"aria-level",ariaLevel,true);
				}
			// Alignment is written only for div and p and only when an alignment is set. Ordinal 0
			// gives left, 2 center, 3 and 5 right. Ordinal 4 is end-relative, and ordinal 6 and
			// any unlisted ordinal are begin-relative.
			if(pHasAlign && pAlign != null)
				switch(pAlign.ordinalValue())
				{
					case 0:
					{
						String alignValue = "left";
						style.append("text-align:");
						style.append(alignValue);
						style.append(";");
						break;
					}
					case 3:
					{
						String alignValue = "right";
						style.append("text-align:");
						style.append(alignValue);
						style.append(";");
						break;
					}
					case 4:
					{
						// alignment relative to the text end, depends on page and forced direction
						if(manager.getIsRTL())
							if(pTextDirection == ForcedTextDirection.LTR)
							{
								String alignValue = "right";
								style.append("text-align:");
								style.append(alignValue);
								style.append(";");
								break;
							}
							else
							{
								String alignValue = "left";
								style.append("text-align:");
								style.append(alignValue);
								style.append(";");
								break;
							}
						// Reached only on an LTR page, where the end side is right unless the text
						// is forced to RTL.
						if(pTextDirection == ForcedTextDirection.RTL)
						{
							String alignValue = "left";
							style.append("text-align:");
							style.append(alignValue);
							style.append(";");
							break;
						}
						else
						{
							String alignValue = "right";
							style.append("text-align:");
							style.append(alignValue);
							style.append(";");
							break;
						}
					}
					case 5:
					{
						String alignValue = "right";
						style.append("text-align:");
						style.append(alignValue);
						style.append(";");
						break;
					}
					case 2:
					{
						String alignValue = "center";
						style.append("text-align:");
						style.append(alignValue);
						style.append(";");
						break;
					}
					case 6:
					default:
					{
						// alignment relative to the text begin, depends on page and forced direction
						if(manager.getIsRTL())
							if(pTextDirection == ForcedTextDirection.LTR)
							{
								String alignValue = "left";
								style.append("text-align:");
								style.append(alignValue);
								style.append(";");
								break;
							}
							else
							{
								String alignValue = "right";
								style.append("text-align:");
								style.append(alignValue);
								style.append(";");
								break;
							}
						if(pTextDirection == ForcedTextDirection.RTL)
						{
							String alignValue = "right";
							style.append("text-align:");
							style.append(alignValue);
							style.append(";");
							break;
						}
						else
						{
							String alignValue = "left";
							style.append("text-align:");
							style.append(alignValue);
							style.append(";");
							break;
						}
					}
				}
			// Each event handler is written as returned by getJSEventFunction, between double
			// quotes, and only when it is non-null and non-empty. These writes go through
			// manager.write, not through out.
			String dblClickHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWDBLCLICK,manager);
			if(dblClickHandler != null && dblClickHandler.length() > 0)
			{
				manager.write(" ondblclick=\"");
				manager.write(dblClickHandler);
				manager.write("\" ");
			}
			// The mouse-over, context-menu and key-down handlers, and the 508 mnu flag for
			// non-nested views, are written only when the view has a popup menu. Click and
			// double-click handlers do not depend on this.
			if(pHasPopupMenu)
			{
				if(manager.getIs508() && !(pText.equals("")) && !pIsNested)
				{
					boolean menuValue = true;
					TagRenderer.writeAttribute(out,"mnu",menuValue,true);
				}
				String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWMOUSEOVER,manager);
				if(mouseOverHandler != null && mouseOverHandler.length() > 0)
				{
					manager.write(" onmouseover=\"");
					manager.write(mouseOverHandler);
					manager.write("\" ");
				}
				String contextMenuHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWRIGHTCLICK,manager);
				if(contextMenuHandler != null && contextMenuHandler.length() > 0)
				{
					manager.write(" oncontextmenu=\"");
					manager.write(contextMenuHandler);
					manager.write("\" ");
				}
				String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWKEYDOWN,manager);
				if(keyDownHandler != null && keyDownHandler.length() > 0)
				{
					manager.write(" onkeydown=\"");
					manager.write(keyDownHandler);
					manager.write("\" ");
				}
			}
			String clickHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWCLICK,manager);
			if(clickHandler != null && clickHandler.length() > 0)
			{
				manager.write(" onclick=\"");
				manager.write(clickHandler);
				manager.write("\" ");
			}
			if(manager.getIs508())
			{
				// Disabled views get st="d". It cannot clash with st="0", which is written only on
				// the empty-text branch.
				if(!pEnabled)
				{
					String stateValue = "d";
					TagRenderer.writeAttribute(out,"st",stateValue,true);
				}
				// The s attribute is built from a design code followed by a color code. Design
				// ordinals 0 and 8 give "e" and ordinals 4–7 give 1–4. Color ordinals 2, 3 and 4
				// give p, c and n, and ordinals 5 and 6 both give s. Example: design 5 with color
				// 4 gives "2n". The buffer goes to writeAttribute even when neither switch
				// appended anything.
				StringBuffer semanticAttr = new StringBuffer();
				if(pDesign != null)
					switch(pDesign.ordinalValue())
					{
						case 0:
						{
							semanticAttr = semanticAttr.append("e");
							break;
						}
						case 4:
						{
							semanticAttr = semanticAttr.append(1);
							break;
						}
						case 5:
						{
							semanticAttr = semanticAttr.append(2);
							break;
						}
						case 6:
						{
							semanticAttr = semanticAttr.append(3);
							break;
						}
						case 7:
						{
							semanticAttr = semanticAttr.append(4);
							break;
						}
						case 8:
						{
							semanticAttr = semanticAttr.append("e");
							break;
						}
						default:
					}
				if(pSemanticColor != null)
					switch(pSemanticColor.ordinalValue())
					{
						case 2:
						{
							semanticAttr = semanticAttr.append("p");
							break;
						}
						case 3:
						{
							semanticAttr = semanticAttr.append("c");
							break;
						}
						case 4:
						{
							semanticAttr = semanticAttr.append("n");
							break;
						}
						case 5:
						case 6:
						{
							semanticAttr = semanticAttr.append("s");
							break;
						}
						default:
					}
				TagRenderer.writeAttribute(out,"s",semanticAttr,false);
			}



			// Without wrapping the text stays on one line through white-space:nowrap.
			if(!pWrapping)
			{
				String whiteSpaceValue = "nowrap";
				style.append("white-space:");
				style.append(whiteSpaceValue);
				style.append(";");
			}

			// Overflow is clipped with an ellipsis only for non-native layouts; the same condition
			// also wraps the text in nobr further down.
			if(pTextOverflow && pLayout != TextViewLayout.NATIVE)
			{
				String overflowValue = "hidden";
				style.append("overflow:");
				style.append(overflowValue);
				style.append(";");

				String textOverflowValue = "ellipsis";
				style.append("text-overflow:");
				style.append(textOverflowValue);
				style.append(";");
			}

			// The class is the enabled or disabled base followed by a design suffix. Ordinals 0
			// and 8 both give Emph, and unlisted ordinals give Std. A null design leaves only the
			// bare base class. Example: enabled, design 3, color 4 gives "urTxtLbl urTxtNeg".
			StringBuffer cssClasses = new StringBuffer();

			if(pEnabled)
				cssClasses.append("urTxt");
			else
				cssClasses.append("urTxtDsbl");
			if(pDesign != null)
				switch(pDesign.ordinalValue())
				{
					case 1:
					{
						cssClasses.append("Std");
						break;
					}
					case 3:
					{
						cssClasses.append("Lbl");
						break;
					}
					case 2:
					{
						cssClasses.append("LblSml");
						break;
					}
					case 10:
					{
						cssClasses.append("Ref");
						break;
					}
					case 0:
					{
						cssClasses.append("Emph");
						break;
					}
					case 4:
					{
						cssClasses.append("H1");
						break;
					}
					case 5:
					{
						cssClasses.append("H2");
						break;
					}
					case 6:
					{
						cssClasses.append("H3");
						break;
					}
					case 7:
					{
						cssClasses.append("H4");
						break;
					}
					case 9:
					{
						cssClasses.append("Leg");
						break;
					}
					case 11:
					{
						cssClasses.append("Mono");
						break;
					}
					case 8:
					{
						cssClasses.append("Emph");
						break;
					}
					default:
					{
						cssClasses.append("Std");
						break;
					}
				}



			// Foreground color ordinals 1–20 each append their own class, with a leading space so
			// it stays separate from the base class. Ordinal 0 and any other value add nothing.
			if(pSemanticColor != null)
				switch(pSemanticColor.ordinalValue())
				{
					case 1:
					{
						cssClasses.append(" urTxtDim");
						break;
					}
					case 2:
					{
						cssClasses.append(" urTxtPos");
						break;
					}
					case 4:
					{
						cssClasses.append(" urTxtNeg");
						break;
					}
					case 3:
					{
						cssClasses.append(" urTxtCrit");
						break;
					}
					case 5:
					{
						cssClasses.append(" urTxtM1");
						break;
					}
					case 6:
					{
						cssClasses.append(" urTxtM2");
						break;
					}
					case 7:
					{
						cssClasses.append(" urTxtLH");
						break;
					}
					case 8:
					{
						cssClasses.append(" urTxtLHI");
						break;
					}
					case 9:
					{
						cssClasses.append(" urTxtLN");
						break;
					}
					case 10:
					{
						cssClasses.append(" urTxtLNI");
						break;
					}
					case 11:
					{
						cssClasses.append(" urTxtLT");
						break;
					}
					case 12:
					{
						cssClasses.append(" urTxtLTI");
						break;
					}
					case 13:
					{
						cssClasses.append(" urTxtLK");
						break;
					}
					case 14:
					{
						cssClasses.append(" urTxtLKI");
						break;
					}
					case 15:
					{
						cssClasses.append(" urTxtLP");
						break;
					}
					case 16:
					{
						cssClasses.append(" urTxtLPI");
						break;
					}
					case 17:
					{
						cssClasses.append(" urTxtLNeg");
						break;
					}
					case 18:
					{
						cssClasses.append(" urTxtLNegI");
						break;
					}
					case 19:
					{
						cssClasses.append(" urTxtLGr");
						break;
					}
					case 20:
					{
						cssClasses.append(" urTxtLGrI");
						break;
					}
					default:
				}
			// Background color ordinals 1–6 append the same classes as the foreground colors, so
			// equal foreground and background ordinals in that range repeat the class. Ordinals
			// 7–20 append the Bg-suffixed variants.
			if(pSemanticBgColor != null)
				switch(pSemanticBgColor.ordinalValue())
				{
					case 1:
					{
						cssClasses.append(" urTxtDim");
						break;
					}
					case 2:
					{
						cssClasses.append(" urTxtPos");
						break;
					}
					case 4:
					{
						cssClasses.append(" urTxtNeg");
						break;
					}
					case 3:
					{
						cssClasses.append(" urTxtCrit");
						break;
					}
					case 5:
					{
						cssClasses.append(" urTxtM1");
						break;
					}
					case 6:
					{
						cssClasses.append(" urTxtM2");
						break;
					}
					case 7:
					{
						cssClasses.append(" urTxtLHBg");
						break;
					}
					case 8:
					{
						cssClasses.append(" urTxtLHIBg");
						break;
					}
					case 9:
					{
						cssClasses.append(" urTxtLNBg");
						break;
					}
					case 10:
					{
						cssClasses.append(" urTxtLNIBg");
						break;
					}
					case 11:
					{
						cssClasses.append(" urTxtLTBg");
						break;
					}
					case 12:
					{
						cssClasses.append(" urTxtLTIBg");
						break;
					}
					case 13:
					{
						cssClasses.append(" urTxtLKBg");
						break;
					}
					case 14:
					{
						cssClasses.append(" urTxtLKIBg");
						break;
					}
					case 15:
					{
						cssClasses.append(" urTxtLPBg");
						break;
					}
					case 16:
					{
						cssClasses.append(" urTxtLPIBg");
						break;
					}
					case 17:
					{
						cssClasses.append(" urTxtLNegBg");
						break;
					}
					case 18:
					{
						cssClasses.append(" urTxtLNegIBg");
						break;
					}
					case 19:
					{
						cssClasses.append(" urTxtLGrBg");
						break;
					}
					case 20:
					{
						cssClasses.append(" urTxtLGrIBg");
						break;
					}
					default:
				}
			TagRenderer.writeAttribute(out,"class",cssClasses,false);

			// A dir attribute is written only when the forced direction differs from the page:
			// ordinal 1 writes rtl on an LTR page, and ordinal 0 writes ltr on an RTL page.
			if(pTextDirection != null)
				switch(pTextDirection.ordinalValue())
				{
					case 1:
					{
						if(!(manager.getIsRTL()))
						{
							String dirValue = "rtl";
							TagRenderer.writeAttribute(out,"dir",dirValue,false);
						}
						break;
					}
					case 0:
					{
						if(manager.getIsRTL())
						{
							String dirValue = "ltr";
							TagRenderer.writeAttribute(out,"dir",dirValue,false);
						}
						break;
					}
					default:
				}

		}
		// The style attribute is written last and only when some declaration was collected;
		// visibility, width, margin, alignment, wrapping and overflow all end up in this one
		// attribute.
		if(style.length() > 0)
			TagRenderer.writeAttribute(out,"style",style,false);
		out.write('>');
		if(!(pText.equals("")))
		{
			// The nobr wrapper matches the nowrap and ellipsis styling added above for non-native
			// layouts; native layouts get the plain text.
			if(pTextOverflow)
			{
				if(pLayout != TextViewLayout.NATIVE)
				{
					out.write("<nobr");
					out.write('>');
					out.write(String.valueOf(pText));
					out.write("</nobr>");
				}
				else
					out.write(String.valueOf(pText));
			}
			else
				out.write(String.valueOf(pText));

			// Required fields get a separate span after the text, holding a non-breaking space and
			// an asterisk.
			if(pRequired)
			{
				out.write("<span");
				TagRenderer.writeAttribute(out,"class","urTxtReq",false);
				out.write('>');
				out.write("&nbsp;");
				out.write(String.valueOf("*"));
				out.write("</span>");
			}
			// Label designs end with an extra span that holds only a non-breaking space and the
			// urTxtLbl class.
			if(pDesign == TextViewDesign.LABEL || pDesign == TextViewDesign.LABEL_SMALL)
			{
				out.write("<span");
				TagRenderer.writeAttribute(out,"class","urTxtLbl",false);
				out.write('>');
				out.write("&nbsp;");
				out.write("</span>");
			}
		}
		else
		{
			// With empty text the outer element carries no class, so the required marker is
			// wrapped in an extra span with the urTxtStd class.
			if(pRequired)
			{
				out.write("<span");
				TagRenderer.writeAttribute(out,"class","urTxtStd",false);
				out.write('>');
				out.write("<span");
				TagRenderer.writeAttribute(out,"class","urTxtReq",false);
				out.write('>');
				out.write("&nbsp;");
				out.write(String.valueOf("*"));
				out.write("</span>");
				out.write("</span>");
			}
			if(pDesign == TextViewDesign.LABEL || pDesign == TextViewDesign.LABEL_SMALL)
			{
				out.write("<span");
				TagRenderer.writeAttribute(out,"class","urTxtLbl",false);
				out.write('>');
				out.write("&nbsp;");
				out.write("</span>");
			}
		}
		// The closing tag reuses pTag, so it always matches the opening tag written at the start.
		out.write('<');
		out.write('/');
		out.write(pTag);
		out.write('>');
	}



}
