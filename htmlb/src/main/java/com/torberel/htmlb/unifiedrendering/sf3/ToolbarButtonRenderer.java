package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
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
	 * The standard text keys for "BUTTON" are looked up once, when the class loads, and shared by
	 * all render calls.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("BUTTON");

	public void render(Component component, IPageContext manager)
	{
		// Wraps the HTMLB component so the renderer reads every property through the
		// IToolbarButton interface.
		IToolbarButton pControl = new ToolbarButton(component, manager);

		// Every key is registered with the document on each render, so the client has the button
		// texts whatever button variant is drawn.
		for (int x = 0; x < textKeys.size(); x++)
			manager.getDocument().registerStandardText((String)textKeys.get(x));

		/* STYLES */
		manager.registerStylesheet("ur_fc");
		manager.registerStylesheet("ur_fc");

		/* BUILD THE CONTENT */
		String tmpId = pControl.getId();
		// Null string properties are turned into "" from here down. The fragments call equals on
		// these values and treat "" as "not set", so a null passed on would fail at the first
		// comparison.
		if (tmpId == null)
		{
			tmpId = "";
		}

		String tmpText = pControl.getText();
		if (tmpText == null)
		{
			tmpText = "";
		}

		String tmpWidth = pControl.getWidth();
		if (tmpWidth == null)
		{
			tmpWidth = "";
		}

		String tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null)
		{
			tmpTooltip = "";
		}

		String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
		if (tmpDisabledIconSrc == null)
		{
			tmpDisabledIconSrc = "";
		}

		String tmpUpIconSrc = pControl.getUpIconSrc();
		if (tmpUpIconSrc == null)
		{
			tmpUpIconSrc = "";
		}

		String tmpDownIconSrc = pControl.getDownIconSrc();
		if (tmpDownIconSrc == null)
		{
			tmpDownIconSrc = "";
		}

		String tmpPopupMenuId = pControl.getPopupMenuId();
		if (tmpPopupMenuId == null)
		{
			tmpPopupMenuId = "";
		}

		String tmpImageAlt = pControl.getImageAlt();
		if (tmpImageAlt == null)
		{
			tmpImageAlt = "";
		}


		/* CALL FRAGMENT THAT RENDERS THE TOOLBAR BUTTON */
		renderToolbarButtonFragment((IUIElement)pControl,
									manager,
									tmpId, /* tmpId */
									tmpText, /* tmpText */
									pControl.getDesign(), /* tmpDesign */
									tmpWidth, /* tmpWidth */
									tmpTooltip, /* tmpTooltip */
									pControl.getEnabled(), /* tmpEnabled */
									pControl.getHasButtonCaption(), /* tmpHasButtonCaption */
									pControl.getButtonCaption(), /* tmpButtonCaption */
									pControl.getTextDirection(), /* tmpTextDirection */
									pControl.getVisibility(), /* tmpVisibility */
									pControl.getShowHelp(), /* tmpShowHelp */
									pControl.getDown(), /* tmpDown */
									pControl.getHasIcon(), /* tmpHasIcon */
									tmpDisabledIconSrc, /* tmpDisabledIconSrc */
									tmpUpIconSrc, /* tmpUpIconSrc */
									tmpDownIconSrc, /* tmpDownIconSrc */
									pControl.getHasPopupMenu(), /* tmpHasPopupMenu */
									tmpPopupMenuId, /* tmpPopupMenuId */
									pControl.getHasPopupMenuSection(), /* tmpHasPopupMenuSection */
									pControl.getImageFirst(), /* tmpImageFirst */
									tmpImageAlt, /* tmpImageAlt */
									pControl.getHasShowAlwaysState(), /* tmpHasShowAlwaysState */
									pControl.getShow() /* tmpShow */
		);

		return;
	}

	/**
	 * Writes the toolbar item wrapper span and then the button inside it. All String parameters
	 * must be non-null, and "" means "not set". The button size is always ButtonSize.DEFAULT for
	 * toolbar buttons.
	 */
	public void renderToolbarButtonFragment(IUIElement pControl,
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
											boolean pShow)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		/* BUILD THE ROOT TAG */
		out.write("<span");	/* add the standard attributes */
		{
			/* class attribute */
			String classValue = "urTbarItmBtn";
			TagRenderer.writeAttribute(out, "class", classValue, false);
			/* inline styles are collected here and written after the other attributes */
			/* (visibility 'blank' is rendered as 'visibility:hidden') */
			StringBuffer styleBuf = new StringBuffer();
			// BLANK keeps the space of the button but hides it. The display:none added below, when
			// show is false, also removes the space.
			if (pVisibility == Visibility.BLANK)
			{
				String visibility = "hidden";
				styleBuf.append("visibility:" + visibility + ";");
			}
			/* set the id of the root tag */
			String id = pId + "-r";
			if (!("-r").equals(id)) /* only -r means that no id was set */
			{
				TagRenderer.writeAttribute(out, "id", id, false);
			}
			/* show attribute */
			if (pShow)
			{
				String showValue = "true";
				TagRenderer.writeAttribute(out, "show", showValue, false);
			}
			else
			{
				String showValue = "false";
				TagRenderer.writeAttribute(out, "show", showValue, false);
			}
			/* (if show is FALSE then set 'display:none') */
			if (!pShow)
			{
				String display = "none";
				styleBuf.append("display:" + display + ";");
			}
			/* 'notext' attribute (only exists when icon is set and text is empty) */
			if (pHasIcon && pText.equals(""))
			{
				String notextValue = "true";
				TagRenderer.writeAttribute(out, "notext", notextValue, false);
			}
			/* 'replaceable' attribute for buttons with a popup menu section */
			if (pHasPopupMenuSection)
			{
				String replaceableValue = "true";
				TagRenderer.writeAttribute(out, "replaceable", replaceableValue, false);
			}
			// A button with a show-always state must not collapse, so cancollapse is the inverse
			// of pHasShowAlwaysState.
			if (pHasShowAlwaysState)
			{
				String cancollapseValue = "false";
				TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
			}
			else
			{
				String cancollapseValue = "true";
				TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, false);
			}
			/* down attribute: is always rendered */
			if (pDown)
			{
				String downValue = "true";
				TagRenderer.writeAttribute(out, "down", downValue, true);
			}
			else
			{
				String downValue = "false";
				TagRenderer.writeAttribute(out, "down", downValue, true);
			}
			/* add the style attribute */
			if (styleBuf.length() > 0)
			{
				TagRenderer.writeAttribute(out, "style", styleBuf, false);
			}
		}
		out.write(">");
		/* BUILD THE CONTENT OF THE ROOT TAG */
		/* call fragment for rendering the button */
		renderButtonFragment(pControl,
							 manager,
							 pDesign,
							 ButtonSize.DEFAULT,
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
		/* END THE ROOT TAG */
		out.write("</span>"); 
	}

	/**
	 * Chooses between a plain button part and a nobr pair of button part and menu section. The
	 * pair is used only when the button has both a popup menu and a popup menu section. With a
	 * menu but no section, the arrow is drawn inside the button part instead.
	 */
	public void renderButtonFragment(IUIElement pControl,
									 IPageContext manager,
									 ButtonDesign pDesign,
									 ButtonSize pSize,
									 String pId,
									 String pWidth,
									 String pTooltip,
									 String pText,
									 boolean pEnabled,
									 boolean pHasButtonCaption,
									 ICaption pButtonCaption,
									 ForcedTextDirection pTextDirection,
									 Visibility pVisibility,
									 boolean pShowHelp,
									 boolean pDown,
									 boolean pHasIcon,
									 String pDownIconSrc,
									 String pDisabledIconSrc,
									 String pUpIconSrc,
									 boolean pHasPopupMenu,
									 String pPopupMenuId,
									 boolean pHasPopupMenuSection,
									 boolean pImageFirst,
									 String pImageAlt)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		/* a button with popup menu and section is wrapped in a nobr tag together with its section; */
		/* all other buttons consist of the button part only */
		if (pHasPopupMenu && pHasPopupMenuSection)
		{
			/* BUILD THE NOBR TAG */
			out.write("<nobr");	/* add the standard attributes */
			{
				/* 'id' attribute */
				String id = pId + "-r";
				if (!("-r").equals(id)) /* only -r means that no id was set */
				{
					TagRenderer.writeAttribute(out, "id", id, false);
				}
				/* 'style' attribute */
				StringBuffer styleBuf = new StringBuffer();
				if (pVisibility == Visibility.BLANK)
				{
					String visibility = "hidden";
					styleBuf.append("visibility:" + visibility + ";");
				}
				if (styleBuf.length() > 0)
				{
					TagRenderer.writeAttribute(out, "style", styleBuf, false);
				}
			}
			out.write(">");
			/* BUILD THE CONTENT OF THE NOBR TAG */
			/* call the fragment that renders the button part */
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
			/* call the fragment that renders the section */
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
			/* END THE NOBR TAG */
			out.write("</nobr>"); 
		}
		else 
		{
			/* call the fragment that renders the button part */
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

		return;
	}

	/**
	 * Writes one icon image plus the spacing around it. The non-breaking space is placed on the
	 * side that faces the text: before the image when the text comes first, after it when the
	 * image comes first. No space is written for an empty text. pText and pImageAlt must be
	 * non-null.
	 */
	public void renderButtonIconFragment(IUIElement pControl,
										 IPageContext manager,
										 String pText,
										 boolean pImageFirst,
										 String pImageSrc,
										 String pImageAlt)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		if (!pText.equals("") && !pImageFirst)
		{
			out.write("&nbsp;");
		}
		/* BUILD THE IMG TAG */
		out.write("<img");	/* add the standard attributes */
		{
			/* 'border' attribute */
			String border = "0";
			TagRenderer.writeAttribute(out, "border", border, false);
			/* 'style' attribute */
			StringBuffer styleBuf = new StringBuffer();
			/* 'alt' attribute */
			String alt = pImageAlt;
			// alt is written only for a non-empty alternative text.
			if (!("").equals(alt))
			{
				TagRenderer.writeAttribute(out, "alt", alt, true);
			}
			/* Gecko engines before version 1.9 get the icon as a background image of a space gif */
			if (manager.getUserAgentName().equals("GECKO") && manager.getUserAgentVersion() < 1.9)
			{
				/* 'src' attribute (the space gif; the real src is used later on in an inline style ('background-image')) */
				String spaceGif = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", spaceGif, true);
				/* 'width', 'height' attribute */
				String width = "16px";
				TagRenderer.writeAttribute(out, "width", width, false);
				String height = "14px";				
				TagRenderer.writeAttribute(out, "height", height, false);
				/* the 'vertical-align' style attribute is added if the button has no text */
				if (pText.equals(""))
				{
					String verticalAlign = "bottom";
					styleBuf.append("vertical-align:" + verticalAlign + ";");
				}
				else
				{
					/* align the button icon in the middle of the button text */
					String align = "absmiddle";
					TagRenderer.writeAttribute(out, "align", align, false);
				}
				/* set the icon as background image */
				String backgroundImage = "url(" + pImageSrc + ")";
				styleBuf.append("background-image:" + backgroundImage + ";");
				String backgroundRepeat = "no-repeat";
				styleBuf.append("background-repeat:" + backgroundRepeat + ";");
				String backgroundPosition = "center";
				styleBuf.append("background-position:" + backgroundPosition + ";");
			}
			else
			{
				/* 'src' attribute (use pImageSrc here) */
				String spaceGif = pImageSrc;
				TagRenderer.writeAttribute(out, "src", spaceGif, true);
				/* 'margin-top' style attribute and 'align' attribute */
				if (manager.getDevice().equals("nn7"))			
				{	
					String align = "absmiddle";	
					TagRenderer.writeAttribute(out, "align", align, false);	
					String marginTop = "-2px";
					styleBuf.append("margin-top:" + marginTop + ";");
				}
				else
				{
					String marginTop = "0px";
					styleBuf.append("margin-top:" + marginTop + ";");
					String align = "absmiddle";
					TagRenderer.writeAttribute(out, "align", align, false);
				}
			}
			/* 'style' attribute*/
			if (styleBuf.length() > 0)
			{
				TagRenderer.writeAttribute(out, "style", styleBuf, false);
			}
		}
		out.write(">");
		/* END THE IMG TAG */
		/* build a space between icon and text if the icon comes first */
		if (!pText.equals("") && pImageFirst)
		{
			out.write("&nbsp;");
		}
		// An icon-only button gets an extra trailing element after the image. Older Gecko engines
		// get an empty xx element. Other agents get a 0px-wide, 1px-high span holding a space,
		// shifted 3px left.
		if (pText.equals(""))
		{
			if (manager.getUserAgentName().equals("GECKO") && manager.getUserAgentVersion() < 1.9)
			{
				/* older Gecko engines: use an additional empty tag for buttons with icon only */
				out.write("<xx");
				out.write(">");
				out.write("</xx>");
			}
			else
			{
				/* otherwise use an additional <span> for buttons with icon only */
				out.write("<span");	
				/* 'style' attribute */
				StringBuffer styleBuf = new StringBuffer();
				String width = "0px";
				styleBuf.append("width:" + width + ";");
				String height = "1px";
				styleBuf.append("height:" + height + ";");
				String marginLeft = "-3px";
				styleBuf.append("margin-left:" + marginLeft + ";");
				if (styleBuf.length() > 0)
				{
					TagRenderer.writeAttribute(out, "style", styleBuf, false);
				}
				out.write(">");
				/* BUILD THE CONTENT OF THE SPAN TAG */
				out.write("&nbsp;");
				/* END THE SPAN TAG */
				out.write("</span>");
			}
		}

		return;
	}

	/* pText = text of the rendered button */
	public void renderButtonImageFragment(IUIElement pControl,
											IPageContext manager,
											String pText,
											boolean pEnabled,
											boolean pDown,
											boolean pHasIcon,
											boolean pHasButtonCaption,
											ICaption pButtonCaption,
											boolean pImageFirst,
											String pDisabledIconSrc,
											String pUpIconSrc,
											String pDownIconSrc,
											String pImageAlt)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		/* the icon comes from the caption if there is one, otherwise from the button's own icon sources */
		if (pHasButtonCaption)
		{
			if (!pButtonCaption.getImageSrc().equals(""))
			{
				/* call the fragment that renders the button icon */
				renderButtonIconFragment(pControl,
										 manager,
										 pButtonCaption.getText(),
										 pButtonCaption.getImageFirst(),
										 pButtonCaption.getImageSrc(),
										 pButtonCaption.getImageAlt());
			}
		}
		else
		{
			// Without a caption, the source depends on state. A disabled button uses the disabled
			// icon whatever pDown is. An enabled button uses the down icon when pressed and the up
			// icon otherwise.
			if (pHasIcon)
			{
				if (pEnabled)
				{
					if (pDown)
					{
						/* pressed button: use the down icon */
						/* call the fragment that renders the button icon */
						renderButtonIconFragment(pControl,
												 manager,
												 pText,
												 pImageFirst,
												 pDownIconSrc,
												 pImageAlt);
					}
					else
					{
						/* call the fragment that renders the button icon */
						renderButtonIconFragment(pControl,
												 manager,
												 pText,
												 pImageFirst,
												 pUpIconSrc,
												 pImageAlt);
					}
				}
				else
				{
					/* disabled icon */
					/* call the fragment that renders the button icon */
					renderButtonIconFragment(pControl,
											 manager,
											 pText,
											 pImageFirst,
											 pDisabledIconSrc,
											 pImageAlt);
				}
			}
		}

		return;
	}

	/**
	 * Writes the inside of the button anchor: icon and text in the order given by pImageFirst. The
	 * image fragment runs exactly once, either before the text or after it.
	 */
	public void renderButtonPartContentFragment(IUIElement pControl,
												IPageContext manager,
												ButtonDesign pDesign,
												ButtonSize pSize,
												String pId,
												String pWidth,
												String pTooltip,
												String pText,
												boolean pEnabled,
												boolean pHasButtonCaption,
												ICaption pButtonCaption,
												ForcedTextDirection pTextDirection,
												Visibility pVisibility,
												boolean pShowHelp,
												boolean pDown,
												boolean pHasIcon,
												String pDownIconSrc,
												String pDisabledIconSrc,
												String pUpIconSrc,
												boolean pHasPopupMenu,
												String pPopupMenuId,
												boolean pHasPopupMenuSection,
												boolean pImageFirst,
												String pImageAlt)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		if (pImageFirst)
		{
			/* call renderImage here */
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
		}
		// With help shown, the text is nested in a urCnHlp span and a font span, so both closing
		// tags below must stay paired with these openings.
		if (pShowHelp)
		{
			/* 1.) <span class="urCnHlp"> */
			out.write("<span");
			/* class attribute */
			String classValue = "urCnHlp";
			TagRenderer.writeAttribute(out, "class", classValue, false);
			out.write(">");
			/* 2.) <span>:  font for the button text */
			out.write("<span");
			/* class attribute */
			StringBuffer fontClass = new StringBuffer();
			fontClass.append("urBtnFont");
			if (pDesign == ButtonDesign.EMPHASIZED)
			{
				fontClass.append("Emph");
			}
			if (!pEnabled)
			{
				fontClass.append("Dsbl");
			}
			TagRenderer.writeAttribute(out, "class", fontClass, false);
			/* usedclasses attribute (watch out for the emphasized button here) */
			StringBuffer usedFontClasses = new StringBuffer();
			usedFontClasses.append("urBtnFont");
			if (pDesign == ButtonDesign.EMPHASIZED)
			{
				usedFontClasses.append("Emph");
			}
			if (pEnabled)
			{
				usedFontClasses.append("Dsbl");
			}
			TagRenderer.writeAttribute(out, "usedclasses", usedFontClasses, true);
			out.write(">");
			/* -> call text rendering function from below */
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
			/* 3. END the two span tags</span></span> */
			out.write("</span>"); /* end of font tag <span> */
			out.write("</span>"); /* end of urCnHlp tag <span> */
		}
		else
		{
			/* call text rendering function from below */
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
		}
		if (!pImageFirst)
		{
			/* call renderImage here */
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
		}

		return;
	}

	/**
	 * Writes the main anchor of the button: state attributes, classes, styles, event handlers, the
	 * content and, for a menu without a section, the arrow. If pHasButtonCaption is true, the
	 * caption and its tooltip, text and image source must be non-null.
	 */
	public void renderButtonPartFragment(IUIElement pControl,
										 IPageContext manager,
										 ButtonDesign pDesign,
										 ButtonSize pSize,
										 String pId,
										 String pWidth,
										 String pTooltip,
										 String pText,
										 boolean pEnabled,
										 boolean pHasButtonCaption,
										 ICaption pButtonCaption,
										 ForcedTextDirection pTextDirection,
										 Visibility pVisibility,
										 boolean pShowHelp,
										 boolean pDown,
										 boolean pHasIcon,
										 String pDownIconSrc,
										 String pDisabledIconSrc,
										 String pUpIconSrc,
										 boolean pHasPopupMenu,
										 String pPopupMenuId,
										 boolean pHasPopupMenuSection,
										 boolean pImageFirst,
										 String pImageAlt)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		/* BUILD THE <a></a> TAG */
		out.write("<a");	/* add the standard attributes */
		{
			/* 'style' attribute*/
			StringBuffer styleBuf = new StringBuffer();
			if (pVisibility == Visibility.BLANK)
			{
				String visibility = "hidden";
				styleBuf.append("visibility:" + visibility + ";");
			}
			/* id attribute */
			String id = pId;
			if (!("").equals(id))
			{
				TagRenderer.writeAttribute(out, "id", id, false);
			}
			/* ct attribute*/
			String ct = "B";
			// ct is always "B" for this anchor.
			TagRenderer.writeAttribute(out, "ct", ct, false);
			/* tt attribute/'title' attribute (with a caption, the button and caption tooltips are combined) */
			if (pHasButtonCaption)
			{
				if (!pButtonCaption.getTooltip().equals("") && !pTooltip.equals("") && !pTooltip.equals(pButtonCaption.getTooltip()))
				{
					/* 1.concat the button tooltip with caption tooltip if they are not equal and both are set */
 					String title = pTooltip + " - " + pButtonCaption.getTooltip();
					TagRenderer.writeAttribute(out, "title", title, true);
					/* In case of accessibility we need the same in the tt attribute. */
					if (manager.getIs508())	
					{		
						String tt = pTooltip + " - " + pButtonCaption.getTooltip();	
						TagRenderer.writeAttribute(out, "tt", tt, true);
					}
				}
				else 
				{
					if (pTooltip.equals(pButtonCaption.getTooltip()))
					{
						/* 2.both tooltips are equal: use the button tooltip only */
						String title = pTooltip;
						if (!("").equals(title))
						{
							TagRenderer.writeAttribute(out, "title", title, true);
						}
						/* For accessibility we need the same as the title attribute in the tt attribute. */
						if (manager.getIs508())
						{
							String tt = pTooltip;
							if (!("").equals(tt))
							{
								TagRenderer.writeAttribute(out, "tt", tt, true);
							}
						}
					}
					else
					{
						/* 3.one of the two tooltips is an empty string, so the concatenation yields the other one. */	
						String title = pTooltip + pButtonCaption.getTooltip();
						if (!("").equals(title))
						{
							TagRenderer.writeAttribute(out, "title", title, true);
						}
						/* For accessibility we need the same as the title attribute in the tt attribute. */
						if (manager.getIs508())
						{
							String tt = pTooltip + pButtonCaption.getTooltip();
							if (!("").equals(tt))
							{
								TagRenderer.writeAttribute(out, "tt", tt, true);
							}
						}
					}
				}
			}
			else
			{
				/* 4.no caption: only the button tooltip is used */
				String title = pTooltip;
				if (!("").equals(title))
				{
					TagRenderer.writeAttribute(out, "title", title, true);
				}
				/* For accessibility we need the same as the title attribute in the tt attribute. */
				if (manager.getIs508())
				{
					String tt = pTooltip;
					if (!("").equals(tt))
					{
						TagRenderer.writeAttribute(out, "tt", tt, true);
					}
				}
			} /* end of tooltip handling */
			/* st attribute */
			StringBuffer stBuf = new StringBuffer();
			if (!pEnabled)
			{
				stBuf.append("d");
			}
			if (pDesign == ButtonDesign.TOGGLE)
			{
				if (pDown)
				{
					stBuf.append("+");
				}
				else
				{
					stBuf.append("-");
				}
			}
			else
			{
				if (pDown)
				{
					stBuf.append("p");
				}
			}
			TagRenderer.writeAttribute(out, "st", stBuf, true);
			/* width style attribute*/
			/* set width on IE6 browsers */
			if (manager.getDevice().equals("ie6"))
			{
				String width = pWidth;
				if (!("").equals(width))
				{
					styleBuf.append("width:" + width + ";");
				}
			}
			else
			{
				/* in all other cases define a min-width with !important */
				String minWidth = pWidth + " !important";
				if (!("").equals(pWidth))
				{
					styleBuf.append("min-width:" + minWidth + ";");
				}
			}
			/* center the text */
			String textAlign = "center";
			styleBuf.append("text-align:" + textAlign + ";");
			String overflow = "visible";
			styleBuf.append("overflow:" + overflow + ";");
			/* In case of a standard button with icon only the horizontal paddings are reduced to 0. */
			if (pText.equals("") &&
				pDesign == ButtonDesign.STANDARD &&
				pHasIcon &&
				!pHasPopupMenu)
			{
				String paddingLeft = "0px";
				styleBuf.append("padding-left:" + paddingLeft + ";");
				String paddingRight = "0px";
				styleBuf.append("padding-right:" + paddingRight + ";");
			}
			else
			{
				if (pHasButtonCaption)
				{
					/* (in case of caption set the paddings to 0px if there is a caption without text and having an image. */
					if (pButtonCaption.getText().equals("") &&
						pDesign == ButtonDesign.STANDARD &&
						(pHasIcon ||
						!pButtonCaption.getImageSrc().equals("")) &&
						!pHasPopupMenu)
					{
						String paddingLeft = "0px";
						styleBuf.append("padding-left:" + paddingLeft + ";");
						String paddingRight = "0px";
						styleBuf.append("padding-right:" + paddingRight + ";");
					}
				}
			}
			// Only enabled buttons get an href, which keeps disabled anchors from acting as links.
			if (pEnabled) /* set href attribute */
			{
				String href = "javascript:void(0);";
				TagRenderer.writeAttribute(out, "href", href, true);
			}
			/* ti, tabindex attributes */
			if (pEnabled || (!pEnabled && manager.getIs508()))
			{
				/* enabled buttons, and disabled ones in accessibility mode, can be reached by tabbing */
				int ti = 0;
				TagRenderer.writeAttribute(out, "ti", ti, false);
				int tabindex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
			}
			else
			{
				/* disabled buttons outside of accessibility mode are excluded from tabbing */
				int ti = -1;
				TagRenderer.writeAttribute(out, "ti", ti, false);
				int tabindex = -1;
				TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
			}
			// tp combines the markers. Example: a toggle with a popup menu and a section gives
			// "TGMNUSEC", and a plain menu button gives "MNU". SEC is added only together with
			// MNU.
			if (pDesign == ButtonDesign.TOGGLE || pHasPopupMenu)
			{
				/* add the 'tp' attribute for toggle and popup menu buttons */
				StringBuffer tpBuf = new StringBuffer();
				/* append TG if it is a toggle button */
				if (pDesign != null)
				{
					switch (pDesign.ordinalValue())
					{
						case 4: /* toggle */
							tpBuf.append("TG");	
							break;
						default:
							break;
					}
				}
 				/* handle the popup menu if it is required: in addition set MNU to the 'tp' attribute */
				if (pHasPopupMenu)
				{
					tpBuf.append("MNU");
					if (pHasPopupMenuSection)
					{
						tpBuf.append("SEC");
					}
				}
				TagRenderer.writeAttribute(out, "tp", tpBuf, true);
			}
			if (pHasPopupMenu) /* get popup attribute*/
			{
				// popup is written only when pHasPopupMenu is true, and it may then be "".
				String popup = pPopupMenuId;
				TagRenderer.writeAttribute(out, "popup", popup, false);
			}
			/* 'class' attribute */
			StringBuffer classBuf = new StringBuffer();
			// The ordinals used in these switches are 0 emphasized, 2 previous, 3 next and 4
			// toggle. Any other ordinal gives urBtnStd. A null design leaves the class with only
			// its suffixes.
			if (pDesign != null)
			{
				switch (pDesign.ordinalValue())
				{
					case 0: /* emphasized */
						classBuf.append("urBtnEmph");
						break;
					case 4: /* toggle */
						classBuf.append("urBtnTgl");
						break;
					case 2: /* previous */
						classBuf.append("urBtnStdPrevStep");
						break;
					case 3: /* next */
						classBuf.append("urBtnStdNextStep");
						break;
					default:
						classBuf.append("urBtnStd");
						break;
				}
			}
			// PREVIOUS and NEXT never take the down suffix. Example: an emphasized button that is
			// down and disabled, on the "standards" device, gives "urBtnEmphDDsbl urBorderBox".
			if (pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT)
			{
				classBuf.append("D");
			}
			if (!pEnabled)
			{
				classBuf.append("Dsbl");
			}
			/* set "urBorderBox" only for STANDARDS */
			if (manager.getDevice().equals("standards"))
			{
				classBuf.append(" urBorderBox");
			}
			TagRenderer.writeAttribute(out, "class", classBuf, false);
			/* usedclasses attribute: the alternative classes, separated by spaces */
			StringBuffer usedClassesBuf = new StringBuffer();
			if (pDesign != null)
			{
				switch (pDesign.ordinalValue())
				{
					case 0: /* emphasized */
						usedClassesBuf.append("urBtnEmph");
						break;
					case 4: /* toggle */
						usedClassesBuf.append("urBtnTgl");
						break;
					case 2: /* previous */
						usedClassesBuf.append("urBtnStdPrevStep");
						break;
					case 3: /* next */
						usedClassesBuf.append("urBtnStdNextStep");
						break;
					default:
						usedClassesBuf.append("urBtnStd");
						break;
				}
			}
			boolean isDown = pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT;
			if (isDown)
			{
				usedClassesBuf.append("D");
			}
			if (pEnabled)
			{
				usedClassesBuf.append("Dsbl");
			}
			usedClassesBuf.append(" ");
			if (pDesign != null)
			{
				switch (pDesign.ordinalValue())
				{
					case 0: /* emphasized */
						usedClassesBuf.append("urBtnEmph");
						break;
					case 4: /* toggle */
						usedClassesBuf.append("urBtnTgl");
						break;
					case 2: /* previous */
						usedClassesBuf.append("urBtnStdPrevStep");
						break;
					case 3: /* next */
						usedClassesBuf.append("urBtnStdNextStep");
						break;
					default:
						usedClassesBuf.append("urBtnStd");
						break;
				}
			}
			if (!isDown)
			{
				usedClassesBuf.append("D");
			}
			if (!pEnabled)
			{
				usedClassesBuf.append("Dsbl");
			}
			usedClassesBuf.append(" ");
			if (pDesign != null)
			{
				switch (pDesign.ordinalValue())
				{
					case 0: /* emphasized */
						usedClassesBuf.append("urBtnEmph");
						break;
					case 4: /* toggle */
						usedClassesBuf.append("urBtnTgl");
						break;
					case 2: /* previous */
						usedClassesBuf.append("urBtnStdPrevStep");
						break;
					case 3: /* next */
						usedClassesBuf.append("urBtnStdNextStep");
						break;
					default:
						usedClassesBuf.append("urBtnStd");
						break;
				}
			}
			boolean up = pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT;
			if (!up)
			{
				usedClassesBuf.append("D");
			}
			if (pEnabled)
			{
				usedClassesBuf.append("Dsbl");
			}
			TagRenderer.writeAttribute(out, "usedclasses", usedClassesBuf, true);
			/* (only adjust the top padding for STANDARDS with icon or help) */
			if (manager.getDevice().equals("standards") && (pHasIcon || pShowHelp))
			{
				String paddingTop = "0px";
				styleBuf.append("padding-top:" + paddingTop + ";");
			}
			/* add relevant JS functions to events (use functions from controller interface) */
			/* (check whether there is a JS function and add the ocl attribute only in this case) */
			String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);
			if (null != eventHandler && eventHandler.length() > 0)
			{
				manager.write(" ocl=\"");
				manager.write((eventHandler));
				manager.write("\" ");
			}
			/* (check whether there is a JS function and add the ondblclick attribute only in this case) */
			eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK, manager);
			if (null != eventHandler && eventHandler.length() > 0)
			{
				manager.write(" ondblclick=\"");
				manager.write((eventHandler));
				manager.write("\" ");
			}
			/* (check whether there is a JS function and add the onkeydown attribute only in this case) */
			eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS, manager);
			if (null != eventHandler && eventHandler.length() > 0)
			{
				manager.write(" onkeydown=\"");
				manager.write((eventHandler));
				manager.write("\" ");
			}
			/* (internal onclick event) */
			eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL, manager);
			if (null != eventHandler && eventHandler.length() > 0)
			{
				manager.write(" onclick=\"");
				manager.write((eventHandler));
				manager.write("\" ");
			}
			// The mouse move and leave handlers are attached only when help is shown.
			if (pShowHelp)
			{
				/* (onmousemove, onmouseout handlers of the label for the help) */
				eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
				if (null != eventHandler && eventHandler.length() > 0)
				{
					manager.write(" onmousemove=\"");
					manager.write((eventHandler));
					manager.write("\" ");
				}
				eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
				if (null != eventHandler && eventHandler.length() > 0)
				{
					manager.write(" onmouseout=\"");
					manager.write((eventHandler));
					manager.write("\" ");
				}
			}
			/* 'style' attribute */
			if (styleBuf.length() > 0)
			{
				TagRenderer.writeAttribute(out, "style", styleBuf, false);
			}
		}
		out.write(">");
		/* BUILD THE CONTENT OF THE <A> TAG */
		/* call content rendering function from below for rendering the content */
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
		// A menu button without a section carries its arrow inside this anchor. With a section,
		// the arrow is drawn in a separate anchor by renderButtonSectionFragment.
		if (pHasPopupMenu && !pHasPopupMenuSection)
		{
			/* The menu button needs an additional arrow image to the standard content of a button. */
			out.write("&nbsp;");
			/* BUILD THE IMG TAG */
			out.write("<img");	/* add the standard attributes */
			{
				/* 'alt' attribute */
				if (manager.getIs508())
				{
					String alt = "";
					TagRenderer.writeAttribute(out, "alt", alt, true);
				}
				/* 'src' attribute */
				String src = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", src, true);
				/* 'class', 'usedclasses' attribute */
				if (!pEnabled)
				{
					String iconClass = "urBtnMnuIcoDsbl";
					TagRenderer.writeAttribute(out, "class", iconClass, false);
					String iconUsedClasses = "urBtnMnuIco";
					TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
				}
				else
				{
					String iconClass = "urBtnMnuIco";
					TagRenderer.writeAttribute(out, "class", iconClass, false);
					String iconUsedClasses = "urBtnMnuIcoDsbl";
					TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
				}
			}
			out.write(">");
			/* END THE IMG TAG */
		}
		/* END THE <A> TAG */
		out.write("</a>");

		return;
	}


	/* pText = text of the rendered button */
	public void renderButtonPartTextFragment(IUIElement pControl,
												 IPageContext manager,
												 ButtonDesign pDesign,
												 ButtonSize pSize,
												 String pId,
												 String pWidth,
												 String pTooltip,
												 String pText,
												 boolean pEnabled,
												 boolean pHasButtonCaption,
												 ICaption pButtonCaption,
												 ForcedTextDirection pTextDirection,
												 Visibility pVisibility,
												 boolean pShowHelp,
												 boolean pDown,
												 boolean pHasIcon,
												 String pDownIconSrc,
												 String pDisabledIconSrc,
												 String pUpIconSrc,
												 boolean pHasPopupMenu,
												 String pPopupMenuId,
												 boolean pHasPopupMenuSection,
												 boolean pImageFirst,
												 String pImageAlt)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		// A caption takes the place of the button text, and the caption's own text direction is
		// used with it.
		if (pHasButtonCaption)
		{
	 		/* Render the caption text with the handling of the text direction */
			renderUrBaseTextDirTagFragment(pControl,
										   manager,
										   pButtonCaption.getTextDirection(),
										   pButtonCaption.getText());
		}
		else
		{
	 		/* Render the text with the handling of the text direction */
			renderUrBaseTextDirTagFragment(pControl,
										   manager,
										   pTextDirection,
										   pText);
		}

		return;
	}

	/**
	 * Writes the separate arrow anchor of a menu button. This happens only when the button has
	 * both a popup menu and a section; otherwise nothing is written. The anchor is always kept out
	 * of the tab order with -1. Only an enabled section gets an href and the section click
	 * handler.
	 */
	public void renderButtonSectionFragment(IUIElement pControl,
											IPageContext manager,
											ButtonDesign pDesign,
											ButtonSize pSize,
											String pId,
											String pWidth,
											String pTooltip,
											String pText,
											boolean pEnabled,
											boolean pHasButtonCaption,
											ICaption pButtonCaption,
											ForcedTextDirection pTextDirection,
											Visibility pVisibility,
											boolean pShowHelp,
											boolean pDown,
											boolean pHasIcon,
											String pDownIconSrc,
											String pDisabledIconSrc,
											String pUpIconSrc,
											boolean pHasPopupMenu,
											String pPopupMenuId,
											boolean pHasPopupMenuSection,
											boolean pImageFirst,
											String pImageAlt)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		if (pHasPopupMenu && pHasPopupMenuSection)
		{
			/* BUILD THE A TAG */
			out.write("<a");	/* add the standard attributes */
			{
				/* 'tabindex' attribute */
				int tabindex = -1;
				TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
				/* 'ti' attribute */
				int ti = -1;
				TagRenderer.writeAttribute(out, "ti", ti, false);
				if (pEnabled)
				{
					/* 'href' attribute */
					String href = "javascript:void(0);";
					TagRenderer.writeAttribute(out, "href", href, true);
					/* 'onclick' attribute */
					String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, manager);
					if (null != eventHandler && eventHandler.length() > 0)
					{
						manager.write(" onclick=\"");
						manager.write((eventHandler));
						manager.write("\" ");
					}
					/* 'class' attribute */
					/* (set "urBorderBox" only for STANDARDS) */
					StringBuffer sectionClassBuf = new StringBuffer();
					sectionClassBuf.append("urBtnMnuSection");
					if (manager.getDevice().equals("standards"))
					{
						sectionClassBuf.append(" urBorderBox");
					}
					TagRenderer.writeAttribute(out, "class", sectionClassBuf, false);
					/* 'usedclasses' attribute */
					String sectionUsedClasses = "urBtnMnuSectionDsbl";
					TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
				}
				else
				{
					/* 'class' attribute */
					/* (set "urBorderBox" only for STANDARDS) */
					StringBuffer sectionClassBuf = new StringBuffer();
					sectionClassBuf.append("urBtnMnuSectionDsbl");
					if (manager.getDevice().equals("standards"))
					{
						sectionClassBuf.append(" urBorderBox");
					}
					TagRenderer.writeAttribute(out, "class", sectionClassBuf, false);
					/* 'usedclasses' attribute */
					String sectionUsedClasses = "urBtnMnuSection";
					TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
				}
			}
			out.write(">");
			/* BUILD THE CONTENT OF THE <A> TAG */
			/* BUILD A NON-BREAKING SPACE */
			out.write("&nbsp;");
			/* BUILD THE IMG TAG */
			out.write("<img");	/* add the standard attributes */
			{
				/* 'alt' attribute */
				if (manager.getIs508())
				{
					String alt = "";
					TagRenderer.writeAttribute(out, "alt", alt, true);
				}
				/* without a width and height attribute */
				/* 'src' attribute */
				String src = manager.getSpaceGif();
				TagRenderer.writeAttribute(out, "src", src, true);
				// The arrow image follows the enabled state of the section: urBtnMnuIco when
				// enabled, urBtnMnuIcoDsbl when disabled.
				if (pEnabled)
				{
					/* 'class', 'usedclasses' attribute */
					String iconClass = "urBtnMnuIco";
					TagRenderer.writeAttribute(out, "class", iconClass, false);
					String iconUsedClasses = "urBtnMnuIcoDsbl";
					TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
				}
				else
				{
					String iconClass = "urBtnMnuIcoDsbl";
					TagRenderer.writeAttribute(out, "class", iconClass, false);
					String iconUsedClasses = "urBtnMnuIco";
					TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
				}
			}
			/* the arrow image, without 'style' attribute */
			out.write(">");
			/* END THE IMG TAG */
			/* END THE A TAG */
			out.write("</a>");
		}
		/* else: nothing to render */

		return;
	}
	public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		// Text is written without a wrapper when the direction is INHERIT or already matches the
		// page. A wrapper is written only when the forced direction differs from the page.
		// Example: RTL on an RTL page gives (true == true), so the text is written plain. LTR on
		// an RTL page gives (false == true), so a dir span is written. A null direction on an LTR
		// page is written plain. On an RTL page a null direction gets a span with no dir
		// attribute, because the switch below is skipped.
		if (pTextDirection == ForcedTextDirection.INHERIT || ((pTextDirection == ForcedTextDirection.RTL) == manager.getIsRTL()))
		{
			// The text is always passed through encodeText, so markup in button or caption text
			// reaches the page as literal characters.
			out.write(encodeText(String.valueOf(pText)));
		}
		else
		{
			out.write("<span");
			if (pTextDirection != null)
			{
				// The ordinals here are 0 for ltr and 1 for rtl. Any other value, including
				// INHERIT, writes a bare span, but INHERIT never reaches this branch because of
				// the test above.
				switch (pTextDirection.ordinalValue())
				{
					case 0: /* ltr */
					{
						String dir = "ltr";
						TagRenderer.writeAttribute(out, "dir", dir, false);
						break;
					}
					case 1: /* rtl */
					{
						String dir = "rtl";
						TagRenderer.writeAttribute(out, "dir", dir, false);
						break;
					}
					default:
						break;
				}
			}
			out.write(">");
			/* BUILD THE CONTENT OF THE SPAN TAG */
			out.write(encodeText(String.valueOf(pText)));
			/* END THE SPAN TAG */
			out.write("</span>");
		}
	}

	/**
	 * Escapes the five characters that are significant in HTML text and quoted attributes.
	 * Everything else is copied unchanged. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 * The buffer starts at the input length and grows as entities are added. An empty input
	 * returns an empty string.
	 */
	private static String encodeText(String text)
	{
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\'': buf.append("&#39;"); break;
				default: buf.append(c); break;
			}
		}
		return buf.toString();
	}
}
