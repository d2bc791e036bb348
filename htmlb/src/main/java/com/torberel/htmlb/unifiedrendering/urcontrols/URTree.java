/*
 * Holds the settings of a tree control for hierarchical data as a plain data holder. Every
 * property has a private field with a default, a setter that stores the argument unchanged and a
 * getter that returns it. The tree keeps only a reference to its root node; the nodes below it are
 * reached through that ITreeNode and are not stored here. Fields do not depend on each other, so
 * setters may run in any order, and flags such as RootNodeIsVisible, TitleVisible, CanExpandAll
 * and CanCollapseAll are each read on their own by whatever consumes the object. Client event
 * handlers are stored as replaceable function-name strings, some of which start empty.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITree;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITreeNode;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public class URTree implements ITree
{
  /**
   * Static and not final, so this text and every other description string below are shared by all
   * trees and can be reassigned for all of them at once.
   */
  public static String description = "Use the Tree control for displaying and manipulating hierarchical data.";

  //
  // method: public void setId(String lId)
  //
  public static String Id_description = "Identifier of the Tree control in the current HTML document context. " +
                                        "The Id of any control should be unique within the document.";
  /**
   * Has no default, so getId yields null until set; uniqueness within the document is not checked
   * here.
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
  // method: public void setTitle(String lTitle)
  //
  public static String Title_description = "Sets the title of the Tree control.";
  /**
   * Defaults to the two-character text '' rather than an empty string, so isEmpty() is false
   * before a title is set; Tooltip, Width, Height and MinHeight share this default.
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
  // method: void setRootNodeIsVisible(boolean lRootNodeIsVisible)
  //
  public static String RootNodeIsVisible_description = "Specifies whether the root node of the Tree control is visible or not. " +
                                                       "Default is 'visible' (TRUE).";
  /**
   * Hiding the root only changes this flag; pRoot keeps its node either way.
   */
  private boolean pRootNodeIsVisible = true;
  public void setRootNodeIsVisible(boolean lRootNodeIsVisible)
  {
    pRootNodeIsVisible = lRootNodeIsVisible;
  }
  public boolean getRootNodeIsVisible()
  {
    return pRootNodeIsVisible;
  }

  //
  // method: void setTooltip(String lTooltip)
  //
  public static String Tooltip_description = "Tooltip text for the Tree control. The Tooltip will be shown if " +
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
  // method: void setRoot(ITreeNode lRoot)
  //
  public static String Root_description = "Reference to the root node of the Tree control. Attribute RootNodeIsVisible has to be set to 'TRUE' to make it visible.";
  /**
   * Holds the caller's node object itself, not a copy, so nodes added to or changed under it after
   * setRoot are seen through getRoot; null until set.
   */
  private ITreeNode pRoot;
  public void setRoot(ITreeNode lRoot)
  {
    pRoot = lRoot;
  }
  public ITreeNode getRoot()
  {
    return pRoot;
  }

  //
  // method: void setCanCollapseAll(boolean lCanCollapseAll)
  //
  public static String CanCollapseAll_description = "Specifies whether the Tree control can collapse all nodes or not. " +
                                                    "Default is 'yes' (TRUE).";
  /**
   * Collapse-all defaults to true and expand-all to false, so on a fresh tree the two flags hold
   * opposite values until either setter is called.
   */
  private boolean pCanCollapseAll = true;
  public void setCanCollapseAll(boolean lCanCollapseAll)
  {
    pCanCollapseAll = lCanCollapseAll;
  }
  public boolean getCanCollapseAll()
  {
    return pCanCollapseAll;
  }

  //
  // method: void setCanExpandAll(boolean lCanExpandAll)
  //
  public static String CanExpandAll_description = "Specifies whether the Tree control can expand all nodes or not. " +
                                                  "Default is 'no' (FALSE).";
  private boolean pCanExpandAll = false;
  public void setCanExpandAll(boolean lCanExpandAll)
  {
    pCanExpandAll = lCanExpandAll;
  }
  public boolean getCanExpandAll()
  {
    return pCanExpandAll;
  }

  //
  // method: void setWidth(String lWidth)
  //
  public static String Width_description = "Width of the Tree control";
  /**
   * Width, Height and MinHeight are unparsed strings, so values with units such as 200px pass
   * through exactly as written.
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
  // method: void setTitleVisible(boolean lTitleVisible)
  //
  public static String TitleVisible_description = "Specifies whether the title of the Tree control is visible or not. " +
                                                  "Default is 'visible' (TRUE).";
  /**
   * Title visibility is separate from the title text: a title may be set while this flag is false,
   * and the flag may be true while the title is still the '' default.
   */
  private boolean pTitleVisible = true;
  public void setTitleVisible(boolean lTitleVisible)
  {
    pTitleVisible = lTitleVisible;
  }
  public boolean getTitleVisible()
  {
    return pTitleVisible;
  }

  //
  // method: void setVisibility(Visibility lVisibility)
  //
  public static String Visibility_description = "Sets the visibility of the Tree control. For the parameter " +
                                                "values see enumeration 'Visibility'. Default is 'VISIBLE'.";
  /**
   * Visibility and Enabled are independent; a hidden tree keeps whatever Enabled value it had.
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

  //
  // method: void setEnabled(boolean lEnabled)
  //
  public static String Enabled_description = "This property was added for future use and is not implemneted in the renderer now. It will enables " +
                                             "or disables the Tree control. If the tree is disabled all nodes of the tree should be rendered disabled " +
                                             "(enabled=false) as well.";
  /**
   * Stored like any other flag; nothing in this class passes it on to the nodes under pRoot.
   */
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
  // method: void setTextDirection(ForcedTextDirection lTextDirection)
  //
  public static String TextDirection_description = "Sets the text direction in the TreeNode control. Refers to parameter 'Text'. For the parameter values " +
                                                   "see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
  /**
   * Defaults to INHERIT; any ForcedTextDirection value, or null, is accepted.
   */
  private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;
  public void setTextDirection(ForcedTextDirection lTextDirection)
  {
    pTextDirection = lTextDirection;
  }
  public ForcedTextDirection getTextDirection()
  {
    return pTextDirection;
  }

  //
  // method: public void setScrollingMode(ScrollingMode lScrollingMode)
  //
  public static String ScrollingMode_description = "Sets the scroll mode for the Tree. For the parameter values " +
                                                   "see enumeration 'ScrollingMode'. Default is 'AUTO'." +
                                                   "Need to give a height/width in px,em for using this parameter";
  /**
   * Starts at NONE; no check ties a scrolling mode to Height or Width being set.
   */
  private ScrollingMode pScrollingMode = ScrollingMode.NONE ;
  public void setScrollingMode(ScrollingMode lScrollingMode)
  {
    pScrollingMode = lScrollingMode;
  }
  public ScrollingMode getScrollingMode()
  {
    return pScrollingMode;
  }


  //
  // method: public void setHeight(String lHeight)
  //
  public static String Height_description = "Height of the Tree control";
  /**
   * Height is kept apart from MinHeight; setting one does not change the other.
   */
  private String pHeight = "''";
  public void setHeight(String lHeight)
  {
    pHeight = lHeight;
  }
  public String getHeight()
  {
    return pHeight;
  }

  /**
   * Has no description string of its own, unlike the other properties, but it is stored and
   * returned the same way.
   */
  private String pMinHeight = "''";
  public void setMinHeight(String lMinHeight)
  {
    pMinHeight = lMinHeight;
  }
  public String getMinHeight()
  {
    return pMinHeight;
  }

  //
  // API: fired when the user enters the Tree control
  //
  public static String TREEENTER_description = "Event fires when the user enters the Tree control.";
  /**
   * Each tree event keeps a client-side function name in a field with a built-in default. The
   * setter replaces it with any string, and the matching get...Event method returns null, so the
   * String getter is the way to read the handler.
   */
  private String TREEENTER = "sapUrMapi_Tree_enter";
  public IEvent getTREEENTEREvent()
  {
    return null;
  }
  public String getTREEENTER()
  {
    return TREEENTER;
  }
  public void setTREEENTER(String TREEENTER)
  {
    this.TREEENTER = TREEENTER;
  }

  //
  // API: fired when the user clicks a node in the Tree
  //
  public static String TREENODECLICK_description = "Event fires when the user clicks a node in the Tree control.";
  /**
   * Starts as an empty string rather than a function name, so no node-click handler name is stored
   * until setTREENODECLICK is called; TREENODECONTROLENTER and TREENODEDRAGENTER start empty the
   * same way.
   */
  private String TREENODECLICK = "";
  public IEvent getTREENODECLICKEvent()
  {
    return null;
  }
  public String getTREENODECLICK()
  {
    return TREENODECLICK;
  }
  public void setTREENODECLICK(String TREENODECLICK)
  {
    this.TREENODECLICK = TREENODECLICK;
  }

  //
  // API: fired when the user toggles a node in the Tree
  //
  public static String TREENODETOGGLE_description = "Event fires when the user toggles a node in the Tree control.";
  /**
   * Toggling a single node, expanding all and collapsing all each have their own handler field, so
   * replacing one leaves the others unchanged.
   */
  private String TREENODETOGGLE = "sapUrMapi_Tree_toggle";
  public IEvent getTREENODETOGGLEEvent()
  {
    return null;
  }
  public String getTREENODETOGGLE()
  {
    return TREENODETOGGLE;
  }
  public void setTREENODETOGGLE(String TREENODETOGGLE)
  {
    this.TREENODETOGGLE = TREENODETOGGLE;
  }

  //
  // API: fired when the user collapses all nodes in the Tree
  //
  public static String TREECOLLAPSEALL_description = "Event fires when the user collapses all nodes in the Tree control.";
  /**
   * Kept even when CanCollapseAll is false; the flag and this handler name are not linked in this
   * class.
   */
  private String TREECOLLAPSEALL = "sapUrMapi_Tree_collapseAll";
  public IEvent getTREECOLLAPSEALLEvent()
  {
    return null;
  }
  public String getTREECOLLAPSEALL()
  {
    return TREECOLLAPSEALL;
  }
  public void setTREECOLLAPSEALL(String TREECOLLAPSEALL)
  {
    this.TREECOLLAPSEALL = TREECOLLAPSEALL;
  }

  //
  // API: fired when the user expands all nodes in the Tree
  //
  public static String TREEEXPANDALL_description = "Event fires when the user expands all nodes in the Tree control.";
  /**
   * Likewise independent of CanExpandAll: a handler name is held here whether or not expand-all is
   * allowed.
   */
  private String TREEEXPANDALL = "sapUrMapi_Tree_expandAll";
  public IEvent getTREEEXPANDALLEvent()
  {
    return null;
  }
  public String getTREEEXPANDALL()
  {
    return TREEEXPANDALL;
  }
  public void setTREEEXPANDALL(String TREEEXPANDALL)
  {
    this.TREEEXPANDALL = TREEEXPANDALL;
  }

  //
  // API: fired when user enters a node during a drag operation
  //
  public static String TREENODECONTROLENTER_description = "Event fires when the user enters a node in the Tree control during a drag operation.";
  private String TREENODECONTROLENTER = "";
  public IEvent getTREENODECONTROLENTEREvent()
  {
    return null;
  }
  public String getTREENODECONTROLENTER()
  {
    return TREENODECONTROLENTER;
  }
  public void setTREENODECONTROLENTER(String TREENODECONTROLENTER)
  {
    this.TREENODECONTROLENTER = TREENODECONTROLENTER;
  }

  //
  // API: fired when user leaves a node
  //
  public static String TREENODECONTROLEXIT_description = "Event fires when the user leaves a node in the Tree control.";
  /**
   * Unlike the drag-time enter event above, leaving a node has a built-in handler name.
   */
  private String TREENODECONTROLEXIT = "sapUrMapi_Tree_controlExit";
  public IEvent getTREENODECONTROLEXITEvent()
  {
    return null;
  }
  public String getTREENODECONTROLEXIT()
  {
    return TREENODECONTROLEXIT;
  }
  public void setTREENODECONTROLEXIT(String TREENODECONTROLEXIT)
  {
    this.TREENODECONTROLEXIT = TREENODECONTROLEXIT;
  }

  public static String TREENODEDRAGENTER_description = "Event fires when the user enters the Tree control during a drag operation.";
  /**
   * Starts empty like TREENODECLICK; setTREENODEDRAGENTER is the only way to give it a handler
   * name.
   */
  private String TREENODEDRAGENTER = "";
  public IEvent getTREENODEDRAGENTEREvent()
  {
    return null;
  }
  public String getTREENODEDRAGENTER()
  {
    return TREENODEDRAGENTER;
  }
  public void setTREENODEDRAGENTER(String TREENODEDRAGENTER)
  {
    this.TREENODEDRAGENTER = TREENODEDRAGENTER;
  }


  //
  // API: fired when the user presses a key down in the Tree
  //
  public static String TREENODEKEYDOWN_description = "Event fires when the user presses a key down in the Tree control.";
  /**
   * Key and mouse handlers are each stored separately, so a new key-down name does not affect the
   * mouse-over or mouse-out names.
   */
  private String TREENODEKEYDOWN = "sapUrMapi_TreeNode_keyDown";
  public IEvent getTREENODEKEYDOWNEvent()
  {
    return null;
  }
  public String getTREENODEKEYDOWN()
  {
    return TREENODEKEYDOWN;
  }
  public void setTREENODEKEYDOWN(String TREENODEKEYDOWN)
  {
    this.TREENODEKEYDOWN = TREENODEKEYDOWN;
  }

  public static String TREENODEMOUSEOVER_description = "Event fires when the mouse cursor is over the Tree control.";
  /**
   * Mouse-over and mouse-out are separate fields; replacing one does not update the other, so both
   * need setting when hover handling changes.
   */
  private String TREENODEMOUSEOVER = "sapUrMapi_TreeNode_mouseover";
  public IEvent getTREENODEMOUSEOVEREvent()
  {
    return null;
  }
  public String getTREENODEMOUSEOVER()
  {
    return TREENODEMOUSEOVER;
  }
  public void setTREENODEMOUSEOVER(String TREENODEMOUSEOVER)
  {
    this.TREENODEMOUSEOVER = TREENODEMOUSEOVER;
  }

  public static String TREENODEMOUSEOUT_description = "Event fires when the mouse cursor leaves the Tree control.";
  /**
   * Holds the counterpart of the mouse-over handler, with its own built-in default name.
   */
  private String TREENODEMOUSEOUT = "sapUrMapi_TreeNode_mouseout";
  public IEvent getTREENODEMOUSEOUTEvent()
  {
    return null;
  }
  public String getTREENODEMOUSEOUT()
  {
    return TREENODEMOUSEOUT;
  }
  public void setTREENODEMOUSEOUT(String TREENODEMOUSEOUT)
  {
    this.TREENODEMOUSEOUT = TREENODEMOUSEOUT;
  }

  public static String TREENODECONTEXTMENU_description = "Event fires when the context menu for the Tree control is opened.";
  /**
   * The last event field follows the same get and set pattern, with a non-empty default name for
   * the context menu handler.
   */
  private String TREENODECONTEXTMENU = "sapUrMapi_Tree_showMenu";
  public IEvent getTREENODECONTEXTMENUEvent()
  {
    return null;
  }
  public String getTREENODECONTEXTMENU()
  {
    return TREENODECONTEXTMENU;
  }
  public void setTREENODECONTEXTMENU(String TREENODECONTEXTMENU)
  {
    this.TREENODECONTEXTMENU = TREENODECONTEXTMENU;
  }
}
