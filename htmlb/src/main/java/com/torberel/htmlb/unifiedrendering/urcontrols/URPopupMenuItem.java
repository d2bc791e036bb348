/*
 * Holds the state of one popup menu entry as independent mutable properties: texts and ids, flags
 * for checking, separators, submenus, links, icons and ellipsis, two icon sources, a text
 * direction and a selected flag. Several properties belong together by their descriptions, such as
 * CanCheck with Checked, HasSubMenu with SubMenuId, IsLink with LinkReference and LinkTarget, and
 * HasIcon with the two icon sources, but every setter stores its value alone and none enforces
 * these pairings. URPopupMenu.addItems accepts objects of the IPopupMenuItem interface this class
 * implements.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenuItem;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;

public class URPopupMenuItem implements IPopupMenuItem {
	public static String description = "Use the PopupMenuItem control to create an option in the PopupMenu control.";
	public static String Id_description = "Identifier of the PopupMenuItem control in the current HTML document context. The Id of any control should be unique within the document.";
	/**
	 * Every String property in this class starts as the two-character quote pair rather than empty
	 * or null, and each setter stores its argument unchanged.
	 */
	private String pId = "''";

	public void setId(String lId) {
		pId = lId;
	}

	public String getId() {
		return pId;
	}

	public static String GroupId_description = "Group identifier of the PopupMenuItem control.";
	/**
	 * Group id is kept as text only; nothing in this class compares it with the group id of other
	 * items.
	 */
	private String pGroupId = "''";

	public void setGroupId(String lGroupId) {
		pGroupId = lGroupId;
	}

	public String getGroupId() {
		return pGroupId;
	}

	public static String Text_description = "Sets the text that is displayed in the PopupMenuItem control.";
	private String pText = "''";

	public void setText(String lText) {
		pText = lText;
	}

	public String getText() {
		return pText;
	}

	public static String Checked_description = "Checks or unchecks the PopupMenuItem control. Default is 'unchecked' (FALSE). Attribute CanCheck has to be set to 'TRUE'.";
	/**
	 * The setter does not look at pCanCheck, so true is stored even while CanCheck is false;
	 * keeping the two consistent is left to the caller.
	 */
	private boolean pChecked = false;

	public void setChecked(boolean lChecked) {
		pChecked = lChecked;
	}

	public boolean getChecked() {
		return pChecked;
	}

	public static String CanCheck_description = "Specifies whether the PopupMenuItem control can be checked or not. Default is 'no' (FALSE).";
	private boolean pCanCheck = false;

	public void setCanCheck(boolean lCanCheck) {
		pCanCheck = lCanCheck;
	}

	public boolean getCanCheck() {
		return pCanCheck;
	}

	public static String HasSeparator_description = "Specifies whether the PopupMenuItem control has a separator or not. Default is 'no' (FALSE).";
	private boolean pHasSeparator = false;

	public void setHasSeparator(boolean lHasSeparator) {
		pHasSeparator = lHasSeparator;
	}

	public boolean getHasSeparator() {
		return pHasSeparator;
	}

	public static String Enabled_description = "Enables or disables the PopupMenuItem control. Default is 'enabled' (TRUE). Disabled controls have different colors (depending on customer settings) and behavior.";
	/**
	 * Starts true, the only flag in this class that does; all the others start false.
	 */
	private boolean pEnabled = true;

	public void setEnabled(boolean lEnabled) {
		pEnabled = lEnabled;
	}

	public boolean getEnabled() {
		return pEnabled;
	}

	public static String HasSubMenu_description = "Specifies whether the PopupMenuItem control has a submenu or not. Default is 'no' (FALSE).";
	private boolean pHasSubMenu = false;

	public void setHasSubMenu(boolean lHasSubMenu) {
		pHasSubMenu = lHasSubMenu;
	}

	public boolean getHasSubMenu() {
		return pHasSubMenu;
	}

	public static String SubMenuId_description = "Identifier of the submenu of the PopupMenuItem control. Attribute HasSubMenu has to be set to 'TRUE'.";
	/**
	 * Stored regardless of pHasSubMenu, so an id set here stays in place when HasSubMenu is false
	 * or is switched off later.
	 */
	private String pSubMenuId = "''";

	public void setSubMenuId(String lSubMenuId) {
		pSubMenuId = lSubMenuId;
	}

	public String getSubMenuId() {
		return pSubMenuId;
	}

	public static String IsLink_description = "Specifies whether the PopupMenuItem control is a link or not. Default is 'no link' (FALSE).";
	private boolean pIsLink = false;

	public void setIsLink(boolean lIsLink) {
		pIsLink = lIsLink;
	}

	public boolean getIsLink() {
		return pIsLink;
	}

	public static String LinkReference_description = "Sets the reference (URL) for the PopupMenuItem control. Attribute IsLink has to be set to 'TRUE'.";
	/**
	 * Reference and target are kept independently of pIsLink; setting IsLink to false does not
	 * reset either of them.
	 */
	private String pLinkReference = "''";

	public void setLinkReference(String lLinkReference) {
		pLinkReference = lLinkReference;
	}

	public String getLinkReference() {
		return pLinkReference;
	}

	public static String LinkTarget_description = "Sets the link target for the PopupMenuItem control. Attribute IsLink has to be set to 'TRUE'.";
	private String pLinkTarget = "''";

	public void setLinkTarget(String lLinkTarget) {
		pLinkTarget = lLinkTarget;
	}

	public String getLinkTarget() {
		return pLinkTarget;
	}

	public static String HasIcon_description = "Specifies whether the PopupMenuItem control has an icon or not. Default is 'no icon' (FALSE).";
	private boolean pHasIcon = false;

	public void setHasIcon(boolean lHasIcon) {
		pHasIcon = lHasIcon;
	}

	public boolean getHasIcon() {
		return pHasIcon;
	}

	public static String EnabledIconSrc_description = "Specifies the source file (URL) for the 'enabled' state icon in the PopupMenuItem control. The icon is shown if attribute HasIcon is set to 'TRUE'.";
	/**
	 * Both icon sources are kept whether or not pHasIcon is set, and toggling HasIcon leaves them
	 * unchanged.
	 */
	private String pEnabledIconSrc = "''";

	public void setEnabledIconSrc(String lEnabledIconSrc) {
		pEnabledIconSrc = lEnabledIconSrc;
	}

	public String getEnabledIconSrc() {
		return pEnabledIconSrc;
	}

	public static String DisabledIconSrc_description = "Specifies the source file (URL) for the 'disabled' state icon in the PopupMenuItem control. The icon is shown if attribute HasIcon is set to 'TRUE'.";
	private String pDisabledIconSrc = "''";

	public void setDisabledIconSrc(String lDisabledIconSrc) {
		pDisabledIconSrc = lDisabledIconSrc;
	}

	public String getDisabledIconSrc() {
		return pDisabledIconSrc;
	}

	public static String TextDirection_description = "Sets the text direction in the PopupMenuItem control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
	/**
	 * Starts as INHERIT; the setter accepts any constant of the enum, and a null argument replaces
	 * the default as given.
	 */
	private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;

	public void setTextDirection(ForcedTextDirection lTextDirection) {
		pTextDirection = lTextDirection;
	}

	public ForcedTextDirection getTextDirection() {
		return pTextDirection;
	}

	public static String HasEllipsis_description = "Indicates whether the PopupMenuItem control has an ellipsis after its texts or not. Ellipsis is only used to indicate that a window will open when selecting the item. It is visualized as 3 dots ...";
	/**
	 * Only a flag; pText is not altered by it, so no dots are added to the stored text.
	 */
	private boolean pHasEllipsis = false;

	public void setHasEllipsis(boolean lHasEllipsis) {
		pHasEllipsis = lHasEllipsis;
	}

	public boolean getHasEllipsis() {
		return pHasEllipsis;
	}

	public static String ShortcutText_description = "Sets the text for a shortcut on the menu that is displayed in the PopupMenuItem control.";
	/**
	 * Display text only; no key binding is created from it in this class.
	 */
	private String pShortcutText = "''";

	public void setShortcutText(String lShortcutText) {
		pShortcutText = lShortcutText;
	}

	public String getShortcutText() {
		return pShortcutText;
	}

	public static String Selected_description = "Selects an menu item. For Designtime use only. For Runtime the selected state is set dynamically on the client";
	/**
	 * Starts false and is a plain stored flag; its description limits it to design-time use.
	 */
	private boolean pSelected = false;

	public void setSelected(boolean lSelected) {
		pSelected = lSelected;
	}

	public boolean getSelected() {
		return pSelected;
	}

} // end class URPopupMenuItem
