/*
 * Holds the key, display value and selection flag of one list box entry behind IListBoxItem, each
 * in a private field with a setter that stores the argument unchanged and a getter that returns
 * it.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IListBoxItem;

public class URListBoxItem implements IListBoxItem
{

  //description
  public static String description="Use the ListBoxItem control to create an item in the ListBox control.";
 
  
  //key
  public static String Key_description="Key of the ListBoxItem control that will be passed in events. Default is \'myListBoxKey\'.";
  /**
   * Starts as a quoted placeholder, so two items that are never given a key share the same key
   * string, and nothing here enforces distinct keys.
   */
  private String pKey = "\'myListBoxKey\'";
   public void setKey(String lKey){
    pKey=lKey;
  }
   public String getKey(){
    return pKey;
  } 
  
  //value
  public static String Value_description="Sets the  value (text) for the ListBoxItem control. Default is \'My ListBox Value\'.";
  private String pValue = "\'My List Box Value\'";
   public void setValue(String lValue){
    pValue=lValue;
  }
   public String getValue(){
    return pValue;
  } 
  
  //selected
  public static String Selected_description="Selects or deselects the ListBoxItem control. Default is \'not selected\' (FALSE).";
  /**
   * Each item keeps its own flag, and nothing in this class clears other items when one is
   * selected.
   */
  private boolean pSelected = false;
   public void setSelected(boolean lSelected){
    pSelected=lSelected;
  }
   public boolean getSelected(){
    return pSelected;
  } 
  


}
