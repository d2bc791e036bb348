/*
 * Renders a ScrollContainer as a relatively positioned div with overflow:auto, so content larger
 * than the given width or height scrolls inside it. The full render writes the opening div, then
 * the container's children through RenderUtil, then the closing div. Selectors 0 and 1 give only
 * the opening and closing parts.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.ScrollContainer;

public class DefaultScrollContainerRenderer implements HtmlbRenderer
{

public void render(Component component, int selector, IPageContext renderContext)
{
  if (component instanceof ScrollContainer)
  {
    ScrollContainer myContainer = (ScrollContainer) component;
    switch (selector)
    {
      case 0 : renderBegin(myContainer,renderContext);
               break;
      case 1 : renderEnd(myContainer,renderContext);
               break;
    }
  }
}
public void render(Component component, IPageContext renderContext)
{
  if (component instanceof ScrollContainer)
  {
    ScrollContainer myContainer = (ScrollContainer) component;
    renderBegin(myContainer,renderContext);
    RenderUtil.renderContainerContent(myContainer,renderContext);
    renderEnd(myContainer,renderContext);
  }
}

public static void renderBegin(ScrollContainer container, IPageContext pc)
{
  String width   = container.getWidth();
  String height  = container.getHeight();
  // Width and height are written as given, with no unit added and no encoding. For example, width
  // "300px" with a null height gives style="position:relative;width:300px;overflow:auto;".
  pc.write("<div style=\"position:relative");
  if (width != null)
  {
    pc.write(";width:");
    pc.write(width);
  }
  if (height != null)
  {
    pc.write(";height:");
    pc.write(height);
  }
  pc.write(";overflow:auto;\">");
}

public static void renderEnd(ScrollContainer container, IPageContext pc)
{
  pc.write("</div>");
}

}
