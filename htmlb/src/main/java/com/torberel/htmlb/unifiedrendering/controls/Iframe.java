package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.htmlcontainer.IsolatedHtmlContainer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.IframeScrolling;
import com.torberel.htmlb.unifiedrendering.urcontrols.URIframe;

/**
 * Adapts an htmlb IsolatedHtmlContainer to the unified-rendering iframe control.
 */
public class Iframe extends URIframe implements IUIElement {

  private  IsolatedHtmlContainer iFrame;
	private IPageContext pc;
    /**
     * Wraps the htmlb control for unified rendering
     * 
     * @param control  The htmlb control
     * @param pc The htmlb page context
     */
	public Iframe( Component control, IPageContext pc){
        // For any other control type the fields stay null and the getters throw.
        if(control instanceof IsolatedHtmlContainer)   {
            this.iFrame = (IsolatedHtmlContainer) control;
            this.pc = pc;
        }
    }
      
	/**
	 * Id of the control
	 */
	public String getId(){
		// The id is always empty. The skip and adapt-size scripts below therefore receive '' as
		// the id.
		return "";
	}
	/**
	 * width of the control
	 */
	public String getWidth(){
		if (this.iFrame.getWidth()!=null)
			return RenderUtil.encodeForHtmlDisplay(this.iFrame.getWidth());
		else
	       	return "";
	 }
	/**
	 * height of the control
	 */
	public String getHeight(){
		if (this.iFrame.getHeight()!=null){
			return RenderUtil.encodeForHtmlDisplay(this.iFrame.getHeight());
		}
	       	else return "";
	 }
	/**
	 * gets the source url
	 */
	public String getUrl(){
		if(this.iFrame.getSrcUrl() != null){
			 String URL = this.iFrame.getSrcUrl();
			 // The second argument changes how the URL is encoded compared with the one-argument
			 // call used for the tooltip.
			 return RenderUtil.encodeForHtml(URL, false);
		}
		else return "";
	}
	/**
	 * get the tooltip
	 */
	public String getTooltip(){
		if(this.iFrame.getTooltip() != null){
			 return RenderUtil.encodeForHtml(this.iFrame.getTooltip());
		}
		else return "";
	}
	/**
	 * Do I want a border?
	 */
	public boolean getHasBorder(){
		return this.iFrame.isBordered();
	}
	/**
	 * What kind of scroll do I want?
	 */
	public IframeScrolling getScrolling(){
		// Relies on the htmlb scrolling value's toString matching an IframeScrolling constant
		// name. valueOf throws IllegalArgumentException for any other string. A null value maps to
		// NO.
		if ( this.iFrame.getScrollingExt() != null) {
			return IframeScrolling.valueOf(this.iFrame.getScrollingExt().toString());}
		else return IframeScrolling.NO;
	}
    public Component getHtmlBControl() {
        return this.iFrame; 
    }
    
    public String getName() {
        return ""; 
    }
    
	public String getJSEventFunction(ClientEvent e, IPageContext pc) { 

		// The equals calls are made on the constants, so a null event skips both branches. It then
		// fails at e.toString() in the logging branch.
		if( ClientEvent.SKIPCONTAINER.equals(e) ) {
			return "sapUrMapi_skip('"+ this.getId()+"',event);";
		} else if( ClientEvent.IFRAMELOAD.equals(e)  ) {
			return "sapUrMapi_Iframe_adaptSize('"+ this.getId()+"',event);";
		} else {   
			pc.getLogLocation().debugT("Iframe getJsEventFunction: ","Event "+ e.toString() + " not handled"); 
			return ""; // We shouldn't get this ever, but it's good practice to log it
		}
	} 
}
