/*
 * Renders a group control as HTML: a borderless outer table with an optional title row, an
 * optional toolbar row and a body row that holds the group's content. render adapts the component
 * to IGroup, registers standard texts and a stylesheet, and replaces null string properties with
 * "". It then passes everything to renderGroupFragment, which streams markup to the page writer
 * strictly in document order. The GroupDesign ordinal picks the CSS class names for each part, and
 * the scrolling mode, width and height decide the overflow styling of the content div.
 * Accessibility mode (getIs508) and the device and user agent names add extra attributes and
 * browser-specific tweaks.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGroup;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controls.Group;
import com.torberel.htmlb.unifiedrendering.enums.GroupDesign;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 *
 * Group standards-mode html renderer
 *
 */

public class GroupRenderer extends AtomHtmlbRenderer {

  /**
   * Text keys for the "GROUP" control are fetched once, when the class initializes. The same list
   * is shared by every render call, and each entry is cast to String when it is registered.
   */
  private static List textKeys = UrUtil.getUrTextKeys("GROUP");

  /**
   * Entry point used by the rendering framework. It prepares page-level resources, normalizes the
   * group's string properties and then delegates all markup output to renderGroupFragment.
   */
  public void render(Component component, IPageContext manager) {
    // Group adapts the generic component and page context to the IGroup interface, so every
    // property below is read through that adapter.
    IGroup pControl = (IGroup)new Group(component, manager);

    // The standard texts and the stylesheet are registered on each render call. Whether repeated
    // registrations are merged is left to the document and the manager.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    manager.registerStylesheet("ur_fc");

    // Nulls become "" because renderGroupFragment calls equals directly on pWidth and pHeight, for
    // example pHeight.equals(""). A null there would throw NullPointerException. It also treats ""
    // as the marker for "not set".
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) {
      tmpHeight = "";
    }
    String tmpTitle = pControl.getTitle();
    if (tmpTitle == null) {
      tmpTitle = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    String tmpDefaultButtonId = pControl.getDefaultButtonId();
    if (tmpDefaultButtonId == null) {
      tmpDefaultButtonId = "";
    }

    // The arguments are positional and must follow renderGroupFragment's parameter order exactly.
    // Several of them are adjacent booleans or Strings, so a swap would still compile.
    renderGroupFragment((IUIElement)pControl, manager, tmpId, pControl.getDesign(), tmpWidth, tmpHeight, tmpTitle, tmpTooltip, pControl.getContent(), pControl.getIsTextTitle(), pControl.getTitleContent(), pControl.getScrollingMode(), pControl.getHasTitleCaption(), pControl.getTitleCaption(), pControl.getHasToolbar(), pControl.getToolbar(), pControl.getHasContentPadding(), pControl.getHeaderVisible(), pControl.getVisibility(), pControl.getFormatTitleControl(), tmpDefaultButtonId);
  }

  /**
   * Writes the whole group markup in one pass. pWidth and pHeight must not be null, and pId should
   * be "" rather than null so that the derived ids are skipped. The styleCollector buffer is
   * rebuilt for each element that needs an inline style.
   */
  public void renderGroupFragment(IUIElement pControl,
                                  IPageContext  manager,
                                  String        pId,
                                  GroupDesign pDesign,
                                  String        pWidth,
                                  String        pHeight,
                                  String        pTitle,
                                  String        pTooltip,
                                  IUIElement    pContent,
                                  boolean       pIsTextTitle,
                                  IUIElement    pTitleContent,
                                  ScrollingMode pScrollingMode,
                                  boolean       pHasTitleCaption,
                                  ICaption      pTitleCaption,
                                  boolean       pHasToolbar,
                                  IToolbar      pToolbar,
                                  boolean       pHasContentPadding,
                                  boolean       pHeaderVisible,
                                  Visibility    pVisibility,
                                  boolean       pFormatTitleControl,
                                  String        pDefaultButtonId) {

  StringBuffer styleCollector = null;
    PrintWriter out = (PrintWriter)manager.getWriter();

    String eventHandler;
    // Only on MSIE with the "standards" device and an explicit height is the GROUPCREATE handler
    // emitted, as a deferred script placed before the table. An empty or null handler writes
    // nothing.
    if (manager.getUserAgentName().equals("MSIE") && manager.getDevice().equals("standards") && !pHeight.equals("")) {
      eventHandler = pControl.getJSEventFunction(ClientEvent.GROUPCREATE, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        TagRenderer.writeTag(out, "script defer");
          manager.write(eventHandler);
          TagRenderer.writeEndTag(out, "script");
      }
    }

    out.write("<table");
TagRenderer.writeAttribute(out, "border", "0", false);
TagRenderer.writeAttribute(out, "cellpadding", "0", false);
TagRenderer.writeAttribute(out, "cellspacing", "0", false);


    // Visibility, width and height gathered here become the outer table's style attribute. It is
    // written further down, after the other attributes.
    styleCollector = new StringBuffer();

    // BLANK uses visibility:hidden, so the group keeps its layout space but is not shown.
    if (pVisibility == Visibility.BLANK) {
     String visibility = "hidden";
styleCollector.append("visibility:");
styleCollector.append(visibility);
styleCollector.append(";");

  }

  String width = pWidth;

  if (!"".equals(width)) {
  styleCollector.append("width:");
styleCollector.append(width);
styleCollector.append(";");

  }

  String height = pHeight;

  if (!"".equals(height)) {
  styleCollector.append("height:");
styleCollector.append(height);
styleCollector.append(";");

  }

  String id = pId;

  // An empty id writes no id attribute at all, rather than id="".
  if (!"".equals(id)) {
  TagRenderer.writeAttribute(out, "id", id, false);

  }

  String defaultButtonId = pDefaultButtonId;

  if (!"".equals(defaultButtonId)) {
  TagRenderer.writeAttribute(out, "dbid", defaultButtonId, true);

  }

  String componentType = "G";

  // The component type marker "G" is always written on the outer table.
  TagRenderer.writeAttribute(out, "ct", componentType, false);


    StringBuffer classNames = new StringBuffer();

    GroupDesign design = pDesign;

    if (design != null) {
    // The design ordinal picks the whole-group class. Ordinals 3 and 4 share urGrpWhlBoxNoBorder
    // here. A null design or any other ordinal leaves the buffer empty, but the class attribute is
    // still passed to writeAttribute.
    switch (design.ordinalValue()) {
            case 0:
                classNames.append("urGrpWhlBox");
      break;
            case 1:
                classNames.append("urGrpWhlWeb1");
      break;
            case 2:
                classNames.append("urGrpWhlWeb2");
      break;
            case 3:
                classNames.append("urGrpWhlBoxNoBorder");
      break;
            case 4:
                classNames.append("urGrpWhlBoxNoBorder");
      break;
        }
      }

    TagRenderer.writeAttribute(out, "class", classNames, false);


  // In accessibility mode without a visible header, the tabindex, ti, t and tt attributes go on
  // the table itself. With a header they go on the header cell instead.
  if (manager.getIs508()) {
    if (!pHeaderVisible) {        // without a visible header the title and tooltip go on the table itself

    int tabIndex = 0;

    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

int tiIndex = 0;

    TagRenderer.writeAttribute(out, "ti", tiIndex, false);

    String title = pTitle;

TagRenderer.writeAttribute(out, "t", title, true);

    String tooltipText = pTooltip;

TagRenderer.writeAttribute(out, "tt", tooltipText, true);

    }
}

    // A non-empty tooltip also becomes the native title attribute, in addition to tt in
    // accessibility mode.
    String tooltip = pTooltip;

    if (!"".equals(tooltip)) {
  TagRenderer.writeAttribute(out, "title", tooltip, true);
  }

    // eventHandler is reused for the SKIPCONTAINER handler, which is emitted as an onkeydown
    // attribute through manager.write rather than through out.
    eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);

    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    // The style attribute is skipped when no visibility, width or height was collected.
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }



    out.write('>');


    out.write("<tbody");
out.write('>');

    // The title row is written only when the header is visible.
    if (pHeaderVisible) {

      out.write("<tr");
out.write('>');

      out.write("<td");

  if (manager.getIs508()) {

  // When pId is "", the concatenation is exactly "-skipstart", so the check omits the id. For
  // example, "grp1" gives "grp1-skipstart".
  String skipStartId = new StringBuffer().append(pId).append("-skipstart").toString();

  if (!"-skipstart".equals(skipStartId)) {
  TagRenderer.writeAttribute(out, "id", skipStartId, false);

  }

  int tabIndex = 0;

  TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

int tiIndex = 0;

  TagRenderer.writeAttribute(out, "ti", tiIndex, false);

  String title = pTitle;

TagRenderer.writeAttribute(out, "t", title, true);

  String tooltipText = pTooltip;

TagRenderer.writeAttribute(out, "tt", tooltipText, true);

}

  String headerTooltip = pTooltip;

  if (!"".equals(headerTooltip)) {
TagRenderer.writeAttribute(out, "title", headerTooltip, true);

}

      StringBuffer headerClass = new StringBuffer();

      // The "standards" device prefixes urBorderBox plus a space. With design ordinal 0 this
      // yields "urBorderBox urGrpTtlBox".
      if (manager.getDevice().equals("standards")) {
        headerClass.append("urBorderBox ");
      }

      GroupDesign titleDesign = pDesign;

      if (titleDesign != null) {
      switch (titleDesign.ordinalValue()) {
              case 0:
                  headerClass.append("urGrpTtlBox");
        break;
              case 1:
                  headerClass.append("urGrpTtlWeb1");
        break;
              case 2:
                  headerClass.append("urGrpTtlWeb2");
        break;
              case 3:
                  headerClass.append("urGrpTtlBoxNoBorder");
        break;
              case 4:
                  headerClass.append("urGrpTtlBoxNoBorder");
        break;
        }
      }

      TagRenderer.writeAttribute(out, "class", headerClass, false);


      out.write('>');

      // The title branches take precedence in order: a plain text title, then a title caption,
      // then a formatted title control, then the default header component in a urFontStd span.
      if (pIsTextTitle) {  // simple text title

        out.write("<span");
// A fresh buffer is used so that the outer table's style does not leak into the span. The title is
// written without wrapping.
styleCollector = new StringBuffer();

String whiteSpace = "nowrap";

styleCollector.append("white-space:");
styleCollector.append(whiteSpace);
styleCollector.append(";");


        if (styleCollector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write('>');

        out.write(String.valueOf(pTitle));

        out.write("</span>");
}
      else if (pHasTitleCaption) {  // title caption: only an empty nowrap span is written

        out.write("<span");
styleCollector = new StringBuffer();

String whiteSpace = "nowrap";

styleCollector.append("white-space:");
styleCollector.append(whiteSpace);
styleCollector.append(";");


        if (styleCollector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write('>');

          out.write("</span>");
}
      else if (pFormatTitleControl) {

        // pTitleContent must wrap a com.torberel.htmlb.Group, or the cast throws
        // ClassCastException. Its header component is rendered here with no wrapping span.
        manager.render(((com.torberel.htmlb.Group)pTitleContent.getHtmlBControl()).getHeaderComponent());

      }
      else {

        out.write("<span");

String fontClass = "urFontStd";

TagRenderer.writeAttribute(out, "class", fontClass, false);


        out.write('>');

        // Same header component as the formatted branch, but enclosed in a span carrying the
        // standard font class.
        manager.render(((com.torberel.htmlb.Group)pTitleContent.getHtmlBControl()).getHeaderComponent());

        out.write("</span>");
}

      out.write("</td>");


      out.write("</tr>");
}

    // The toolbar row needs both the flag and a non-null toolbar. This code writes only an empty
    // div with the id pId-tbar inside that row.
    if (pHasToolbar && (null != pToolbar)) {

      out.write("<tr");
out.write('>');

      out.write("<td");

      String valign = "middle";

TagRenderer.writeAttribute(out, "valign", valign, false);


      StringBuffer toolbarClass = new StringBuffer();

      GroupDesign toolbarDesign = pDesign;

      if (toolbarDesign != null) {
      // The toolbar cell reuses the body class names. Unlike the whole and title classes, ordinal
      // 4 maps to urGrpBdyBoxBgColor rather than the NoBorder class.
      switch (toolbarDesign.ordinalValue()) {
              case 0:
                  toolbarClass.append("urGrpBdyBox");
        break;
              case 1:
                  toolbarClass.append("urGrpBdyWeb1");
        break;
              case 2:
                  toolbarClass.append("urGrpBdyWeb2");
        break;
              case 3:
                  toolbarClass.append("urGrpBdyBoxNoBorder");
        break;
              case 4:
                  toolbarClass.append("urGrpBdyBoxBgColor");
        break;
        }
      }

      TagRenderer.writeAttribute(out, "class", toolbarClass, false);


      out.write('>');

      out.write("<div");

      String toolbarId = new StringBuffer().append(pId).append("-tbar").toString();

      // When pId is "", toolbarId is exactly "-tbar" and no id is written. For example, "grp1"
      // gives "grp1-tbar".
      if (!"-tbar".equals(toolbarId)) {
  TagRenderer.writeAttribute(out, "id", toolbarId, false);

  }

      out.write('>');


      out.write("</div>");


      out.write("</td>");


      out.write("</tr>");
}

    // The body row is always written. Its cell takes 100% height, aligns content to the top and
    // uses the design's body class.
    out.write("<tr");
out.write('>');

    out.write("<td");

    String bodyHeight = "100%";

TagRenderer.writeAttribute(out, "height", bodyHeight, false);

    String bodyValign = "top";

TagRenderer.writeAttribute(out, "valign", bodyValign, false);


    StringBuffer bodyClass = new StringBuffer();

    GroupDesign bodyDesign = pDesign;

    if (bodyDesign != null) {
    switch (bodyDesign.ordinalValue()) {
            case 0:
                bodyClass.append("urGrpBdyBox");
      break;
            case 1:
                bodyClass.append("urGrpBdyWeb1");
      break;
            case 2:
                bodyClass.append("urGrpBdyWeb2");
      break;
            case 3:
                bodyClass.append("urGrpBdyBoxNoBorder");
      break;
            case 4:
                bodyClass.append("urGrpBdyBoxBgColor");
      break;
        }
      }

    TagRenderer.writeAttribute(out, "class", bodyClass, false);


    out.write('>');

    // Any scrolling mode other than NONE nests a fixed-layout table, 100% wide and high, whose
    // single cell holds the scrolling content div.
    if (pScrollingMode != ScrollingMode.NONE) {

      out.write("<table");

      String tableCellpadding = "0";

TagRenderer.writeAttribute(out, "cellpadding", tableCellpadding, false);

      String tableCellspacing = "0";

TagRenderer.writeAttribute(out, "cellspacing", tableCellspacing, false);

      String tableHeight = "100%";

TagRenderer.writeAttribute(out, "height", tableHeight, false);

      String tableStyle = "table-layout:fixed;";

TagRenderer.writeAttribute(out, "style", tableStyle, false);

      String tableWidth = "100%";

TagRenderer.writeAttribute(out, "width", tableWidth, false);

      out.write('>');

      out.write("<tbody");
out.write('>');

      out.write("<tr");
out.write('>');

      out.write("<td");

      String cellHeight = "100%";

TagRenderer.writeAttribute(out, "height", cellHeight, false);

      out.write('>');

      if (pScrollingMode != ScrollingMode.NONE) {

        out.write("<div");
styleCollector = new StringBuffer();

String bodyId = new StringBuffer().append(pId).append("-bd").toString();

        // The id pId-bd is written only when pId is not empty, using the same suffix check as the
        // other derived ids.
        if (!"-bd".equals(bodyId)) {
  TagRenderer.writeAttribute(out, "id", bodyId, false);

  }

        // With content padding, the padded design class is combined with urScrl. For example,
        // ordinal 2 gives "urGrpBdyWeb2Pd urScrl".
        if (pHasContentPadding) {

          StringBuffer contentClass = new StringBuffer();

          GroupDesign contentDesign = pDesign;

          if (contentDesign != null) {
          switch (contentDesign.ordinalValue()) {
                  case 0:
                      contentClass.append("urGrpBdyBoxPd urScrl");
            break;
                  case 1:
                      contentClass.append("urGrpBdyWeb1Pd urScrl");
            break;
                  case 2:
                      contentClass.append("urGrpBdyWeb2Pd urScrl");
            break;
                  case 3:
                      contentClass.append("urGrpBdyBoxNoBorderPd urScrl");
            break;
                  case 4:
                      contentClass.append("urGrpBdyBoxBgColorPd urScrl");
            break;
            }
          }

          TagRenderer.writeAttribute(out, "class", contentClass, false);

        }

        // Both sizes are explicit (neither "" nor "100%"), so one overflow rule covers both axes.
        // With width 300px, height 200px and AUTO, the style is
        // "width:100%;height:100%;overflow:auto;". A mode other than AUTO, BOTH or HIDE adds no
        // overflow rule.
        if (!pHeight.equals("100%") && !pHeight.equals("") && 
          !pWidth.equals("100%") && !pWidth.equals("")) { 
                String fullWidth = "100%";

  styleCollector.append("width:");
styleCollector.append(fullWidth);
styleCollector.append(";");

                String fullHeight = "100%";

  styleCollector.append("height:");
styleCollector.append(fullHeight);
styleCollector.append(";");


          if (pScrollingMode == ScrollingMode.AUTO) {
                        String overflow = "auto";

  styleCollector.append("overflow:");
styleCollector.append(overflow);
styleCollector.append(";");


          }

          if (pScrollingMode == ScrollingMode.BOTH) {
                        String overflow = "scroll";

  styleCollector.append("overflow:");
styleCollector.append(overflow);
styleCollector.append(";");


          }

          if (pScrollingMode == ScrollingMode.HIDE) {
                        String overflow = "hidden";

  styleCollector.append("overflow:");
styleCollector.append(overflow);
styleCollector.append(";");


          }

        }
        else {
          // Only one axis is explicit, so the axes are styled separately. With width 300px, height
          // "" and BOTH, this gives "width:100%;height:100%;overflow-x:scroll;". With width "" and
          // height 200px and HIDE, it gives "height:100%;overflow-y:hidden;".
          if (pWidth.equals("100%") || pWidth.equals("")) { 
            // No op - do nothing
          } else {
           String fullWidth = "100%";

  styleCollector.append("width:");
styleCollector.append(fullWidth);
styleCollector.append(";");

           String fullHeight = "100%";

  styleCollector.append("height:");
styleCollector.append(fullHeight);
styleCollector.append(";");

           if (pScrollingMode == ScrollingMode.AUTO) {
                          String overflowX = "auto";

  styleCollector.append("overflow-x:");
styleCollector.append(overflowX);
styleCollector.append(";");


           }

           if (pScrollingMode == ScrollingMode.BOTH) {
                          String overflowX = "scroll";

  styleCollector.append("overflow-x:");
styleCollector.append(overflowX);
styleCollector.append(";");


           }

           if (pScrollingMode == ScrollingMode.HIDE) {
                          String overflowX = "hidden";

  styleCollector.append("overflow-x:");
styleCollector.append(overflowX);
styleCollector.append(";");


           }
          } 
          // This check runs even after the width block. With width 300px and height 100%, only the
          // width block applies, because the first branch requires both sizes to be explicit.
          if (pHeight.equals("100%") || pHeight.equals("")) { 
            // No op - do nothing
          } else {
           String fullHeight = "100%";

  styleCollector.append("height:");
styleCollector.append(fullHeight);
styleCollector.append(";");


           if (pScrollingMode == ScrollingMode.AUTO) {
                          String overflowY = "auto";

  styleCollector.append("overflow-y:");
styleCollector.append(overflowY);
styleCollector.append(";");


           }

           if (pScrollingMode == ScrollingMode.BOTH) {
                          String overflowY = "scroll";

  styleCollector.append("overflow-y:");
styleCollector.append(overflowY);
styleCollector.append(";");


           }

           if (pScrollingMode == ScrollingMode.HIDE) {
                          String overflowY = "hidden";

  styleCollector.append("overflow-y:");
styleCollector.append(overflowY);
styleCollector.append(";");


           }
          } 
        }
        // On the sf3 and standards devices, the zero bottom padding and -2px bottom margin are
        // appended after the sizing rules in the same style attribute.
        if (manager.getDevice().equals("sf3") 
          || manager.getDevice().equals("standards")) {
              String paddingBottom = "0px";
  styleCollector.append("padding-bottom:");
  styleCollector.append(paddingBottom);
  styleCollector.append(";");
     
              String marginBottom = "-2px";
  styleCollector.append("margin-bottom:");
  styleCollector.append(marginBottom);
  styleCollector.append(";");
      
        }

        if (styleCollector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write('>');

        // The nn7 device gets an extra inner div with max-height:1px around the content. Other
        // devices render the content directly in the scrolling div.
        if (manager.getDevice().equals("nn7")) {
          out.write("<div");

            String maxHeightStyle = "max-height:1px;";

          TagRenderer.writeAttribute(out, "style", maxHeightStyle, false);

          out.write('>');

          if (pContent != null) {
            // pContent must wrap a Container, or the cast throws ClassCastException. A null
            // pContent leaves the div empty.
            RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
          }

          out.write("</div>");
}
        else {
          if (pContent != null) {
            RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
          }
        }
 

        // Closes the scrolling div. The lines after the else below then close the inner table's
        // cell, row and table.
        out.write("</div>");
}
      else {
        out.write("<div");
styleCollector = new StringBuffer();

        if (pHasContentPadding) {

          StringBuffer contentClass = new StringBuffer();

          GroupDesign contentDesign = pDesign;

          if (contentDesign != null) {
          switch (contentDesign.ordinalValue()) {
                  case 0:
                      contentClass.append("urGrpBdyBoxPd");
            break;
                  case 1:
                      contentClass.append("urGrpBdyWeb1Pd");
            break;
                  case 2:
                      contentClass.append("urGrpBdyWeb2Pd");
            break;
                  case 3:
                      contentClass.append("urGrpBdyBoxNoBorderPd");
            break;
                  case 4:
                      contentClass.append("urGrpBdyBoxBgColorPd");
            break;
            }
          }

          TagRenderer.writeAttribute(out, "class", contentClass, false);

        }

        if (pVisibility == Visibility.BLANK) {
                String visibility = "hidden";

styleCollector.append("visibility:");
styleCollector.append(visibility);
styleCollector.append(";");


        }

        String fullWidth = "100%";

styleCollector.append("width:");
styleCollector.append(fullWidth);
styleCollector.append(";");

        String fullHeight = "100%";

styleCollector.append("height:");
styleCollector.append(fullHeight);
styleCollector.append(";");


        if (styleCollector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write('>');

        if (pContent != null) {
          RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
        }

        out.write("</div>");
}

      out.write("</td>");


      out.write("</tr>");


      out.write("</table>");
}
    else {
      // Without scrolling, the content sits in a div that fills the body cell (100% by 100%). When
      // padding is requested, it uses the padded design class without urScrl.
      out.write("<div");
styleCollector = new StringBuffer();

      String fullWidth = "100%";

styleCollector.append("width:");
styleCollector.append(fullWidth);
styleCollector.append(";");

      String fullHeight = "100%";

styleCollector.append("height:");
styleCollector.append(fullHeight);
styleCollector.append(";");


      if (pHasContentPadding) {

        StringBuffer contentClass = new StringBuffer();

        GroupDesign contentDesign = pDesign;

        if (contentDesign != null) {
        switch (contentDesign.ordinalValue()) {
                case 0:
                    contentClass.append("urGrpBdyBoxPd");
          break;
                case 1:
                    contentClass.append("urGrpBdyWeb1Pd");
          break;
                case 2:
                    contentClass.append("urGrpBdyWeb2Pd");
          break;
                case 3:
                    contentClass.append("urGrpBdyBoxNoBorderPd");
          break;
                case 4:
                    contentClass.append("urGrpBdyBoxBgColorPd");
          break;
          }
        }

        TagRenderer.writeAttribute(out, "class", contentClass, false);

      }

      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }

      out.write('>');

      // A null pContent yields an empty div, and the group frame is still written.
      if (pContent != null) {
        RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
      }

      out.write("</div>");
}

    // In accessibility mode, a focusable span with tp="END" is placed after the content, inside
    // the body cell, as the group's end marker.
    if (manager.getIs508()) {

      out.write("<span");

      int tabIndex = 0;

      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

int tiIndex = 0;

      TagRenderer.writeAttribute(out, "ti", tiIndex, false);

      String tpValue = "END";

TagRenderer.writeAttribute(out, "tp", tpValue, true);

      out.write('>');

      out.write("</span>");
}

    // Closes the body cell, the body row and the outer table opened at the start of the method.
    out.write("</td>");


    out.write("</tr>");


    out.write("</table>");

  }
}
