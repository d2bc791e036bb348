package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.event.HoverItemClickEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IHoverMenuRenderer;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.ArrayList;

/**
 * Renders a hover menu and all of its submenus as sibling divs, each holding one table, in
 * breadth-first order.
 */
public class NN6HoverMenuRenderer extends AtomHtmlbRenderer implements IHoverMenuRenderer
{
public void render(Component component, IPageContext renderContext) {
	// This works as a FIFO queue of submenus found while rendering. Taking from index 0 gives
	// breadth-first order.
	ArrayList subLevels = new ArrayList();
	// Tables are numbered in render order. A root with two submenus gives tables 1, 2 and 3.
	int counterLevel = 1;
	boolean menuOnRoot = false;
	if (component instanceof HoverMenu) {

		HoverMenu hoverMenu = (HoverMenu) component;
		String id = renderContext.getParamIdForComponent(hoverMenu);
		StringBuffer out = new StringBuffer();		
		//write only if it has at least one menu item
		if (hoverMenu.getMenuItemCount() > 0)
		{
			out.append("<div id=\"");
			out.append(id);
			// The root div starts hidden and absolutely positioned. The flag is passed on as
			// standAlone, which changes the onmouseover handlers.
			if (hoverMenu.hasRootComponent() || !hoverMenu.isFirstLevelVisible())
			{
				out.append("\"");
				out.append("style=\"left:0;top:100px; position:absolute;visibility:hidden");
				menuOnRoot = true;
			}
			out.append("\">");
			renderHoverMenu(null, hoverMenu, out, subLevels, renderContext, counterLevel, 1, menuOnRoot);
			out.append("</div>");
			counterLevel++;
			// The loop ends only when rendered menus stop queuing submenus, so the submenu
			// structure must not contain a cycle.
			while (!subLevels.isEmpty()){
				HoverMenuWithLevel pair = (HoverMenuWithLevel)subLevels.remove(0);
				HoverMenu subHoverMenu = pair.getMenu();
				// This id must match the one the parent item's onmouseover passes to the show
				// functions: parent menu id, "List", then submenu id.
				String subMenuId = subHoverMenu.getParentItem().getParentMenu().getId() + "List" + subHoverMenu.getId();
				out.append("<div id=\"");
				out.append(subMenuId);
				out.append("\" style=\"left:0;top:100px;position:absolute;visibility:hidden;\">");
				renderHoverMenu(hoverMenu, subHoverMenu, out, subLevels, renderContext, counterLevel, pair.getLevel(), menuOnRoot);
				out.append("</div>");
				counterLevel++;
			}

			//render the hoverMenu
			renderContext.write(out.toString());
		}
	}
}

/**
 * Appends one table for hoverMenu. Enabled items with submenus are queued in subLevels at level +
 * 1 instead of being rendered inline.
 */
private void renderHoverMenu(HoverMenu parent, HoverMenu hoverMenu, StringBuffer sb, ArrayList subLevels, IPageContext renderContext, int tableNumber, int level, boolean standAlone)
{
	//create a table that comprises of all the menu items
	int count = 0;
	sb.append("<table id=\"");
	if (parent == null){
		sb.append(hoverMenu.getId() + "Table" + tableNumber);
	}else{
		sb.append(parent.getId() + "List" + hoverMenu.getId() + "Table" + tableNumber);
	}
	sb.append("\" cellpadding=\"0\" cellspacing=\"0\" border =\"0\" width=\"100\" class=\"sapDropDwnWhl\"><tbody>");

	//iterate over the menu items
	count = hoverMenu.getMenuItemCount();
	for (int i = 0; i < count; i++)
	{
		HoverMenuItem item = hoverMenu.getMenuItemAt(i);

		//if a divider is necessary, only add it if there is at least one item before.
		if (item.hasHoverItemDivider() && i !=0)
		{
			sb.append("<tr><td nowrap><div class=\"sapDropDwnDivider\">&nbsp;</div></td></tr>");
		}

		//start table row
		sb.append("<tr><td nowrap id=\"");
		sb.append(item.getId());
		sb.append("\"");

		//if there is no sub menu, then render the current html text with a link reference
		if (item.getSubMenu() == null)
		{
			// Precedence is link reference, then client script, then disabled or no form, then the
			// form event.
			if (item.getLinkReference() != null)
			{
				if (item.isDisabled())
				{
					sb.append(" class=\"sapDropDwnItemDsbl\"");
				}
				else
				{
					sb.append(" class=\"sapDropDwnItem\"");
					sb.append(" style=\"cursor:Hand;\"");
					sb.append(" onmouseover=\"parent.htmlbHoverItem(this)\"");
						sb.append(" onclick=\"window.open('");
						sb.append(item.getLinkReference());
						sb.append("', ");

					if (item.getLinkTarget() != null)
					{
						sb.append("'");
						sb.append(item.getLinkTarget());
						sb.append("')\"");
					}
					else
					{
						// Without a link target, the link opens in '_top'.
						sb.append("'_top')\"");
					}
				}

				// set the text
				sb.append(">");
				sb.append(item.getText());
			}
			//Render the client based function call
			else if (item.getClientSideScript() != null)
			{
				String clientSideScript = item.getClientSideScript();
				sb.append(" class=\"sapDropDwnItem\" style=\"cursor:Hand;\"");
				sb.append(" onmouseover=\"parent.htmlbHoverItem(this)\"");
				sb.append(" onclick=\"");
				sb.append(clientSideScript);
				// This adds a separator before the hide call. An empty script makes charAt(-1)
				// throw.
				if (clientSideScript.charAt(clientSideScript.length()-1) != ';' )
					sb.append(";");
				// hide everything again
				sb.append("parent.htmlbHideAllMenus();");
				sb.append("\">");
				// set the text
				sb.append(item.getText());
			}
			else if (item.isDisabled() || !hoverMenu.requiresForm())
			{
				// Without a link or script, the only action left is the form event. A menu that
				// does not require a form therefore shows the item as disabled.
				sb.append(" class=\"sapDropDwnItemDsbl\"");
				sb.append(">");

				// set the text
				sb.append(item.getText());
			}
			else
			{
				//set the on mouse over function call
				if (standAlone == false)
				{
					//not stand alone
					if (level == 1)
					{
						sb.append(" class=\"sapDropDwnItem\"");
						sb.append(" onmouseover=\"htmlbHoverStandAloneItem(this)\"");
					}
					else
					{
						sb.append(" class=\"sapDropDwnItem\"");
						sb.append(" onmouseover=\"parent.htmlbHoverItem(this)\"");
					}
				}
				else
				{
					//is stand alone
					sb.append(" class=\"sapDropDwnItem\"");
					sb.append(" onmouseover=\"parent.htmlbHoverItem(this)\"");
				}
				// This is always true here, because the branch above already took menus that do
				// not require a form.
				if (hoverMenu.requiresForm())
				{
					sb.append(" onclick=\"htmlbHoverItemId='");
					sb.append(item.getId());
					sb.append("';");
					sb.append(HoverItemClickEvent.renderEventCall(renderContext, hoverMenu, item));
				}
				sb.append("\">");
				// set the text
				sb.append(item.getText());
			}
		}
		else
		{
			//item has sub menu
			if (item.isDisabled())
			{
				sb.append(" class=\"sapDropDwnCascItemDsbl\"");
				sb.append(">");
				// set the item text
				sb.append(item.getText());
			}
			else
			{
				HoverMenu subMenu = item.getSubMenu();
				//set the on mouse over function call
				if (standAlone == false)
				{
					//not stand alone menu
					if (level == 1)
					{
						sb.append(" class=\"sapDropDwnCascItem\"");
						sb.append(" onmouseover=\"htmlbHoverStandAloneItem(this,'");
						String subMenuId = hoverMenu.getId() + "List" +  subMenu.getId();
						sb.append(subMenuId);
						sb.append("');return true;");
					}
					else
					{
						sb.append(" class=\"sapDropDwnCascItem\"");
						sb.append(" onmouseover=\"parent.htmlbHoverItem(this);");
						sb.append("parent.htmlbShowMenu('");
						String subMenuId = hoverMenu.getId()  + "List" +  subMenu.getId();
						sb.append(subMenuId);
						sb.append("',this,'");
						sb.append(level);
						sb.append("')");
					}
				}
				else
				{
					//is stand alone menu
					sb.append(" class=\"sapDropDwnCascItem\"");
					sb.append(" onmouseover=\"parent.htmlbHoverItem(this);");
					sb.append("parent.htmlbShowMenu('");
					String subMenuId = hoverMenu.getId()  + "List" +  subMenu.getId();
					sb.append(subMenuId);
					sb.append("',this,'");
					// A stand-alone menu passes level + 1, while the non-stand-alone branch passes
					// level.
					sb.append(level+1);
					sb.append("')");
				}
				//set the item text
				sb.append("\">");
				sb.append(item.getText());
				// put the sub menu onto the list
				subLevels.add(new HoverMenuWithLevel(subMenu, level + 1));
			}
		}
		// close the table row
		sb.append("</td></tr>");
	}
	// close the current table
	sb.append("</tbody></table>");
}
	
    /**
     * Pairs a queued submenu with its nesting depth. The root menu is level 1.
     */
    class HoverMenuWithLevel{
        private HoverMenu menu;
        private int level;
        
        public HoverMenuWithLevel(HoverMenu menu, int level){
            this.menu = menu;
			this.level = level;
        }
        
        public HoverMenu getMenu(){
            return menu;
        }
        
        public int getLevel(){
            return level;
        }
	}
}
