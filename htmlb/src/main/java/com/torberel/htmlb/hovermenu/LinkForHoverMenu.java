package com.torberel.htmlb.hovermenu;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.enums.LinkDesign;
import com.torberel.htmlb.enums.LinkFontSize;
import com.torberel.htmlb.enums.TextViewDesign;

/**
 * Represents a linkForHoverMenu
 *
 */

public class LinkForHoverMenu extends com.torberel.htmlb.Component implements IHoverMenuRootComponent {

	private String text;
	private HoverMenu hoverMenu;
	private TextViewDesign design;
	private LinkFontSize fontSize;
	private LinkDesign linkDesign;
	private String tooltip;
	private boolean wrapping;
	private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;

	public static final String UI_ID = "LinkForHoverMenu";

	/**
	 * Creates a new LinkForHoverMenu component without an ID.
	 */
	public LinkForHoverMenu() {
		super();

		// Both constructors default the link design to DRILLDOWN, while the design and font size
		// stay null.
		linkDesign = LinkDesign.DRILLDOWN;
	}

	/**
	* Creates a new LinkForHoverMenu component.
	* @param id The ID of the Link component
	* @param text The text of the Link component
	*/
	public LinkForHoverMenu(String id, String text) {
		super(id);

		this.text = text;

		linkDesign = LinkDesign.DRILLDOWN;
	}

	/**
	 * Sets the text of the LinkForHoverMenu component
	 * 
	 * @param text The text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Sets the hover menu of this linkForHoverMenu component
	 * @param menu The hover menu attached to this linkForHoverMenu component
	 */
	public void setHoverMenu(HoverMenu menu) {
		hoverMenu = menu;
		// This registers the link as the menu's root and hides the menu's first level. A null menu
		// throws NullPointerException.
		hoverMenu.setRootComponent(this);
		hoverMenu.setFirstLevelVisible(false);
	}

	/**
	 * The default UI of the LinkForHoverMenu component
	 *
	 * @return the default UI of the LinkForHoverMenu component
	 */

	public String getUI() {

		return UI_ID;
	}

	/**
	 * Returns the text of the LinkForHoverMenu component
	 * 
	 * @return text The text
	 */
	public String getText() {
		return text;
	}

	/**
	 * Returns the associated hover menu of this LinkForHoverMenu component
	 * @return menu The value of the hoverMenu attribute of the this LinkForHoverMenu component
	 */
	public HoverMenu getHoverMenu() {
		return hoverMenu;
	}

	/**
	* Returns a string representation of the component.
	* @return A string representing the component. 
	*/
	public String toString() {
		StringBuffer buf = new StringBuffer(100);
		buf.append("Link (");

		// The component id comes from the base Component class; the text is not part of this
		// string.
		if (getId() != null)
			buf.append(" name='" + getId() + "'");
		buf.append(")");

		return buf.toString();
	}

	/**
	 * For internal use only. Required to be implemented
	 * @return true
	 * 
	 */
	public boolean requiresForm() {
		// This always returns true, whatever the attached menu's requiresForm setting is.
		return true;
	}

	/**
	 * Returns the design of the component.
	 * 
	 * @return design The design
	 */
	public com.torberel.htmlb.enum_.TextViewDesign getDesign() {
		// An unset design returns null; other values are converted through their string value into
		// the older enum_ type.
		if (this.design == null)
			return null;

		return com.torberel.htmlb.enum_.TextViewDesign.getEnumByString(getDesignExt().getStringValue());
	}

	/**
	 * Sets the design of the component.
	 * @param design The design
	 */
	public void setDesign(com.torberel.htmlb.enum_.TextViewDesign design) {

		// Like the other enum_ setters, this throws NullPointerException on a null argument
		// instead of clearing the value.
		setDesignExt(design.getEnumExt());
	}

	/**
	 * Returns the design of the component.
	 * 
	 * @return design The design
	 */
	public TextViewDesign getDesignExt() {
		return this.design;
	}

	/**
	 * Sets the design of the component.
	 * @param design The design
	 */
	public void setDesignExt(TextViewDesign design) {
		this.design = design;
	}

	/**
	 * Returns the fontSize
	 * @return fontSize
	 */
	public com.torberel.htmlb.enum_.LinkFontSize getFontSize() {

		if (this.fontSize == null)
			return null;

		return com.torberel.htmlb.enum_.LinkFontSize.getEnumByString(getFontSizeExt().getStringValue());
	}

	/**
	 * Set the font size of the LinkForHoverMenu. Possible values are the
	 * values from com.torberel.htmlb.enum_.LinkFontSize
	 * @param fontSize The size as enum (com.torberel.htmlb.enum_.LinkFontSize)
	 */
	public void setFontSize(com.torberel.htmlb.enum_.LinkFontSize fontSize) {

		setFontSizeExt(fontSize.getEnumExt());
	}

	/**
	 * Returns the linkDesign
	 * @return linkDesign
	 */
	public com.torberel.htmlb.enum_.LinkDesign getLinkDesign() {

		// This is null only after setLinkDesignExt(null), since both constructors set DRILLDOWN.
		if (this.linkDesign == null)
			return null;

		return com.torberel.htmlb.enum_.LinkDesign.getEnumByString(getLinkDesignExt().getStringValue());
	}

	/**
	 * Set the linkDesign of the LinkForHoverMenu. Possible values are the
	 * values from com.torberel.htmlb.enum_.LinkDesign
	 * 
	 * @param linkDesign The design as enum (com.torberel.htmlb.enum_.LinkDesign)
	 */
	public void setLinkDesign(com.torberel.htmlb.enum_.LinkDesign linkDesign) {

		setLinkDesignExt(linkDesign.getEnumExt());
	}

	/**
	 * Returns the fontSize
	 * @return fontSize
	 */
	public LinkFontSize getFontSizeExt() {

		return this.fontSize;
	}

	/**
	 * Set the font size of the Link. Possible values are the
	 * values from com.torberel.htmlb.enums.LinkFontSize
	 * @param fontSize The size as enum (com.torberel.htmlb.enums.LinkFontSize)
	 */
	public void setFontSizeExt(LinkFontSize fontSize) {

		this.fontSize = fontSize;

	}

	/**
	 * Returns the linkDesign
	 * @return linkDesign
	 */
	public LinkDesign getLinkDesignExt() {

		return this.linkDesign;
	}

	/**
	 * Set the linkDesign of the Link. Possible values are the
	 * values from com.torberel.htmlb.enums.LinkDesign
	 * 
	 * @param linkDesign The design as enum (com.torberel.htmlb.enums.LinkDesign)
	 */
	public void setLinkDesignExt(LinkDesign linkDesign) {

		this.linkDesign = linkDesign;

	}

	/**
	 * Returns the tooltip.
	 * 
	 * @return tooltip The tooltip
	 */
	public String getTooltip() {
		return tooltip;
	}

	/**
	 * Sets the tooltip. A tooltip is a piece of text that appears
	 * if the mouse hovers over the component.
	 * 
	 * @param tooltip The tooltip
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * Returns the wrapping. True if text should be wrapped.
	 * @return wrapping
	 */
	public boolean isWrapping() {
		return wrapping;
	}

	/**
	 * Sets the wrapping. True if text should be wrapped.
	 * @param wrapping true if text should be wrapped
	 */
	public void setWrapping(boolean wrapping) {
		this.wrapping = wrapping;
	}

	/**
	 * Get the text direction information
	 * <p>Default: ForcedTextDirection.INHERIT</p>
	 *
	 * @return The Text direction.
	 */
	public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection() {
		// This is null only after setTextDirectionExt(null), since the field starts as INHERIT.
		if (this.textDirection == null) {
			return null;
		}
		return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(getTextDirectionExt().getStringValue());
	}

	/**
	 * Advanced. Sets the text direction information
	 * 
	 * <p>Default: ForcedTextDirection.INHERIT</p>
	 *
	 * @param textDirection The text direction
	 */
	public void setTextDirection(com.torberel.htmlb.enum_.ForcedTextDirection textDirection) {

		setTextDirectionExt(textDirection.getEnumExt());
	}

	/**
	 * Get the text direction information
	 * <p>Default: ForcedTextDirection.INHERIT</p>
	 *
	 * @return The Text direction.
	 */
	public ForcedTextDirection getTextDirectionExt() {
		return this.textDirection;
	}

	/**
	 * Advanced. Sets the text direction information
	 * 
	 * <p>Default: ForcedTextDirection.INHERIT</p>
	 *
	 * @param textDirection The text direction
	 */
	public void setTextDirectionExt(ForcedTextDirection textDirection) {
		this.textDirection = textDirection;
	}
}
