package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.FlowLayout;

/** 
 * Renderer class for the FlowLayout
 */
public class DefaultFlowLayoutRenderer implements HtmlbRenderer {
  
  /**
   * (non-Javadoc)
   * 
   * @param b  the component being rendered
   * @param rc  the current rendering context
   */
  public void render(Component b, IPageContext rc) {
    if(b instanceof FlowLayout) {
      FlowLayout fl = (FlowLayout)b;


      //If "nowrapping" mode, surround the contents with NOBR,
      //so the text does not wrap.
      boolean wrapping = fl.getWrapping();
      // The flag is read once, so the opening and closing nobr tags always come in pairs.
      if (!wrapping) {
         rc.write("<nobr>");
      }

      RenderUtil.renderContainerContent(fl, rc);

      //If "nowrapping" mode, close NOBR. You can have UNCLOSED
      //HTML tags, but will make life much easier to have
      //tags syntax consisten with what appears on HTML screen.
      if (!wrapping) {
         rc.write("</nobr>");
      }
    }
  }

  /**
   * The selector is ignored; a flow layout is always rendered in one go.
   */
  public void render(Component b, int iSelector, IPageContext renderContext) {
    render(b, renderContext);
  }

}
