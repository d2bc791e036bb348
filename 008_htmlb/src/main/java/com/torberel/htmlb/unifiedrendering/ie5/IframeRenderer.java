/*
 * Renders an inline frame from a component. render wraps the component in an Iframe control and
 * passes its id, size, URL, border flag, scrolling mode and tooltip to renderIframeFragment.
 * renderIframeFragment writes a single iframe start tag with its attributes, followed at once by
 * the end tag.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IIframe;
import com.torberel.htmlb.unifiedrendering.controls.Iframe;
import com.torberel.htmlb.unifiedrendering.enum_.IframeScrolling;

import java.io.PrintWriter;

public class IframeRenderer extends AtomHtmlbRenderer {
  public IframeRenderer() {
  }

  public void render(Component pComponent, IPageContext manager) {

    IIframe renderObj = new Iframe(pComponent, manager);

    renderIframeFragment((IUIElement) renderObj, manager, renderObj.getId(),
            renderObj.getWidth(), renderObj.getHeight(),
            renderObj.getUrl(), renderObj.getHasBorder(),
            renderObj.getScrolling(), renderObj.getTooltip());
  }

  public void renderIframeFragment(IUIElement pControl, IPageContext manager,
                                   String pId, String pWidth,
                                   String pHeight, String pUrl,
                                   boolean pHasBorder,
                                   IframeScrolling pScrolling, String pTooltip) {

    PrintWriter out = (PrintWriter) manager.getWriter();

    boolean mustEscape = false;

    TagRenderer.writeBeginTag(out, "iframe");

    // id, style, class, and other attributes go here
    StringBuffer sbInline = new StringBuffer();
    // pId supplies both the id and the name attribute, so the frame can be addressed by either;
    // both are skipped when it is empty.
    String idTemp = "";
    idTemp = pId;
    if (!"".equals(idTemp)) {
      TagRenderer.writeAttribute(out, "id",
              idTemp, mustEscape);
    }

    String nameTemp = "";
    nameTemp = pId;
    if (!"".equals(nameTemp)) {
      TagRenderer.writeAttribute(out, "name",
              nameTemp, mustEscape);
    }

    String srcTemp = "";
    srcTemp = pUrl;
    if (!"".equals(srcTemp)) {
      // The URL and tooltip are escaped because they may carry quotes or ampersands; the fixed
      // values are written unescaped.
      TagRenderer.writeAttribute(out, "src",
              srcTemp, true);
    }

    String titleTemp = "";
    titleTemp = pTooltip;
    if (!"".equals(titleTemp)) {
      TagRenderer.writeAttribute(out, "title",
              titleTemp, true);
    }

    // Border and frameborder are fixed off, so a visible border comes only from the class added
    // when pHasBorder is set.
    String borderTemp = "";
    borderTemp = "no";
    TagRenderer.writeAttribute(out, "border",
            borderTemp, mustEscape);


    String frameborderTemp = "";
    frameborderTemp = String.valueOf(0);
    TagRenderer.writeAttribute(out, "frameborder",
            frameborderTemp, mustEscape);

    // YES gives yes and AUTO gives auto; any other value, including null, gives no.
    StringBuffer sbScrolling = new StringBuffer();
    if (pScrolling == IframeScrolling.YES) {
      sbScrolling.append("yes");
    }
    else if (pScrolling == IframeScrolling.AUTO) {
      sbScrolling.append("auto");
    }
    else {
      sbScrolling.append("no");
    }

    TagRenderer.writeAttribute(out, "scrolling",
            sbScrolling, mustEscape);


    String widthTemp = "";
    widthTemp = pWidth;
    if (!"".equals(widthTemp)) {
      sbInline.append("width").append(":")
              .append(widthTemp).append(";");
    }

    String heightTemp = "";
    heightTemp = pHeight;
    if (!"".equals(heightTemp)) {
      sbInline.append("height").append(":")
              .append(heightTemp).append(";");
    }

    if (pHasBorder == true){

      String classTemp = "";
      classTemp = "urHtmlContainerBrd";
      TagRenderer.writeAttribute(out, "class",
              classTemp, mustEscape);

    }

    // Width 100% and height 400px give width:100%;height:400px; and with both empty no style
    // attribute is written.
    if (sbInline.length() != 0) {
      TagRenderer.writeAttribute(out, "style",
              sbInline.toString(), mustEscape);
    }

    // end html tag
    TagRenderer.writeTagRightChar(out);

    TagRenderer.writeEndTag(out, "iframe");
  }
}
