/*
 * Renders a collapsible Tray as nested tables. An outer table takes its class from the design, and
 * a header table holds the title, an optional hover-menu icon and an expand/collapse icon, above a
 * body div for the content. A hidden input named after the tray's parameter id plus "_es" carries
 * the collapsed state as "true" or "false". renderBegin leaves the body div and the enclosing
 * tables open, so renderEnd has to follow it with the content in between. render does this in one
 * call, and the selector form splits it (0 begin, 1 end). renderEnd also registers the tray's menu
 * with the form or the document.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.enum_.TrayDesign;
import com.torberel.htmlb.hovermenu.HoverMenu;

public class DefaultTrayRenderer implements HtmlbRenderer
{
	static int idcounter = 0;

	/**
	 * The selector form lets a caller write the children between the begin and end halves itself.
	 */
	public void render(Component component, int selector, IPageContext renderContext)
	{
		if (component instanceof Tray)
		{
			Tray myTray = (Tray) component;
			switch (selector)
			{
				case 0:
					renderBegin(myTray, renderContext);
					break;
				case 1:
					renderEnd(myTray, renderContext);
					break;
				default:
					break;
			}
		}
	}

	public void render(Component component, IPageContext renderContext)
	{
		if (component instanceof Tray)
		{
			Tray myTray = (Tray) component;
			renderBegin(myTray, renderContext);
			// Child content is written into the body div that renderBegin leaves open.
			RenderUtil.renderContainerContent(myTray, renderContext);
			renderEnd(myTray, renderContext);
		}
	}

	public void renderBegin(Tray tray, IPageContext renderContext)
	{
		tray.getDesign();
		// Serves as the base of every element id, so "tr1" gives tr1, tr1_es, tr1-hd, tr1-menu,
		// tr1-exp and tr1-bd.
		String trayId = renderContext.getParamIdForComponent(tray);
		// Read once, this decides the icon class and whether the body's height is written as a
		// visible style or beside display:none.
		boolean collapsed = tray.isCollapsed() ;

		renderContext.write("<input type=\"hidden\" name=\"" + trayId + "_es\" value=\"" + String.valueOf(tray.isCollapsed()) + "\">");


		renderContext.write("<table id=\"");
		renderContext.write(trayId);
		renderContext.write("\" border=\"0\" cellspacing=\"1\" cols=\"1\" style=\"width:");
		// The width is written raw into the style attribute.
		renderContext.write(tray.getWidth());
		renderContext.write("\" class=\"");
		// Every class switch in this method tests the same four designs, and any other design
		// leaves that class value empty.
		if (tray.getDesign().equals(TrayDesign.BORDERLESS))
		{
			renderContext.write("sapTrcWhlHdr");
		}
		else if(tray.getDesign().equals(TrayDesign.BORDER))
		{
			renderContext.write("sapTrcWhlBox");
		}
		else if(tray.getDesign().equals(TrayDesign.TEXT))
		{
			renderContext.write("sapTrcWhlBg");
		}
		else if(tray.getDesign().equals(TrayDesign.FORM))
		{
			renderContext.write("sapTrcWhlFrm");
		}

		renderContext.write("\"><tbody><tr height=\"10\"><td class=\"sapTrcHdNotch\">&nbsp;</td><td>");
		renderContext.write("<table id=\"");
		renderContext.write(trayId);
		// The tooltip becomes the header table's title attribute.
		renderContext.write("-hd\" tabindex=\"0\" border=\"0\" cellspacing=\"0\" title=\"");
		String tooltip = tray.getTooltip();
		if (tooltip != null)
		{
			renderContext.writeEncoded(tooltip);
		}
		else
		{
			renderContext.write(tooltip);
		}
		renderContext.write("\" class=\"");
		if (tray.getDesign().equals(TrayDesign.BORDERLESS))
		{
			renderContext.write("sapTrcHdHdr");
		}
		else if(tray.getDesign().equals(TrayDesign.BORDER))
		{
			renderContext.write("sapTrcHdBox");
		}
		else if(tray.getDesign().equals(TrayDesign.TEXT))
		{
			renderContext.write("sapTrcHdBgOpen");
		}
		else if(tray.getDesign().equals(TrayDesign.FORM))
		{
			renderContext.write("sapTrcHdFrm");
		}
		renderContext.write("\"><tbody><tr><td nowrap><div class=\"");

		if (tray.getDesign().equals(TrayDesign.BORDERLESS))
		{
			renderContext.write("sapTrcTitHdr");
		}
		else if(tray.getDesign().equals(TrayDesign.BORDER))
		{
			renderContext.write("sapTrcTitBox");
		}
		else if(tray.getDesign().equals(TrayDesign.TEXT))
		{
			renderContext.write("sapTrcTitBgOpen");
		}
		else if(tray.getDesign().equals(TrayDesign.FORM))
		{
			renderContext.write("sapTrcTitFrm");
		}
		renderContext.write("\">");
		renderContext.writeEncoded(tray.getTitle());
		renderContext.write("</div></td><td align=\"left\"><span class=\"");
		// BORDERLESS and BORDER share the same title-end class here and the same control-cell
		// class below.
		if (tray.getDesign().equals(TrayDesign.BORDERLESS))
		{
			renderContext.write("sapTrcTitEndBox");
		}
		else if(tray.getDesign().equals(TrayDesign.BORDER))
		{
			renderContext.write("sapTrcTitEndBox");
		}
		else if(tray.getDesign().equals(TrayDesign.TEXT))
		{
			renderContext.write("sapTrcTitEndBgOpen");
		}
		else if(tray.getDesign().equals(TrayDesign.FORM))
		{
			renderContext.write("sapTrcTitEndFrm");
		}
		renderContext.write("\">&nbsp;</span></td><td class=\"");
		if (tray.getDesign().equals(TrayDesign.BORDERLESS))
		{
			renderContext.write("sapTrcHdCtrlBox");
		}
		else if(tray.getDesign().equals(TrayDesign.BORDER))
		{
			renderContext.write("sapTrcHdCtrlBox");
		}
		else if(tray.getDesign().equals(TrayDesign.TEXT))
		{
			renderContext.write("sapTrcHdCtrlBgOpen");
		}
		else if(tray.getDesign().equals(TrayDesign.FORM))
		{
			renderContext.write("sapTrcHdCtrlFrm");
		}

		renderContext.write("\"><span class=\"sapTxtStd\">&nbsp;</span></td>");
		renderContext.write("<td nowrap width=\"100%\" class=\"");
		if (tray.getDesign().equals(TrayDesign.BORDERLESS))
		{
			renderContext.write("sapTrcIconsHdr");
		}
		else if(tray.getDesign().equals(TrayDesign.BORDER))
		{
			renderContext.write("sapTrcIconsBox");
		}
		else if(tray.getDesign().equals(TrayDesign.TEXT))
		{
			renderContext.write("sapTrcIconsBgOpen");
		}
		else if(tray.getDesign().equals(TrayDesign.FORM))
		{
			renderContext.write("sapTrcIconsFrm");
		}

		renderContext.write("\">");

		// menu element
		if (tray.hasMenu())
		{
			renderContext.write("<span id=\"");
			renderContext.write(trayId);
			renderContext.write("-menu\" tabindex=\"0\" class=\"sapTrcMenuIco\"");

			// menu handling
			HoverMenu menu = tray.getMenu();
			HoverMenuTrigger trigger = menu.getMenuTrigger();
			if (trigger == null || trigger.equals(HoverMenuTrigger.ONLRCLICK)) {
                renderContext.write("\" onMouseOver");
            } else {
                renderContext.write("\" " + trigger);
            }
			renderContext.write("=\"htmlbShowFirstMenu('");
			String menuIdP = renderContext.getParamIdForComponent(menu);
			renderContext.write(menuIdP);
			// Setting cancelBubble stops the menu click from also reaching the header's handlers.
			renderContext.write("', this);window.event.cancelBubble = true; return false;");
			renderContext.write("\">&nbsp;&nbsp;</span>");
		}

		// expand/collapse icon
		renderContext.write("<span tabindex=\"0\" class=\"");
		if (collapsed)
		{
			renderContext.write("sapTrcExpClosedIco");
		}
		else
		{
			renderContext.write("sapTrcExpOpenIco");
		}
		renderContext.write("\" id=\"");
		renderContext.write(trayId);
		// The toggle call receives the tray id and 0.
		renderContext.write("-exp\" onclick=\" htmlbToggleTray(\'");
		renderContext.write(trayId);
		// Closes the header table and its row, then opens the body cell and an unfinished div tag
		// that the following writes complete.
		renderContext.write("\',0)\">&nbsp;&nbsp;</span></td></tr></tbody></table></td></tr><tr><td></td><td valign=\"top\"><div");

		// The height goes into a style attribute here only when expanded. When collapsed it is
		// written next to display:none instead, so the div never gets two style attributes.
		if (!collapsed && tray.getHeight() != null)
		{
			renderContext.write(" style=\"height:");
			renderContext.write(tray.getHeight());
			renderContext.write("\"");
		}
		renderContext.write(" width=\"100%\" id=\"");
		renderContext.write(trayId);
		renderContext.write("-bd\" class=\"");
		if (tray.getDesign().equals(TrayDesign.BORDERLESS))
		{
			renderContext.write("sapTrcBodyHdr");
		}
		else if(tray.getDesign().equals(TrayDesign.BORDER))
		{
			renderContext.write("sapTrcBodyBox");
		}
		else if(tray.getDesign().equals(TrayDesign.TEXT))
		{
			renderContext.write("sapTrcBodyBg");
		}
		else if(tray.getDesign().equals(TrayDesign.FORM))
		{
			renderContext.write("sapTrcBodyFrm");
		}
		if (collapsed)
		{
			renderContext.write("\" style=\"display:none");
			if (tray.getHeight() != null)
			{
				renderContext.write(";height:");
				renderContext.write(tray.getHeight());
			}
		}
		// Finishes the body div's start tag; the div, its cell, its row and the outer table all
		// remain open for the content and renderEnd.
		renderContext.write("\">");
	}


	public void renderEnd(Tray tray, IPageContext renderContext)
	{
		// Closes the body div and its row, then opens a footer row containing a table with a
		// spacer image.
		renderContext.write("</div></td></tr><tr><td></td><td><table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" style=\"font-size:0px;\">");

		renderContext.write("<tbody><tr><td class=\"sapTrcFtBgC\">&nbsp;</td><td width=\"7\"><img src=\"");
		// No separator is added, so a mime path of "/m/" yields "/m/1x1.gif".
		renderContext.write(renderContext.getMimePath() + "1x1.gif");
		renderContext.write("\" class=\"sapTrcFtBox\"/>");
		renderContext.write("</td></tr></tbody>");

        // Closes the footer table, its row and the outer tray table opened in renderBegin.
        renderContext.write("</table></td></tr></tbody></table>");

		// The menu is registered only after the tray markup is closed: with the current form when
		// it requires one, otherwise with the document.
		if (tray.hasMenu())
		{
			HoverMenu menu = tray.getMenu();
			// register menu
			if (menu.requiresForm())
			{
				renderContext.getCurrentForm().registerHoverMenu(menu);
			}
			else
			{
				renderContext.getDocument().registerHoverMenu(menu);
			}
		}

	}
}
