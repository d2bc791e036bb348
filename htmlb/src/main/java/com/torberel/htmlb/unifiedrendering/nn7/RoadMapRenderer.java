/*
 * Turns a road map control into HTML tables that are written straight to the page writer, with
 * step data, client event handlers and accessibility text carried as attributes on the elements.
 * render wraps the component in a RoadMap, registers the ROADMAP text keys and the ur_rm
 * stylesheet, and turns a null id, description or tooltip into an empty string. It then hands
 * everything to renderRoadMapFragment. That method writes the outer table and the two edge cells,
 * and calls renderRoadMapStepFragment once per item in collection order; each step hands a
 * non-empty description to renderUrBaseTextDirTagFragment. Output goes out strictly in document
 * order, so each attribute has to be written after its "<tag" and before the closing ">".
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMap;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem;
import com.torberel.htmlb.unifiedrendering.controls.RoadMap;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign;

import java.io.PrintWriter;
import java.util.List;

/**
 * Renderer for RoadMap
 */
public class RoadMapRenderer extends AtomHtmlbRenderer {

    /** The list of standard text keys for accessibility **/
    private static List textKeys = UrUtil.getUrTextKeys("ROADMAP");

    /**
     * Entry point for one road map component. It gathers the control's values once, turns nulls
     * into empty strings where the fragment methods test for "", and delegates all markup to
     * renderRoadMapFragment. Because the control built here is a RoadMap, the casts to RoadMap in
     * renderRoadMapStepFragment succeed when rendering starts from this method.
     */
    public void render(Component component, IPageContext manager) {

        // The wrapper built from the component and page context is the object later passed down as
        // pControl, so every handler lookup in the fragment methods goes through it.
        IRoadMap pControl = new RoadMap(component, manager);

        // register standard text keys for accessibility
        for(int x = 0; x < textKeys.size(); x++){
            // Each list element is cast to String, so the list from UrUtil must hold only strings
            // or a ClassCastException stops rendering before any markup is written. The keys are
            // registered again on every render call.
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }

        // ensure that the corresponding stylesheet is included
        manager.registerStylesheet("ur_rm");

        // Get all 'basic' stuff (attributes)
        String tmpId = pControl.getId();
        // With a null id turned into "", the checks below skip the scroll, end, filler and step id
        // attributes. The start cell id is still written, as "-itm-start".
        if (tmpId==null) {
        tmpId="";
        }
        // An empty description makes the outer table skip its 508 "t" attribute. The same value
        // also goes to every step as pAccDesc.
        String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
        if (tmpAccessibilityDescription==null) {
        tmpAccessibilityDescription="";
        }

        // An empty tooltip suppresses both the plain title and the 508 "tt" attribute on the outer
        // table.
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip==null) {
        tmpTooltip="";
        }
        // Render RoadMap
        renderRoadMapFragment((IUIElement)pControl, manager, tmpId, pControl.getRoadItems(), tmpAccessibilityDescription, pControl.getStartingPoint(), pControl.getEndPoint(), pControl.getVisibility(), pControl.getScroll(), pControl.getFirstVisibleItemIdx(), tmpTooltip);
    }


    /**
     * Writes the whole road map: an outer one-row table whose first cell holds an inner table with
     * the start edge cell, a div that holds the step table, the end edge cell and a filler cell,
     * followed by an empty trailing cell. If a create handler exists, a script element comes after
     * the table. pControl must be a RoadMap, because renderRoadMapStepFragment casts it for each
     * item, and pRoadItems must hold IRoadMapItem objects.
     */
    public void renderRoadMapFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext manager, String pId, com.torberel.htmlb.unifiedrendering.IURCollection pRoadItems, String pAccessibilityDescription, com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign pStartingPoint, com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign pEndPoint, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility, boolean pScroll, int pFirstVisibleItemIdx, String pTooltip) {
    // The writer from the page context is cast to PrintWriter. All raw markup in this method goes
    // through it, while handler text goes through manager.write.
    PrintWriter out = (PrintWriter) manager.getWriter();

    // TABLE
    out.write("<table");

    // Collects CSS for the outer table so that it can be written as a single style attribute just
    // before the start tag closes. It is replaced by a new buffer before the inner table, so the
    // outer styles never repeat there.
    StringBuffer styleCollector = new StringBuffer();
    { // HTML Attributes
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "width", "100%", false);
    } // HTML Attributes

    // Dynamic Attributes
    {
    // One space-separated value on the outer table naming the hover, more-before, more-after and
    // substep classes.
    String usedClasses="urRMItemHover urRMMoreBeforeHover urRMMoreBefore urRMStartHover urRMMoreAfterHover urRMMoreAfter urRMEndHover urRMSubStep urRMSubStepSel urRMSubStepDsbl";
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

    // ID
    String elementId = pId;
    // The id is written only for a non-empty id.
    if (!"".equals(elementId)){
      TagRenderer.writeAttribute(out, "id", elementId, false);
    }
    // ControlType
    String controlType = "RM";
    TagRenderer.writeAttribute(out, "ct", controlType, false);
    // ItemCount
    int itemCount = pRoadItems.getLength();
    // The item count goes out as "ic": for example, 5 items give ic="5", and an empty collection
    // gives ic="0".
    TagRenderer.writeAttribute(out, "ic", itemCount, true);
    // Visibility 
      if ( pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK ) {
      // Only Visibility.BLANK adds a rule, visibility:hidden, which in CSS hides the table but
      // keeps its space. Any other value leaves the buffer empty, so no style attribute is
      // written.
      String hiddenValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append( hiddenValue );
      styleCollector.append(";");
    }
    // Scroll
    if (pScroll){
          // The scroll flag is written only as "1". When scrolling is off, the attribute is left
          // out rather than set to another value.
          String scrollFlag = "1";
          TagRenderer.writeAttribute(out, "scrl", scrollFlag, true);
        }
    // Accessibility
    if (manager.getIs508()){
                // Tooltip
                String tooltipValue = pTooltip;
                // In 508 mode the tooltip also goes out as "tt" and the description as "t". Each
                // is written only if it is non-empty.
                if (!"".equals(tooltipValue)){
                  TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
                }
                // AccessibilityDescription
                String accessibilityValue = pAccessibilityDescription;
                if (!"".equals(accessibilityValue)){
                  TagRenderer.writeAttribute(out, "t", accessibilityValue, true);
                }
              }
    // Tooltip
    String tooltipValue = pTooltip;
    // The title is written whether or not 508 mode is on, so a 508 page with a tooltip carries the
    // same text in both "tt" and "title".
    if (!"".equals(tooltipValue)){
          TagRenderer.writeAttribute(out, "title", tooltipValue, true);
    }
    // SelectedIndex
    java.util.ListIterator iter = pRoadItems.getListIterator();
          // Every item is checked. Each SELECTED item writes both "sel" and "fidx" with its own
          // item index: if the item with index 3 is selected, the output is sel="3" fidx="3". With
          // no selected item, neither attribute appears.
          while (iter.hasNext()){
            com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem pRoadItem = (com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem) iter.next();
            if(pRoadItem.getStepDesign() == RoadMapStepDesign.SELECTED){
              int selectedIndex = pRoadItem.getItemIndex();
              TagRenderer.writeAttribute(out, "sel", selectedIndex, false);
              // FirstIndex
              int firstIndex = pRoadItem.getItemIndex();
              TagRenderer.writeAttribute(out, "fidx", firstIndex, true);
            }
          }
    // StepAmount
    int stepAmount = pRoadItems.getLength() - 1;
    // stepamount is one less than the item count: 5 items give 4, and an empty collection gives
    // -1.
    TagRenderer.writeAttribute(out, "stepamount", stepAmount, false);
    // Style
    if(styleCollector.length() > 0) {
    // The buffer is non-empty only when the BLANK visibility rule was added above.
    TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    } // Dynamic Attributes

    // Closes the outer table start tag. Nothing after this point can add attributes to the outer
    // table.
    out.write(">");


    { // Body of RoadMap
      // The outer table has a single row with two cells: the full-width content cell, and an empty
      // cell written after the inner table.
      out.write("<tbody");

      out.write(">");

      out.write("<tr");

      out.write(">");

    // TD
    out.write("<td");

    { // HTML Attributes
    String width="100%";
    // The content cell asks for the full width of the outer row.
    TagRenderer.writeAttribute(out, "width", width, false);
    } // HTML Attributes

    out.write(">");

    // The inner table has no border, padding or spacing, so the edge images and step cells sit
    // directly next to each other.
    out.write("<table");

    { // HTML Attributes
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    // A new buffer, so that the visibility rule of the outer table is not copied onto the inner
    // table.
    styleCollector = new StringBuffer();
    // Styles
        { // Dynamic Styles
            String styleWidth="100%";
              styleCollector.append("width:");
              styleCollector.append( styleWidth );
              styleCollector.append(";");
        } // Dynamic Styles

        if(styleCollector.length() > 0) {
        // The buffer always holds width:100%; at this point, so the inner table always gets a
        // style attribute.
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

    } // HTML Attributes


    out.write(">");


    { // Body of TABLE
      out.write("<tbody");

      out.write(">");

      // The inner row holds four cells in this order: start edge, scroll container, end edge and
      // filler.
      out.write("<tr");

      out.write(">");

    // TD
    out.write("<td");

    { // HTML Attributes
      // The start cell id is pId plus "-itm-start", for example "rm1-itm-start". Unlike the other
      // derived ids, it is written even when pId is empty.
      String startId =  new StringBuffer().append(pId).append("-itm-start").toString();
      TagRenderer.writeAttribute(out, "id", startId, false);
      // With scrolling on, the start cell gets the paging handler as "onscrl" and the scroll
      // handler as "onclick".
      if(pScroll){
        { //Client-Event
          java.lang.String pagingHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPPAGING, manager);
          if(pagingHandler!=null && pagingHandler.length()>0)
          {
            // The handler text is written through manager while the td start tag is still open,
            // between "<td" and ">".
            manager.write(" onscrl=\"");
            manager.write(pagingHandler);
            manager.write("\" ");
            }
        }
        { //Client-Event
          java.lang.String scrollClickHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPSCRL, manager);
          if(scrollClickHandler!=null && scrollClickHandler.length()>0)
          {
            manager.write(" onclick=\"");
            manager.write(scrollClickHandler);
            manager.write("\" ");
            }
        }
      }
      { //Client-Event
        // The same hover-edges event is looked up separately for mouseover and for mouseout. Each
        // is written only if it is non-null and non-empty.
        java.lang.String hoverEdgesOverHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPHOVEREDGES, manager);
        if(hoverEdgesOverHandler!=null && hoverEdgesOverHandler.length()>0)
        {
          manager.write(" onmouseover=\"");
          manager.write(hoverEdgesOverHandler);
          manager.write("\" ");
          }
        java.lang.String hoverEdgesOutHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPHOVEREDGES, manager);
        if(hoverEdgesOutHandler!=null && hoverEdgesOutHandler.length()>0)
        {
          manager.write(" onmouseout=\"");
          manager.write(hoverEdgesOutHandler);
          manager.write("\" ");
          }
      }
    // DesignSpecific
      if(pStartingPoint == com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign.MORE){
          // A MORE start edge gets the interactive class in addition to the base class. Every
          // other value, null included, takes the else branch with only urRMStartWhl.
          String startClass = "urRMStartWhl urRMInterActive";
          TagRenderer.writeAttribute(out, "class", startClass, false);
        // The paging onclick is added only when scrolling is off. With scrolling on, the onclick
        // slot already holds the scroll handler, so the cell never gets two onclick attributes.
        if(!pScroll){
          { //Client-Event
            java.lang.String startPagingHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPPAGING, manager);
            if(startPagingHandler!=null && startPagingHandler.length()>0)
            {
              manager.write(" onclick=\"");
              manager.write(startPagingHandler);
              manager.write("\" ");
              }
          }
        }
      }else{
          String startClass = "urRMStartWhl";
          TagRenderer.writeAttribute(out, "class", startClass, false);
      }

    } // HTML Attributes

    out.write(">");



    {// Dynamic content:

      // IMG
      out.write("<img");
      { // HTML Attributes
      // NO Accessibility
        TagRenderer.writeAttribute(out, "border", "0", false);
        // The image source is the page's spacer gif. What shows on screen is set by the class
        // chosen below.
        String startSpaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", startSpaceGif, true);
        StringBuffer startEdgeClass = new StringBuffer();
        // Dynamic Style
            com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign startDesign = pStartingPoint;
            if(startDesign != null){
              // The class follows the edge design ordinal: 0 gives urRMStart, 1 urRMStartSelect, 2
              // urRMStartDsbl, 3 urRMMoreBefore and 4 urRMMoreBeforeDsbl. A null design or any
              // other ordinal leaves the buffer empty.
              switch( startDesign.ordinalValue() )
                      {
                        case 0:{
                              startEdgeClass.append("urRMStart");
                            break;
                        }
                        case 1:{
                              startEdgeClass.append("urRMStartSelect");
                            break;
                        }
                        case 2:{
                              startEdgeClass.append("urRMStartDsbl");
                            break;
                        }
                        case 3:{
                              startEdgeClass.append("urRMMoreBefore");
                            break;
                        }
                        case 4:{
                              startEdgeClass.append("urRMMoreBeforeDsbl");
                            break;
                        }
                        default:
                            break;
                        }
                        }
                  // The class attribute is passed to writeAttribute even when the switch added
                  // nothing.
                  TagRenderer.writeAttribute(out, "class", startEdgeClass, false);

      } // HTML Attributes
      out.write(">");

    } // IMG

    // Closes the start edge cell.
    out.write("</td>");


    // TD
    out.write("<td");

    // The scroll container cell has no attributes. Its only content is the div holding the step
    // table.
    out.write(">");



    {// Dynamic content:
      // DIV
      out.write("<div");
      { // HTML Attributes
        // The div id is pId plus "-scrl", for example "rm1-scrl". When pId is empty the result
        // equals "-scrl" exactly, and the id is skipped.
        String scrollId =  new StringBuffer().append(pId).append("-scrl").toString();
      if (!"-scrl".equals(scrollId)){
        TagRenderer.writeAttribute(out, "id", scrollId, false);
      }
        if(pScroll){
          // The scroll class is set only when scrolling is on.
          String scrollClass = "urIScrDP";
          TagRenderer.writeAttribute(out, "class", scrollClass, false);
        }
            // LastScrolledIdx
            int lastScrollIdx = -1;
              // lsrl is always written as -1, while fsrl takes the caller's first visible item
              // index unchanged.
              TagRenderer.writeAttribute(out, "lsrl", lastScrollIdx, true);
              // FirstScrolledIdx
              int firstScrollIdx = pFirstVisibleItemIdx;
              TagRenderer.writeAttribute(out, "fsrl", firstScrollIdx, true);
      } // HTML Attributes
      { //Client-Event
        // The after-draw-item handler goes on the div as "oadi", only if it is non-null and
        // non-empty.
        java.lang.String afterDrawHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPONAFTERDRAWITEM, manager);
        if(afterDrawHandler!=null && afterDrawHandler.length()>0)
        {
          manager.write(" oadi=\"");
          manager.write(afterDrawHandler);
          manager.write("\" ");
          }
      }

      // Closes the div start tag. The step table follows inside it.
      out.write(">");



      {// Dynamic content:
        // TABLE
        out.write("<table");
        { // HTML Attributes
        // NO Accessibility
          TagRenderer.writeAttribute(out, "border", "0", false);
          TagRenderer.writeAttribute(out, "cellpadding", "0", false);
          TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        } // HTML Attributes

        // Closes the start tag of the step table. Its padding and spacing are zero, like the inner
        // table's.
        out.write(">");


        { // Body of TABLE
          out.write("<tbody");

          out.write(">");

          out.write("<tr");

          // The step table has exactly one row, and each item adds one td to it through
          // renderRoadMapStepFragment.
          out.write(">");

          // A new iterator starts again from the first item, independent of the selection scan on
          // the outer table, so the steps come out in collection order.
          java.util.ListIterator itemIter = pRoadItems.getListIterator();
          while (itemIter.hasNext()){
          IRoadMapItem pRoadItem = (IRoadMapItem) itemIter.next();
            // Each call receives the total item count as pItems, which the step writes as its own
            // "ic" in 508 mode. Each call also receives the outer description as pAccDesc.
            renderRoadMapStepFragment(pControl, manager, pId, pRoadItem.getId(), pRoadItem.getItemIndex(), pRoadItem.getTooltip(), pRoadItem.getTitle(), pRoadItem.getStepDesign(), pRoadItem.getStepType(), pRoadItem.getStepName(), pRoadItem.getStepDescription(), pRoadItem.getIsInteractive(), pRoadItem.getDynamicStep(), pRoadItem.getTextDirection(), pRoadItems.getLength(), pAccessibilityDescription);
          }


          // Closes the step row. An empty collection produces a row with no cells.
          out.write("</tr>");


        } // Body of TABLE

        out.write("</table>");




      } // TABLE
      out.write("</div>");

    }

    out.write("</td>");


    // TD
    out.write("<td");

    { // HTML Attributes
        // The end edge cell aligns its image to the top left.
        TagRenderer.writeAttribute(out, "align", "left", false);
        TagRenderer.writeAttribute(out, "valign", "top", false);
    }
    { // HTML Attributes
    // The end cell id is pId plus "-itm-end", for example "rm1-itm-end". It is skipped when pId is
    // empty, because the result is then exactly "-itm-end".
    String endId =  new StringBuffer().append(pId).append("-itm-end").toString();
      if (!"-itm-end".equals(endId)){
        TagRenderer.writeAttribute(out, "id", endId, false);
      }
    // NO Accessibility
      { //Client-Event
        // As on the start cell, the hover-edges handler is looked up once for mouseover and once
        // for mouseout, and each is written only if it is non-empty.
        java.lang.String endHoverOverHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPHOVEREDGES, manager);
        if(endHoverOverHandler!=null && endHoverOverHandler.length()>0)
        {
          manager.write(" onmouseover=\"");
          manager.write(endHoverOverHandler);
          manager.write("\" ");
          }
        java.lang.String endHoverOutHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPHOVEREDGES, manager);
        if(endHoverOutHandler!=null && endHoverOutHandler.length()>0)
        {
          manager.write(" onmouseout=\"");
          manager.write(endHoverOutHandler);
          manager.write("\" ");
          }
      }
    // DesignSpecific
        if(pScroll){
          { //Client-Event
            // With scrolling on, the end cell gets the scroll handler as "onclick" and the paging
            // handler as "onscrl", mirroring the start cell.
            java.lang.String endScrollHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPSCRL, manager);
            if(endScrollHandler!=null && endScrollHandler.length()>0)
            {
              manager.write(" onclick=\"");
              manager.write(endScrollHandler);
              manager.write("\" ");
              }
          }
          { //Client-Event
            java.lang.String endPagingHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPPAGING, manager);
            if(endPagingHandler!=null && endPagingHandler.length()>0)
            {
              manager.write(" onscrl=\"");
              manager.write(endPagingHandler);
              manager.write("\" ");
              }
          }
        }
      // A MORE end edge adds the interactive class. Every other value, null included, uses only
      // urRMStopWhl.
      if(pEndPoint == com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign.MORE){
          String endClass = "urRMStopWhl urRMInterActive";
          TagRenderer.writeAttribute(out, "class", endClass, false);
        // The paging onclick is written only without scrolling, so at most one onclick reaches the
        // end cell.
        if(!pScroll){
          { //Client-Event
            java.lang.String endClickPagingHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPPAGING, manager);
            if(endClickPagingHandler!=null && endClickPagingHandler.length()>0)
            {
              manager.write(" onclick=\"");
              manager.write(endClickPagingHandler);
              manager.write("\" ");
              }
          }
        }
      }else{
          String endClass = "urRMStopWhl";
          TagRenderer.writeAttribute(out, "class", endClass, false);
      }
    } // HTML Attributes

    out.write(">");



    {// Dynamic content:
      // IMG
      out.write("<img");
      { // HTML Attributes
      // 508 Accessibility
        if (manager.getIs508()){
          // In 508 mode the end image gets an empty alt, which marks it as decorative for screen
          // readers.
          String altText = "";
          TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        String endSpaceGif = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", endSpaceGif, true);
        int borderWidth = 0;
        // The border is passed as an int here, where the start image passes the string "0".
        TagRenderer.writeAttribute(out, "border", borderWidth, false);
        StringBuffer endEdgeClass = new StringBuffer();
        // Dynamic Style
            com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign endDesign = pEndPoint;
            if(endDesign != null){
              // The class follows the end design ordinal: 0 gives urRMEnd, 1 urRMEndSelect, 2
              // urRMEndDsbl, 3 urRMMoreAfter and 4 urRMMoreAfterDsbl. A null design or any other
              // ordinal leaves the buffer empty.
              switch( endDesign.ordinalValue() )
                      {
                        case 0:{
                              endEdgeClass.append("urRMEnd");
                            break;
                        }
                        case 1:{
                              endEdgeClass.append("urRMEndSelect");
                            break;
                        }
                        case 2:{
                              endEdgeClass.append("urRMEndDsbl");
                            break;
                        }
                        case 3:{
                              endEdgeClass.append("urRMMoreAfter");
                            break;
                        }
                        case 4:{
                              endEdgeClass.append("urRMMoreAfterDsbl");
                            break;
                        }
                        default:
                            break;
                        }
                        }
                  // The class attribute is written even when the switch added nothing.
                  TagRenderer.writeAttribute(out, "class", endEdgeClass, false);

      } // HTML Attributes
      out.write(">");

    } // IMG

    // Closes the end edge cell.
    out.write("</td>");


    // TD
    out.write("<td");

    { // HTML Attributes
    String width="100%";
    // The filler cell asks for full width, so leftover space in the inner row goes to this empty
    // cell and not to the edge or step cells.
    TagRenderer.writeAttribute(out, "width", width, false);
    // The filler id is pId plus "-lscrl", for example "rm1-lscrl". It is skipped for an empty pId,
    // because the result then equals "-lscrl".
    String lastScrollId =  new StringBuffer().append(pId).append("-lscrl").toString();
      if (!"-lscrl".equals(lastScrollId)){
        TagRenderer.writeAttribute(out, "id", lastScrollId, false);
      }
    } // HTML Attributes

    out.write(">");

    // The filler cell has no content.
    out.write("</td>");


    } // Body of TABLE

    // Closes the inner row. Together with the table end tag below, this ends the content of the
    // first outer cell.
    out.write("</tr>");


    out.write("</table>");


    out.write("</td>");


    // TD
    out.write("<td");

    out.write(">");

    out.write("</td>");


    out.write("</tr>");


    } // Body of RoadMap

    // Closes the outer table. Everything after this point lies outside the road map markup.
    out.write("</table>");


    { //Client-Event
            // The create handler is written as the body of a script element that follows the
            // closing table tag, so the road map markup comes before it in the output. No script
            // element is written if there is no handler.
            java.lang.String createHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPCREATE, manager);
            if(createHandler!=null && createHandler.length()>0)
            {
              TagRenderer.writeTag(out, "script defer");
              manager.write(createHandler);
              TagRenderer.writeEndTag(out, "script");
            }
          }
    }


    /**
     * Writes one step as a td of the step row. The start tag carries ids, state attributes and
     * handlers. Inside is a nested table: the first row has a left connector, a name cell spanning
     * two rows and a right connector; the second row has two lower cells. A description span
     * closes the step. pControl must be a RoadMap, or the handler lookups throw
     * ClassCastException. pStepName and pStepDescription must be non-null, because equals is
     * called on them.
     */
    public void renderRoadMapStepFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext manager, String pId, String pStepId, int pItemIndex, String pTooltip, String pTitle, com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign pStepDesign, com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType pStepType, String pStepName, String pStepDescription, boolean pIsInteractive, boolean pDynamicStep, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, int pItems, String pAccDesc) {
    // Writes to the same page writer as renderRoadMapFragment, so the step td lands inside the
    // open step row.
    PrintWriter out = (PrintWriter) manager.getWriter();

    // TD
    out.write("<td");

    { // HTML Attributes
    // Each step cell is aligned to the bottom of the step row.
    String valignValue="bottom";
    TagRenderer.writeAttribute(out, "valign", valignValue, false);

        // Tooltip
        String tooltipValue = pTooltip;
        // The title is written only for a non-empty tooltip.
        if (!"".equals(tooltipValue)){
          TagRenderer.writeAttribute(out, "title", tooltipValue, true);
        }
    } // HTML Attributes
    // Dynamic Attributes
    {
      // ID
      String elementId = new StringBuffer().append(pId).append("-itm-").append(pItemIndex).toString();
      // The id is pId plus "-itm-" plus the index, for example "rm1-itm-2". With an empty pId the
      // result equals "-itm-2", and the id is skipped, as for the other derived ids.
      if (!new StringBuffer().append("-itm-").append(pItemIndex).toString().equals(elementId)){
            TagRenderer.writeAttribute(out, "id", elementId, false);
      }
      // ItemID
      String stepId = pStepId;
      // itemid is written only if the step id is not "".
      if (!"".equals(stepId)){
            TagRenderer.writeAttribute(out, "itemid", stepId, true);
      }
      // Idx
      int itemIndex = pItemIndex;
      // idx is written for every step, whatever its design or type.
      TagRenderer.writeAttribute(out, "idx", itemIndex, true);
      // 508 Accessibility
        if (manager.getIs508()){
        // In 508 mode "t" holds the description, or the step name when the description is empty,
        // so every step gets a "t" attribute.
        if(!pStepDescription.equals("")){
                // AccessibilityDescription
                String descriptionValue = pStepDescription;
                TagRenderer.writeAttribute(out, "t", descriptionValue, true);
        }else{
                // Name
                String stepNameValue = pStepName;
                TagRenderer.writeAttribute(out, "t", stepNameValue, true);
        }
        // Tooltip
        String tooltipAttr = pTooltip;
            // In 508 mode "tt" is written even for an empty tooltip, unlike "title" above.
            TagRenderer.writeAttribute(out, "tt", tooltipAttr, true);
            // ItemCount
            int itemCount = pItems;
            // The total item count from the caller is repeated on each step in 508 mode.
            TagRenderer.writeAttribute(out, "ic", itemCount, true);
      }
      { //Client-Event
        // The key-down handler is looked up with the step's index and id, and is written for every
        // step whose handler is non-empty.
        java.lang.String keyDownHandler = ((RoadMap)pControl).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPKEYDOWN, manager, pItemIndex, pStepId);
        if(keyDownHandler!=null && keyDownHandler.length()>0)
        {
          manager.write(" onkeydown=\"");
          manager.write(keyDownHandler);
          manager.write("\" ");
          }
      }
      // Only the selected step in 508 mode gets an onfocus handler.
      if (manager.getIs508() && pStepDesign == RoadMapStepDesign.SELECTED){
        { //Client-Event
          java.lang.String setFocusHandler = ((RoadMap)pControl).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPSETFOCUSIDX, manager, pItemIndex, pStepId);
          if(setFocusHandler!=null && setFocusHandler.length()>0)
          {
            manager.write(" onfocus=\"");
            manager.write(setFocusHandler);
            manager.write("\" ");
          }
        }
      }
      // A step is interactive only if it is flagged interactive, not DISABLED and not dynamic. For
      // example, an interactive DISABLED step takes the else branch: it gets urRMNotInterActive
      // and no hover or click handlers.
      if(pIsInteractive && pStepDesign != RoadMapStepDesign.DISABLED && !pDynamicStep){
          String interactiveClass = "urRMInterActive";
          TagRenderer.writeAttribute(out, "class", interactiveClass, false);
          { //Client-Event
            // The hover-step event is looked up with the index and two empty strings, once for
            // mouseover and once for mouseout.
            java.lang.String hoverOverHandler = ((RoadMap)pControl).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPHOVERSTEP, manager, pItemIndex, "", "");
            if(hoverOverHandler!=null && hoverOverHandler.length()>0)
            {
              manager.write(" onmouseover=\"");
              manager.write(hoverOverHandler);
              manager.write("\" ");
            }
            java.lang.String hoverOutHandler = ((RoadMap)pControl).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPHOVERSTEP, manager, pItemIndex, "", "");
            if(hoverOutHandler!=null && hoverOutHandler.length()>0)
            {
              manager.write(" onmouseout=\"");
              manager.write(hoverOutHandler);
              manager.write("\" ");
            }
          }
          { //Client-Event
            // The select handler becomes the onclick, and is looked up with the index and the step
            // id.
            java.lang.String selectHandler = ((RoadMap)pControl).getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.ROADMAPSELECTSTEP, manager, pItemIndex, pStepId);
            if(selectHandler!=null && selectHandler.length()>0)
            {
              manager.write(" onclick=\"");
              manager.write(selectHandler);
              manager.write("\" ");
            }
          }
      }else{
          // Non-interactive steps get only this class, with no mouse handlers.
          String notInteractiveClass = "urRMNotInterActive";
          TagRenderer.writeAttribute(out, "class", notInteractiveClass, false);
      }
      // Type
      StringBuffer typeValue = new StringBuffer();
      // Dynamic Style
      com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType stepTypeValue = pStepType;
      if(stepTypeValue != null){
        // The step type ordinal maps to tp codes: 0 gives STN, 1 RTCLO, 2 RTSTR, 3 RTEND and 4
        // SUB. A null type or any other ordinal writes an empty tp.
        switch( stepTypeValue.ordinalValue() )
        {
          case 0:{
                typeValue.append("STN");
                break;
          }
          case 1:{
                typeValue.append("RTCLO");
                break;
          }
          case 2:{
                typeValue.append("RTSTR");
                break;
          }
          case 3:{
                typeValue.append("RTEND");
                break;
          }
          case 4:{
                typeValue.append("SUB");
                break;
          }
                        default:
                            break;
                        }
      }
      TagRenderer.writeAttribute(out, "tp", typeValue, true);
      // Only the selected step gets tabindex="0", which in HTML puts it into the keyboard tab
      // order, plus ti="0". The other steps get neither.
      if(pStepDesign == RoadMapStepDesign.SELECTED){
            // TabIndex
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            // TI
            int tiIndex = 0;
            TagRenderer.writeAttribute(out, "ti", tiIndex, false);
      }
      // State flags
      StringBuffer stateValue = new StringBuffer();
          // st collects one flag per condition, in a fixed order. A selected, non-dynamic,
          // interactive step gives "s6", a disabled dynamic step gives "dy", and a plain step
          // gives an empty st.
          if(pStepDesign == RoadMapStepDesign.SELECTED){
              stateValue.append("s");
          }
          if(pStepDesign == RoadMapStepDesign.DISABLED){
              stateValue.append("d");
          }
          if(pDynamicStep){
              stateValue.append("y");
          }
          if(pIsInteractive){
              // The int is appended as the digit "6".
              stateValue.append(6);
          }
            TagRenderer.writeAttribute(out, "st", stateValue, true);
    }

      // Closes the step td start tag. The nested table is its content.
      out.write(">");
      // TABLE
      out.write("<table");
      // Collects the style for the nested table only; it is replaced before each cell that builds
      // its own style.
      StringBuffer styleCollector = new StringBuffer();
      { // HTML Attributes
      // NO Accessibility
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        String width="100%";
        TagRenderer.writeAttribute(out, "width", width, false);
        // Styles
          { // Dynamic Styles
              // The line-height rule is added only when the device string equals "standards".
              // Otherwise the buffer stays empty and no style attribute is written.
              if(manager.getDevice().equals("standards")){
                String lineHeight =  "0.65em";
                    styleCollector.append("line-height:");
                    styleCollector.append( lineHeight );
                    styleCollector.append(";");
              }
          } // Dynamic Styles
          if(styleCollector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
          }
        } // HTML Attributes

    // Closes the nested table start tag.
    out.write(">");

    // Body of TABLE
    {
      // The nested table has two rows. The name cell spans both, so the second row holds only the
      // two lower connector cells.
      out.write("<tbody");

      out.write(">");

      out.write("<tr");

      out.write(">");
        // TD
      out.write("<td");
      // A new buffer, so that the line-height rule of the nested table does not carry over to the
      // left connector.
      styleCollector = new StringBuffer();
      StringBuffer leftContentClass = new StringBuffer();
      // Dynamic Style
          if(!pDynamicStep){
              com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
              if(stepDesignValue != null){
                // A non-dynamic step takes its class from the design ordinal: 0 gives
                // urRMStepConStd, 1 urRMStepConAct and 2 urRMStepConDsbl, and anything else gives
                // no class text. A dynamic step always uses urRMStepConDyn, whatever its design.
                switch( stepDesignValue.ordinalValue() )
                {
                  case 0:{
                        leftContentClass.append("urRMStepConStd");
                    break;
                  }
                  case 1:{
                        leftContentClass.append("urRMStepConAct");
                    break;
                  }
                  case 2:{
                        leftContentClass.append("urRMStepConDsbl");
                    break;
                  }
                        default:
                            break;
                        }
              }
          }
          else{
              leftContentClass.append("urRMStepConDyn");
          }
          TagRenderer.writeAttribute(out, "class", leftContentClass, false);
      // NO Accessibility
            // Styles
        { // Dynamic Styles
              // The left connector loses its border for SUBSTEP and ROUNDTRIPEND, and it gets
              // &nbsp; content only for the other three types. This keeps the line from running
              // into the previous step.
              if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.SUBSTEP || pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPEND){
              String borderNone =  "none";
                    styleCollector.append("border:");
                    styleCollector.append( borderNone );
                    styleCollector.append(";");
              }
        } // Dynamic Styles

        // The left connector gets a style only for SUBSTEP and ROUNDTRIPEND.
        if(styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

      out.write(">");

      if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.STANDARDSTEP || pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPCLOSED || pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPSTART){
            out.write("&nbsp;");
      }
      // Closes the left connector cell.
      out.write("</td>");
        // TD
      out.write("<td");
      { // HTML Attributes
        // rowspan 2 makes the name cell cover both rows of the nested table.
        int rowSpan = 2;
        TagRenderer.writeAttribute(out, "rowspan", rowSpan, false);
      }
      // NO Accessibility
      // DynamicAttributes
      if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.STANDARDSTEP){
            // A standard step's class is "urRMStep" plus a space and a design class. For example,
            // ordinal 1 gives "urRMStep urRMStepStdSel", and a dynamic step gives "urRMStep
            // urRMStepDyn".
            StringBuffer stepClass = new StringBuffer();
            stepClass.append("urRMStep");
          if(!pDynamicStep){
              com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
              if(stepDesignValue != null){
                switch( stepDesignValue.ordinalValue() )
                {
                case 0:{
                          stepClass.append(" ");
                          stepClass.append("urRMStepStd");
                  break;
                }
                case 1:{
                          stepClass.append(" ");
                          stepClass.append("urRMStepStdSel");
                  break;
                }
                case 2:{
                          stepClass.append(" ");
                          stepClass.append("urRMStepDsbl");
                  break;
                }
               default:
                break;
               }
              }
          }
          else{
              stepClass.append(" ");
              stepClass.append("urRMStepDyn");
          }
          TagRenderer.writeAttribute(out, "class", stepClass, false);
      }
      // Round trip closed follows the same pattern with the round trip classes; ordinal 0, for
      // example, gives "urRMStep urRMRoundTrip".
      if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPCLOSED){
            StringBuffer stepClass = new StringBuffer();
            stepClass.append("urRMStep");
          if(!pDynamicStep){
              com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
              if(stepDesignValue != null){
                  switch( stepDesignValue.ordinalValue() )
                  {
                    case 0:{
                              stepClass.append(" ");
                              stepClass.append("urRMRoundTrip");
                      break;
                    }
                    case 1:{
                              stepClass.append(" ");
                              stepClass.append("urRMRoundTripSel");
                      break;
                    }
                    case 2:{
                              stepClass.append(" ");
                              stepClass.append("urRMRoundTripDsbl");
                      break;
                    }
                    default:
                        break;
                  }
              }
          }
          else{
              stepClass.append(" ");
              stepClass.append("urRMStepDyn");
          }
          TagRenderer.writeAttribute(out, "class", stepClass, false);
      }
      // Round trip start uses the same prefix with the start variants; ordinal 2, for example,
      // gives "urRMStep urRMRoundTripStartDsbl".
      if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPSTART){
            StringBuffer stepClass = new StringBuffer();
            stepClass.append("urRMStep");
          if(!pDynamicStep){
              com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
              if(stepDesignValue != null){
                switch( stepDesignValue.ordinalValue() )
                {
                  case 0:{
                            stepClass.append(" ");
                            stepClass.append("urRMRoundTripStart");
                    break;
                  }
                  case 1:{
                            stepClass.append(" ");
                            stepClass.append("urRMRoundTripStartSel");
                    break;
                  }
                  case 2:{
                            stepClass.append(" ");
                            stepClass.append("urRMRoundTripStartDsbl");
                    break;
                  }
                  default:
                    break;
                }
              }
          }
          else{
              stepClass.append(" ");
              stepClass.append("urRMStepDyn");
          }
          TagRenderer.writeAttribute(out, "class", stepClass, false);
      }
      // Round trip end uses the same prefix with the end variants; ordinal 1, for example, gives
      // "urRMStep urRMRoundTripEndSel".
      if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPEND){
            StringBuffer stepClass = new StringBuffer();
            stepClass.append("urRMStep");
          if(!pDynamicStep){
              com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
              if(stepDesignValue != null){
                switch( stepDesignValue.ordinalValue() )
                {
                  case 0:{
                            stepClass.append(" ");
                            stepClass.append("urRMRoundTripEnd");
                    break;
                  }
                  case 1:{
                            stepClass.append(" ");
                            stepClass.append("urRMRoundTripEndSel");
                    break;
                  }
                  case 2:{
                            stepClass.append(" ");
                            stepClass.append("urRMRoundTripEndDsbl");
                    break;
                  }
                  default:
                    break;
                }
              }
          }
          else{
              stepClass.append(" ");
              stepClass.append("urRMStepDyn");
          }
          TagRenderer.writeAttribute(out, "class", stepClass, false);
      }
      // A substep has no "urRMStep" prefix: its class is only the substep class, for example
      // urRMSubStepSel for ordinal 1, or urRMSubStepDyn when it is dynamic.
      if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.SUBSTEP){
            StringBuffer stepClass = new StringBuffer();
            if(!pDynamicStep){
                com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
              if(stepDesignValue != null){
              switch( stepDesignValue.ordinalValue() )
              {
                case 0:{
                          stepClass.append("urRMSubStep");
                  break;
                  }
                case 1:{
                          stepClass.append("urRMSubStepSel");
                  break;
                }
                case 2:{
                          stepClass.append("urRMSubStepDsbl");
                  break;
                  }
               default:
                break;
               }
              }
            }
            else{
              stepClass.append("urRMSubStepDyn");
            }
          // Only one of the five type blocks runs. A null step type matches none of them, and the
          // name cell is written with no class attribute.
          TagRenderer.writeAttribute(out, "class", stepClass, false);
      }

      // Closes the name cell start tag.
      out.write(">");


        // SPAN
        out.write("<span");


        // Style
        styleCollector = new StringBuffer();
          { // Dynamic Styles
            // The name span never wraps, so a long name widens its step rather than breaking onto
            // a second line.
            String nowrapValue =  "nowrap";
              styleCollector.append("white-space:");
              styleCollector.append( nowrapValue );
              styleCollector.append(";");
          } // Dynamic Styles
          if(styleCollector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
          }

        out.write(">");


                  // An empty name is rendered as &nbsp; so that the cell keeps its height.
                  if(pStepName.equals("")){
                    out.write("&nbsp;");
                  }else{
                        // The name goes through encodeText, so characters such as < or & in a step
                        // name appear as text rather than markup.
                        out.write(encodeText(String.valueOf(pStepName)));
                  }
        out.write("</span>");

      // Closes the name cell.
      out.write("</td>");
        // TD
      out.write("<td");

      // A fresh buffer for the right connector's style. Its class is built the same way as the
      // left connector's.
      styleCollector = new StringBuffer();
      StringBuffer rightContentClass = new StringBuffer();
      // Dynamic Style
          if(!pDynamicStep){
              com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
              if(stepDesignValue != null){
                // Same mapping as the left connector: 0 gives urRMStepConStd, 1 urRMStepConAct and
                // 2 urRMStepConDsbl, and a dynamic step gives urRMStepConDyn.
                switch( stepDesignValue.ordinalValue() )
                {
                  case 0:{
                        rightContentClass.append("urRMStepConStd");
                    break;
                  }
                  case 1:{
                        rightContentClass.append("urRMStepConAct");
                    break;
                  }
                  case 2:{
                        rightContentClass.append("urRMStepConDsbl");
                    break;
                  }
                default:
                break;
               }
              }
          }
          else{
              rightContentClass.append("urRMStepConDyn");
          }
          TagRenderer.writeAttribute(out, "class", rightContentClass, false);
      // NO Accessibility
            // Styles
        { // Dynamic Styles
              // The right connector is mirrored from the left one. Its border is removed for
              // SUBSTEP and ROUNDTRIPSTART, and it gets &nbsp; only for ROUNDTRIPEND, STANDARDSTEP
              // and ROUNDTRIPCLOSED.
              if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.SUBSTEP || pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPSTART){
              String borderNone =  "none";
                    styleCollector.append("border:");
                    styleCollector.append( borderNone );
                    styleCollector.append(";");
              }
         } // Dynamic Styles
         // A style is written only when SUBSTEP or ROUNDTRIPSTART removed the border.
         if(styleCollector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
          }

      out.write(">");

      if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPEND || pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.STANDARDSTEP || pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPCLOSED){
            out.write("&nbsp;");
      }
      // Closes the right connector cell.
      out.write("</td>");



      // Ends the first row of the nested table.
      out.write("</tr>");



    // The second row holds just two cells, because the name cell already covers this row.
    out.write("<tr");

      out.write(">");
        // TD
      out.write("<td");
            // DynamicAttributes
      StringBuffer lowerLeftClass = new StringBuffer();
          // The lower left cell gets a connector class only for ROUNDTRIPEND and SUBSTEP. For the
          // other types the buffer stays empty.
          if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPEND){
          if(!pDynamicStep){
              com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
              if(stepDesignValue != null){
              switch( stepDesignValue.ordinalValue() )
              {
              case 0:{
                          lowerLeftClass.append("urRMStepConStd");
                  break;
              }
              case 1:{
                          lowerLeftClass.append("urRMStepConAct");
                  break;
              }
              case 2:{
                          lowerLeftClass.append("urRMStepConDsbl");
                  break;
              }
              default:
                break;
              }
              }
          }
          else{
              lowerLeftClass.append("urRMStepConDyn");
          }
          }
          if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.SUBSTEP){
              if(!pDynamicStep){
                  com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
              if(stepDesignValue != null){
              switch( stepDesignValue.ordinalValue() )
              {
                case 0:{
                          lowerLeftClass.append("urRMStepConStd");
                  break;
                  }
                case 1:{
                          lowerLeftClass.append("urRMStepConAct");
                  break;
                }
                case 2:{
                          lowerLeftClass.append("urRMStepConDsbl");
                  break;
                  }
               default:
                break;
               }
              }
            }
            else{
              lowerLeftClass.append("urRMStepConDyn");
            }
          }
          // Across the five step types, each lower cell gets one of two things: a connector class
          // with an &nbsp; body, or no class with a ruler image. For example, ROUNDTRIPEND has a
          // connector on the lower left and a ruler on the lower right, and SUBSTEP has connectors
          // in both cells.
          TagRenderer.writeAttribute(out, "class", lowerLeftClass, false);

      out.write(">");

      // Standard, round trip closed and round trip start steps draw a ruler image at the lower
      // left. Every other type gets &nbsp; instead.
      if(!(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPSTART || pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.STANDARDSTEP || pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPCLOSED)){
            out.write("&nbsp;");
      }else{
            // The ruler image is a spacer gif, made visible by the urRMRulerPos class.
            out.write("<img");
                    // 508 Accessibility
                    if (manager.getIs508()){
                      // In 508 mode the ruler image gets an empty alt, which marks it as
                      // decorative.
                      String altText = "";
                      TagRenderer.writeAttribute(out, "alt", altText, true);
                    }
                    { // HTML Attributes
                      String spaceGif = manager.getSpaceGif();
                      TagRenderer.writeAttribute(out, "src", spaceGif, true);
                      int borderWidth = 0;
                      TagRenderer.writeAttribute(out, "border", borderWidth, false);
                    }
                    String rulerClass = "urRMRulerPos";
                    TagRenderer.writeAttribute(out, "class", rulerClass, false);


        out.write(">");

      }
      // Closes the lower left cell.
      out.write("</td>");
        // TD
      out.write("<td");
            // DynamicAttributes
      StringBuffer lowerRightClass = new StringBuffer();
          // The lower right mirrors the lower left: it gets a connector class only for
          // ROUNDTRIPSTART and SUBSTEP.
          if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPSTART){
          if(!pDynamicStep){
              com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
              if(stepDesignValue != null){
              switch( stepDesignValue.ordinalValue() )
              {
                case 0:{
                          lowerRightClass.append("urRMStepConStd");
                break;
              }
              case 1:{
                          lowerRightClass.append("urRMStepConAct");
                  break;
              }
              case 2:{
                          lowerRightClass.append("urRMStepConDsbl");
                  break;
              }
              default:
                break;
              }
              }
          }
          else{
              lowerRightClass.append("urRMStepConDyn");
          }
          }
          if(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.SUBSTEP){
              if(!pDynamicStep){
                  com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
              if(stepDesignValue != null){
              switch( stepDesignValue.ordinalValue() )
              {
                case 0:{
                          lowerRightClass.append("urRMStepConStd");
                  break;
                  }
                case 1:{
                          lowerRightClass.append("urRMStepConAct");
                  break;
                }
                case 2:{
                          lowerRightClass.append("urRMStepConDsbl");
                  break;
                  }
               default:
                break;
               }
              }
            }
            else{
              lowerRightClass.append("urRMStepConDyn");
            }
          }
          // For the other types the class buffer is empty when it is written.
          TagRenderer.writeAttribute(out, "class", lowerRightClass, false);

      out.write(">");

      // A ruler image is drawn for ROUNDTRIPEND, ROUNDTRIPCLOSED and STANDARDSTEP. ROUNDTRIPSTART
      // and SUBSTEP get &nbsp; instead.
      if(!(pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPEND || pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.ROUNDTRIPCLOSED || pStepType == com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType.STANDARDSTEP)){
            out.write("&nbsp;");
      }else{
            out.write("<img");
                // 508 Accessibility
                if (manager.getIs508()){
                  String altText = "";
                  TagRenderer.writeAttribute(out, "alt", altText, true);
                }
                { // HTML Attributes
                  String spaceGif = manager.getSpaceGif();
                  TagRenderer.writeAttribute(out, "src", spaceGif, true);
                  int borderWidth = 0;
                  TagRenderer.writeAttribute(out, "border", borderWidth, false);
                }
                String rulerClass = "urRMRulerPos";
                // Uses the same ruler class as the lower left image.
                TagRenderer.writeAttribute(out, "class", rulerClass, false);

        out.write(">");


      }
      out.write("</td>");



      // Ends the second row of the nested table.
      out.write("</tr>");

    } // Body of TABLE

    // Closes the nested table. The description span that follows sits below it in the same step
    // cell.
    out.write("</table>");


        // SPAN
        out.write("<span");
        // A new buffer for the description span, which always ends up holding the nowrap rule.
        styleCollector = new StringBuffer();

                // DynamicAttributes
                if(pStepDescription.equals("")){
                  String noItemClass = "urRMNoItem";
                  TagRenderer.writeAttribute(out, "class", noItemClass, false);
                }else{
                  StringBuffer itemClass = new StringBuffer();
                  if(!pDynamicStep){
                  com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign stepDesignValue = pStepDesign;
                    if(stepDesignValue != null){
                      // A non-empty description takes its class from the design ordinal: 0 gives
                      // urRMStepItem, 1 urRMStepItemSel and 2 urRMStepItemDsbl. A dynamic step
                      // uses urRMStepItemDyn.
                      switch( stepDesignValue.ordinalValue() )
                      {
                        case 0:{
                              itemClass.append("urRMStepItem");
                          break;
                        }
                        case 1:{
                              itemClass.append("urRMStepItemSel");
                          break;
                        }
                        case 2:{
                              itemClass.append("urRMStepItemDsbl");
                          break;
                        }
                      default:
                        break;
                      }
                    }
                  }
                  else{
                    itemClass.append("urRMStepItemDyn");
                  }
                  TagRenderer.writeAttribute(out, "class", itemClass, false);
                }
                // Styles
                {
                  // The description never wraps inside its span.
                  String itemWhiteSpace =  "nowrap";
                  styleCollector.append("white-space:");
                  styleCollector.append( itemWhiteSpace );
                  styleCollector.append(";");
                }
                if(styleCollector.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styleCollector, false);
                }

            // Closes the span start tag. A spacer image comes first, then the text, then another
            // spacer image.
            out.write(">");



              // IMG
              out.write("<img");
                      // 508 Accessibility
                      if (manager.getIs508()){
                        String altText = "";
                        TagRenderer.writeAttribute(out, "alt", altText, true);
                      }
                      // The leading spacer uses urRMTtlOffset, the same class as the trailing
                      // spacer, so the text is framed by one spacer on each side.
                      String leadingSpaceGif = manager.getSpaceGif();
                      TagRenderer.writeAttribute(out, "src", leadingSpaceGif, true);
                      String ttlOffsetClass = "urRMTtlOffset";
                      TagRenderer.writeAttribute(out, "class", ttlOffsetClass, false);
                      int leadingBorder = 0;
                      TagRenderer.writeAttribute(out, "border", leadingBorder, false);

            out.write(">");


          // A non-empty description goes through the text direction helper, which encodes it and
          // may wrap it in a dir span.
          if(!pStepDescription.equals("")){
                renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pStepDescription);
          }else{
            // An empty description is written as &nbsp;, so the span is not left empty.
            out.write("&nbsp;");
          }
          // IMG
              out.write("<img");
                      // 508 Accessibility
                      if (manager.getIs508()){
                        String altText = "";
                        TagRenderer.writeAttribute(out, "alt", altText, true);
                      }
                      // The trailing spacer is written the same way as the leading one.
                      String trailingSpaceGif = manager.getSpaceGif();
                      TagRenderer.writeAttribute(out, "src", trailingSpaceGif, true);
                      String trailingOffsetClass = "urRMTtlOffset";
                      TagRenderer.writeAttribute(out, "class", trailingOffsetClass, false);
                      int trailingBorder = 0;
                      TagRenderer.writeAttribute(out, "border", trailingBorder, false);

            out.write(">");

        // Closes the description span.
        out.write("</span>");
    // Closes the step td opened at the start of this method. The nested table and the span are
    // already closed, so the step row stays well formed.
    out.write("</td>");

  }


    /**
     * Writes pText encoded. It is wrapped in a span with a dir attribute only when a forced
     * direction differs from the page direction. Called for each step with a non-empty
     * description.
     */
    public void renderUrBaseTextDirTagFragment(com.torberel.htmlb.unifiedrendering.IUIElement pControl, com.torberel.htmlb.rendering.IPageContext manager, com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection pTextDirection, String pText) {
    PrintWriter out = (PrintWriter) manager.getWriter();

        { // Beginning of Text Direction Tag

          // A span is needed only for a direction other than INHERIT whose RTL-ness differs from
          // the page's. For example, RTL on a left-to-right page gives true != false, so a span is
          // written, while RTL on an RTL page gives true != true, and the text is written bare.
          if(pTextDirection != ForcedTextDirection.INHERIT &&
              (( pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())){

              out.write("<span");
              { // HTML Attributes
                ForcedTextDirection textDirectionValue = pTextDirection;
                if(textDirectionValue != null){
                  // The dir value follows the ordinal: 0 writes dir="ltr" and 1 writes dir="rtl".
                  // Any other ordinal opens the span with no dir attribute.
                  switch( textDirectionValue.ordinalValue() )
                  {
                    case 0:{
                      String dirValue = "ltr";
                      TagRenderer.writeAttribute(out, "dir", dirValue, false);
                      break;
                    }
                    case 1:{
                      String dirValue = "rtl";
                      TagRenderer.writeAttribute(out, "dir", dirValue, false);
                      break;
                    }
                    default:
                      break;
                    }
                  }
                }
                out.write(">");
                // The text is encoded inside the span, so markup characters in a description
                // cannot break out of it.
                out.write(encodeText(String.valueOf(pText)));
                out.write("</span>");
            } else {
              // Without a span, the same encoding still applies.
              out.write(encodeText(String.valueOf(pText)));
            }
        }
    }

    /**
     * Escapes the five characters that are special in HTML text and attribute values. For example,
     * a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. All other characters are copied unchanged. A
     * null text throws, because its length is read first.
     */
    private static String encodeText(String text) {
        // The buffer starts at the input length and grows as entities make the output longer; an
        // input with one ampersand, for example, ends four characters longer.
        StringBuffer buffer = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each character is looked at on its own, so an existing entity such as &amp; in the
            // input is escaped again, to &amp;amp;.
            switch (c) {
                case '&': buffer.append("&amp;"); break;
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '"': buffer.append("&quot;"); break;
                case '\'': buffer.append("&#39;"); break;
                default: buffer.append(c); break;
            }
        }
        return buffer.toString();
    }
}
