/*
 * Wraps an htmlb radio button group for unified rendering. One RadioButton wrapper is built for
 * each htmlb button when the group is constructed, and the wrappers are exposed as the item
 * collection. Id and name both come from the page context for the group, which matches the name
 * each member reports when the group has an id. Width is always empty, and only the skip-container
 * event produces script.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;

import java.util.Iterator;

public class RadioButtonGroup extends com.torberel.htmlb.unifiedrendering.urcontrols.URRadioButtonGroup implements com.torberel.htmlb.unifiedrendering.IUIElement
{
	private com.torberel.htmlb.RadioButtonGroup htmlbRadioButtonGroup;
  private IPageContext pc;
  private java.util.List items= null;

	/**
	 * Items are built once here, so the collection reflects the group's buttons at construction
	 * time only.
	 */
	public RadioButtonGroup(Component peer, IPageContext pc) 
	{
		if(peer instanceof com.torberel.htmlb.RadioButtonGroup)
		{
			this.htmlbRadioButtonGroup = (com.torberel.htmlb.RadioButtonGroup) peer;
			this.pc = pc;
      
      this.items = new URCollection();
      Iterator it = this.htmlbRadioButtonGroup.iterator();
      if (it!=null)
      {
        while (it.hasNext())
        {
          // Every child returned by the group iterator must be an htmlb RadioButton, or this cast
          // throws ClassCastException.
          com.torberel.htmlb.RadioButton rb = (com.torberel.htmlb.RadioButton) it.next();
		      RadioButton b = new com.torberel.htmlb.unifiedrendering.controls.RadioButton(rb, this.pc);
          this.items.add(b);
        }
      }

		}
	}

	public String getId()
	{
    return this.pc.getParamIdForComponent(htmlbRadioButtonGroup);
	}

	public String getName()
	{
  
    return this.pc.getParamIdForComponent(htmlbRadioButtonGroup);
  }

	public String getWidth()
	{
    return "";
	}

	public int getColumnCount()
	{
    return this.htmlbRadioButtonGroup.getColumnCount();
	}

	public IURCollection getItems()
	{
    return (IURCollection) this.items;
	}

	public Component getHtmlBControl()
	{
		return this.htmlbRadioButtonGroup;
	}

	public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc) 
	{
    // Only SKIPCONTAINER yields script, a skip call with the group id; any other event is logged
    // at debug level and returns "".
    if (clientEvent == ClientEvent.SKIPCONTAINER)
    {
			return new StringBuffer().append("sapUrMapi_skip('").append(this.getId()).append("',event);").toString();
    }
    
    else
    {
      pc.getLogLocation().debugT("RadioButtonGroup getJsEventFunction: ", new StringBuffer().append("Event ").append(clientEvent.toString()).append(" not handled").toString());
      return "";
    }
  }

	public String getAccessibilityDescription()
	{
    // The accessibility description is HTML-encoded before it is handed to the renderer.
    return RenderUtil.encodeForHtml(this.htmlbRadioButtonGroup.getAccessibilityDescription());
  }
}
