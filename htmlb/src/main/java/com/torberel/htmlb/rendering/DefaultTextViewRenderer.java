/*
 * Renders a TextView as a p, div or span according to its layout. The class comes from its design,
 * followed by an optional width style, tooltip, id and hover-menu trigger, then the text and the
 * matching closing tag. Attributes are chained by leaving each one's quote open for the next write
 * to close, and a final quote and '>' finish the tag. A hover menu requires an id, and once the
 * markup is written the menu is registered with the current form or with the document.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.enum_.TextViewLayout;
import com.torberel.htmlb.hovermenu.HoverMenu;

public class DefaultTextViewRenderer extends AtomHtmlbRenderer
{

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.rendering.AtomHtmlbRenderer#render(com.torberel.htmlb.Component, com.torberel.htmlb.rendering.IPageContext)
	 */
	public void render(Component component, IPageContext rc)
	{
		if (component instanceof TextView)
		{
			TextView tv = (TextView) component;
			String design;
			// Holds the closing tag chosen together with the opening one, so start and end always
			// match.
			String tag;
			TextViewLayout myLayout = tv.getLayout();
			if (myLayout == TextViewLayout.PARAGRAPH)
			{
				rc.write("<p class=\"");
				tag = "</p>";
			}
			else if (myLayout == TextViewLayout.BLOCK)
			{
				rc.write("<div class=\"");
				tag = "</div>";
			}
			else
			{
				// Any layout other than PARAGRAPH or BLOCK, null included, falls back to a span.
				rc.write("<span class=\"");
				tag = "</span>";
			}
			TextViewDesign myDesign = tv.getDesign();
			if (myDesign == TextViewDesign.HEADER1)
			{
				design = "sapTxtH1";
			}
			else if (myDesign == TextViewDesign.HEADER2)
			{
				design = "sapTxtH2";
			}
			else if (myDesign == TextViewDesign.HEADER3)
			{
				design = "sapTxtH3";
			}
			else if (myDesign == TextViewDesign.HEADER4)
			{
				design = "sapTxtH4";
			}
			else if (myDesign == TextViewDesign.EMPHASIZED)
			{
				design = "sapTxtEmph";
			}
			else if (myDesign == TextViewDesign.STANDARD)
			{
				design = "sapTxtStd";
			}
			else if (myDesign == TextViewDesign.LABEL)
			{
				design = "sapTxtLbl";
			}
			else if (myDesign == TextViewDesign.LABELSMALL)
			{
				design = "sapTxtLblSml";
			}
			else if (myDesign == TextViewDesign.LEGEND)
			{
				design = "sapTxtLeg";
			}
			else if (myDesign == TextViewDesign.REFERENCE)
			{
				design = "sapTxtRef";
			}
			else if (myDesign == TextViewDesign.ERROR)
			{
				design = "sapTxtErr";
			}
			else
			{
				// An unknown or null design gets the same class as STANDARD.
				design = "sapTxtStd";
			}
			rc.write(design);

			String width =  tv.getWidth();
			if (width != null)
			{
				// The width is written raw and followed by ';', so "200px" yields
				// style="width:200px;".
				rc.write("\" style=\"width:"); 
				rc.write(width);
				rc.write(";");
			}

			String tooltip = tv.getTooltip();
			if (tooltip != null)
			{
				rc.write("\" title=\"");
				rc.writeEncoded(tooltip);
			}
			String id = tv.getId();
			if (id != null)
			{
				rc.write("\" id=\"");
				rc.write(id);
			}
			else
			{
				// The exception is thrown after the opening tag and class have already been
				// written to the output.
				if (tv.getHoverMenu() != null)
				{
					throw new IllegalArgumentException( "A Textview used together with a HoverMenu must have an id");
				}
			}
			HoverMenu menu = tv.getHoverMenu();
			if (menu != null)
			{
				rc.write("\" ");
				HoverMenuTrigger trigger = menu.getMenuTrigger();
				// A null or ONLRCLICK trigger becomes onMouseOver. Any other trigger is written by
				// its string form as the event attribute name.
				if ( trigger == null || trigger.equals(HoverMenuTrigger.ONLRCLICK) )  {
					rc.write("onMouseOver");
				} else {
					rc.write("" + trigger);
                }
				rc.write("=\"htmlbShowFirstMenu('");
				String menuIdP = rc.getParamIdForComponent(menu);
				rc.write(menuIdP);
				// Setting cancelBubble keeps the mouse event from also reaching the handlers of
				// enclosing elements.
				rc.write("', this);window.event.cancelBubble = true; return false;\">");
			}
			else
			{
				rc.write("\">");
			}
			if (!tv.isWrapping())
			{
				rc.write("<nobr>");
			}
			if (tv.isEncode())
			{
				rc.write(RenderUtil.encodeForHtmlDisplay(tv.getText()));
			}
			else
			{
				// With encoding off, the text is written as raw HTML.
				rc.write(tv.getText());
			}
			if (tv.isRequired())
			{
				rc.write("<span class=\"sapTxtReq\">*</span>");
			}
			// Label designs get a trailing non-breaking-space span in the same class after the
			// text and the required marker.
			if (myDesign == TextViewDesign.LABEL || myDesign == TextViewDesign.LABELSMALL)  // doing this for special display of LABELs
			{
				rc.write("<span class=\"");
				rc.write(design);
				rc.write("\">&nbsp;</span>");
			}
			if (!tv.isWrapping())
			{
				rc.write("</nobr>");
			}
			rc.write(tag);
			// Menus that need a form are registered with the current form; all others are
			// registered with the document.
			if (menu != null)
			{
				// register menu
				if (menu.requiresForm())
				{
					rc.getCurrentForm().registerHoverMenu(menu);
				}
				else
				{
					rc.getDocument().registerHoverMenu(menu);
				}
			}
		}
	}
}
