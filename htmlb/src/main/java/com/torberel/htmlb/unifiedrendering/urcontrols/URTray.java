/*
 * Holds the settings of a tray control as a plain data holder. Each property has a private field
 * with a default value, a setter that stores the argument as given, a getter that returns it, and
 * a public static string that describes it. No method reads or changes any field but its own, so
 * setters may be called in any order, and nothing is validated, converted or copied. Paired
 * settings such as HasToolbar and Toolbar, or HasTitleCaption and TitleCaption, are separate
 * fields, and keeping them consistent is up to the code that reads this object. Client event
 * handlers are kept as replaceable function-name strings.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.TrayDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public class URTray implements ITray 
{
  /**
   * The description strings are static and not final, so they belong to the class rather than to
   * one tray; assigning new text to any of them changes what callers see for every instance.
   */
  public static String description =  "Use the Tray control for displaying iViews on a portal page. Do not use " + 
                                      "it as a replacement for the Group control.";
  //
  // method: public void setId(String lId)
  //
  public static String Id_description = "Identifier of the Tray control in the current HTML document context. " +
                                        "The Id of any control should be unique within the document."; 
  /**
   * Has no default, so getId returns null until setId is called; no uniqueness check is made here.
   */
  private String pId;
  public void setId(String lId)
  {
    pId = lId;
  }
  public String getId()
  {
    return pId;
  }
  
  // 
  // method: void setTitle(String lTitle)
  // 
  public static String Title_description = "Sets the title of the Tray control.";
  /**
   * The default is the two-character text '' (two single quotes), not an empty string, so a test
   * such as isEmpty() is false for a title that was never set; the other String properties below
   * use the same default.
   */
  private String pTitle = "''";
  public void setTitle(String lTitle)
  {
    pTitle = lTitle;
  }
  public String getTitle()
  {
    return pTitle;
  }
  
  // 
  // method: void setDesign(TrayDesign lDesign)
  // 
  public static String Design_description = "Sets the design of the Tray control. For the parameter values " + 
                                            "see enumeration 'TrayDesign'. Default is 'TRANSPARENT'.";
  /**
   * Any TrayDesign value, or null, is accepted; TRANSPARENT applies only until the first call to
   * setDesign.
   */
  private TrayDesign pDesign = TrayDesign.TRANSPARENT;
  public void setDesign(TrayDesign lDesign)
  {
    pDesign = lDesign;
  }
  public TrayDesign getDesign()
  {
    return pDesign;
  }
  
  // 
  // method: void setCollapsed(boolean lCollapsed)
  // 
  public static String Collapsed_description = "Collapses or expands the Tray control. Default is 'expanded' (FALSE).";
  /**
   * Collapsed is stored independently of IsCollapsible, so a tray can be marked collapsed while
   * IsCollapsible is false; nothing here reconciles the two.
   */
  private boolean pCollapsed = false;
  public void setCollapsed(boolean lCollapsed)
  {
    pCollapsed = lCollapsed;
  }
  public boolean getCollapsed()
  {
    return pCollapsed;
  }
  
  // 
  // method: void setEnabled(boolean lEnabled)
  // 
  public static String Enabled_description = "Enables or disables the Tray control. Default is 'enabled' (TRUE). " +
                                             "Disabled controls have a different color (depending on customer " +
                                             "settings) and behavior.";
  private boolean pEnabled = true;
  public void setEnabled(boolean lEnabled)
  {
    pEnabled = lEnabled;
  }
  public boolean getEnabled()
  {
    return pEnabled;
  }
  
  // 
  // method: void setTooltip(String lTooltip)
  // 
  public static String Tooltip_description = "Tooltip text for the Tray control. The Tooltip will be shown if " + 
                                             "the mouse hovers over the control. In case that screenreader " + 
                                             "support is turned on, text will automatically be added to the " + 
                                             "tooltip to support 508 features.";
  private String pTooltip = "''";
  public void setTooltip(String lTooltip)
  {
    pTooltip = lTooltip;
  }
  public String getTooltip()
  {
    return pTooltip;
  }
  
  // 
  // method: void setWidth(String lWidth)
  // 
  public static String Width_description = "Width of the Tray control";
  /**
   * Width is kept as free text and never parsed, so a value such as 100% or 300px passes unchanged
   * to whatever reads getWidth.
   */
  private String pWidth = "''";
  public void setWidth(String lWidth)
  {
    pWidth = lWidth;
  }
  public String getWidth()
  {
    return pWidth;
  }
  
  // 
  // method: void setContentHeight(String lContentHeight)
  // 
  public static String ContentHeight_description = "Content height of the Tray control";
  /**
   * Like Width, the content height is an unparsed string with the '' default.
   */
  private String pContentHeight = "''";
  public void setContentHeight(String lContentHeight)
  {
    pContentHeight = lContentHeight;
  }
  public String getContentHeight()
  {
    return pContentHeight;
  }
  
  // 
  // method: void setContent(IUIElement lContent)
  // 
  public static String Content_description = "Reference to the control that provides the content for the " + 
                                             "Tray control";
  /**
   * Stores the caller's element reference itself, so later changes made to that element are seen
   * through getContent; null until set.
   */
  private IUIElement pContent;
  public void setContent(IUIElement lContent)
  {
    pContent = lContent;
  }
  public IUIElement getContent()
  {
    return pContent;
  }
  
  // 
  // method: void setHasOptionMenu(boolean lHasOptionMenu)
  // 
  public static String HasOptionMenu_description = "Specifies whether the Tray control has an option menu or " +
                                                   "not. Default is 'yes' (TRUE).";
  /**
   * The option menu defaults to on, while title caption and toolbar default to off; setting
   * OptionMenuId does not switch this flag.
   */
  private boolean pHasOptionMenu = true;
  public void setHasOptionMenu(boolean lHasOptionMenu)
  {
    pHasOptionMenu = lHasOptionMenu;
  }
  public boolean getHasOptionMenu()
  {
    return pHasOptionMenu;
  }
  
  // 
  // method: void setOptionMenuId(String lOptionMenuId)
  // 
  public static String OptionMenuId_description = "Identifier of the option menu of the Tray control. " + 
                                                  "attribute HasOptionMenu has to be set to 'TRUE'.";
  /**
   * Meaningful only when HasOptionMenu is true, but setOptionMenuId accepts a value whatever that
   * flag holds.
   */
  private String pOptionMenuId = "''";
  public void setOptionMenuId(String lOptionMenuId)
  {
    pOptionMenuId = lOptionMenuId;
  }
  public String getOptionMenuId()
  {
    return pOptionMenuId;
  }
  
  // 
  // method: void setScrollingMode(ScrollingMode lScrollingMode)
  // 
  public static String ScrollingMode_description = "Sets the scroll mode for the Tray control. For the parameter " +
                                                   "values see enumeration 'ScrollingMode'. Default is 'NONE'.";
  /**
   * Defaults to NONE; any ScrollingMode value, or null, is stored without a check.
   */
  private ScrollingMode pScrollingMode = ScrollingMode.NONE;
  public void setScrollingMode(ScrollingMode lScrollingMode)
  {
    pScrollingMode = lScrollingMode;
  }
  public ScrollingMode getScrollingMode()
  {
    return pScrollingMode;
  }
  
  // 
  // method: void setHasTitleCaption(boolean lHasTitleCaption)
  // 
  public static String HasTitleCaption_description = "Specifies whether the Tray control has a title caption " +
                                                     "or not. Default is 'no title caption' (FALSE).";
  private boolean pHasTitleCaption = false;
  public void setHasTitleCaption(boolean lHasTitleCaption)
  {
    pHasTitleCaption = lHasTitleCaption;
  }
  public boolean getHasTitleCaption()
  {
    return pHasTitleCaption;
  }
  
  // 
  // method: void setTitleCaption(ICaption lTitleCaption)
  // 
  public static String TitleCaption_description = "Reference to the associated Caption control used in the " + 
                                                  "title. attribute HasTitleCaption has to be set to 'TRUE'.";
  /**
   * Kept apart from pHasTitleCaption: setting a caption does not turn the flag on, and clearing
   * the flag does not drop the caption, so both must be set for the caption to count.
   */
  private ICaption pTitleCaption;
  public void setTitleCaption(ICaption lTitleCaption)
  {
    pTitleCaption = lTitleCaption;
  }
  public ICaption getTitleCaption()
  {
    return pTitleCaption;
  }
  
  // 
  // method: void setHasToolbar(boolean lHasToolbar)
  // 
  public static String HasToolbar_description = "Specifies whether the Tray control has a toolbar or not. " + 
                                                "Default is 'no toolbar' (FALSE).";
  private boolean pHasToolbar = false;
  public void setHasToolbar(boolean lHasToolbar)
  {
    pHasToolbar = lHasToolbar;
  }
  public boolean getHasToolbar()
  {
    return pHasToolbar;
  }
  
  // 
  // method: void setToolbar(IToolbar lToolbar)
  // 
  public static String Toolbar_description = "Reference to the Toolbar control for the Tray control. " + 
                                             "attribute HasToolbar has to be set to 'TRUE'.";
  /**
   * Same pairing rule as the title caption: pToolbar and pHasToolbar are set separately, and
   * neither setter touches the other field.
   */
  private IToolbar pToolbar;
  public void setToolbar(IToolbar lToolbar)
  {
    pToolbar = lToolbar;
  }
  public IToolbar getToolbar()
  {
    return pToolbar;
  }
  
  // 
  // method: void setHasContentPadding(boolean lHasContentPadding)
  // 
  public static String HasContentPadding_description = "Specifies whether the Tray control has content padding or not. " + 
                                                       "Default is 'yes' (TRUE).";
  /**
   * Content padding and collapsibility both default to true, unlike the toolbar and title caption
   * flags.
   */
  private boolean pHasContentPadding = true;
  public void setHasContentPadding(boolean lHasContentPadding)
  {
    pHasContentPadding = lHasContentPadding;
  }
  public boolean getHasContentPadding()
  {
    return pHasContentPadding;
  }
  
  // 
  // method: void setIsCollapsible(boolean lIsCollapsible)
  // 
  public static String IsCollapsible_description = "Specifies whether the Tray control is collapsible or not. " + 
                                                   "Default is 'yes' (TRUE).";
  private boolean pIsCollapsible = true;
  public void setIsCollapsible(boolean lIsCollapsible)
  {
    pIsCollapsible = lIsCollapsible;
  }
  public boolean getIsCollapsible()
  {
    return pIsCollapsible;
  }
  
  // 
  // method: void setAccessibilityDescription(String lAccessibilityDescription)
  // 
  public static String AccessibilityDescription_description = "Accessibility description for the Tray control. " + 
                                                              "Used, for example, for skipping the element.";
  /**
   * Uses the same '' default as the other text properties.
   */
  private String pAccessibilityDescription = "''";
  public void setAccessibilityDescription(String lAccessibilityDescription)
  {
    pAccessibilityDescription = lAccessibilityDescription;
  }
  public String getAccessibilityDescription()
  {
    return pAccessibilityDescription;
  }
  
  // 
  // method: void setVisibility(Visibility lVisibility)
  // 
  public static String Visibility_description = "Sets the visibility of the Tray control. For the parameter " +
                                               "values see enumeration 'Visibility'. Default is 'VISIBLE'.";
  /**
   * Visibility is an enum separate from Enabled; changing one leaves the other as it was.
   */
  private Visibility pVisibility = Visibility.VISIBLE;
  public void setVisibility(Visibility lVisibility)
  {
    pVisibility = lVisibility;
  }
  public Visibility getVisibility()
  {
    return pVisibility;
  }


  /**
   * Follows the same field, setter and getter pattern as the properties above, with the ''
   * default.
   */
  public static String DefaultButtonId_description = "This parameter has the default button Id for the group.";  
  private String pDefaultButtonId = "''";
  public void setDefaultButtonId(String lDefaultButtonId)
  {
    pDefaultButtonId = lDefaultButtonId;
  }
  public String getDefaultButtonId()
  {
    return pDefaultButtonId;
  }


  
  public static String TRAYCREATE_description = "Event fires when a new Tray control is created."; 
  /**
   * Each event is held as the name of a client-side function; the field starts with a built-in
   * name, and setTRAYCREATE replaces it with any string, including null.
   */
  private String TRAYCREATE = "sapUrMapi_Tray_RegisterCreate";
  /**
   * The IEvent accessors in this class return null rather than an event object, so a caller
   * wanting the handler reads the String getter instead.
   */
  public IEvent getTRAYCREATEEvent()
  {
    return null;
  }
  public String getTRAYCREATE()
  {
    return TRAYCREATE;
  }
  public void setTRAYCREATE(String TRAYCREATE)
  {
    this.TRAYCREATE = TRAYCREATE;
  }
  
  public static String TRAYEXPAND_description = "Event fires when the user expands the Tray control."; 
  /**
   * Replacing this name changes only the handler stored for expanding; the other event fields keep
   * their own names.
   */
  private String TRAYEXPAND = "sapUrMapi_Tray_toggle";
  public IEvent getTRAYEXPANDEvent()
  {
    return null;
  }
  public String getTRAYEXPAND()
  {
    return TRAYEXPAND;
  }
  public void setTRAYEXPAND(String TRAYEXPAND)
  {
    this.TRAYEXPAND = TRAYEXPAND;
  }


  public static String TRAYOPTIONMENU_description = "Event fires when the user opens the option menu for the Tray control."; 
  /**
   * Stored and replaced the same way as the create and expand handlers, with its own built-in
   * default name.
   */
  private String TRAYOPTIONMENU = "sapUrMapi_Tray_showOptionMenu2";
  public IEvent getTRAYOPTIONMENUEvent()
  {
    return null;
  }
  public String getTRAYOPTIONMENU()
  {
    return TRAYOPTIONMENU;
  }
  public void setTRAYOPTIONMENU(String TRAYOPTIONMENU)
  {
    this.TRAYOPTIONMENU = TRAYOPTIONMENU;
  }


  public static String TRAYKEYDOWN_description = "Event fires when the user presses a key."; 
  /**
   * Key presses have their own handler name, independent of the expand and option-menu handlers.
   */
  private String TRAYKEYDOWN = "sapUrMapi_Tray_keydown";
  public IEvent getTRAYKEYDOWNEvent()
  {
    return null;
  }
  public String getTRAYKEYDOWN()
  {
    return TRAYKEYDOWN;
  }
  public void setTRAYKEYDOWN(String TRAYKEYDOWN) 
  {
    this.TRAYKEYDOWN = TRAYKEYDOWN;
  }
}
