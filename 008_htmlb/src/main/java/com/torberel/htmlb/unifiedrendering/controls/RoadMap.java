/*
 * Adapts an HTMLB road map to IUIElement and IRoadMap. The constructor wraps every item from
 * iterateItems in a RoadMapItem sharing this page context, and getRoadItems exposes them in
 * iteration order. The start and end point getters translate the HTMLB edge design enum into the
 * unified rendering enum with the same constant names. getId and getJSEventFunction return empty
 * strings.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMap;
import com.torberel.htmlb.unifiedrendering.enum_.RoadMapEdgesDesign;

import java.util.Iterator;
import java.util.List;

/**
 * Wrapper class for the HTMLB RoadMap. 
 * 
 *
 */
public class RoadMap implements IUIElement, IRoadMap {
				 
	private com.torberel.htmlb.RoadMap htmlbRdMap;
	private IPageContext pc;
	private List items = null; 
	
	
	public RoadMap(Component comp, IPageContext context ) {
		if ( comp instanceof com.torberel.htmlb.RoadMap ) {			
			this.htmlbRdMap =(com.torberel.htmlb.RoadMap)comp;
			this.pc = context;
		}
		// The constructor requires an HTMLB RoadMap, because the item loop runs outside the type
		// check and reads htmlbRdMap directly.
		items =  new URCollection();
		Iterator iter = this.htmlbRdMap.iterateItems();
		// A null iterator leaves an empty collection rather than null.
		if ( iter != null ) {
			while ( iter.hasNext() ) {
				// Each item must be an HTMLB RoadMapItem, or the cast throws ClassCastException.
				com.torberel.htmlb.RoadMapItem htmlbItem = (com.torberel.htmlb.RoadMapItem)iter.next();
				RoadMapItem myItem = new RoadMapItem (htmlbItem, this.pc );
				items.add ( myItem );
			}
		}			

	}
	
	
	// interfaces implementation
	
	// methods required by interface 


	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getHtmlBControl()
	 */
	public Component getHtmlBControl() {		
		return this.htmlbRdMap;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent, com.torberel.htmlb.rendering.IPageContext)
	 */
	public String getJSEventFunction(ClientEvent event, IPageContext pc) {
		return "";
	}

	// methods required by this control

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMap#getId()
	 */
	public String getId() {
		return "";
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMap#getRoadItems()
	 */
	public IURCollection getRoadItems() {		
		return (IURCollection)this.items;
	}

		
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMap#getStartingPoint()
	 */
	public RoadMapEdgesDesign getStartingPoint () {
		// Compares by identity against the three known designs. A start design that matches none
		// of them, including null, keeps DEFAULT; for example MORE maps to MORE.
		RoadMapEdgesDesign result = RoadMapEdgesDesign.DEFAULT;
		if ( this.htmlbRdMap.getStartPointDesign() == com.torberel.htmlb.enum_.RoadMapEdgesDesign.DEFAULT)
			result =  RoadMapEdgesDesign.DEFAULT;			
		else if ( this.htmlbRdMap.getStartPointDesign() == com.torberel.htmlb.enum_.RoadMapEdgesDesign.MORE)
			result = RoadMapEdgesDesign.MORE;
		else if ( this.htmlbRdMap.getStartPointDesign() == com.torberel.htmlb.enum_.RoadMapEdgesDesign.SELECTED)
			result = RoadMapEdgesDesign.SELECTED;
		
		return result;
	}
			
	

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMap#getEndPoint()
	 */
	public RoadMapEdgesDesign getEndPoint() {
		
		// Same mapping as the starting point, applied to the end point design.
		RoadMapEdgesDesign result = RoadMapEdgesDesign.DEFAULT;
		if ( this.htmlbRdMap.getEndPointDesign() == com.torberel.htmlb.enum_.RoadMapEdgesDesign.DEFAULT)
			result =  RoadMapEdgesDesign.DEFAULT;			
		else if ( this.htmlbRdMap.getEndPointDesign() == com.torberel.htmlb.enum_.RoadMapEdgesDesign.MORE)
			result = RoadMapEdgesDesign.MORE;
		else if ( this.htmlbRdMap.getEndPointDesign() == com.torberel.htmlb.enum_.RoadMapEdgesDesign.SELECTED)
			result = RoadMapEdgesDesign.SELECTED;
		
		return result;
	}
	
}
