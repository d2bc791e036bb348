/*
 * Renders a tab strip control as nested HTML tables, spans and divs written straight to the page
 * writer, with a strip of tab headers above a stack of content panes. The render entry point
 * adapts the component, registers its texts and stylesheets, replaces null strings with empty
 * ones, and hands everything to renderTabStripFragment. That method writes the frame and then
 * calls renderTabStripItemTabFragment once per item to build the header row and
 * renderTabStripItemContentFragment once per item to build the panes. When scrolling is on it also
 * embeds a paginator built by renderPaginatorFragment, which in turn calls
 * renderPaginatorButtonFragment for each button. Element ids are derived from the control id with
 * fixed suffixes, so the fragments must all receive the same pId.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem;
import com.torberel.htmlb.unifiedrendering.controls.TabStrip;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationMode;
import com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationText;
import com.torberel.htmlb.unifiedrendering.enums.PaginatorNavigationType;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Stateless renderer apart from the shared text key list, so one instance can serve any number of
 * tab strips; every fragment method writes in document order through the writer taken from the
 * page context, and each must be called while the enclosing tags are still open.
 */
public class TabStripRenderer extends AtomHtmlbRenderer { 

  /**
   * Loaded once when the class is initialised and shared by all renders; render registers every
   * key in it with the page document on each call, before any markup is written.
   */
  private static List textKeys = UrUtil.getUrTextKeys("TBS");

  /**
   * Wraps the generic component in a TabStrip adapter, registers the standard texts and the two
   * stylesheets the markup depends on, then delegates all output to renderTabStripFragment.
   */
  public void render( Component component, IPageContext manager )
  {
    ITabStrip pControl = new TabStrip( component, manager );
    for (int x=0; x<textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    manager.registerStylesheet( "ur_tab" );
    manager.registerStylesheet( "ur_pag" );

    // Null strings are turned into "" because the fragment methods test for "" to decide whether
    // to write an attribute and build ids by appending to pId; a null pId appended to a
    // StringBuffer would give "null-scrl" and similar ids instead of no id.
    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) tmpHeight = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) tmpWidth = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";
    String tmpOptionMenuId = pControl.getOptionMenuId();
    if (tmpOptionMenuId == null) tmpOptionMenuId = "";
    // The index, visibility, scrolling and alignment values are passed as they come from the
    // adapter; only the string values are normalised above.
    renderTabStripFragment( (IUIElement)pControl,
          manager,
          tmpId,
          pControl.getCurrentIndex(),
          tmpHeight,
          tmpWidth,
          pControl.getHAlign(),
          pControl.getVAlign(),
          tmpTooltip,
          pControl.getItems(),
          tmpAccessibilityDescription,
          pControl.getVisibility(),
          pControl.getFirstVisibleItemIdx(),
          pControl.getScroll(),
          pControl.getExactTabAlignment(),
          tmpOptionMenuId);
    }

    /**
     * Writes the complete tab strip: an outer table, a scroll area holding the row of tab headers,
     * an optional paginator cell, a separator div, one content pane per item, and finally a
     * deferred create script. pHeight and pId must not be null, since they are compared and
     * concatenated directly.
     */
    public void renderTabStripFragment(IUIElement pControl, IPageContext manager, String pId, int pCurrentIndex, String pHeight, String pWidth, CellHAlign pHAlign, CellVAlign pVAlign, String pTooltip, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility, int pFirstVisibleItemIdx, boolean pScroll, boolean pExactTabAlignment, String pOptionMenuId) 
    {
    // The writer is fetched once and used for all markup; event handler text is written through
    // manager.write between attribute writes, so the order of these calls determines where each
    // attribute lands.
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<table");
    // Collects inline CSS for the outer table; BLANK visibility hides the control with
    // visibility:hidden, which keeps its space in the layout.
    StringBuffer styleCollector = new StringBuffer();
    if (pVisibility == Visibility.BLANK)
    {
      String visibilityValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(visibilityValue);
      styleCollector.append(";");
    }
    // The width declaration is appended unconditionally, so styleCollector is never empty here and
    // the style attribute is always written for the outer table, even when pWidth is "".
    String widthValue = pWidth;
    styleCollector.append("width:");
    styleCollector.append(widthValue);
    styleCollector.append(";");
    String classValue = "urScrl";
    TagRenderer.writeAttribute(out, "class", classValue, false);
    // The id attribute is skipped only for an empty id, so a tab strip rendered without an id gets
    // no id on its outer table.
    String idValue = pId;
    if (!"".equals(idValue))
    {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }
    String controlTypeValue = "TS";
    TagRenderer.writeAttribute(out, "ct", controlTypeValue, false);
    int borderValue = 0;
    TagRenderer.writeAttribute(out, "border", borderValue, false);
    int cellSpacingValue = 0;
    TagRenderer.writeAttribute(out, "cellspacing", cellSpacingValue, false);
    int cellPaddingValue = 0;
    TagRenderer.writeAttribute(out, "cellpadding", cellPaddingValue, false);
    // Lists every state class the header cells can take, covering the first angle, between-angle,
    // label, text and last-angle variants, in one attribute on the outer table.
    String usedClassesValue = "urTbsFirstAngOnPrevOn urTbsFirstAngOffPrevOn urTbsFirstAngOnPrevOff urTbsFirstAngOffPrevOff urTbsAngOnOff urTbsAngOffOff urTbsAngOffOn urTbsLabelOff urTbsLabelOn urTbsTxtOff urTbsTxtOn urTbsLastOnNextOn urTbsLastOffNextOn urTbsLastOnNextOff urTbsLastOffNextOff";
    TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
    // In the getIs508 mode the accessibility description and tooltip are also written as the extra
    // "t" and "tt" attributes, each only when non-empty; the ordinary title attribute below is
    // written in either mode.
    if (manager.getIs508())
    {
      String accessibilityValue = pAccessibilityDescription;
      if (!"".equals(accessibilityValue))
      {
        TagRenderer.writeAttribute(out, "t", accessibilityValue, true);
      }
      String tooltipValue508 = pTooltip;
      if (!"".equals(tooltipValue508))
      {
        TagRenderer.writeAttribute(out, "tt", tooltipValue508, true);
      }
    }
    String tooltipValue = pTooltip;
    if (!"".equals(tooltipValue))
    {
      TagRenderer.writeAttribute(out, "title", tooltipValue, true);
    }
    // Item count and selected index go onto the table as "ic" and "sidx"; "fidx" is written with
    // the same current index value.
    int itemCountValue = pItems.getLength();
    TagRenderer.writeAttribute(out, "ic", itemCountValue, true);
    int selectedIndexValue = pCurrentIndex;
    TagRenderer.writeAttribute(out, "sidx", selectedIndexValue, true);
    int firstIndexValue = pCurrentIndex;
    TagRenderer.writeAttribute(out, "fidx", firstIndexValue, true);
    if (pScroll)
    {
      String scrollValue = "1";
      TagRenderer.writeAttribute(out, "scrl", scrollValue, true);
     }
    // The SKIPCONTAINER handler is attached as onkeydown only when getJSEventFunction returns a
    // non-empty string; a null or "" result leaves the table without a key handler.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    if (eventHandler != null && eventHandler.length() > 0) { 
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");        
    }
    if (styleCollector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    // PrintWriter.write(int) writes a single character, and 62 is the character code for '>', so
    // each of these calls closes the start tag whose attributes were just written.
    out.write(62);
    out.write("<tbody");
    out.write(62);
    out.write("<tr");
    out.write(62);
    // A fresh buffer is used for each element so styles from the outer table do not leak into this
    // cell, which always gets width:100%.
    out.write("<td");
    styleCollector = new StringBuffer();
    String fullWidthValue = "100%";
    styleCollector.append("width:");
    styleCollector.append(fullWidthValue);
    styleCollector.append(";");
    if (styleCollector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(62);
    out.write("<div");
    out.write(62);
    // The inner table only gets a 100% width when scrolling is enabled; otherwise its style buffer
    // stays empty and no style attribute is written.
    out.write("<table");
    styleCollector = new StringBuffer();
    String scrollClassValue = "urScrl";
    TagRenderer.writeAttribute(out, "class", scrollClassValue, false);
    int scrollCellPaddingValue = 0;
    TagRenderer.writeAttribute(out, "cellpadding", scrollCellPaddingValue, false);
    int scrollCellSpacingValue = 0;
    TagRenderer.writeAttribute(out, "cellspacing", scrollCellSpacingValue, false);
    if (pScroll)
    {
      String scrollWidthValue = "100%";
      styleCollector.append("width:");
      styleCollector.append(scrollWidthValue);
      styleCollector.append(";");
     }
    if (styleCollector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(62);
    out.write("<tbody");
    out.write(62);
    out.write("<tr");
    out.write(62);
    out.write("<td");
    out.write(62);
    // Leading cell holding only the space image from the page context; the alt attribute is added
    // only in the getIs508 mode.
    out.write("<img");
    if (manager.getIs508())
    {
      String altValue = "";
      TagRenderer.writeAttribute(out, "alt", altValue, true);
    }
    String spaceGifValue = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", spaceGifValue, true);
    out.write(62);
    out.write("</td>");
    out.write("<td");
    out.write(62);
    out.write("<div");
    // The scroll div id is pId plus "-scrl", e.g. "ts1" gives "ts1-scrl"; comparing with the bare
    // suffix detects an empty pId, in which case no id is written.
    String scrlIdValue = new StringBuffer().append(pId).append("-scrl").toString();
    if (!"-scrl".equals(scrlIdValue))
    {
      TagRenderer.writeAttribute(out, "id", scrlIdValue, false);
    }
    // fsrl carries the first visible item index supplied by the caller, while lsrl is always
    // written as -1.
    int firstScrollValue = pFirstVisibleItemIdx;
    TagRenderer.writeAttribute(out, "fsrl", firstScrollValue, true);
    int lastScrollValue = -1;
    TagRenderer.writeAttribute(out, "lsrl", lastScrollValue, true);
    if (pScroll)
    {
      String scrollDivClassValue = "urIScrDP";
      TagRenderer.writeAttribute(out, "class", scrollDivClassValue, false);
    }
    // The oadi attribute holds a call text built from the id, e.g. pId "ts1" gives
    // ur_TS_oadi('ts1'); the id is inserted between single quotes as given.
    StringBuffer oadiValue = new StringBuffer();
    oadiValue.append("ur_TS_oadi('");
    oadiValue.append(pId);
    oadiValue.append("')");
    TagRenderer.writeAttribute(out, "oadi", oadiValue, true);
    if (manager.getIs508())
    {
      String scrlId508Value = new StringBuffer().append(pId).append("-scrl").toString();
      if (!"-scrl".equals(scrlId508Value))
      {
        TagRenderer.writeAttribute(out, "id", scrlId508Value, false);
      }
    }
    // The TABSTRIPENTER handler is attached to the scroll div as onkeydown, again only when
    // non-empty.
    String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPENTER, manager);
    if (keyDownHandler != null && keyDownHandler.length() > 0) { 
        manager.write(" onkeydown=\"");
        manager.write(keyDownHandler);
        manager.write("\" ");        
    }
    out.write(62);
    // The table holding the header cells gets id pId plus "-tbl" and a full width; its single row
    // is filled by the loop below.
    out.write("<table");
    String tblIdValue = new StringBuffer().append(pId).append("-tbl").toString();
    if (!"-tbl".equals(tblIdValue))
    {
      TagRenderer.writeAttribute(out, "id", tblIdValue, false);
    }
    String tblClassValue = "urTbsstripTABLE urBorderBox";
    TagRenderer.writeAttribute(out, "class", tblClassValue, false);
    int tblBorderValue = 0;
    TagRenderer.writeAttribute(out, "border", tblBorderValue, false);
    int tblCellPaddingValue = 0;
    TagRenderer.writeAttribute(out, "cellpadding", tblCellPaddingValue, false);
    int tblCellSpacingValue = 0;
    TagRenderer.writeAttribute(out, "cellspacing", tblCellSpacingValue, false);
    String tblWidthValue = "100%";
    TagRenderer.writeAttribute(out, "width", tblWidthValue, false);
    out.write(62);
    out.write("<tbody");
    out.write(62);
    out.write("<tr");
    out.write(62);
    // Each item contributes a between-angle cell (or, for index 0, a leading angle cell) plus its
    // label cell, so n items produce 2n cells in this row before the closing cell below.
    ListIterator iter =  pItems.getListIterator();
    while(iter.hasNext())
    {
      ITabStripItem pTabItem = (ITabStripItem)iter.next();
      renderTabStripItemTabFragment(pControl, manager, pTabItem, pCurrentIndex, pItems.getLength(), pId, pTabItem.getDefaultButtonId() , pAccessibilityDescription, pTooltip);
    }
    // Closes the header table and scroll div; the closing angle cell that follows sits in the
    // outer scroll table row, not in the header table.
    out.write("</tr>");
    out.write("</table>");
    out.write("</div>");
    out.write("</td>");
    out.write("<td");
    // The trailing angle cell shows the "on" variant only when the last tab is selected, e.g. with
    // 3 items and pCurrentIndex 2 the test is 2 + 1 == 3 and LastOnNextOff is used; any other
    // index gives LastOffNextOff.
    if (pCurrentIndex + 1 == pItems.getLength())
    {
      String lastClassValue = "urTbsLastOnNextOff urBorderBox";
      TagRenderer.writeAttribute(out, "class", lastClassValue, false);
    } else {
      String lastClassValue = "urTbsLastOffNextOff urBorderBox";
      TagRenderer.writeAttribute(out, "class", lastClassValue, false);
    }
    String nextIdValue = new StringBuffer().append(pId).append("-n").toString();
    if (!"-n".equals(nextIdValue))
    {
      TagRenderer.writeAttribute(out, "id", nextIdValue, false);
   }
    out.write(62);
    out.write("<img");
    TagRenderer.writeAttribute(out, "class", "urTbsBetwAng", false);
    if (manager.getIs508())
    {
      String altValue = "";
      TagRenderer.writeAttribute(out, "alt", altValue, true);
    }
    String angleImageSrcValue = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", angleImageSrcValue, true);
    out.write(62);
    out.write("</td>");
    // An empty cell that takes the remaining row width; its id is pId plus "-lscrl".
    out.write("<td");
    String scrollWidthValue = "100%";
    TagRenderer.writeAttribute(out, "width", scrollWidthValue, false);
    String lscrlIdValue = new StringBuffer().append(pId).append("-lscrl").toString();
    if (!"-lscrl".equals(lscrlIdValue))
    {
      TagRenderer.writeAttribute(out, "id", lscrlIdValue, false);
    }
    out.write(62);
    out.write("</td>");
    // With scrolling enabled a paginator cell with id pId plus "-scrlBtns" is added at the row
    // end, styled 5px high and hidden, and additionally given display:none when the strip's
    // visibility is BLANK.
    if (pScroll)
    {
	    out.write("<td");
	    styleCollector = new StringBuffer();
	    String pagiClassValue = "urTSPagi";
	    TagRenderer.writeAttribute(out, "class", pagiClassValue, false);
	    String scrlBtnsIdValue = new StringBuffer().append(pId).append("-scrlBtns").toString();
	    TagRenderer.writeAttribute(out, "id", scrlBtnsIdValue, false);
	    String heightValue = "5px";
	    styleCollector.append("height:");
	    styleCollector.append(heightValue);
	    styleCollector.append(";");
	    if (pItems.getLength() == 0  || pScroll)
	    {
	      String hiddenValue = "hidden";
	      styleCollector.append("visibility:");
	      styleCollector.append(hiddenValue);
	      styleCollector.append(";");
	    }
	    if (pVisibility == Visibility.BLANK)
	    {
	      String noneValue = "none";
	      styleCollector.append("display:");
	      styleCollector.append(noneValue);
	      styleCollector.append(";");
	     }
	    if (styleCollector.length() > 0)
	    {
	      TagRenderer.writeAttribute(out, "style", styleCollector, false);
	    }
	    out.write(62);
	    // For the tab strip the paginator is called with item navigation in horizontal mode, id
	    // pId plus "-pg", maximum index equal to the item count and no free text or page
	    // indicator; of the button flags only the previous-item and next-item buttons (both
	    // enabled) and the item jumper are switched on.
	    renderPaginatorFragment(pControl, manager, 
	  	    new StringBuffer().append(pId).append("-pg").toString(), 
	  	    "", 
	  	    PaginatorNavigationMode.HORIZONTAL, 
	  	    PaginatorNavigationType.ITEM, 
	  	    PaginatorNavigationText.PAGE, 0, 
	  	    pItems.getLength(), 
	  	    "0", 
	  	    0, 
	  	    "", 
	  	    false, 
	  	    "", 
	  	    pId, 
	  	    false, 
	  	    false, 
	  	    false, 
	  	    false, 
	  	    false, 
	  	    false, 
	  	    false, 
	  	    false, 
	  	    false, 
	  	    false, 
	  	    true, 
	  	    true, 
	  	    true, 
	  	    true, 
	  	    false,
	  	    false, 
	  	    true, 
	  	    pOptionMenuId, 
	  	    Visibility.VISIBLE,
	  	    "", 
	  	    false, 
	  	    "", 
	  	    "", 
	  	    "", 
	  	    "");
	    out.write("</td>");
	  }
    // Ends the scroll table and follows it with a urTbsDiv separator holding a non-breaking space,
    // then closes the div opened inside the full-width cell.
    out.write("</tr>");
    out.write("</table>");
    out.write("<div");
    String divClassValue = "urTbsDiv";
    TagRenderer.writeAttribute(out, "class", divClassValue, false);
    out.write(62);
    out.write("&nbsp;");
    out.write("</div>");
    out.write("</div>");
    // The urTbsWhl div wraps the content panes of all items, which follow the header area in the
    // same cell.
    out.write("<div");
    TagRenderer.writeAttribute(out, "class", "urTbsWhl", false);
    out.write(62);
    // A second iterator is taken because the first has already been exhausted; every item's pane
    // is written, the unselected ones carrying the urTSDsp class, and all panes receive the strip
    // height and a 100% width.
    ListIterator contentIter =  pItems.getListIterator();
    while(contentIter.hasNext())
    {
      ITabStripItem pTabItem = (ITabStripItem)contentIter.next();
      renderTabStripItemContentFragment(pControl, manager, pTabItem, pCurrentIndex, pItems.getLength(), pId, pHeight, "100%", pTabItem.getDefaultButtonId(), pExactTabAlignment);
    }
    out.write("</div>");
    // In the getIs508 mode an empty focusable span marked tp="END" is written after the panes,
    // inside the outer cell.
    if (manager.getIs508())
    {
      out.write("<span");
      int tabIndexValue = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      String tpValue = "END";
      TagRenderer.writeAttribute(out, "tp", tpValue, true);
      out.write(62);
      out.write("</span>");
    }
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
    // The TABSTRIPCREATE handler, when non-empty, is emitted after the outer table is closed
    // inside a deferred script element, so it is placed after the markup it belongs to.
    String createHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPCREATE, manager);
    if (createHandler != null && createHandler.length() > 0) { 
        TagRenderer.writeTag(out, "script defer");
        manager.write(createHandler);
        TagRenderer.writeEndTag(out, "script");
    }
  }

/**
 * Writes the header cells for one item into the open table row: an angle cell first (leading for
 * index 0, between-angle otherwise) and then the label cell with its text and optional close
 * button. The classes depend on how the item index relates to pCurrentIndex and on whether the
 * item is enabled.
 */
public void renderTabStripItemTabFragment(IUIElement pControl, IPageContext manager, ITabStripItem pItem, int pCurrentIndex, int pTabCount, String pId, String pDefaultButtonId, String pTabAccDesc, String pTabTooltip) 
{
  PrintWriter out = (PrintWriter) manager.getWriter();
  // Only the first item gets the leading angle cell, whose class depends solely on whether it is
  // selected, since no tab comes before it.
  if (pItem.getIndex() == 0)
  {
    out.write("<td");
    int indexValue = pItem.getIndex();
    TagRenderer.writeAttribute(out, "idx", indexValue, true);
    String valignValue = "top";
    TagRenderer.writeAttribute(out, "vAlign", valignValue, true);
    if (pItem.getIndex() == pCurrentIndex)
    {
      String classValue = "urTbsFirstAngOnPrevOff urBorderBox";
      TagRenderer.writeAttribute(out, "class", classValue, false);
    } else {
      String classValue = "urTbsFirstAngOffPrevOff urBorderBox";
      TagRenderer.writeAttribute(out, "class", classValue, false);
    }
    out.write(62);
    out.write("<img");
    TagRenderer.writeAttribute(out, "class", "urTbsPreFirstAng", false);
    if (manager.getIs508())
    {
      String altValue = "";
      TagRenderer.writeAttribute(out, "alt", altValue, true);
    }
    String spaceGifValue = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", spaceGifValue, true);
    out.write(62);
    out.write("</td>");
  }
  // Every later item starts with an angle cell shared with its left neighbour, so its class must
  // express both neighbours' states.
  if (pItem.getIndex() != 0)
  {
    out.write("<td");
    StringBuffer styleCollector = new StringBuffer();
    int indexValue = pItem.getIndex();
    TagRenderer.writeAttribute(out, "idx", indexValue, true);
    // The previous tab's selection is tested first, e.g. with pCurrentIndex 2 the item at index 3
    // gets AngOnOff, the item at index 2 gets AngOffOn, and every other item gets AngOffOff.
    if (pItem.getIndex() - 1 == pCurrentIndex)
    {
      String classValue = "urTbsAngOnOff urBorderBox";
      TagRenderer.writeAttribute(out, "class", classValue, false);
    } else if (pItem.getIndex() == pCurrentIndex)
    {
      String classValue = "urTbsAngOffOn urBorderBox";
      TagRenderer.writeAttribute(out, "class", classValue, false);
    } else {
      String classValue = "urTbsAngOffOff urBorderBox";
      TagRenderer.writeAttribute(out, "class", classValue, false);
    }
    // A disabled item's angle cell gets cursor:default; enabled items leave the style buffer
    // empty, so no style attribute is written.
    if (!(pItem).getEnabled())
    {
      String cursorValue = "default";
      styleCollector.append("cursor:");
      styleCollector.append(cursorValue);
      styleCollector.append(";");
    }
    if (styleCollector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(62);
    out.write("<img");
    TagRenderer.writeAttribute(out, "class", "urTbsBetwAng", false);
    if (manager.getIs508())
    {
      String altValue = "";
      TagRenderer.writeAttribute(out, "alt", altValue, true);
    }
    String spaceGifValue = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", spaceGifValue, true);
    out.write(62);
    out.write("</td>");
  }
  // The label cell carries the item index and the total tab count so each cell holds its own
  // position data.
  out.write("<td");
  int indexValue = pItem.getIndex();
  TagRenderer.writeAttribute(out, "idx", indexValue, true);
  int tabCountValue = pTabCount;
  TagRenderer.writeAttribute(out, "ic", tabCountValue, true);
  // The label id is pId plus "-itm-" plus the index, e.g. "ts1-itm-3"; with an empty pId the
  // result equals "-itm-3" and the id is left out.
  String itemIdValue = new StringBuffer().append(pId).append("-itm-").append(pItem.getIndex()).toString();
  if (!(new StringBuffer().append("-itm-").append(pItem.getIndex()).toString()).equals(itemIdValue))
  {
    TagRenderer.writeAttribute(out, "id", itemIdValue, false);
  }
  // itemid carries the item's own id, written only when it is not "".
  String itemIdAttr = (pItem).getId();
  if (!"".equals(itemIdAttr))
  {
    TagRenderer.writeAttribute(out, "itemid", itemIdAttr, true);
  }
  String tpValue = "ITM";
  TagRenderer.writeAttribute(out, "tp", tpValue, true);
  // The TABCHANGE handler is attached as onclick only for enabled items, so clicking a disabled
  // tab triggers nothing from this attribute.
  if (pItem.getEnabled()) {
    String eventHandler = ((IUIElement)pItem).getJSEventFunction(ClientEvent.TABCHANGE, manager);
    if (eventHandler != null && eventHandler.length() > 0) { 
      manager.write(" onclick=\"");
      manager.write(eventHandler);
      manager.write("\" ");        
    }
  }
  // The TABKEYSELECT handler is attached as onkeydown whether or not the item is enabled.
  String eventHandler = ((IUIElement)pItem).getJSEventFunction(ClientEvent.TABKEYSELECT, manager);
  if (eventHandler != null && eventHandler.length() > 0) { 
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");        
  }
  // Only the selected tab gets tabindex 0 and ti 0, so it is the one header cell placed in the tab
  // order by this attribute; the others get no tabindex at all.
  if (pItem.getIndex() == pCurrentIndex)
  {
    int tabIndexValue = 0;
    TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
    int tiValue = 0;
    TagRenderer.writeAttribute(out, "ti", tiValue, false);
  }
  // The st value combines "d" for disabled with "s" for selected or "n" for not selected, e.g. a
  // disabled unselected item gives "dn" and an enabled selected item gives "s".
  StringBuffer stateValue = new StringBuffer();
  if (!(pItem).getEnabled())
  {
    stateValue.append("d");
  }
  if (pCurrentIndex == pItem.getIndex())
  {
    stateValue.append("s");
 } else {
    stateValue.append("n");
  }
  TagRenderer.writeAttribute(out, "st", stateValue, true);
  // The item tooltip becomes the title only when it is not "".
  String titleValue = pItem.getTooltip();
  if (!"".equals(titleValue))
  {
    TagRenderer.writeAttribute(out, "title", titleValue, true);
  }
  // In the getIs508 mode the tooltip is repeated as "tt", and the caption text is written as "t"
  // only when the caption content is not an ICaption and the caption is not "".
  if (manager.getIs508())
  {
    String tooltipValue = pItem.getTooltip();
    if (!"".equals(tooltipValue))
    {
      TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
    }
    if (pItem.getCaptionContent() instanceof ICaption)
    {
    } else {
        String captionValue = pItem.getCaption();
        if (!"".equals(captionValue))
        {
          TagRenderer.writeAttribute(out, "t", captionValue, true);
        }
     }
  }
  // nowrap is written as a bare attribute; the label class then picks LabelOn for the selected
  // tab, LabelOff for other enabled tabs and LabelOffDsbl for disabled ones.
  out.write(" nowrap");
  StringBuffer labelClassValue = new StringBuffer();
  if (pCurrentIndex == pItem.getIndex())
  {
    labelClassValue.append("urTbsLabelOn urBorderBox");
  } else
  if (pItem.getEnabled())
  {
    labelClassValue.append("urTbsLabelOff urBorderBox");
  } else {
    labelClassValue.append("urTbsLabelOffDsbl urBorderBox");
  }
  TagRenderer.writeAttribute(out, "class", labelClassValue, false);
  out.write(62);
  // Closable items get padding-right:4px on the text span to leave room for the close button
  // written after it.
  out.write("<span");
  StringBuffer styleCollector = new StringBuffer();
  if ((pItem).getIsClosable())
  {
    String paddingValue = "4px";
    styleCollector.append("padding-right:");
    styleCollector.append(paddingValue);
    styleCollector.append(";");
  }
  // The text class is TxtOn for the selected tab and TxtOff for other enabled tabs; a disabled
  // unselected tab leaves the buffer empty, and it is still passed to writeAttribute as the class
  // value.
  StringBuffer textClassValue = new StringBuffer();
  if (pItem.getIndex() == pCurrentIndex)
  {
    textClassValue.append("urTbsTxtOn");
  } else if (pItem.getEnabled())
  {
    textClassValue.append("urTbsTxtOff");
  }
  TagRenderer.writeAttribute(out, "class", textClassValue, false);
  if (styleCollector.length() > 0)
  {
    TagRenderer.writeAttribute(out, "style", styleCollector, false);
  }
  out.write(62);
  // The caption is rendered in one of three ways, checked in order: plain text through
  // renderUrBaseTextDirTagFragment, an empty nowrap span for a title caption, or the item's header
  // component inside a urFontStd span.
  if (pItem.getIsTextCaption())
  {
    renderUrBaseTextDirTagFragment(pControl, manager, pItem.getTextDirection(), pItem.getCaption());
  } else 
  if (pItem.getHasTitleCaption())
  {
    out.write("<span");
    styleCollector = new StringBuffer();
    String whiteSpaceValue = "nowrap";
    styleCollector.append("white-space:");
    styleCollector.append(whiteSpaceValue);
    styleCollector.append(";");
    if (styleCollector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(62);
    out.write("</span>");
  } else {
    out.write("<span");
    TagRenderer.writeAttribute(out, "class", "urFontStd", false);
    out.write(62);
    // The caption content's control is cast to TabStripItem to reach its header component, which
    // renders itself into the same page context; a control of another type would make the cast
    // throw ClassCastException.
    if (pItem.getCaptionContent() != null)
    {
      ((TabStripItem) (pItem.getCaptionContent().getHtmlBControl())).getHeader().render(manager);
    }
    out.write("</span>");
  }
  out.write("</span>");
  // A close span is added only for items that are closable and enabled; its id is pId plus
  // "-itm-cl-" plus the index, e.g. "ts1-itm-cl-2", and its onclick carries the strip's
  // TABSTRIPITEMCLOSE handler.
  if ((pItem).getIsClosable() && pItem.getEnabled())
  {
    out.write("<span");
    String closeIdValue = new StringBuffer().append(pId).append("-itm-cl-").append(pItem.getIndex()).toString();
    if (!(new StringBuffer().append("-itm-cl-").append(pItem.getIndex()).toString()).equals(closeIdValue))
    {
      TagRenderer.writeAttribute(out, "id", closeIdValue, false);
    }
    String closeHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPITEMCLOSE, manager);
    if (closeHandler != null && closeHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(closeHandler);
        manager.write("\" ");        
    }
    // The close span's class and its usedclasses value are set to opposite variants, e.g. a
    // selected tab gets class urTbsCloseSel and usedclasses urTbsCloseUnSel.
    if (pItem.getEnabled()) 
    {
      if (pItem.getIndex() == pCurrentIndex)
      {
        String closeClassValue = "urTbsCloseSel";
        TagRenderer.writeAttribute(out, "class", closeClassValue, false);
        String closeUsedValue = "urTbsCloseUnSel";
        TagRenderer.writeAttribute(out, "usedclasses", closeUsedValue, true);
      } else
      {
        String closeClassValue = "urTbsCloseUnSel";
        TagRenderer.writeAttribute(out, "class", closeClassValue, false);
        String closeUsedValue = "urTbsCloseSel";
        TagRenderer.writeAttribute(out, "usedclasses", closeUsedValue, true);
      }
    } else
    {
      String closeUsedValue = "urTbsCloseDsbl";
      TagRenderer.writeAttribute(out, "usedclasses", closeUsedValue, true);
    }
    out.write(62);
    out.write("</span>");
  } 
  out.write("</td>");
}

/**
 * Writes one item's content pane: an outer div whose class and sizing depend on selection,
 * scrolling mode and device, then either a two-row table with a toolbar slot above the content or
 * a single body div, and finally the item's container content.
 */
public void renderTabStripItemContentFragment(IUIElement pControl, IPageContext manager, ITabStripItem pItem, int pCurrentIndex, int pTabCount, String pId, String pHeight, String pWidth, String pDefaultButtonId, boolean pExactTabAlignment)
{
  PrintWriter out = (PrintWriter) manager.getWriter();
  out.write("<div");
  StringBuffer styleCollector = new StringBuffer();
  // The pane id is pId plus "-cnt-" plus the index, e.g. "ts1-cnt-0", and is omitted when pId is
  // empty.
  String contentIdValue = new StringBuffer().append(pId).append("-cnt-").append((pItem).getIndex()).toString();
  if (!(new StringBuffer().append("-cnt-").append((pItem).getIndex()).toString()).equals(contentIdValue) )
  {
    TagRenderer.writeAttribute(out, "id", contentIdValue, false);
  }    
  // The default button id is written as dbid only when it is not ""; a null value is not "" and so
  // would also reach writeAttribute.
  String defaultButtonIdValue = pDefaultButtonId;
  if (!"".equals(defaultButtonIdValue))
  {
    TagRenderer.writeAttribute(out, "dbid", defaultButtonIdValue, true);
  }
  
  // Class selection: the selected pane gets urTSDspSel only when exact alignment is on and its
  // scrolling mode is not NONE, any unselected pane gets urTSDsp, and a selected pane otherwise
  // gets an empty class buffer.
  StringBuffer contentClassValue = new StringBuffer();
  if (pCurrentIndex == (pItem).getIndex() && pExactTabAlignment && pItem.getScrollingMode() != ScrollingMode.NONE)
  {
    contentClassValue.append("urTSDspSel");
  }

  if (pCurrentIndex != (pItem).getIndex())
  {
    contentClassValue.append("urTSDsp");
  }   
  TagRenderer.writeAttribute(out, "class", contentClassValue, false);
  // For scrolling modes other than NONE the outer div gets a height plus overflow:hidden; with no
  // strip height a 50px default is used, e.g. pHeight "" on a non-ie6 device gives
  // min-height:50px;display:inline-block;overflow:hidden;.
  if (pItem.getScrollingMode() != ScrollingMode.NONE)
  {
    if (pHeight.equals("")) 
    {
      // The device string "ie6" selects a fixed height; every other device gets min-height with
      // inline-block display instead.
      if (manager.getDevice().equals("ie6")) 
      {
        String heightValue = "50px";
        styleCollector.append("height:");
        styleCollector.append(heightValue);
        styleCollector.append(";");
      } else {
        String minHeightValue = "50px";
        styleCollector.append("min-height:");
        styleCollector.append(minHeightValue);
        styleCollector.append(";");
        String displayValue = "inline-block";
        styleCollector.append("display:");
        styleCollector.append(displayValue);
        styleCollector.append(";");
      }
    } else {
        if (manager.getDevice().equals("ie6")) 
        {
          String heightValue = pHeight;
          styleCollector.append("height:");
          styleCollector.append(heightValue);
          styleCollector.append(";");
        } else {
          String minHeightValue = pHeight;
          styleCollector.append("min-height:");
          styleCollector.append(minHeightValue);
          styleCollector.append(";");
          String displayValue = "inline-block";
          styleCollector.append("display:");
          styleCollector.append(displayValue);
          styleCollector.append(";");
        }
    }
    String overflowValue = "hidden";
    styleCollector.append("overflow:");
    styleCollector.append(overflowValue);
    styleCollector.append(";");
   } else {
    String widthValue = "100%";
    styleCollector.append("width:");
    styleCollector.append(widthValue);
    styleCollector.append(";");
    if (manager.getDevice().equals("ie6")) 
    {
      String heightValue = pHeight;
      styleCollector.append("height:");
      styleCollector.append(heightValue);
      styleCollector.append(";");
    } else {
      String minHeightValue = pHeight;
      styleCollector.append("min-height:");
      styleCollector.append(minHeightValue);
      styleCollector.append(";");
      String displayValue = "inline-block";
      styleCollector.append("display:");
      styleCollector.append(displayValue);
      styleCollector.append(";");
    }
  }
  // The strip's TABSTRIPITEMKEYDOWN handler is attached to every pane's outer div, only when
  // non-empty.
  String eventHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPITEMKEYDOWN, manager);
  if (eventHandler != null && eventHandler.length() > 0) { 
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");        
  }    
  if (styleCollector.length() > 0)
  {
    TagRenderer.writeAttribute(out, "style", styleCollector, false);
 }
  out.write(62);
  // Items with a toolbar are laid out as a two-row full-width table: a 25px row holding an empty
  // div for the toolbar and a top-aligned row holding the content.
  if (pItem.getHasToolbar()) 
  {
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    TagRenderer.writeAttribute(out, "width", "100%", false);
    styleCollector = new StringBuffer();
    // The table gets a height only when the strip has one; the inner empty check repeats the outer
    // one on the same value.
    if (!pHeight.equals("")) 
    {
      String heightValue = pHeight;
      if (!("".equals(heightValue)))
      {
        styleCollector.append("height:");
        styleCollector.append(heightValue);
        styleCollector.append(";");
      }
    }
    if (styleCollector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(62);
    out.write("<tbody");
    out.write(62);
    out.write("<tr");
    out.write(62);
    out.write("<td");
    styleCollector = new StringBuffer();
    String toolbarHeightValue = "25px";
    styleCollector.append("height:");
    styleCollector.append(toolbarHeightValue);
    styleCollector.append(";");
    if (styleCollector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(62);
    out.write("<div");
    // The toolbar slot id is pId plus "-tbar-" plus the index, left out when pId is empty.
    String toolbarIdValue = new StringBuffer().append(pId).append("-tbar-").append((pItem).getIndex()).toString();
    if (!(new StringBuffer().append("-tbar-").append((pItem).getIndex()).toString()).equals(toolbarIdValue))
    {
      TagRenderer.writeAttribute(out, "id", toolbarIdValue, false);
    }
    out.write(62);
    out.write("</div>");
    out.write("</td>");
    out.write("</tr>");
    out.write("<tr");
    out.write(62);
    out.write("<td");
    String contentVAlignValue = "top";
    TagRenderer.writeAttribute(out, "valign", contentVAlignValue, false);
    out.write(62);
    out.write("<div");
    styleCollector = new StringBuffer();
    // urTbsCnt is applied only when the item asks for content padding, on both the toolbar and the
    // body layouts.
    if (pItem.getHasContentPadding())
    {
      String contentClassPad = "urTbsCnt";
      TagRenderer.writeAttribute(out, "class", contentClassPad, false);
    }
    String toolbarCntIdValue = new StringBuffer().append(pId).append("-tbar-cnt-").append((pItem).getIndex()).toString();
    if (!(new StringBuffer().append("-tbar-cnt-").append((pItem).getIndex()).toString()).equals(toolbarCntIdValue) )
    {
      TagRenderer.writeAttribute(out, "id", toolbarCntIdValue, false);
    }
    String cntWidthValue = "100%";
    styleCollector.append("width:");
    styleCollector.append(cntWidthValue);
    styleCollector.append(";");
    String cntHeightValue = "100%";
    styleCollector.append("height:");
    styleCollector.append(cntHeightValue);
    styleCollector.append(";");
    // The overflow value follows the scrolling mode: AUTO gives auto, BOTH gives scroll and HIDE
    // gives hidden; any other mode adds no overflow to the full-size content div.
    if (pItem.getScrollingMode() == ScrollingMode.AUTO)
    {
      String overflowValue = "auto";
      styleCollector.append("overflow:");
      styleCollector.append(overflowValue);
      styleCollector.append(";");
     }
    if (pItem.getScrollingMode() == ScrollingMode.BOTH)
    {
      String overflowValue = "scroll";
      styleCollector.append("overflow:");
      styleCollector.append(overflowValue);
      styleCollector.append(";");
     }
    if (pItem.getScrollingMode() == ScrollingMode.HIDE)
    {
      String overflowValue = "hidden";
      styleCollector.append("overflow:");
      styleCollector.append(overflowValue);
      styleCollector.append(";");
     }
    if (styleCollector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(62);
    // Content is rendered only when the item has any; its control is cast to Container before
    // RenderUtil writes its children inside this div.
    if (pItem.getContent() != null){
      RenderUtil.renderContainerContent((Container)pItem.getContent().getHtmlBControl(), manager);
    }
    out.write("</div>");
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
  } else 
  {
    // Without a toolbar the content goes into a single body div with id pId plus "-bd-" plus the
    // index and a 100% width.
    out.write("<div");
    styleCollector = new StringBuffer();
    String bodyIdValue = new StringBuffer().append(pId).append("-bd-").append(pItem.getIndex()).toString();
    if (!(new StringBuffer().append("-bd-").append(pItem.getIndex()).toString()).equals(bodyIdValue))
    {
      TagRenderer.writeAttribute(out, "id", bodyIdValue, false);
    }
    if ((pItem).getHasContentPadding())
    {
      String bodyClassValue = "urTbsCnt";
      TagRenderer.writeAttribute(out, "class", bodyClassValue, false);
    }
    String bodyWidthValue = "100%";
    styleCollector.append("width:");
    styleCollector.append(bodyWidthValue);
    styleCollector.append(";");
    // Here height:100% is added together with the overflow value, and only for AUTO, BOTH and
    // HIDE; other modes leave the body div at width:100% alone.
    if (pItem.getScrollingMode() == ScrollingMode.AUTO)
    {
      String bodyHeightValue = "100%";
      styleCollector.append("height:");
      styleCollector.append(bodyHeightValue);
      styleCollector.append(";");
      String overflowValue = "auto";
      styleCollector.append("overflow:");
      styleCollector.append(overflowValue);
      styleCollector.append(";");
     }
    if (pItem.getScrollingMode() == ScrollingMode.BOTH)
    {
      String bodyHeightValue = "100%";
      styleCollector.append("height:");
      styleCollector.append(bodyHeightValue);
      styleCollector.append(";");
      String overflowValue = "scroll";
      styleCollector.append("overflow:");
      styleCollector.append(overflowValue);
      styleCollector.append(";");
     }
    if (pItem.getScrollingMode() == ScrollingMode.HIDE)
    {
      String bodyHeightValue = "100%";
      styleCollector.append("height:");
      styleCollector.append(bodyHeightValue);
      styleCollector.append(";");
      String overflowValue = "hidden";
      styleCollector.append("overflow:");
      styleCollector.append(overflowValue);
      styleCollector.append(";");
    }
    if (styleCollector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(62);
    if (pItem.getScrollingMode() == ScrollingMode.NONE)
    {
    }
    // Same content rendering as the toolbar branch, placed directly inside the body div.
    if ((pItem).getContent() != null)
    {
      RenderUtil.renderContainerContent((Container) (pItem).getContent().getHtmlBControl(), manager);
    }
    out.write("</div>");
  }
  out.write("</div>");
  }
  
  /**
   * Writes one paginator button as an anchor whose class, state, tab order, click handler and
   * tooltip are all derived from pButtonType and pNavigationType. Button type strings are compared
   * with equals, so a type that matches none of the checked names gets only the common attributes
   * and no handler or title.
   */
  public void renderPaginatorButtonFragment(IUIElement pControl, IPageContext manager, String pId, PaginatorNavigationMode pNavigationMode, PaginatorNavigationType pNavigationType, String pConnectedControlId, boolean pEnabled, boolean pReadonly, String pButtonType, int pButtonIndex, String pTooltipCalendarDoubleNext, String pTooltipCalendarDoublePrev, String pTooltipCalendarNext, String pTooltipCalendarPrev) 
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    // Disabled buttons get no href, so only enabled buttons are written as links.
    out.write("<a");
    if (pEnabled) {  
      String hrefValue = "javascript:void(0);";
      TagRenderer.writeAttribute(out, "href", hrefValue, true);
    }
    // The class is assembled from the enabled state, the mode letter and the button type, e.g. an
    // enabled horizontal "NxtItem" button gives "urBtnStd urPGBtn urPGHNxtItem", a disabled one
    // "urBtnStdDsbl urPGBtn urPGHNxtItemDsbl", and the "standards" device appends " urBorderBox".
    StringBuffer classValue = new StringBuffer();
    if (pEnabled) {
      classValue.append("urBtnStd urPGBtn urPG");
    } else {
      classValue.append("urBtnStdDsbl urPGBtn urPG");
    }
    if (pNavigationMode == PaginatorNavigationMode.HORIZONTAL)
    {
      classValue.append("H");
    } else {
      classValue.append("V");
    }
    classValue.append(pButtonType);
    if (!pEnabled) {
      classValue.append("Dsbl");
    } 
    if (manager.getDevice().equals("standards"))
    {
      classValue.append(" urBorderBox");
    }
    TagRenderer.writeAttribute(out, "class", classValue, false);
    // usedclasses is built from the same parts with each enabled-dependent piece in its opposite
    // form, e.g. an enabled horizontal "NxtItem" button gives "urBtnStdDsbl urPGHNxtItemDsbl".
    StringBuffer usedClassesValue = new StringBuffer();
    if (!pEnabled) { 
      usedClassesValue.append("urBtnStd urPG");
    } else {
      usedClassesValue.append("urBtnStdDsbl urPG");
    }
    if (pNavigationMode == PaginatorNavigationMode.HORIZONTAL)
    {
      usedClassesValue.append("H");
    } else {
      usedClassesValue.append("V");
    }
    usedClassesValue.append(pButtonType);
    if (pEnabled) {
      usedClassesValue.append("Dsbl");
    } 
    TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
    if (!pEnabled)
    {
      String stateValue = "d";
      TagRenderer.writeAttribute(out, "st", stateValue, true);
    }
    // The button id is pId plus "-btn-" plus pButtonIndex, e.g. "ts1-pg-btn-3"; callers pass the
    // index, so two buttons given the same index receive the same id.
    String buttonIdValue = new StringBuffer().append(pId).append("-btn-").append(pButtonIndex).toString();
    if (!(new StringBuffer().append("-btn-").append(pButtonIndex).toString()).equals(buttonIdValue))
    {
      TagRenderer.writeAttribute(out, "id", buttonIdValue, false);
    }
    if (manager.getIs508())
    {
      String tpValue = "B";
      TagRenderer.writeAttribute(out, "tp", tpValue, true);
    }
    // A disabled button is taken out of the tab order with -1 unless the getIs508 mode is on; in
    // that mode, and for every enabled button, tabindex and ti are 0.
    if (!pEnabled &&  !manager.getIs508())
    {
      int tabIndexValue = -1;
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      int tiValue = -1;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
    } else 
    {
      int tabIndexValue = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
    }
    // Each button type maps to one navigation event written as the custom "ocl" attribute rather
    // than onclick: Begin and A to page top, PrevPage and R to previous page, PrevItem to previous
    // item, NxtItem to next item, NxtPage and AA to next page, End and RA to page end.
    if (pButtonType.equals("Begin"))
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGETOP, manager);
      if (eventHandler != null && eventHandler.length() > 0) { 
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");        
      }
    }
    if (pButtonType.equals("PrevPage"))
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEPREVIOUS, manager);
      if (eventHandler != null && eventHandler.length() > 0) { 
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");        
      }
    }
    if (pButtonType.equals("PrevItem"))
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEITEMPREVIOUS, manager);
      if (eventHandler != null && eventHandler.length() > 0) { 
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");        
      }
    }
    if (pButtonType.equals("NxtItem"))
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEITEMNEXT, manager);
      if (eventHandler != null && eventHandler.length() > 0) { 
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");        
      }
    }
    if (pButtonType.equals("NxtPage"))
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGENEXT, manager);
      if (eventHandler != null && eventHandler.length() > 0) { 
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");        
      }
    }
    if (pButtonType.equals("End"))
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEEND, manager);
      if (eventHandler != null && eventHandler.length() > 0) { 
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");        
      }
    }
    if (pButtonType.equals("A"))
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGETOP, manager);
      if (eventHandler != null && eventHandler.length() > 0) { 
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");        
      }
    }
    if (pButtonType.equals("AA"))
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGENEXT, manager);
      if (eventHandler != null && eventHandler.length() > 0) { 
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");        
      }
    }
    if (pButtonType.equals("R"))
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEPREVIOUS, manager);
      if (eventHandler != null && eventHandler.length() > 0) { 
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");        
      }
    }
    if (pButtonType.equals("RA"))
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEEND, manager);
      if (eventHandler != null && eventHandler.length() > 0) { 
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");        
      }
    }
   // Tooltips come from TagRenderer.translate with an empty parameter list; the key depends on the
   // button type and, for Begin, PrevItem, NxtItem and End, on whether navigation is by item, row
   // or column, while PrevPage, NxtPage, A and R use one key each. In the getIs508 mode the same
   // text is also written as "t".
   if (pButtonType.equals("Begin") && pNavigationType == PaginatorNavigationType.ITEM)
   {
      if (manager.getIs508())
      {
          StringBuffer titleValue = new StringBuffer();
          List paramList = new ArrayList();
          titleValue.append(TagRenderer.translate("#SAPUR_PG_IBEGIN", paramList, manager));
          TagRenderer.writeAttribute(out, "t", titleValue, true);
        }
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_IBEGIN", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleValue, true);
     }
     if (pButtonType.equals("Begin") && pNavigationType == PaginatorNavigationType.ROW)
     {
       if (manager.getIs508())
       {
         StringBuffer titleValue = new StringBuffer();
         List paramList = new ArrayList();
         titleValue.append(TagRenderer.translate("#SAPUR_PG_RBEGIN", paramList, manager));
         TagRenderer.writeAttribute(out, "t", titleValue, true);
       }
       StringBuffer titleValue = new StringBuffer();
       List paramList = new ArrayList();
       titleValue.append(TagRenderer.translate("#SAPUR_PG_RBEGIN", paramList, manager));
       TagRenderer.writeAttribute(out, "title", titleValue, true);
    }
    if (pButtonType.equals("Begin") && pNavigationType == PaginatorNavigationType.COLUMN)
    {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_CBEGIN", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_CBEGIN", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
   if (pButtonType.equals("PrevPage"))
   {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_PPREV", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_PPREV", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
   if (pButtonType.equals("A"))
   {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_A", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_A", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
   if (pButtonType.equals("AA") && pNavigationType != PaginatorNavigationType.CALENDAR)
   {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_AA", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_AA", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
   // In calendar navigation the AA, RA, PrevItem and NxtItem buttons use the tooltip strings
   // passed in by the caller instead of translated texts; Begin and End get no title in that
   // navigation type.
   if (pButtonType.equals("AA") && pNavigationType == PaginatorNavigationType.CALENDAR)
   {
      if (manager.getIs508())
      {
        String titleValue = pTooltipCalendarDoubleNext;
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      String titleValue = pTooltipCalendarDoubleNext;
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
    if (pButtonType.equals("R"))
    {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_R", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
     }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_R", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
   if (pButtonType.equals("RA") && pNavigationType != PaginatorNavigationType.CALENDAR)
   {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_RA", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_RA", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
   if (pButtonType.equals("RA") && pNavigationType == PaginatorNavigationType.CALENDAR)
   {
      if (manager.getIs508())
      {
        String titleValue = pTooltipCalendarDoublePrev;
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      String titleValue = pTooltipCalendarDoublePrev;
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
   if (pButtonType.equals("PrevItem") && pNavigationType == PaginatorNavigationType.ITEM)
   {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_IPREV", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_IPREV", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
    }
    if (pButtonType.equals("PrevItem") && pNavigationType == PaginatorNavigationType.ROW)
    {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_RPREV", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_RPREV", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
    }
    if (pButtonType.equals("PrevItem") && pNavigationType == PaginatorNavigationType.COLUMN)
    {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_CPREV", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_CPREV", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
    }
    if (pButtonType.equals("PrevItem") && pNavigationType == PaginatorNavigationType.CALENDAR)
    {
      if (manager.getIs508())
      {
        String titleValue = pTooltipCalendarPrev;
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      String titleValue = pTooltipCalendarPrev;
      TagRenderer.writeAttribute(out, "title", titleValue, true);
    }    if (pButtonType.equals("NxtItem") && pNavigationType ==PaginatorNavigationType.ITEM)
    {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_INEXT", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);      
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_INEXT", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);      
    }
    if (pButtonType.equals("NxtItem") && pNavigationType == PaginatorNavigationType.ROW)
    {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_RNEXT", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_RNEXT", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
    if (pButtonType.equals("NxtItem") && pNavigationType == PaginatorNavigationType.COLUMN)
    {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_CNEXT", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_CNEXT", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
    if (pButtonType.equals("NxtItem") && pNavigationType == PaginatorNavigationType.CALENDAR)
    {
      if (manager.getIs508())
      {
        String titleValue = pTooltipCalendarNext;
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      String titleValue = pTooltipCalendarNext;
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
   if (pButtonType.equals("NxtPage"))
   {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_PNEXT", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
     }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_PNEXT", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
    
   }
   if (pButtonType.equals("End") && pNavigationType == PaginatorNavigationType.ITEM)
   {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_IEND", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
     }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_IEND", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
   }
   if (pButtonType.equals("End") && pNavigationType == PaginatorNavigationType.ROW)
   {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_REND", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);
      }
      StringBuffer titleValue = new StringBuffer();
      List paramList = new ArrayList();
      titleValue.append(TagRenderer.translate("#SAPUR_PG_REND", paramList, manager));
      TagRenderer.writeAttribute(out, "title", titleValue, true);
    }
   if (pButtonType.equals("End") && pNavigationType == PaginatorNavigationType.COLUMN)
   {
      if (manager.getIs508())
      {
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_CEND", paramList, manager));
        TagRenderer.writeAttribute(out, "t", titleValue, true);      }
        StringBuffer titleValue = new StringBuffer();
        List paramList = new ArrayList();
        titleValue.append(TagRenderer.translate("#SAPUR_PG_CEND", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleValue, true);      }
   // The anchor's only content is a non-breaking space; its look comes from the classes set above.
   out.write(62);
   out.write("&nbsp;");
   out.write("</a>");
}

/**
 * Writes a complete paginator inside a urPGWhl span: optional begin, previous-page, calendar
 * double-previous and previous-item buttons, then either a free text or a page indicator with an
 * input field, then next-item, calendar double-next, next-page and end buttons and an optional
 * item jumper. The parameters pName and pId must not be null, since they are compared with equals
 * and appended to ids.
 */
public void renderPaginatorFragment(IUIElement pControl, IPageContext manager, String pId, String pName, PaginatorNavigationMode pNavigationMode,
    PaginatorNavigationType pNavigationType, PaginatorNavigationText pNavigationText, int pVisibleIndex, int pMaximumIndex, String pInputFieldWidth, 
    int pInputFieldMaxLength, String pPageIndicatorText, boolean pHasFreetext, String pFreetext, String pConnectedControlId, boolean pReadonly, 
    boolean pHasPageIndicator, boolean pHasBeginButton, boolean pBeginButtonEnabled, boolean pHasEndButton, boolean pEndButtonEnabled, 
    boolean pHasNextPageButton, boolean pNextPageButtonEnabled, boolean pHasPreviousPageButton, boolean pPreviousPageButtonEnabled, 
    boolean pHasNextItemButton, boolean pNextItemButtonEnabled, boolean pHasPreviousItemButton, boolean pPreviousItemButtonEnabled, 
    boolean pHasCalendarDoubleNextButton, boolean pHasCalendarDoublePrevButton, boolean pHasItemJumper, String pOptionMenuId, 
    Visibility pVisibility, String pContextDescription, boolean pHasMoreIndicator, String pTooltipCalendarDoubleNext, String pTooltipCalendarDoublePrev, 
    String pTooltipCalendarNext, String pTooltipCalendarPrev)
{
  PrintWriter out = (PrintWriter) manager.getWriter();
  // The outer span gets padding-top:1px when free text is shown and visibility:hidden when
  // pVisibility is BLANK; both go through one style buffer that is written only if non-empty.
  out.write("<span");
  TagRenderer.writeAttribute(out, "class", "urPGWhl", false);
  StringBuffer styleCollector = new StringBuffer();
  if (pHasFreetext)
  {
    String paddingTopValue = "1px";
    styleCollector.append("padding-top:");
    styleCollector.append(paddingTopValue);
    styleCollector.append(";");
  }
  if (pVisibility == Visibility.BLANK)
  {
    String hiddenValue = "hidden";
    styleCollector.append("visibility:");
    styleCollector.append(hiddenValue);
    styleCollector.append(";");
   }
  String idValue = pId;
  if (!"".equals(idValue))
  {
    TagRenderer.writeAttribute(out, "id", idValue, false);
  }    String controlTypeValue = "PG";
  TagRenderer.writeAttribute(out, "ct", controlTypeValue, false);
  // HORIZONTAL writes ur_direction="horizontal"; every other mode writes "vertical".
  if (pNavigationMode == PaginatorNavigationMode.HORIZONTAL)
  {
    String directionValue = "horizontal";
    TagRenderer.writeAttribute(out, "ur_direction", directionValue, false);
  } else {
    String directionValue = "vertical";
    TagRenderer.writeAttribute(out, "ur_direction", directionValue, false);
  }
  String menuIdValue = pOptionMenuId;
  if (!"".equals(menuIdValue))
  {
    TagRenderer.writeAttribute(out, "mnu", menuIdValue, true);
  }
  // The PAGINATORKEYDOWN and PAGINATORCLICK handlers are attached to the outer span, each only
  // when non-empty.
  String eventHandler = pControl.getJSEventFunction(ClientEvent.PAGINATORKEYDOWN, manager);
  if (eventHandler != null && eventHandler.length() > 0) { 
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");        
  }    
  String clickHandler = pControl.getJSEventFunction(ClientEvent.PAGINATORCLICK, manager);
  if (clickHandler != null && clickHandler.length() > 0) { 
      manager.write(" onclick=\"");
      manager.write(clickHandler);
      manager.write("\" ");        
  }
         
  if (styleCollector.length() > 0)
  {
    TagRenderer.writeAttribute(out, "style", styleCollector, false);                  
  }
  out.write(62);
  // Buttons are written in a fixed left-to-right order with indices 0 to 5 that feed the "-btn-"
  // ids; the calendar double buttons share indices 1 and 4 with the page buttons.
  if (pHasBeginButton)
  {
    renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pBeginButtonEnabled, pReadonly, "Begin", 0, "", "", "", "");
  }
  if (pHasPreviousPageButton)
  {
    renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pPreviousPageButtonEnabled, pReadonly, "PrevPage", 1, "", "", "", "");
  }
  // The calendar double buttons are written only for CALENDAR navigation and are always given
  // VERTICAL mode, so their classes use the "V" letter whatever pNavigationMode is.
  if (pHasCalendarDoublePrevButton && pNavigationType == PaginatorNavigationType.CALENDAR)
  {
    renderPaginatorButtonFragment(pControl, manager, pId, PaginatorNavigationMode.VERTICAL  , pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "RA", 1, "", pTooltipCalendarDoublePrev, "", "");
  }
  if (pHasPreviousItemButton)
  {
    renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "PrevItem", 2, "", "", "", pTooltipCalendarPrev);
  }
  // Free text takes precedence over the page indicator: when pHasFreetext is set, a focusable
  // urPGTxt span shows the text between non-breaking spaces and the indicator is not written.
  if (pHasFreetext)
  {
    out.write("<span"); 
    TagRenderer.writeAttribute(out, "class", "urPGTxt", false);
    TagRenderer.writeAttribute(out, "tabindex", "0", false);
    TagRenderer.writeAttribute(out, "ti", "0", false);
    String freetextTitleValue = pFreetext;
    if (!"".equals(freetextTitleValue))
    {
      TagRenderer.writeAttribute(out, "title", freetextTitleValue, true);
   }
   if (manager.getIs508()){
     String tpValue = "TV";
     TagRenderer.writeAttribute(out, "tp", tpValue, true);
     String freetextTooltipValue = pFreetext;
     if (!"".equals(freetextTooltipValue))
     {
       TagRenderer.writeAttribute(out, "tt", freetextTooltipValue, true);
     }
  }
  out.write(62);
  out.write("&nbsp;");
  out.write(String.valueOf(pFreetext));
  out.write("&nbsp;");
  out.write("</span>"); 
  } else 
  if (pHasPageIndicator)
  {
    // The page indicator starts with a label showing pPageIndicatorText when it is not "",
    // otherwise the translated word for the navigation text (page, column, row or item).
    out.write("<label");
    TagRenderer.writeAttribute(out, "class", "urPGTxt", false);
    out.write(62);
    out.write("&nbsp;");
    if (!pPageIndicatorText.equals(""))
    {
      out.write(String.valueOf(pPageIndicatorText));
    } else {
      if (pNavigationText == PaginatorNavigationText.PAGE)
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_PG_PAGE", paramList, manager) ;
      }
      if (pNavigationText == PaginatorNavigationText.COLUMN)
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_PG_COLUMN", paramList, manager) ;
      }
      if (pNavigationText == PaginatorNavigationText.ROW)
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_PG_ROW", paramList, manager) ;
      }
      if (pNavigationText == PaginatorNavigationText.ITEM)
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_PG_ITEM", paramList, manager) ;
      }
    }
    out.write("</label>");
    // The input field is in the tab order; its state and text attributes in the getIs508 mode are
    // written before the shared attributes below.
    out.write("<input");
    TagRenderer.writeAttribute(out, "tabindex", "0", false);
    TagRenderer.writeAttribute(out, "ti", "0", false);
    styleCollector = new StringBuffer();
    // In the getIs508 mode the input gets tp="I", a translated tooltip, st="r" when read-only, and
    // an lbl text translated from a pattern with four parameters: the navigation text key, the
    // visible index, the index key and the maximum index, e.g. item navigation at 2 of 7 passes
    // ITEM key, "2", INDEX key, "7".
    if (manager.getIs508())
    {
      String tpValue = "I";
      TagRenderer.writeAttribute(out, "tp", tpValue, true);
      StringBuffer tooltipValue = new StringBuffer();
      List paramList = new ArrayList();
      tooltipValue.append(TagRenderer.translate("#SAPUR_PG_INPUT", paramList, manager));
      TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
      if (pReadonly)
      { 
        String stateValue = "r";
        TagRenderer.writeAttribute(out, "st", stateValue, true);
      }
      StringBuffer labelValue = new StringBuffer();
      if (pNavigationText == PaginatorNavigationText.PAGE)
      {
        if (pNavigationText == PaginatorNavigationText.PAGE)
        {
          List labelParamList = new ArrayList();
          labelParamList.add("#SAPUR_PG_PAGE");
          labelParamList.add(new StringBuffer().append(pVisibleIndex).append("").toString());
          labelParamList.add("#SAPUR_PG_INDEX");
          labelParamList.add(new StringBuffer().append(pMaximumIndex).append("").toString());
          labelValue.append(TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
         }
       }
       if (pNavigationText == PaginatorNavigationText.COLUMN)
       {
         List labelParamList = new ArrayList();
         labelParamList.add("#SAPUR_PG_COLUMN");
         labelParamList.add(new StringBuffer().append(pVisibleIndex).append("").toString());
         labelParamList.add("#SAPUR_PG_INDEX");
         labelParamList.add(new StringBuffer().append(pMaximumIndex).append("").toString());
         labelValue.append(TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
      }
      if (pNavigationText == PaginatorNavigationText.ROW)
      {
        List labelParamList = new ArrayList();
        labelParamList.add("#SAPUR_PG_ROW");
        labelParamList.add(new StringBuffer().append(pVisibleIndex).append("").toString());
        labelParamList.add("#SAPUR_PG_INDEX");
        labelParamList.add(new StringBuffer().append(pMaximumIndex).append("").toString());
        labelValue.append(TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
      }
      if (pNavigationText == PaginatorNavigationText.ITEM)
      {
        List labelParamList = new ArrayList();
        labelParamList.add("#SAPUR_PG_ITEM");
        labelParamList.add(new StringBuffer().append(pVisibleIndex).append("").toString());
        labelParamList.add("#SAPUR_PG_INDEX");
        labelParamList.add(new StringBuffer().append(pMaximumIndex).append("").toString());
        labelValue.append(TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
      }
      TagRenderer.writeAttribute(out, "lbl", labelValue, true);
    }
    // maxlength is written even when it is 0; the class adds urPGInputDsbl when read-only and
    // urBorderBox on the "standards" device, and a width style is added only for a non-empty field
    // width.
    int maxLengthValue = pInputFieldMaxLength;
    TagRenderer.writeAttribute(out, "maxlength", maxLengthValue, false);
    StringBuffer inputClassValue = new StringBuffer();
    inputClassValue.append("urPGInput");
    if (pReadonly)
    {
      inputClassValue.append(" urPGInputDsbl");
    } 
    if (manager.getDevice().equals("standards"))
    {
      inputClassValue.append(" urBorderBox");
    }
    TagRenderer.writeAttribute(out, "class", inputClassValue, false);
    String inputWidthValue = pInputFieldWidth;
    if (!"".equals(inputWidthValue))
    {
      styleCollector.append("width:");
      styleCollector.append(inputWidthValue);
      styleCollector.append(";");
    }
    if (pReadonly)
    { 
      boolean readonlyValue = true;
      TagRenderer.writeAttribute(out, "readonly", readonlyValue, false);
    }
    String inputIdValue = new StringBuffer().append(pId).append("-inp").toString();
    if (!"-inp".equals(inputIdValue))
    {
      TagRenderer.writeAttribute(out, "id", inputIdValue, false);
    }
    // The field name is pName when given, otherwise the paginator id, so an unnamed paginator
    // posts under its id.
    StringBuffer nameValue = new StringBuffer();
    if (!pName.equals(""))
    {
      nameValue.append(pName);
    }
    else {
      nameValue.append(pId);
    }
    TagRenderer.writeAttribute(out, "name", nameValue, false);
    // -1 means no visible index, in which case the input gets no value attribute.
    if (pVisibleIndex != -1)
    {
      int valueValue = pVisibleIndex;
      TagRenderer.writeAttribute(out, "value", valueValue, true);
    }
    String inputChangeHandler = pControl.getJSEventFunction(ClientEvent.PAGINPUTFIELDCHANGE, manager);
    if (inputChangeHandler != null && inputChangeHandler.length() > 0) { 
      manager.write(" onchange=\"");
      manager.write(inputChangeHandler);
      manager.write("\" ");      
    }    
    String inputKeyDownHandler = pControl.getJSEventFunction(ClientEvent.PAGINPUTFIELDKEYDOWN, manager);
    if (inputKeyDownHandler != null && inputKeyDownHandler.length() > 0) { 
      manager.write(" onkeydown=\"");
      manager.write(inputKeyDownHandler);
      manager.write("\" ");        
    }                
    if (styleCollector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(62);
    // After the input a urPGTxt span shows the translated index text and the maximum index, with
    // "+" appended when the more indicator is on, e.g. a maximum of 20 with the indicator gives
    // "20+".
    out.write("<span");
    TagRenderer.writeAttribute(out, "class", "urPGTxt", false);
    out.write(62);
      List paramList = new ArrayList();
      TagRenderer.translate(out, "#SAPUR_PG_INDEX", paramList, manager);
      out.write("&nbsp;");
      out.write(String.valueOf(pMaximumIndex));
      if (pHasMoreIndicator)
      {
        out.write(String.valueOf("+"));
      }
      out.write("&nbsp;");
      out.write("</span>");
   }
   if (pHasNextItemButton)
   {
     renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pNextItemButtonEnabled, pReadonly, "NxtItem", 3, "", "", pTooltipCalendarNext, "");
   }
   if (pHasCalendarDoubleNextButton && pNavigationType == PaginatorNavigationType.CALENDAR )
   {
     renderPaginatorButtonFragment(pControl, manager, pId, PaginatorNavigationMode.VERTICAL, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "AA", 4, pTooltipCalendarDoubleNext, "", "", "");
   } 
   if (pHasNextPageButton)
   {
     renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pNextPageButtonEnabled, pReadonly, "NxtPage", 4, "", "", "", "");
   }
 
   if (pHasEndButton)
   {
     renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pEndButtonEnabled, pReadonly, "End", 5, "", "", "", "");
   }

   // The item jumper is an anchor with id pId plus "-menu" and the ITEMJUMPER handler attached as
   // both onclick and onkeydown, each only when non-empty; its title is the translated menu text
   // in either mode.
   if (pHasItemJumper)
   {
     out.write("<a");
     TagRenderer.writeAttribute(out, "border", "0", false);
     TagRenderer.writeAttribute(out, "href", "javascript:void(0);", true);
     TagRenderer.writeAttribute(out, "tabindex", "0", false);
     TagRenderer.writeAttribute(out, "ti", "0", false);
     StringBuffer jumperClassValue = new StringBuffer();
     jumperClassValue.append("urBtnStd urPGBtn urPGMenuIco");
     if (manager.getDevice().equals("standards"))
     {
       jumperClassValue.append(" urBorderBox");
     }
     TagRenderer.writeAttribute(out, "class", jumperClassValue, false);
     String menuButtonIdValue = new StringBuffer().append(pId).append("-menu").toString();
     if (!"-menu".equals(menuButtonIdValue))
     {
       TagRenderer.writeAttribute(out, "id", menuButtonIdValue, false);
     }
     if (manager.getIs508())
     {
       String tpValue = "MNU";
       TagRenderer.writeAttribute(out, "tp", tpValue, true);
     }
     String jumperClickHandler = pControl.getJSEventFunction(ClientEvent.ITEMJUMPER, manager);
     if (jumperClickHandler != null && jumperClickHandler.length() > 0) { 
       manager.write(" onclick=\"");
       manager.write(jumperClickHandler);
       manager.write("\" ");      
     }        
     String jumperKeyDownHandler = pControl.getJSEventFunction(ClientEvent.ITEMJUMPER, manager);
     if (jumperKeyDownHandler != null && jumperKeyDownHandler.length() > 0) { 
       manager.write(" onkeydown=\"");
       manager.write(jumperKeyDownHandler);
       manager.write("\" ");        
     }                
     StringBuffer jumperTitleValue = new StringBuffer();
     if (manager.getIs508())
     {
       List paramList  = new ArrayList();
       jumperTitleValue.append(TagRenderer.translate("#SAPUR_PG_MNU", paramList, manager)); 
     } else 
     {
       List paramList  = new ArrayList();
       jumperTitleValue.append(TagRenderer.translate("#SAPUR_PG_MNU", paramList, manager)); 
     }
     TagRenderer.writeAttribute(out, "title", jumperTitleValue, true);
     out.write(62);
     out.write("&nbsp;");
     out.write("</a>");
   }
  out.write("</span>");
 }

 /**
  * Writes pText, wrapping it in a span with a dir attribute only when the item forces a direction
  * that differs from the page's; the text itself is written as given through String.valueOf, so a
  * null text appears as "null".
  */
 public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) 
 {
   PrintWriter out = (PrintWriter) manager.getWriter();
   // A span is needed only for a forced direction that opposes the page, e.g. RTL on a
   // left-to-right page gives true != false and is wrapped, while RTL on a right-to-left page or
   // INHERIT anywhere falls through to plain text.
   if (pTextDirection != ForcedTextDirection.INHERIT && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()) 
   {
     out.write("<span");
     ForcedTextDirection textDirectionValue = pTextDirection;
     if (textDirectionValue != null)
     {
       // The ordinal chooses the dir value: 0 writes "ltr" and 1 writes "rtl"; any other ordinal
       // leaves the span without a dir attribute.
       switch(textDirectionValue.ordinalValue())
       {
         case 0:
         {
           String dirValue = "ltr";
           TagRenderer.writeAttribute(out, "dir", dirValue, false);
           break;
         }
         case 1:
         {
           String dirValue = "rtl";
           TagRenderer.writeAttribute(out, "dir", dirValue, false);
           break;
         }
         default:
           break;
       }
    }
    out.write(62);
    out.write(String.valueOf(pText));
    out.write("</span>");
  } 
  else {
    // No wrapper is written here, so the text inherits the surrounding direction.
    out.write(String.valueOf(pText));
   }
}

}
