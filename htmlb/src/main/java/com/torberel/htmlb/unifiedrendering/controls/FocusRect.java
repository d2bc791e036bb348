package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.urcontrols.URFocusRect;

/**
 * Focus rectangle element. The constructor arguments are ignored and nothing is stored.
 */
public class FocusRect extends URFocusRect implements IUIElement{

    public FocusRect(Component htmlbComponent,IPageContext pageContext)
    {
    }

    public Component getHtmlBControl()
    {
        return null;
    }

    /**
	 * This method returns the javascript code which is used to handle the corresponding event.
	 *
	 */
	public String getJSEventFunction(ClientEvent event,IPageContext pageContext)
	{
		// FOCUSRECTCREATE is the only event that yields script. Every other event returns null,
		// not the empty string other controls return.
		if(event.equals(ClientEvent.FOCUSRECTCREATE)){
			StringBuffer jsFunction=new StringBuffer();
	        jsFunction.append("sapUrMapi_Focus_RegisterCreate(null,event)");
		    return jsFunction.toString();
	    }else{
			return null;
		}
   	}

	/**
	 * This method returns the htmlb id of the element which has to get
	 * the html focus.
	 */
    public String getFocusElementId()
    {
	    // No element id is given, so no element is named to receive the focus.
	    return "";
    }

}
