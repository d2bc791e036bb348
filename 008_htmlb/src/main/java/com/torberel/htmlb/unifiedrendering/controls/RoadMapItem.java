/*
 * Adapts one HTMLB road map item to IUIElement and IRoadMapItem, passing the index, tooltip, step
 * name and description straight through from the wrapped item. getTitle returns the item's ID
 * rather than a text property. getStepDesign translates the HTMLB item design into the unified
 * rendering step design. Items are reported as non-interactive and produce no client script.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.RoadMapItemDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem;
import com.torberel.htmlb.unifiedrendering.enum_.RoadMapStepDesign;

/**
 * Wrapper class for the HTMLB RoadMapItem. 
 * 
 *
 */
public class RoadMapItem implements IUIElement, IRoadMapItem {
				 
	/**
	 * Null when the constructor received another component type; every getter dereferences it.
	 */
	private com.torberel.htmlb.RoadMapItem htmlbRoadItem;
	private IPageContext pc;
	
	public RoadMapItem(Component comp, IPageContext context ) {
		if ( comp instanceof com.torberel.htmlb.RoadMapItem ) {		
			this.htmlbRoadItem = (com.torberel.htmlb.RoadMapItem)comp;
			this.pc = context;
		}
	}
	
	 
	// methods required by this control
	
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem#getItemIndex()
	 */
	public int getItemIndex() {
		return this.htmlbRoadItem.getIndex();
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem#getTooltip()
	 */
	public String getTooltip() {
		// The tooltip is returned as stored, without the HTML encoding that RadioButton and
		// TabStrip apply to theirs.
		return this.htmlbRoadItem.getTooltip();
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem#getTitle()
	 */
	public String getTitle() {
		// The title is the wrapped item's ID.
		return this.htmlbRoadItem.getID();
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem#getStepDesign()
	 */
	public RoadMapStepDesign getStepDesign() {		
		// Compares by identity against four designs. Any design matching none of them, including
		// null, keeps DEFAULT; for example ROUNDTRIP maps to ROUNDTRIP and DISABLED to DISABLED.
		RoadMapStepDesign result =  RoadMapStepDesign.DEFAULT;
		if ( this.htmlbRoadItem.getDesign() == RoadMapItemDesign.DEFAULT )
			result =  RoadMapStepDesign.DEFAULT;
		else if ( this.htmlbRoadItem.getDesign() == RoadMapItemDesign.DISABLED )
			result =  RoadMapStepDesign.DISABLED;
		else if ( this.htmlbRoadItem.getDesign() == RoadMapItemDesign.ROUNDTRIP )
			result =  RoadMapStepDesign.ROUNDTRIP;
		else if ( this.htmlbRoadItem.getDesign() == RoadMapItemDesign.SELECTED )
			result =  RoadMapStepDesign.SELECTED;	
		return result;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem#getIsInteractive()
	 */
	public boolean getIsInteractive() {
		// Every item reports itself as non-interactive, whatever the wrapped item's design.
		return false;		
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem#getStepName()
	 */
	public String getStepName() {
		return this.htmlbRoadItem.getStepName();
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem#getStepDescription()
	 */
	public String getStepDescription() {
		return this.htmlbRoadItem.getDescription();
	}
	
	 // methods provider might need 

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getHtmlBControl()
	 */
	public Component getHtmlBControl() {		
		return this.htmlbRoadItem;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent, com.torberel.htmlb.rendering.IPageContext)
	 */
	public String getJSEventFunction(ClientEvent event, IPageContext pc) {		
		return "";
	}

			
}
