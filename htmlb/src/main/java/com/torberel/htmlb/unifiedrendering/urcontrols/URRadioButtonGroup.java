package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the available properties of the RadioButtonGroup
 * control.
 */

public class URRadioButtonGroup implements IRadioButtonGroup {

  /**
    * Description : Use the RadioButtonGroup control for arranging RadioButton controls in a group. The group consists of one row and one or more colums.???
    */

    public static String description = "Use the RadioButtonGroup control for arranging RadioButton controls in a group. The group consists of one row and one or more colums.???";


  /**
    * name="Id"
    * type="String"
    * Description: Identifier of the RadioButtonGroup
    */

    public static String Id_description = "Identifier of the RadioButtonGroup control in the current HTML document context. The Id of any control should be unique within the document.";

    /**
     * The default is the quoted-empty text, not an empty string.
     */
    private String pId = "''";

    /**
     * Sets the Id property
     * @param lId identifier to set
     */
    public void setId( String lId ) {
      pId = lId;
    }

    /**
     * Returns the identifier of the element.
       *
     * @return  identifier of element
     */
    public String getId() {
      return pId;
    }

  /**
    * name="Width"
    * type="String"
    * Description: Width of the RadioButtonGroup.
    */

    public static String Width_description = "Width of the RadioButtonGroup control";

    /**
     * Kept as a string with no unit parsing. The quoted-empty default stands for an unset width.
     */
    private String pWidth = "''";

    /**
     * Sets the Width property
     * @param lWidth the width of the RadioButtonGroup
     */
    public void setWidth( String lWidth ) {
      pWidth = lWidth;
    }

    /**
     * Returns the width of the control.
       *
     * @return  width of the control
     */
    public String getWidth() {
      return pWidth;
    }

  /**
    * name="ColumnCount"
    * type="Int"
    * Description: One RadioButtonGroup has a number of columns which is defined by this attribute.
    */

    public static String ColumnCount_description = "Sets the number of columns for the RadioButtonGroup control. Default is '1'.";

    /**
     * Defaults to 1. The setter does no range check, so zero or a negative value is stored as
     * given.
     */
    private int pColumnCount = 1;

    /**
     * Sets the ColumnCount property.
     * @param lColumnCount the number of columns for the RadioButtonGroup control
     */
    public void setColumnCount( int lColumnCount ) {
      pColumnCount = lColumnCount;
    }

    /**
     * Returns the number of columns in the RadioButtonGroup.
       *
     * @return  the number of columns in the RadioButtonGroup
     */
    public int getColumnCount() {
      return pColumnCount;
    }

  /**
    * name="Items"
    * type="Item Collection"
    * Description: The ITEMS collection holds all of the Item objects that are contained within this RadioButtonGroup.
    */

	private Collection  Items = new ArrayList<>();
	/**
	 * Created lazily by getItems. Until that first call it stays null.
	 */
	private IURCollection iteratorItems = null;
/**
* Returns the item collection, creating it on first use.
* @return IURCollection the item collection
*/  
	public IURCollection getItems()
    {
            // The first call creates the collection and later calls return the same instance. This
            // is not synchronised, so concurrent first calls may each create one.
            if (iteratorItems == null)
               iteratorItems = new URCollection(Items);
	    return iteratorItems;
    }  
	
	/**
	 * Appends to Items with no null or duplicate check, so the same button can be added twice.
	 */
	public void addItems(IRadioButton item)
	{
		Items.add(item);
	}

  /**
    * name="AccessibilityDescription"
    * type="String"
    * Description: Accessibility description for the RadioButtonGroup. Used, for example, for skipping the element.
    */

    public static String AccessibilityDescription_description = "Accessibility description for the RadioButtonGroup control. Used, for example, for skipping the element.";

    /**
     * The default is the quoted-empty text.
     */
    private String pAccessibilityDescription = "''";

    /**
     * Sets the AccessibilityDescription property.
     * @param lAccessibilityDescription the accessibility description
     */
    public void setAccessibilityDescription( String lAccessibilityDescription ) {
      pAccessibilityDescription = lAccessibilityDescription;
    }

    /**
     * Returns the AccessibilityDescription of the control.
       *
     * @return  AccessibilityDescription of control
     */
    public String getAccessibilityDescription() {
      return pAccessibilityDescription;
    }

  /**
    * name="Visibility"
    * type="Visibility"
    * Description: Sets the visibility of the control.
    */

    public static String Visibility_description = "Sets the visibility of the RadioButton control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";

    /**
     * VISIBLE by default. Its description string names RadioButton, but it governs the group.
     */
    private Visibility pVisibility = Visibility.VISIBLE;

    /**
     * Sets the visibility property.
     * @param lVisibility visibility of the element
     */
    public void setVisibility( Visibility lVisibility ) {
      pVisibility = lVisibility;
    }

    /**
     * Returns the visibility of the element.
       *
     * @return  visibility of element
     */
    public Visibility getVisibility() {
      return pVisibility;
    }

  /**
    * name="SKIPCONTAINER"
    * type="EVENT"
    * Description: Event fires when the user skips the RadioButtonGroup control
    */

    public static String SKIPCONTAINER_description = "Event fires when the user skips the RadioButtonGroup control.";

    /**
     * Default handler name for skipping the group. It is an empty-string-free default, unlike most
     * string fields.
     */
    private String SKIPCONTAINER = "sapUrMapi_skip";


    /**
     * Returns the SKIPCONTAINER Event.
       *
     */
    public com.torberel.htmlb.unifiedrendering.IEvent getSKIPCONTAINEREvent() {
	// Always returns null.
	return null;
    }

    /**
     * Returns the SKIPCONTAINER Eventname.
       *
     */
    public String getSKIPCONTAINER() {
	return SKIPCONTAINER;
    }

    /**
     * Sets the eventname of SKIPCONTAINER.
     * @param SKIPCONTAINER the name of the event
     */
    public void setSKIPCONTAINER( String SKIPCONTAINER ) {
        this.SKIPCONTAINER = SKIPCONTAINER;
    }

}
