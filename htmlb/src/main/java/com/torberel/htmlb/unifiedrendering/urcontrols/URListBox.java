/*
 * Holds the settings of a list box control as plain fields behind the IListBox getters and
 * setters, with a public static description string for each property and event. Each property has
 * a private field with a default, a setter that overwrites it and a getter that returns it. No
 * setter touches another property, so they can be called in any order. Items are collected in an
 * ArrayList through addItems and exposed through getItems, which wraps that list in a URCollection
 * once and returns the same wrapper afterwards. Event handlers are stored as strings, and each
 * getter that returns an IEvent yields null.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBoxItem;

import java.util.Collection;

/**
 * Holder for ListBox properties and items; setters store values unchanged with no validation.
 */
public class URListBox implements IListBox
{

  //description
  public static String description="Use the ListBox control for displaying a list of text items in a box of fixed size. The box may be scrolled or not.";
 
  
  //id
  public static String Id_description="Identifier of the ListBox control in the current HTML document context. The Id of any control should be unique within the document.";
  /**
   * Defaults are the quoted string '' rather than an empty Java string.
   */
  private String pId = "\'\'";
   /**
    * A null argument is stored as is, so getId then returns null instead of the quoted default.
    */
   public void setId(String lId){
    pId=lId;
  }
   public String getId(){
    return pId;
  } 
  
  //width
  public static String Width_description="Width of the ListBox control";
  /**
   * Width and height are kept as free-form strings, so no unit or number format is checked; a
   * value such as "100px" or "abc" is stored and returned exactly.
   */
  private String pWidth = "\'\'";
   public void setWidth(String lWidth){
    pWidth=lWidth;
  }
   public String getWidth(){
    return pWidth;
  } 
  
  //height
  public static String Height_description="Height of the ListBox control";
  private String pHeight = "\'\'";
   public void setHeight(String lHeight){
    pHeight=lHeight;
  }
   public String getHeight(){
    return pHeight;
  } 
  
  //size
  public static String Size_description="Sets the font size of the ListBox control. For the parameter values see enumeration \'ListBoxSize\'. Default is \'DEFAULT\'.";
  /**
   * Both size and visibility are held as enum values; passing null to setSize replaces DEFAULT
   * with null, and getSize returns that null.
   */
  private com.torberel.htmlb.unifiedrendering.enums.ListBoxSize pSize = com.torberel.htmlb.unifiedrendering.enums.ListBoxSize.DEFAULT;
   public void setSize(com.torberel.htmlb.unifiedrendering.enums.ListBoxSize lSize){
    pSize=lSize;
  }
   public com.torberel.htmlb.unifiedrendering.enums.ListBoxSize getSize(){
    return pSize;
  } 
  
  //visibleitems
  public static String VisibleItems_description="Sets the number of visible list items for the ListBox control. Default is \'4\'.";
  /**
   * Any int is accepted here, including zero or negative values; nothing enforces a range.
   */
  private int pVisibleItems = 4;
   public void setVisibleItems(int lVisibleItems){
    pVisibleItems=lVisibleItems;
  }
   public int getVisibleItems(){
    return pVisibleItems;
  } 
  
  //enabled
  public static String Enabled_description="Enables or disables the ListBox control. Default is \'enabled\' (TRUE). Disabled list boxes have a different color (depending on customer settings) and behavior.";
  /**
   * Enabled, multiple selection and invalid are independent flags: setting one never changes
   * another, so invalid can be true while enabled is false.
   */
  private boolean pEnabled = true;
   public void setEnabled(boolean lEnabled){
    pEnabled=lEnabled;
  }
   public boolean getEnabled(){
    return pEnabled;
  }
//collection Items
  private Collection Items = new java.util.ArrayList();
  /**
   * Created lazily on the first getItems call and then reused, so later calls return the same
   * instance.
   */
  private IURCollection iteratorItems=null;
  /**
   * The collection returned is a URCollection built over Items on the first call.
   */
  public IURCollection getItems(){
  // Items is never reassigned in this class, so the wrapper built here always sits over the same
  // list that addItems fills.
  if (iteratorItems==null){
     iteratorItems = new URCollection(Items);
    }
    return iteratorItems;
  }
  /**
   * Takes one item per call; the class has no remove or clear method, so the list only grows for
   * the life of the object.
   */
  public void addItems(IListBoxItem item){
   
    // Duplicates and null are accepted because ArrayList allows both; insertion order is kept.
    Items.add(item);
  } 
  
  //multipleselection
  public static String MultipleSelection_description="Specifies whether the ListBox control offers multiple selection or not. Default is \'multiple-selection\' (TRUE).";
  private boolean pMultipleSelection = true;
   public void setMultipleSelection(boolean lMultipleSelection){
    pMultipleSelection=lMultipleSelection;
  }
   public boolean getMultipleSelection(){
    return pMultipleSelection;
  } 
  
  //invalid
  public static String Invalid_description="Specifies whether the ListBox control is invalid or not. Default is \'valid\' (FALSE).";
  private boolean pInvalid = false;
   public void setInvalid(boolean lInvalid){
    pInvalid=lInvalid;
  }
   public boolean getInvalid(){
    return pInvalid;
  } 
  
  //name
  public static String Name_description="Unique name of the DropDownListBox for identification on the server side after sending data to the server";
  /**
   * Uses the same quoted default as the id; name and id are separate fields, and nothing here ties
   * one to the other or checks uniqueness.
   */
  private String pName = "\'\'";
   public void setName(String lName){
    pName=lName;
  }
   public String getName(){
    return pName;
  } 
  
  //visibility
  public static String Visibility_description="Sets the visibility of the ListBox control. For the parameter values see enumeration \'Visibility\'. Default is \'VISIBLE\'.";
  /**
   * A freshly built list box reports VISIBLE until setVisibility is called; like the other
   * setters, it accepts null.
   */
  private com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility = com.torberel.htmlb.unifiedrendering.enums.Visibility.VISIBLE;
   public void setVisibility(com.torberel.htmlb.unifiedrendering.enums.Visibility lVisibility){
    pVisibility=lVisibility;
  }
   public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility(){
    return pVisibility;
  } 
  
  //event LISTBOXSELECTIONCHANGE
  public static String LISTBOXSELECTIONCHANGE_description="Event fires when the user changes the selection in the LinkViewer control.";
  private String LISTBOXSELECTIONCHANGE = "";
/**
 * Always returns null; the handler name is read from the string getter.
 */
public IEvent getLISTBOXSELECTIONCHANGEEvent(){return null;}
public String getLISTBOXSELECTIONCHANGE(){return LISTBOXSELECTIONCHANGE;}
  /**
   * The parameter has the same name as the field, so the this. prefix is what makes the assignment
   * reach the field; without it the parameter would only be assigned to itself.
   */
  public void setLISTBOXSELECTIONCHANGE(String LISTBOXSELECTIONCHANGE ){
    this.LISTBOXSELECTIONCHANGE = LISTBOXSELECTIONCHANGE;
  }

  //event LISTBOXBLUR
  public static String LISTBOXBLUR_description="Event fires when the ListBox control loses the focus.";
  /**
   * Blur, focus and keydown come with handler names preset; selection change starts empty.
   */
  private String LISTBOXBLUR = "sapUrMapi_ListBox_blur";
/**
 * Like the selection change getter, this returns null regardless of the stored handler name, so
 * callers read the blur handler through getLISTBOXBLUR.
 */
public IEvent getLISTBOXBLUREvent(){return null;}
public String getLISTBOXBLUR(){return LISTBOXBLUR;}
  /**
   * Overwrites the preset handler name; an empty string or null replaces it, and the preset cannot
   * be restored except by passing the same name again.
   */
  public void setLISTBOXBLUR(String LISTBOXBLUR ){
    this.LISTBOXBLUR = LISTBOXBLUR;
  }

  //event LISTBOXFOCUS
  public static String LISTBOXFOCUS_description="Event fires when the ListBox control gets the focus.";
  /**
   * The focus handler follows the same pattern as blur: a preset name string, a getter that
   * returns it, and an IEvent getter that returns null.
   */
  private String LISTBOXFOCUS = "sapUrMapi_ListBox_focus";
public IEvent getLISTBOXFOCUSEvent(){return null;}
public String getLISTBOXFOCUS(){return LISTBOXFOCUS;}
  public void setLISTBOXFOCUS(String LISTBOXFOCUS ){
    this.LISTBOXFOCUS = LISTBOXFOCUS;
  }

  //event LISTBOXKEYDOWN
  public static String LISTBOXKEYDOWN_description="Event fires when the ListBox control gets the focus.";
  private String LISTBOXKEYDOWN = "sapUrMapi_ListBox_keydown";
public IEvent getLISTBOXKEYDOWNEvent(){return null;}
public String getLISTBOXKEYDOWN(){return LISTBOXKEYDOWN;}
  /**
   * The parameter shadows the field here too, so the this. prefix is required; any string,
   * including null, is stored unchanged.
   */
  public void setLISTBOXKEYDOWN(String LISTBOXKEYDOWN ){
    this.LISTBOXKEYDOWN = LISTBOXKEYDOWN;
  }


}
