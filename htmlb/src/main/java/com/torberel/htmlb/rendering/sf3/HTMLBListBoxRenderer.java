/*
 * Writes validation for the blur and change triggers. It registers the list box for the script
 * interface when a script object is needed and then hands off to the inherited renderer.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controls.ListBox;
import com.torberel.htmlb.unifiedrendering.sf3.ListBoxRenderer;

import java.util.HashSet;

public class HTMLBListBoxRenderer extends ListBoxRenderer {

  public void render(Component component, IPageContext manager) {
    new ListBox(component, manager);

    // validation for blur and change events
    HashSet validationTriggers = new HashSet(); //EventTrigger ids
    validationTriggers.add(EventTrigger.ON_BLUR);
    validationTriggers.add(EventTrigger.ON_CHANGE);
    ComponentValidationRenderer.renderEventValidationFunction(validationTriggers, (com.torberel.htmlb.ListBox) component, manager);

    // Only htmlb ListBox components with isJsObjectNeeded set are registered. Unlike the input
    // field renderer, this one does not switch a disabled list box to enabled.
    if (component instanceof com.torberel.htmlb.ListBox) {
      com.torberel.htmlb.ListBox listBox = (com.torberel.htmlb.ListBox) component;
      if (listBox.isJsObjectNeeded()) {
        manager.getCurrentForm().addForceJavascriptInterface(listBox, manager.getParamIdForComponent(listBox));
      }
    }

    super.render(component, manager);
  }

}
