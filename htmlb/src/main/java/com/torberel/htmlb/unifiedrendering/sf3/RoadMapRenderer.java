/*
 * Writes the HTML table markup for a road map control: a row of steps framed by a start edge cell
 * and an end edge cell, with per-step attributes and client event handlers. render wraps the
 * component and page context in a RoadMap, registers the standard text keys held in textKeys and
 * the ur_rm stylesheet, and replaces a null id, tooltip or accessibility description with an empty
 * string. It then passes every property to renderRoadMapFragment, which writes the outer and inner
 * tables, the start edge, a div with one cell per item, the end edge and filler cells, and last an
 * optional deferred script. renderRoadMapStepFragment lays out each step as a two-row table of
 * connector, step and ruler cells followed by a description span, and that description goes
 * through renderUrBaseTextDirTagFragment for direction handling. Step names and descriptions
 * written as element text are escaped by encodeText.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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
 * Renderer with no instance state, so one instance can render any number of road maps; the only
 * shared data is the static textKeys list.
 */
public class RoadMapRenderer extends AtomHtmlbRenderer {
  /**
   * Text keys for the ROADMAP control, filled once by the static initializer when the class loads
   * and read by every render call.
   */
  private static List textKeys;
  
  /**
   * Entry point: adapts the generic component to the road map interface, does the per-page
   * registrations, then delegates all markup to renderRoadMapFragment.
   */
  public void render(Component paramComponent, IPageContext paramIPageContext) {
    
    // The same RoadMap object is later passed on as an IUIElement, and renderRoadMapStepFragment
    // casts it back to RoadMap, so this concrete type must be kept.
    IRoadMap pControl = (IRoadMap)new RoadMap(paramComponent, paramIPageContext);

    //initialize atomstandardtexts
     { 
      // Registers every key on the page document each time a road map is rendered.
      for (int x = 0; x < textKeys.size(); x++) {
        paramIPageContext.getDocument().registerStandardText((String) textKeys.get(x));
      }
    } 

    //register stylesheet
     { 
      paramIPageContext.registerStylesheet("ur_rm");
    } 

    // set variables with values from their private properties
    {
      String tmpId;
      String tmpAccessibilityDescription;
      IURCollection tmpRoadItems;
      RoadMapEdgesDesign tmpStartingPoint;
      RoadMapEdgesDesign tmpEndPoint;
      Visibility tmpVisibility;
      boolean tmpScroll;
      int tmpFirstVisibleItemIdx;
      String tmpTooltip;
    
      tmpId = pControl.getId();
      // Null strings become empty because the fragment methods test with "".equals and build ids
      // by concatenation; a null id would otherwise produce ids such as "null-itm-start".
      if (tmpId == null) tmpId = "";
      tmpAccessibilityDescription = pControl.getAccessibilityDescription();
      if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";
      tmpTooltip = pControl.getTooltip();
      if (tmpTooltip == null) tmpTooltip = "";
      // The item collection is not defaulted, so getRoadItems must not return null: its length and
      // iterator are used unconditionally.
      tmpRoadItems = pControl.getRoadItems();
      tmpStartingPoint = pControl.getStartingPoint();
      tmpEndPoint = pControl.getEndPoint();
      tmpVisibility = pControl.getVisibility();
      tmpScroll = pControl.getScroll();
      tmpFirstVisibleItemIdx = pControl.getFirstVisibleItemIdx();
      renderRoadMapFragment((IUIElement)pControl, paramIPageContext, tmpId, tmpRoadItems, tmpAccessibilityDescription, tmpStartingPoint, tmpEndPoint, tmpVisibility, tmpScroll, tmpFirstVisibleItemIdx, tmpTooltip);
    }
  }

  

  /**
   * Writes the complete road map: an outer one-row table whose wide first cell holds an inner
   * table of start edge, scrolling item area, end edge and filler. pControl must be a RoadMap
   * because the step method casts it.
   */
  public void renderRoadMapFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pRoadItems, String pAccessibilityDescription, RoadMapEdgesDesign pStartingPoint, RoadMapEdgesDesign pEndPoint, Visibility pVisibility, boolean pScroll, int pFirstVisibleItemIdx, String pTooltip) {
    
    // Markup goes both to this writer and through manager.write; the calls are made in the order
    // the attributes must appear.
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    out.write("<table"); 
    TagRenderer.writeAttribute(out, "border", "0", false); 
    TagRenderer.writeAttribute(out, "width", "100%", false); 
    { 
      StringBuffer styleBuffer = new StringBuffer();
      
      // Written as one space-separated attribute value listing these class names.
      String usedClasses = "urRMItemHover urRMMoreBeforeHover urRMMoreBefore urRMStartHover urRMMoreAfterHover urRMMoreAfter urRMEndHover urRMSubStep urRMSubStepSel urRMSubStepDsbl";
      TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true); 
      { 
        if(!"".equals(pId)){
          TagRenderer.writeAttribute(out, "id", pId, false); 
        }
        TagRenderer.writeAttribute(out, "ct", "RM", false); 
        { 
          // The ic attribute carries the number of items, so an empty collection writes 0.
          TagRenderer.writeAttribute(out, "ic", pRoadItems.getLength(), true); 
        } 
        // Only Visibility.BLANK adds a style rule; every other visibility leaves styleBuffer
        // empty, and then no style attribute is written at the end of this tag.
        if(pVisibility==Visibility.BLANK){
          String hiddenValue = "hidden";
          styleBuffer.append("visibility:");
          styleBuffer.append(hiddenValue);
          styleBuffer.append(";");
        } 
        if(pScroll){
          String scrollFlag = "1";
          TagRenderer.writeAttribute(out, "scrl", scrollFlag, true); 
        } 
        // tt and t are written only when getIs508() is true and the value is not empty, while the
        // title below depends only on the tooltip being non-empty.
        if(manager.getIs508()){
          if(!"".equals(pTooltip)){
            TagRenderer.writeAttribute(out, "tt", pTooltip, true); 
          }
          if(!"".equals(pAccessibilityDescription)){
            TagRenderer.writeAttribute(out, "t", pAccessibilityDescription, true); 
          }
        } 

        if(!"".equals(pTooltip)){
          TagRenderer.writeAttribute(out, "title", pTooltip, true); 
        }

        {
          // Scans all items for steps whose design is SELECTED; each such step writes sel and fidx
          // with its item index, so with one selected step at index 2 the tag gets sel and fidx
          // both equal to 2.
          ListIterator iterator = pRoadItems.getListIterator();
          while (iterator.hasNext()) {
            IRoadMapItem pRoadItem = (IRoadMapItem)iterator.next();
            
            if(pRoadItem.getStepDesign() == RoadMapStepDesign.SELECTED){
              { 
                TagRenderer.writeAttribute(out, "sel", pRoadItem.getItemIndex(), false); 
              } 
              TagRenderer.writeAttribute(out, "fidx", pRoadItem.getItemIndex(), true); 
            }
          }
          { 
            // stepamount is the highest index for a zero-based list: 4 items give 3, and an empty
            // collection gives -1.
            TagRenderer.writeAttribute(out, "stepamount", pRoadItems.getLength() - 1, false); 
          } 
        }
        if(styleBuffer.length()>0){
          TagRenderer.writeAttribute(out, "style", styleBuffer, false); 
        } 
      } 
    } 
    out.write('>'); 
    out.write("<tbody"); 
    out.write('>'); 
    out.write("<tr"); 
    out.write('>'); 
    out.write("<td"); 
    TagRenderer.writeAttribute(out, "width", "100%", false); 
    out.write('>'); 
    // Inner table row, in order: start edge cell, a cell holding the div of steps, end edge cell,
    // and a 100% wide filler cell.
    out.write("<table"); 
    TagRenderer.writeAttribute(out, "border", "0", false); 
    TagRenderer.writeAttribute(out, "cellpadding", "0", false); 
    TagRenderer.writeAttribute(out, "cellspacing", "0", false); 
    { 
      StringBuffer styleBuffer = new StringBuffer();
      
      String innerWidth = "100%";
      styleBuffer.append("width:");
      styleBuffer.append(innerWidth);
      styleBuffer.append(";");
      if(styleBuffer.length()>0){
        TagRenderer.writeAttribute(out, "style", styleBuffer, false); 
      } 
    } 
    out.write('>'); 
    out.write("<tbody"); 
    out.write('>'); 
    out.write("<tr"); 
    out.write('>'); 
    out.write("<td"); 
    { 
      // The start cell always gets an id, even with an empty control id, in which case it is
      // "-itm-start".
      TagRenderer.writeAttribute(out, "id", new StringBuffer().append(pId).append("-itm-start").toString(), false); 
      // With scrolling on, the start cell carries the paging handler as onscrl and the scroll
      // event as onclick; without scrolling, the paging handler becomes onclick further down, and
      // only when the starting point is MORE, so at most one onclick is written.
      if(pScroll){
        String pagingHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);
        if(pagingHandler != null) if(pagingHandler.length() > 0){
          manager.write(" onscrl=\"");
          manager.write(pagingHandler);
          manager.write("\" ");
        }

        String event = pControl.getJSEventFunction(ClientEvent.ROADMAPSCRL, manager);
        if(event != null) if(event.length() > 0){
          manager.write(" onclick=\"");
          manager.write(event);
          manager.write("\" ");
        }
      } 
      // Both the mouse over and the mouse out attribute use the function returned for
      // ROADMAPHOVEREDGES; each is written only when that function is non-null and non-empty.
      String event = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);
      if(event != null) if(event.length() > 0){
        manager.write(" onmouseover=\"");
        manager.write(event);
        manager.write("\" ");
      }

      event = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);
      if(event != null) if(event.length() > 0){
        manager.write(" onmouseout=\"");
        manager.write(event);
        manager.write("\" ");
      }
      // A MORE starting point marks the start edge as interactive; any other value, including
      // null, writes only the plain edge class.
      if(pStartingPoint == RoadMapEdgesDesign.MORE){
        TagRenderer.writeAttribute(out, "class", "urRMStartWhl urRMInterActive", false); 
        if(!pScroll){
          String pagingHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);
          if(pagingHandler != null) if(pagingHandler.length() > 0){
            manager.write(" onclick=\"");
            manager.write(pagingHandler);
            manager.write("\" ");
          }
        } 
      }else{
        TagRenderer.writeAttribute(out, "class", "urRMStartWhl", false); 
      } 
    } 
    out.write('>'); 
    out.write("<img"); 
    TagRenderer.writeAttribute(out, "border", "0", false); 
    // A spacer image from manager.getSpaceGif() that gets its look from the class chosen below.
    TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true); 
    { 
      StringBuffer styleBuffer = new StringBuffer();
      
      // Ordinals 0 to 4 of the edge design pick the class; a null design or any other ordinal
      // leaves the buffer empty, and the class attribute is then written with an empty value.
      if(pStartingPoint != null){
        switch(pStartingPoint.ordinalValue()){
          case 0:
            styleBuffer.append("urRMStart");
            break;
          case 1:
            styleBuffer.append("urRMStartSelect");
            break;
          case 2:
            styleBuffer.append("urRMStartDsbl");
            break;
          case 3:
            styleBuffer.append("urRMMoreBefore");
            break;
          case 4:
            styleBuffer.append("urRMMoreBeforeDsbl");
            break;
        }
      } 
      TagRenderer.writeAttribute(out, "class", styleBuffer, false); 
    } 
    out.write('>'); 
    out.write("</td>"); 
    out.write("<td"); 
    out.write('>'); 
    out.write("<div"); 
    { 
      // the id is only written when the control itself has an id
      String scrollId = new StringBuffer().append(pId).append("-scrl").toString();
      if(!"-scrl".equals(scrollId)){
        TagRenderer.writeAttribute(out, "id", scrollId, false); 
      }
      if(pScroll){
        TagRenderer.writeAttribute(out, "class", "urIScrDP", false); 
      } 
      // lsrl is always written as -1, and fsrl carries the first visible item index from the
      // control.
      TagRenderer.writeAttribute(out, "lsrl", -1, true); 
      TagRenderer.writeAttribute(out, "fsrl", pFirstVisibleItemIdx, true); 
      // The ROADMAPONAFTERDRAWITEM function is written as the oadi attribute on the scrolling div
      // only when it is non-null and non-empty.
      String event = pControl.getJSEventFunction(ClientEvent.ROADMAPONAFTERDRAWITEM, manager);
      if(event != null) if(event.length() > 0){
        manager.write(" oadi=\"");
        manager.write(event);
        manager.write("\" ");
      }
    } 
    out.write('>'); 
    out.write("<table"); 
    TagRenderer.writeAttribute(out, "border", "0", false); 
    TagRenderer.writeAttribute(out, "cellpadding", "0", false); 
    TagRenderer.writeAttribute(out, "cellspacing", "0", false); 
    out.write('>'); 
    out.write("<tbody"); 
    out.write('>'); 
    out.write("<tr"); 
    out.write('>'); 
    
    {
      // Each item becomes one cell in the single row of this table, rendered in iterator order;
      // the item count and the control's accessibility description are passed to every step.
      ListIterator iterator = pRoadItems.getListIterator();
      while (iterator.hasNext()) {
        IRoadMapItem pRoadItem = (IRoadMapItem)iterator.next();
        
        renderRoadMapStepFragment(pControl, manager, pId, pRoadItem.getId(), pRoadItem.getItemIndex(), pRoadItem.getTooltip(), pRoadItem.getTitle(), pRoadItem.getStepDesign(), pRoadItem.getStepType(), pRoadItem.getStepName(), pRoadItem.getStepDescription(), pRoadItem.getIsInteractive(), pRoadItem.getDynamicStep(), pRoadItem.getTextDirection(), pRoadItems.getLength(), pAccessibilityDescription);
      }
    } 
    out.write("</tr>"); 
    out.write("</table>"); 
    out.write("</div>"); 
    out.write("</td>"); 
    out.write("<td"); 
    TagRenderer.writeAttribute(out, "align", "left", false); 
    TagRenderer.writeAttribute(out, "valign", "top", false); 
    { 
      // As with the scroll div, the end cell id is skipped when the control id is empty, because
      // the concatenation then equals "-itm-end" exactly.
      String endId = new StringBuffer().append(pId).append("-itm-end").toString();
      if(!"-itm-end".equals(endId)){
        TagRenderer.writeAttribute(out, "id", endId, false); 
      }
      String event = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);
      if(event != null) if(event.length() > 0){
        manager.write(" onmouseover=\"");
        manager.write(event);
        manager.write("\" ");
      }

      event = pControl.getJSEventFunction(ClientEvent.ROADMAPHOVEREDGES, manager);
      if(event != null) if(event.length() > 0){
        manager.write(" onmouseout=\"");
        manager.write(event);
        manager.write("\" ");
      }
      // In scroll mode the end cell mirrors the start cell: the scroll event is its onclick and
      // the paging handler is written as onScroll.
      if(pScroll){
        String scrlHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPSCRL, manager);
        if(scrlHandler != null) if(scrlHandler.length() > 0){
          manager.write(" onclick=\"");
          manager.write(scrlHandler);
          manager.write("\" ");
        }

        String scrollHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);
        if(scrollHandler != null) if(scrollHandler.length() > 0){
          manager.write(" onScroll=\"");
          manager.write(scrollHandler);
          manager.write("\" ");
        }
      } 
      // A MORE end point makes the end edge interactive and, when not scrolling, sends clicks to
      // the paging handler; otherwise only the plain stop class is written.
      if(pEndPoint == RoadMapEdgesDesign.MORE){
        TagRenderer.writeAttribute(out, "class", "urRMStopWhl urRMInterActive", false); 
        if(!pScroll){
          String endPagingHandler = pControl.getJSEventFunction(ClientEvent.ROADMAPPAGING, manager);
          if(endPagingHandler != null) if(endPagingHandler.length() > 0){
            manager.write(" onclick=\"");
            manager.write(endPagingHandler);
            manager.write("\" ");
          }
        } 
      }else{
        TagRenderer.writeAttribute(out, "class", "urRMStopWhl", false); 
      } 
    } 
    out.write('>'); 
    out.write("<img");
    if(manager.getIs508()){
      TagRenderer.writeAttribute(out, "alt", "", true); 
    } 
    TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true); 
    TagRenderer.writeAttribute(out, "border", 0, false); 
    { 
      StringBuffer styleBuffer = new StringBuffer();
      
      // Same ordinal mapping as the start image, with the "after" and "end" class names; a null
      // end point writes an empty class.
      if(pEndPoint != null){
        switch(pEndPoint.ordinalValue()){
          case 0:
            styleBuffer.append("urRMEnd");
            break;
          case 1:
            styleBuffer.append("urRMEndSelect");
            break;
          case 2:
            styleBuffer.append("urRMEndDsbl");
            break;
          case 3:
            styleBuffer.append("urRMMoreAfter");
            break;
          case 4:
            styleBuffer.append("urRMMoreAfterDsbl");
            break;
        }
      } 
      TagRenderer.writeAttribute(out, "class", styleBuffer, false); 
    } 
    out.write('>'); 
    out.write("</td>"); 
    out.write("<td"); 
    TagRenderer.writeAttribute(out, "width", "100%", false); 
    { 
      // The filler cell id is built the same way and is omitted when the control id is empty.
      String lastScrollId = new StringBuffer().append(pId).append("-lscrl").toString();
      if(!"-lscrl".equals(lastScrollId)){
        TagRenderer.writeAttribute(out, "id", lastScrollId, false); 
      }
    } 
    out.write('>'); 
    out.write("</td>"); 
    out.write("</tr>"); 
    out.write("</table>"); 
    out.write("</td>"); 
    // An empty trailing cell in the outer row, next to the 100% wide cell that holds the inner
    // table.
    out.write("<td"); 
    out.write('>'); 
    out.write("</td>"); 
    out.write("</tr>"); 
    out.write("</table>"); 
    // The create event script is written after the closing outer table, so that it comes after all
    // the road map markup; nothing is written when the function is null or empty.
    String event = pControl.getJSEventFunction(ClientEvent.ROADMAPCREATE, manager);
    if(event != null) if(event.length() > 0){
      TagRenderer.writeTag(out, "script defer"); 
      manager.write(event); 
      TagRenderer.writeEndTag(out, "script"); 
    }
  }

  

  /**
   * Writes one step as a td: a two-row table of connector, step and ruler cells, then a
   * description span. pStepName and pStepDescription are dereferenced with equals, so neither may
   * be null, and pControl must be a RoadMap because of the casts below.
   */
  public void renderRoadMapStepFragment(IUIElement pControl, IPageContext manager, String pId, String pStepId, int pItemIndex, String pTooltip, String pTitle, RoadMapStepDesign pStepDesign, RoadMapStepType pStepType, String pStepName, String pStepDescription, boolean pIsInteractive, boolean pDynamicStep, ForcedTextDirection pTextDirection, int pItems, String pAccDesc) {
    
    PrintWriter out = (PrintWriter)manager.getWriter();
    
    out.write("<td"); 
    TagRenderer.writeAttribute(out, "valign", "bottom", false); 
    { 
      if(!"".equals(pTooltip)){
        TagRenderer.writeAttribute(out, "title", pTooltip, true); 
      }
      
      // Example: control id "rm1" and index 2 give "rm1-itm-2"; with an empty control id the
      // result equals "-itm-2" and no id is written.
      String itemId = new StringBuffer().append(pId).append("-itm-").append(pItemIndex).toString();
      if(!new StringBuffer().append("-itm-").append(pItemIndex).toString().equals(itemId)){
        TagRenderer.writeAttribute(out, "id", itemId, false); 
      }
      if(!"".equals(pStepId)){
        TagRenderer.writeAttribute(out, "itemid", pStepId, true); 
      }
      TagRenderer.writeAttribute(out, "idx", pItemIndex, true); 
      
      // When getIs508() is true, t carries the description, or the step name when the description
      // is empty; tt and the item count ic are written as well, even when the tooltip is empty.
      if(manager.getIs508()){
        if(!pStepDescription.equals("")) {
          TagRenderer.writeAttribute(out, "t", pStepDescription, true); 
        }
        else {
          TagRenderer.writeAttribute(out, "t", pStepName, true); 
        }
        TagRenderer.writeAttribute(out, "tt", pTooltip, true); 
        
        TagRenderer.writeAttribute(out, "ic", pItems, true); 
      } 
      { 
        // Key handling is attached to every step, interactive or not, and uses the overload that
        // takes the item index and the step id.
        String event = ((RoadMap)pControl).getJSEventFunction(ClientEvent.ROADMAPKEYDOWN, manager, pItemIndex, pStepId);
        if(event != null) if(event.length() > 0){
          manager.write(" onkeydown=\"");
          manager.write(event);
          manager.write("\" ");
        }
      } 
      // Only the selected step gets an onfocus handler, and only when getIs508() is true.
      if(manager.getIs508()) {
        if(pStepDesign == RoadMapStepDesign.SELECTED){
          String event = ((RoadMap)pControl).getJSEventFunction(ClientEvent.ROADMAPSETFOCUSIDX, manager, pItemIndex, pStepId);
          if(event != null) if(event.length() > 0){
            manager.write(" onfocus=\"");
            manager.write(event);
            manager.write("\" ");
          }
        } 
      } 
      // Hover and click handlers are attached only when the step is interactive, not DISABLED and
      // not dynamic; every other combination writes urRMNotInterActive with no mouse handlers.
      if(pIsInteractive&&pStepDesign != RoadMapStepDesign.DISABLED&&pDynamicStep == false){
        TagRenderer.writeAttribute(out, "class", "urRMInterActive", false); 
        String event = ((RoadMap)pControl).getJSEventFunction(ClientEvent.ROADMAPHOVERSTEP, manager, pItemIndex, "", "");
        if(event != null) if(event.length() > 0){
          manager.write(" onmouseover=\"");
          manager.write(event);
          manager.write("\" ");
        }

        event = ((RoadMap)pControl).getJSEventFunction(ClientEvent.ROADMAPHOVERSTEP, manager, pItemIndex, "", "");
        if(event != null) if(event.length() > 0){
          manager.write(" onmouseout=\"");
          manager.write(event);
          manager.write("\" ");
        }

        event = ((RoadMap)pControl).getJSEventFunction(ClientEvent.ROADMAPSELECTSTEP, manager, pItemIndex, pStepId);
        if(event != null) if(event.length() > 0){
          manager.write(" onclick=\"");
          manager.write(event);
          manager.write("\" ");
        }
      }else{
        TagRenderer.writeAttribute(out, "class", "urRMNotInterActive", false); 
      } 
    } 
    { 
      StringBuffer stepTypeCode = new StringBuffer();
      
      // Ordinals 0 to 4 of the step type become the short tp code; a null type writes tp with an
      // empty value.
      if(pStepType != null){
        { switch(pStepType.ordinalValue()){
case 0:
stepTypeCode.append("STN");
break;
case 1:
stepTypeCode.append("RTCLO");
break;
case 2:
stepTypeCode.append("RTSTR");
break;
case 3:
stepTypeCode.append("RTEND");
break;
case 4:
stepTypeCode.append("SUB");
break;
  } }
      } 
      TagRenderer.writeAttribute(out, "tp", stepTypeCode, true); 
    } 
    // tabindex 0 puts only the selected step into the tab order, because a table cell is not
    // focusable by default; ti mirrors it.
    if(pStepDesign == RoadMapStepDesign.SELECTED){
      TagRenderer.writeAttribute(out, "tabindex", 0, false); 
      TagRenderer.writeAttribute(out, "ti", 0, false); 
    } 
    { 
      // The flags are independent: a selected, interactive, non-dynamic step gives "s6", a
      // disabled dynamic one gives "dy", and a step with none of these gives an empty st.
      StringBuffer stateFlags = new StringBuffer();
      
      //Selected
      if(pStepDesign == RoadMapStepDesign.SELECTED){
        stateFlags.append("s");
      } 
      //Disabled
      if(pStepDesign == RoadMapStepDesign.DISABLED){
        stateFlags.append("d");
      } 
      //Dynamic Step
      if(pDynamicStep){
        stateFlags.append("y");
      } 
      //Interactive
      if(pIsInteractive){
        // The int 6 is appended as the character "6".
        stateFlags.append(6);
      } 
      TagRenderer.writeAttribute(out, "st", stateFlags, true); 
    } 
    out.write('>'); 
    out.write("<table"); 
    TagRenderer.writeAttribute(out, "border", "0", false); 
    TagRenderer.writeAttribute(out, "cellpadding", "0", false); 
    TagRenderer.writeAttribute(out, "cellspacing", "0", false); 
    TagRenderer.writeAttribute(out, "width", "100%", false); 
    { 
      StringBuffer styleBuffer = new StringBuffer();
      
      // The compact line height is added only when the device string equals "standards"; for any
      // other device the table gets no style attribute.
      if(manager.getDevice().equals("standards")){
        String lineHeight = "0.65em";
        styleBuffer.append("line-height:");
        styleBuffer.append(lineHeight);
        styleBuffer.append(";");
      } 
      if(styleBuffer.length()>0){
        TagRenderer.writeAttribute(out, "style", styleBuffer, false); 
      } 
    } 
    out.write('>'); 
    out.write("<tbody"); 
    out.write('>'); 
    out.write("<tr"); 
    out.write('>'); 
    out.write("<td"); 
    { 
      StringBuffer styleBuffer = new StringBuffer();
      
      // Connector class from the step design ordinals 0 to 2, or urRMStepConDyn for a dynamic step
      // regardless of design; a null design or a higher ordinal writes an empty class.
      StringBuffer stepConClass = new StringBuffer();
      if(pDynamicStep == false){
        if(pStepDesign != null){
          switch(pStepDesign.ordinalValue()){
            case 0:
              stepConClass.append("urRMStepConStd");
              break;
            case 1:
              stepConClass.append("urRMStepConAct");
              break;
            case 2:
              stepConClass.append("urRMStepConDsbl");
              break;
          }
        } 
      }else{
        stepConClass.append("urRMStepConDyn");
      } 
      TagRenderer.writeAttribute(out, "class", stepConClass, false); 
      
      // The left connector loses its border for sub steps and round trip ends, and only the other
      // three step types get a non-breaking space as cell content.
      if(pStepType == RoadMapStepType.SUBSTEP||pStepType == RoadMapStepType.ROUNDTRIPEND){
        String borderNone = "none";
        styleBuffer.append("border:");
        styleBuffer.append(borderNone);
        styleBuffer.append(";");
      } 
      if(styleBuffer.length()>0){
        TagRenderer.writeAttribute(out, "style", styleBuffer, false); 
      } 
    } 
    out.write('>'); 
    if(pStepType == RoadMapStepType.STANDARDSTEP||pStepType == RoadMapStepType.ROUNDTRIPCLOSED||pStepType == RoadMapStepType.ROUNDTRIPSTART){
      out.write("&nbsp;"); 
    } 
    out.write("</td>"); 
    out.write("<td"); 
    TagRenderer.writeAttribute(out, "rowspan", 2, false); 
    { 
      // Exactly one of the following five blocks matches a given step type, so the rowspan cell
      // gets at most one class attribute; with a null step type it gets none.
      StringBuffer stepClassBuf = new StringBuffer();
      
      if(pStepType == RoadMapStepType.STANDARDSTEP){
        stepClassBuf.append("urRMStep");
        if(pDynamicStep == false){
          if(pStepDesign != null){
            switch(pStepDesign.ordinalValue()){
              case 0:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMStepStd");
                break;
              case 1:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMStepStdSel");
                break;
              case 2:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMStepDsbl");
                break;
            }
          } 
        }else{
          stepClassBuf.append(" ");
          stepClassBuf.append("urRMStepDyn");
        } 
        TagRenderer.writeAttribute(out, "class", stepClassBuf, false); 
      } 
    } 
    { 
      StringBuffer stepClassBuf = new StringBuffer();
      
      if(pStepType == RoadMapStepType.ROUNDTRIPCLOSED){
        stepClassBuf.append("urRMStep");
        if(pDynamicStep == false){
          if(pStepDesign != null){
            switch(pStepDesign.ordinalValue()){
              case 0:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMRoundTrip");
                break;
              case 1:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMRoundTripSel");
                break;
              case 2:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMRoundTripDsbl");
                break;
            }
          } 
        }else{
          stepClassBuf.append(" ");
          stepClassBuf.append("urRMStepDyn");
        } 
        TagRenderer.writeAttribute(out, "class", stepClassBuf, false); 
      } 
    } 
    { 
      StringBuffer stepClassBuf = new StringBuffer();
      
      if(pStepType == RoadMapStepType.ROUNDTRIPSTART){
        stepClassBuf.append("urRMStep");
        if(pDynamicStep == false){
          if(pStepDesign != null){
            switch(pStepDesign.ordinalValue()){
              case 0:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMRoundTripStart");
                break;
              case 1:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMRoundTripStartSel");
                break;
              case 2:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMRoundTripStartDsbl");
                break;
            }
          } 
        }else{
          stepClassBuf.append(" ");
          stepClassBuf.append("urRMStepDyn");
        } 
        TagRenderer.writeAttribute(out, "class", stepClassBuf, false); 
      } 
    } 
    { 
      StringBuffer stepClassBuf = new StringBuffer();
      
      if(pStepType == RoadMapStepType.ROUNDTRIPEND){
        stepClassBuf.append("urRMStep");
        if(pDynamicStep == false){
          if(pStepDesign != null){
            switch(pStepDesign.ordinalValue()){
              case 0:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMRoundTripEnd");
                break;
              case 1:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMRoundTripEndSel");
                break;
              case 2:
                stepClassBuf.append(" ");
                stepClassBuf.append("urRMRoundTripEndDsbl");
                break;
            }
          } 
        }else{
          stepClassBuf.append(" ");
          stepClassBuf.append("urRMStepDyn");
        } 
        TagRenderer.writeAttribute(out, "class", stepClassBuf, false); 
      } 
    } 
    { 
      StringBuffer stepClassBuf = new StringBuffer();
      
      // Sub steps use their own class names without the shared urRMStep prefix that the other four
      // types carry.
      if(pStepType == RoadMapStepType.SUBSTEP){
        if(pDynamicStep == false){
          if(pStepDesign != null){
            switch(pStepDesign.ordinalValue()){
              case 0:
                stepClassBuf.append("urRMSubStep");
                break;
              case 1:
                stepClassBuf.append("urRMSubStepSel");
                break;
              case 2:
                stepClassBuf.append("urRMSubStepDsbl");
                break;
            }
          } 
        }else{
          stepClassBuf.append("urRMSubStepDyn");
        } 
        TagRenderer.writeAttribute(out, "class", stepClassBuf, false); 
      } 
    } 
    out.write('>'); 
    out.write("<span"); 
    { 
      StringBuffer styleBuffer = new StringBuffer();
      
      String nameNoWrap = "nowrap";
      styleBuffer.append("white-space:");
      styleBuffer.append(nameNoWrap);
      styleBuffer.append(";");
      if(styleBuffer.length()>0){
        TagRenderer.writeAttribute(out, "style", styleBuffer, false); 
      } 
    } 
    out.write('>'); 
    // An empty step name is written as a non-breaking space so that the span is not empty; any
    // other name is escaped by encodeText.
    if(pStepName.equals("")){
      out.write("&nbsp;"); 
    }else{
      out.write(encodeText(String.valueOf(pStepName))); 
    } 
    out.write("</span>"); 
    out.write("</td>"); 
    out.write("<td"); 
    { 
      StringBuffer styleBuffer = new StringBuffer();
      
      StringBuffer rightConClass = new StringBuffer();
      if(pDynamicStep == false){
        if(pStepDesign != null){
          switch(pStepDesign.ordinalValue()){
            case 0:
              rightConClass.append("urRMStepConStd");
              break;
            case 1:
              rightConClass.append("urRMStepConAct");
              break;
            case 2:
              rightConClass.append("urRMStepConDsbl");
              break;
          }
        } 
      }else{
        rightConClass.append("urRMStepConDyn");
      } 
      TagRenderer.writeAttribute(out, "class", rightConClass, false); 
      
      // Mirrors the left connector: the right connector loses its border for sub steps and round
      // trip starts, and gets a non-breaking space only for round trip end, standard and closed
      // round trip steps.
      if(pStepType == RoadMapStepType.SUBSTEP||pStepType == RoadMapStepType.ROUNDTRIPSTART){
        String borderNone = "none";
        styleBuffer.append("border:");
        styleBuffer.append(borderNone);
        styleBuffer.append(";");
      } 
      if(styleBuffer.length()>0){
        TagRenderer.writeAttribute(out, "style", styleBuffer, false); 
      } 
    } 
    out.write('>'); 
    if(pStepType == RoadMapStepType.ROUNDTRIPEND||pStepType == RoadMapStepType.STANDARDSTEP||pStepType == RoadMapStepType.ROUNDTRIPCLOSED){
      out.write("&nbsp;"); 
    } 
    out.write("</td>"); 
    out.write("</tr>"); 
    out.write("<tr"); 
    out.write('>'); 
    out.write("<td"); 
    { 
      // The first ruler cell gets a connector class only for round trip ends and sub steps, the
      // types that get no ruler image below; for all others the class is written empty.
      StringBuffer ruler1ConClass = new StringBuffer();
      
      if(pStepType == RoadMapStepType.ROUNDTRIPEND){
        if(pDynamicStep == false){
          if(pStepDesign != null){
            switch(pStepDesign.ordinalValue()){
              case 0:
                ruler1ConClass.append("urRMStepConStd");
                break;
              case 1:
                ruler1ConClass.append("urRMStepConAct");
                break;
              case 2:
                ruler1ConClass.append("urRMStepConDsbl");
                break;
            }
          } 
        }else{
          ruler1ConClass.append("urRMStepConDyn");
        } 
      } 
      if(pStepType == RoadMapStepType.SUBSTEP){
        if(pDynamicStep == false){
          if(pStepDesign != null){
            switch(pStepDesign.ordinalValue()){
              case 0:
                ruler1ConClass.append("urRMStepConStd");
                break;
              case 1:
                ruler1ConClass.append("urRMStepConAct");
                break;
              case 2:
                ruler1ConClass.append("urRMStepConDsbl");
                break;
            }
          } 
        }else{
          ruler1ConClass.append("urRMStepConDyn");
        } 
      } 
      TagRenderer.writeAttribute(out, "class", ruler1ConClass, false); 
    } 
    out.write('>'); 
    // Round trip start, standard and closed round trip steps show the ruler image here; round trip
    // ends, sub steps and a null type get a non-breaking space.
    if(pStepType == RoadMapStepType.ROUNDTRIPSTART||pStepType == RoadMapStepType.STANDARDSTEP||pStepType == RoadMapStepType.ROUNDTRIPCLOSED){
      out.write("<img");
      if(manager.getIs508()){
        TagRenderer.writeAttribute(out, "alt", "", true); 
      } 
      TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true); 
      TagRenderer.writeAttribute(out, "border", 0, false); 
      TagRenderer.writeAttribute(out, "class", "urRMRulerPos", false); 
      out.write('>'); 
    }else{
      out.write("&nbsp;"); 
    } 
    out.write("</td>"); 
    out.write("<td"); 
    { 
      // The second ruler cell follows the same pattern with round trip start in place of round
      // trip end, matching which types get the image at the next check.
      StringBuffer ruler2ConClass = new StringBuffer();
      
      if(pStepType == RoadMapStepType.ROUNDTRIPSTART){
        if(pDynamicStep == false){
          if(pStepDesign != null){
            switch(pStepDesign.ordinalValue()){
              case 0:
                ruler2ConClass.append("urRMStepConStd");
                break;
              case 1:
                ruler2ConClass.append("urRMStepConAct");
                break;
              case 2:
                ruler2ConClass.append("urRMStepConDsbl");
                break;
            }
          } 
        }else{
          ruler2ConClass.append("urRMStepConDyn");
        } 
      } 
      if(pStepType == RoadMapStepType.SUBSTEP){
        if(pDynamicStep == false){
          if(pStepDesign != null){
            switch(pStepDesign.ordinalValue()){
              case 0:
                ruler2ConClass.append("urRMStepConStd");
                break;
              case 1:
                ruler2ConClass.append("urRMStepConAct");
                break;
              case 2:
                ruler2ConClass.append("urRMStepConDsbl");
                break;
            }
          } 
        }else{
          ruler2ConClass.append("urRMStepConDyn");
        } 
      } 
      TagRenderer.writeAttribute(out, "class", ruler2ConClass, false); 
    } 
    out.write('>'); 
    if(pStepType == RoadMapStepType.ROUNDTRIPEND||pStepType == RoadMapStepType.ROUNDTRIPCLOSED||pStepType == RoadMapStepType.STANDARDSTEP){
      out.write("<img");
      if(manager.getIs508()){
        TagRenderer.writeAttribute(out, "alt", "", true); 
      } 
      TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true); 
      TagRenderer.writeAttribute(out, "border", 0, false); 
      TagRenderer.writeAttribute(out, "class", "urRMRulerPos", false); 
      out.write('>'); 
    }else{
      out.write("&nbsp;"); 
    } 
    out.write("</td>"); 
    out.write("</tr>"); 
    out.write("</table>"); 
    out.write("<span"); 
    { 
      StringBuffer styleBuffer = new StringBuffer();
      
      // An empty description switches the span to urRMNoItem and, further down, to a non-breaking
      // space between the two offset images.
      if(pStepDescription.equals("") == true){
        TagRenderer.writeAttribute(out, "class", "urRMNoItem", false); 
      }else{
        StringBuffer stepItemClass = new StringBuffer();
        if(pDynamicStep == false){
          if(pStepDesign != null){
            switch(pStepDesign.ordinalValue()){
              case 0:
                stepItemClass.append("urRMStepItem");
                break;
              case 1:
                stepItemClass.append("urRMStepItemSel");
                break;
              case 2:
                stepItemClass.append("urRMStepItemDsbl");
                break;
            }
          } 
        }else{
          stepItemClass.append("urRMStepItemDyn");
        } 
        TagRenderer.writeAttribute(out, "class", stepItemClass, false); 
      } 
      String descNoWrap = "nowrap";
      styleBuffer.append("white-space:");
      styleBuffer.append(descNoWrap);
      styleBuffer.append(";");
      if(styleBuffer.length()>0){
        TagRenderer.writeAttribute(out, "style", styleBuffer, false); 
      } 
    } 
    out.write('>'); 
    out.write("<img");
    if(manager.getIs508()){
      TagRenderer.writeAttribute(out, "alt", "", true); 
    } 
    TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true); 
    TagRenderer.writeAttribute(out, "class", "urRMTtlOffset", false); 
    TagRenderer.writeAttribute(out, "border", 0, false); 
    out.write('>'); 
    // A non-empty description is escaped and may be wrapped in a direction span by
    // renderUrBaseTextDirTagFragment, using the item's forced text direction.
    if(!pStepDescription.equals("")){
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pStepDescription);
    }else{
      out.write("&nbsp;"); 
    } 
    out.write("<img");
    if(manager.getIs508()){
      TagRenderer.writeAttribute(out, "alt", "", true); 
    } 
    TagRenderer.writeAttribute(out, "src", manager.getSpaceGif(), true); 
    TagRenderer.writeAttribute(out, "class", "urRMTtlOffset", false); 
    TagRenderer.writeAttribute(out, "border", 0, false); 
    out.write('>'); 
    out.write("</span>"); 
    out.write("</td>"); 
  }

  

  /**
   * Writes pText escaped, wrapping it in a span with a dir attribute only when the forced
   * direction differs from the page direction.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
    
    PrintWriter out = (PrintWriter)manager.getWriter();
    // INHERIT always writes the bare escaped text.
    if(pTextDirection != ForcedTextDirection.INHERIT){
      //a dir span is needed if the text is not RTL while the page is RTL
      //OR if the text is RTL but the page is LTR -- using Xor
      if((pTextDirection == ForcedTextDirection.RTL)!=(manager.getIsRTL())){
        out.write("<span"); 
        if(pTextDirection != null){
          // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl"; any other ordinal writes
          // the span without a dir attribute.
          switch(pTextDirection.ordinalValue()){
            case 0:
              TagRenderer.writeAttribute(out, "dir", "ltr", false); 
              break;
            case 1:
              TagRenderer.writeAttribute(out, "dir", "rtl", false); 
              break;
          }
        } 
        out.write('>'); 
        out.write(encodeText(String.valueOf(pText))); 
        out.write("</span>"); 
      }else{
        out.write(encodeText(String.valueOf(pText))); 
      } 
    }else{
      out.write(encodeText(String.valueOf(pText))); 
    } 
  }

  /**
   * Escapes the five HTML special characters one char at a time; for example a<b & 'c' becomes
   * a&lt;b &amp; &#39;c&#39;. The buffer starts at the input length and grows when entities
   * lengthen the text.
   */
  private static String encodeText(String text) {
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }
  static{
      // Runs once when the class loads, before any render call reads textKeys.
      textKeys=UrUtil.getUrTextKeys("ROADMAP");
    }

  
}
