/*
 * Holds the settings of a group container as a data bean: id, size, title and tooltip, design,
 * content and title content, scrolling, caption and toolbar references with their flags, padding
 * and header flags, visibility, a default button id, and name strings for two events. Each
 * property is a private field behind a setter and getter that store and return the value
 * unchanged, and the public static description strings are shared by all instances. Flags and the
 * references they describe are separate fields, so the object does not keep them in step; setting
 * one leaves the other as it was.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGroup;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.enums.GroupDesign;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public class URGroup implements IGroup {

    public static String description = "Use the Group control to cluster a set of controls or information: " +"it demonstrates which parts belong together, and separates them from other parts of content.";

    // 1 id
    public static String Id_description = "Identifier of the Group control in the current HTML document context. " +"The Id of any control should be unique within the document.";
    /**
     * String defaults here are two single quote characters, not an empty string; this holds for
     * id, width, height, title, tooltip and default button id.
     */
    private String pId = "''";

    public void setId(String lId) { pId = lId;}

    public String getId() { return pId;}

    // 2 width

    public static String Width_description = "Width of the Group control";
    private String pWidth = "''";

    public void setWidth(String lWidth) { pWidth = lWidth;}

    public String getWidth() { return pWidth;}

    // 3 height

    public static String Height_description = "Height of the Group control";
    private String pHeight = "''";

    public void setHeight(String lHeight) { pHeight = lHeight;}

    public String getHeight() { return pHeight;}

    // 4 title

    public static String Title_description = "Sets the title of the Group control.";
    private String pTitle = "''";

    public void setTitle(String lTitle) { pTitle = lTitle;}

    public String getTitle() { return pTitle;}

    // 5 tooltip

    public static String Tooltip_description = "Tooltip text for the Group control. The Tooltip will be shown if the mouse hovers over " +"the control. In case that screenreader support is turned on, text will automatically be added " +"to the tooltip to support 508 features.";
    /**
     * Only the text given is stored; nothing is appended to it here.
     */
    private String pTooltip = "''";

    public void setTooltip(String lTooltip) { pTooltip = lTooltip;}

    public String getTooltip() { return pTooltip;}

    // 6 design

    public static String Design_description = "Sets the design of the Group control. For the parameter values see enumeration 'GroupDesign'. " +"Default is 'PRIMARYCOLOR'.";
    /**
     * Design starts as PRIMARYCOLOR; null is stored if passed.
     */
    private GroupDesign pDesign = GroupDesign.PRIMARYCOLOR;

    public void setDesign(GroupDesign lDesign) { pDesign = lDesign;}

    public GroupDesign getDesign() { return pDesign;}

    // 7 content

    public static String Content_description = "Reference to the control that provides the content for the Group control";
    /**
     * Content and title content have no default and stay null until their setters are called.
     */
    private IUIElement pContent;

    public void setContent(IUIElement lContent) { pContent = lContent;}

    public IUIElement getContent() { return pContent;}

    // 8 isTextTitle:boolean

    public static String IsTextTitle_description = "Specifies whether the Group control has a text title or not. Default is 'yes' (TRUE).";
    /**
     * isTextTitle starts true while titleContent starts null, so a new group reports a text title
     * and holds no title element.
     */
    private boolean pIsTextTitle = true;

    public void setIsTextTitle(boolean lIsTextTitle) { pIsTextTitle = lIsTextTitle;}

    public boolean getIsTextTitle() { return pIsTextTitle;}

    // 9 titleContent

    public static String TitleContent_description = "Reference to the control that provides the title content of the Group control";
    private IUIElement pTitleContent;

    public void setTitleContent(IUIElement lTitleContent) { pTitleContent = lTitleContent;}

    public IUIElement getTitleContent() { return pTitleContent;}

    // 10 scrollingMode

    public static String ScrollingMode_description = "Sets the scroll mode for the Group control. For the parameter values see enumeration 'ScrollingMode'. " +"Default is 'NONE'.";
    /**
     * Scrolling starts as NONE; the setter accepts any ScrollingMode value or null.
     */
    private ScrollingMode pScrollingMode = ScrollingMode.NONE;

    public void setScrollingMode(ScrollingMode lScrollingMode) { pScrollingMode = lScrollingMode;}

    public ScrollingMode getScrollingMode() { return pScrollingMode;}

    // 11 hasTitleCaption:boolean

    public static String HasTitleCaption_description = "Specifies whether the Group control has a title caption or not. Default is 'no title caption' (FALSE).";
    /**
     * The flag starts false and is independent of pTitleCaption: setTitleCaption does not set it,
     * and setting it true does not create a caption.
     */
    private boolean pHasTitleCaption = false;

    public void setHasTitleCaption(boolean lHasTitleCaption) { pHasTitleCaption = lHasTitleCaption;}

    public boolean getHasTitleCaption() { return pHasTitleCaption;}

    // 12 titleCaption

    public static String TitleCaption_description = "Reference to the associated Caption control. Attribute HasTitleCaption has to be set to 'TRUE'.";
    /**
     * Can be null while getHasTitleCaption returns true, or set while the flag is false, since
     * neither setter touches the other field.
     */
    private ICaption pTitleCaption;

    public void setTitleCaption(ICaption lTitleCaption) { pTitleCaption = lTitleCaption;}

    public ICaption getTitleCaption() { return pTitleCaption;}

    // 13 hasToolbar:boolean

    public static String HasToolbar_description = "Specifies whether the Group control has a toolbar or not. Default is 'no toolbar' (FALSE).";
    /**
     * Starts false and is independent of pToolbar in the same way as the caption flag.
     */
    private boolean pHasToolbar = false;

    public void setHasToolbar(boolean lHasToolbar) { pHasToolbar = lHasToolbar;}

    public boolean getHasToolbar() { return pHasToolbar;}

    // 14 toolbar

    public static String Toolbar_description = "Reference to the Toolbar control for the Group control. Attribute HasToolbar has to be set " +"to 'TRUE'.";
    /**
     * Null until setToolbar is called, whatever getHasToolbar returns.
     */
    private IToolbar pToolbar;

    public void setToolbar(IToolbar lToolbar) { pToolbar = lToolbar;}

    public IToolbar getToolbar() { return pToolbar;}

    // 15 hasContentPadding:boolean

    public static String HasContentPadding_description = "Specifies whether the Group control has content padding or not. Default is 'yes' (TRUE).";
    /**
     * Content padding and header visibility both start true, so a new group has padding and a
     * visible header.
     */
    private boolean pHasContentPadding = true;

    public void setHasContentPadding(boolean lHasContentPadding) { pHasContentPadding = lHasContentPadding;}

    public boolean getHasContentPadding() { return pHasContentPadding;}

    // 16 headerVisible:boolean

    public static String HeaderVisible_description = "Specifies whether the header of the Group control is visible or not. " +"Default is 'visible' (TRUE).";
    private boolean pHeaderVisible = true;

    public void setHeaderVisible(boolean lHeaderVisible) { pHeaderVisible = lHeaderVisible;}

    public boolean getHeaderVisible() { return pHeaderVisible;}

    // 17 visibility

    public static String Visibility_description = "Sets the visibility of the Group control. For the parameter values see enumeration 'Visibility'. " +"Default is 'VISIBLE'.";
    private Visibility pVisibility = Visibility.VISIBLE;

    public void setVisibility(Visibility lVisibility) { pVisibility = lVisibility;}

    public Visibility getVisibility() { return pVisibility;}

    // 18 formatTitleControl:boolean

    public static String FormatTitleControl_description = "Specifies whether the Title Control is formated with the Group Title Styles. " +"Use if DragDrop + Caption is set.";
    /**
     * Starts false; it only stores the flag and changes no other field.
     */
    private boolean pFormatTitleControl = false;

    public void setFormatTitleControl(boolean lFormatTitleControl) { pFormatTitleControl = lFormatTitleControl;}

    public boolean getFormatTitleControl() { return pFormatTitleControl;}

    // 19 defaultButtonId

    public static String DefaultButtonId_description = "This parameter has the default button Id for the group.";
    /**
     * Stored as given; nothing checks that it names a button in the group.
     */
    private String pDefaultButtonId = "''";

    public void setDefaultButtonId(String lDefaultButtonId) { pDefaultButtonId = lDefaultButtonId;}

    public String getDefaultButtonId() { return pDefaultButtonId;}

    // 20 SKIPCONTAINER:Event

    public static String SKIPCONTAINER_description = "Event fires when the user skips the Group control.";
    /**
     * Name string for the skip event, read with getSKIPCONTAINER and replaceable with
     * setSKIPCONTAINER; the default is fixed text.
     */
    private String SKIPCONTAINER = "sapUrMapi_skip";

    /**
     * Always returns null; the event is held only as the name string in SKIPCONTAINER.
     */
    public IEvent getSKIPCONTAINEREvent() { return null;}

    public String getSKIPCONTAINER() { return SKIPCONTAINER;}

    public void setSKIPCONTAINER(String SKIPCONTAINER) { this.SKIPCONTAINER = SKIPCONTAINER;}

    // 21 GROUPCREATE:Event

    public static String GROUPCREATE_description = "Event fires when the group object is created.";
    /**
     * Name string for the create event, handled the same way as SKIPCONTAINER.
     */
    private String GROUPCREATE = "sapUrMapi_Group_registerCreate";

    /**
     * Always returns null; callers get this event only through getGROUPCREATE.
     */
    public IEvent getGROUPCREATEEvent() { return null;}

    public String getGROUPCREATE() { return GROUPCREATE;}

    public void setGROUPCREATE(String GROUPCREATE) { this.GROUPCREATE = GROUPCREATE;}
}
