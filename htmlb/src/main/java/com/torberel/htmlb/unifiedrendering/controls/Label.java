package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.TextViewDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enums.LabelSize;
import com.torberel.htmlb.unifiedrendering.enums.LabelTextDesign;
import com.torberel.htmlb.unifiedrendering.urcontrols.URLabel;

/**
 * Control for rendering labels for form elements. 
 *
 */
public class Label extends URLabel implements IUIElement {
	private com.torberel.htmlb.Label htmlbLabel;
	private IPageContext pc;

	/**
	 * Creates a new <code>Label</code> object.
	 *
	 * @param ctrl a <code>Component</code> value
	 * @param pageContext an <code>IPageContext</code> value
	 */
	public Label(Component ctrl, IPageContext pageContext) {
		super();

		// A component of another type leaves the wrapped label and page context null, and later
		// getters then throw NullPointerException.
		if (ctrl instanceof com.torberel.htmlb.Label) {
			this.htmlbLabel = (com.torberel.htmlb.Label) ctrl;
			this.pc = pageContext;
		}
	}

	/**
	 * Returns the Id of the component. If the component has no name,
	 * this property is used to identify the component object with Javascript event handling.
	 * 
	 * @return the id as string
	 */
	public String getId() {
		// An empty id means no client-side object is created for the label.
		if (this.htmlbLabel.isJsObjectNeeded()) {
			return this.pc.getParamIdForComponent(this.htmlbLabel);
		} else {
			return "";
		}
	}

	/**
	 * Returns the text which should be shown as tooltip
	 * 
	 * @return the tooltip text
	 */
	public String getTooltip() {
		if (htmlbLabel.getTooltip() != null) {
			return RenderUtil.encodeForHtml(htmlbLabel.getTooltip());
		} else {
			return "";
		}
	}

	/**
	 * Returns the id of the component this label is for.
	 * 
	 * @return the id of the labeled component
	 */
	public String getLabelFor() {
		// A directly set target component wins; otherwise the id is looked up through the page
		// context from the stored labeled component id.
		Component c = ((Component) this.htmlbLabel.getLabelFor());
		if (c != null) {
			return this.pc.getParamIdForComponent(c);
		} else {
			String componentId = this.htmlbLabel.getLabeledComponentId();
			return this.pc.getComponentIdForLabel(componentId);
		}
	}

	/**
	 * Returns whether the label text wraps.
	 *
	 * @return whether the label text wraps
	 */
	public boolean getWrapping() {
		return this.htmlbLabel.isWrapping();
	}

	/**
	 * Returns the text of this label
	 * 
	 * @return the text         
	 **/
	public String getText() {
		// A null text renders as empty; otherwise text is encoded only when the label's encode
		// flag is set, so unencoded text reaches the page as given.
		if (htmlbLabel.getText() != null) {

			if (htmlbLabel.isEncode()) {
				return RenderUtil.encodeForHtml(htmlbLabel.getText());
			} else {
				return this.htmlbLabel.getText();
			}
		} else {
			return "";
		}
	}

	/**
	 * Returns whether the label is in a defined valid or invalid state.
	 */
	public boolean getInvalid() {
		return (!this.htmlbLabel.isValid());
	}

	/**
	 * Returns whether the label is required or not
	 * 
	 * @return is the label is required or not
	 */
	public boolean getRequired() {
		return this.htmlbLabel.isRequired();
	}

	/**
	 * Returns whether the label is enabled or disabled
	 */
	public boolean getEnabled() {
		return this.htmlbLabel.isEnabled();
	}

	/**
	 * Returns the label design, STANDARD if the label has a design bar and LIGHT otherwise
	 * 
	 * @return the label design
	 **/
	public LabelDesign getDesignBar() {
		if (this.htmlbLabel.hasDesignBar()) {
			return LabelDesign.STANDARD;
		} else {
			return LabelDesign.LIGHT;
		}
	}

	/**
	 * Returns whether to encode text or not
	 * 
	 * @return encode text or not
	 **/
	public boolean getEncode() {
		return this.htmlbLabel.isEncode();
	}

	/**
	 * Returns the size of the label as enumeration value
	 */
	public LabelSize getSize() {
		// Only the LABELSMALL design maps to the small size; all other designs use the default
		// size.
		if (this.htmlbLabel.getDesignExt() == TextViewDesign.LABELSMALL) {
			return LabelSize.SMALL;
		} else {
			return LabelSize.DEFAULT;
		}
	}

	/**
	 * deprecated Returns whether the label has an icon or not
	 */
	public boolean getHasIcon() {
		return false;
	}

	/**
	 * Returns the URL for the icon image source (deprecated)
	 */
	public String getIconSrc() {
		return "";
	}
	/**
	 * deprecated Returns the width for the label
	 */
	public String getWidth() {
		return "";

	}

	/**
	 * Returns the basis htmlb control object (to support OO features)
	 * 
	 * @return the basis htmlb control object
	 */
	public Component getHtmlBControl() {
		return this.htmlbLabel;
	}

	/**
	 * Returns the JavaScript event handler name as string
	 * 
	 * @param the event
	 * @return the JavaScript event handler name
	 */
	public String getJSEventFunction(ClientEvent event, IPageContext pc) {

		if (event == ClientEvent.LABELFOCUS) {
			// The focus handler receives both the label's id and the labeled element's id.
			return "sapUrMapi_Label_focus('" + getId() + "','"
					+ this.getLabelFor() + "',event);";
		} else if (event == ClientEvent.LABELCLICK) {
			return "sapUrMapi_Label_clickLabeledElement('" + getLabelFor()
					+ "');";
		} else if (ClientEvent.LABELMOUSEMOVE.equals(event)) {
			return "ur_L_mm('" + getId() + "',event);";
		} else if (ClientEvent.LABELMOUSELEAVE.equals(event)) {
			return "ur_L_ml('" + getId() + "',event);";
		} else {
			pc.getLogLocation().debugT("Label getJsEventFunction: ",
					"Event " + event.toString() + " not handled");
			return "";
		}
	}

	/**
	 * Returns the simple class name of the labeled control
	 * 
	 * @return name of the object with which the label is associated
	 */
	public String getLabeledControlName() {
		// Reduces a fully qualified class name to its simple name, e.g. "a.b.DropdownListBox"
		// gives "DropDownListBox" after the capitalisation change below; a name with no dot is
		// kept whole.
		String className = this.htmlbLabel.getLabledComponentClassName();
		className = className.substring(className.lastIndexOf('.') + 1);
		// The renderer expects the "DropDown" spelling, so the htmlb spelling is rewritten.
		if (className.equals("DropdownListBox"))
			className = "DropDownListBox";
		return className;
	}


	/** OBSOLETE Returns the label string to be displayed for the label
	 */
	public String toString() {
		// Returns the possibly encoded text, so toString output can contain HTML entities.
		return getText();
	}

	/** OBSOLETE  Returns the title/tooltip to be displayed for the required-indicator for the label
	 */
	public String getRequiredIndicatorTooltip() {
		return "";
	}

	/*  OBSOLETE Returns whether the label is read-only or not
	 * 
	 * returns whether the label is read-only or not 
	 */
	public boolean getReadonly() {
		return false;
	}

	/**  Returns the forced text diretion for the label
	 */
	public ForcedTextDirection getTextDirection() {
		return UrUtil.matchAlignmentExt(this.htmlbLabel.getTextDirectionExt());
	}

	public LabelTextDesign getDesign() {
		// LABEL and STANDARD map to standard, EMPHASIZED to emphasized; every other design also
		// falls back to standard.
		if (htmlbLabel.getDesignExt() == TextViewDesign.LABEL
				|| htmlbLabel.getDesignExt() == TextViewDesign.STANDARD) {
			return LabelTextDesign.STANDARD;
		} else if (htmlbLabel.getDesignExt() == TextViewDesign.EMPHASIZED) {
			return LabelTextDesign.EMPHASIZED;
		} else {
			return LabelTextDesign.STANDARD;
		}
	}

	/**  OBSOLETE Always returns false
	 */
	public boolean getShowHelp() {
		return false;
	}

	/**  OBSOLETE Always returns null
	 */
	public InputState getInputState() {
		return null;
	}

}
