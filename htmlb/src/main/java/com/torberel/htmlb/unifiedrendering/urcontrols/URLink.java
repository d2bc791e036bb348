/*
 * Holds the settable state of a hypertext link control behind the ILink interface. Each property
 * is a private field with a setter that stores its argument unchanged and a getter that returns
 * it, next to a public static description string. No method reads any field but its own, so the
 * properties can be set in any order and none checks or converts its input. String properties
 * start as a pair of single quotes, enum properties start at a named constant, and the two object
 * references start as null. Each of the five events pairs a string field with an IEvent accessor
 * that returns null.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;

/**
 * Every property block below has the same field, setter and getter shape, so a new property is
 * added by copying one block. Nothing ties a static description text to its field, and the
 * descriptions are public static and not final, so a write from anywhere changes them for every
 * instance.
 */
public class URLink implements ILink
{

  //description
  public static String description="Use the Link control for displaying a hypertext link an offer users the option to quickly move to another location. In some cases links may also be used for functions.";
 
  
  //id
  public static String Id_description="Identifier of the Link control in the current HTML document context. The Id of any control should be unique within the document.";
  /**
   * Starts as the two-character string of two single quotes, not as an empty string, so
   * getId().isEmpty() is false on a fresh instance.
   */
  private String pId = "\'\'";
   /**
    * Stores whatever is passed, including null or an id already used by another control; nothing
    * here checks uniqueness across the document.
    */
   public void setId(String lId){
    pId=lId;
  }
   public String getId(){
    return pId;
  } 
  
  //size
  public static String Size_description="Sets the font size of the Link control. For the parameter values see enumeration \'LinkSize\'. Default is \'DEFAULT\'.";
  /**
   * Defaults to LinkSize.DEFAULT, so getSize() is non-null unless a caller passes null to
   * setSize().
   */
  private com.torberel.htmlb.unifiedrendering.enums.LinkSize pSize = com.torberel.htmlb.unifiedrendering.enums.LinkSize.DEFAULT;
   public void setSize(com.torberel.htmlb.unifiedrendering.enums.LinkSize lSize){
    pSize=lSize;
  }
   public com.torberel.htmlb.unifiedrendering.enums.LinkSize getSize(){
    return pSize;
  } 
  
  //target
  public static String Target_description="Sets the target for the Link control. Default is \'_self\'.";
  /**
   * The default is the word _self wrapped in single quotes, seven characters in all, which follows
   * the quoting of the other string defaults.
   */
  private String pTarget = "\'_self\'";
   public void setTarget(String lTarget){
    pTarget=lTarget;
  }
   public String getTarget(){
    return pTarget;
  } 
  
  //tooltip
  public static String Tooltip_description="Tooltip text for the Link control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
  /**
   * Holds only the text passed to setTooltip(); nothing in this class adds screen reader text, so
   * getTooltip() returns exactly the last value set.
   */
  private String pTooltip = "\'\'";
   public void setTooltip(String lTooltip){
    pTooltip=lTooltip;
  }
   public String getTooltip(){
    return pTooltip;
  } 
  
  //reference
  public static String Reference_description="Sets the reference (URL) for the Link control.";
  /**
   * Kept apart from pHasReference: setting a URL does not turn that flag on, and clearing the flag
   * does not clear the URL, so a caller that relies on both must set both.
   */
  private String pReference = "\'\'";
   public void setReference(String lReference){
    pReference=lReference;
  }
   public String getReference(){
    return pReference;
  } 
  
  //content
  public static String Content_description="Reference to the control that provides the content for the Link control";
  /**
   * Has no initializer, so getContent() returns null until setContent() is called.
   */
  private com.torberel.htmlb.unifiedrendering.IUIElement pContent;
   public void setContent(com.torberel.htmlb.unifiedrendering.IUIElement lContent){
    pContent=lContent;
  }
   public com.torberel.htmlb.unifiedrendering.IUIElement getContent(){
    return pContent;
  } 
  
  //text
  public static String Text_description="Sets the text that is displayed by the Link control.";
  private String pText = "\'\'";
   public void setText(String lText){
    pText=lText;
  }
   public String getText(){
    return pText;
  } 
  
  //istextlink
  public static String IsTextLink_description="Specifies whether the Link control is a text link or not. Default is \'yes\' (TRUE).";
  private boolean pIsTextLink = true;
   public void setIsTextLink(boolean lIsTextLink){
    pIsTextLink=lIsTextLink;
  }
   public boolean getIsTextLink(){
    return pIsTextLink;
  } 
  
  //hasreference
  public static String HasReference_description="Specifies whether the Link control has a reference or not. Default is \'no reference\' (FALSE).";
  private boolean pHasReference = false;
   public void setHasReference(boolean lHasReference){
    pHasReference=lHasReference;
  }
   public boolean getHasReference(){
    return pHasReference;
  } 
  
  //linktype
  public static String LinkType_description="Sets the  link type for the Link control. For the parameter values see enumeration \'LinkType\'. Default is \'DEFAULT\'.";
  private com.torberel.htmlb.unifiedrendering.enums.LinkType pLinkType = com.torberel.htmlb.unifiedrendering.enums.LinkType.DEFAULT;
   public void setLinkType(com.torberel.htmlb.unifiedrendering.enums.LinkType lLinkType){
    pLinkType=lLinkType;
  }
   public com.torberel.htmlb.unifiedrendering.enums.LinkType getLinkType(){
    return pLinkType;
  } 
  
  //mimetype
  public static String MimeType_description="Sets the MIME Type for the Link control. Default is \'\'.";
  private String pMimeType = "\'\'";
   public void setMimeType(String lMimeType){
    pMimeType=lMimeType;
  }
   public String getMimeType(){
    return pMimeType;
  } 
  
  //enabled
  public static String Enabled_description="Enables or disables the Link control.  Default is \'enabled\' (TRUE). Disabled links have a different color (depending on customer settings) and behavior.";
  private boolean pEnabled = true;
   public void setEnabled(boolean lEnabled){
    pEnabled=lEnabled;
  }
   public boolean getEnabled(){
    return pEnabled;
  } 
  
  //haspopupmenu
  public static String HasPopupMenu_description="Specifies whether the Link control has a popup menu or not. Default is \'no\' (FALSE).";
  private boolean pHasPopupMenu = false;
   public void setHasPopupMenu(boolean lHasPopupMenu){
    pHasPopupMenu=lHasPopupMenu;
  }
   public boolean getHasPopupMenu(){
    return pHasPopupMenu;
  } 
  
  //haslinkcaption
  public static String HasLinkCaption_description="Specifies whether the Link control has a link caption or not. Default is \'no caption\' (FALSE).";
  private boolean pHasLinkCaption = false;
   public void setHasLinkCaption(boolean lHasLinkCaption){
    pHasLinkCaption=lHasLinkCaption;
  }
   public boolean getHasLinkCaption(){
    return pHasLinkCaption;
  } 
  
  //linkcaption
  public static String LinkCaption_description="Reference to the associated Caption control. Attribute HasLinkCaption has to be set to \'TRUE\'.";
  /**
   * Starts as null. setLinkCaption() does not set pHasLinkCaption, and setHasLinkCaption(true)
   * does not create a caption, so the caller has to keep the two in step.
   */
  private com.torberel.htmlb.unifiedrendering.controlinterface.ICaption pLinkCaption;
   public void setLinkCaption(com.torberel.htmlb.unifiedrendering.controlinterface.ICaption lLinkCaption){
    pLinkCaption=lLinkCaption;
  }
   public com.torberel.htmlb.unifiedrendering.controlinterface.ICaption getLinkCaption(){
    return pLinkCaption;
  } 
  
  //wrapping
  public static String Wrapping_description="Enables or disables the wrapping behavior in the Link control. Default is \'wrapping on\' (TRUE).";
  private boolean pWrapping = true;
   public void setWrapping(boolean lWrapping){
    pWrapping=lWrapping;
  }
   public boolean getWrapping(){
    return pWrapping;
  } 
  
  //isnested
  public static String IsNested_description="Specifies whether the Link control is nested or not. Default is \'not nested\' (FALSE).";
  private boolean pIsNested = false;
   public void setIsNested(boolean lIsNested){
    pIsNested=lIsNested;
  }
   public boolean getIsNested(){
    return pIsNested;
  } 
  
  //textdirection
  public static String TextDirection_description="Sets the text direction in the Link control. Refers to parameter \'Text\'. For the parameter values see enumeration \'ForcedTextDirection\'. Default is \'INHERIT\'.";
  /**
   * Starts at ForcedTextDirection.INHERIT and is stored apart from pText, so replacing the text
   * keeps the chosen direction.
   */
  private com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection = com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.INHERIT;
   public void setTextDirection(com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection lTextDirection){
    pTextDirection=lTextDirection;
  }
   public com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection(){
    return pTextDirection;
  } 
  
  //visibility
  public static String Visibility_description="Sets the visibility of the Link control. For the parameter values see enumeration \'Visibility\'. Default is \'VISIBLE\'.";
  private com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility = com.torberel.htmlb.unifiedrendering.enums.Visibility.VISIBLE;
   public void setVisibility(com.torberel.htmlb.unifiedrendering.enums.Visibility lVisibility){
    pVisibility=lVisibility;
  }
   public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility(){
    return pVisibility;
  } 
  
  //labeltext
  public static String LabelText_description="Sets the text for the Label control that is connected to the InputField control in case the label is not a label control but for example a dropdown listbox.";
  /**
   * Uses the same quoted default as the other string properties, and is not linked to pText or to
   * any other control held here.
   */
  private String pLabelText = "\'\'";
   public void setLabelText(String lLabelText){
    pLabelText=lLabelText;
  }
   public String getLabelText(){
    return pLabelText;
  } 
  
  //emphasized
  public static String Emphasized_description="Renders link text with bold font.";
  /**
   * Defaults to false, so link text is not bold unless setEmphasized(true) is called.
   */
  private boolean pEmphasized = false;
   public void setEmphasized(boolean lEmphasized){
    pEmphasized=lEmphasized;
  }
   public boolean getEmphasized(){
    return pEmphasized;
  } 
  
  //event LINKCLICK
  public static String LINKCLICK_description="Event fires when the user clicks the Link control.";
  /**
   * Starts as an empty string, unlike the quoted defaults of the property fields above. The same
   * holds for every event field in this class except LINKKEYDOWN.
   */
  private String LINKCLICK = "";
/**
 * Returns null whatever LINKCLICK holds, so code that needs the event has to read the string from
 * getLINKCLICK() and must not dereference this result.
 */
public IEvent getLINKCLICKEvent(){return null;}
public String getLINKCLICK(){return LINKCLICK;}
  /**
   * The parameter has the same name as the field, which is why the assignment needs this.
   */
  public void setLINKCLICK(String LINKCLICK ){
    this.LINKCLICK = LINKCLICK;
  }

  //event LINKDBLCLICK
  public static String LINKDBLCLICK_description="Event fires when the user double-clicks the Link control.";
  private String LINKDBLCLICK = "";
/**
 * Like getLINKCLICKEvent(), this returns null for every instance.
 */
public IEvent getLINKDBLCLICKEvent(){return null;}
public String getLINKDBLCLICK(){return LINKDBLCLICK;}
  public void setLINKDBLCLICK(String LINKDBLCLICK ){
    this.LINKDBLCLICK = LINKDBLCLICK;
  }

  //event LINKMOUSEOVER
  public static String LINKMOUSEOVER_description="Event fires when the mouse cursor is over the Link control.";
  private String LINKMOUSEOVER = "";
/**
 * Also returns null, whatever LINKMOUSEOVER holds.
 */
public IEvent getLINKMOUSEOVEREvent(){return null;}
public String getLINKMOUSEOVER(){return LINKMOUSEOVER;}
  public void setLINKMOUSEOVER(String LINKMOUSEOVER ){
    this.LINKMOUSEOVER = LINKMOUSEOVER;
  }

  //event LINKRIGHTCLICK
  public static String LINKRIGHTCLICK_description="Event fires when the user right-clicks the Link control.";
  private String LINKRIGHTCLICK = "";
/**
 * Also returns null, whatever LINKRIGHTCLICK holds.
 */
public IEvent getLINKRIGHTCLICKEvent(){return null;}
public String getLINKRIGHTCLICK(){return LINKRIGHTCLICK;}
  public void setLINKRIGHTCLICK(String LINKRIGHTCLICK ){
    this.LINKRIGHTCLICK = LINKRIGHTCLICK;
  }

  //event LINKKEYDOWN
  public static String LINKKEYDOWN_description="Event fires when the user user presses a key down in the Link control.";
  /**
   * This is the only event field with a non-empty default, so a fresh link returns this string
   * from getLINKKEYDOWN() while the other four getters return "". Passing "" to the setter clears
   * it like the others.
   */
  private String LINKKEYDOWN = "sapUrMapi_Link_activate";
public IEvent getLINKKEYDOWNEvent(){return null;}
public String getLINKKEYDOWN(){return LINKKEYDOWN;}
  public void setLINKKEYDOWN(String LINKKEYDOWN ){
    this.LINKKEYDOWN = LINKKEYDOWN;
  }


}
