/*
 * Server event fired by a hover menu item. Rendering climbs from the item's menu to the top-level
 * menu and emits a me.htmlb_MnuItemSelect call that uses that top menu's form index, with the
 * encoded item id and the checked flag as params. On the request side, EventManager rewrites an
 * item id ending in '_<index>' to the form's user id before setParams splits the values into item
 * key, checked flag, and optional root component and node keys.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

// Server event for HoverMenuItem
public class HoverItemClickEvent extends Event {

	/**
	 * These fields are filled only by setParams from the posted values.
	 */
	String itemKey;
	String rootComponentKey;
	String nodeKey;
	boolean checked;

	public String getItemKey() {
		return itemKey;
	}

	private void setItemKey(String key) {
		itemKey = key;
	}

	public String getRootComponentKey() {
			return rootComponentKey;
		}	
	private void setRootComponentKey(String key) {
		rootComponentKey = key;
	}
	
	public String getNodeKey() {
		return nodeKey;
	}	

	private void setNodeKey(String key) {
		nodeKey = key;
	}	

	public void setChecked(boolean check) {
		checked = check;
	}	
	public boolean getChecked() {
		return checked;
	}	

	protected void setParams(String[] params) {
    int paramLength = params.length;
    // Accepts 2 to 4 values: item key, checked flag, then an optional root component key and node
    // key; any other count throws.
    if(paramLength < 2 || paramLength > 4)
      throw new IllegalArgumentException("Wrong number of parameters in HoverItemClickEvent");

		String key;
		// Hack for tabelview context menu
    if(getComponentName().indexOf("_TABLEVIEW_OPTIONMENU") > 0) {
      String cellKey = params[0];
      cellKey = cellKey.substring(cellKey.lastIndexOf("_")+1);
      key = cellKey;
    } else
		 key = params[0];
    setItemKey(key);
    if(paramLength == 2) {
      // Only 'true', in any letter case, sets checked; any other value clears it.
      if(params[1].equalsIgnoreCase("true")) setChecked(true);
      else setChecked(false);
    } else if(paramLength == 3) {
      if(params[1].equalsIgnoreCase("true")) setChecked(true);
      else setChecked(false);
      setRootComponentKey(params[2]);
    } else if(paramLength == 4) {
      if(params[1].equalsIgnoreCase("true")) setChecked(true);
      else setChecked(false);
      setRootComponentKey(params[2]);
      setNodeKey(params[3]);
    }
	}
	/**
	 * Render the javascript event handler for a hover menu item with a
	 * server side event handler
	 * @return the event call or an empty string if the item has no server event.
	 * @param pc the PageContext
	 * @param hoverMenu
	 * @param menuItem
	 */
	public static String renderEventCall(IPageContext pc, HoverMenu hoverMenu, HoverMenuItem menuItem) {
		// Render event only if something is to be executed on the server
		String onItemClick = menuItem.getOnItemClick();
		if (onItemClick != null) {
			// Climbs through parent items to the top-level menu, whose form index the rendered
			// call uses.
			while(hoverMenu.getParentItem() != null)
			  hoverMenu = hoverMenu.getParentItem().getParentMenu();
			String checked;
			if(menuItem.isChecked()) checked = "true";
			else checked = "false";
			Form currentForm = pc.getCurrentForm();

			if(hoverMenu.hasRootComponent()) {
				while(hoverMenu.getParentItem() != null)
					hoverMenu = hoverMenu.getParentItem().getParentMenu();
				// The id is encoded for JavaScript because the call writes it inside quotes.
				Object[] params = {RenderUtil.encodeForJS(menuItem.getId()),checked};
				return renderEventCall(pc, (hoverItemClickEventClass == null ? (hoverItemClickEventClass = classForName("com.torberel.htmlb.event.HoverItemClickEvent")) : hoverItemClickEventClass), "click", hoverMenu, onItemClick, null, params);
			} else {
				Object[] params = {RenderUtil.encodeForJS(menuItem.getId()),checked};
				return renderEventCall(pc, (hoverItemClickEventClass == null ? (hoverItemClickEventClass = classForName("com.torberel.htmlb.event.HoverItemClickEvent")) : hoverItemClickEventClass), "click", hoverMenu, onItemClick, null, params);
			}
		} else {
			return "";
		}
	}


	public String toString() {
		String key = getRootComponentKey();
		String checked;
		if(getChecked()) checked = "true";
		else checked = "false";
		// The root key is shown only when it is set and not empty.
		if(key != null && !key.equals("")) {
			return super.toString()+" itemKey:'"+getItemKey()+"' checked:'"+checked+"' rootComponentKey:'"+key+"' nodeKey:'"+getNodeKey()+"'";
		} else
			return super.toString()+" itemKey:'"+getItemKey()+"' checked:'"+checked+"' nodeKey:'"+getNodeKey()+"'";
	}




	/**
	 * Builds me.htmlb_MnuItemSelect(event, '<eventId>',
	 * '<formId>',<menuIndex>,'<serverEvent>',<count>,'<p1>',...);return false; and the trailing
	 * return false stops the browser's default click action.
	 */
	private static String renderEventCall(
	final IPageContext pc,
	final Class eventClass,
	String eventType,
	final HoverMenu hoverMenu,
	String serverEvent,
	String clientEvent,
	Object[] params) {                               
	
		Form currentForm = pc.getCurrentForm();
		StringBuffer buffer = new StringBuffer(100);
		buffer.append("me.htmlb_MnuItemSelect(event, '").append(currentForm.getIdForEvent((hoverItemClickEventClass == null ? (hoverItemClickEventClass = classForName("com.torberel.htmlb.event.HoverItemClickEvent")) : hoverItemClickEventClass).getName())).append("', '").append(pc.getCurrentFormId()).append("',").append(currentForm.getIndexOfElement(hoverMenu)).append(",'").append(serverEvent).append("',").append(params.length);

		for (int i = 0, n = params.length; i < n; i++) {
			// Each param is written between quotes exactly as given, so callers encode values
			// first, as the public renderEventCall does for the item id.
			buffer.append(",'").append(params[i]).append("'");
		}
		buffer.append(");return false;");
		return buffer.toString();
	}

	/**
	 * Filled on first use by the lazy lookups above.
	 */
	static Class hoverItemClickEventClass;
	static Class classForName(String  className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
