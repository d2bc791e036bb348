/*
 * Click on a hover menu item. Rendering climbs from the clicked item's menu to the root menu and
 * emits a call carrying the encoded item id and its checked state. On the server side, setParams
 * reads back the item key, the checked flag and the optional root component and node keys.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

public class HoverItemClickEvent extends Event
{

  public HoverItemClickEvent()
  {
    super();
  }

  /**
   * Set only through setParams; rootComponentKey and nodeKey stay null unless three or four
   * parameters arrive.
   */
  String itemKey;
  String rootComponentKey;
  String nodeKey;
  boolean checked;

  public String getItemKey()
  {
    return itemKey;
  }
  private void setItemKey(String itemKey)
  {
    this.itemKey = itemKey;
  }

  public String getRootComponentKey()
  {
    return rootComponentKey;
  }
  private void setRootComponentKey(String rootComponentKey)
  {
    this.rootComponentKey = rootComponentKey;
  }

  public String getNodeKey()
  {
    return nodeKey;
  }
  private void setNodeKey(String nodeKey)
  {
    this.nodeKey = nodeKey;
  }

  public void setChecked(boolean checked)
  { this.checked = checked; }

  public boolean getChecked()
  { return checked; }


  /**
   * Accepts two to four values: item key and checked flag, then root component key, then node key.
   * Any other count throws IllegalArgumentException.
   */
  protected void setParams(String[] params)
  {
    
    int paramLength = params.length;
    if ( ((paramLength<2) || (paramLength>4)) )
      throw new IllegalArgumentException ("Wrong number of parameters in HoverItemClickEvent");
    
    String itemKey;

    // For components whose name contains the option-menu marker after its first character, only
    // the text after the last underscore is the key, e.g. "menu_row_5" gives "5".
    if (this.getComponentName().indexOf("_TABLEVIEW_OPTIONMENU") > 0)
    {
      itemKey = params[0].substring(params[0].lastIndexOf("_")+1);
    }
    else
      itemKey = params[0];

    setItemKey(itemKey);

    if (paramLength == 2)
    {
      // The comparison ignores case, so "TRUE" counts as checked and anything else, including
      // "yes", does not.
      if (params[1].equalsIgnoreCase("true"))
        setChecked(true);
      else 
        setChecked(false);
    }
    else if (paramLength == 3)
    {
      if (params[1].equalsIgnoreCase("true"))
        setChecked(true);
      else 
        setChecked(false);

      setRootComponentKey(params[2]); //root componentKey but not treeNodeKey
    }
    else if (paramLength == 4)
    {
      if (params[1].equalsIgnoreCase("true"))
        setChecked(true);
      else 
        setChecked(false);
      
      setRootComponentKey(params[2]); 
      setNodeKey(params[3]);
    }

  }

  public static String renderEventCall(IPageContext pc, HoverMenu hoverMenu, HoverMenuItem menuItem)
  {
    String eventName = menuItem.getOnItemClick(); 
    if (eventName != null)
    {
      // The event is fired on the root menu, so its index in the form identifies the source.
      while (hoverMenu.getParentItem() != null )
          hoverMenu = hoverMenu.getParentItem().getParentMenu(); // root menu

      String checked = "";
      if(menuItem.isChecked())
        checked = "true";
      else
        checked = "false";

      if (hoverMenu.hasRootComponent())
      {
        while (hoverMenu.getParentItem() != null )
          hoverMenu = hoverMenu.getParentItem().getParentMenu(); //root component but not treenode

        // Item ids are encoded for JavaScript because they are placed inside single quotes in the
        // call.
        Object[] params = {RenderUtil.encodeForJS(menuItem.getId()), checked};
        return renderEventCall(pc, HoverItemClickEvent.class, "click", hoverMenu, eventName, null, params);
      }

      Object[] params = {RenderUtil.encodeForJS(menuItem.getId()), checked};
      return renderEventCall(pc, HoverItemClickEvent.class, "click", hoverMenu, eventName, null, params);
    }
    else
      return "";
  }

  public String toString()
  {
    String rootComponentKey = getRootComponentKey();
    String checked = "";

    if(getChecked())
      checked = "true";
    else
      checked = "false";

    // The root component key is left out when it is null or empty.
    if (rootComponentKey == null || rootComponentKey.equals(""))
      
      return super.toString() + " itemKey:'" + getItemKey() + "' checked:'" + checked +  "' nodeKey:'" + getNodeKey() + "'";

    return super.toString() + " itemKey:'" + getItemKey() + "' checked:'" + checked + "' rootComponentKey:'" + rootComponentKey + "' nodeKey:'" + getNodeKey() + "'";
  }

  /**
   * Builds "me.htmlb_MnuItemSelect(event, 'eventId',
   * 'formId',menuIndex,'serverEventId',count,'p1','p2');return false;". The numbers come from the
   * current form's tables, count is the number of params, and each param is quoted. A current form
   * is required.
   */
  private static String renderEventCall(IPageContext pc, Class eventClass, String eventType, HoverMenu hoverMenu, String serverEvent, String clientEvent, Object[] params)
  {
    Form currentForm = pc.getCurrentForm();

    int eventId = currentForm.getIdForEvent(HoverItemClickEvent.class.getName());
    StringBuffer eventCall = new StringBuffer(300);

    eventCall.append("me.htmlb_MnuItemSelect(event, '");
    eventCall.append(eventId);
    eventCall.append("', '");
    eventCall.append(pc.getCurrentFormId()); // this is the formId
    eventCall.append("',");
    eventCall.append(currentForm.getIndexOfElement(hoverMenu));
    eventCall.append(",'");
    eventCall.append(currentForm.getIdForEvent(serverEvent));
    eventCall.append("',");
    eventCall.append(params.length);
    int paramLength = params.length;
    for (int i = 0; i < paramLength; i++)
    {
      eventCall.append(",'");
      eventCall.append(params[i]);
      eventCall.append("'");
    }
    eventCall.append(");");
    eventCall.append("return false;");
    return eventCall.toString();
  }

}
