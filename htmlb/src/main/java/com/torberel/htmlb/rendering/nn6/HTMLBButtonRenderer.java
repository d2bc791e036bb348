/*
 * Renders a button by first writing client-side support and then delegating the markup to the
 * inherited renderer. The support is a click-event script function when a server or client click
 * handler is set, and an on-click validation function. For buttons that need a JavaScript object,
 * it also registers the button with the current form.
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.nn6.ButtonRenderer;

public class HTMLBButtonRenderer extends ButtonRenderer {
  public HTMLBButtonRenderer() {
  }

  public void render(Component component, IPageContext manager) {
    Button button = (Button) component;

    /**
     * Write the JS function to activate the event
     */
    if ((button.getOnClick()!= null) || (button.getOnClientClick()!= null))
      manager.write(ButtonClickEvent.renderJSFunction(manager, button));


    // Only the click trigger is passed, so validation script is generated for that event alone.
    java.util.HashSet validationTriggers = new java.util.HashSet();
    validationTriggers.add(EventTrigger.ON_CLICK);
    com.torberel.htmlb.rendering.ComponentValidationRenderer.renderEventValidationFunction(validationTriggers, (Button) component, manager);

    if (button.isJsObjectNeeded()) {
      String generatedId = manager.getParamIdForComponent(button);
      Form form = manager.getCurrentForm();
      // A disabled button is switched to enabled and recorded as forced-enabled under its
      // generated id. Because this happens before super.render, the inherited renderer sees the
      // button as enabled.
      if (!button.isEnabled()) {
        button.setEnabled(true);
        form.addForcedEnabledElement(generatedId, button);
      }
      form.addForceJavascriptInterface(button, generatedId);
    }
  
    super.render(component, manager);
  }
}
