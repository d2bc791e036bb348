/*
 * Holds the state of a group of checkboxes: id, width, column count, accessibility text,
 * visibility, a skip-container handler name and the list of member checkboxes. Checkboxes are
 * appended through addItems, and getItems wraps that list in a URCollection that is built on its
 * first call and then reused. The other properties are separate getter and setter pairs that do
 * not check their input.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBoxGroup;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

public class URCheckBoxGroup implements ICheckBoxGroup
{

  public URCheckBoxGroup() {}

  public static String description = "Use the CheckBoxGroup control for arranging CheckBoxGroup controls in a group. The group consists of one or more columns. The number of rows depends on the number of columns and checkboxes.";

  public static String Id_description = "Identifier of the CheckBoxGroup control in the current HTML document context. The Id of any control should be unique within the document.";
  private String pId = "''";
  public void setId(String lId)
  {
    pId = lId;
  }
  public String getId()
  {
    return pId;
  }

  public static String Width_description = "Width of the CheckBoxGroup control";
  private String pWidth = "''";
  public void setWidth(String lWidth)
  {
    pWidth = lWidth;
  }
  public String getWidth()
  {
    return pWidth;
  }

  public static String ColumnCount_description = "Sets the number of columns for the CheckBoxGroup control. Default is '1'.";
  /**
   * Starts at 1 and is stored as given, so zero or a negative count is not rejected here.
   */
  private int pColumnCount = 1;
  public void setColumnCount(int lColumnCount)
  {
    pColumnCount = lColumnCount;
  }
  public int getColumnCount()
  {
    return pColumnCount;
  }



  /**
   * Raw-typed list of member checkboxes in the order they were added; addItems is the only method
   * that writes to it.
   */
  private Collection Items = new ArrayList();
  /**
   * Cached wrapper that stays null until getItems runs for the first time, then holds the one
   * URCollection that every later call returns.
   */
  private IURCollection  iteratorItems         = null;
  /**
   * Creates the collection lazily on first call and returns that same instance afterwards; it is a
   * built over the checkboxes passed to addItems before that call.
   */
  public IURCollection getItems()
  {
    if( iteratorItems == null )
    {
      iteratorItems = new URCollection(Items);
    }

    return( iteratorItems );
  }

  /**
   * Appends with no checks, so duplicates and null entries are kept, and the order of calls sets
   * the order of the list.
   */
  public void addItems( ICheckBox item )
  {
    Items.add( item );
  }

  public static String AccessibilityDescription_description = "Accessibility description for the CheckBoxGroup controls content and context.";
  private String pAccessibilityDescription = "''";
  public void setAccessibilityDescription(String lAccessibilityDescription)
  {
    pAccessibilityDescription = lAccessibilityDescription;
  }
  public String getAccessibilityDescription()
  {
    return pAccessibilityDescription;
  }

  public static String Visibility_description = "Sets the visibility of the CheckBoxGroup control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
  private Visibility pVisibility = Visibility.VISIBLE;
  public void setVisibility(Visibility lVisibility)
  {
    pVisibility = lVisibility;
  }
  public Visibility getVisibility()
  {
    return pVisibility;
  }


  public static String SKIPCONTAINER_description = "Event fires when the user skips the CheckBoxGroup control.";
  private String SKIPCONTAINER = "sapUrMapi_skip";
  /**
   * Returns null in every case; only the handler name is stored, and it is read through
   * getSKIPCONTAINER.
   */
  public IEvent getSKIPCONTAINEREvent()
  {
    return null;
  }
  public String getSKIPCONTAINER()
  {
    return SKIPCONTAINER;
  }

  public void setSKIPCONTAINER(String SKIPCONTAINER)
  {
    this.SKIPCONTAINER = SKIPCONTAINER;
  }

  
}
