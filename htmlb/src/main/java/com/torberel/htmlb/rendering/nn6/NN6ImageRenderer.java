/*
 * Renders an Image as one IMG tag. When the image has a hover menu, it wires a client event that
 * opens the menu and registers the menu with the current form. An attached image map is referenced
 * through usemap and rendered right after the tag.
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Image;
import com.torberel.htmlb.ImageMap;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;

public class NN6ImageRenderer extends AtomHtmlbRenderer {

	public void render(Component component, IPageContext renderContext) {

		if (component instanceof Image) {
		    Image myImage = (Image) component;

		    renderContext.write("<IMG border=\"0\" src=\"");
		    renderContext.write(myImage.getSrc()); 
		    String myAlt = myImage.getAlt();
		    if (myAlt != null) {
			renderContext.write("\" alt=\"");
			renderContext.writeEncoded(myAlt);
		    }
		    String tooltip = myImage.getTooltip();
		    // An explicit tooltip wins for the title attribute; when there is none, the alt text
		    // is reused as the title.
		    if (tooltip != null) {
			renderContext.write("\" title=\"");
			renderContext.writeEncoded(tooltip);
		    } 
		    else if (myAlt != null) {
			renderContext.write("\" title=\"");
			renderContext.writeEncoded(myAlt);
		    }
		    HoverMenu menu = myImage.getHoverMenu(); 
		    // The id attribute is written only for images with a hover menu, and it falls back to
		    // the src when the image has no id.
		    if (menu != null) {
			renderContext.write("\" id=\"");
			String id = myImage.getId();
			if (id != null) renderContext.write(id);
			else renderContext.write(myImage.getSrc());
		    }
		    
		    
		    String myHeight = myImage.getHeight();
		    if (myHeight != null) {
			renderContext.write("\" height=\"");
			renderContext.write(myHeight);
		    } 
		    String myWidth = myImage.getWidth();
		    if (myWidth != null) {
			renderContext.write("\" width=\"");
			renderContext.write(myWidth);
		    }
			renderContext.write("\" align=\"texttop\" class=\"sapImg\" ");
		   if (menu != null) {  
		        // on mouse event
		        String menuId = renderContext.getParamIdForComponent(menu);
		        HoverMenuTrigger trigger = menu.getMenuTrigger();
				// The attribute name comes from the trigger. Null means onmouseover. ONLRCLICK
				// writes a complete onclick handler and then names oncontextmenu, so both clicks
				// open the menu. Any other trigger uses its toString in lower case. The shared
				// handler text follows.
				if (trigger == null)
					renderContext.write("onmouseover");
				else if (trigger.equals(HoverMenuTrigger.ONLRCLICK)) {
					renderContext.write("onclick=\"htmlbShowFirstMenu('");
					renderContext.write(menuId);
					renderContext.write("', this,1);return false;\" oncontextmenu");
				}
				else
					renderContext.write(trigger.toString().toLowerCase());
				renderContext.write("=\"htmlbShowFirstMenu('");
				renderContext.write(menuId);
				renderContext.write("', this, 1);return false;\"");
		    }
		    
		    // map
			ImageMap map = myImage.getImageMap();
			if (map != null) 
			{
				// usemap takes the map's parameter id from the page context, prefixed with a hash.
				renderContext.write(" usemap=\"#");
				renderContext.write(renderContext.getParamIdForComponent(map));
				renderContext.write("\"");
			}
		    // map ends here
			renderContext.write(">");

			// render the image map 
			if (map != null) map.render(renderContext);
			
			if (menu != null) {
				if(menu.requiresForm()) {
					renderContext.getCurrentForm().registerHoverMenu(menu);	
				} else {
					renderContext.getCurrentForm().registerHoverMenu(menu);
				}
			}
		}
	}
	
}
