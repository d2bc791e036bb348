/*
 * Registers the image's hover menu with the current form when that menu requires a form, and with
 * the document otherwise. It renders any attached image map and then lets the inherited renderer
 * write the image.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IImage;
import com.torberel.htmlb.unifiedrendering.controls.Image;
import com.torberel.htmlb.unifiedrendering.sf3.ImageRenderer;

public class HTMLBImageRenderer extends ImageRenderer {

  public void render(Component component, IPageContext manager) {
    IImage pControl = new Image(component, manager);

    // The popup flag is read from the control wrapper, but the menu comes from the component, so a
    // set flag is expected to come with a non-null menu.
    if (pControl.getHasPopupMenu()) {
      HoverMenu menu = ((com.torberel.htmlb.Image) component).getHoverMenu();
      if (menu.requiresForm()) {
        manager.getCurrentForm().registerHoverMenu(menu);
      } else {
        manager.getDocument().registerHoverMenu(menu);
      }
    }

    // The image map is rendered before the image markup that the inherited renderer writes.
    if (((com.torberel.htmlb.Image) component).getImageMap() != null) {
      manager.render(((com.torberel.htmlb.Image) component).getImageMap());
    }

    super.render(component, manager);
  }

}
