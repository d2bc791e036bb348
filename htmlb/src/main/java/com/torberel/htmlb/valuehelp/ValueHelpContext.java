/*
 * Holds the settings for one value-help popup: the target application, an optional popup size, an
 * optional submit button id, a resize flag, the input field it serves and a data transfer
 * component. The constructors set only the application and, where given, size and button id.
 * Everything else is filled in through setters afterwards.
 */
package com.torberel.htmlb.valuehelp;

import com.torberel.htmlb.InputField;

public class ValueHelpContext {

    /**
     * Stays null until setInputField is called, because no constructor sets it.
     */
    private InputField inputField;
    private String targetApplication;
    /**
     * Width and height stay 0 when the one- or two-argument constructor is used.
     */
    private int width;
    private int height;
    /**
     * No constructor sets this, so it is false unless setResizable(true) is called.
     */
    private boolean resizable;
    private String submitButtonId;
    /**
     * Can be set only through setDataTransferComponent and is null until then.
     */
    private DataTransferComponent dtc;

    public ValueHelpContext(String targetApplication) {
        this.targetApplication = targetApplication;
    }

    /**
     * Leaves width and height at 0 and adds the id of the button to submit.
     */
    public ValueHelpContext(String targetApplication, String submitButtonId) {
        this.targetApplication = targetApplication;
        this.submitButtonId = submitButtonId;
    }

    public ValueHelpContext(String targetApplication, int width, int height) {
        this.targetApplication = targetApplication;
        this.width = width;
        this.height = height;
    }

    /**
     * Sets every constructor-settable field; the input field, resize flag and data transfer
     * component still need their setters.
     */
    public ValueHelpContext(String targetApplication, int width, int height, String submitButtonId) {
        this.targetApplication = targetApplication;
        this.width = width;
        this.height = height;
        this.submitButtonId = submitButtonId;
    }

    /**
     * @return Returns the inputField.
     */
    public InputField getInputField() {
        return inputField;
    }

    /**
     * @param inputField The inputField to set.
     */
    public void setInputField(InputField inputField) {
        this.inputField = inputField;
    }

    /**
     * @return Returns the targetApplication.
     */
    public String getTargetApplication() {
        return targetApplication;
    }

    /**
     * @param targetApplication The targetApplication to set.
     */
    public void setTargetApplication(String targetApplication) {
        this.targetApplication = targetApplication;
    }

    /**
     * @return Returns the width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * @param width The width to set.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * @return Returns the height.
     */
    public int getHeight() {
        return height;
    }

    /**
     * @param height The height to set.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public DataTransferComponent getDataTransferComponent() {
        return dtc;
    }

    public void setDataTransferComponent(DataTransferComponent dtc) {
        this.dtc = dtc;
    }

    /**
     * @return Returns the submitButtonId.
     */
    public String getSubmitButtonId() {
        return submitButtonId;
    }

    /**
     * @param submitButtonId The submitButtonId to set.
     */
    public void setSubmitButtonId(String submitButtonId) {
        this.submitButtonId = submitButtonId;
    }

    public boolean isResizable() {
        return resizable;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

}
