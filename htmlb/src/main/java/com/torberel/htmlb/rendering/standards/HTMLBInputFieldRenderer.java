/*
 * Renders an input field in one of two modes. When the page uses a session and the field is hidden
 * and marked to park in the session, no markup is written: the value is converted to a string and
 * stored in the page's parameter list under the field's parameter id. Otherwise it emits blur and
 * change validation and sets up a script interface. It then renders the value-help transfer
 * component if shown, registers calendar texts when a help button shows, and calls the base
 * renderer.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.unifiedrendering.controlinterface.IInputField;
import com.torberel.htmlb.unifiedrendering.controls.InputField;
import com.torberel.htmlb.unifiedrendering.standards.InputFieldRenderer;
import com.torberel.htmlb.valuehelp.DataTransferComponent;
import com.torberel.htmlb.valuehelp.ValueHelpContext;

import java.util.HashSet;

public class HTMLBInputFieldRenderer extends InputFieldRenderer {

    public void render(Component c, IPageContext mgr) {
        IInputField pControl = new InputField(c, mgr);
        com.torberel.htmlb.InputField myInputField = (com.torberel.htmlb.InputField) c;

        // All three conditions must hold; a visible field, or one not marked for parking, takes
        // the normal rendering path, and super.render is called only on that path.
        if (mgr.isUsingSession() && !myInputField.isVisible() && myInputField.getParkInSession()) {
            String paramName = mgr.getParamIdForComponent(myInputField);
            Object valueObj = myInputField.getValue();
            String value = null;
            // A null value is parked as the empty string, so this branch always puts an entry for
            // the field.
            if (valueObj != null) {
                if (valueObj instanceof AbstractDataType) {
                    AbstractDataType data = (AbstractDataType) valueObj;
                    if (data != null) {
                        // Valid data and any DataString are formatted with the page context
                        // through toString(mgr); other invalid data falls back to
                        // getValueAsString.
                        if (data.isValid()) {
                            value = data.toString(mgr);
                        } else if (data instanceof DataString) {
                            value = data.toString(mgr);
                        } else {
                            value = data.getValueAsString();
                        }
                    }
                } else {
                    // Values that are not an AbstractDataType use their plain toString.
                    value = valueObj.toString();
                }
            } else {
                value = "";
            }
            // Stored under the same parameter id that the normal path uses for the form
            // registrations.
            mgr.getParamList().put(paramName, value);
        } else {
            HashSet eventSet = new HashSet();
            eventSet.add(EventTrigger.ON_BLUR);
            eventSet.add(EventTrigger.ON_CHANGE);
            ComponentValidationRenderer.renderEventValidationFunction(eventSet, (com.torberel.htmlb.InputField) c, mgr);

            if (myInputField.isJsObjectNeeded()) {
                if (!myInputField.isEnabled()) {
                    // in order to allow script access to the properties we need
                    // to enable the inputfield so that the respective attributes
                    // ge rendered; however, we will make sure that the inputfield is disabled
                    // at each rendering phase by using the plb
                    myInputField.setEnabled(true);
                    mgr.getCurrentForm().addForcedEnabledElement(mgr.getParamIdForComponent(myInputField), myInputField);
                }
                mgr.getCurrentForm().addForceJavascriptInterface(myInputField, mgr.getParamIdForComponent(myInputField));
            }

            // Value help renders only when there is a context, that context has a data transfer
            // component, and isShowValueHelp is true.
            ValueHelpContext vhc = myInputField.getValueHelpContext();
            if (vhc != null) {
                DataTransferComponent dtc = vhc.getDataTransferComponent();
                if(myInputField.isShowValueHelp() && dtc != null){
                	mgr.render(dtc);
                }
            }

            // Registers the twelve month names and seven weekday abbreviations, only when the help
            // button is shown.
            if (pControl.getShowHelpButton()) {
                mgr.getDocument().registerStandardText("SAPUR_JANUARY");
                mgr.getDocument().registerStandardText("SAPUR_FEBRUARY");
                mgr.getDocument().registerStandardText("SAPUR_MARCH");
                mgr.getDocument().registerStandardText("SAPUR_APRIL");
                mgr.getDocument().registerStandardText("SAPUR_MAY");
                mgr.getDocument().registerStandardText("SAPUR_JUNE");
                mgr.getDocument().registerStandardText("SAPUR_JULY");
                mgr.getDocument().registerStandardText("SAPUR_AUGUST");
                mgr.getDocument().registerStandardText("SAPUR_SEPTEMBER");
                mgr.getDocument().registerStandardText("SAPUR_OCTOBER");
                mgr.getDocument().registerStandardText("SAPUR_NOVEMBER");
                mgr.getDocument().registerStandardText("SAPUR_DECEMBER");
                mgr.getDocument().registerStandardText("SAPUR_FRIDAY_ABBREV");
                mgr.getDocument().registerStandardText("SAPUR_MONDAY_ABBREV");
                mgr.getDocument().registerStandardText("SAPUR_SATURDAY_ABBREV");
                mgr.getDocument().registerStandardText("SAPUR_SUNDAY_ABBREV");
                mgr.getDocument().registerStandardText("SAPUR_THURSDAY_ABBREV");
                mgr.getDocument().registerStandardText("SAPUR_TUESDAY_ABBREV");
                mgr.getDocument().registerStandardText("SAPUR_WEDNESDAY_ABBREV");
            }
            // Base rendering runs last, after validation, form registration and value-help output
            // are written.
            super.render(c, mgr);
        }
    }
}
