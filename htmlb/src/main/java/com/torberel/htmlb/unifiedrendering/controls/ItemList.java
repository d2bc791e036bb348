package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URItemList;

import java.util.Iterator;
import java.util.List;

/**
 * Adapts an htmlb ItemList. Each entry of the list becomes an ItemListItem once, in iteration
 * order, when the object is constructed: components as control items, DataString and other
 * values as text items.
 */
public class ItemList extends URItemList implements IUIElement {

  private com.torberel.htmlb.ItemList htmlbItemList;
  private IPageContext pc;
  private List items = null;

  /**
   * If the component is not an htmlb ItemList, the fields stay null.
   */
  public ItemList(Component control, IPageContext pc) {
    if (control instanceof com.torberel.htmlb.ItemList) {
      this.htmlbItemList = (com.torberel.htmlb.ItemList) control;
      this.pc = pc;
      this.items = new URCollection();
      // A null iterator leaves items as an empty collection rather than null.
      Iterator it = htmlbItemList.iterator();
      if (it != null) {
        while (it.hasNext()) {
          Object entry = it.next();
          if (entry instanceof Component) {
            items.add(new ItemListItem(htmlbItemList, (Component) entry));
          } else if (entry instanceof DataString) {
            items.add(new ItemListItem(htmlbItemList, (DataString) entry));
          } else {
            // String.valueOf turns a null entry into the text "null".
            items.add(new ItemListItem(htmlbItemList, String.valueOf(entry)));
          }
        }
      }
    }
  }

  /**
   * Needs an htmlb ItemList at construction; otherwise htmlbItemList is null here.
   */
  public String getId() {
    // A list without id needs no element id, and may stand outside a form.
    if (htmlbItemList.getId() == null)
      return null;
    // The id the page context assigns to this component, the same one used for its request
    // parameter.
    return pc.getParamIdForComponent(htmlbItemList);
  }

  public boolean getOrdered() {
    return htmlbItemList.isOrdered();
  }

  public IURCollection getItems() {
    // Null when the object was built from another component type.
    return (IURCollection) items;
  }

  public Component getHtmlBControl() {
    return htmlbItemList;
  }

  /**
   * The list handles no client events. Every request is logged and gives an empty string.
   */
  public String getJSEventFunction(ClientEvent event, IPageContext pc) {
    pc.getLogLocation().debugT("ItemList getJsEventFunction: ", "Event " + event.toString() + " not handled");
    return "";
  }
}
