package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Plain property holder for a toolbar button. Paired settings such as HasIcon with the icon
 * sources, or HasPopupMenu with PopupMenuId, are stored independently and never checked against
 * each other.
 */
public class URToolbarButton implements IToolbarButton{

    /**
     * Public, static and not final: shared by all buttons and reassignable by any code. The same
     * holds for each *_description field below.
     */
    public static String description =
"Use the ToolbarButton control for adding buttons to the Toolbar control."; 
    public static String Id_description =
"Identifier of the ToolbarButton control in the current HTML document context. The Id of any control should be unique within the document."; 
    /**
     * Unlike the other strings of this class and unlike URToolbar's id, this has no default, so
     * getId returns null until setId is called.
     */
    private String pId;
    /**
     * Sets the property Id of the ToolbarButton Component which is documented as follows:
"Identifier of the ToolbarButton control in the current HTML document context. The Id of any control should be unique within the document."
     * @param lId String Component Property 'Id'
     */
    public void setId(String lId) {
        pId=lId;
    }
    /**
     * Gets the property Id of the ToolbarButton Component which is documented as follows:
"Identifier of the ToolbarButton control in the current HTML document context. The Id of any control should be unique within the document."
     * @return String Component Property 'Id'
     */
    public String getId() {
        return pId;
}
    public static String Text_description =
"Caption of the ToolbarButton control"; 
    /**
     * Two single-quote characters rather than an empty string, so an emptiness test treats the
     * default caption as present. The other "''" defaults below behave the same.
     */
    private String pText = "''";
    /**
     * Sets the property Text of the ToolbarButton Component which is documented as follows:
"Caption of the ToolbarButton control"
     * @param lText String Component Property 'Text'
     */
    public void setText(String lText) {
        pText=lText;
    }
    /**
     * Gets the property Text of the ToolbarButton Component which is documented as follows:
"Caption of the ToolbarButton control"
     * @return String Component Property 'Text'
     */
    public String getText() {
        return pText;
}
    public static String Design_description =
"Sets the design (appearance) of the ToolbarButton control. For the parameter values see enumeration 'ToolbarButtonDesign'. Default is 'STANDARD'."; 
    /**
     * Starts at STANDARD; the setter accepts any ButtonDesign including null.
     */
    private ButtonDesign pDesign = ButtonDesign.STANDARD;
    /**
     * Sets the property Design of the ToolbarButton Component which is documented as follows:
"Sets the design (appearance) of the ToolbarButton control. For the parameter values see enumeration 'ToolbarButtonDesign'. Default is 'STANDARD'."
     * @param lDesign ButtonDesign Component Property 'Design'
     */
    public void setDesign(ButtonDesign lDesign) {
        pDesign=lDesign;
    }
    /**
     * Gets the property Design of the ToolbarButton Component which is documented as follows:
"Sets the design (appearance) of the ToolbarButton control. For the parameter values see enumeration 'ToolbarButtonDesign'. Default is 'STANDARD'."
     * @return ButtonDesign Component Property 'Design'
     */
    public ButtonDesign getDesign() {
        return pDesign;
}
    public static String Width_description =
"Width of the Button. Add em to the value to make it scale if the font size changes. Avoid setting a fixed width if you do not have to align buttons."; 
    /**
     * Free text with no unit or format check, so "10em" and "80px" are both stored as given.
     */
    private String pWidth = "''";
    /**
     * Sets the property Width of the ToolbarButton Component which is documented as follows:
"Width of the Button. Add em to the value to make it scale if the font size changes. Avoid setting a fixed width if you do not have to align buttons."
     * @param lWidth String Component Property 'Width'
     */
    public void setWidth(String lWidth) {
        pWidth=lWidth;
    }
    /**
     * Gets the property Width of the ToolbarButton Component which is documented as follows:
"Width of the Button. Add em to the value to make it scale if the font size changes. Avoid setting a fixed width if you do not have to align buttons."
     * @return String Component Property 'Width'
     */
    public String getWidth() {
        return pWidth;
}
    public static String Tooltip_description =
"Tooltip text for the Button control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features."; 
    /**
     * Stored as given; nothing here adds text to the tooltip.
     */
    private String pTooltip = "''";
    /**
     * Sets the property Tooltip of the ToolbarButton Component which is documented as follows:
"Tooltip text for the Button control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features."
     * @param lTooltip String Component Property 'Tooltip'
     */
    public void setTooltip(String lTooltip) {
        pTooltip=lTooltip;
    }
    /**
     * Gets the property Tooltip of the ToolbarButton Component which is documented as follows:
"Tooltip text for the Button control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features."
     * @return String Component Property 'Tooltip'
     */
    public String getTooltip() {
        return pTooltip;
}
    public static String Enabled_description =
"Enables or disables the Button control. Default is 'enabled' (TRUE). Disabled buttons have different colors (depending on customer settings) and behavior."; 
    /**
     * If the button is not enabled, the complete button is gray and not selectable
     */
    private boolean pEnabled = true;
    /**
     * Sets the property Enabled of the ToolbarButton Component which is documented as follows:
"Enables or disables the Button control. Default is 'enabled' (TRUE). Disabled buttons have different colors (depending on customer settings) and behavior."
     * @param lEnabled boolean Component Property 'Enabled'
     */
    public void setEnabled(boolean lEnabled) {
        pEnabled=lEnabled;
    }
    /**
     * Gets the property Enabled of the ToolbarButton Component which is documented as follows:
"Enables or disables the Button control. Default is 'enabled' (TRUE). Disabled buttons have different colors (depending on customer settings) and behavior."
     * @return boolean Component Property 'Enabled'
     */
    public boolean getEnabled() {
        return pEnabled;
}
    public static String HasButtonCaption_description =
"Specifies whether the Button control has a Caption control associated with it or not. Default is 'no caption' (FALSE). If there is a Caption control, the ButtonCaption is diplayed instead of the text."; 
    /**
     * Only a flag: pButtonCaption stays null unless setButtonCaption is also called.
     */
    private boolean pHasButtonCaption = false;
    /**
     * Sets the property HasButtonCaption of the ToolbarButton Component which is documented as follows:
"Specifies whether the Button control has a Caption control associated with it or not. Default is 'no caption' (FALSE). If there is a Caption control, the ButtonCaption is diplayed instead of the text."
     * @param lHasButtonCaption boolean Component Property 'HasButtonCaption'
     */
    public void setHasButtonCaption(boolean lHasButtonCaption) {
        pHasButtonCaption=lHasButtonCaption;
    }
    /**
     * Gets the property HasButtonCaption of the ToolbarButton Component which is documented as follows:
"Specifies whether the Button control has a Caption control associated with it or not. Default is 'no caption' (FALSE). If there is a Caption control, the ButtonCaption is diplayed instead of the text."
     * @return boolean Component Property 'HasButtonCaption'
     */
    public boolean getHasButtonCaption() {
        return pHasButtonCaption;
}
    public static String ButtonCaption_description =
"Reference to the associated Caption control. Attribute HasButtonCaption has to be set to 'TRUE'."; 
    /**
     * Null by default, and it may be set while pHasButtonCaption is false.
     */
    private ICaption pButtonCaption;
    /**
     * Sets the property ButtonCaption of the ToolbarButton Component which is documented as follows:
"Reference to the associated Caption control. Attribute HasButtonCaption has to be set to 'TRUE'."
     * @param lButtonCaption ICaption Component Property 'ButtonCaption'
     */
    public void setButtonCaption(ICaption lButtonCaption) {
        pButtonCaption=lButtonCaption;
    }
    /**
     * Gets the property ButtonCaption of the ToolbarButton Component which is documented as follows:
"Reference to the associated Caption control. Attribute HasButtonCaption has to be set to 'TRUE'."
     * @return ICaption Component Property 'ButtonCaption'
     */
    public ICaption getButtonCaption() {
        return pButtonCaption;
}
    public static String TextDirection_description =
"Sets the text direction in the Button control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'."; 
    /**
     * Starts at INHERIT; null is accepted.
     */
    private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;
    /**
     * Sets the property TextDirection of the ToolbarButton Component which is documented as follows:
"Sets the text direction in the Button control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'."
     * @param lTextDirection ForcedTextDirection Component Property 'TextDirection'
     */
    public void setTextDirection(ForcedTextDirection lTextDirection) {
        pTextDirection=lTextDirection;
    }
    /**
     * Gets the property TextDirection of the ToolbarButton Component which is documented as follows:
"Sets the text direction in the Button control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'."
     * @return ForcedTextDirection Component Property 'TextDirection'
     */
    public ForcedTextDirection getTextDirection() {
        return pTextDirection;
}
    public static String Visibility_description =
"Sets the visibility of the Button control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'."; 
    /**
     * Starts at VISIBLE. This is independent of pShow; changing one leaves the other as it is.
     */
    private Visibility pVisibility = Visibility.VISIBLE;
    /**
     * Sets the property Visibility of the ToolbarButton Component which is documented as follows:
"Sets the visibility of the Button control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'."
     * @param lVisibility Visibility Component Property 'Visibility'
     */
    public void setVisibility(Visibility lVisibility) {
        pVisibility=lVisibility;
    }
    /**
     * Gets the property Visibility of the ToolbarButton Component which is documented as follows:
"Sets the visibility of the Button control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'."
     * @return Visibility Component Property 'Visibility'
     */
    public Visibility getVisibility() {
        return pVisibility;
}
    public static String ShowHelp_description =
"Switch on when control is to appear in helping mode, i.e. as primary help. Renders the label with a dashed underline and shows the cursor with a question mark to indicate that the control carries additional helping text. Use this flag in association with the data tip."; 
    /**
     * Defaults to false. LABELMOUSEMOVE and LABELMOUSELEAVE keep their handler names whatever this
     * holds.
     */
    private boolean pShowHelp = false;
    /**
     * Sets the property ShowHelp of the ToolbarButton Component which is documented as follows:
"Switch on when control is to appear in helping mode, i.e. as primary help. Renders the label with a dashed underline and shows the cursor with a question mark to indicate that the control carries additional helping text. Use this flag in association with the data tip."
     * @param lShowHelp boolean Component Property 'ShowHelp'
     */
    public void setShowHelp(boolean lShowHelp) {
        pShowHelp=lShowHelp;
    }
    /**
     * Gets the property ShowHelp of the ToolbarButton Component which is documented as follows:
"Switch on when control is to appear in helping mode, i.e. as primary help. Renders the label with a dashed underline and shows the cursor with a question mark to indicate that the control carries additional helping text. Use this flag in association with the data tip."
     * @return boolean Component Property 'ShowHelp'
     */
    public boolean getShowHelp() {
        return pShowHelp;
}
    /**
     * Empty text, unlike the other descriptions, which are not empty.
     */
    public static String Down_description =
""; 
    /**
     * Defaults to false and is stored on its own; setting it does not change pShow or any icon
     * source.
     */
    private boolean pDown = false;
    /**
     * Sets the property Down of the ToolbarButton Component.
     * @param lDown boolean Component Property 'Down'
     */
    public void setDown(boolean lDown) {
        pDown=lDown;
    }
    /**
     * Gets the property Down of the ToolbarButton Component.
     * @return boolean Component Property 'Down'
     */
    public boolean getDown() {
        return pDown;
}
    public static String HasIcon_description =
"Specifies whether the Button control has an icon or not. Default is 'no icon' (FALSE)."; 
    /**
     * The three icon sources below keep their values whatever this flag holds.
     */
    private boolean pHasIcon = false;
    /**
     * Sets the property HasIcon of the ToolbarButton Component which is documented as follows:
"Specifies whether the Button control has an icon or not. Default is 'no icon' (FALSE)."
     * @param lHasIcon boolean Component Property 'HasIcon'
     */
    public void setHasIcon(boolean lHasIcon) {
        pHasIcon=lHasIcon;
    }
    /**
     * Gets the property HasIcon of the ToolbarButton Component which is documented as follows:
"Specifies whether the Button control has an icon or not. Default is 'no icon' (FALSE)."
     * @return boolean Component Property 'HasIcon'
     */
    public boolean getHasIcon() {
        return pHasIcon;
}
    public static String DisabledIconSrc_description =
"Specifies the source file (URL) for the 'disabled' state icon in the Button control. The icon is shown if attribute HasIcon is set to 'TRUE'."; 
    /**
     * Stored without URL validation; the default is the quote-pair text, not a path.
     */
    private String pDisabledIconSrc = "''";
    /**
     * Sets the property DisabledIconSrc of the ToolbarButton Component which is documented as follows:
"Specifies the source file (URL) for the 'disabled' state icon in the Button control. The icon is shown if attribute HasIcon is set to 'TRUE'."
     * @param lDisabledIconSrc String Component Property 'DisabledIconSrc'
     */
    public void setDisabledIconSrc(String lDisabledIconSrc) {
        pDisabledIconSrc=lDisabledIconSrc;
    }
    /**
     * Gets the property DisabledIconSrc of the ToolbarButton Component which is documented as follows:
"Specifies the source file (URL) for the 'disabled' state icon in the Button control. The icon is shown if attribute HasIcon is set to 'TRUE'."
     * @return String Component Property 'DisabledIconSrc'
     */
    public String getDisabledIconSrc() {
        return pDisabledIconSrc;
}
    public static String UpIconSrc_description =
"Specifies the source file (URL) for the 'up' state icon in the Button control. The icon is shown if attribute HasIcon is set to 'TRUE'."; 
    /**
     * Stored without URL validation, like the other icon sources.
     */
    private String pUpIconSrc = "''";
    /**
     * Sets the property UpIconSrc of the ToolbarButton Component which is documented as follows:
"Specifies the source file (URL) for the 'up' state icon in the Button control. The icon is shown if attribute HasIcon is set to 'TRUE'."
     * @param lUpIconSrc String Component Property 'UpIconSrc'
     */
    public void setUpIconSrc(String lUpIconSrc) {
        pUpIconSrc=lUpIconSrc;
    }
    /**
     * Gets the property UpIconSrc of the ToolbarButton Component which is documented as follows:
"Specifies the source file (URL) for the 'up' state icon in the Button control. The icon is shown if attribute HasIcon is set to 'TRUE'."
     * @return String Component Property 'UpIconSrc'
     */
    public String getUpIconSrc() {
        return pUpIconSrc;
}
    public static String DownIconSrc_description =
"Specifies the source file (URL) for the 'down' state icon in the Button control. The icon is shown if attribute HasIcon is set to 'TRUE'."; 
    /**
     * Stored without URL validation, like the other icon sources.
     */
    private String pDownIconSrc = "''";
    /**
     * Sets the property DownIconSrc of the ToolbarButton Component which is documented as follows:
"Specifies the source file (URL) for the 'down' state icon in the Button control. The icon is shown if attribute HasIcon is set to 'TRUE'."
     * @param lDownIconSrc String Component Property 'DownIconSrc'
     */
    public void setDownIconSrc(String lDownIconSrc) {
        pDownIconSrc=lDownIconSrc;
    }
    /**
     * Gets the property DownIconSrc of the ToolbarButton Component which is documented as follows:
"Specifies the source file (URL) for the 'down' state icon in the Button control. The icon is shown if attribute HasIcon is set to 'TRUE'."
     * @return String Component Property 'DownIconSrc'
     */
    public String getDownIconSrc() {
        return pDownIconSrc;
}
    public static String HasPopupMenu_description =
"Specifies whether the Button control has a popup menu or not. Default is 'no' (FALSE)."; 
    /**
     * Independent of pPopupMenuId; a true value with the default id is accepted.
     */
    private boolean pHasPopupMenu = false;
    /**
     * Sets the property HasPopupMenu of the ToolbarButton Component which is documented as follows:
"Specifies whether the Button control has a popup menu or not. Default is 'no' (FALSE)."
     * @param lHasPopupMenu boolean Component Property 'HasPopupMenu'
     */
    public void setHasPopupMenu(boolean lHasPopupMenu) {
        pHasPopupMenu=lHasPopupMenu;
    }
    /**
     * Gets the property HasPopupMenu of the ToolbarButton Component which is documented as follows:
"Specifies whether the Button control has a popup menu or not. Default is 'no' (FALSE)."
     * @return boolean Component Property 'HasPopupMenu'
     */
    public boolean getHasPopupMenu() {
        return pHasPopupMenu;
}
    public static String PopupMenuId_description =
"Identifier of the popup menu associated with the Button control. Attribute HasPopupMenu has to be set to 'TRUE'."; 
    /**
     * The default is the quote-pair text, so it is never null unless null is set explicitly.
     */
    private String pPopupMenuId = "''";
    /**
     * Sets the property PopupMenuId of the ToolbarButton Component which is documented as follows:
"Identifier of the popup menu associated with the Button control. Attribute HasPopupMenu has to be set to 'TRUE'."
     * @param lPopupMenuId String Component Property 'PopupMenuId'
     */
    public void setPopupMenuId(String lPopupMenuId) {
        pPopupMenuId=lPopupMenuId;
    }
    /**
     * Gets the property PopupMenuId of the ToolbarButton Component which is documented as follows:
"Identifier of the popup menu associated with the Button control. Attribute HasPopupMenu has to be set to 'TRUE'."
     * @return String Component Property 'PopupMenuId'
     */
    public String getPopupMenuId() {
        return pPopupMenuId;
}
    public static String HasPopupMenuSection_description =
"Specifies whether the Button control has a popup menu section or not. Default is 'no' (FALSE)."; 
    /**
     * Independent of pHasPopupMenu; any combination of the two can be stored.
     */
    private boolean pHasPopupMenuSection = false;
    /**
     * Sets the property HasPopupMenuSection of the ToolbarButton Component which is documented as follows:
"Specifies whether the Button control has a popup menu section or not. Default is 'no' (FALSE)."
     * @param lHasPopupMenuSection boolean Component Property 'HasPopupMenuSection'
     */
    public void setHasPopupMenuSection(boolean lHasPopupMenuSection) {
        pHasPopupMenuSection=lHasPopupMenuSection;
    }
    /**
     * Gets the property HasPopupMenuSection of the ToolbarButton Component which is documented as follows:
"Specifies whether the Button control has a popup menu section or not. Default is 'no' (FALSE)."
     * @return boolean Component Property 'HasPopupMenuSection'
     */
    public boolean getHasPopupMenuSection() {
        return pHasPopupMenuSection;
}
    private boolean pReplaceableButtonText = false;
    public void setReplaceableButtonText(boolean lReplaceableButtonText) {
        pReplaceableButtonText=lReplaceableButtonText;
    }
    public boolean getReplaceableButtonText() {
        return pReplaceableButtonText;
}
    private String pEnabledIconSrc = "''";
    public void setEnabledIconSrc(String lEnabledIconSrc) {
        pEnabledIconSrc=lEnabledIconSrc;
    }
    public String getEnabledIconSrc() {
        return pEnabledIconSrc;
}
    private String pGroupId = "''";
    public void setGroupId(String lGroupId) {
        pGroupId=lGroupId;
    }
    public String getGroupId() {
        return pGroupId;
}
    public static String ImageFirst_description =
"Specifies whether the image defined in any of the icon source properties is rendered before or after the button text. Default is 'yes' (TRUE). The sequece of the icon sources is as follows: If ImageFirst is turned on, the UpIconSrc/DownIconSrc appears first, EnabledIconSrc/DisabledIconSrc appears second, and the button text appears at the end. If ImageFirst is turned off, the button text appears first, the EnabledIconSrc/DisabledIconSrc appears second, and the UpIconSrc/DownIconSrc appears at the end."; 
    /**
     * One of the few flags in this class that defaults to true.
     */
    private boolean pImageFirst = true;
    /**
     * Sets the property ImageFirst of the ToolbarButton Component which is documented as follows:
"Specifies whether the image defined in any of the icon source properties is rendered before or after the button text. Default is 'yes' (TRUE). The sequece of the icon sources is as follows: If ImageFirst is turned on, the UpIconSrc/DownIconSrc appears first, EnabledIconSrc/DisabledIconSrc appears second, and the button text appears at the end. If ImageFirst is turned off, the button text appears first, the EnabledIconSrc/DisabledIconSrc appears second, and the UpIconSrc/DownIconSrc appears at the end."
     * @param lImageFirst boolean Component Property 'ImageFirst'
     */
    public void setImageFirst(boolean lImageFirst) {
        pImageFirst=lImageFirst;
    }
    /**
     * Gets the property ImageFirst of the ToolbarButton Component which is documented as follows:
"Specifies whether the image defined in any of the icon source properties is rendered before or after the button text. Default is 'yes' (TRUE). The sequece of the icon sources is as follows: If ImageFirst is turned on, the UpIconSrc/DownIconSrc appears first, EnabledIconSrc/DisabledIconSrc appears second, and the button text appears at the end. If ImageFirst is turned off, the button text appears first, the EnabledIconSrc/DisabledIconSrc appears second, and the UpIconSrc/DownIconSrc appears at the end."
     * @return boolean Component Property 'ImageFirst'
     */
    public boolean getImageFirst() {
        return pImageFirst;
}
    public static String ImageAlt_description =
"Sets the 'alt' tag of the preceding image in theButton control."; 
    /**
     * The default is the quote-pair text, not an empty string.
     */
    private String pImageAlt = "''";
    /**
     * Sets the property ImageAlt of the ToolbarButton Component which is documented as follows:
"Sets the 'alt' tag of the preceding image in theButton control."
     * @param lImageAlt String Component Property 'ImageAlt'
     */
    public void setImageAlt(String lImageAlt) {
        pImageAlt=lImageAlt;
    }
    /**
     * Gets the property ImageAlt of the ToolbarButton Component which is documented as follows:
"Sets the 'alt' tag of the preceding image in theButton control."
     * @return String Component Property 'ImageAlt'
     */
    public String getImageAlt() {
        return pImageAlt;
}
    public static String HasShowAlwaysState_description =
"Specifies whether the ToolbarButton control has an 'Show always' state or not. Default is 'yes' (TRUE)."; 
    /**
     * Defaults to true, unlike URToolbar's HasShowAllState, which defaults to false.
     */
    private boolean pHasShowAlwaysState = true;
    /**
     * Sets the property HasShowAlwaysState of the ToolbarButton Component which is documented as follows:
"Specifies whether the ToolbarButton control has an 'Show always' state or not. Default is 'yes' (TRUE)."
     * @param lHasShowAlwaysState boolean Component Property 'HasShowAlwaysState'
     */
    public void setHasShowAlwaysState(boolean lHasShowAlwaysState) {
        pHasShowAlwaysState=lHasShowAlwaysState;
    }
    /**
     * Gets the property HasShowAlwaysState of the ToolbarButton Component which is documented as follows:
"Specifies whether the ToolbarButton control has an 'Show always' state or not. Default is 'yes' (TRUE)."
     * @return boolean Component Property 'HasShowAlwaysState'
     */
    public boolean getHasShowAlwaysState() {
        return pHasShowAlwaysState;
}
    public static String Show_description =
"Specifies whether the ToolbarButton control is shown or not. Default is 'yes' (TRUE)."; 
    /**
     * Defaults to true and is separate from pVisibility.
     */
    private boolean pShow = true;
    /**
     * Sets the property Show of the ToolbarButton Component which is documented as follows:
"Specifies whether the ToolbarButton control is shown or not. Default is 'yes' (TRUE)."
     * @param lShow boolean Component Property 'Show'
     */
    public void setShow(boolean lShow) {
        pShow=lShow;
    }
    /**
     * Gets the property Show of the ToolbarButton Component which is documented as follows:
"Specifies whether the ToolbarButton control is shown or not. Default is 'yes' (TRUE)."
     * @return boolean Component Property 'Show'
     */
    public boolean getShow() {
        return pShow;
}

    public static String BUTTONCLICK_description =
"Event fires when the user presses the Button control. If HasPopupMenu is set to true and HasSectionMenu to false this event is not fired"; 
    /**
     * Defines the handler function for client event 'onclick'.
     */
    private String BUTTONCLICK = "";  

    /**
     * Event object for client event 'onclick'; always null.
     */
    public IEvent getBUTTONCLICKEvent() {
        // No event object is built; this and the other *Event getters always return null.
        return null;
    }
    public String getBUTTONCLICK() {return BUTTONCLICK;}
    /**
     * The parameter shadows the field, so this. is required. The same pattern is used for each
     * handler setter below.
     */
    public void setBUTTONCLICK(String BUTTONCLICK) {
        this.BUTTONCLICK = BUTTONCLICK;}


    public static String BUTTONDBLCLICK_description =
"Event fires when the user double-clicks the Button control. If HasPopupMenu is set to true and HasSectionMenu to false this event is not fired"; 
    /**
     * Defines the handler function for client event 'ondblclick'.
     */
    private String BUTTONDBLCLICK = "";  

    /**
     * Event object for client event 'ondblclick'; always null.
     */
    public IEvent getBUTTONDBLCLICKEvent() {
        return null;
    }
    public String getBUTTONDBLCLICK() {return BUTTONDBLCLICK;}
    public void setBUTTONDBLCLICK(String BUTTONDBLCLICK) {
        this.BUTTONDBLCLICK = BUTTONDBLCLICK;}


    public static String BUTTONSECTIONCLICK_description =
"Event fires when the user clicks a section in the Button control. Please ensure that a PopupMenuId is set for the button."; 
    /**
     * Defines the handler function for client event 'sections'.
     */
    private String BUTTONSECTIONCLICK = "sapUrMapi_Button_openMenu";  

    /**
     * Event object for client event 'sections'; always null.
     */
    public IEvent getBUTTONSECTIONCLICKEvent() {
        return null;
    }
    public String getBUTTONSECTIONCLICK() {return BUTTONSECTIONCLICK;}
    public void setBUTTONSECTIONCLICK(String BUTTONSECTIONCLICK) {
        this.BUTTONSECTIONCLICK = BUTTONSECTIONCLICK;}


    public static String BUTTONKEYPRESS_description =
"Fires if the users presses the keyboard. Handled internally by ur_Button_keypress."; 
    /**
     * Defines the handler function for client event 'Keypress'.
     */
    private String BUTTONKEYPRESS = "ur_Button_keypress";  

    /**
     * Event object for client event 'Keypress'; always null.
     */
    public IEvent getBUTTONKEYPRESSEvent() {
        return null;
    }
    public String getBUTTONKEYPRESS() {return BUTTONKEYPRESS;}
    public void setBUTTONKEYPRESS(String BUTTONKEYPRESS) {
        this.BUTTONKEYPRESS = BUTTONKEYPRESS;}


    /**
     * Same text as BUTTONKEYPRESS_description, although this entry is for the click handler.
     */
    public static String BUTTONCLICKINTERNAL_description =
"Fires if the users presses the keyboard. Handled internally by ur_Button_keypress."; 
    /**
     * Defines the handler function for client event 'Click'.
     */
    private String BUTTONCLICKINTERNAL = "ur_Button_click";  

    /**
     * Event object for client event 'Click'; always null.
     */
    public IEvent getBUTTONCLICKINTERNALEvent() {
        return null;
    }
    public String getBUTTONCLICKINTERNAL() {return BUTTONCLICKINTERNAL;}
    public void setBUTTONCLICKINTERNAL(String BUTTONCLICKINTERNAL) {
        this.BUTTONCLICKINTERNAL = BUTTONCLICKINTERNAL;}






    public static String LABELMOUSEMOVE_description =
"Event shows data tip help, when show help flag is turned on."; 
    /**
     * Defines the handler function for client event 'ml=ShowPopUp'.
     */
    private String LABELMOUSEMOVE = "ur_L_mm";  

    /**
     * Event object for client event 'ml=ShowPopUp'; always null.
     */
    public IEvent getLABELMOUSEMOVEEvent() {
        return null;
    }
    public String getLABELMOUSEMOVE() {return LABELMOUSEMOVE;}
    public void setLABELMOUSEMOVE(String LABELMOUSEMOVE) {
        this.LABELMOUSEMOVE = LABELMOUSEMOVE;}


    public static String LABELMOUSELEAVE_description =
"Event hides data tip help, when show help flag is turned on."; 
    /**
     * Defines the handler function for client event 'ml=HidePopUp'.
     */
    private String LABELMOUSELEAVE = "ur_L_ml";  

    /**
     * Event object for client event 'ml=HidePopUp'; always null.
     */
    public IEvent getLABELMOUSELEAVEEvent() {
        return null;
    }
    public String getLABELMOUSELEAVE() {return LABELMOUSELEAVE;}
    public void setLABELMOUSELEAVE(String LABELMOUSELEAVE) {
        this.LABELMOUSELEAVE = LABELMOUSELEAVE;}





}
