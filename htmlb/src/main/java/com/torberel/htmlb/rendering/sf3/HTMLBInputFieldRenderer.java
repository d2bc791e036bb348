/*
 * Renders an input field by one of two paths. If the context uses a session and the field is
 * invisible and marked to park in session, the field's value is turned into a string and stored in
 * the page context's parameter list under the field's parameter id. Nothing is written on that
 * path. Otherwise the renderer writes blur and change validation and registers the script
 * interface, switching disabled fields to enabled when needed. It then renders the value-help data
 * transfer component and registers month and weekday texts when a help button is shown. Finally it
 * hands off to the inherited renderer.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.unifiedrendering.controlinterface.IInputField;
import com.torberel.htmlb.unifiedrendering.controls.InputField;
import com.torberel.htmlb.unifiedrendering.sf3.InputFieldRenderer;
import com.torberel.htmlb.valuehelp.DataTransferComponent;
import com.torberel.htmlb.valuehelp.ValueHelpContext;

import java.util.HashSet;

public class HTMLBInputFieldRenderer extends InputFieldRenderer {

  public void render(Component component, IPageContext manager) {
    IInputField pControl = new InputField(component, manager);

    com.torberel.htmlb.InputField inputField = (com.torberel.htmlb.InputField) component;

    // check for session pass in case of hidden field
    if ((manager.isUsingSession()) && !inputField.isVisible() && inputField.getParkInSession()) {
      // The parameter id is the key under which the value is stored in the parameter list.
      String uniqueName = manager.getParamIdForComponent(inputField);
      Object value = inputField.getValue();
      String valueString = null;
      // Conversion rules: null becomes an empty string, and a non-data-type value uses toString().
      // A valid data type uses toString(manager), and so does an invalid DataString. Any other
      // invalid data type uses getValueAsString().
      if (value != null) {
        if (value instanceof AbstractDataType) {
          AbstractDataType dataValue = (AbstractDataType) value;
          if (dataValue != null) {
            if (dataValue.isValid()){
            valueString = dataValue.toString(manager);
            }
            else { 
            	if (dataValue instanceof DataString) {
            		// an invalid data string is still rendered via toString
            		valueString = dataValue.toString(manager);
            	}
            	else {
            		//if data object is invalid the pojo object as string
            		valueString = dataValue.getValueAsString();
            	}
            }
          }
        } else valueString = value.toString();
      } else valueString = "";
    manager.getParamList().put(uniqueName, valueString);
    // Returning here skips validation, script registration and super.render, so a parked field
    // produces no HTML.
    return;
    }

    HashSet validationTriggers = new HashSet(); //EventTrigger ids
    validationTriggers.add(EventTrigger.ON_BLUR);
    validationTriggers.add(EventTrigger.ON_CHANGE);
    ComponentValidationRenderer.renderEventValidationFunction(validationTriggers, (com.torberel.htmlb.InputField) component, manager);

    if (inputField.isJsObjectNeeded()) {
      // A disabled field that needs a script object is switched to enabled and recorded in the
      // form's forced-enabled list under its parameter id.
      if (!inputField.isEnabled()) {
        inputField.setEnabled(true);
        manager.getCurrentForm().addForcedEnabledElement(manager.getParamIdForComponent(inputField), inputField);
      }
      manager.getCurrentForm().addForceJavascriptInterface(inputField, manager.getParamIdForComponent(inputField));
    }

    ValueHelpContext valueHelpContext = inputField.getValueHelpContext();

    // The data transfer component is rendered only when a value-help context exists, that context
    // has a component, and value help is switched on for the field.
    if (valueHelpContext != null) {
      DataTransferComponent dtc = valueHelpContext.getDataTransferComponent();
      if (inputField.isShowValueHelp() && dtc != null) {
        manager.render(dtc);
      }
    }

    // The help-button flag comes from the control wrapper. When it is set, month names and
    // abbreviated weekday names are registered as document standard texts.
    if (pControl.getShowHelpButton()) {

      manager.getDocument().registerStandardText("SAPUR_JANUARY");
      manager.getDocument().registerStandardText("SAPUR_FEBRUARY");
      manager.getDocument().registerStandardText("SAPUR_MARCH");
      manager.getDocument().registerStandardText("SAPUR_APRIL");
      manager.getDocument().registerStandardText("SAPUR_MAY");
      manager.getDocument().registerStandardText("SAPUR_JUNE");
      manager.getDocument().registerStandardText("SAPUR_JULY");
      manager.getDocument().registerStandardText("SAPUR_AUGUST");
      manager.getDocument().registerStandardText("SAPUR_SEPTEMBER");
      manager.getDocument().registerStandardText("SAPUR_OCTOBER");
      manager.getDocument().registerStandardText("SAPUR_NOVEMBER");
      manager.getDocument().registerStandardText("SAPUR_DECEMBER");
      manager.getDocument().registerStandardText("SAPUR_FRIDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_MONDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_SATURDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_SUNDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_THURSDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_TUESDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_WEDNESDAY_ABBREV");
    }

    super.render(component, manager);
  }
}
