/*
 * Renders a road map control as HTML tables. render wraps the component in a RoadMap, registers
 * the road map texts and the ur_rm stylesheet, turns null strings into empty ones and hands every
 * value to renderRoadMapFragment. That method writes an outer table that carries the control's
 * client attributes. Inside it sit a start edge cell, a div holding one row of steps, an end edge
 * cell and a filler cell, followed by an optional deferred creation script.
 * renderRoadMapStepFragment writes one cell per step, and it sends the step description through
 * renderUrBaseTextDirTagFragment for text direction and encodeText for escaping. Every part goes
 * straight to the page writer in document order, so the calls must run in the order shown to
 * produce well-nested markup.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMap;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem;
import com.torberel.htmlb.unifiedrendering.controls.RoadMap;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds no per-render state apart from the shared text key list, so one instance can render any
 * number of road maps. Each method writes markup directly to the page context's writer and returns
 * nothing.
 */
public class RoadMapRenderer extends AtomHtmlbRenderer {

  /**
   * Loaded once, when the class is initialised, and shared by every render call. Each render
   * registers every key again on the current page's document before any markup is written.
   */
  private static List textKeys = UrUtil.getUrTextKeys("ROADMAP");

  /**
   * Entry point. The RoadMap built from the component and page context supplies every value the
   * fragment needs. Id, accessibility description and tooltip are turned from null into "",
   * because the fragment tests them with "".equals and concatenates the id into child ids. A null
   * id would otherwise become text such as "null-itm-start".
   */
  public void render(Component component, IPageContext manager) {
    IRoadMap pControl = (IRoadMap)new RoadMap(component, manager);
    // Registers every road map text key on the document of the page being rendered, using the list
    // loaded at class initialisation.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    // The stylesheet is registered before any markup is written, so the page knows it needs the
    // road map styles by the time the tables appear.
    manager.registerStylesheet("ur_rm");
    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    // The item collection itself is passed. The fragment walks it twice: first to find the
    // selected item for the outer table's attributes, then to render one cell per step.
    renderRoadMapFragment((IUIElement)pControl,manager,tmpId,pControl.getRoadItems(),tmpAccessibilityDescription,pControl.getStartingPoint(),pControl.getEndPoint(),pControl.getVisibility(),pControl.getScroll(),pControl.getFirstVisibleItemIdx(),tmpTooltip);
  }

  /**
   * Writes the whole control. Callers other than render must pass non-null id, tooltip and
   * accessibility description, since render is what normalises them. pRoadItems must not be null
   * because its length is read before anything else. pScroll switches both the scrl marker and
   * which client handlers go on the edge cells. pFirstVisibleItemIdx is only copied into the fsrl
   * attribute of the step div.
   */
  public void renderRoadMapFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pRoadItems, String pAccessibilityDescription, RoadMapEdgesDesign pStartingPoint, RoadMapEdgesDesign pEndPoint, Visibility pVisibility, boolean pScroll, int pFirstVisibleItemIdx, String pTooltip) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    {
      // The buffer collects inline style for the outer table. It is later replaced by a new buffer
      // for the inner table, so the two styles never mix.
      StringBuffer styleBuffer;
      out.write("<table");
      TagRenderer.writeAttribute(out, "border","0",false);
      TagRenderer.writeAttribute(out, "width","100%",false);
      styleBuffer = new StringBuffer();
      // One space-separated list of the hover, more and substep class names, written as a single
      // attribute on the outer table.
      String usedclasses = "urRMItemHover urRMMoreBeforeHover urRMMoreBefore urRMStartHover urRMMoreAfterHover urRMMoreAfter urRMEndHover urRMSubStep urRMSubStepSel urRMSubStepDsbl"; 
      TagRenderer.writeAttribute(out, "usedclasses",usedclasses,true);
      String idValue = pId;
      // The id attribute is written only for a non-empty id. With an empty id the table has no id,
      // while the child ids built below still use the empty prefix.
      if (!"".equals(idValue)) {
        TagRenderer.writeAttribute(out, "id",idValue,false);
      }
      String ctValue = "RM";
      TagRenderer.writeAttribute(out, "ct",ctValue,false);
      // ic is the item count. A collection of five items gives ic="5", and an empty collection
      // gives ic="0".
      int ic = pRoadItems.getLength();
      TagRenderer.writeAttribute(out, "ic",ic,true);
      // Only the BLANK visibility adds a style. visibility:hidden hides the control but, by
      // standard CSS, keeps the space it occupies in the layout.
      if (pVisibility == Visibility.BLANK) { 
        String visibility = "hidden";
        styleBuffer.append("visibility:");
        styleBuffer.append(visibility);
        styleBuffer.append(";");
      }
      // scrl="1" marks scrolling mode on the table. The same pScroll flag later decides which
      // paging and scroll handlers are attached to the start and end cells.
      if (pScroll) {
        String scrollObj= "1";
        TagRenderer.writeAttribute(out, "scrl",scrollObj,true);
      }
      // In accessibility mode the tooltip goes into tt and the accessibility description into t,
      // each only when non-empty. The plain title attribute below is written in either mode.
      if (manager.getIs508()) {
        /* WAI-ARIA */
        String tooltipArr = pTooltip;
        if (!"".equals(tooltipArr)) {
          TagRenderer.writeAttribute(out, "tt",tooltipArr,true);
        }
        String tooltip = pAccessibilityDescription;
        if (!"".equals(tooltip)) {
          TagRenderer.writeAttribute(out, "t",tooltip,true);
        }


      }
      // The title is written whenever the tooltip is non-empty, independent of accessibility mode.
      String tooltip = pTooltip;
      if (!"".equals(tooltip)) {
        TagRenderer.writeAttribute(out, "title",tooltip,true);
      }
      
      /* Add selected/FirstVisibleIndex to HTML */
      ListIterator selectionIter = pRoadItems.getListIterator();
      // For each item whose design is SELECTED, sel and fidx are both set to that item's own index
      // from getItemIndex, not to its position in the iteration. Example: if the item with index 2
      // is selected, the output is sel="2" fidx="2". With no selected item, neither attribute is
      // written.
      while (selectionIter.hasNext()) {
        IRoadMapItem pRoadItem = (IRoadMapItem) selectionIter.next();
        if (pRoadItem.getStepDesign() == RoadMapStepDesign.SELECTED ) {
          int itemIdx = pRoadItem.getItemIndex();
          TagRenderer.writeAttribute(out, "sel", itemIdx,false);
          TagRenderer.writeAttribute(out, "fidx", pRoadItem.getItemIndex(),true);
        }      
      }
      // stepamount is the item count minus one. Five items give 4, and an empty collection gives
      // -1.
      int stepamount = pRoadItems.getLength() - 1;
      TagRenderer.writeAttribute(out, "stepamount", stepamount, false);

      // Only the hidden-visibility case puts anything into the buffer, so a visible road map gets
      // no style attribute on its outer table.
      if( styleBuffer.length() > 0 ) {
        TagRenderer.writeAttribute(out,"style",styleBuffer, false);
      }
      // The outer start tag is closed only after every attribute has been written. Nothing may be
      // added to the table tag after this point.
      out.write('>');
      out.write("<tbody");
      out.write('>');
      {
        out.write("<tr");
        out.write('>');
        {
          // The single outer cell spans the full width and holds the inner layout table.
          out.write("<td");
          {
            String width = "100%";
            TagRenderer.writeAttribute(out, "width",width,false);
          }
          out.write('>');
          {
            // The inner table has zero border, padding and spacing, so the edge images, the step
            // row and the filler cell sit directly against one another.
            out.write("<table");
            TagRenderer.writeAttribute(out, "border","0",false);
            TagRenderer.writeAttribute(out, "cellpadding","0",false);
            TagRenderer.writeAttribute(out, "cellspacing","0",false);
            // This is a fresh buffer for the inner table. It always receives width:100%, so the
            // length check that follows always writes the style.
            styleBuffer = new StringBuffer();
            //width
            String wdthRM = "100%";
            styleBuffer.append("width:");
            styleBuffer.append(wdthRM);
            styleBuffer.append(";");
            if( styleBuffer.length() > 0 ) {
              TagRenderer.writeAttribute(out,"style",styleBuffer, false);
            }
            out.write('>');
            out.write("<tbody");
            out.write('>');
            {
              out.write("<tr");
              out.write('>');
              {
                out.write("<td");
                {
                  // The start cell id is pId plus "-itm-start" and is written even for an empty
                  // pId, giving "-itm-start". The scroll div and end cell ids below are skipped in
                  // that case.
                  String idStart = pId + "-itm-start"; 
                  TagRenderer.writeAttribute(out, "id",idStart,false);
                }
                // In scroll mode the start cell gets the paging handler as onscrl and, in the next
                // block, the scroll-step handler as onclick. Each handler attribute is written
                // only when the control returns a non-empty function text.
                if (pScroll) {//Paging fragment renderers
                   String event;
                   event = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING,manager);
                   
                   if (event != null && event.length() > 0 ) {
                     manager.write(" onscrl=\"");
                     manager.write(event);
                     manager.write("\" ");
                   }
                 }
                 
                if (pScroll) {//ScrollStep fragment renderers
                   String event;
                   event = pControl.getJSEventFunction(ClientEvent.ROADMAPSCRL,manager);
                   
                   if (event != null && event.length() > 0 ) {
                     manager.write(" onclick=\"");
                     manager.write(event);
                     manager.write("\" ");
                   }
                 }
                {
                  // The same ROADMAPHOVEREDGES function text is written for both onmouseover and
                  // onmouseout on the start cell.
                  String event;
                  event = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES,manager);
                  
                  if (event != null && event.length() > 0 ) {
                    manager.write(" onmouseover=\"");
                    manager.write(event);
                    manager.write("\" ");
                  }
                }
                {
                  String event;
                  event = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES,manager);
                  
                  if (event != null && event.length() > 0 ) {
                    manager.write(" onmouseout=\"");
                    manager.write(event);
                    manager.write("\" ");
                  }
                }
                // A MORE start edge becomes interactive. Its paging onclick is added only without
                // scrolling, because in scroll mode onclick already carries the scroll-step
                // handler. Checked case by case, the start cell therefore never gets two onclick
                // attributes.
                if (pStartingPoint == RoadMapEdgesDesign.MORE) {
                  String styleClass = "urRMStartWhl urRMInterActive";
                  TagRenderer.writeAttribute(out, "class",styleClass,false);
                  if (!pScroll) {
                    String event;
                    event = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING,manager);
                    
                    if (event != null && event.length() > 0 ) {
                      manager.write(" onclick=\"");
                      manager.write(event);
                      manager.write("\" ");
                    }
                  }
                }else {
                  String styleClass = "urRMStartWhl";
                  TagRenderer.writeAttribute(out, "class",styleClass,false);
                }
                out.write('>');
                {
                  // The start edge is drawn as the page's spacer image, and its look comes
                  // entirely from the CSS class chosen below.
                  out.write("<img");
                  {
                    String border = "0";
                    TagRenderer.writeAttribute(out, "border",border,false);
                  }
                  String imgPath=manager.getSpaceGif();
                  TagRenderer.writeAttribute(out, "src",imgPath,true);
                  {
                    StringBuffer styleClass = new StringBuffer();
                  // The class is picked by the start design's ordinal, from 0 to 4. A null design,
                  // or an ordinal outside that range, leaves the buffer empty, and the empty
                  // buffer is still passed to writeAttribute as the class.
                  if (pStartingPoint != null) {
                    switch (pStartingPoint.ordinalValue()) {
                    case 0:
                      {
                        styleClass.append("urRMStart");
                      break;
                      }
                    case 1:
                      {
                        styleClass.append("urRMStartSelect");
                      break;
                      }
                    case 2:
                      {
                        styleClass.append("urRMStartDsbl");
                      break;
                      }
                    case 3:
                      {
                        styleClass.append("urRMMoreBefore");
                      break;
                      }
                    case 4:
                      {
                        styleClass.append("urRMMoreBeforeDsbl");
                      break;
                      }
                    default:
                      break;
                    }
                  }
                    TagRenderer.writeAttribute(out, "class",styleClass,false);
                  }
                  out.write('>');
                }
                // This cell holds the div around the step row. It has no attributes of its own.
                out.write("</td>");
                out.write("<td");
                out.write('>');
                {
                  out.write("<div");
                  {
                    // The div id is pId plus "-scrl". It is skipped when pId is empty, because the
                    // result would be the bare suffix. For example, pId "rm1" gives "rm1-scrl".
                    String idScroll = pId + "-scrl";
                    if (!"-scrl".equals(idScroll)) {
                      TagRenderer.writeAttribute(out, "id", idScroll, false);
                    }
                  }
                  // Only scroll mode gives the div the urIScrDP class. Without scrolling, the div
                  // has no class attribute.
                  if (pScroll) {
                    String scrl = "urIScrDP";
                    TagRenderer.writeAttribute(out, "class", scrl, false);
                  }
                  // lsrl is always written as -1. fsrl carries the caller's first visible item
                  // index unchanged.
                  int ilsrl = -1;
                  TagRenderer.writeAttribute(out, "lsrl", ilsrl, true);
                  int ifsrl = pFirstVisibleItemIdx;
                  TagRenderer.writeAttribute(out, "fsrl", ifsrl, true);
                  {
                    // The after-draw-item handler goes into the custom oadi attribute, and only
                    // when the control returns non-empty function text.
                    String event;
                    event = pControl.getJSEventFunction(ClientEvent.ROADMAPONAFTERDRAWITEM,manager);
                    
                    if (event != null && event.length() > 0 ) {
                      manager.write(" oadi=\"");
                      manager.write(event);
                      manager.write("\" ");
                    }
                  }
                  out.write('>');
                  {
                    // This table holds one row in which each item contributes exactly one cell.
                    out.write("<table");
                    TagRenderer.writeAttribute(out, "border","0",false);
                    TagRenderer.writeAttribute(out, "cellpadding","0",false);
                    TagRenderer.writeAttribute(out, "cellspacing","0",false);
                    out.write('>');
                    out.write("<tbody");
                    out.write('>');
                    {
                      out.write("<tr");
                      out.write('>');
                        //render the step tabs
                        ListIterator iter = pRoadItems.getListIterator();
                        while (iter.hasNext()) {
                          IRoadMapItem pRoadItem = (IRoadMapItem)iter.next();
                          this.renderRoadMapStepFragment(pControl,manager,pId,pRoadItem.getId(),pRoadItem.getItemIndex(),pRoadItem.getTooltip(),pRoadItem.getTitle(),pRoadItem.getStepDesign(),pRoadItem.getStepType(),pRoadItem.getStepName(),pRoadItem.getStepDescription(),pRoadItem.getIsInteractive(),pRoadItem.getDynamicStep(),pRoadItem.getTextDirection(),pRoadItems.getLength(),pAccessibilityDescription);
                        }
                    }
                    // Closes the step row and its table, before the div and its cell are closed.
                    out.write("</tr>");
                    out.write("</table>");
                  }
                  out.write("</div>");
                }
                out.write("</td>");
                // The end cell is aligned left and to the top, in contrast to the steps, which the
                // step fragment aligns to the bottom.
                out.write("<td");
                {
                  String align = "left";
                  TagRenderer.writeAttribute(out, "align",align,false);
                }
                {
                  String vAlign = "top";
                  TagRenderer.writeAttribute(out, "valign",vAlign,false);
                }
                {
                  // The end cell id is pId plus "-itm-end" and is skipped for an empty pId. For
                  // example, "rm1" gives "rm1-itm-end".
                  String idEnd = pId + "-itm-end";
                  if (!"-itm-end".equals(idEnd)) {
                    TagRenderer.writeAttribute(out, "id",idEnd,false);
                  }
                }
                {
                  // As on the start cell, one ROADMAPHOVEREDGES function text serves both the
                  // mouseover and the mouseout attribute.
                  String event;
                  event = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES,manager);
                  
                  if (event != null && event.length() > 0 ) {
                    manager.write(" onmouseover=\"");
                    manager.write(event);
                    manager.write("\" ");
                  }
                }
                {
                  String event;
                  event = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES,manager);
                  
                  if (event != null && event.length() > 0 ) {
                    manager.write(" onmouseout=\"");
                    manager.write(event);
                    manager.write("\" ");
                  }
                }
                // In scroll mode the end cell gets the scroll-step handler as onclick and the
                // paging handler as onScroll.
                if (pScroll) {//ScrollStep fragment renderers
                  String event;
                  event = pControl.getJSEventFunction(ClientEvent.ROADMAPSCRL,manager);
                  
                  if (event != null && event.length() > 0 ) {
                    manager.write(" onclick=\"");
                    manager.write(event);
                    manager.write("\" ");
                  }
                }
                if (pScroll) {//Paging fragment renderers
                  String event;
                  event = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING,manager);
                  
                  if (event != null && event.length() > 0 ) {
                    manager.write(" onScroll=\"");
                    manager.write(event);
                    manager.write("\" ");
                  }
                }
                // This mirrors the start edge. A MORE end design is interactive, and the paging
                // onclick is added only outside scroll mode, so there is at most one onclick here.
                if (pEndPoint == RoadMapEdgesDesign.MORE) {
                  String styleClass = "urRMStopWhl urRMInterActive";
                  TagRenderer.writeAttribute(out, "class",styleClass,false);
                  if (!pScroll) {
                    String event;
                    event = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING,manager);
                    
                    if (event != null && event.length() > 0 ) {
                      manager.write(" onclick=\"");
                      manager.write(event);
                      manager.write("\" ");
                    }
                  }
                }else {
                  String styleClass = "urRMStopWhl";
                  TagRenderer.writeAttribute(out, "class",styleClass,false);
                }
                out.write('>');
                {
                  // In accessibility mode this spacer image gets an empty alt attribute, marking
                  // it as decoration.
                  out.write("<img");
                  /* WAI-ARIA: empty alt for a purely presentational image */
                  if (manager.getIs508()) {
                    String altTooltip = "";
                    TagRenderer.writeAttribute(out, "alt",altTooltip,true);
                  }
                  String imgPath=manager.getSpaceGif();
                  TagRenderer.writeAttribute(out, "src",imgPath,true);
                  int border = 0;
                  TagRenderer.writeAttribute(out, "border", border, false);
                  {
                    StringBuffer styleClass = new StringBuffer();
                  if (pEndPoint != null) {
                    // The end design's ordinal, from 0 to 4, picks the end image class. A null
                    // design or any other ordinal leaves the buffer empty.
                    switch (pEndPoint.ordinalValue()) {
                    case 0:
                      {
                        styleClass.append("urRMEnd");
                      break;
                      }
                    case 1:
                      {
                        styleClass.append("urRMEndSelect");
                      break;
                      }
                    case 2:
                      {
                        styleClass.append("urRMEndDsbl");
                      break;
                      }
                    case 3:
                      {
                        styleClass.append("urRMMoreAfter");
                      break;
                      }
                    case 4:
                      {
                        styleClass.append("urRMMoreAfterDsbl");
                      break;
                      }
                    default:
                      break;
                    }
                  }
                    TagRenderer.writeAttribute(out, "class",styleClass,false);
                  }
                  out.write('>');
                }
                out.write("</td>");
                // The filler cell is 100% wide inside the 100% wide inner table, so it absorbs any
                // width the edges and steps leave unused.
                out.write("<td");
                {
                  String width = "100%";
                  TagRenderer.writeAttribute(out, "width",width,false);
                }
                {
                  // The filler id is pId plus "-lscrl" and is skipped for an empty pId, like the
                  // other suffixed ids.
                  String idLast = pId + "-lscrl";
                  if (!"-lscrl".equals(idLast)) {
                    TagRenderer.writeAttribute(out, "id",idLast,false);
                  }
                }
                out.write('>');
                out.write("</td>");
              }
              out.write("</tr>");
            }
            out.write("</table>");
          }
          // An empty trailing cell closes the outer table's single row.
          out.write("</td>");
          out.write("<td");
          out.write('>');
          out.write("</td>");
        }
        out.write("</tr>");
      }
      out.write("</table>");
      {
        String event;
        // The creation script is written after the outer table is closed, so all of the control's
        // markup already precedes it in the output. With no function text, no script tag is
        // written at all.
        event = pControl.getJSEventFunction(ClientEvent.ROADMAPCREATE,manager);
        
        if (event != null && event.length() > 0 ) {
          TagRenderer.writeTag(out, "script defer");
            manager.write(event);
          TagRenderer.writeEndTag(out, "script");
        }
      }
    }
  }

  /**
   * Writes one step as a td. Inside it go a two-row table, made of connector cells, a label cell
   * spanning both rows and ruler images, and then a span with the description. pStepName and
   * pStepDescription must not be null, since equals is called on them. pControl must be a RoadMap,
   * because it is cast for the per-step handlers. pItems is the total item count and is written
   * only in accessibility mode.
   */
  public void renderRoadMapStepFragment(
    IUIElement pControl,
    IPageContext manager,
    String pId,
    String pStepId,
    int pItemIndex,
    String pTooltip,
    String pTitle,
    RoadMapStepDesign pStepDesign,
    RoadMapStepType pStepType,
    String pStepName,
    String pStepDescription,
    boolean pIsInteractive,
    boolean pDynamicStep,
    ForcedTextDirection pTextDirection,
    int pItems,
    String pAccDesc)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    {
      StringBuffer styleBuffer;
      // Steps are aligned to the bottom of the shared row, so steps of different heights line up
      // along their lower edge.
      out.write("<td");
      {
        String vAlign = "bottom";
        TagRenderer.writeAttribute(out, "valign",vAlign,false);
      }
      {
        // The title is written only for a non-empty tooltip.
        String tooltip = pTooltip;
        if (!"".equals(tooltip)) {
          TagRenderer.writeAttribute(out, "title",tooltip,true);
        }
      }
      {
        // The id is pId plus "-itm-" plus the index. For example, pId "rm1" and index 2 give
        // "rm1-itm-2". With an empty pId the result would be just "-itm-2", and that case is
        // skipped.
        String idItem = pId + "-itm-" + pItemIndex;
        if (!("-itm-" + pItemIndex).equals(idItem)) {
          TagRenderer.writeAttribute(out, "id",idItem,false);
        }
      }
      {
        // itemid carries the item's own id. idx carries its index and is always written, even when
        // the id is empty.
        String idStep = pStepId;
        if (!"".equals(idStep)) {
          TagRenderer.writeAttribute(out, "itemid",idStep,true);
        }
      }
      {
        int idx = pItemIndex;
        TagRenderer.writeAttribute(out, "idx",idx,true);
      }
      // In accessibility mode t holds the step description, or the step name when the description
      // is empty. For example, an empty description with the name "Review" writes t="Review". tt
      // always gets the tooltip, and ic gets the total item count.
      if (manager.getIs508()) {
        {
        String title = pStepDescription;
          if (!pStepDescription.equals("")) TagRenderer.writeAttribute(out, "t", title, true); 
          else { title = pStepName; TagRenderer.writeAttribute(out, "t", title,true); }
          title = pTooltip;
          TagRenderer.writeAttribute(out, "tt", title, true);
          TagRenderer.writeAttribute(out, "ic", pItems, true);
        }
      }
      {
      String event;
      // Every step gets a keydown handler, whether or not it is interactive. The RoadMap overload
      // receives the step's index and id so the function text can name this step.
      event = ((RoadMap)pControl).getJSEventFunction(ClientEvent.ROADMAPKEYDOWN,manager, pItemIndex, pStepId);
        
        if (event != null && event.length() > 0 ) {
          manager.write(" onkeydown=\"");
          manager.write(event);
          manager.write("\" ");
        }
      }
      // Only in accessibility mode, and only on the selected step, a focus handler is added. It is
      // built from this step's index and id.
      if (manager.getIs508()) {
        if (pStepDesign == RoadMapStepDesign.SELECTED) {
          {
          String event;
          event = ((RoadMap)pControl).getJSEventFunction(ClientEvent.ROADMAPSETFOCUSIDX,manager, pItemIndex, pStepId);
            if (event != null && event.length() > 0 ) {
              manager.write(" onfocus=\"");
              manager.write(event);
              manager.write("\" ");
            }
          }
        }
      }
      // A step is interactive only if it is flagged interactive, its design is not DISABLED and it
      // is not dynamic. For example, an interactive dynamic step still gets urRMNotInterActive and
      // no mouse handlers.
      if (pIsInteractive && (pStepDesign != RoadMapStepDesign.DISABLED) && !pDynamicStep) {
        {
          String styleClass = "urRMInterActive";
          TagRenderer.writeAttribute(out, "class",styleClass,false);
        }
        {
        String event;
        // The same ROADMAPHOVERSTEP function text, built from this step's index and two empty
        // strings, is written for both mouseover and mouseout.
        event = ((RoadMap)pControl).getJSEventFunction(ClientEvent.ROADMAPHOVERSTEP,manager, pItemIndex, "", "");
          if (event != null && event.length() > 0 ) {
            manager.write(" onmouseover=\"");
            manager.write(event);
            manager.write("\" ");
          }
        }
        {
        String event;
        event = ((RoadMap)pControl).getJSEventFunction(ClientEvent.ROADMAPHOVERSTEP,manager, pItemIndex, "", "");
          if (event != null && event.length() > 0 ) {
            manager.write(" onmouseout=\"");
            manager.write(event);
            manager.write("\" ");
          }
        }
        {
        String event;
        // Clicking an interactive step calls the select-step function built from its index and id.
        event = ((RoadMap)pControl).getJSEventFunction(ClientEvent.ROADMAPSELECTSTEP,manager, pItemIndex, pStepId);
          if (event != null && event.length() > 0 ) {
            manager.write(" onclick=\"");
            manager.write(event);
            manager.write("\" ");
          }
        }
      }
      else {
        // A non-interactive step gets only the urRMNotInterActive class. It has no hover or click
        // handlers, though the keydown handler above is still present.
        String styleClass = "urRMNotInterActive";
        TagRenderer.writeAttribute(out, "class",styleClass,false);
      }
      {
        // tp is a short code chosen by the step type's ordinal, from 0 to 4. A null type, or any
        // other ordinal, writes an empty value.
        StringBuffer tmpStepType = new StringBuffer();
        if (pStepType != null) {
          switch (pStepType.ordinalValue()) {
          case 0:
            {
              tmpStepType.append("STN");
            break;
            }
          case 1:
            {
              tmpStepType.append("RTCLO");
            break;
            }
          case 2:
            {
              tmpStepType.append("RTSTR");
            break;
            }
          case 3:
            {
              tmpStepType.append("RTEND");
            break;
            }
          case 4:
            {
              tmpStepType.append("SUB");
            break;
            }
          default:
            break;
          }
        }
        TagRenderer.writeAttribute(out, "tp",tmpStepType,true);
      }
      {
        // Only the selected step gets tabindex="0" and ti="0". The other steps have no tabindex,
        // so keyboard tabbing reaches just the selected step.
        if (pStepDesign == RoadMapStepDesign.SELECTED) {
          int tabindex = 0;
          TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
          int ti = 0;
          TagRenderer.writeAttribute(out, "ti", ti, false);
        }
      }
      {
        // st joins one-letter flags in a fixed order: s for selected, d for disabled, y for
        // dynamic, then the digit 6 for interactive. A selected interactive step gives "s6", a
        // disabled dynamic interactive one gives "dy6", and a plain step gives "".
        StringBuffer st = new StringBuffer();
        if (pStepDesign == RoadMapStepDesign.SELECTED) {
            st.append("s");
        }
        if (pStepDesign == RoadMapStepDesign.DISABLED) {
            st.append("d");
        }
        if (pDynamicStep) {
            st.append("y");
        }
        if (pIsInteractive) {
            st.append(6);
        }
        TagRenderer.writeAttribute(out, "st", st,true);
      }
      out.write('>');
      // This inner table lays out the step's connectors, label and rulers, using zero spacing and
      // the full cell width.
      out.write("<table");
      TagRenderer.writeAttribute(out, "border","0",false);
      TagRenderer.writeAttribute(out, "cellpadding","0",false);
      TagRenderer.writeAttribute(out, "cellspacing","0",false);
      {
        String width = "100%";
        TagRenderer.writeAttribute(out, "width",width,false);
      }
      // The 0.65em line height is added only when the device string equals "standards". getDevice
      // must return non-null for this comparison.
      styleBuffer = new StringBuffer();
      if (manager.getDevice().equals("standards")) {
      //lineheight
        String lineheight = "0.65em";
        styleBuffer.append("line-height:");
        styleBuffer.append(lineheight);
        styleBuffer.append(";");
      }
      if( styleBuffer.length() > 0 ) {
        TagRenderer.writeAttribute(out,"style",styleBuffer, false);
      }
      out.write('>');
      out.write("<tbody");
      out.write('>');
      {
        out.write("<tr");
        out.write('>');
        {
          // The first row's left connector cell takes its class from the design ordinal. A dynamic
          // step always gets urRMStepConDyn instead, whatever its design.
          out.write("<td");
          styleBuffer = new StringBuffer();
          {
            StringBuffer styleClass = new StringBuffer();
            if (!pDynamicStep) {
              if (pStepDesign != null) {
                switch (pStepDesign.ordinalValue()) {
                case 0:
                  {
                    styleClass.append("urRMStepConStd");
                    break;
                  }
                case 1:
                  {
                    styleClass.append("urRMStepConAct");
                    break;
                  }
                case 2:
                  {
                    styleClass.append("urRMStepConDsbl");
                    break;
                  }
                default:
                  break;
                }
              }
            }
            else {
              styleClass.append("urRMStepConDyn");
            }
            TagRenderer.writeAttribute(out, "class",styleClass,false);
          }
          // Sub-steps and round-trip ends draw no border on the left connector.
          if ( pStepType == RoadMapStepType.SUBSTEP || pStepType == RoadMapStepType.ROUNDTRIPEND) {
            //border
            String border = "none";
            styleBuffer.append("border:");
            styleBuffer.append(border);
            styleBuffer.append(";");
          }
          if( styleBuffer.length() > 0 ) {
            TagRenderer.writeAttribute(out,"style",styleBuffer, false);
          }
          out.write('>');
          // Standard, closed round-trip and round-trip start steps fill the left connector with
          // &nbsp;. The other types leave it empty.
          if (pStepType == RoadMapStepType.STANDARDSTEP || pStepType == RoadMapStepType.ROUNDTRIPCLOSED || pStepType == RoadMapStepType.ROUNDTRIPSTART ) {
            out.write("&nbsp;");
          }
          out.write("</td>");
          // The label cell spans both rows, so the connector cells and rulers sit to its left and
          // right.
          out.write("<td");
          {
            int rowspan = 2;
            TagRenderer.writeAttribute(out, "rowspan",rowspan,false);
          }
          // The five step-type branches below exclude one another, so at most one class is
          // written. A null step type matches none of them, and the label cell then has no class.
          // For a standard step, design ordinal 1 gives "urRMStep urRMStepStdSel", and a dynamic
          // step gives "urRMStep urRMStepDyn".
          if (pStepType == RoadMapStepType.STANDARDSTEP) {
            StringBuffer styleClass = new StringBuffer();
            styleClass.append("urRMStep");
            if (!pDynamicStep) {
              if (pStepDesign != null) {
                switch (pStepDesign.ordinalValue()) {
                case 0:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMStepStd");
                    break;
                  }
                case 1:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMStepStdSel");
                    break;
                  }
                case 2:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMStepDsbl");
                    break;
                  }
                default:
                  break;
                }
              }
            }
            else {
              styleClass.append(" ");
              styleClass.append("urRMStepDyn");
            }
            TagRenderer.writeAttribute(out, "class",styleClass,false);
          }
          // A closed round trip uses the round-trip class family on top of the urRMStep base, with
          // the same dynamic override.
          if (pStepType == RoadMapStepType.ROUNDTRIPCLOSED) {
            StringBuffer styleClass = new StringBuffer();
            styleClass.append("urRMStep");
            if (!pDynamicStep) {
              if (pStepDesign != null) {
                switch (pStepDesign.ordinalValue()) {
                case 0:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMRoundTrip");
                    break;
                  }
                case 1:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMRoundTripSel");
                    break;
                  }
                case 2:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMRoundTripDsbl");
                    break;
                  }
                default:
                  break;
                }
              }
            }
            else {
              styleClass.append(" ");
              styleClass.append("urRMStepDyn");
            }
            TagRenderer.writeAttribute(out, "class",styleClass,false);
          }
          // A round-trip start uses its own start classes. A dynamic step again falls back to
          // urRMStepDyn.
          if (pStepType == RoadMapStepType.ROUNDTRIPSTART) {
            StringBuffer styleClass = new StringBuffer();
            styleClass.append("urRMStep");
            if (!pDynamicStep) {
              if (pStepDesign != null) {
                switch (pStepDesign.ordinalValue()) {
                case 0:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMRoundTripStart");
                    break;
                  }
                case 1:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMRoundTripStartSel");
                    break;
                  }
                case 2:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMRoundTripStartDsbl");
                    break;
                  }
                default:
                  break;
                }
              }
            }
            else {
              styleClass.append(" ");
              styleClass.append("urRMStepDyn");
            }
            TagRenderer.writeAttribute(out, "class",styleClass,false);
          }
          // A round-trip end uses its own end classes on the urRMStep base.
          if (pStepType == RoadMapStepType.ROUNDTRIPEND) {
            StringBuffer styleClass = new StringBuffer();
            styleClass.append("urRMStep");
            if (!pDynamicStep) {
              if (pStepDesign != null) {
                switch (pStepDesign.ordinalValue()) {
                case 0:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMRoundTripEnd");
                    break;
                  }
                case 1:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMRoundTripEndSel");
                    break;
                  }
                case 2:
                  {
                    styleClass.append(" ");
                    styleClass.append("urRMRoundTripEndDsbl");
                    break;
                  }
                default:
                  break;
                }
              }
            }
            else {
              styleClass.append(" ");
              styleClass.append("urRMStepDyn");
            }
            TagRenderer.writeAttribute(out, "class",styleClass,false);
          }
          // Sub-steps get no urRMStep base class, only their own sub-step class or urRMSubStepDyn.
          if (pStepType == RoadMapStepType.SUBSTEP) {
            StringBuffer styleClass = new StringBuffer();
            if (!pDynamicStep) {
              if (pStepDesign != null) {
                switch (pStepDesign.ordinalValue()) {
                case 0:
                  {
                    styleClass.append("urRMSubStep");
                    break;
                  }
                case 1:
                  {
                    styleClass.append("urRMSubStepSel");
                    break;
                  }
                case 2:
                  {
                    styleClass.append("urRMSubStepDsbl");
                    break;
                  }
                default:
                  break;
                }
              }
            }
            else {
              styleClass.append("urRMSubStepDyn");
            }
            TagRenderer.writeAttribute(out, "class",styleClass,false);
          }
          out.write('>');
          // white-space:nowrap keeps the step name on a single line, however long it is.
          out.write("<span");
          styleBuffer = new StringBuffer();
          //labelnowrap
          String labelnowrap = "nowrap";
          styleBuffer.append("white-space:");
          styleBuffer.append(labelnowrap);
          styleBuffer.append(";");
          if( styleBuffer.length() > 0 ) {
            TagRenderer.writeAttribute(out,"style",styleBuffer, false);
          }
          out.write('>');
          // An empty name still writes &nbsp; so the cell keeps its height. A non-empty name is
          // escaped.
          if (pStepName.equals("")) {
            out.write("&nbsp;");
          }
          else {
          out.write(encodeText(String.valueOf(pStepName)));
          }
          out.write("</span>");
          out.write("</td>");
          // This is the first row's right connector, styled like the left one from the design
          // ordinal or the dynamic flag.
          out.write("<td");
          styleBuffer = new StringBuffer();
          {
            StringBuffer styleClass = new StringBuffer();
            if (!pDynamicStep) {
              if (pStepDesign != null) {
                switch (pStepDesign.ordinalValue()) {
                case 0:
                  {
                    styleClass.append("urRMStepConStd");
                    break;
                  }
                case 1:
                  {
                    styleClass.append("urRMStepConAct");
                    break;
                  }
                case 2:
                  {
                    styleClass.append("urRMStepConDsbl");
                    break;
                  }
                default:
                  break;
                }
              }
            }
            else {
              styleClass.append("urRMStepConDyn");
            }
            TagRenderer.writeAttribute(out, "class",styleClass,false);
          }
          // Sub-steps and round-trip starts draw no border on the right connector. This is the
          // mirror of the left side, where round-trip ends lose theirs.
          if (pStepType == RoadMapStepType.SUBSTEP || pStepType == RoadMapStepType.ROUNDTRIPSTART) {
            //border
            String border = "none";
            styleBuffer.append("border:");
            styleBuffer.append(border);
            styleBuffer.append(";");
          }
          if( styleBuffer.length() > 0 ) {
            TagRenderer.writeAttribute(out,"style",styleBuffer, false);
          }
          out.write('>');
          // Round-trip end, standard and closed round-trip steps fill the right connector with
          // &nbsp;.
          if (pStepType == RoadMapStepType.ROUNDTRIPEND || pStepType == RoadMapStepType.STANDARDSTEP || pStepType == RoadMapStepType.ROUNDTRIPCLOSED) {
            out.write("&nbsp;");
          }
          out.write("</td>");
        }
        out.write("</tr>");
        // The second row holds only the two side cells, because the label cell above already spans
        // this row.
        out.write("<tr");
        out.write('>');
        {
          out.write("<td");
          {
            // The lower left cell gets a connector class only for round-trip ends and sub-steps.
            // Every other type leaves the buffer empty.
            StringBuffer styleClass = new StringBuffer();
            if (pStepType == RoadMapStepType.ROUNDTRIPEND) {
              if (!pDynamicStep) {
                if (pStepDesign != null) {
                  switch (pStepDesign.ordinalValue()) {
                  case 0:
                    {
                      styleClass.append("urRMStepConStd");
                      break;
                    }
                  case 1:
                    {
                      styleClass.append("urRMStepConAct");
                      break;
                    }
                  case 2:
                    {
                      styleClass.append("urRMStepConDsbl");
                      break;
                    }
                  default:
                    break;
                  }
                }
              }
              else {
                styleClass.append("urRMStepConDyn");
              }
            }
            if (pStepType == RoadMapStepType.SUBSTEP) {
              if (!pDynamicStep) {
                if (pStepDesign != null) {
                  switch (pStepDesign.ordinalValue()) {
                  case 0:
                    {
                      styleClass.append("urRMStepConStd");
                      break;
                    }
                  case 1:
                    {
                      styleClass.append("urRMStepConAct");
                      break;
                    }
                  case 2:
                    {
                      styleClass.append("urRMStepConDsbl");
                      break;
                    }
                  default:
                    break;
                  }
                }
              }
              else {
                styleClass.append("urRMStepConDyn");
              }
            }
            TagRenderer.writeAttribute(out, "class",styleClass,false);
          }
          out.write('>');
          // A ruler image is drawn on the side where the step joins its neighbour. Sides without a
          // join get &nbsp;.
          if (pStepType == RoadMapStepType.ROUNDTRIPSTART || pStepType == RoadMapStepType.STANDARDSTEP || pStepType == RoadMapStepType.ROUNDTRIPCLOSED) {
            {
              // This is the left ruler: the spacer image with class urRMRulerPos. It gets an empty
              // alt only in accessibility mode.
              out.write("<img");
              /* WAI-ARIA: empty alt for a purely presentational image */
              if (manager.getIs508()) {
                String tooltip = "";
                TagRenderer.writeAttribute(out, "alt",tooltip,true);
              }
              {
                String imgPath=manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src",imgPath,true);
              }
              {
                int border = 0;
                TagRenderer.writeAttribute(out, "border",border,false);
              }
              {
                String styleClass = "urRMRulerPos";
                TagRenderer.writeAttribute(out, "class",styleClass,false);
              }
              out.write('>');
            }
          }
          else {
            out.write("&nbsp;");
          }
          out.write("</td>");
          // The lower right cell gets a connector class only for round-trip starts and sub-steps.
          out.write("<td");
          {
            StringBuffer styleClass = new StringBuffer();
            if (pStepType == RoadMapStepType.ROUNDTRIPSTART) {
              if (!pDynamicStep) {
                if (pStepDesign != null) {
                  switch (pStepDesign.ordinalValue()) {
                  case 0:
                    {
                      styleClass.append("urRMStepConStd");
                      break;
                    }
                  case 1:
                    {
                      styleClass.append("urRMStepConAct");
                      break;
                    }
                  case 2:
                    {
                      styleClass.append("urRMStepConDsbl");
                      break;
                    }
                  default:
                    break;
                  }
                }
              }
              else {
                styleClass.append("urRMStepConDyn");
              }
            }
            if (pStepType == RoadMapStepType.SUBSTEP) {
              if (!pDynamicStep) {
                if (pStepDesign != null) {
                  switch (pStepDesign.ordinalValue()) {
                  case 0:
                    {
                      styleClass.append("urRMStepConStd");
                      break;
                    }
                  case 1:
                    {
                      styleClass.append("urRMStepConAct");
                      break;
                    }
                  case 2:
                    {
                      styleClass.append("urRMStepConDsbl");
                      break;
                    }
                  default:
                    break;
                  }
                }
              }
              else {
                styleClass.append("urRMStepConDyn");
              }
            }
            TagRenderer.writeAttribute(out, "class",styleClass,false);
          }
          out.write('>');
          // The right ruler is drawn for round-trip end, closed round-trip and standard steps.
          // Together with the left side, a standard step gets rulers on both sides, a round-trip
          // start only on the left, a round-trip end only on the right, and a sub-step on neither.
          if (pStepType == RoadMapStepType.ROUNDTRIPEND || pStepType == RoadMapStepType.ROUNDTRIPCLOSED || pStepType == RoadMapStepType.STANDARDSTEP) {
            {
              out.write("<img");
              /* WAI-ARIA: empty alt for a purely presentational image */
              if (manager.getIs508()) {
                String tooltip = "";
                TagRenderer.writeAttribute(out, "alt",tooltip,true);
              }
              {
                String imgPath=manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src",imgPath,true);
              }
              {
                int border = 0;
                TagRenderer.writeAttribute(out, "border",border,false);
              }
              {
                String styleClass = "urRMRulerPos";
                TagRenderer.writeAttribute(out, "class",styleClass,false);
              }
              out.write('>');
            }
          }
          else {
            out.write("&nbsp;");
          }
          out.write("</td>");
        }
        out.write("</tr>");
      }
      out.write("</table>");
      {
        // The description span comes after the step table but still inside the step's td, so it
        // appears below the name and rulers.
        out.write("<span");
        styleBuffer = new StringBuffer();
        // An empty description switches to the urRMNoItem class and writes &nbsp; in place of the
        // text. The offset images are written either way, so every step has the same structure.
        if (pStepDescription.equals("")) {
          String styleClass = "urRMNoItem";
          TagRenderer.writeAttribute(out, "class",styleClass,false);
        }
        else {
          // A non-empty description takes its class from the design ordinal, or urRMStepItemDyn
          // for a dynamic step.
          StringBuffer styleClass = new StringBuffer();
          if (!pDynamicStep) {
            if (pStepDesign != null) {
              switch (pStepDesign.ordinalValue()) {
              case 0:
                {
                  styleClass.append("urRMStepItem");
                  break;
                }
              case 1:
                {
                  styleClass.append("urRMStepItemSel");
                  break;
                }
              case 2:
                {
                  styleClass.append("urRMStepItemDsbl");
                  break;
                }
              default:
                break;
              }
            }
          }
          else {
            styleClass.append("urRMStepItemDyn");
          }
          TagRenderer.writeAttribute(out, "class",styleClass,false);
        }
        //labelnowrap
        String labelnowrap = "nowrap";
        styleBuffer.append("white-space:");
        styleBuffer.append(labelnowrap);
        styleBuffer.append(";");
        if( styleBuffer.length() > 0 ) {
          TagRenderer.writeAttribute(out,"style",styleBuffer, false);
        }
        out.write('>');
        // A leading offset image with class urRMTtlOffset comes before the description text.
        out.write("<img");
        /* WAI-ARIA: empty alt for a purely presentational image */
        {
          if (manager.getIs508()) {
            String tooltip = "";
            TagRenderer.writeAttribute(out, "alt",tooltip,true);
          }
          String imgPath=manager.getSpaceGif();
          TagRenderer.writeAttribute(out, "src",imgPath,true);
          String styleClass = "urRMTtlOffset";
          TagRenderer.writeAttribute(out, "class",styleClass,false);
          int border = 0;
          TagRenderer.writeAttribute(out, "border",border,false);
          }
          out.write('>');
          // A non-empty description is written through the text-direction helper, which also
          // escapes it.
          if (!pStepDescription.equals("")) {
            this.renderUrBaseTextDirTagFragment(pControl,manager,pTextDirection,pStepDescription); 
          }
          else {
            out.write("&nbsp;");
          }
          // A trailing offset image mirrors the leading one after the text.
          out.write("<img");
          /* WAI-ARIA: empty alt for a purely presentational image */
          {
            if (manager.getIs508()) {
              String tooltip = "";
              TagRenderer.writeAttribute(out, "alt",tooltip,true);
            }
            String imgPath=manager.getSpaceGif();
            TagRenderer.writeAttribute(out, "src",imgPath,true);
            String styleClass = "urRMTtlOffset";
            TagRenderer.writeAttribute(out, "class",styleClass,false);
            int border = 0;
            TagRenderer.writeAttribute(out, "border",border,false);
          }
          out.write('>');
          out.write("</span>");
        }
        out.write("</td>");
      }
    }

  /**
   * Writes escaped text, wrapping it in a span with a dir attribute only when the forced direction
   * differs from the page direction. For example, LTR text on an RTL page gives span dir="ltr",
   * while RTL text on an RTL page is written bare. INHERIT is always written bare.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // A null direction is not INHERIT and does not equal RTL. On an RTL page it therefore opens a
    // span, and the null check below leaves that span without a dir attribute.
    if (pTextDirection != ForcedTextDirection.INHERIT && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
      {
        out.write("<span");
        if (pTextDirection != null) {
          // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl". Any other ordinal writes a
          // span with no dir attribute.
          switch (pTextDirection.ordinalValue()) {
          case 0:
            {
              String directionStr = "ltr";
              TagRenderer.writeAttribute(out, "dir",directionStr,false);
            break;
            }
          case 1:
            {
              String directionStr = "rtl";
              TagRenderer.writeAttribute(out, "dir",directionStr,false);
            break;
            }
          default:
            break;
          }
        }
        out.write('>');
        out.write(encodeText(String.valueOf(pText)));
        out.write("</span>");
      }
    }
    else {
      // Text whose direction matches the page, or that inherits it, needs no wrapper and is only
      // escaped.
      out.write(encodeText(String.valueOf(pText)));
    }
  }

  /**
   * Escapes the five characters that are special in HTML text and in quoted attributes. For
   * example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null argument throws when its length
   * is read. An empty string returns an empty string.
   */
  private static String encodeText(String text) {
    // The buffer starts with the input's length as its capacity, and each escape grows it as
    // needed.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // The apostrophe is written as the numeric reference &#39;.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
