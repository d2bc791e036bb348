/*
 * Renders an input field, or, for a hidden field parked in the session, stores its value in the
 * page context's parameter list instead of writing markup. Otherwise it adds blur and change
 * validation, the JavaScript interface with forced enabling of a disabled field, the value-help
 * data transfer component, and the calendar texts for the help button, all before the inherited
 * markup.
 */
package com.torberel.htmlb.rendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.unifiedrendering.controlinterface.IInputField;
import com.torberel.htmlb.unifiedrendering.controls.InputField;
import com.torberel.htmlb.unifiedrendering.ie5.InputFieldRenderer;
import com.torberel.htmlb.valuehelp.DataTransferComponent;
import com.torberel.htmlb.valuehelp.ValueHelpContext;

import java.util.HashSet;

public class HTMLBInputFieldRenderer extends InputFieldRenderer {

    public HTMLBInputFieldRenderer() {}

    @Override
    public void render(Component pComponent, IPageContext pHandlerService) {
        // pControl wraps the same component and is used later only to ask whether the help button
        // shows.
        IInputField pControl = new InputField(pComponent, pHandlerService);
        com.torberel.htmlb.InputField inputField = (com.torberel.htmlb.InputField) pComponent;

        // Parking applies only when the page context uses a session and the field is both
        // invisible and flagged to park; the value is keyed by the field's parameter id.
        if (pHandlerService.isUsingSession()) {
            if (!inputField.isVisible() && inputField.getParkInSession()) {
                String uniqueName = pHandlerService.getParamIdForComponent(inputField);
                Object value = inputField.getValue();

                String valueString = null;
                // The stored text is chosen by type: null becomes an empty string, a valid data
                // type uses its context-aware toString, an invalid DataString still does, other
                // invalid data types fall back to getValueAsString, and any other object uses
                // toString.
                if (value != null) {
                    if (value instanceof AbstractDataType) {
                        AbstractDataType dataValue = (AbstractDataType)value;
                        if (dataValue != null) {
                            if (dataValue.isValid()) {
                                valueString = dataValue.toString(pHandlerService);
                            }
                            else {
                                if (dataValue instanceof DataString) {
                                    valueString = dataValue.toString(pHandlerService);
                                }
                                else {
                                    valueString = dataValue.getValueAsString();
                                }
                            }
                        }
                    }
                    else {
                        valueString = value.toString();
                    }
                }
                else {
                    valueString ="";
                }

                pHandlerService.getParamList().put(uniqueName, valueString);
                // Returning here skips validation, interface registration and super.render, so a
                // parked field writes no markup.
                return;
            }
        }

        // Render the Client Function of the ClientSide Validation
        HashSet needsValidation = new HashSet();
        needsValidation.add(EventTrigger.ON_BLUR);
        needsValidation.add(EventTrigger.ON_CHANGE);
        ComponentValidationRenderer.renderEventValidationFunction(needsValidation,
                                                                  (com.torberel.htmlb.InputField)pComponent,
                                                                  pHandlerService);
        // Javascript Interface Rendering.
        if (inputField.isJsObjectNeeded()) {
            // A disabled field is switched to enabled before super.render and recorded on the form
            // by parameter id.
            if (!inputField.isEnabled()) {
                inputField.setEnabled(true);
                pHandlerService.getCurrentForm().addForcedEnabledElement(pHandlerService.getParamIdForComponent(inputField),
                                                                         inputField);
            }
            pHandlerService.getCurrentForm().addForceJavascriptInterface(inputField,
                                                                         pHandlerService.getParamIdForComponent(inputField));
        }

        ValueHelpContext valueHelpContext = inputField.getValueHelpContext();
        // The data transfer component is rendered only when a value help context exists, it
        // supplies one, and the field shows value help.
        if (valueHelpContext != null) {
            DataTransferComponent dtc = valueHelpContext.getDataTransferComponent();
            if (inputField.isShowValueHelp() && dtc != null) {
                pHandlerService.render(dtc);
            }
        }

        // The help button case registers the twelve month names and seven abbreviated weekday
        // names as document texts.
        if (pControl.getShowHelpButton()) {
            pHandlerService.getDocument().registerStandardText("SAPUR_JANUARY");
            pHandlerService.getDocument().registerStandardText("SAPUR_FEBRUARY");
            pHandlerService.getDocument().registerStandardText("SAPUR_MARCH");
            pHandlerService.getDocument().registerStandardText("SAPUR_APRIL");
            pHandlerService.getDocument().registerStandardText("SAPUR_MAY");
            pHandlerService.getDocument().registerStandardText("SAPUR_JUNE");
            pHandlerService.getDocument().registerStandardText("SAPUR_JULY");
            pHandlerService.getDocument().registerStandardText("SAPUR_AUGUST");
            pHandlerService.getDocument().registerStandardText("SAPUR_SEPTEMBER");
            pHandlerService.getDocument().registerStandardText("SAPUR_OCTOBER");
            pHandlerService.getDocument().registerStandardText("SAPUR_NOVEMBER");
            pHandlerService.getDocument().registerStandardText("SAPUR_DECEMBER");
            pHandlerService.getDocument().registerStandardText("SAPUR_FRIDAY_ABBREV");
            pHandlerService.getDocument().registerStandardText("SAPUR_MONDAY_ABBREV");
            pHandlerService.getDocument().registerStandardText("SAPUR_SATURDAY_ABBREV");
            pHandlerService.getDocument().registerStandardText("SAPUR_SUNDAY_ABBREV");
            pHandlerService.getDocument().registerStandardText("SAPUR_THURSDAY_ABBREV");
            pHandlerService.getDocument().registerStandardText("SAPUR_TUESDAY_ABBREV");
            pHandlerService.getDocument().registerStandardText("SAPUR_WEDNESDAY_ABBREV");
        }

        super.render(pComponent, pHandlerService);
    }
}
