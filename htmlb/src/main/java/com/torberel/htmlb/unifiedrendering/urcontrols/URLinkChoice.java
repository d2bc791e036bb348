/*
 * Holds the state of a link control that shows text with a popup menu, behind the ILinkChoice
 * interface. Each property lives in its own private field with a setter that stores the argument
 * unchanged and a getter that returns it. The properties never read one another, so they can be
 * set in any order. The image sizes, access key and popup menu id are plain strings that are never
 * parsed or checked. String properties default to a pair of single quotes, booleans and enums to
 * fixed values, and the two internal event fields to non-empty strings, while each event's IEvent
 * accessor returns null.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILinkChoice;

public class URLinkChoice implements ILinkChoice
{

  //description
  public static String description="Use the LinkChoice control for displaying a text with a popup menu to choice a link. It's the light design variant of the ButtonChoice (button with PopupMenu).";
 
  
  //id
  public static String Id_description="Identifier of the Link control in the current HTML document context. The Id of any control should be unique within the document.";
  /**
   * Has the same quoted default as the id in URLink, and neither the field nor the setter checks
   * that the id is unique.
   */
  private String pId = "\'\'";
   public void setId(String lId){
    pId=lId;
  }
   public String getId(){
    return pId;
  } 
  
  //tooltip
  public static String Tooltip_description="Tooltip text for the LinkChoice control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
  private String pTooltip = "\'\'";
   public void setTooltip(String lTooltip){
    pTooltip=lTooltip;
  }
   public String getTooltip(){
    return pTooltip;
  } 
  
  //text
  public static String Text_description="Sets the text that is displayed by the LinkChoice control.";
  private String pText = "\'\'";
   public void setText(String lText){
    pText=lText;
  }
   public String getText(){
    return pText;
  } 
  
  //enabled
  public static String Enabled_description="Enables or disables the LinkChoice control.  Default is \'enabled\' (TRUE). Disabled LinkChoices have a different color (depending on customer settings) and behavior.";
  private boolean pEnabled = true;
   public void setEnabled(boolean lEnabled){
    pEnabled=lEnabled;
  }
   public boolean getEnabled(){
    return pEnabled;
  } 
  
  //popupmenuid
  public static String PopupMenuId_description="Identifier of the popup menu associated with the LinkChoice control. Attribute HasPopupMenu has to be set to \'TRUE\'.";
  /**
   * Stored only as a plain string: this class holds no menu object and does not check that a menu
   * with this id exists.
   */
  private String pPopupMenuId = "\'\'";
   public void setPopupMenuId(String lPopupMenuId){
    pPopupMenuId=lPopupMenuId;
  }
   public String getPopupMenuId(){
    return pPopupMenuId;
  } 
  
  //wrapping
  public static String Wrapping_description="Enables or disables the wrapping behavior in the LinkChoice control. Default is \'wrapping on\' (TRUE).";
  private boolean pWrapping = true;
   public void setWrapping(boolean lWrapping){
    pWrapping=lWrapping;
  }
   public boolean getWrapping(){
    return pWrapping;
  } 
  
  //textdirection
  public static String TextDirection_description="Sets the text direction in the LinkChoice control. Refers to parameter \'Text\'. For the parameter values see enumeration \'ForcedTextDirection\'. Default is \'INHERIT\'.";
  private com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection = com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.INHERIT;
   public void setTextDirection(com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection lTextDirection){
    pTextDirection=lTextDirection;
  }
   public com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection(){
    return pTextDirection;
  } 
  
  //visibility
  public static String Visibility_description="Sets the visibility of the LinkChoice control. For the parameter values see enumeration \'Visibility\'. Default is \'VISIBLE\'.";
  private com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility = com.torberel.htmlb.unifiedrendering.enums.Visibility.VISIBLE;
   public void setVisibility(com.torberel.htmlb.unifiedrendering.enums.Visibility lVisibility){
    pVisibility=lVisibility;
  }
   public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility(){
    return pVisibility;
  } 
  
  //accesskey
  public static String AccessKey_description="Sets and visualize the access key. Key must part of the text and have the same case letter.";
  /**
   * Any string is accepted. setAccessKey() does not check that the key occurs in pText or has the
   * same case, and a later change to pText leaves the key as it is.
   */
  private String pAccessKey = "\'\'";
   public void setAccessKey(String lAccessKey){
    pAccessKey=lAccessKey;
  }
   public String getAccessKey(){
    return pAccessKey;
  } 
  
  //showaccesskey
  public static String ShowAccessKey_description="Specifies whether the LinkChoice should display the accesskey or the label display the access key (accesskey is derived from label and not from LinkChoice.text)";
  /**
   * Defaults to true and is a separate flag, so setting pAccessKey does not change it.
   */
  private boolean pShowAccessKey = true;
   public void setShowAccessKey(boolean lShowAccessKey){
    pShowAccessKey=lShowAccessKey;
  }
   public boolean getShowAccessKey(){
    return pShowAccessKey;
  } 
  
  //imagesrc
  public static String ImageSrc_description="Specifies the source file (URL) for the preceding image in the LinkChoice control.";
  private String pImageSrc = "\'\'";
   public void setImageSrc(String lImageSrc){
    pImageSrc=lImageSrc;
  }
   public String getImageSrc(){
    return pImageSrc;
  } 
  
  //imagefirst
  public static String ImageFirst_description="Specifies whether the LinkChoice control is preceded by an image or not. Default is \'yes\' (TRUE).";
  /**
   * Defaults to true while pImageSrc keeps the quoted default, so a fresh instance has this flag
   * on but no real image source.
   */
  private boolean pImageFirst = true;
   public void setImageFirst(boolean lImageFirst){
    pImageFirst=lImageFirst;
  }
   public boolean getImageFirst(){
    return pImageFirst;
  } 
  
  //imagewidth
  public static String ImageWidth_description="Width of the image";
  /**
   * Width and height are kept as strings, so values such as "16" or "16px" pass through as given
   * with no parsing or range check.
   */
  private String pImageWidth = "\'\'";
   public void setImageWidth(String lImageWidth){
    pImageWidth=lImageWidth;
  }
   public String getImageWidth(){
    return pImageWidth;
  } 
  
  //imageheight
  public static String ImageHeight_description="Height of the image";
  private String pImageHeight = "\'\'";
   public void setImageHeight(String lImageHeight){
    pImageHeight=lImageHeight;
  }
   public String getImageHeight(){
    return pImageHeight;
  } 
  
  //imagealt
  public static String ImageAlt_description="Sets the \'alt\' tag of the preceding image in the LinkChoice control.";
  private String pImageAlt = "\'\'";
   public void setImageAlt(String lImageAlt){
    pImageAlt=lImageAlt;
  }
   public String getImageAlt(){
    return pImageAlt;
  } 
  
  //event LINKCHOICEKEYDOWNINTERNAL
  public static String LINKCHOICEKEYDOWNINTERNAL_description="Fires if the users presses the keyboard. Handled internally by ur_Button_keypress.";
  /**
   * Unlike most event fields in URLink, both internal event fields here start as non-empty
   * strings, so a fresh instance returns them from their getters.
   */
  private String LINKCHOICEKEYDOWNINTERNAL = "ur_LinkChoice_keydown";
/**
 * Returns null for every instance, whatever the string field holds.
 */
public IEvent getLINKCHOICEKEYDOWNINTERNALEvent(){return null;}
public String getLINKCHOICEKEYDOWNINTERNAL(){return LINKCHOICEKEYDOWNINTERNAL;}
  /**
   * The parameter shadows the field, so the assignment uses this.
   */
  public void setLINKCHOICEKEYDOWNINTERNAL(String LINKCHOICEKEYDOWNINTERNAL ){
    this.LINKCHOICEKEYDOWNINTERNAL = LINKCHOICEKEYDOWNINTERNAL;
  }

  //event LINKCHOICECLICKINTERNAL
  public static String LINKCHOICECLICKINTERNAL_description="Fires if the users presses the keyboard. Handled internally by ur_Button_keypress.";
  private String LINKCHOICECLICKINTERNAL = "ur_LinkChoice_click";
/**
 * Also returns null, whatever LINKCHOICECLICKINTERNAL holds.
 */
public IEvent getLINKCHOICECLICKINTERNALEvent(){return null;}
public String getLINKCHOICECLICKINTERNAL(){return LINKCHOICECLICKINTERNAL;}
  public void setLINKCHOICECLICKINTERNAL(String LINKCHOICECLICKINTERNAL ){
    this.LINKCHOICECLICKINTERNAL = LINKCHOICECLICKINTERNAL;
  }


}
