/*
 * Renders a NonIsolatedHtmlContainer as a div holding the container's parsed HTML written as is.
 * It adds a border CSS class when the container is bordered and a width attribute when a width is
 * set.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.htmlcontainer.NonIsolatedHtmlContainer;

/**
 * Renders NonIsolatedHtmlContainer components.
 */
public class DefaultNonIsolatedHtmlContainerRenderer extends AtomHtmlbRenderer
{
  public void render(Component component, IPageContext rc)
  {
    if (component instanceof NonIsolatedHtmlContainer)
    {
      NonIsolatedHtmlContainer htmlContainer = (NonIsolatedHtmlContainer) component;
      renderNonIsolatedContainer(htmlContainer,rc);
    }
  }
  public void renderNonIsolatedContainer(NonIsolatedHtmlContainer htmlContainer, IPageContext rc)
  {
    rc.write("<div ");
    if (htmlContainer.isBordered())
    {
      rc.write("class=\"sapHtmlContainerBrd\" ");
    }
    if (htmlContainer.getWidth() != null)
    {
      rc.write("width=\""+htmlContainer.getWidth()+"\" ");
    }
    rc.write(">");
    // Written with write rather than writeEncoded, so the parsed markup becomes part of the page
    // itself.
    rc.write(htmlContainer.getParsedHtml());
    rc.write("</div>");
  }
}
