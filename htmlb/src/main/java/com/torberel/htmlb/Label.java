package com.torberel.htmlb;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.enums.TextViewDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.StringUtils;

/**
 * A label: a text that names another component, for example an input field. Clicking the label
 * focuses the labeled component.
 * <br/><br/>
 * The labeled component is given either as object ({@link #setLabelFor}), which also marks it as
 * labeled, or by its component id ({@link #setLabeledComponentId}), which the page context
 * resolves when the label is rendered.
 */
public class Label extends Component implements IJavascriptComponent {

  public static final String UI_ID = "Label";

  private String text;
  private String tooltip;
  private String width;
  private TextViewDesign design = TextViewDesign.LABEL;
  private boolean encode = true;
  private boolean wrapping;
  private boolean required;
  private boolean enabled = true;
  private boolean hasDesignBar = true;

  /** The labeled component, if it was given as object. */
  private LabeledComponent labelFor;
  /** The id of the labeled component, if it was given by id. */
  private String labeledComponentId;
  /** The class name of the labeled component; empty while it is unknown. */
  private String labledComponentClassName = "";

  /** direction of text; default is ForcedTextDirection.INHERIT */
  private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;

  /**
   * Creates a label with the given text.
   *
   * @param text the text of the label
   */
  public Label(String text) {
    this.text = text;
  }

  /**
   * Creates a label with the given text for the given component.
   *
   * @param text the text of the label
   * @param labelFor the component named by the label
   */
  public Label(String text, LabeledComponent labelFor) {
    this.text = text;
    setLabelFor(labelFor);
  }

  public String getUI() {
    return UI_ID;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * Get the width
   * @return The width including its unit.
   */
  public String getWidth() {
    return width;
  }

  /**
   * Set the width. If no unit (%, px, em) is added, px is automatically added.
   */
  public void setWidth(String width) {
    this.width = StringUtils.addUnit(width, "px");
  }

  /**
   * <p>Returns the design of the label text.</p>
   * <p><b>Note:</b> Please use getDesignExt() instead.</p>
   */
  public com.torberel.htmlb.enum_.TextViewDesign getDesign() {
    if (this.design == null) { return null; }
    else { return com.torberel.htmlb.enum_.TextViewDesign.getEnumByString(getDesignExt().getStringValue()); }
  }

  /**
   * <p>Sets the design of the label text. The default is <code>LABEL</code>.</p>
   * <p><b>Note:</b> Please use setDesignExt() instead.</p>
   */
  public void setDesign(com.torberel.htmlb.enum_.TextViewDesign design) {
    setDesignExt(design.getEnumExt());
  }

  public TextViewDesign getDesignExt() {
    return design;
  }

  public void setDesignExt(TextViewDesign design) {
    this.design = design;
  }

  /**
   * Returns whether the text is HTML encoded when rendered.
   */
  public boolean isEncode() {
    return encode;
  }

  /**
   * Set to false to render the text as HTML.
   */
  public void setEncode(boolean encode) {
    this.encode = encode;
  }

  public boolean isWrapping() {
    return wrapping;
  }

  public void setWrapping(boolean wrapping) {
    this.wrapping = wrapping;
  }

  /**
   * Returns whether the label marks a required entry: set on the label itself, or the labeled
   * input field is required.
   */
  public boolean isRequired() {
    if (required) {
      return true;
    }
    return labelFor instanceof InputField && ((InputField) labelFor).isRequired();
  }

  public void setRequired(boolean required) {
    this.required = required;
  }

  /**
   * Returns whether the labeled component holds a valid value. A label without a labeled input
   * field or text edit is valid.
   */
  public boolean isValid() {
    if (labelFor instanceof InputField) {
      return ((InputField) labelFor).isValid();
    }
    if (labelFor instanceof TextEdit) {
      return ((TextEdit) labelFor).isValid();
    }
    return true;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Returns whether the label is rendered with a design bar (the standard label design).
   */
  public boolean hasDesignBar() {
    return hasDesignBar;
  }

  public void setHasDesignBar(boolean hasDesignBar) {
    this.hasDesignBar = hasDesignBar;
  }

  /**
   * Returns the component named by this label, or null if it was given by id only.
   */
  public LabeledComponent getLabelFor() {
    return labelFor;
  }

  /**
   * Sets the component named by this label. The component is marked as labeled; an input field
   * also keeps the label, so that enabling or disabling the field does the same to the label.
   *
   * @param labelFor the labeled component
   */
  public void setLabelFor(LabeledComponent labelFor) {
    this.labelFor = labelFor;
    if (labelFor != null) {
      labelFor.setLabeled(true);
      labledComponentClassName = labelFor.getClass().getName();
      if (labelFor instanceof InputField) {
        ((InputField) labelFor).setLabel(this);
      }
    }
  }

  /**
   * Returns the id of the labeled component.
   */
  public String getLabeledComponentId() {
    return labeledComponentId;
  }

  /**
   * Names the labeled component by its id; the id is resolved when the label is rendered.
   */
  public void setLabeledComponentId(String labeledComponentId) {
    this.labeledComponentId = labeledComponentId;
  }

  /**
   * Returns the fully qualified class name of the labeled component, or an empty string if it is
   * not known.
   */
  public String getLabledComponentClassName() {
    return labledComponentClassName;
  }

  public void setLabledComponentClassName(String labledComponentClassName) {
    this.labledComponentClassName = labledComponentClassName;
  }

  /**
   * Returns the direction of the text; the default is INHERIT, the direction of the parent.
   */
  public ForcedTextDirection getTextDirectionExt() {
    return textDirection;
  }

  public void setTextDirectionExt(ForcedTextDirection textDirection) {
    this.textDirection = textDirection;
  }

  /**
   * Writes the label's client object; the label renderers ask for it when the label is enabled
   * or disabled on the client.
   */
  public void renderJavascriptInterface(IPageContext pc, String parameterUID) {
    pc.renderJavascriptInterface(this, parameterUID);
  }
}
