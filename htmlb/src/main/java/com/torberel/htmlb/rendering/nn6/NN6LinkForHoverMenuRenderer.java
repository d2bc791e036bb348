/*
 * Renders a LinkForHoverMenu as an anchor whose href does nothing, styled by its link design, with
 * an optional hover menu opened from a client event and the link text rendered through a TextView.
 * A menu that requires a form is registered with the current form; otherwise it is registered with
 * the document.
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.enum_.LinkDesign;
import com.torberel.htmlb.enum_.LinkFontSize;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;

public class NN6LinkForHoverMenuRenderer extends AtomHtmlbRenderer {
    
	public void render(Component component, IPageContext renderContext) {

		if(component instanceof LinkForHoverMenu) {
			LinkForHoverMenu link = (LinkForHoverMenu)component;
		    HoverMenu menu = link.getHoverMenu();  
	
			renderContext.write("<A href=\"javascript:void(0);\" class=\"sapLnk");
			// The class name is built by suffixing sapLnk: FUNCTION gives sapLnkFunction,
			// REPORTING gives sapLnkReport and RESULT gives sapLnkResult, while DRILLDOWN or any
			// other design leaves plain sapLnk.
			if(link.getLinkDesign().equals(LinkDesign.DRILLDOWN)){
				// drill down uses the plain link class
			} else if(link.getLinkDesign().equals(LinkDesign.FUNCTION)){
				renderContext.write("Function");			
			} else if(link.getLinkDesign().equals(LinkDesign.REPORTING)){
				renderContext.write("Report");			
			} else if(link.getLinkDesign().equals(LinkDesign.RESULT)){
				renderContext.write("Result");			
			}

		    renderContext.write("\" id=\"");
			renderContext.write(link.getId());		
			

			String tooltip = link.getTooltip();
			// An empty tooltip is treated like null, so no empty title attribute is written.
			if (tooltip != null && !tooltip.equals("") )
			{
				renderContext.write("\" title=\"");
				renderContext.writeEncoded(tooltip);
			}
			
		    if (menu != null) {
		    String componentId = renderContext.getParamIdForComponent(menu);
		    // Each branch writes the attribute name and the start of the htmlbShowFirstMenu call,
		    // and the menu id and the rest of the call are appended after the branches. As a
		    // result, ONLRCLICK ends up with identical onclick and oncontextmenu handlers.
		    if (menu.getMenuTrigger() == null)
				renderContext.write("\" onmouseover=\"htmlbShowFirstMenu('");
			else if (menu.getMenuTrigger().equals(HoverMenuTrigger.ONLRCLICK)) {
				renderContext.write("\" onclick=\"htmlbShowFirstMenu('");
				renderContext.write(componentId);
				renderContext.write("', this, 1); return false;\" oncontextmenu=\"htmlbShowFirstMenu('");
		    }
			else {
				renderContext.write("\" ");
				renderContext.write(menu.getMenuTrigger().toString().toLowerCase());
				renderContext.write("=\"htmlbShowFirstMenu('");
			}
		    renderContext.write(componentId);
		    renderContext.write("', this, 1); return false;");
		    }
		    renderContext.write("\">");
	
		    TextViewDesign design = link.getDesign();
			TextView text = new TextView(link.getText());
			// An explicit text design takes precedence; otherwise a SMALL font size maps to the
			// LEGEND design and other sizes keep the TextView default.
			if (design != null) {
				text.setDesign(design);
			}
			else {
				LinkFontSize fontsize = link.getFontSize();
				if (fontsize != null) {
					if (fontsize.equals(LinkFontSize.SMALL))
						text.setDesign(TextViewDesign.LEGEND);			
				}
			} 
			text.setWrapping(link.isWrapping());
			renderContext.render(text);
			renderContext.write("</A>");
	
			if (menu != null) {
				if(menu.requiresForm()) {
					renderContext.getCurrentForm().registerHoverMenu(menu);	
				} else {
					renderContext.getDocument().registerHoverMenu(menu);
				}       	
			}			
		}
	}   
}
