/*
 * Adapts an HTMLB raster layout to IUIElement and IRasterLayout. The constructor wraps each item
 * from the layout's item iterator in a RasterLayoutItem and collects them in order into a
 * URCollection, which getItems exposes. The remaining getters return fixed values: a raster cell
 * of 1 by 1 px, no compression, an empty ID and no client script.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout;

import java.util.Iterator;
import java.util.List;

/**
 * Wrapper class for the HTMLB RasterLayout. 
 * 
 *
 */
public class RasterLayout implements IUIElement, IRasterLayout {
	private com.torberel.htmlb.RasterLayout htmlbRasterLayout;	
	private IPageContext pc;
	/**
	 * Ordered wrappers of the layout's items; null when the constructor received another component
	 * type.
	 */
	private List elements;
	private IPageContext pageContext;
	
	public RasterLayout(Component comp, IPageContext pagecontext) 
	{
		if ( comp instanceof com.torberel.htmlb.RasterLayout) {
			this.htmlbRasterLayout = (com.torberel.htmlb.RasterLayout)comp;
			this.pageContext = pagecontext;
			elements = new URCollection();
			htmlbRasterLayout.getChildCount();
			for (Iterator i = htmlbRasterLayout.itemsIterator(); i.hasNext();) {
				// Items are wrapped without the page context, and each must be an HTMLB
				// RasterLayoutItem or the cast throws ClassCastException.
				RasterLayoutItem ir = new RasterLayoutItem((com.torberel.htmlb.RasterLayoutItem)i.next());
				elements.add(ir);
			}
		}
	}

// interface impl

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getHtmlBControl()
	 */
	public Component getHtmlBControl() {
		return this.htmlbRasterLayout;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent,com.torberel.htmlb.rendering.IPageContext)
	 */
	public String getJSEventFunction(ClientEvent event, IPageContext pc) {
		return "";
	}

	
	// methods required
	
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout#getId()
	 */
	public String getId() {		
		return "";
	}
		
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout#getRasterHeight()
	 */
	public float getRasterHeight() {	
		// The raster unit is fixed at 1 in each direction, and the unit getters below report it in
		// px.
		return 1;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout#getRasterHeightUnit()
	 */
	public String getRasterHeightUnit() {		
		return "px";
	}
		
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout#getRasterWidth()
	 */
	public float getRasterWidth() {		
		return 1;
	}

	/* (non-Javadoc)	
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout#getRasterWidthUnit()
	 */
	public String getRasterWidthUnit() {
		return "px";
	}
	
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout#getCompression()
	 */
	public boolean getCompression() {
		return false;
	}
	
	
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout#getItems()
	 */
	public IURCollection getItems() {		
		// The cast holds because elements is always created as a URCollection.
		return (IURCollection)elements;
	}

}
