/*
 * Adapts an HTMLB scroll container to IUIElement and IScrollContainer. Width and height are read
 * from the wrapped container, with null mapped to "". getHeight also drops percentage heights for
 * the five browser types it checks through the page context. getContent returns this wrapper
 * itself, the scrolling mode is fixed at AUTO, and no client script is produced.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.BrowserType;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;

/**
 * Wrapper class for the HTMLB ScrollContainer. 
 * 
 *
 */
public class ScrollContainer implements IUIElement, IScrollContainer {			 
	/**
	 * Null when the constructor received another component type; getId, getWidth and getHeight
	 * dereference it.
	 */
	private com.torberel.htmlb.ScrollContainer htmlbScrollContainer;
	private IPageContext pc;

	public ScrollContainer(Component comp, IPageContext context ) {
		if ( comp instanceof com.torberel.htmlb.ScrollContainer) {		
                
			this.htmlbScrollContainer = (com.torberel.htmlb.ScrollContainer)comp;
			this.pc = context;
		}		
	}

	// methods required by interface 
	 
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent, com.torberel.htmlb.rendering.IPageContext)
	 */
	public String getJSEventFunction(ClientEvent event, IPageContext pc) {	
		return "";
	}


	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getHtmlBControl()
	 */
	public Component getHtmlBControl() {
		return this.htmlbScrollContainer;
	}
	
	

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer#getId()
	 */
	public String getId() {		
		return pc.getParamIdForComponent(this.htmlbScrollContainer);
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer#getWidth()
	 */
	public String getWidth() {
		 String result = "";
		 // A null width gives ""; any other value is passed through unchanged, for example 300px.
		 if ( this.htmlbScrollContainer.getWidth() != null )
		 	result = this.htmlbScrollContainer.getWidth();
		 return result;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer#getHeight()
	 */
	public String getHeight() {
		String result = "";
		// For the five listed browser IDs, any height containing "%", such as 50%, yields "",
		// while 200px passes through. Every other browser gets the height unchanged.
		if ( this.htmlbScrollContainer.getHeight() != null ) {
			// Netscape browsers get no percentage height
			if ( 	(pc.getBrowserId() == BrowserType.NETSCAPE_4 ||	pc.getBrowserId() == BrowserType.NETSCAPE_6 ||
		 					pc.getBrowserId() == BrowserType.NETSCAPE_7 ||
				 			pc.getBrowserId() == BrowserType.MAC_NETSCAPE_4 ||
				 			pc.getBrowserId() == BrowserType.MAC_NETSCAPE_6 )
				 		 && this.htmlbScrollContainer.getHeight().indexOf("%") >= 0 ) {
					// The empty statement keeps result at "" for that case.
					;
				}
				else
					result = this.htmlbScrollContainer.getHeight();
 
		}
		return result;
		
	}
	
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer#getContent()
	 */
	public IUIElement getContent() {
		// Returns this wrapper, not a separate child element.
		return this;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer#getScrollingMode()
	 */
	public ScrollingMode getScrollingMode() {
		ScrollingMode result = ScrollingMode.AUTO;
		// TODO: map this to htmlb equivalent if any
		return result;
	}
		

}
