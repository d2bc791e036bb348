package com.torberel.htmlb.taglib;

import com.torberel.htmlb.InputField;
import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.enums.InputFieldDesign;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * This class provides the htmlb tag used to add an input field.
 *
 * @see com.torberel.htmlb.InputField
 */
public final class InputFieldTag extends AbstractComponentTag {

    IPageContext myContext = null;

    /**
     * All setters write into this one field, so the component carries every attribute set on the
     * tag.
     */
    InputField myInputField = new InputField("tempName");

    /**
     * Sets the component-specific id.
     * This id sets the component name. An id must not appear twice. If an id exists,
     * it is used by form tags to access the
     * contained tag.
     * Furthermore, the id is returned by the event.getComponent()
     * method. You can use this to determine the object that raised the event.
     *
     * @param id
     */
    public void setId(String id) {
        myInputField.setId(id);
    }

    /**
     * Sets the type.
     * The possible types are in the
     * com.torberel.htmlb.enums.DataType class.
     *
     * @param type
     */
    public void setType(String type) {
        // The type string is converted to a DataType enum through convertToEnum.
        myInputField.setTypeExt( (DataType) convertToEnum("inputField", "type", type, "com.torberel.htmlb.enums.DataType", this));
    }

    /**
     * Sets the value of the input field.
     *
     * @param value
     */
    public void setValue(String value) {
        myInputField.setValue(value);
    }

    /**
     * Sets the disabled attribute.
     *
     * @see com.torberel.htmlb.InputField.setDisabled()
     * @param disabled
     */
    public void setDisabled(String disabled) {
        myInputField.setDisabled(convertToBoolean("inputField", "disabled", disabled));
    }

    /**
     * Sets the visible attribute.
     *
     * @see com.torberel.htmlb.InputField.setVisible()
     * @param visible
     */
    public void setVisible(String visible) {
        myInputField.setVisible(convertToBoolean("inputField", "visible", visible));
    }

    /**
     * Sets the password attribute.
     *
     * @see com.torberel.htmlb.InputField.setPassword()
     * @param password
     */
    public void setPassword(String password) {
         myInputField.setPassword(convertToBoolean("inputField", "password", password));
    }

    /**
     * Set if field is required
     */
    public void setRequired(String required) {
        myInputField.setRequired(convertToBoolean("inputField", "required", required));
    }

    /**
     * Set if the browse button is shown when rendering date fields.
     *
     * @param showHelp
     */
    public void setShowHelp(String showHelp) {
        // The conversion reports errors under the name "showDateHelp", not the attribute name
        // "showHelp".
        myInputField.setShowHelp(convertToBoolean("inputField", "showDateHelp", showHelp));
    }

    /**
     * Sets the maximum number of displayed characters at once.
     *
     */
    public void setSize(String size) {
        // Size and maxlength are parsed by convertToInteger, so non-numeric text is handled there.
        myInputField.setSize(convertToInteger("inputField", "size", size));
    }

    /**
     * Sets the maximum number of  characters that the user can input.
     *
     * @param maxlength
     */
    public void setMaxlength(String maxlength) {
        myInputField.setMaxlength(convertToInteger("inputField", "maxlength", maxlength));
    }

    /**
     * setInvalid
     *
     * @param invalid
     */
    public void setInvalid(String invalid) {
        myInputField.setInvalid(convertToBoolean("inputField", "invalid", invalid));
    }

    /**
     * setWidth
     * @param width
     */
    public void setWidth(String width) {
        myInputField.setWidth(width);
    }

    /**
     * @param isLabeled
     *
     */
    public void setIsLabeled(String isLabeled) {
        myInputField.setLabeled(convertToBoolean("inputField", "isLabeled", isLabeled));
    }

    /**
     * @param firstDayOfWeek
     */
    public void setFirstDayOfWeek(String firstDayOfWeek) {
        // The first day of the week is passed on as an integer without range checks here.
        myInputField.setFirstDayOfWeek(convertToInteger("inputField", "firstDayOfWeek", firstDayOfWeek));
    }

    /**
     * @param design
     */
    public void setDesign(String design) {
        myInputField.setDesignExt( (InputFieldDesign) convertToEnum("inputField", "design", design, "com.torberel.htmlb.enums.InputFieldDesign", this));
    }

    /**
     * @param tooltip
     */
    public void setTooltip(String tooltip) {
        myInputField.setTooltip(tooltip);
    }

    /**
     * @param jsObjectNeeded
     */
    public void setJsObjectNeeded(String jsObjectNeeded) {
        myInputField.setJsObjectNeeded(convertToBoolean("inputField", "jsObjectNeeded", jsObjectNeeded));
    }

    /**
     * @param direction
     */
    public void setTextDirection(String direction) {
        myInputField.setTextDirectionExt( (ForcedTextDirection) convertToEnum("inputField", "textDirection", direction, "com.torberel.htmlb.enums.ForcedTextDirection", this));
    }

    /**
     * Called by the container when the rendering of the inputField tags body
     * is started.
     */
    public int doStartTag() throws JspException {
        // The context is fetched at start and kept for doEndTag; doEndTag without a prior
        // doStartTag throws NullPointerException.
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        if ( (myInputField.getId() != null) && (myInputField.getId().length() > 0)) {
            pageContext.setAttribute(myInputField.getId(), myInputField);
        }
        // The body is written straight to the output, and super.doStartTag is not called.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Called by the container when the rendering of the inputField tag
     * is finished.
     */
    public int doEndTag() throws JspException {
        // Rendering happens at the end tag, so any body output appears before the field.
        myContext.render(myInputField);
        return super.doEndTag();
    }

}
