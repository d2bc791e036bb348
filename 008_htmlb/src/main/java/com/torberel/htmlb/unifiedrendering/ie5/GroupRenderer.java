/*
 * Renders a group box as nested HTML table markup written straight to the page writer. render
 * wraps the component in a Group control, registers the standard texts that the accessibility alt
 * texts refer to, and passes every group property to renderGroupFragment. renderGroupFragment
 * writes an outer table with an optional header row, a body row and a closing row. The design
 * value picks the CSS class of each part, and the scrolling mode picks between a plain div and a
 * nested table holding an overflow-controlled div. In accessibility mode, focusable skip images
 * bracket the group, and child content is rendered through the page context into the same output.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGroup;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controls.Group;
import com.torberel.htmlb.unifiedrendering.enum_.GroupDesign;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class GroupRenderer extends AtomHtmlbRenderer {
  public GroupRenderer() {
  }

  public void render(Component pComponent, IPageContext manager) {

    // Group adapts the generic component to the IGroup getters used below, so all later output is
    // driven from these getters rather than from the component directly.
    IGroup renderObj = new Group(pComponent, manager);
    // Registers the text keys that the skip images pass to translate; this happens before any
    // markup is written.
    manager.getDocument().registerStandardText("SAPUR_GROUP");
    manager.getDocument().registerStandardText("SAPUR_GROUP");
    manager.getDocument().registerStandardText("SAPUR_GROUP_CONTROL");
    manager.getDocument().registerStandardText("SAPUR_GROUP_CONTROL");
    manager.getDocument().registerStandardText("SAPUR_SKIPEND");
    manager.getDocument().registerStandardText("SAPUR_SKIPSTART");

    // The cast requires the Group object to implement IUIElement as well as IGroup, because
    // renderGroupFragment uses it to look up the client event script.
    renderGroupFragment((IUIElement) renderObj, manager, renderObj.getId(),
            renderObj.getDesign(), renderObj.getWidth(), renderObj.getHeight(),
            renderObj.getTitle(), renderObj.getTooltip(),
            renderObj.getContent(), renderObj.getIsTextTitle(),
            renderObj.getTitleContent(), renderObj.getScrollingMode(),
            renderObj.getHasTitleCaption(),
            renderObj.getTitleCaption(),
            renderObj.getHasToolbar(), renderObj.getToolbar(),
            renderObj.getHasContentPadding(), renderObj.getHeaderVisible());
  }

  /**
   * Writes the whole group in document order, and each branch closes the tags it opens. The page
   * context's writer must be a PrintWriter, and the context must also implement ISystem. An empty
   * id, width, height or tooltip suppresses the matching attribute.
   */
  public void renderGroupFragment(IUIElement pControl, IPageContext manager,
                                  String pId, GroupDesign pDesign,
                                  String pWidth, String pHeight,
                                  String pTitle, String pTooltip,
                                  IUIElement pContent, boolean pIsTextTitle,
                                  IUIElement pTitleContent,
                                  ScrollingMode pScrollingMode,
                                  boolean pHasTitleCaption,
                                  ICaption pTitleCaption,
                                  boolean pHasToolbar, IToolbar pToolbar,
                                  boolean pHasContentPadding,
                                  boolean pHeaderVisible) {

    PrintWriter out = (PrintWriter) manager.getWriter();

    // Attributes built from fixed strings, ids and sizes are written unescaped; only the tooltip
    // and alt texts pass true.
    boolean mustEscape = false;

    TagRenderer.writeBeginTag(out, "table");

    // id, style, class, and other attributes go here

    TagRenderer.writeAttribute(out, "border", "0", mustEscape);
    TagRenderer.writeAttribute(out, "cellpadding", "0", mustEscape);
    TagRenderer.writeAttribute(out, "cellspacing", "0", mustEscape);
    // Collects the outer inline style; for example width 300px and an empty height give
    // width:300px; while both empty leave the buffer empty, so no style attribute is written.
    StringBuffer sbInline = new StringBuffer();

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

    // The same pId also prefixes the skip-image and toolbar ids written further down.
    String idTemp = pId;
    if (!"".equals(idTemp)) {
      TagRenderer.writeAttribute(out, "id",
              idTemp, mustEscape);
    }


    // Each of the five known designs maps to one wrapper class plus urScrl; any other value leaves
    // the buffer empty.
    StringBuffer sbClass = new StringBuffer();
    if (pDesign == GroupDesign.PRIMARYCOLOR) {
      sbClass.append("urGrpWhlWeb1").append(" ");
      sbClass.append("urScrl");
    }
    else if (pDesign == GroupDesign.SECONDARYCOLOR) {
      sbClass.append("urGrpWhlWeb2").append(" ");
      sbClass.append("urScrl");
    }
    else if (pDesign == GroupDesign.SAPCOLOR) {
      sbClass.append("urGrpWhlBox").append(" ");
      sbClass.append("urScrl");
    }
    else if (pDesign == GroupDesign.SECONDARYBOX) {
      sbClass.append("urGrpWhlBoxNoBorder").append(" ");
      sbClass.append("urScrl");
    }
    else if (pDesign == GroupDesign.SECONDARYBOXCOLOR) {
      sbClass.append("urGrpWhlBoxNoBorder").append(" ");
      sbClass.append("urScrl");
    }

    TagRenderer.writeAttribute(out, "class",
            sbClass, mustEscape);

    if (sbInline.length() != 0) {
      TagRenderer.writeAttribute(out, "style",
              sbInline.toString(), mustEscape);
    }

    // end html tag
    TagRenderer.writeTagRightChar(out);

    TagRenderer.writeBeginTag(out, "tbody");
    // end html tag
    TagRenderer.writeTagRightChar(out);

    // With the header hidden, the whole title row is left out, including the accessibility
    // skip-start image, while the skip-end image in the last row is still written.
    if (pHeaderVisible == true){

      TagRenderer.writeBeginTag(out, "tr");
      // end html tag
      TagRenderer.writeTagRightChar(out);

      TagRenderer.writeBeginTag(out, "td");

      // id, style, class, and other attributes go here
      String tooltipTemp = "";
      tooltipTemp = pTooltip;
      // The tooltip is free text, so it is the one attribute in this cell written with escaping.
      if (!"".equals(tooltipTemp)) {
        TagRenderer.writeAttribute(out, "title",
                tooltipTemp, true);
      }

      // Title cell classes follow the same design mapping as the wrapper, using the Ttl variants.
      StringBuffer sbClass2 = new StringBuffer();
      if (pDesign == GroupDesign.PRIMARYCOLOR) {
        sbClass2.append("urGrpTtlWeb1").append(" ");
        sbClass2.append("urScrl");
      }
      else if (pDesign == GroupDesign.SECONDARYCOLOR) {
        sbClass2.append("urGrpTtlWeb2").append(" ");
        sbClass2.append("urScrl");
      }
      else if (pDesign == GroupDesign.SAPCOLOR) {
        sbClass2.append("urGrpTtlBox").append(" ");
        sbClass2.append("urScrl");
      }
      else if (pDesign == GroupDesign.SECONDARYBOX) {
        sbClass2.append("urGrpTtlBoxNoBorder").append(" ");
        sbClass2.append("urScrl");
      }
      else if (pDesign == GroupDesign.SECONDARYBOXCOLOR) {
        sbClass2.append("urGrpTtlBoxNoBorder").append(" ");
        sbClass2.append("urScrl");
      }
      TagRenderer.writeAttribute(out, "class",
              sbClass2, mustEscape);

      // end html tag
      TagRenderer.writeTagRightChar(out);

      // accessibility mode: invisible focusable image marking the start of the group
      if (((ISystem) manager).getIs508()) {

        // The 1x1 image with tabindex 0 gives keyboard users a focus stop at the start of the
        // group; its id is pId plus -skipstart, e.g. grp1-skipstart.
        TagRenderer.writeBeginTag(out, "img");

        // id, style, class, and other attributes go here
        TagRenderer.writeAttribute(out, "height",
                "1", mustEscape);

        TagRenderer.writeAttribute(out, "tabindex",
                "0", mustEscape);

        TagRenderer.writeAttribute(out, "width",
                "1", mustEscape);

        String idTemp2 = "";
        idTemp2 = pId + "-" + "skipstart";
        TagRenderer.writeAttribute(out, "id",
                idTemp2, mustEscape);

        String srcTemp = "";
        srcTemp = ((ISystem) manager).getSpaceGif();
        TagRenderer.writeAttribute(out, "src",
                srcTemp, mustEscape);

        // The key handler is attached only when the control returns a non-null, non-empty script
        // for the skip event; it is written through the page context rather than TagRenderer, so
        // it is not escaped.
        String jsEvent = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
        if (jsEvent != null) {
          if (jsEvent.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(jsEvent);
            manager.write("\" ");
          }
        }

        StringBuffer altText = new StringBuffer();
        List altParams = new ArrayList();

        // The parameters are the group-control key, the group title and the skip-start key, in
        // that order, and translate fills them into the group text. The skip-end image passes the
        // title first, so the order differs between the two images.
        altParams.add("#SAPUR_GROUP_CONTROL");
        altParams.add(pTitle);

        altParams.add("#SAPUR_SKIPSTART");

        altText.append(TagRenderer.translate("#SAPUR_GROUP", altParams, manager));

        // Escaped because the translated text contains the caller's title.
        TagRenderer.writeAttribute(out, "alt",
                altText, true);

        // end html tag
        TagRenderer.writeTagRightChar(out);

        TagRenderer.writeEndTag(out, "img");
      }


      // Three title forms are possible: plain text, a caption, or the header component of the
      // underlying htmlb group.
      if (pIsTextTitle == true){

        TagRenderer.writeBeginTag(out, "span");

        // end html tag
        TagRenderer.writeTagRightChar(out);

        TagRenderer.writeBeginTag(out, "nobr");

        // end html tag
        TagRenderer.writeTagRightChar(out);


        // String.valueOf turns a null title into the text null, so escapeHtml never receives null;
        // a title A<B is written as A&lt;B.
        out.write(escapeHtml(String.valueOf(pTitle)));
        TagRenderer.writeEndTag(out, "nobr");
        TagRenderer.writeEndTag(out, "span");
      }
      else {
        if (pHasTitleCaption == true){

          TagRenderer.writeBeginTag(out, "nobr");

          // end html tag
          TagRenderer.writeTagRightChar(out);


          TagRenderer.writeEndTag(out, "nobr");
        }
        else {

          TagRenderer.writeBeginTag(out, "span");

          // id, style, class, and other attributes go here
          TagRenderer.writeAttribute(out, "class",
                  "urFontStd", mustEscape);

          // end html tag
          TagRenderer.writeTagRightChar(out);

          // pTitleContent must be non-null and wrap a com.torberel.htmlb.Group; otherwise a
          // NullPointerException or ClassCastException stops rendering with the span still open.
          manager.render(((com.torberel.htmlb.Group) pTitleContent.getHtmlBControl()).getHeaderComponent());
          TagRenderer.writeEndTag(out, "span");
        }
      }

      TagRenderer.writeEndTag(out, "td");
      TagRenderer.writeEndTag(out, "tr");
    }

    // Body row: height 100% lets the body cell take the table height left after the header, and
    // valign top pins the content to the top.
    TagRenderer.writeBeginTag(out, "tr");
    // end html tag
    TagRenderer.writeTagRightChar(out);

    TagRenderer.writeBeginTag(out, "td");

    // id, style, class, and other attributes go here
    TagRenderer.writeAttribute(out, "height",
            "100%", mustEscape);

    TagRenderer.writeAttribute(out, "valign",
            "top", mustEscape);

    // Body classes follow the design mapping, but SECONDARYBOXCOLOR gets its own BgColor class
    // here, while the wrapper and title share the NoBorder class with SECONDARYBOX.
    StringBuffer sbClass3 = new StringBuffer();
    if (pDesign == GroupDesign.PRIMARYCOLOR) {
      sbClass3.append("urGrpBdyWeb1").append(" ");
      sbClass3.append("urScrl");
    }
    else if (pDesign == GroupDesign.SECONDARYCOLOR) {
      sbClass3.append("urGrpBdyWeb2").append(" ");
      sbClass3.append("urScrl");
    }
    else if (pDesign == GroupDesign.SAPCOLOR) {
      sbClass3.append("urGrpBdyBox").append(" ");
      sbClass3.append("urScrl");
    }
    else if (pDesign == GroupDesign.SECONDARYBOX) {
      sbClass3.append("urGrpBdyBoxNoBorder").append(" ");
      sbClass3.append("urScrl");
    }
    else if (pDesign == GroupDesign.SECONDARYBOXCOLOR) {
      sbClass3.append("urGrpBdyBoxBgColor").append(" ");
      sbClass3.append("urScrl");
    }

    TagRenderer.writeAttribute(out, "class",
            sbClass3, mustEscape);

    // end html tag
    TagRenderer.writeTagRightChar(out);

    // Any mode other than NONE builds a full-size inner table so the toolbar row and the scroll
    // area can share the body cell; NONE writes plain divs instead.
    if (pScrollingMode != ScrollingMode.NONE ){

      TagRenderer.writeBeginTag(out, "table");

      // id, style, class, and other attributes go here
      TagRenderer.writeAttribute(out, "cellpadding",
              "0", mustEscape);

      TagRenderer.writeAttribute(out, "cellspacing",
              "0", mustEscape);

      TagRenderer.writeAttribute(out, "height",
              "100%", mustEscape);

      TagRenderer.writeAttribute(out, "width",
              "100%", mustEscape);

      // end html tag
      TagRenderer.writeTagRightChar(out);

      TagRenderer.writeBeginTag(out, "tbody");
      // end html tag
      TagRenderer.writeTagRightChar(out);

      // The toolbar row only holds an empty placeholder div whose id is pId plus -tbar.
      if (pHasToolbar == true){

        TagRenderer.writeBeginTag(out, "tr");
        // end html tag
        TagRenderer.writeTagRightChar(out);

        TagRenderer.writeBeginTag(out, "td");
        // end html tag
        TagRenderer.writeTagRightChar(out);

        TagRenderer.writeBeginTag(out, "div");

        // id, style, class, and other attributes go here
        String idTemp3 = "";
        idTemp3 = pId + "-" + "tbar";
        // Comparing with -tbar detects an empty pId: grp1 gives grp1-tbar and gets the id, while
        // an empty id gives exactly -tbar and is skipped.
        if (!"-tbar".equals(idTemp3)) {
          TagRenderer.writeAttribute(out, "id",
                  idTemp3, mustEscape);
        }

        // end html tag
        TagRenderer.writeTagRightChar(out);

        TagRenderer.writeEndTag(out, "div");
        TagRenderer.writeEndTag(out, "td");
        TagRenderer.writeEndTag(out, "tr");
      }

      TagRenderer.writeBeginTag(out, "tr");
      // end html tag
      TagRenderer.writeTagRightChar(out);

      TagRenderer.writeBeginTag(out, "td");

      // id, style, class, and other attributes go here
      TagRenderer.writeAttribute(out, "height",
              "100%", mustEscape);

      // end html tag
      TagRenderer.writeTagRightChar(out);

      TagRenderer.writeBeginTag(out, "div");

      // id, style, class, and other attributes go here
      StringBuffer sbInline2 = new StringBuffer();
      // The padding class is written only on request, and it is written before the style attribute
      // of the same tag.
      if (pHasContentPadding){
        StringBuffer sbClass4 = new StringBuffer();
        if (pDesign == GroupDesign.PRIMARYCOLOR) {
          sbClass4.append("urGrpBdyWeb1Pd");
        }
        else if (pDesign == GroupDesign.SECONDARYCOLOR) {
          sbClass4.append("urGrpBdyWeb2Pd");
        }
        else if (pDesign == GroupDesign.SAPCOLOR) {
          sbClass4.append("urGrpBdyBoxPd");
        }
        else if (pDesign == GroupDesign.SECONDARYBOX) {
          sbClass4.append("urGrpBdyBoxNoBorderPd");
        }
        else if (pDesign == GroupDesign.SECONDARYBOXCOLOR) {
          sbClass4.append("urGrpBdyBoxBgColorPd");
        }
        TagRenderer.writeAttribute(out, "class",
                sbClass4, mustEscape);

      }

      // Width and height 100% plus position relative are always appended, so this style is never
      // empty.
      String widthValue = "";
      widthValue = "100%";
      sbInline2.append("width").append(":")
              .append(widthValue).append(";");

      String heightValue = "";
      heightValue = "100%";
      sbInline2.append("height").append(":")
              .append(heightValue).append(";");

      String positionValue = "";
      positionValue = "relative";
      sbInline2.append("position").append(":")
              .append(positionValue).append(";");

      // Maps the mode to overflow: AUTO to auto, BOTH to scroll and HIDE to hidden; any other
      // non-NONE mode adds no overflow rule.
      if (pScrollingMode == ScrollingMode.AUTO){

        String overflowAuto = "";
        overflowAuto = "auto";
        sbInline2.append("overflow").append(":")
                .append(overflowAuto).append(";");
      }

      if (pScrollingMode == ScrollingMode.BOTH){

        String overflowScroll = "";
        overflowScroll = "scroll";
        sbInline2.append("overflow").append(":")
                .append(overflowScroll).append(";");
      }

      if (pScrollingMode == ScrollingMode.HIDE){

        String overflowHidden = "";
        overflowHidden = "hidden";
        sbInline2.append("overflow").append(":")
                .append(overflowHidden).append(";");
      }

      // Always true on this path, because three declarations were appended above.
      if (sbInline2.length() != 0) {
        TagRenderer.writeAttribute(out, "style",
                sbInline2.toString(), mustEscape);
      }

      // end html tag
      TagRenderer.writeTagRightChar(out);

      // The inner div is absolutely positioned, so it leaves the flow and does not stretch the
      // outer div. The relative outer div is its containing block, which lets the outer div keep
      // its 100% size and apply its overflow rule to the content.
      TagRenderer.writeBeginTag(out, "div");

      // id, style, class, and other attributes go here
      StringBuffer sbInline3 = new StringBuffer();
      String innerPosition = "";
      innerPosition = "absolute";
      sbInline3.append("position").append(":")
              .append(innerPosition).append(";");

      if (sbInline3.length() != 0) {
        TagRenderer.writeAttribute(out, "style",
                sbInline3.toString(), mustEscape);
      }

      // end html tag
      TagRenderer.writeTagRightChar(out);

      // Null content leaves the body empty; otherwise the wrapped control must be a Container or
      // the cast fails.
      if (pContent != null) {
        RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
      }

      // Closes the two divs, the cell, the row, the inner tbody and the inner table in reverse
      // order of opening.
      TagRenderer.writeEndTag(out, "div");
      TagRenderer.writeEndTag(out, "div");
      TagRenderer.writeEndTag(out, "td");

      TagRenderer.writeEndTag(out, "tr");
      TagRenderer.writeEndTag(out, "tbody");
      TagRenderer.writeEndTag(out, "table");
    }
    else {

      // Without scrolling, the toolbar placeholder is a bare div, using the same id rule as above.
      if (pHasToolbar == true){

        TagRenderer.writeBeginTag(out, "div");
        // id, style, class, and other attributes go here
        String idTemp3 = "";
        idTemp3 = pId + "-" + "tbar";
        if (!"-tbar".equals(idTemp3)) {
          TagRenderer.writeAttribute(out, "id",
                  idTemp3, mustEscape);
        }

        // end html tag
        TagRenderer.writeTagRightChar(out);

        TagRenderer.writeEndTag(out, "div");
      }

      // No position or overflow is set here, so the content can grow this div freely.
      TagRenderer.writeBeginTag(out, "div");

      // id, style, class, and other attributes go here
      StringBuffer sbInline3 = new StringBuffer();
      String widthValue = "";
      widthValue = "100%";
      sbInline3.append("width").append(":")
              .append(widthValue).append(";");

      String heightValue = "";
      heightValue = "100%";
      sbInline3.append("height").append(":")
              .append(heightValue).append(";");

      if (pHasContentPadding){
        StringBuffer sbClass4 = new StringBuffer();
        if (pDesign == GroupDesign.PRIMARYCOLOR) {
          sbClass4.append("urGrpBdyWeb1Pd");
        }
        else if (pDesign == GroupDesign.SECONDARYCOLOR) {
          sbClass4.append("urGrpBdyWeb2Pd");
        }
        else if (pDesign == GroupDesign.SAPCOLOR) {
          sbClass4.append("urGrpBdyBoxPd");
        }
        else if (pDesign == GroupDesign.SECONDARYBOX) {
          sbClass4.append("urGrpBdyBoxNoBorderPd");
        }
        else if (pDesign == GroupDesign.SECONDARYBOXCOLOR) {
          sbClass4.append("urGrpBdyBoxBgColorPd");
        }
        TagRenderer.writeAttribute(out, "class",
                sbClass4, mustEscape);

      }

      // Always true, since width and height were appended.
      if (sbInline3.length() != 0) {
        TagRenderer.writeAttribute(out, "style",
                sbInline3.toString(), mustEscape);
      }

      // end html tag
      TagRenderer.writeTagRightChar(out);

      if (pContent != null) {
        RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
      }

      TagRenderer.writeEndTag(out, "div");
    }

    TagRenderer.writeEndTag(out, "td");
    TagRenderer.writeEndTag(out, "tr");

    // The closing row stays empty unless accessibility mode adds the skip-end image.
    TagRenderer.writeBeginTag(out, "tr");
    // end html tag
    TagRenderer.writeTagRightChar(out);

    TagRenderer.writeBeginTag(out, "td");
    // end html tag
    TagRenderer.writeTagRightChar(out);

    // accessibility mode: invisible focusable image marking the end of the group
    if (((ISystem) manager).getIs508()){

      // Mirrors the skip-start image, with the id pId plus -skipend, e.g. grp1-skipend.
      TagRenderer.writeBeginTag(out, "img");

      // id, style, class, and other attributes go here
      TagRenderer.writeAttribute(out, "height",
              "1", mustEscape);

      TagRenderer.writeAttribute(out, "tabindex",
              "0", mustEscape);

      TagRenderer.writeAttribute(out, "width",
              "1", mustEscape);

      String idTemp2 = "";
      idTemp2 = pId + "-" + "skipend";
      TagRenderer.writeAttribute(out, "id",
              idTemp2, mustEscape);

      String srcTemp = "";
      srcTemp = ((ISystem) manager).getSpaceGif();
      TagRenderer.writeAttribute(out, "src",
              srcTemp, mustEscape);

      // The same skip-event script as at the start is attached, under the same non-null, non-empty
      // rule.
      String jsEvent2 = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER,manager);
      if (jsEvent2 != null)
      {
        if (jsEvent2.length() > 0)
        {
          manager.write(" onkeydown=\"");
          manager.write(jsEvent2);
          manager.write("\" ");
        }
      }
      StringBuffer altText = new StringBuffer();
      List  altParams = new ArrayList();

      // Here the order is title, group-control key, then the skip-end key.
      altParams.add(pTitle);
      altParams.add("#SAPUR_GROUP_CONTROL");

      altParams.add("#SAPUR_SKIPEND");

      altText.append(TagRenderer.translate("#SAPUR_GROUP",altParams,manager));

      TagRenderer.writeAttribute(out, "alt",
              altText, true);

      // end html tag
      TagRenderer.writeTagRightChar(out);

      TagRenderer.writeEndTag(out, "img");
    }

    // Closes the last row and the outer table opened at the top of the method.
    TagRenderer.writeEndTag(out, "td");
    TagRenderer.writeEndTag(out, "tr");

    TagRenderer.writeEndTag(out, "tbody");
    TagRenderer.writeEndTag(out, "table");
  }

  /**
   * Replaces the five HTML-special characters with entities, so Tom's "A&B" becomes Tom&#39;s
   * &quot;A&amp;B&quot;, and empty input returns an empty string. The buffer is presized to the
   * input length and grows when entities lengthen the text.
   */
  private static String escapeHtml(String text) {
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
