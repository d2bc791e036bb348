/*
 * Writes the HTML for a road map: one outer table row holding a start cell, one cell per road map
 * item, and an end cell. render wraps the component in a RoadMap control and passes its id, item
 * collection and edge designs to renderRoadMapFragment. That method writes the start cell, calls
 * renderRoadMapStepFragment once per item in iterator order, then writes the end cell and closes
 * the table. Every tag goes straight to the page context's writer, so the order of calls is the
 * order of the markup, and each begin tag must be closed before the next cell starts. The page
 * context is also cast to ISystem to get the space image URL and the getIs508 switch.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMap;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.RoadMap;
import com.torberel.htmlb.unifiedrendering.enum_.RoadMapEdgesDesign;
import com.torberel.htmlb.unifiedrendering.enum_.RoadMapStepDesign;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * Has no fields, so all rendering state lives in the writer of the page context passed to each
 * call.
 */
public class RoadMapRenderer extends AtomHtmlbRenderer {

    /**
     * Reads each value from the RoadMap view once and hands it to the fragment method. The cast to
     * IUIElement succeeds only if RoadMap also implements that interface.
     */
    public void render(
        Component component,
        IPageContext manager) {

        IRoadMap pControl = new RoadMap(component, manager);
        renderRoadMapFragment((IUIElement) pControl, manager,
                               pControl.getId(),
                               pControl.getRoadItems(),
                               pControl.getStartingPoint(),
                               pControl.getEndPoint());
	}

    /**
     * pControl and manager are passed unchanged to every step call. The two edge designs only pick
     * the CSS classes of the start and end images.
     */
    public void renderRoadMapFragment(
      IUIElement pControl,
      IPageContext manager,
      java.lang.String pId,
      IURCollection pRoadItems,
      com.torberel.htmlb.unifiedrendering.enum_.RoadMapEdgesDesign pStartingPoint,
      com.torberel.htmlb.unifiedrendering.enum_.RoadMapEdgesDesign pEndPoint) {

    // The cast requires getWriter to return a PrintWriter. Otherwise a ClassCastException stops
    // rendering before any markup is written.
    PrintWriter out = (PrintWriter)manager.getWriter();
    StringBuffer _style_collector = new StringBuffer();
    // This false flag is passed to every writeAttribute call in this method, including the id and
    // the space image URL.
    boolean encode = false;

/*
  <table
    border="0"
    cellpadding="0"
    cellspacing="0"
    Id={pId}
    tabindex="0"
  >
    <tbody>
      <tr>
        <td>
          <table border="0" cellpadding="0" cellspacing="0" height="100%">
            <tbody>
              <tr>
                <td
                  rowspan="2"
                  valign="bottom"
                  class="urRMStartWhl"
                  nowrap=""
                >
                  <img
                    border="0"
                    src="{space.gif.url}"
                    class="[urRMStart,urRMStartSelect,urRMStartDsbl,urRMMoreBefore,urRMMoreBeforeDsbl]"
                  >
                </td>
                <td nowrap="" class="urRMStepItem">&nbsp;</td>
              </tr>
              <tr>
                <td class="urRMRuler">
                  <img
                    src="{space.gif.url}"
                    border="0"
                    class="urRMRulerPos"
                  >
                </td>
              </tr>
            </tbody>
          </table>
        </td>
        <!--
        Call the UIRoadMapStepItem for every RoadMapItem
        -->
        <td>
          <table border="0" cellpadding="0" cellspacing="0" height="100%" class="urRMStopWhl">
            <tbody>
              <tr>
                <td align="left" valign="bottom">
                  <img
                    src="{space.gif.url}"
                    border="0"
                    class="[urRMEnd,urRMEndSelect,urRMEndDsbl,urRMMoreAfter,urRMMoreAfterDsbl]"
                  >
                </td>
              </tr>
            </tbody>
          </table>
        </td>
      </tr>
    </tbody>
  </table>
*/

TagRenderer.writeBeginTag(out, "table");
TagRenderer.writeAttribute(out, "border", "0", encode); //render no border
TagRenderer.writeAttribute(out, "cellpadding", "0", encode);//render no cellpadding
TagRenderer.writeAttribute(out, "cellspacing", "0", encode);//render no cellspacing
{
String id = pId; // control id
TagRenderer.writeAttribute(out, "Id", id, encode);//control: id
  // The page context must also implement ISystem. tabindex 0 is written only when getIs508 returns
  // true; otherwise the attribute is left out entirely.
  if ( (((ISystem)manager).getIs508()))
{
{
String tabIndex = String.valueOf(0); // render tabindex=0
TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);
}
}
}
// writeTagRightChar closes the opening tag, so every attribute of the outer table has to be
// written before this call.
TagRenderer.writeTagRightChar(out);
  TagRenderer.writeBeginTag(out, "tbody");
TagRenderer.writeTagRightChar(out);
    TagRenderer.writeBeginTag(out, "tr");
TagRenderer.writeTagRightChar(out);
      TagRenderer.writeBeginTag(out, "td");
TagRenderer.writeTagRightChar(out);
        // The start cell holds a nested two-row table. The first row carries the start image and
        // an empty step item cell, and the second row a ruler.
        TagRenderer.writeBeginTag(out, "table");
TagRenderer.writeAttribute(out, "border", "0", encode); //render no border
TagRenderer.writeAttribute(out, "cellpadding", "0", encode);//render no cellpadding
TagRenderer.writeAttribute(out, "cellspacing", "0", encode);//render no cellspacing
TagRenderer.writeAttribute(out, "height", "100%", encode);//render height
TagRenderer.writeTagRightChar(out);
          TagRenderer.writeBeginTag(out, "tbody");
TagRenderer.writeTagRightChar(out);
            TagRenderer.writeBeginTag(out, "tr");
TagRenderer.writeTagRightChar(out);
              TagRenderer.writeBeginTag(out, "td");
{
// Rowspan 2 lets the image cell cover both the step row and the ruler row. That is why the second
// row below writes only one cell.
String rowSpan = String.valueOf(2); // span both rows
TagRenderer.writeAttribute(out, "rowspan", rowSpan, encode);
}
{
String valign = "bottom"; // vertical align bottom
TagRenderer.writeAttribute(out, "valign", valign, encode);//render valign
}
{
String wheelClass = "urRMStartWhl"; // cell design
TagRenderer.writeAttribute(out, "class", wheelClass, encode);
}
{
String noWrap = ""; // don't insert line breaks
TagRenderer.writeAttribute(out, "nowrap", noWrap, encode);// noWrap
}
TagRenderer.writeTagRightChar(out);
                // The image is the space gif; its look comes only from the CSS class chosen below.
                TagRenderer.writeBeginTag(out, "img");
TagRenderer.writeAttribute(out, "border", "0", encode); //render no border
{
String spaceGifSrc = ((ISystem)manager).getSpaceGif(); // url of the space gif
TagRenderer.writeAttribute(out, "src", spaceGifSrc, encode);
}

  //build css class name depending on startingpoint
  StringBuffer startClass = new StringBuffer();
  // Enum values are compared by reference. A starting point outside these five, null included,
  // leaves startClass empty when it is written as the class attribute.
  if (pStartingPoint == RoadMapEdgesDesign.DEFAULT) {
      startClass.append("urRMStart");
  } else if (pStartingPoint == RoadMapEdgesDesign.SELECTED) {
      startClass.append("urRMStartSelect");
  } else if (pStartingPoint == RoadMapEdgesDesign.DISABLED) {
      startClass.append("urRMStartDsbl");
  } else if (pStartingPoint == RoadMapEdgesDesign.MORE) {
      startClass.append("urRMMoreBefore");
  } else if (pStartingPoint == RoadMapEdgesDesign.MORE_DISABLED) {
      startClass.append("urRMMoreBeforeDsbl");
  }

{
TagRenderer.writeAttribute(out, "class", startClass, encode);
}
TagRenderer.writeTagRightChar(out);
                TagRenderer.writeEndTag(out, "img");

              TagRenderer.writeEndTag(out, "td");
              TagRenderer.writeBeginTag(out, "td");
{
String stepNoWrap = ""; // don't insert line breaks
TagRenderer.writeAttribute(out, "nowrap", stepNoWrap, encode);// set nowrap
}
{
String stepItemClass = "urRMStepItem"; // name of the css class
TagRenderer.writeAttribute(out, "class", stepItemClass, encode);// set class
}
TagRenderer.writeTagRightChar(out);
                // Fills the otherwise empty step item cell, matching the &nbsp; in the template
                // above.
                TagRenderer.writeSpace(out);
              TagRenderer.writeEndTag(out, "td");
            TagRenderer.writeEndTag(out, "tr");
            TagRenderer.writeBeginTag(out, "tr");
TagRenderer.writeTagRightChar(out);
              // The ruler row's single cell sits beside the rowspanned start image.
              TagRenderer.writeBeginTag(out, "td");
{
String rulerClass = "urRMRuler"; // css class of the ruler
TagRenderer.writeAttribute(out, "class", rulerClass, encode);
}
TagRenderer.writeTagRightChar(out);
                TagRenderer.writeBeginTag(out, "img");
{
String rulerSpaceGifSrc = ((ISystem)manager).getSpaceGif(); // url of the space gif
TagRenderer.writeAttribute(out, "src", rulerSpaceGifSrc, encode);
}
{
String border = String.valueOf(0); // ruler line has no border
TagRenderer.writeAttribute(out, "border", border, encode);
}
{
String rulerPosClass = "urRMRulerPos"; // render ruler alignment
TagRenderer.writeAttribute(out, "class", rulerPosClass, encode);
}
TagRenderer.writeTagRightChar(out);
                TagRenderer.writeEndTag(out, "img");

              TagRenderer.writeEndTag(out, "td");
            TagRenderer.writeEndTag(out, "tr");
          TagRenderer.writeEndTag(out, "tbody");
        TagRenderer.writeEndTag(out, "table");
      // Closes the start cell. The step cells follow as siblings in the same outer row.
      TagRenderer.writeEndTag(out, "td");

      //$JL-LOOPS$
      ListIterator iter = pRoadItems.getListIterator();

      // An empty collection yields a road map with only the start and end cells. Each element is
      // cast to IRoadMapItem, so any other element type throws ClassCastException partway through
      // the markup.
      while (iter.hasNext()){

          IRoadMapItem pThisRoadmapItem = (IRoadMapItem)iter.next();
          // Each call writes one complete td into the outer row, so nothing else may be written
          // between iterations.
          renderRoadMapStepFragment(
              pControl,
              manager,
              pThisRoadmapItem.getItemIndex(),
              pThisRoadmapItem.getTooltip(),
              pThisRoadmapItem.getTitle(),
              pThisRoadmapItem.getStepDesign(),
              pThisRoadmapItem.getIsInteractive(),
              pThisRoadmapItem.getStepName(),
              pThisRoadmapItem.getStepDescription()
          );
      } // end while (iter.hasNext())

     // render the end point
      TagRenderer.writeBeginTag(out, "td");
TagRenderer.writeTagRightChar(out);
        // The end cell holds a one-row nested table that carries the stop wheel class on the table
        // itself.
        TagRenderer.writeBeginTag(out, "table");
TagRenderer.writeAttribute(out, "border", "0", encode); //render no border
TagRenderer.writeAttribute(out, "cellpadding", "0", encode);//render no cellpadding
TagRenderer.writeAttribute(out, "cellspacing", "0", encode);//render no cellspacing
TagRenderer.writeAttribute(out, "height", "100%", encode);//render height
{
String stopWheelClass = "urRMStopWhl"; // render class for the wheel
TagRenderer.writeAttribute(out, "class", stopWheelClass, encode);
}
TagRenderer.writeTagRightChar(out);

          TagRenderer.writeBeginTag(out, "tbody");
TagRenderer.writeTagRightChar(out);
            TagRenderer.writeBeginTag(out, "tr");
TagRenderer.writeTagRightChar(out);
              // Left and bottom alignment put the end image at the lower left of its cell.
              TagRenderer.writeBeginTag(out, "td");
TagRenderer.writeAttribute(out, "align", "left", encode);//render alignment
TagRenderer.writeAttribute(out, "valign", "bottom", encode);//render valign
TagRenderer.writeTagRightChar(out);
                TagRenderer.writeBeginTag(out, "img");
{
String endSpaceGifSrc = ((ISystem)manager).getSpaceGif(); // set src to the space gif
TagRenderer.writeAttribute(out, "src", endSpaceGifSrc, encode);
}
{
String endBorder = String.valueOf(0); // render no border
TagRenderer.writeAttribute(out, "border", endBorder, encode);
}
  //build css class name depending on endpoint
  StringBuffer endClass = new StringBuffer();
  // Same mapping as the start image but with the After class names. For example, MORE gives
  // urRMMoreAfter, and an unmatched or null end point leaves endClass empty.
  if (pEndPoint == RoadMapEdgesDesign.DEFAULT) {
      endClass.append("urRMEnd");
  } else if (pEndPoint == RoadMapEdgesDesign.SELECTED) {
      endClass.append("urRMEndSelect");
  } else if (pEndPoint == RoadMapEdgesDesign.DISABLED) {
      endClass.append("urRMEndDsbl");
  } else if (pEndPoint == RoadMapEdgesDesign.MORE) {
      endClass.append("urRMMoreAfter");
  } else if (pEndPoint == RoadMapEdgesDesign.MORE_DISABLED) {
      endClass.append("urRMMoreAfterDsbl");
  }

{
TagRenderer.writeAttribute(out, "class", endClass, encode);
}
TagRenderer.writeTagRightChar(out);
                TagRenderer.writeEndTag(out, "img");

              TagRenderer.writeEndTag(out, "td");
            TagRenderer.writeEndTag(out, "tr");
          TagRenderer.writeEndTag(out, "tbody");
        TagRenderer.writeEndTag(out, "table");
      TagRenderer.writeEndTag(out, "td");
    // Closes in the reverse order of opening: the outer row, its body and the outer table.
    TagRenderer.writeEndTag(out, "tr");
  TagRenderer.writeEndTag(out, "tbody");
TagRenderer.writeEndTag(out, "table");
}

    /**
     * Writes one td for a single item, containing a nested table. The first row holds the step
     * name cell, spanning both rows, and the description cell; the second row holds the ruler.
     * pStepDesign picks the CSS classes of all three of those cells.
     */
    public void renderRoadMapStepFragment(
      IUIElement pControl,
      IPageContext manager,
      int pItemIndex,
      java.lang.String pTooltip,
      java.lang.String pTitle,
      com.torberel.htmlb.unifiedrendering.enum_.RoadMapStepDesign pStepDesign,
      boolean pIsInteractive,
      java.lang.String pStepName,
      java.lang.String pStepDescription) {

    // Same writer cast as in the road map method, so the same exception applies if the writer is
    // not a PrintWriter.
    PrintWriter out = (PrintWriter)manager.getWriter();
    StringBuffer _style_collector = new StringBuffer();
    boolean encode = false;

/*
  <td>
    <table
      border="0"
      cellpadding="0"
      cellspacing="0"
      width="100%"
      title={pTooltip}
    >
      <tbody>
        <tr>
          <td rowspan="2" nowrap="" class="[urRMStep,urRMStepStd,urRMStepAct,urRMRoundTrip,urRMStepDsbl]">
          <nobr>
            {pStepName}
          </nobr>
          </td>
          <td nowrap="" class="[urRMStepItem,urRMStepItemAct,urRMStepItemDsbl]">
            {pStepDescription}
          </td>
        </tr>

        <tr>
          <td class="[urRMRuler,urRMRulerAct,urRMRulerDsbl]">
            <img
              src="{space.gif.url}"
              border="0"
              class="urRMRulerPos"
            >
          </td>
        </tr>
        </tbody>
      </table>
    </td>
*/

TagRenderer.writeBeginTag(out, "td");
TagRenderer.writeTagRightChar(out);

  TagRenderer.writeBeginTag(out, "table");
TagRenderer.writeAttribute(out, "border", "0", encode); //render no border
TagRenderer.writeAttribute(out, "cellpadding", "0", encode);//render no cellpadding
TagRenderer.writeAttribute(out, "cellspacing", "0", encode);//render no cellspacing
TagRenderer.writeAttribute(out, "width", "100%", encode);//render width
{
String tooltip = pTooltip; // tooltip
// The tooltip is the only attribute in this file written with the encode flag set to true; all
// others pass false.
TagRenderer.writeAttribute(out, "title", tooltip, true);//control: tooltip
}
TagRenderer.writeTagRightChar(out);

    TagRenderer.writeBeginTag(out, "tbody");
TagRenderer.writeTagRightChar(out);
      TagRenderer.writeBeginTag(out, "tr");
TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out, "td");
{
// As in the start cell, spanning both rows leaves the ruler row with a single cell.
String rowSpan = String.valueOf(2); // span both rows
TagRenderer.writeAttribute(out, "rowspan", rowSpan, encode);
}
{
String noWrap = ""; // don't insert line breaks
TagRenderer.writeAttribute(out, "nowrap", noWrap, encode);// set nowrap
}
  StringBuffer stepClass = new StringBuffer();
  // The step cell class is two names separated by a space. For example, DEFAULT gives "urRMStep
  // urRMStepStd", while an unmatched or null design leaves "urRMStep " with a trailing space.
  stepClass.append ("urRMStep");
  stepClass.append(" ");  // separate the css class names
  if (pStepDesign == RoadMapStepDesign.DEFAULT) {
      stepClass.append("urRMStepStd");
  } else if (pStepDesign == RoadMapStepDesign.SELECTED) {
      stepClass.append("urRMStepAct");
  } else if (pStepDesign == RoadMapStepDesign.ROUNDTRIP) {
      stepClass.append("urRMRoundTrip");
  } else if (pStepDesign == RoadMapStepDesign.DISABLED) {
      stepClass.append("urRMStepDsbl");
  }
{
TagRenderer.writeAttribute(out, "class", stepClass, encode);
}
TagRenderer.writeTagRightChar(out);

          TagRenderer.writeBeginTag(out, "nobr");
TagRenderer.writeTagRightChar(out);
                          // String.valueOf turns a null name into the text "null", so encodeHtml
                          // never receives null. A name such as A<B is written as A&lt;B.
                          out.write (encodeHtml(String.valueOf(pStepName))); // stepname
            TagRenderer.writeEndTag(out, "nobr");
        TagRenderer.writeEndTag(out, "td");
        TagRenderer.writeBeginTag(out, "td");
{
String itemNoWrap = ""; // don't break lines
TagRenderer.writeAttribute(out, "nowrap", itemNoWrap, encode);// noWrap
}
  // DEFAULT and ROUNDTRIP share the plain urRMStepItem class; only the step cell's class tells
  // them apart.
  StringBuffer stepItemClass = new StringBuffer();
  if (pStepDesign == RoadMapStepDesign.DEFAULT) {
      stepItemClass.append("urRMStepItem");
  } else if (pStepDesign == RoadMapStepDesign.SELECTED) {
      stepItemClass.append("urRMStepItemAct");
  } else if (pStepDesign == RoadMapStepDesign.ROUNDTRIP) {
      stepItemClass.append("urRMStepItem");
  } else if (pStepDesign == RoadMapStepDesign.DISABLED) {
      stepItemClass.append("urRMStepItemDsbl");
  }
{
TagRenderer.writeAttribute(out, "class", stepItemClass, encode);
}
TagRenderer.writeTagRightChar(out);

            // Null handling matches the step name: String.valueOf gives "null", and encodeHtml
            // escapes the five HTML-significant characters.
            out.write (encodeHtml(String.valueOf(pStepDescription)));//stepdescription

        TagRenderer.writeEndTag(out, "td");
      TagRenderer.writeEndTag(out, "tr");

      TagRenderer.writeBeginTag(out, "tr");
TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out, "td");
  // Uses the same mapping as the item class: Act for SELECTED, Dsbl for DISABLED, and the plain
  // name for DEFAULT and ROUNDTRIP. An unmatched or null design leaves it empty.
  StringBuffer rulerClass = new StringBuffer();
  if (pStepDesign == RoadMapStepDesign.DEFAULT) {
      rulerClass.append("urRMRuler");
  } else if (pStepDesign == RoadMapStepDesign.SELECTED) {
      rulerClass.append("urRMRulerAct");
  } else if (pStepDesign == RoadMapStepDesign.ROUNDTRIP) {
      rulerClass.append("urRMRuler");
  } else if (pStepDesign == RoadMapStepDesign.DISABLED) {
      rulerClass.append("urRMRulerDsbl");
  }
{
TagRenderer.writeAttribute(out, "class", rulerClass, encode);
}
TagRenderer.writeTagRightChar(out);

          // Written like the ruler image of the start cell, so steps and start line up on the same
          // ruler row.
          TagRenderer.writeBeginTag(out, "img");
{
String rulerSpaceGifSrc = ((ISystem)manager).getSpaceGif(); // url of the space gif
TagRenderer.writeAttribute(out, "src", rulerSpaceGifSrc, encode);
}
{
String border = String.valueOf(0); // render no border
TagRenderer.writeAttribute(out, "border", border, encode);
}
{
String rulerPosClass = "urRMRulerPos"; // ruler alignment style
TagRenderer.writeAttribute(out, "class", rulerPosClass, encode);
}
TagRenderer.writeTagRightChar(out);
            TagRenderer.writeEndTag(out, "img");
        TagRenderer.writeEndTag(out, "td");
      TagRenderer.writeEndTag(out, "tr");
    TagRenderer.writeEndTag(out, "tbody");
  TagRenderer.writeEndTag(out, "table");
// Ends this step's cell inside the outer row that the caller keeps open.
TagRenderer.writeEndTag(out, "td");
}

    /**
     * Escapes the five HTML-significant characters, for example a<b becomes a&lt;b. The text must
     * not be null, because length() is called on it first.
     */
    private static String encodeHtml(String text) {
        // Sized to the input length. Each escape grows the buffer past that size; for example, x&y
        // becomes x&amp;y, which is seven characters.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Any character other than the five cases, including non-ASCII text, is copied through
            // unchanged.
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
}
