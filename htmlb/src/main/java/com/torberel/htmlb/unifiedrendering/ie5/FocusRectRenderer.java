package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controls.FocusRect;

import java.io.PrintWriter;

/**
 * Renders the page-level focus rectangle. It has no markup of its own: a deferred script runs the
 * FocusRect's create event, which registers the rectangle with the page scripts once the page is
 * built. The document renderer calls it once per page, without a component.
 */
public class FocusRectRenderer extends AtomHtmlbRenderer {

  public void render(Component component, IPageContext manager) {
    FocusRect pControl = new FocusRect(component, manager);
    renderFocusRectFragment(pControl, manager);
  }

  /**
   * Writes nothing when the control has no handler for the create event.
   */
  public void renderFocusRectFragment(IUIElement pControl, IPageContext manager) {
    String eventHandler = pControl.getJSEventFunction(ClientEvent.FOCUSRECTCREATE, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      PrintWriter out = (PrintWriter) manager.getWriter();
      TagRenderer.writeTag(out, "script defer");
      manager.write(eventHandler);
      TagRenderer.writeEndTag(out, "script");
    }
  }
}
