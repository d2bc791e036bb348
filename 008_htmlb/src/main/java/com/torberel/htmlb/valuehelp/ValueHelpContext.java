/*
 * Holds the settings for opening a value help: the target application, an optional width and
 * height, an optional submit button id, the input field being helped, and the
 * DataTransferComponent tied to it. Each constructor sets the target application plus the chosen
 * optional values, and the rest keep Java defaults (0 or null). The DataTransferComponent
 * constructor registers itself here, so the two objects refer to each other.
 */
package com.torberel.htmlb.valuehelp;

import com.torberel.htmlb.InputField;

/**
 * This class keeps information about value help application
 */
public class ValueHelpContext {

  /**
   * Setting value help input field
   */
  private InputField inputField;

  /**
   * Target application
   */
  private String targetApplication;

  /**
   * Target application's width
   */
  private int width;

  /**
   * Target application's height
   */
  private int height;

  /**
   * id of submit button
   */
  private String submitButtonId;

  /**
   * Current value help`s DataTransferComponent
   */
  private DataTransferComponent dataTransferComponent;

  /**
   * With this constructor, width and height stay 0 and the submit button id stays null.
   */
  public ValueHelpContext(String targetApplication) {
    this.targetApplication = targetApplication;
  }

  public ValueHelpContext(String targetApplication, String submitButtonId) {
    this.targetApplication = targetApplication;
    this.submitButtonId = submitButtonId;
  }

  /**
   * The submit button id stays null here.
   */
  public ValueHelpContext(String targetApplication, int width, int height) {
    this.targetApplication = targetApplication;
    this.width = width;
    this.height = height;
  }

  public ValueHelpContext(String targetApplication, int width, int height, String submitButtonId) {
    this.targetApplication = targetApplication;
    this.width = width;
    this.height = height;
    this.submitButtonId = submitButtonId;
  }

  public InputField getInputField() {
    return inputField;
  }

  public void setInputField(InputField inputField) {
    this.inputField = inputField;
  }

  public String getTargetApplication() {
    return targetApplication;
  }

  public void setTargetApplication(String targetApplication) {
    this.targetApplication = targetApplication;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public DataTransferComponent getDataTransferComponent() {
    return dataTransferComponent;
  }

  /**
   * The DataTransferComponent constructor calls this with itself; a later call does not change
   * that component's reference back to this context.
   */
  public void setDataTransferComponent(DataTransferComponent dataTransferComponent) {
    this.dataTransferComponent = dataTransferComponent;
  }

  public String getSubmitButtonId() {
    return submitButtonId;
  }

  public void setSubmitButtonId(String submitButtonId) {
    this.submitButtonId = submitButtonId;
  }

}
