package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.HTMLFragment;

/**
 * Renderer for HTMLFragment: writes the fragment's HTML text unchanged.
 */
public class DefaultHTMLFragmentRenderer implements HtmlbRenderer {

  /**
   * A fragment has no parts, so every selector writes the whole text.
   */
  public void render(Component component, int selector, IPageContext renderContext) {
    // A fragment has no selectable parts, so the selector is ignored.
    render(component, renderContext);
  }

  public void render(Component component, IPageContext renderContext) {
    // Other component types write nothing, and a null HTML text writes nothing instead of the text
    // "null".
    if (component instanceof HTMLFragment) {
      String html = ((HTMLFragment) component).getHtml();
      if (html != null) {
        renderContext.write(html);
      }
    }
  }
}
