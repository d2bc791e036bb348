/*
 * Renders a LinkForHoverMenu as an anchor whose click sets client globals naming the root
 * component and the hover menu to open. It then registers that menu on the current form. The link
 * text goes through a TextView when a design or small font is set, and is otherwise written
 * encoded.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.LinkDesign;
import com.torberel.htmlb.enum_.LinkFontSize;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;

public class NN4LinkForHoverMenuRenderer extends AtomHtmlbRenderer {

	public void render(Component component, IPageContext renderContext) {
		if (component instanceof LinkForHoverMenu) {
			LinkForHoverMenu link = (LinkForHoverMenu) component;
			HoverMenu menu = link.getHoverMenu();
			renderContext.write("<A href=\"#\" class=\"sapLnk");
			// DRILLDOWN and any unlisted design keep plain sapLnk; FUNCTION, REPORTING and RESULT
			// append Function, Report and Result. getLinkDesign must not return null, since equals
			// is called on it.
			if (!link.getLinkDesign().equals(LinkDesign.DRILLDOWN)) {
				if (link.getLinkDesign().equals(LinkDesign.FUNCTION))
					renderContext.write("Function");
				else if (link.getLinkDesign().equals(LinkDesign.REPORTING))
					renderContext.write("Report");
				else if (link.getLinkDesign().equals(LinkDesign.RESULT))
					renderContext.write("Result");
			}

			renderContext.write("\" name=\"");
			renderContext.write(link.getId());
			// The click resets the menu level to 1 and records the link id as the hover root; with
			// no menu, htmlbEventobj is set to an empty string.
			renderContext.write(
				"\" href=\"#\" onclick=\"htmlbIntCalledMenuLevel=1;" + "htmlbHoverRootComponentId='");
			renderContext.write(link.getId());
			renderContext.write("';htmlbEventobj='");
			if (menu != null) renderContext.write(renderContext.getParamIdForComponent(menu));
			renderContext.write("';\">");

			// Text precedence: an explicit design first, then a SMALL font mapped to the LEGEND
			// design, otherwise plain encoded text.
			TextViewDesign design = link.getDesign();
			if (design != null) {
				TextView text = new TextView(link.getText());
				text.setDesign(design);
				renderContext.render(text);
			} else {
				LinkFontSize fontSize = link.getFontSize();
				if (fontSize != null && fontSize.equals(LinkFontSize.SMALL)) {
					TextView text = new TextView(link.getText());
					text.setDesign(TextViewDesign.LEGEND);
					renderContext.render(text);
				} else
					renderContext.writeEncoded(link.getText());
			}
			renderContext.write("</A>");

			// The menu is registered only when present, and only after the anchor has been
			// written.
			if (menu != null) {
				renderContext.getCurrentForm().registerHoverMenu(menu);
			}
		}
	}
}
