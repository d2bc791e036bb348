/*
 * Registers a link's popup hover menu with the current form or the document, depending on whether
 * the menu requires a form. For htmlb Link components it also writes the click script and
 * click-trigger validation, and then it hands off to the inherited renderer.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.LinkClickEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;
import com.torberel.htmlb.unifiedrendering.controls.Link;
import com.torberel.htmlb.unifiedrendering.sf3.LinkRenderer;

import java.util.HashSet;

public class HTMLBLinkRenderer extends LinkRenderer {

  public void render(Component component, IPageContext manager) {
    ILink pControl = new Link(component, manager);

    // register hover menu (popup menu)
    if (pControl.getHasPopupMenu()) {

      // The popup flag comes from the wrapper, and the menu is read by casting the component to
      // LinkForHoverMenu. A set flag therefore goes together with that component type.
      HoverMenu menu = ((LinkForHoverMenu) component).getHoverMenu();
      if (menu.requiresForm()) {
        manager.getCurrentForm().registerHoverMenu(menu);
      } else {
        manager.getDocument().registerHoverMenu(menu);
      }
    }

    // Other component types that reach this renderer get no click script or validation but are
    // still rendered by super.
    if (component instanceof com.torberel.htmlb.Link) {
      com.torberel.htmlb.Link link = (com.torberel.htmlb.Link) component;
      // The script is written when either a server or a client click handler is set.
      if ((link.getOnClick() != null) || (link.getOnClientClick() != null)) {
        manager.write(LinkClickEvent.renderJSFunction(manager, link));
      }
      HashSet validationTriggers = new HashSet(); //EventTrigger ids
      validationTriggers.add(EventTrigger.ON_CLICK);
      ComponentValidationRenderer.renderEventValidationFunction(validationTriggers, (com.torberel.htmlb.Link) component, manager);

    }

    super.render(component, manager);
  }
}
