package com.torberel.htmlb;

import com.torberel.htmlb.enums.CellVAlign;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.RadioButtonClickEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataString;

import java.util.Iterator;

/**
 * Defines a radio button group
 */
public class RadioButtonGroup extends StatefulButtonGroupBase implements IUserDataComponent {

	public static final String UI_ID = "RadioButtonGroup";

	private int selectionIndex = -1;

	String selectionKey = "";

	String onClick;

	String onClientClick;

	CellVAlign verticalAlignRbColumn = CellVAlign.MIDDLE;

	CellVAlign verticalAlignTextColumn = CellVAlign.MIDDLE;
	
	private String accessibilityDescription = "";

	private RadioButtonGroup() {
		super();
	}

	public RadioButtonGroup(String name) {
		super(name);
	}

	/**
	 * Adds a radio button to the group
	 * @param key The unique key which identifies the radio button
	 * @return The new radio button
	 */
	public RadioButton addItem(String key) {
		// Uses the current element count as the label text, so the first button added gets the
		// text "0", the second "1", and so on.
		RadioButton r = addItem(key, "" + elements.size());
		// addItem(key, text) already attached this click event, so here it is replaced by an
		// equivalent one.
		if (onClick != null && onClick.length() > 0) {
			RadioButtonClickEvent radioButtonClickEvent = new RadioButtonClickEvent();
			radioButtonClickEvent.setAction(onClick);
			r.setServerEventExt(EventTrigger.ON_CLICK, radioButtonClickEvent);
		}
		return r;
	}

	/**
	 * @return The radio button associated with the given key.
	 */
	public RadioButton getRadioButtonForKey(String key) {
		return (RadioButton) super.getComponentForKey(key);
	}

	/**
	 * Sets the selection to the given key.
	 * If a valid key is given, the respective radiobutton will be selected.
	 * If a wrong key is given, all radiobuttons will be deselected
	 * @param key
	 */
	public void setSelection(String key) {
		selectionKey = key;
		evaluateSelection();
	}

	/**
	 * @return true, if the given selectionKey was found in the elements.
	 */
	private boolean evaluateSelection() {
		// Counts positions over every element, so selectionIndex is the position among all buttons
		// in iteration order.
		int i = 0;
		// With a null key nothing is deselected and selectionIndex stays unchanged.
		if (selectionKey == null)
			return false;

		boolean wasSet = false;

		Iterator it = iterator();
		while (it.hasNext()) {
			RadioButton rb = (RadioButton) it.next();
			// Every button is cleared before the key test, so at most the buttons whose key
			// matches stay selected; with duplicate keys all matching buttons end up selected and
			// selectionIndex holds the last one.
			rb.setSelectedInternal(false);

			if (selectionKey.equals(rb.getKey())) {
				// selectionIndex is only ever assigned on a match, so after an unknown key it
				// keeps the position of the previous selection although no button is selected.
				selectionIndex = i;
				rb.setSelectedInternal(true);
				wasSet = true;
			}
			i++;
		}
		return wasSet;
	}

	/**
	 * @return The key of the current selection
	 */
	public String getSelection() {
		// Returns the key of the first selected button in iteration order, or null when none is
		// selected.
		Iterator iter = iterator();

		while (iter.hasNext()) {
			RadioButton item = (RadioButton) iter.next();

			if (item.isSelected()) {
				return item.getKey();
			}
		}
		return null;
	}

	/**
	 * Adds a key - text combination to the group
	 */
	public RadioButton addItem(String key, String text) {
		Label label = new Label(text);
		label.setHasDesignBar(false);

		// addComponent wraps the label in a new RadioButton, sets its key and id and re-runs the
		// selection check, so a key equal to the pending selectionKey comes back already selected.
		RadioButton rb = (RadioButton) addComponent(label, key);

		if (onClick != null && onClick.length() > 0) {
			RadioButtonClickEvent radioButtonClickEvent = new RadioButtonClickEvent();
			radioButtonClickEvent.setAction(onClick);
			rb.setServerEventExt(EventTrigger.ON_CLICK, radioButtonClickEvent);
		}
		// The text is set a second time, after the button has been created and registered.
		label.setText(text);

		// Links the label to the button only after addComponent has set the final button id.
		label.setLabeledComponentId(rb.getId());
		label.setLabledComponentClassName(rb.getClass().getName());
		rb.setLabeled(true);

		return rb;
	}

	/**
	 * Adds a radio button with a user-defined label
	 */
	public Component addComponent(Component component, String key) {
		RadioButton rb = (RadioButton) addComponent(component);
		rb.setKey(key);
		// The id is the group id, then "cjlm", then the child count after adding; for a group "g"
		// the first button gets "gcjlm1" when getChildCount counts elements.
		rb.setId(getId() + "cjlm" + getChildCount());
		// just to check if the ui element is selected
		evaluateSelection();
		if (onClick != null && onClick.length() > 0) {
			RadioButtonClickEvent radioButtonClickEvent = new RadioButtonClickEvent();
			radioButtonClickEvent.setAction(onClick);
			rb.setServerEventExt(EventTrigger.ON_CLICK, radioButtonClickEvent);
		}
		return rb;
	}

	public Component addComponent(Component component) {
		// A RadioButton passed in directly is stored as is and gets the plain group id; unlike the
		// wrapping branch, no click event is attached to it here.
		if (component instanceof RadioButton) {
			elements.add(component);
			((RadioButton) component).setId(getId());
			return component;
		} else {
			// Any other component is wrapped in a new RadioButton, which takes this group as its
			// owner.
			RadioButton rb = new RadioButton(this);
			rb.setElement(component);
			rb.setId(getId());
			elements.add(rb);

			if (onClick != null && onClick.length() > 0) {
				RadioButtonClickEvent radioButtonClickEvent = new RadioButtonClickEvent();
				radioButtonClickEvent.setAction(onClick);
				rb.setServerEventExt(EventTrigger.ON_CLICK, radioButtonClickEvent);
			}
			return rb;
		}
	}

	public String getOnClick() {
		return onClick;
	}

	/**
	 * Sets a handler for the click event. If set, this sets the onClick event
	 * of all radiobuttons within this group.
	 * @param onClick
	 */
	public void setOnClick(String onClick) {
		this.onClick = onClick;

		// Replaces the click event on every existing button, even when onClick is null or empty;
		// buttons added later pick it up in addItem or addComponent only when it is non-empty.
		Iterator it = iterator();
		while (it.hasNext()) {
			RadioButton rb = (RadioButton) it.next();
			RadioButtonClickEvent radioButtonClickEvent = new RadioButtonClickEvent();
			radioButtonClickEvent.setAction(onClick);
			rb.setServerEventExt(EventTrigger.ON_CLICK, radioButtonClickEvent);
		}

	}

	/**
	 * Return the name of the UI element
	 *
	 * @return 			UI_ID
	 */
	public String getUI() {
		return UI_ID;
	}

	protected void initFromPageContext(IPageContext pc, String baseId) {
		String key = null;

		// The request parameter under baseId carries the key of the selected button.
		key = pc.getParameter(baseId);

		if (key != null) {
			// Adds a button for the posted key and then selects it, so the group holds that key
			// even when it had no buttons before.
			addItem(key);
			setSelection(key);
		}
	}

	public AbstractDataType getValueAsDataType() {
		// Wraps null when no button is selected.
		return new DataString(this.getSelection());
	}

	/**
	 * Sets the vertical alignment of the radio button column and the text column
	 * @param radioButtonColumn 
	 * @param textColumn
	 */
	public void setVerticalAlign(com.torberel.htmlb.enum_.CellVAlign radioButtonColumn,
			com.torberel.htmlb.enum_.CellVAlign textColumn) {
		this.setVerticalAlignRbColumn(radioButtonColumn);
		this.setVerticalAlignTextColumn(textColumn);
	}

	/**  
	 * The vertical alignment property defines the alignment of the label
	 * @return
	 */
	public com.torberel.htmlb.enum_.CellVAlign getVerticalAlignTextColumn() {
		if (verticalAlignTextColumn == null) {
			return null;
		} else {
			// Converts the stored value to the older enum through its string value.
			return com.torberel.htmlb.enum_.CellVAlign.getEnumByString(getVerticalAlignTextColumnExt().getStringValue());
		}
	}

	/**
	 * @param verticalAlignTextColumn
	 */
	private void setVerticalAlignTextColumn(com.torberel.htmlb.enum_.CellVAlign verticalAlignTextColumn) {
		// A null argument throws NullPointerException here, before the field changes.
		this.verticalAlignTextColumn = verticalAlignTextColumn.getEnumExt();
	}

	/**
	 * @return  The vertical alignment property defines the alignment of the radio button
	 */
	public com.torberel.htmlb.enum_.CellVAlign getVerticalAlignRbColumn() {
		if (verticalAlignRbColumn == null) {
			return null;
		} else {
			return com.torberel.htmlb.enum_.CellVAlign.getEnumByString(getVerticalAlignRbColumnExt().getStringValue());
		}
	}

	/**
	 * @param verticalAlignRbColumn
	 */
	private void setVerticalAlignRbColumn(com.torberel.htmlb.enum_.CellVAlign verticalAlignRbColumn) {
		this.verticalAlignRbColumn = verticalAlignRbColumn.getEnumExt();
	}
	
	/**
	 *	This method returns the accessibility description of the component
	 * @return 		String
	 */
	public String getAccessibilityDescription() {
		return accessibilityDescription;
	}

	/**
	 *	This method sets the accessibility description of the component 
	 */
	public void setAccessibilityDescription(String accessibilityDescription) {
		// Stores an empty string in place of null, so the getter never returns null.
		if (accessibilityDescription == null) {
			this.accessibilityDescription = "";
		}
		else {
			this.accessibilityDescription = accessibilityDescription;
		}
	}

	// Extentions
	/**
	 * Defines the vertical alignment of the radio button and the text
	 * @param radioButtonColumn
	 * @param textColumn
	 */	
	public void setVerticalAlignExt(CellVAlign radioButtonColumn, CellVAlign textColumn) {
		this.setVerticalAlignRbColumnExt(radioButtonColumn);
		this.setVerticalAlignTextColumnExt(textColumn);
	}

	public CellVAlign getVerticalAlignTextColumnExt() {
		return verticalAlignTextColumn;
	}

	private void setVerticalAlignTextColumnExt(CellVAlign verticalAlignTextColumn) {
		this.verticalAlignTextColumn = verticalAlignTextColumn;
	}

	public CellVAlign getVerticalAlignRbColumnExt() {
		return verticalAlignRbColumn;
	}

	private void setVerticalAlignRbColumnExt(CellVAlign verticalAlignRbColumn) {
		this.verticalAlignRbColumn = verticalAlignRbColumn;
	}
}
