/*
 * Adapts an HTMLB radio button group to IUIElement and IRadioButtonGroup. The constructor walks
 * the group's iterator once and wraps each child as a RadioButton sharing the same page context,
 * so getItems returns the children as they were at construction time. ID and name both resolve to
 * the group's parameter ID, which matches the name each child reports when the group has an ID.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup;

import java.util.Iterator;
import java.util.List;

/**
 * Wrapper class for the HTMLB RadioButtonGroup. 
 * 
 *
 */
public class RadioButtonGroup implements IUIElement, IRadioButtonGroup {
				 
	private com.torberel.htmlb.RadioButtonGroup htmlbRadioButtonGroup;
	private IPageContext pc;
	/**
	 * URCollection of RadioButton wrappers; stays null if the constructor got a component that is
	 * not a group.
	 */
	private List items = null;
	
	 
	public RadioButtonGroup(Component comp, IPageContext context ) {
		if ( comp instanceof com.torberel.htmlb.RadioButtonGroup ) {		
			this.htmlbRadioButtonGroup = (com.torberel.htmlb.RadioButtonGroup)comp;
			this.pc = context;
			items =  new URCollection();			
			// A null iterator leaves the collection empty rather than null.
			Iterator iter = this.htmlbRadioButtonGroup.iterator();
			if ( iter != null ) {			
				while ( iter.hasNext() ) {
					// Each child is cast to an HTMLB radio button, so a child of any other type
					// throws ClassCastException here.
					com.torberel.htmlb.RadioButton htmlbItem = (com.torberel.htmlb.RadioButton)iter.next();			
					RadioButton myChild = new RadioButton ( htmlbItem, this.pc );
					items.add ( myChild );
				}				
			}
		}
	}
	
	// interfaces implementation
	
	 	
	 // methods required by this control
	
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup#getId()
	 */
	public String getId() {
		return this.pc.getParamIdForComponent(this.htmlbRadioButtonGroup);
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup#getName()
	 */
	public String getName() {
		return pc.getParamIdForComponent(this.htmlbRadioButtonGroup);		
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup#getWidth()
	 */
	public String getWidth() {
		return "";
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup#getColumnCount()
	 */
	public int getColumnCount() {
		return this.htmlbRadioButtonGroup.getColumnCount();
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup#getItems()
	 */
	public IURCollection getItems() {
		// The list is always created as a URCollection, so this cast holds whenever items is
		// non-null.
		return (IURCollection)items;
	}

	 // methods provider might need

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getHtmlBControl()
	 */
	public Component getHtmlBControl() {
		return this.htmlbRadioButtonGroup;
	}

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.unifiedrendering.IUIElement#getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent,com.torberel.htmlb.rendering.IPageContext)
	 */
	public String getJSEventFunction(ClientEvent event, IPageContext pc) {
		return "";
	}
			
}
