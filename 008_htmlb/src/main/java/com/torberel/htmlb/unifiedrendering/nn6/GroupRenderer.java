/*
 * Renders a group control as an HTML table. The table holds a shell whose class and width/height
 * style follow the design, an optional header row with the title, and a body row whose div (or
 * pair of divs when scrolling is on) holds the rendered child content. render wraps the component
 * in a Group adapter and passes each property to renderGroupFragment. That method writes straight
 * to the page context's writer, so tags must be opened and closed in the order shown. Style text
 * gathers in a StringBuffer that is replaced before each element, and a style attribute is written
 * only when that buffer is non-empty.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGroup;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controls.Group;
import com.torberel.htmlb.unifiedrendering.enum_.GroupDesign;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;

import java.io.PrintWriter;

/**
 * Declares no fields of its own; all per-call state lives in the locals of renderGroupFragment.
 */
public class GroupRenderer extends AtomHtmlbRenderer {
  /**
   * The Group adapter's getters supply the arguments in exactly the order renderGroupFragment
   * declares them, so adding a property means changing both the call and the signature.
   */
  public void render(Component component,IPageContext manager) {
    IGroup pControl = new Group(component,manager);
     renderGroupFragment((IUIElement)pControl,manager,pControl.getId(),pControl.getDesign(),pControl.getWidth(),pControl.getHeight(),pControl.getTitle(),pControl.getTooltip(),pControl.getContent(),pControl.getIsTextTitle(),pControl.getTitleContent(),pControl.getScrollingMode(),pControl.getHasTitleCaption(),pControl.getTitleCaption(),pControl.getHasToolbar(),pControl.getToolbar(),pControl.getHasContentPadding(),pControl.getHeaderVisible());
  }
  /**
   * Writes the whole group markup in one pass. Of the element arguments, only pContent is checked
   * for null; pTitleContent is read only when the title is neither text nor caption.
   */
  public void renderGroupFragment(IUIElement pControl, IPageContext manager, String pId, GroupDesign pDesign, String pWidth, String pHeight, String pTitle, String pTooltip, IUIElement pContent, boolean pIsTextTitle, IUIElement pTitleContent, ScrollingMode pScrollingMode, boolean pHasTitleCaption, ICaption pTitleCaption, boolean pHasToolbar, IToolbar pToolbar, boolean pHasContentPadding, boolean pHeaderVisible) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    StringBuffer styleCollector = new StringBuffer();
  // Every writeAttribute call passes encode=false, so values that need escaping, such as the
  // tooltip, go through escapeHtml before they are written.
  boolean encode = false;
  // These StringBuffer locals are not separate buffers: each is assigned the current
  // styleCollector just before use, so every append lands in the same style string.
  java.lang.StringBuffer styleStringWidth=null;
  java.lang.StringBuffer styleStringHeight=null;
  java.lang.StringBuffer classString=null;
  java.lang.String id = null;
  java.lang.StringBuffer styleStringPosition=null;
  java.lang.StringBuffer styleStringOverflow=null;
  java.lang.String overflowStr = null;
  java.lang.StringBuffer styleStringPositionCB=null;

    TagRenderer.writeBeginTag(out,"table");
    TagRenderer.writeAttribute(out,"border","0",encode);
    TagRenderer.writeAttribute(out,"cellpadding","0",encode);
    TagRenderer.writeAttribute(out,"cellspacing","0",encode);
    // Width and height go into one buffer, so pWidth "300px" and pHeight "50%" yield
    // "width:300px;height:50%;". Because both prefixes are always appended, the length check below
    // always passes for the table.
    styleCollector = new StringBuffer();
    styleStringWidth =styleCollector;
    String width = pWidth;
    styleStringWidth.append("width:").append(width).append(";");
    styleStringHeight =styleCollector;
    String height = pHeight;
    styleStringHeight.append("height:").append(height).append(";");

    id = pId;
    TagRenderer.writeAttribute(out,"id",id,encode);
    classString = new StringBuffer();
    // The design picks the shell class. SECONDARYBOX and SECONDARYBOXCOLOR share
    // "urGrpWhlBoxNoBorder", and a design not listed leaves classString empty.
    if ((pDesign == GroupDesign.PRIMARYCOLOR)){
      classString.append("urGrpWhlWeb1");
    }
    else if ((pDesign == GroupDesign.SECONDARYCOLOR)){
      classString.append("urGrpWhlWeb2");
    }
    else if ((pDesign == GroupDesign.SAPCOLOR)){
      classString.append("urGrpWhlBox");
    }
    else if ((pDesign == GroupDesign.SECONDARYBOX)){
      classString.append("urGrpWhlBoxNoBorder");
    }
    else if ((pDesign == GroupDesign.SECONDARYBOXCOLOR)){
      classString.append("urGrpWhlBoxNoBorder");
    }
    TagRenderer.writeAttribute(out,"class",classString,encode);
    if (styleCollector.length() != 0) {
      TagRenderer.writeAttribute(out,"style",styleCollector.toString(),encode);
    }
    // Closes the start tag; every attribute of the table must be written before this call.
    TagRenderer.writeTagRightChar(out);
    TagRenderer.writeBeginTag(out,"tbody");
    TagRenderer.writeTagRightChar(out);
    // The header row is emitted only when pHeaderVisible is set; the body row below is written
    // either way.
    if(pHeaderVisible)
    {
      TagRenderer.writeBeginTag(out,"tr");
      TagRenderer.writeTagRightChar(out);
      TagRenderer.writeBeginTag(out,"td");
      String tooltip = pTooltip;
      // A tooltip equal to the empty string produces no title attribute at all.
      if (!"".equals(tooltip)) {
        TagRenderer.writeAttribute(out,"title",escapeHtml(tooltip),encode);
      }
      // The title cell's classes follow the shell mapping, with "Ttl" in place of "Whl".
      classString = new StringBuffer();
      if ((pDesign == GroupDesign.PRIMARYCOLOR)){
        classString.append("urGrpTtlWeb1");
      }
      else if ((pDesign == GroupDesign.SECONDARYCOLOR)){
        classString.append("urGrpTtlWeb2");
      }
      else if ((pDesign == GroupDesign.SAPCOLOR)){
        classString.append("urGrpTtlBox");
      }
      else if ((pDesign == GroupDesign.SECONDARYBOX)){
        classString.append("urGrpTtlBoxNoBorder");
      }
      else if ((pDesign == GroupDesign.SECONDARYBOXCOLOR)){
        classString.append("urGrpTtlBoxNoBorder");
      }
      TagRenderer.writeAttribute(out,"class",classString,encode);
      TagRenderer.writeTagRightChar(out);
      // The text-title branch wins over the caption branch. The caption branch writes only an
      // empty nobr pair.
      if (pIsTextTitle) {
        TagRenderer.writeBeginTag(out,"nobr");
        TagRenderer.writeTagRightChar(out);
        out.write(String.valueOf(escapeHtml(pTitle)));
        TagRenderer.writeEndTag(out,"nobr");
      }
      else if (pHasTitleCaption) {
        TagRenderer.writeBeginTag(out,"nobr");
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out,"nobr");
      }
      else {
        // Any other title takes the header component of pTitleContent's control. That control is
        // cast to com.torberel.htmlb.Group and rendered through the manager inside the span. A
        // control of another type throws ClassCastException.
        TagRenderer.writeBeginTag(out,"span");
      TagRenderer.writeAttribute(out,"class","urFontStd",encode);
      TagRenderer.writeTagRightChar(out);
      manager.render(((com.torberel.htmlb.Group)pTitleContent.getHtmlBControl()).getHeaderComponent());
      TagRenderer.writeEndTag(out,"span");
      }
      TagRenderer.writeEndTag(out,"td");
      TagRenderer.writeEndTag(out,"tr");
    }
    // This is the body row. Unlike the shell and title, SECONDARYBOXCOLOR gets its own
    // "urGrpBdyBoxBgColor" class here.
    TagRenderer.writeBeginTag(out,"tr");
    TagRenderer.writeTagRightChar(out);
    TagRenderer.writeBeginTag(out,"td");
    TagRenderer.writeAttribute(out,"valign","top",encode);
    // A fresh collector keeps the shell's width and height out of the body cell, whose only style
    // is "height:100%;".
    styleCollector = new StringBuffer();
    classString = new StringBuffer();
    if ((pDesign == GroupDesign.PRIMARYCOLOR)){
      classString.append("urGrpBdyWeb1");
    }
    else if ((pDesign == GroupDesign.SECONDARYCOLOR)){
      classString.append("urGrpBdyWeb2");
    }
    else if ((pDesign == GroupDesign.SAPCOLOR)){
      classString.append("urGrpBdyBox");
    }
    else if ((pDesign == GroupDesign.SECONDARYBOX)){
      classString.append("urGrpBdyBoxNoBorder");
    }
    else if ((pDesign == GroupDesign.SECONDARYBOXCOLOR)){
      classString.append("urGrpBdyBoxBgColor");
    }
    TagRenderer.writeAttribute(out,"class",classString,encode);
    styleStringHeight =styleCollector;
    String height2 = "100%";
    styleStringHeight.append("height:").append(height2).append(";");
    if (styleCollector.length() != 0) {
      TagRenderer.writeAttribute(out,"style",styleCollector.toString(),encode);
    }
    TagRenderer.writeTagRightChar(out);
    // With a toolbar, an empty div is written whose id is the group id plus "-tbar", e.g. "grp1"
    // gives "grp1-tbar".
    if (pHasToolbar) {
      TagRenderer.writeBeginTag(out,"div");
      String toolbarId = new StringBuffer().append(pId).append("-tbar").toString();
      TagRenderer.writeAttribute(out,"id",toolbarId,encode);
      TagRenderer.writeTagRightChar(out);
      TagRenderer.writeEndTag(out,"div");
    }
    // Any mode other than NONE wraps the content in two divs. The outer div gets position, height
    // and an overflow rule (AUTO gives auto, BOTH gives scroll, HIDE gives hidden). So AUTO yields
    // "position:relative;height:100%;overflow:auto;". A mode outside these three adds no overflow.
    if (pScrollingMode != ScrollingMode.NONE) {
      TagRenderer.writeBeginTag(out,"div");
      styleCollector = new StringBuffer();
      // The padding classes are the body classes with a "Pd" suffix, placed on the outer div
      // rather than on the cell.
      if (pHasContentPadding) {
        classString = new StringBuffer();
        if ((pDesign == GroupDesign.PRIMARYCOLOR)){
          classString.append("urGrpBdyWeb1Pd");
        }
        else if ((pDesign == GroupDesign.SECONDARYCOLOR)){
          classString.append("urGrpBdyWeb2Pd");
        }
        else if ((pDesign == GroupDesign.SAPCOLOR)){
          classString.append("urGrpBdyBoxPd");
        }
        else if ((pDesign == GroupDesign.SECONDARYBOX)){
          classString.append("urGrpBdyBoxNoBorderPd");
        }
        else if ((pDesign == GroupDesign.SECONDARYBOXCOLOR)){
          classString.append("urGrpBdyBoxBgColorPd");
        }
        TagRenderer.writeAttribute(out,"class",classString,encode);
      }
      styleStringPosition =styleCollector;
      String position = "relative";
      styleStringPosition.append("position:").append(position).append(";");
      styleStringHeight =styleCollector;
      String height3 = "100%";
      styleStringHeight.append("height:").append(height3).append(";");
      if (pScrollingMode == ScrollingMode.AUTO) {
        styleStringOverflow= styleCollector;
        overflowStr = "auto";
        styleStringOverflow.append("overflow:").append(overflowStr).append(";");
      }
      if (pScrollingMode == ScrollingMode.BOTH) {
        styleStringOverflow= styleCollector;
        overflowStr = "scroll";
        styleStringOverflow.append("overflow:").append(overflowStr).append(";");
      }
      if (pScrollingMode == ScrollingMode.HIDE) {
        styleStringOverflow= styleCollector;
        overflowStr = "hidden";
        styleStringOverflow.append("overflow:").append(overflowStr).append(";");
      }
      if (styleCollector.length() != 0) {
        TagRenderer.writeAttribute(out,"style",styleCollector.toString(),encode);
      }
      TagRenderer.writeTagRightChar(out);
      // The inner div carries only "position:relative;" and holds the content.
      TagRenderer.writeBeginTag(out,"div");
      styleCollector = new StringBuffer();
      styleStringPositionCB =styleCollector;
      String positionCB = "relative";
      styleStringPositionCB.append("position:").append(positionCB).append(";");
      if (styleCollector.length() != 0) {
        TagRenderer.writeAttribute(out,"style",styleCollector.toString(),encode);
      }
      TagRenderer.writeTagRightChar(out);
      // Content is rendered only when pContent is non-null; its control must be a Container or the
      // cast fails.
      if (pContent != null) {
        RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(),manager);
      }
      TagRenderer.writeEndTag(out,"div");
      TagRenderer.writeEndTag(out,"div");
    }
    else {
      // Without scrolling, a single div with "height:100%;" and the same optional padding class
      // holds the content.
      TagRenderer.writeBeginTag(out,"div");
      styleCollector = new StringBuffer();
      if (pHasContentPadding) {
        classString = new StringBuffer();
        if ((pDesign == GroupDesign.PRIMARYCOLOR)){
          classString.append("urGrpBdyWeb1Pd");
        }
        else if ((pDesign == GroupDesign.SECONDARYCOLOR)){
          classString.append("urGrpBdyWeb2Pd");
        }
        else if ((pDesign == GroupDesign.SAPCOLOR)){
          classString.append("urGrpBdyBoxPd");
        }
        else if ((pDesign == GroupDesign.SECONDARYBOX)){
          classString.append("urGrpBdyBoxNoBorderPd");
        }
        else if ((pDesign == GroupDesign.SECONDARYBOXCOLOR)){
          classString.append("urGrpBdyBoxBgColorPd");
        }
        TagRenderer.writeAttribute(out,"class",classString,encode);
      }
      styleStringHeight =styleCollector;
      String height3 = "100%";
      styleStringHeight.append("height:").append(height3).append(";");
      if (styleCollector.length() != 0) {
        TagRenderer.writeAttribute(out,"style",styleCollector.toString(),encode);
      }
      TagRenderer.writeTagRightChar(out);
      if (pContent != null) {
        RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(),manager);
      }
      TagRenderer.writeEndTag(out,"div");
    }
    // Closes td, tr, tbody and table, the reverse of the order in which they were opened.
    TagRenderer.writeEndTag(out,"td");
    TagRenderer.writeEndTag(out,"tr");
    TagRenderer.writeEndTag(out,"tbody");
    TagRenderer.writeEndTag(out,"table");

  }
  /**
   * Replaces the five HTML-special characters with entities, so `a<b & "c"` becomes `a&lt;b &amp;
   * &quot;c&quot;`. Null returns null. The buffer is sized to the input and grows as entities are
   * added.
   */
  private static String escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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
