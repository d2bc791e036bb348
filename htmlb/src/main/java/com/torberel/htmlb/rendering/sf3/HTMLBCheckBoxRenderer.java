/*
 * Before the inherited checkbox renderer runs, this renderer writes the click-event script for
 * enabled checkboxes and the click-trigger validation. It registers the script interface when one
 * is needed and registers five checkbox standard texts on the document. Unlike the button and
 * label renderers, it does not switch a disabled checkbox to enabled.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.CheckboxClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.CheckBox;
import com.torberel.htmlb.unifiedrendering.sf3.CheckBoxRenderer;

import java.util.HashSet;

public class HTMLBCheckBoxRenderer extends CheckBoxRenderer {

  public void render(Component component, IPageContext manager) {
    new CheckBox(component, manager);

    Checkbox htmlbCheckbox = (Checkbox) component;
    // A disabled checkbox gets no click script, and no handler check is made here.
    if (htmlbCheckbox.isEnabled()) {
      manager.write(CheckboxClickEvent.renderJSFunction(manager, htmlbCheckbox));
    }
    HashSet validationTriggers = new HashSet(); //EventTrigger ids
    validationTriggers.add(EventTrigger.ON_CLICK);
    ComponentValidationRenderer.renderEventValidationFunction(validationTriggers, (Checkbox) component, manager);
    if (htmlbCheckbox.isJsObjectNeeded()) {
      // The form registration is keyed by the component's parameter id, the same id used for its
      // request parameter.
      manager.getCurrentForm().addForceJavascriptInterface(htmlbCheckbox, manager.getParamIdForComponent(htmlbCheckbox));
    }
    // These five keys are registered on every checkbox render, so the document's standard texts
    // include them whenever a checkbox appears on the page.
    manager.getDocument().registerStandardText("SAPUR_CHECKBOX_CHECKED");
    manager.getDocument().registerStandardText("SAPUR_CHECKBOX_CHK_TUTOR");
    manager.getDocument().registerStandardText("SAPUR_CHECKBOX_NOTCHECKED");
    manager.getDocument().registerStandardText("SAPUR_CHECKBOX_NCHK_TUTOR");
    manager.getDocument().registerStandardText("SAPUR_CHECKBOX");

    super.render(component, manager);
  }
}
