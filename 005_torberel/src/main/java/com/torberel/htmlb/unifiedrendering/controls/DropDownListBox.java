/*
 * Adapts a DropdownListBox component to the unified-rendering drop-down control. The constructor
 * keeps the component and page context, then copies each key with its text and selected flag into
 * a URCollection of DropDownListBoxItem entries, which getItems and getItemsIterator then share.
 * The other getters read width, enabled state and selection from the wrapped component, and
 * getJSEventFunction turns client events into script strings.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.urcontrols.URDropDownListBox;

import java.util.Iterator;
import java.util.List;

public class DropDownListBox extends URDropDownListBox implements IUIElement
{
  private DropdownListBox htmlbDropDownLb;
  private IPageContext pc; 
  private List items = null;

  public Component getHtmlBControl()
  {
		return htmlbDropDownLb;
  }

  public String getId()
  {
    // Id and name resolve to the same page-context parameter id, so the rendered element's id and
    // form name match.
    return pc.getParamIdForComponent(htmlbDropDownLb);
  }

  public String getName()
  {
    return pc.getParamIdForComponent(htmlbDropDownLb);
  }

  public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc)
  {
		 String jsFunction = "";
		 
		 // Selection change delegates to the validation renderer for a ListSelectEvent on change;
		 // key down yields, for id "d1", sapUrMapi_DropDownListBox_keydown('d1',event); and any
		 // other event is logged at debug level and returns an empty string.
		 if(clientEvent==ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE){ 
					// validation call for the list select event on change
					jsFunction = ComponentValidationRenderer.renderEventValidationCallExt(ListSelectEvent.class, true, false,(Component) htmlbDropDownLb, EventTrigger.ON_CHANGE, pc);
        }
		else if(clientEvent==ClientEvent.DROPDOWNLISTBOXKEYDOWN){ jsFunction = "sapUrMapi_DropDownListBox_keydown('"+getId()+"',event);"; }
		else { pc.getLogLocation().debugT("DropDownListBox getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled"); }

		return jsFunction;
  }
 
  public DropDownListBox(Component element, IPageContext pc)
  {
	  
	if (element instanceof DropdownListBox) {
		this.htmlbDropDownLb = (DropdownListBox) element;
		this.pc = pc;
		//    constructor code related to collections
		this.items = new URCollection();
		// A null key iterator leaves the collection empty; each key is cast to String, so a
		// non-String key throws ClassCastException.
		Iterator  keys = this.htmlbDropDownLb.getKeys();  
		if(keys!=null)
		{
			while(keys.hasNext()){
			  String key = (String) keys.next();
			  // Text and selected flag are looked up per key, so item order follows the
			  // component's key order.
			  DropDownListBoxItem ddlbItem = new DropDownListBoxItem(key, htmlbDropDownLb.getTextForKey(key), htmlbDropDownLb.isSelected(key)); 
			  items.add(ddlbItem);
			}
		}
	}
  }

  public String getWidth() 
  {
	  // A null width becomes an empty string so the renderer always receives a non-null value.
	  if(htmlbDropDownLb.getWidth()!=null) { return htmlbDropDownLb.getWidth(); }
	  else return "";
  }

  public boolean getEnabled() { return htmlbDropDownLb.isEnabled(); }
  
  public DropDownListBoxSize getSize() { return DropDownListBoxSize.DEFAULT; }
  
  public String getSelectedKey() 
  {
		if (htmlbDropDownLb.getSelection()!=null) return htmlbDropDownLb.getSelection(); 
		else return "";
  }
  
  public IURCollection getItems() 
  { 
	  // Returns the collection built in the constructor, so callers see the same items as
	  // getItemsIterator.
	  IURCollection col = (IURCollection)this.items;
	  return col;
  }
  
  public Iterator getItemsIterator() 
  { 
	  return this.items.iterator();
  }

  public boolean getInvalid()
  {
	  // Invalid state is fixed to false here.
	  return false;
  }
}
