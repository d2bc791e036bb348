/*
 * Before the inherited button renderer writes the button, this renderer adds the click-event
 * script when a server or client click handler is set. It also writes validation for the click
 * trigger. When a script object is needed, it registers the button with the current form for the
 * script interface.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.Button;
import com.torberel.htmlb.unifiedrendering.sf3.ButtonRenderer;

import java.util.HashSet;

public class HTMLBButtonRenderer extends ButtonRenderer {

  public void render(Component component, IPageContext manager) {
    new Button(component, manager);

    com.torberel.htmlb.Button button = (com.torberel.htmlb.Button) component;
    // The script is written when either handler is set; with neither set, no click function is
    // emitted.
    if ((button.getOnClick() != null) || (button.getOnClientClick() != null)) {
      manager.write(ButtonClickEvent.renderJSFunction(manager, button));
    }
    HashSet validationTriggers = new HashSet(); //EventTrigger ids
    validationTriggers.add(EventTrigger.ON_CLICK);
    ComponentValidationRenderer.renderEventValidationFunction(validationTriggers, (com.torberel.htmlb.Button) component, manager);

    if (button.isJsObjectNeeded()) {
      String generatedId = manager.getParamIdForComponent(button);
      Form form = manager.getCurrentForm();
      // A disabled button that needs a script object is switched to enabled and recorded in the
      // form's forced-enabled list under its generated parameter id.
      if (!button.isEnabled()) {
        button.setEnabled(true);
        form.addForcedEnabledElement(generatedId, button);
      }
      form.addForceJavascriptInterface(button, generatedId);
    }

    super.render(component, manager);
  }
}
