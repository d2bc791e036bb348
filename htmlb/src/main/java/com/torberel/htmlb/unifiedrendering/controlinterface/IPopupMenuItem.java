package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * Defines an item within a <code>PopupMenu</code> control.
 */
public interface IPopupMenuItem
{
    
    /**
     * Controls whether this menu item displays an icon to the left of the item
     * name.<br>
     * The icon is specified by <code>enabledIconSrc</code> (if the item is
     * enabled) or <code>disabledIconSrc</code> (if the item is disabled).<br>
     */
    public boolean getHasIcon();
    
    
    /**
     * Specifies whether a menu item is enabled or disabled.
     */
    public boolean getEnabled();
    
    
    /**
     * Specifies whether this menu item should start a new function group,
     * displaying a separator before the item.
     */
    public boolean getHasSeparator();
    
    
    /**
     * Specifies the ID of another <code>PopupMenu</code> control, if you wish
     * to include a sub-menu for this menu item.<br>
     * For each <code>PopupMenuItem</code> control where
     * <code>hasSubMenu</code> is set to <code>true</code>, the <code>subMenuId</code> 
     * property must be specified. The corresponding
     * <code>PopupMenu</code> control is used to generate a sub-menu for this item.
     */
    public String getSubMenuId();
    
    
    /**
     * This flag is only used if a checkbox needs to be rendered for this menu
     * item.
     */
    public boolean getChecked();
    
    
    /**
     * Reference of the link. Only used if <code>isLink</code> is set to
     * <code>true</code>.
     */
    public String getLinkReference();
    
    
    /**
     * Target of the link. It defines the application to which the HTML
     * reference is sent.<br>
     * If an HTML frame is called, the names in the FRAME statement must match.
     */
    public String getLinkTarget();
    
    
    /**
     * Defines the URL path of the icon which is shown for the menu item if
     * <code>hasIcon</code> is set to <code>true</code>. <br>
     * To specify an icon for the <code>disabled</code> state, use a separate
     * property. <code>enabledIconSrc</code> is used whenever <code>enabled</code>
     * is set to <code>true</code>, and <code>disabledIconSrc</code> is used
     * whenever <code>enabled</code> is set to <code>false</code>.<br>
     * If <code>enabledIconSrc</code> is not specified correctly, no icon is
     * displayed in the menu item.
     */
    public String getEnabledIconSrc();
    
    
    /**
     * Defines the URL path of the icon which is shown for the menu item if
     * <code>hasIcon</code> is set to <code>true</code> and the menu item is
     * disabled. <br>
     * To specify an icon for the <code>enabled</code> state, use a separate
     * property. <code>enabledIconSrc</code> is used whenever <code>enabled</code>
     * is set to <code>true</code>, and <code>disabledIconSrc</code> is used
     * whenever <code>enabled</code> is set to <code>false</code>.<br>
     * If <code>disabledIconSrc</code> is not specified correctly, no icon is
     * displayed in the menu item.
     */
    public String getDisabledIconSrc();
    
    
    /**
     * Defines the text which is shown for the PopupMenuItem.
     */
    public String getText();
    
    
    /**
     * True, if a link assigned to the menu item. In this case, <code>linkReference</code>
     * and <code>linkTarget</code> properties must be specified.<br>
     * If <code>isLink</code> is set to <code>false</code> no link has to be
     * generated for this element and the parameters <code>linkReference</code> and <code>linkTarget</code>
     * are not required.
     */
    public boolean getIsLink();
    
    
    /**
     * Specifies whether this menu item is calling a sub-menu. If
     * <code>hasSubMenu</code> is set <code>false</code>, no sub-menu for this
     * item is generated.
     */
    public boolean getHasSubMenu();
    
    
    /**
     * Defines whether the <code>PopupMenuItem</code> has a check marker in the form of a checkbox.
     */
    public boolean getCanCheck();
    
    /**
     * Defines the ID for the <code>PopupMenuItem</code> control. It can be freely defined.
     */
    public String getId();
    
    
    /**
     * Specifies the group ID related to a menu. 
     */
     
    public String getGroupId();
    public boolean getHasEllipsis();
    public boolean getSelected();
    public String getShortcutText();
    public com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection();
}
