package com.torberel.htmlb;

import com.torberel.htmlb.util.StringUtils;

/**
 * 
 * The CheckboxGroup component is a collection of checkboxes. See the Checkbox documentation for more
 * information on this component.
 * 
 * @see com.torberel.htmlb.Checkbox
 * 
 */

public class CheckboxGroup extends StatefulButtonGroupBase {

	public static final String UI_ID = "CheckboxGroup";

	String width;

	String accessibilityDescription = "";

	// not allowed

	private CheckboxGroup() {
	}

	/**
	 * 
	 * @param id
	 *            The id of the CheckboxGroup
	 * 
	 */

	public CheckboxGroup(String id) {
		super(id);
	}

	/**
	 * 
	 * @param key
	 *            The key that will be associated to this checkbox in the page context
	 * @return Checkbox The newly created checkbox, labeled with its position in the group
	 * 
	 */

	public Checkbox addItem(String key) {
		// Default text is the item's zero-based position before adding, e.g. the third item gets
		// "2".
		return addItem(key, "" + elements.size());
	}

	/**
	 * 
	 * @param key
	 *            The key that will be associated to this checkbox in the page context
	 * @param text
	 *            The text to display next to the checkbox
	 * @return Checkbox The newly created checkbox
	 * 
	 */

	public Checkbox addItem(String key, String text) {
		// The key is also the id, so duplicate keys give duplicate ids.
		Checkbox cb = new Checkbox(key);
		cb.setText(text);
		elements.add(cb);
		return cb;
	}

	/**
	 * 
	 * Associate a component with a checkbox that will display it's text label when rendered
	 * 
	 * @param component
	 *            The component to be associated to this checkbox
	 * @param key
	 *            The key to associate with the checkbox
	 * 
	 */
	public Component addComponent(Component component, String key) {
		// The overload always returns a Checkbox, so the cast cannot fail; for an existing
		// Checkbox this replaces its key and id.
		Checkbox cb = (Checkbox) addComponent(component);
		cb.setKey(key);
		return cb;
	}

	/*
	 * Associate a component with a checkbox that will display it's text label when rendered.
	 * A Checkbox is added as it is.
	 * 
	 * @param component The component to be associated to this checkbox
	 */
	public Component addComponent(Component component) {

		// A Checkbox is stored itself; any other component is wrapped in a new keyless Checkbox as
		// its label element.
		if (component instanceof Checkbox) {
			elements.add(component);
			return component;
		} else {
			Checkbox cb = new Checkbox();
			cb.setElement(component);
			elements.add(cb);
			return cb;
		}
	}

	/**
	 * 
	 * Returns the ui name for this UI component
	 * 
	 */
	public String getUI() {
		return UI_ID;
	}

	/**
	 * 
	 * @return width The width of the control
	 * 
	 * 
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * 
	 * Set the width of the control; px is added if no unit is given
	 * 
	 * @param width
	 * 
	 */
	public void setWidth(String width) {
		// A bare number gets "px" appended, e.g. "200" becomes "200px".
		this.width = StringUtils.addUnit(width, "px");
	}

	/**
	 * This property is used to provide accessible descriptions for the CheckboxGroup. This is
	 * useful as the CheckboxGroup spans over multiple cells. <br>
	 * 
	 */

	public String getAccessibilityDescription() {
		return accessibilityDescription;
	}

	/**
	 * This is the setter method for "accessibilityDescription" property; null is stored as an
	 * empty string.
	 * <P>
	 * <B> PLEASE REFER TO THE getAccessibilityDescription() METHOD FOR MORE INFORMATION </B>
	 * 
	 */
	public void setAccessibilityDescription(String s) {
		// Null is normalised to "" so the getter never returns null.
		if (s == null) {
			accessibilityDescription = "";
		} else {
			accessibilityDescription = s;
		}
	}
}
