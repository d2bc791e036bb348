package com.torberel.htmlb;

import com.torberel.htmlb.enums.GroupDesign;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * A group frames its components under a title bar. The title bar shows the title text and,
 * optionally, a header component; the components added to the group form its body.
 */
public class Group extends Container {

	/**
	 * UI_ID for JSPs
	 */
	public static final String UI_ID = "Group";

	/**
	 * Non-null by default, so getDesign returns null only after setDesignExt(null).
	 */
	private GroupDesign design = GroupDesign.SAPCOLOR;
	private String title;
	private String tooltip;
	private String width;
	private String height;
	private Component headerComponent;

	public Group() {
	}

	public String getUI() {
		return UI_ID;
	}

	/**
	 * @return the title shown in the title bar, or null
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * @return the width as given, e.g. "300" or "50%"; null if not set
	 */
	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * @return the component shown in the title bar after the title, or null
	 */
	public Component getHeaderComponent() {
		return headerComponent;
	}

	public void setHeaderComponent(Component headerComponent) {
		this.headerComponent = headerComponent;
	}

	/**
	 * Returns the design as the older enumeration, matched by string value; null if no design is
	 * set.
	 */
	public com.torberel.htmlb.enum_.GroupDesign getDesign() {
		if (design == null) {
			return null;
		}
		// Converted through the string value, so both enumerations need matching strings.
		return com.torberel.htmlb.enum_.GroupDesign.getEnumByString(getDesignExt().getStringValue());
	}

	public void setDesign(com.torberel.htmlb.enum_.GroupDesign design) {
		// A null argument throws here; setDesignExt(null) is the way to clear the design.
		setDesignExt(design.getEnumExt());
	}

	/**
	 * @return the design; SAPCOLOR by default
	 */
	public GroupDesign getDesignExt() {
		return design;
	}

	public void setDesignExt(GroupDesign design) {
		this.design = design;
	}

	/**
	 * Prepares the header component as well as the body components.
	 */
	public void preRender(IPageContext pc) {
		// The header sits in its own field, apart from the components added to the group, so it is
		// prepared here before the body.
		if (headerComponent != null) {
			headerComponent.preRender(pc);
		}
		super.preRender(pc);
	}
}
