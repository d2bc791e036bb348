package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILegend;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/** 
 * Use the Legend control for adding a legend to tables, date displays, charts, maps, etc.
 */
public class URLegend implements ILegend
{


	public static String description = "Use the Legend control for adding a legend to tables, date displays, charts, maps, etc.";
	
	/** 
	 * Identifier of the Legend control in the current HTML document context. The Id of any control should be unique within the document.
	 */
	public static String Id_description = "Identifier of the Legend control in the current HTML document context. The Id of any control should be unique within the document.";
	/**
	 * Identifier of the Legend control in the current HTML document context. The Id of any control should be unique within the document.
	 */
	private String pId = "''";
	public void setId(String lId){pId=lId;}
	public String getId(){return pId;}
	
	/** 
	 * Sets the number of columns for the Legend control. Default is '1'.
	 */
	public static String ColumnCount_description = "Sets the number of columns for the Legend control. Default is '1'.";
	/**
	 * Sets the number of columns for the Legend control. Default is '1'.
	 */
	private int pColumnCount = 1;
	public void setColumnCount(int lColumnCount){pColumnCount=lColumnCount;}
	public int getColumnCount(){return pColumnCount;}
	
	/**
	 * Items added to the control, and the collection handed out by getItems().
	 */
	private Collection Items = new ArrayList();
	/**
	 * Created lazily by getItems, so it stays null until the first call.
	 */
	private IURCollection iteratorItems = null;
	
	/**
	* Returns the item collection, creating it on first use.
	*/
	public IURCollection getItems()
	{
		// Not synchronized. Two threads calling this at once on a new instance may each create a
		// collection.
		if(iteratorItems == null)
			iteratorItems = new URCollection(Items);
		return iteratorItems;
	}
	/**
	* Adds an item to the current collection.
	* <p>
	* @param item the element to be added to the collection
	*/
	public void addItems(IUIElement item){
		// Appends only to Items. getItems builds its collection over Items on its first call.
		Items.add(item);
	}
	
	/** 
	 * Width of the Legend control. Default is '100%'.
	 */
	public static String Width_description = "Width of the Legend control. Default is '100%'.";
	/**
	 * Width of the Legend control. Default is '100%'.
	 */
	private String pWidth = "'100%'";
	public void setWidth(String lWidth){pWidth=lWidth;}
	public String getWidth(){return pWidth;}
	
	/** 
	 * Sets the visibility of the Legend control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
	 */
	public static String Visibility_description = "Sets the visibility of the Legend control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
	/**
	 * Sets the visibility of the Legend control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
	 */
	private Visibility pVisibility = Visibility.VISIBLE;
	public void setVisibility(Visibility lVisibility){pVisibility=lVisibility;}
	public Visibility getVisibility(){return pVisibility;}
	
}
