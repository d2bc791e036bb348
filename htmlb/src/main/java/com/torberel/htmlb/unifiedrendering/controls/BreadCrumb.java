/*
 * Adapts an htmlb bread crumb to the unified rendering bread crumb model. The constructor turns
 * the control's keys, in iteration order, into BreadCrumbItem objects and marks only the last one
 * as selected. The getters translate the behavior, size, tooltip and enabled state on each call.
 * The two getJSEventFunction overloads build client-side event calls: the plain one serves the
 * control as a whole, and the keyed one serves a single item.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.event.BreadCrumbClickEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbBehavior;
import com.torberel.htmlb.unifiedrendering.enums.BreadCrumbSize;
import com.torberel.htmlb.unifiedrendering.urcontrols.URBreadCrumb;

import java.util.Iterator;
import java.util.List;

public class BreadCrumb extends URBreadCrumb implements IUIElement
{
    private com.torberel.htmlb.BreadCrumb htmlbBreadCrumb;
    private IPageContext pc;
    private List items = null;

    /**
     * When getKeys returns null, the item collection stays empty rather than null.
     */
    public BreadCrumb(Component control, IPageContext pc) {
      if (control instanceof com.torberel.htmlb.BreadCrumb) {
            this.htmlbBreadCrumb = (com.torberel.htmlb.BreadCrumb) control;
            this.pc = pc;
            this.items= new URCollection();
            Iterator keys = htmlbBreadCrumb.getKeys();
            if(keys != null)
            {
                while(keys.hasNext())
                {
                    String key = (String)keys.next();                    
                    BreadCrumbItem tmpItem = new BreadCrumbItem(key,
                                                                htmlbBreadCrumb.getTextForKey(key),
                                                                !keys.hasNext());
                    items.add(tmpItem);                    
                }
            }
        }
    }
	
	public String getId() {
		return pc.getParamIdForComponent(htmlbBreadCrumb);
	}

	/**
	 * Converts by name: the htmlb enum's toString must match a constant of the unified enum. The
	 * same rule holds for getSize.
	 */
	public BreadCrumbBehavior getBehavior() {
	  return BreadCrumbBehavior.valueOf(this.htmlbBreadCrumb.getBehaviorExt().toString());
  }

	public BreadCrumbSize getSize() {
		return BreadCrumbSize.valueOf(this.htmlbBreadCrumb.getSizeExt().toString());
  }

	/**
	 * Tooltip text is HTML-encoded, and a null tooltip becomes an empty string.
	 */
	public String getTooltip() {
		if(this.htmlbBreadCrumb.getTooltip() != null)
            return RenderUtil.encodeForHtml(this.htmlbBreadCrumb.getTooltip());
        else
            return "";
    }

	public boolean getEnabled() {
      //If a listener for the onClick event is registered, the breadcrumb
      //must be rendered as enabled
      if(this.htmlbBreadCrumb.getOnClick() != null)
          return true;
      return false;
  }

	/**
	 * The field is declared as a List but always holds a URCollection, so this cast succeeds
	 * whenever the constructor ran with a bread crumb.
	 */
	public IURCollection getItems() {
      return (IURCollection) items;
  }

	public String getSeparatorText() {
		return "";
	}

	public String getImageSeparatorSrc() {
		return "";
	}

  public Component getHtmlBControl() {
      return this.htmlbBreadCrumb;
  }

    /**
     * Whole-control events: a single link click renders the htmlb click event with a null item
     * key. Key down, activate and deactivate call script functions with the parameter id. Any
     * other event is logged and returns an empty string.
     */
    public String getJSEventFunction(ClientEvent cEvent, IPageContext pc)
    {
      if(cEvent == ClientEvent.BREADCRUMBSINGLELINKCLICK)
          return BreadCrumbClickEvent.renderEventCall(pc, htmlbBreadCrumb,null);
      else
      if(cEvent == ClientEvent.BREADCRUMBKEYDOWN)
          return new StringBuffer().append("sapUrMapi_BreadCrumb_keydown('").append(getId()).append("',event);").toString();
      else
      if(cEvent == ClientEvent.BREADCRUMBACTIVATE)
          return new StringBuffer().append("sapUrMapi_BreadCrumb_activate('").append(getId()).append("',event);").toString();
      else
      if(cEvent == ClientEvent.BREADCRUMBDEACTIVATE)
          return new StringBuffer().append("sapUrMapi_BreadCrumb_deactivate('").append(getId()).append("',event);").toString();
      else
      {
          pc.getLogLocation().debugT("BreadCrumb getJsEventFunction: "
                  , new StringBuffer().append("Event ").append(cEvent.toString()).append(" not handled").toString());
          return "";
      }
  }

  /**
   * Item-level clicks pass the item key to the click event renderer. Only BREADCRUMBITEMCLICK is
   * handled here.
   */
  public String getJSEventFunction(ClientEvent cEvent, String itemKey, IPageContext pc)
  {
      if(cEvent == ClientEvent.BREADCRUMBITEMCLICK)
          return BreadCrumbClickEvent.renderEventCall(pc, htmlbBreadCrumb, itemKey);
      else
      {
          pc.getLogLocation().debugT("BreadCrumb getJsEventFunction: "
                  , new StringBuffer().append("Event ").append(cEvent.toString()).append(" not handled").toString());
          return "";
      }
  }

}
