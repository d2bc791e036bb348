/*
 * When the label needs a script object, a disabled label is switched to enabled and recorded in
 * the form's forced-enabled list. The label is then registered for the script interface under its
 * parameter id before the inherited renderer writes it.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.Label;
import com.torberel.htmlb.unifiedrendering.sf3.LabelRenderer;

public class HTMLBLabelRenderer extends LabelRenderer {

  public void render(Component component, IPageContext manager) {
    new Label(component, manager);

    com.torberel.htmlb.Label label = (com.torberel.htmlb.Label) component;
    // Labels that need no script object skip both registrations and keep their enabled state.
    if (label.isJsObjectNeeded()) {
      if (!label.isEnabled()) {
        label.setEnabled(true);
        manager.getCurrentForm().addForcedEnabledElement(manager.getParamIdForComponent(label), label);
      }
      manager.getCurrentForm().addForceJavascriptInterface(label, manager.getParamIdForComponent(label));
    }

    super.render(component, manager);
  }
}
