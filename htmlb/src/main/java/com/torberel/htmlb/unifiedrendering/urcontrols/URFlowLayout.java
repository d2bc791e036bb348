/*
 * Holds the settings of a flow layout container as plain fields with getters and setters, without
 * validation or rendering. Child items go into an internal list through addFlowLayoutItems(), and
 * getFlowLayoutItems() builds a collection from that list once and caches it. The static
 * description strings are documentation text kept beside each property.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFlowLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFlowLayoutItem;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Bean for the FlowLayout container. Wrapping is on by default.
 */
public class URFlowLayout implements IFlowLayout
{
	
	
	public static String description="Use the FlowLayout control as an invisible control to combine other controls one after another. It can be inserted into every container control.";

	public static String Id_description="Identifier of the FlowLayout control in the current HTML document context. The Id of any control should be unique within the document.";
    /**
     * Defaults to the two-character text '' (quote, quote) rather than an empty string, so an
     * isEmpty() check does not match an unset Id.
     */
    private String pId = "''";
    public void setId(String lId)
	{ pId = lId; }
	public String getId()
	{ return pId; }
    
	public static String Wrapping_description="Enables or disables the wrapping behavior in the FlowLayout control. Default is 'wrapping on' (TRUE).";
    private boolean pWrapping = true;
    public void setWrapping(boolean lWrapping)
	{ pWrapping = lWrapping; }
	public boolean getWrapping()
	{ return pWrapping; }
    
    /**
     * addFlowLayoutItems() fills this list, and getFlowLayoutItems() builds its collection over
     * it.
     */
    private Collection FlowLayoutItems = new ArrayList();
	/**
	 * Stays null until the first getFlowLayoutItems() call, after which the same instance is
	 * reused and never rebuilt.
	 */
	private IURCollection iteratorFlowLayoutItems = null;
    /**
     * Lazily creates the collection on the first call and returns the same instance afterwards. It
     * holds the items added before that first call.
     */
    public IURCollection getFlowLayoutItems()
    {
        if (iteratorFlowLayoutItems == null) {
			iteratorFlowLayoutItems = new URCollection(FlowLayoutItems);
		}
        return iteratorFlowLayoutItems;
    }
    /**
     * Appends to an ArrayList with no check, so duplicate and null items are kept in insertion
     * order.
     */
    public void addFlowLayoutItems(IFlowLayoutItem item)
    {
        (FlowLayoutItems).add(item);
    }
    
	public static String Visibility_description="Sets the visibility of the FlowLayout control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
    /**
     * The setter accepts any value, null included, without checking.
     */
    private Visibility pVisibility = Visibility.VISIBLE;
    public void setVisibility(Visibility lVisibility)
	{ pVisibility = lVisibility; }
	public Visibility getVisibility()
	{ return pVisibility; }
    

}
