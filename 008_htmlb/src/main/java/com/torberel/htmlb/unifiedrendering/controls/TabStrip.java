/*
 * Adapts an HTMLB tab strip to IUIElement and ITabStrip. The constructor walks the strip's items
 * in the order their values iterator yields them and wraps each as a TabStripItem with its
 * zero-based position. It records as currentIndex the position of the item whose index equals the
 * strip's selection. getJSEventFunction uses the item count and that position to emit the create
 * call. The size getters map null to "" and drop percentage body heights for five browser types.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.BrowserType;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip;
import com.torberel.htmlb.unifiedrendering.enum_.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enum_.CellVAlign;

import java.util.Iterator;
import java.util.List;

/**
 * Wrapper class for the HTMLB TabStrip. 
 * 
 *
 */
public class TabStrip implements IUIElement, ITabStrip {
				 
	private com.torberel.htmlb.TabStrip htmlbTabStrip;
	private IPageContext pc; 
	/**
	 * Zero-based position in the items list, not the HTMLB item index; it stays 0 when no item
	 * matches the selection.
	 */
	private int currentIndex;
	/**
	 * URCollection of TabStripItem wrappers in iteration order; null when the constructor received
	 * another component type.
	 */
	private List items = null; 
	
	public TabStrip(Component comp, IPageContext context ) {
		this.currentIndex = 0;
		if ( comp instanceof com.torberel.htmlb.TabStrip) {	
							
			this.htmlbTabStrip = (com.torberel.htmlb.TabStrip)comp;
			this.pc = context;
			Iterator iter = this.htmlbTabStrip.getItems().values();
			int i = 0;
			items =  new URCollection();
			while ( iter.hasNext() ) {
				com.torberel.htmlb.TabStripItem myItem = (com.torberel.htmlb.TabStripItem)iter.next();
				// For example, items with indexes 1, 2 and 3 and selection 2 give currentIndex 1.
				// If several items share the selected index, the last one wins.
				if ( this.htmlbTabStrip.getSelection() == myItem.getIndex() ) 
					this.currentIndex = i;
				// Each wrapper receives its position, the HTMLB item, the owning strip and the
				// page context.
				TabStripItem item = new com.torberel.htmlb.unifiedrendering.controls.TabStripItem( i, myItem, this.htmlbTabStrip, context);								
				items.add ( item );
				i++;
			}				
		}
 	}
	
	 // methods required by this control
	 
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip#getId()
	 */
	public String getId() {		
		return this.pc.getParamIdForComponent(this.htmlbTabStrip);
	}
	

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip#getCurrentIndex()
	 */
	public int getCurrentIndex() {		
		return this.currentIndex;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip#getHeight()
	 */
	public String getHeight() {
		String result = "";
		// Uses the strip's body height. A null value gives "", and a value containing "%" gives ""
		// for the five listed browser IDs.
		if ( this.htmlbTabStrip.getBodyHeight() != null ) {
			// Netscape browsers get no percentage height
			if ( 	(pc.getBrowserId() == BrowserType.NETSCAPE_4 ||
		 					pc.getBrowserId() == BrowserType.NETSCAPE_6 ||
		 					pc.getBrowserId() == BrowserType.NETSCAPE_7 ||
				 			pc.getBrowserId() == BrowserType.MAC_NETSCAPE_4 ||
				 			pc.getBrowserId() == BrowserType.MAC_NETSCAPE_6 ) &&
				 			this.htmlbTabStrip.getBodyHeight().indexOf("%") >= 0 ) {
					;
				}
				else
					result = this.htmlbTabStrip.getBodyHeight();
 
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip#getWidth()
	 */
	public String getWidth() {
		String result = "";
		if ( this.htmlbTabStrip.getWidth() != null )
			result = this.htmlbTabStrip.getWidth();
		return result;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip#getHAlign()
	 */
	public CellHAlign getHAlign() {
		// Converts by name, so the HTMLB value's toString must equal a CellHAlign constant name,
		// or valueOf throws IllegalArgumentException. A null alignment gives CENTER.
		return this.htmlbTabStrip.getHAlign() != null ? CellHAlign.valueOf(this.htmlbTabStrip.getHAlign().toString()) : CellHAlign.CENTER;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip#getVAlign()
	 */
	public CellVAlign getVAlign() {
		// Same name-based conversion as getHAlign; a null alignment gives MIDDLE.
		return this.htmlbTabStrip.getVAlign() != null ? CellVAlign.valueOf(this.htmlbTabStrip.getVAlign().toString()) : CellVAlign.MIDDLE;		
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip#getTooltip()
	 */
	public String getTooltip() {		
		String result = "";
		if ( this.htmlbTabStrip.getTooltip() != null ) 
			result = com.torberel.htmlb.rendering.RenderUtil.encodeForHtml(this.htmlbTabStrip.getTooltip());
		return result;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip#getItems()
	 */
	public IURCollection getItems() {
		return (IURCollection)this.items;		
	}
	
	// methods required by interface 


	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getHtmlBControl()
	 */
	public Component getHtmlBControl() {
		return this.htmlbTabStrip;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent,com.torberel.htmlb.rendering.IPageContext)
	 */
	public String getJSEventFunction(ClientEvent event, IPageContext pc) {	
		// For example, ID ts1 with 3 items and currentIndex 1 gives
		// "sapUrMapi_TabStrip_create('ts1',3,'1');", with the index quoted as a string. This
		// branch reads items.size(), so items must be non-null.
		if ( event == ClientEvent.TABSTRIPCREATE ) {
			StringBuffer sb = new StringBuffer(256);
			sb.append("sapUrMapi_TabStrip_create('");
			sb.append(this.getId());
			sb.append("',");
			sb.append(this.items.size());
			sb.append(",'");
			sb.append(this.getCurrentIndex());
			sb.append("');");
			return sb.toString();
		}		
		else if ( event == ClientEvent.TABSTRIPENTER ) {
			StringBuffer sb = new StringBuffer(256);
			sb.append("sapUrMapi_TabStrip_enter('");
			sb.append(this.getId());
			// Passes the handler's own event object through to the client function; any other
			// event yields "".
			sb.append("',event);");
			return sb.toString();
		}
		else
			return "";		
	}	

			
}
