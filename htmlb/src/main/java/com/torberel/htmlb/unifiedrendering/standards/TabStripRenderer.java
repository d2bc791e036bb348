/*
 * Turns a tab strip component into HTML markup and writes it, in order, to the page context's
 * writer. render wraps the component in a TabStrip view, replaces null string properties with "",
 * and hands every value to renderTabStripFragment. That method writes the strip's outer tables and
 * then loops over the items twice: the first pass writes each tab header with
 * renderTabStripItemTabFragment, and the second writes each content panel with
 * renderTabStripItemContentFragment. When scrolling is on, it also writes a paginator through
 * renderPaginatorFragment, which calls renderPaginatorButtonFragment once for each button.
 * Selection state is passed down as pCurrentIndex and compared with each item's getIndex, and
 * every tag is built by writing its name, then its attributes, then a closing '>'.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Container;
import com.torberel.htmlb.TabStripItem;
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
 * Holds no per-call state; the only field is the shared text key list, and every method works only
 * through its parameters and the page context it is given.
 */
public class TabStripRenderer extends com.torberel.htmlb.rendering.AtomHtmlbRenderer
{


  /**
   * Text keys for the "TBS" group, read once when the class loads and held in a raw List; render
   * registers each entry with the page document on every call.
   */
  private static List textKeys = UrUtil.getUrTextKeys("TBS");

  /**
   * Entry point. Everything after the stylesheet registration only gathers values, so all of the
   * markup comes from renderTabStripFragment.
   */
  public void render(com.torberel.htmlb.Component component, IPageContext manager)
  {
    // A new TabStrip view is built on every call; all later property reads go through it and not
    // through the raw component.
    ITabStrip pControl = new TabStrip(component, manager);
    //register standard texts
    for (int x = 0; x < textKeys.size(); x++)
    {
      // The cast is needed because textKeys is a raw List; an entry that is not a String would
      // throw ClassCastException here.
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    //register CSS classes
      manager.registerStylesheet("ur_tab");
      // Both stylesheets are registered on every call, including when scroll is off and no
      // paginator markup is written.
      manager.registerStylesheet("ur_pag");
    //render the whole tab strip
    String tmpId = pControl.getId();
    // Null strings become "" because the fragment methods test for emptiness with "".equals(...)
    // and append values into ids and styles. StringBuffer.append(null) appends the text "null", so
    // a null id would otherwise produce the id "null-scrl" and not be skipped.
    if (tmpId == null) tmpId = "";
    // An empty height is what later makes renderTabStripItemContentFragment fall back to a 50px
    // height for scrolling panels.
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) tmpHeight = "";
    // The width goes into the outer table's style with no emptiness check, so "" yields the
    // declaration "width:;".
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) tmpWidth = "";
    // The same tooltip text is used for the strip's title, its 508 tt attribute, and the per-item
    // call as pTabTooltip.
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";
    // Ends up as the paginator's mnu attribute, which is written only when this value is not "".
    String tmpOptionMenuId = pControl.getOptionMenuId();
    if (tmpOptionMenuId == null) tmpOptionMenuId = "";

    // Argument order must match the long positional signature of renderTabStripFragment; several
    // neighbours share a type (String, boolean), so a swap would still compile.
    this.renderTabStripFragment(
      (IUIElement) pControl,
      manager,
      tmpId, pControl.getCurrentIndex(), tmpHeight, tmpWidth,
      pControl.getHAlign(), pControl.getVAlign(),
      tmpTooltip, pControl.getItems(), tmpAccessibilityDescription,
      pControl.getVisibility(), pControl.getFirstVisibleItemIdx(), pControl.getScroll(),
      pControl.getExactTabAlignment(), tmpOptionMenuId);
      
  }

  /**
   * Writes the whole strip. The layout is an outer table, then a full-width cell, then a div
   * holding an inner table. That inner table has a spacer cell, a scroll div with the tab table,
   * an end-angle cell, a filler cell and, when scrolling, a paginator cell. A urTbsDiv div and a
   * urTbsWhl div with all content panels follow. A 508 end marker and a deferred creation script
   * can close the output. Each item is visited twice, once for its header and once for its panel.
   */
  public void renderTabStripFragment(IUIElement pControl, IPageContext manager, String pId, int pCurrentIndex, String pHeight, String pWidth, CellHAlign pHAlign, CellVAlign pVAlign, String pTooltip, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility, int pFirstVisibleItemIdx, boolean pScroll, boolean pExactTabAlignment, String pOptionMenuId)
  {
    // All out.write calls go to this writer; event handler attributes are instead written through
    // manager.write in the middle of the same open tag.
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<table");
    // Collects CSS declarations for the tag now open; they are written as one style attribute just
    // before that tag's '>' so they end up inside it.
    StringBuffer _style_collector = new StringBuffer();
    // Visibility.BLANK hides the strip with visibility:hidden, which in CSS keeps the space it
    // takes in the layout.
    if (pVisibility == Visibility.BLANK){
      String visibility = "hidden";
      _style_collector.append("visibility:")
                      .append(visibility)
                      .append(";");
    }
    // Width is appended with no condition, so the collector is never empty and the outer table
    // always gets a style attribute.
    String width = pWidth;
    _style_collector.append("width:")
                    .append(width)
                    .append(";");
    String cssClass = "urScrl";
    TagRenderer.writeAttribute( out,"class", cssClass, false);
    String id = pId;
    // The id attribute is left out when pId is "", so nothing with an empty id reaches the page.
    if( ! "".equals( id ) ) {TagRenderer.writeAttribute( out,"id", id, false );}
    String tabStripType = "TS";
    TagRenderer.writeAttribute( out,"ct", tabStripType, false );
    int border = 0;
    TagRenderer.writeAttribute(out, "border", border, false);
    int cellSpacing = 0;
    TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, false);
    int cellPadding = 0;
    TagRenderer.writeAttribute(out, "cellpadding", cellPadding, false);
    // Lists every class name the tab cells can be given, so client script can switch between them;
    // the cell classes chosen in renderTabStripItemTabFragment come from this set or from a few
    // others such as urTbsLabelOffDsbl.
    String usedClasses = "urTbsFirstAngOnPrevOn urTbsFirstAngOffPrevOn urTbsFirstAngOnPrevOff urTbsFirstAngOffPrevOff urTbsAngOnOff urTbsAngOffOff urTbsAngOffOn "
      + "urTbsLabelOff urTbsLabelOn urTbsTxtOff urTbsTxtOn urTbsLastOnNextOn urTbsLastOffNextOn urTbsLastOnNextOff urTbsLastOffNextOff";
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
   // In 508 mode the accessibility description goes out as t and the tooltip as tt, each only when
   // not empty.
   if ( manager.getIs508() )
    {
      String accessibilityDescription = pAccessibilityDescription;
      if( ! "".equals( accessibilityDescription ) ) {TagRenderer.writeAttribute( out,"t", accessibilityDescription, true);}
      String tooltipText = pTooltip;
      if( ! "".equals( tooltipText ) ) {TagRenderer.writeAttribute( out,"tt", tooltipText, true );}
    }
    // The title attribute does not depend on 508 mode; only a non-empty tooltip is written.
    String title = pTooltip;
    if( ! "".equals( title ) ) {TagRenderer.writeAttribute( out,"title", title, true );}
    // ic is the item count, while sidx and fidx both start at the current index, so the selected
    // tab and the focused tab are the same on first render.
    int itemCount = pItems.getLength();
    TagRenderer.writeAttribute( out,"ic", itemCount, true );
    int selectedIndex = pCurrentIndex;
    TagRenderer.writeAttribute( out,"sidx", selectedIndex, true );
    int focusIndex = pCurrentIndex;
    TagRenderer.writeAttribute( out,"fidx", focusIndex, true );
    // scrl="1" marks a scrolling strip; when pScroll is false the attribute is left out entirely.
    if( pScroll){
      String scrollFlag = "1";
      TagRenderer.writeAttribute( out,"scrl", scrollFlag, true );
    }
    // A null or empty handler writes no onkeydown; otherwise the handler text is placed raw
    // between the attribute quotes.
    String skipContainerHandler = pControl.getJSEventFunction( ClientEvent.SKIPCONTAINER, manager);
    if( skipContainerHandler != null && skipContainerHandler.length() > 0 )
    {
      manager.write(" onkeydown=\"");
      manager.write(skipContainerHandler);
      manager.write("\" ");
    }
   if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false );
    out.write('>');
    out.write("<tbody>");
    out.write("<tr>");
    out.write("<td");
    // A fresh collector for each tag keeps the outer table's declarations from leaking into this
    // cell's style.
    _style_collector = new StringBuffer();
    String fullWidth = "100%";
    _style_collector.append("width:")
                    .append(fullWidth)
                    .append(";");

   if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false);
    out.write('>');
    out.write("<div>");
    out.write("<table");
    // Reset again; for this inner table a declaration is added only when scrolling, so it gets a
    // style attribute only when pScroll is true.
    _style_collector = new StringBuffer();
    String scrollClass = "urScrl";
    TagRenderer.writeAttribute( out,"class", scrollClass, false);

    int padding = 0;
    TagRenderer.writeAttribute( out,"cellpadding", padding, false);
    int spacing = 0;
    TagRenderer.writeAttribute( out,"cellspacing", spacing, false);

    if( pScroll){
      String scrollWidth = "100%";
      _style_collector.append("width:")
                      .append(scrollWidth)
                      .append(";");
    }
    if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false);
      
    out.write('>');
    out.write("<tbody>");
    out.write("<tr>");
    out.write("<td>");
    // The first cell holds only the spacer image from manager.getSpaceGif(); in 508 mode it also
    // gets an empty alt.
    out.write("<img");
    
    if ( manager.getIs508() ) //accessibility
    {
      String altText = "";
      TagRenderer.writeAttribute( out,"alt", altText, true);
    }
    String tabSpaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute( out,"src", tabSpaceGif, true );

    out.write("></td>");
    out.write("<td>");
    out.write("<div");
    // For pId "ts1" the scroll div id is "ts1-scrl"; when pId is "" the result equals "-scrl" and
    // no id is written. The same guard pattern is used for every derived id below.
    String scrollId = new StringBuffer().append( pId ).append( "-scrl").toString();
    if( ! "-scrl".equals( scrollId ) ) {TagRenderer.writeAttribute( out,"id", scrollId, false );}
    // fsrl takes the first visible item index from the control, and lsrl always starts at -1.
    int firstVisibleIndex = pFirstVisibleItemIdx;
    TagRenderer.writeAttribute(out, "fsrl", firstVisibleIndex, true );
    int lastScrollIndex = -1;
    TagRenderer.writeAttribute(out, "lsrl", lastScrollIndex, true );
    // The scroll div gets the class urIScrDP only in scrolling mode; otherwise it has no class.
    if( pScroll) TagRenderer.writeAttribute( out,"class", "urIScrDP", false );
    // Builds a script call naming the strip, e.g. pId "ts1" gives ur_TS_oadi('ts1'); pId is placed
    // between single quotes exactly as given.
    StringBuffer oadi = new StringBuffer();
    oadi.append("ur_TS_oadi('");
    oadi.append(pId);
    oadi.append("')");    
    TagRenderer.writeAttribute(out, "oadi", oadi, true);   

    
    
   if ( manager.getIs508() ) //accessibility
    {
      String scrollIdForAcc = new StringBuffer().append( pId ).append( "-scrl").toString();
      if( ! "-scrl".equals( scrollIdForAcc ) ) {TagRenderer.writeAttribute( out,"id", scrollIdForAcc, false );}
    }
    // The TABSTRIPENTER handler is attached to the scroll div that wraps the tab table, not to
    // single tabs.
    String enterHandler = pControl.getJSEventFunction( ClientEvent.TABSTRIPENTER, manager);
    if( enterHandler != null && enterHandler.length() > 0 )
    {
      manager.write(" onkeydown=\"");
      manager.write(enterHandler);
      manager.write("\" ");
    }

    out.write('>');
    out.write("<table");
    // The tab table id is pId+"-tbl", e.g. "ts1-tbl", and is left out for an empty pId.
    String tableId = new StringBuffer().append( pId ).append( "-tbl" ).toString();
    if( ! "-tbl".equals( tableId ) ) {TagRenderer.writeAttribute( out,"id", tableId, false );}
    String tableClass = "urTbsstripTABLE urBorderBox";
    TagRenderer.writeAttribute( out,"class", tableClass, false );
      
    int tableBorder = 0;
    TagRenderer.writeAttribute( out,"border", tableBorder, false );
    int tablePadding = 0;
    TagRenderer.writeAttribute( out,"cellpadding", tablePadding, false );
    int tableSpacing = 0;
    TagRenderer.writeAttribute( out,"cellspacing", tableSpacing, false );
    String tableWidth = "100%";
    TagRenderer.writeAttribute( out,"width", tableWidth, false );
    out.write('>');
    out.write("<tbody>");
    out.write("<tr>");
    // First pass. Each item decides whether it is selected by comparing its own getIndex with
    // pCurrentIndex, so the index values, not the order of iteration, set which tab is drawn as
    // selected.
    ListIterator tabIter = pItems.getListIterator();
    while (tabIter.hasNext())
    {
      ITabStripItem pTabItem = (ITabStripItem) tabIter.next();
      // The strip's tooltip and accessibility description are passed as pTabTooltip and
      // pTabAccDesc, and the item's default button id is passed as well.
      renderTabStripItemTabFragment(pControl, manager, pTabItem, pCurrentIndex, pItems.getLength(), pId, pTabItem.getDefaultButtonId(), pAccessibilityDescription, pTooltip);
    }
    out.write("</tr>");
    out.write("</table>");
    out.write("</div>");
    out.write("</td>");
    out.write("<td");
    // The end cell shows the last tab as selected when pCurrentIndex + 1 equals the item count;
    // e.g. with 3 items and current index 2, 3 == 3 picks urTbsLastOnNextOff. With 0 items and
    // current index -1 the On class is picked as well.
    if( pCurrentIndex + 1 == pItems.getLength() )
    {
      String lastClass = "urTbsLastOnNextOff urBorderBox";
      TagRenderer.writeAttribute( out,"class", lastClass, false );
    } 
    else 
    {
      String lastClass = "urTbsLastOffNextOff urBorderBox";
      TagRenderer.writeAttribute( out,"class", lastClass, false );
    }
    // The end cell id is pId+"-n", left out for an empty pId.
    String nextId = new StringBuffer().append( pId ).append( "-n" ).toString();
    if( ! "-n".equals( nextId ) ) {TagRenderer.writeAttribute( out,"id", nextId, false );}
    out.write('>');
    out.write("<img");
   TagRenderer.writeAttribute( out,"class", "urTbsBetwAng", false);
    if ( manager.getIs508() ) //accessibility
    {
      String altText = "";
      TagRenderer.writeAttribute( out,"alt", altText, true);
    }
    String betwSpaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute( out,"src", betwSpaceGif, true );

    out.write("></td>");
    // A 100% wide filler cell takes the rest of the row after the tabs; its id is pId+"-lscrl".
    out.write("<td");
    String widthValue = "100%";
    TagRenderer.writeAttribute( out,"width", widthValue, false );
    String lscrlId = new StringBuffer().append( pId ).append( "-lscrl" ).toString();
    if( ! "-lscrl".equals( lscrlId ) ) {TagRenderer.writeAttribute( out,"id", lscrlId, false );}
    out.write('>');
    out.write("</td>");
    // The paginator cell and paginator are written only when scrolling is on.
    if( pScroll)
    {
      out.write("<td");
      _style_collector = new StringBuffer();
      String pagiClass = "urTSPagi";
      TagRenderer.writeAttribute( out,"class", pagiClass, false );
      // Unlike the other derived ids, scrlBtns is written with no emptiness guard, so an empty pId
      // yields id "-scrlBtns".
      String scrlBtnsId = new StringBuffer().append( pId ).append( "-scrlBtns" ).toString();
      TagRenderer.writeAttribute( out,"id", scrlBtnsId, false );
      String heightValue = "5px";
      _style_collector.append("height:")
                      .append(heightValue)
                      .append(";");
      // Inside this branch pScroll is true, so the condition holds and the cell starts with
      // visibility:hidden whatever the item count.
      if( pItems.getLength() == 0 || pScroll )
      {
        String visibilityValue = "hidden";
        _style_collector.append("visibility:")
                        .append(visibilityValue)
                        .append(";");
      }
      // A BLANK strip also gets display:none on the paginator cell, on top of the outer table's
      // visibility:hidden.
      if( pVisibility == Visibility.BLANK )
      {
        String displayValue = "none";
        _style_collector.append("display:")
                        .append(displayValue)
                        .append(";");
      }
      if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false );
      out.write('>');
      // Writes an item paginator with id pId+"-pg", e.g. "ts1-pg", maximum index equal to the item
      // count and the strip id as connected control. The boolean run switches on only the enabled
      // previous-item and next-item buttons and the item jumper, and the page indicator is off.
      // Its buttons get ids "ts1-pg-btn-2" and "ts1-pg-btn-3" and the jumper gets "ts1-pg-menu".
      renderPaginatorFragment( pControl, manager, new StringBuffer().append( pId ).append( "-pg" ).toString(), "",
        PaginatorNavigationMode.HORIZONTAL, PaginatorNavigationType.ITEM, PaginatorNavigationText.PAGE,
        0, pItems.getLength(), "0", 0, "", false, "", pId, false,
        false, false, false, false, false, false, false, false,
        false, true, true, true, true,
        false, false, true, pOptionMenuId, Visibility.VISIBLE,
        "", false, "", "",
        "", ""
      );
      out.write("</td>");
    }
    out.write("</tr>");
    out.write("</table>");
    // The urTbsDiv div holds only a non-breaking space; the next close tag ends the div opened
    // right after the full-width cell.
    out.write("<div");
    String divClass = "urTbsDiv";
    TagRenderer.writeAttribute( out,"class", divClass, false );
    out.write('>');
    out.write("&nbsp;");
    out.write("</div>");
    out.write("</div>");
    out.write("<div");
    // Every content panel goes inside this urTbsWhl div, one per item.
    TagRenderer.writeAttribute( out,"class", "urTbsWhl", false);
    out.write('>');
    // Second pass with a new iterator, because the first one is used up. Panels come out in the
    // same order as the tabs, each given the strip height and a fixed "100%" width.
    ListIterator contentIter = pItems.getListIterator();
    while (contentIter.hasNext())
    {
      ITabStripItem pTabItem = (ITabStripItem) contentIter.next();
      renderTabStripItemContentFragment(pControl, manager, pTabItem, pCurrentIndex, pItems.getLength(), pId, pHeight, "100%", pTabItem.getDefaultButtonId(), pExactTabAlignment);
    }
    out.write("</div>");
    // In 508 mode a focusable empty span with tp "END" follows the panels.
    if ( manager.getIs508() ) //accessibility
    {
      out.write("<span");
      int tabIndex = 0;
      TagRenderer.writeAttribute( out,"tabindex", tabIndex, false );
      int ti = 0;
      TagRenderer.writeAttribute( out,"ti", ti, false );
      String tp = "END";
      TagRenderer.writeAttribute( out,"tp", tp, true );
      out.write('>');
      out.write("</span>");
    }
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
    // The creation script is written only for a non-empty handler and after the outer table is
    // closed, so all the markup the script can refer to has already been written.
    String createHandler = pControl.getJSEventFunction( ClientEvent.TABSTRIPCREATE, manager);
    if( createHandler != null && createHandler.length() > 0 )
    {
      TagRenderer.writeTag( out,"script defer" );
            
      manager.write( createHandler );
      TagRenderer.writeEndTag( out,"script" );
           
    }
  }

  /**
   * Writes one item's header cells. First comes an angle cell: the first-angle cell for index 0,
   * or a between-angle cell for any other index. The label cell follows with state attributes,
   * event handlers and the caption, and a close control for closable enabled items. Classes come
   * from comparing the item index with pCurrentIndex.
   */
  public void renderTabStripItemTabFragment(IUIElement pControl, IPageContext manager, ITabStripItem pItem, int pCurrentIndex, int pTabCount, String pId, String pDefaultButtonId, String pTabAccDesc, String pTabTooltip)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    // The two index tests are exclusive, so each item writes exactly one angle cell before its
    // label cell.
    if( pItem.getIndex() == 0 )
    {
      out.write("<td");
      int index = pItem.getIndex();
      TagRenderer.writeAttribute( out,"idx", index, true );
      String vAlign = "top";
      TagRenderer.writeAttribute( out,"vAlign", vAlign, true );
      // The first angle cell is On only when item 0 is selected; its Prev part is Off for both
      // choices because nothing comes before the first tab.
      if( pItem.getIndex() == pCurrentIndex )
      {
        String firstClass = "urTbsFirstAngOnPrevOff urBorderBox";
        TagRenderer.writeAttribute( out,"class", firstClass, false );
      }
      else
      {
        String firstClass = "urTbsFirstAngOffPrevOff urBorderBox";
        TagRenderer.writeAttribute( out,"class", firstClass, false );
      }
      out.write('>');
      out.write("<img");
    
      TagRenderer.writeAttribute( out,"class", "urTbsPreFirstAng", false);
      if ( manager.getIs508() ) //accessibility
      {
        String altText = "";
        TagRenderer.writeAttribute( out,"alt", altText, true);
      }
      String spaceGifSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute( out,"src", spaceGifSrc, true );
      out.write("></td>");
    }
    if( pItem.getIndex() != 0 )
    {
      out.write("<td");
      StringBuffer _style_collector = new StringBuffer();
      int index = pItem.getIndex();
      TagRenderer.writeAttribute( out,"idx", index, true );
      // The angle between items i-1 and i depends on which side is selected. With current index 1,
      // item 1 gets urTbsAngOffOn, item 2 gets urTbsAngOnOff, and item 3 gets urTbsAngOffOff.
      if( pItem.getIndex()-1 == pCurrentIndex )
      {
        String angleClass = "urTbsAngOnOff urBorderBox";
        TagRenderer.writeAttribute( out,"class", angleClass, false );
      }
      else if( pItem.getIndex() == pCurrentIndex )
      {
        String angleClass = "urTbsAngOffOn urBorderBox";
        TagRenderer.writeAttribute( out,"class", angleClass, false );
      }
      else
      {
        String angleClass = "urTbsAngOffOff urBorderBox";
        TagRenderer.writeAttribute( out,"class", angleClass, false );
      }
      // A disabled item's angle cell gets cursor:default; enabled items add no style here, so the
      // collector stays empty and no style attribute is written.
      if( ! pItem.getEnabled() )
      {
        String cursorValue = "default";
        _style_collector.append("cursor:")
                        .append(cursorValue)
                        .append(";");
      }
        if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false );
      out.write('>');
      out.write("<img");
      TagRenderer.writeAttribute( out,"class", "urTbsBetwAng", false);
      if ( manager.getIs508() ) //accessibility
      {
        String altText = "";
        TagRenderer.writeAttribute( out,"alt", altText, true);
      }
      String spaceGifSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute( out,"src", spaceGifSrc, true );
      out.write("></td>");
    }
    out.write("<td");
    int index = pItem.getIndex();
    TagRenderer.writeAttribute( out,"idx", index, true );
    // Each label cell repeats the total tab count as ic along with its own idx.
    int tabCount = pTabCount;
    TagRenderer.writeAttribute( out,"ic", tabCount, true );
    // For pId "ts1" and index 2 the label id is "ts1-itm-2"; the guard compares with "-itm-2" so
    // an empty pId leaves the id out.
    String itemHtmlId = new StringBuffer().append( pId ).append( "-itm-" ).append( pItem.getIndex() ).toString();
    if ( ! new StringBuffer().append( "-itm-" ).append( pItem.getIndex() ).toString().equals( itemHtmlId ) ) TagRenderer.writeAttribute( out,"id", itemHtmlId, false );
    String itemId = pItem.getId();
    if ( ! "".equals( itemId ) ) TagRenderer.writeAttribute( out,"itemid", itemId, true );
    String itemType = "ITM";
    TagRenderer.writeAttribute( out,"tp", itemType, true );
    // Only enabled items get the TABCHANGE onclick; the handler comes from the item itself, seen
    // as an IUIElement, so the item must implement that interface or the cast fails.
    if ( pItem.getEnabled() )
    {
      String clickHandler = ((IUIElement) pItem).getJSEventFunction( ClientEvent.TABCHANGE, manager);
      if( clickHandler != null && clickHandler.length() > 0 )
      {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }
    }
    // The key select handler is attached whether or not the item is enabled.
    String keyDownHandler = ((IUIElement) pItem).getJSEventFunction( ClientEvent.TABKEYSELECT, manager);
    if( keyDownHandler != null && keyDownHandler.length() > 0 )
    {
      manager.write(" onkeydown=\"");
      manager.write(keyDownHandler);
      manager.write("\" ");
    }
    // Only the selected tab gets tabindex 0 and ti 0; the other label cells carry no tabindex.
    if ( pItem.getIndex() == pCurrentIndex )
    {
      int tabIndex = 0;
      TagRenderer.writeAttribute( out,"tabindex", tabIndex, false );
      int tiValue = 0;
      TagRenderer.writeAttribute( out,"ti", tiValue, false );
    }
    // The state code is "d" when disabled, followed by "s" for selected or "n" otherwise, so the
    // possible values are "s", "n", "ds" and "dn"; e.g. a disabled selected tab gets "ds".
    StringBuffer stateCode = new StringBuffer();
    if( ! pItem.getEnabled() ) stateCode.append( "d" );
    if( pCurrentIndex == pItem.getIndex() )
    {
      stateCode.append( "s" );
    }
    else
    {
      stateCode.append( "n" );
    }
    TagRenderer.writeAttribute( out,"st", stateCode, true );
    String tooltipValue = pItem.getTooltip();
    if( ! "".equals( tooltipValue ) ) 
    {
      TagRenderer.writeAttribute( out,"title", tooltipValue, true );
    }
    // In 508 mode the item tooltip is repeated as tt; the caption text goes out as t only when the
    // caption content is not an ICaption and the caption is not "".
    if ( manager.getIs508() )
    {
      String tooltipAlt = pItem.getTooltip();
      if( ! "".equals( tooltipAlt ) ) TagRenderer.writeAttribute( out,"tt", tooltipAlt, true );
      if ( pItem.getCaptionContent() instanceof ICaption ){
        ICaption captionContent = (ICaption) pItem.getCaptionContent();
      }
      else
      {
        String captionText = pItem.getCaption();
        if( ! "".equals( captionText ) ) TagRenderer.writeAttribute( out,"t", captionText, true );
      }
    }
  // The bare nowrap attribute is written directly into the open td tag.
  out.write(" nowrap");
    // Selection is checked first, so a disabled but selected tab still gets urTbsLabelOn; only an
    // unselected disabled tab gets urTbsLabelOffDsbl.
    StringBuffer labelClass = new StringBuffer();
    if( pCurrentIndex == pItem.getIndex() ) labelClass.append( "urTbsLabelOn urBorderBox");
    else if ( pItem.getEnabled() )
    {
      labelClass.append( "urTbsLabelOff urBorderBox" );
    }
    else labelClass.append( "urTbsLabelOffDsbl urBorderBox" );
    TagRenderer.writeAttribute( out,"class", labelClass, false );
    out.write('>');
    out.write("<span");
    StringBuffer _style_collector = new StringBuffer();
    // Closable items get 4px right padding on the text span.
    if( pItem.getIsClosable() )
    {
      String paddingRight = "4px";
      _style_collector.append("padding-right:")
                      .append(paddingRight)
                      .append(";");
    }
    // Selected gives urTbsTxtOn and enabled unselected gives urTbsTxtOff; for a disabled
    // unselected tab the buffer stays empty, yet it is still passed as the class value.
    StringBuffer textClass = new StringBuffer();
    if( pItem.getIndex() == pCurrentIndex )
    {
      textClass.append( "urTbsTxtOn" );
    }
    else
    {
      if( pItem.getEnabled() ) textClass.append( "urTbsTxtOff" );
    }

    TagRenderer.writeAttribute( out,"class", textClass, false );
    if ( _style_collector.length() > 0 )  TagRenderer.writeAttribute( out,"style", _style_collector, false );
    out.write('>');

    // Text captions go through the text direction helper. A title caption writes only an empty
    // nowrap span. Any other caption renders the header of the item's control.
    if ( pItem.getIsTextCaption() )
    {
      renderUrBaseTextDirTagFragment(pControl, manager, pItem.getTextDirection(), pItem.getCaption());
    }
    else
    {
      if( pItem.getHasTitleCaption() )
      {
        out.write("<span");
        _style_collector = new StringBuffer();
        String whiteSpace = "nowrap";
        _style_collector.append("white-space:")
                        .append(whiteSpace)
                        .append(";");
        if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute(out, "style", _style_collector, false );
        out.write('>');
        out.write("</span>");
      }
      else
      {
        out.write("<span");
        TagRenderer.writeAttribute( out,"class", "urFontStd", false );
        out.write('>');
        // The control behind the caption content is cast to TabStripItem, so caption content
        // backed by another control type throws ClassCastException.
        if (pItem.getCaptionContent() != null)
          ((TabStripItem)pItem.getCaptionContent().getHtmlBControl()).getHeader().render(manager);
        out.write("</span>");
      }
    }
    out.write("</span>");
    
    // The close span is written only for items that are both closable and enabled.
    if ( pItem.getIsClosable() && pItem.getEnabled() )
    {
      out.write("<span");
      // For pId "ts1" and index 2 the close span id is "ts1-itm-cl-2", left out for an empty pId.
      String closeId = new StringBuffer().append( pId ).append( "-itm-cl-" ).append( pItem.getIndex() ).toString();
      if ( ! new StringBuffer().append( "-itm-cl-" ).append( pItem.getIndex() ).toString().equals( closeId ) ) {TagRenderer.writeAttribute( out,"id", closeId, false );}
      // The close handler comes from the strip control (pControl), unlike TABCHANGE and
      // TABKEYSELECT, which come from the item.
      String closeHandler = pControl.getJSEventFunction( ClientEvent.TABSTRIPITEMCLOSE, manager);
      if( closeHandler != null && closeHandler.length() > 0 )
      {
        manager.write(" onclick=\"");
        manager.write(closeHandler);
        manager.write("\" ");
      }

      if ( pItem.getEnabled() )
      {
        // The close span's class shows the current state and usedclasses names the other one, e.g.
        // a selected tab gets urTbsCloseSel with urTbsCloseUnSel listed for script to switch to.
        if ( pItem.getIndex() == pCurrentIndex )
        {
          String closeClass = "urTbsCloseSel";
          TagRenderer.writeAttribute( out,"class", closeClass, false );
          String closeUsedClass = "urTbsCloseUnSel";
          TagRenderer.writeAttribute( out,"usedclasses", closeUsedClass, true );
        }
        else
        {
          String closeClass = "urTbsCloseUnSel";
          TagRenderer.writeAttribute( out,"class", closeClass, false );
          String closeUsedClass = "urTbsCloseSel";
          TagRenderer.writeAttribute( out,"usedclasses", closeUsedClass, true );
        }
      }
      else
      {
        String closeUsedClass = "urTbsCloseDsbl";
        TagRenderer.writeAttribute( out,"usedclasses", closeUsedClass, true );
      }
      out.write('>');
      out.write("</span>");
    }
    out.write("</td>");
  }

  /**
   * Writes one item's content panel. An outer div carries the panel id, the default button id, the
   * visibility class and a style chosen by scrolling mode and device. Inside it is either a
   * two-row toolbar table or a single body div, and the item's content container is rendered
   * within. pTabCount and pWidth are taken as parameters but not read.
   */
  public void renderTabStripItemContentFragment(IUIElement pControl, IPageContext manager, ITabStripItem pItem, int pCurrentIndex, int pTabCount, String pId, String pHeight, String pWidth, String pDefaultButtonId, boolean pExactTabAlignment)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<div");
    StringBuffer _style_collector = new StringBuffer();
    // For pId "ts1" and index 0 the panel id is "ts1-cnt-0", left out when pId is "".
    String contentId = new StringBuffer()
                         .append(pId)
                         .append("-cnt-")
                         .append(pItem.getIndex()).toString();
    if ( ! new StringBuffer().append("-cnt-")
                          .append(pItem.getIndex()).toString().equals(contentId) )
      TagRenderer.writeAttribute( out,"id", contentId, false );

    String defaultButtonId = pDefaultButtonId;
    // dbid is written only when the default button id is not "".
    if ( ! "".equals( defaultButtonId ) ) TagRenderer.writeAttribute( out,"dbid", defaultButtonId, true );
    StringBuffer contentClass = new StringBuffer();
    // Unselected panels get urTSDsp. The selected panel gets urTSDspSel only when exact tab
    // alignment is on and its scrolling mode is not NONE; otherwise its class buffer stays empty.
    if( pCurrentIndex == pItem.getIndex() && pExactTabAlignment && pItem.getScrollingMode() != ScrollingMode.NONE )
    {
      contentClass.append( "urTSDspSel" );
    }
    if( pCurrentIndex != pItem.getIndex() ) contentClass.append( "urTSDsp" );
    TagRenderer.writeAttribute( out,"class", contentClass, false );
    // For a scrolling mode other than NONE, an empty height falls back to 50px. The device string
    // "ie6" gets a fixed height, and other devices get min-height plus display:inline-block. The
    // outer panel then takes overflow:hidden, and the inner div's style handles scrolling for each
    // mode.
    if ( pItem.getScrollingMode() != ScrollingMode.NONE )
    {
      if( pHeight.equals("") )
      {
        if (manager.getDevice().equals("ie6"))
        {
          String minHeight = "50px";
          _style_collector.append("height:")
                          .append(minHeight)
                          .append(";");
        }
        else
        {
          String minHeight = "50px";
          _style_collector.append("min-height:")
                          .append(minHeight)
                          .append(";");
          String displayValue = "inline-block";
          _style_collector.append("display:")
                          .append(displayValue)
                          .append(";");
        }
      }
      else
      {
        if (manager.getDevice().equals("ie6"))
        {
          String heightValue = pHeight;
          _style_collector.append("height:")
                          .append(heightValue)
                          .append(";");
        }
        else
        {
          String heightValue = pHeight;
          _style_collector.append("min-height:")
                          .append(heightValue)
                          .append(";");
          String displayValue = "inline-block";
          _style_collector.append("display:")
                          .append(displayValue)
                          .append(";");

        }
      }
      String overflowValue = "hidden";
      _style_collector.append("overflow:")
                      .append(overflowValue)
                      .append(";");

    }
    else
    {
      // With mode NONE the panel is full width and its height is pHeight as given, so an empty
      // pHeight produces "height:;" or "min-height:;" depending on the device.
      String fullWidth = "100%";
      _style_collector.append("width:")
                      .append(fullWidth)
                      .append(";");
      if (manager.getDevice().equals("ie6"))
      {
        String heightValue = pHeight;
        _style_collector.append("height:")
                        .append(heightValue)
                        .append(";");
      }
      else
      {
        String heightValue = pHeight;
        _style_collector.append("min-height:")
                        .append(heightValue)
                        .append(";");
        String displayValue = "inline-block";
        _style_collector.append("display:")
                        .append(displayValue)
                        .append(";");

      }

    }
    // The panel key handler comes from the strip control and is attached to every panel.
    String eventHandler = pControl.getJSEventFunction( ClientEvent.TABSTRIPITEMKEYDOWN, manager);
    if( eventHandler != null && eventHandler.length() > 0 )
    {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
     // The style collector is never empty at this point, because each branch above appends at
     // least one declaration.
     if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false );
    out.write('>');
    // Toolbar layout: a full-width table with a 25px row holding the empty toolbar div, then a
    // top-aligned row holding the content div.
    if ( pItem.getHasToolbar() )
    {
      out.write("<table");
      
      TagRenderer.writeAttribute( out,"border", "0", false );
      TagRenderer.writeAttribute( out,"cellpadding", "0", false );
      TagRenderer.writeAttribute( out,"cellspacing", "0", false );
      TagRenderer.writeAttribute( out,"width", "100%", false );

      
      _style_collector = new StringBuffer();
      // The table gets a height only when pHeight is not empty; otherwise it has no style
      // attribute.
      if (!pHeight.equals(""))
      {
        String heightValue = pHeight;
        if (! "".equals(heightValue)) {
          _style_collector.append("height:")
                          .append(heightValue)
                          .append(";");
        }
      }

       if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false );
      out.write('>');
      out.write("<tbody>");
      out.write("<tr>");
      out.write("<td");
      
      _style_collector = new StringBuffer();
      String toolbarHeight = "25px";
      _style_collector.append("height:")
                      .append(toolbarHeight)
                      .append(";");

       if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false );
      out.write('>');
      out.write("<div");
      // For pId "ts1" and index 1 the toolbar div id is "ts1-tbar-1", and the content div below
      // gets "ts1-tbar-cnt-1".
      String toolbarId = new StringBuffer().append( pId ).append( "-tbar-" ).append( pItem.getIndex() ).toString();
      if ( ! new StringBuffer().append( "-tbar-" ).append( pItem.getIndex() ).toString().equals( toolbarId ) ) 
      {TagRenderer.writeAttribute( out,"id", toolbarId, false );
      }
      out.write('>');
      out.write("</div>");
      out.write("</td>");
      out.write("</tr>");
      out.write("<tr>");
      out.write("<td");
      
        TagRenderer.writeAttribute( out,"valign", "top", false );

      out.write('>');
      out.write("<div");
      
      _style_collector = new StringBuffer();
      // urTbsCnt is set only when the item asks for content padding; the same rule applies in the
      // body div branch.
      if( pItem.getHasContentPadding() ) TagRenderer.writeAttribute( out,"class", "urTbsCnt", false );
      String toolbarCntId = new StringBuffer().append( pId ).append( "-tbar-cnt-" ).append( pItem.getIndex() ).toString();
      if ( ! new StringBuffer().append( "-tbar-cnt-" ).append( pItem.getIndex() ).toString().equals( toolbarCntId ) ) 
      {
       TagRenderer.writeAttribute( out,"id", toolbarCntId, false );
      }
      // The content div fills its cell. Overflow follows the mode: AUTO gives auto, BOTH gives
      // scroll, HIDE gives hidden, and NONE adds no overflow.
      String cntWidth = "100%";
      _style_collector.append("width:")
                      .append(cntWidth)
                      .append(";");
      String cntHeight = "100%";
      _style_collector.append("height:")
                      .append(cntHeight)
                      .append(";");

      if ( pItem.getScrollingMode() == ScrollingMode.AUTO )
      {
        String overflowAuto = "auto";
        _style_collector.append("overflow:")
                        .append(overflowAuto)
                        .append(";");
      }
      if ( pItem.getScrollingMode() == ScrollingMode.BOTH )
      {
        String overflowScroll = "scroll";
        _style_collector.append("overflow:")
                        .append(overflowScroll)
                        .append(";");
      }
      if ( pItem.getScrollingMode() == ScrollingMode.HIDE )
      {
        String overflowHidden = "hidden";
        _style_collector.append("overflow:")
                        .append(overflowHidden)
                        .append(";");
      }

       if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false );
      out.write('>');
      // The item content's control is cast to Container for rendering; a null content skips
      // rendering and leaves the div empty.
      if( pItem.getContent() != null) RenderUtil.renderContainerContent((Container)pItem.getContent().getHtmlBControl(), manager);
      out.write("</div>");
      out.write("</td>");
      out.write("</tr>");
      out.write("</table>");
      
    }
    else
    {
      // No toolbar: a single body div with id pId+"-bd-"+index, e.g. "ts1-bd-0".
      out.write("<div");
      
      _style_collector = new StringBuffer();
      String bodyId = new StringBuffer().append( pId ).append( "-bd-" ).append( pItem.getIndex() ).toString();
      if ( ! new StringBuffer().append( "-bd-" ).append( pItem.getIndex() ).toString().equals( bodyId ) ) 
      {
        TagRenderer.writeAttribute( out,"id", bodyId, false );
      }

      
      if( pItem.getHasContentPadding() ) TagRenderer.writeAttribute( out,"class", "urTbsCnt", false );
      String bodyWidth = "100%";
      _style_collector.append("width:")
                      .append(bodyWidth)
                      .append(";");
      // Height 100% is added only together with an overflow value (AUTO, BOTH or HIDE), so a NONE
      // panel's body gets width only.
      if ( pItem.getScrollingMode() == ScrollingMode.AUTO )
      {
        String bodyHeight = "100%";
        _style_collector.append("height:")
                        .append(bodyHeight)
                        .append(";");
        String overflowAuto = "auto";
        _style_collector.append("overflow:")
                        .append(overflowAuto)
                        .append(";");
      }
      if ( pItem.getScrollingMode() == ScrollingMode.BOTH )
      {
        String bodyHeight = "100%";
        _style_collector.append("height:")
                        .append(bodyHeight)
                        .append(";");
        String overflowScroll = "scroll";
        _style_collector.append("overflow:")
                        .append(overflowScroll)
                        .append(";");
      }
      if ( pItem.getScrollingMode() == ScrollingMode.HIDE )
      {
        String bodyHeight = "100%";
        _style_collector.append("height:")
                        .append(bodyHeight)
                        .append(";");
        String overflowHidden = "hidden";
        _style_collector.append("overflow:")
                        .append(overflowHidden)
                        .append(";");
      }
        if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false );
      out.write('>');
      if ( pItem.getScrollingMode() == ScrollingMode.NONE )
      {
      }
      if( pItem.getContent() != null) RenderUtil.renderContainerContent((Container)pItem.getContent().getHtmlBControl(), manager);
      out.write("</div>");
    }
    // Closes the outer panel div opened at the start of this method.
    out.write("</div>");
  }

  /**
   * Writes one paginator button as an anchor. It builds the class from the enabled state,
   * orientation and button type, and the usedclasses from the opposite state. It adds state, id
   * and focus attributes, an ocl handler chosen by button type, and a title (plus t in 508 mode)
   * chosen by button type and navigation type.
   */
  public void renderPaginatorButtonFragment(IUIElement pControl, IPageContext manager, String pId, PaginatorNavigationMode pNavigationMode, PaginatorNavigationType pNavigationType, String pConnectedControlId, boolean pEnabled, boolean pReadonly, String pButtonType, int pButtonIndex, String pTooltipCalendarDoubleNext, String pTooltipCalendarDoublePrev, String pTooltipCalendarNext, String pTooltipCalendarPrev)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<a");

    // Only enabled buttons get an href; a disabled anchor is written with no href.
    if( pEnabled )
    {
      String href = "javascript:void(0);";
      TagRenderer.writeAttribute( out,"href", href, true);
    }
    
    
    // Class example: an enabled horizontal NxtItem button on the "standards" device gives
    // "urBtnStd urPGBtn urPGHNxtItem urBorderBox"; the same button disabled and vertical gives
    // "urBtnStdDsbl urPGBtn urPGVNxtItemDsbl".
    StringBuffer buttonClass = new StringBuffer();
    if (pEnabled) {
      buttonClass.append("urBtnStd urPGBtn urPG");
    }
    else {
      buttonClass.append("urBtnStdDsbl urPGBtn urPG");
    }
    if (pNavigationMode == PaginatorNavigationMode.HORIZONTAL) {
      buttonClass.append("H");
    }
    else {
      buttonClass.append("V");
    }
    buttonClass.append(pButtonType);
    
    if (!pEnabled){
      buttonClass.append("Dsbl");
    }
    if (manager.getDevice().equals("standards"))
    {
      buttonClass.append(" urBorderBox");
    }

    TagRenderer.writeAttribute( out,"class", buttonClass, false );
    // usedclasses is built from the opposite enabled state, e.g. an enabled horizontal NxtItem
    // lists "urBtnStdDsbl urPGHNxtItemDsbl", so script can switch the button to its other state.
    StringBuffer buttonUsedClasses = new StringBuffer();
    if (!pEnabled) {
      buttonUsedClasses.append("urBtnStd urPG");
    }
    else {
      buttonUsedClasses.append("urBtnStdDsbl urPG");
    }
    if (pNavigationMode == PaginatorNavigationMode.HORIZONTAL) {
      buttonUsedClasses.append("H");
    }
    else {
      buttonUsedClasses.append("V");
    }
    buttonUsedClasses.append(pButtonType);
    if (pEnabled) {
      buttonUsedClasses.append("Dsbl");
    }
    TagRenderer.writeAttribute( out,"usedclasses", buttonUsedClasses, true );
    if (!pEnabled) {
      String stateCode = "d";
      TagRenderer.writeAttribute( out,"st", stateCode, true );
    }
    // For pId "ts1-pg" and button index 3 the id is "ts1-pg-btn-3", left out when pId is "".
    String buttonId = new StringBuffer().append( pId ).append( "-btn-" ).append( pButtonIndex ).toString();
    if ( ! new StringBuffer().append( "-btn-" ).append( pButtonIndex ).toString().equals( buttonId ) ) TagRenderer.writeAttribute( out,"id", buttonId, false );
    
    if ( manager.getIs508() )
    {
      String tpValue = "B";
      TagRenderer.writeAttribute( out,"tp", tpValue, true );
    }
    // Disabled buttons outside 508 mode get tabindex and ti of -1; in 508 mode even disabled
    // buttons stay at 0.
    if (!pEnabled && !manager.getIs508()) 
    {
      int tabIndexValue = -1;
      TagRenderer.writeAttribute( out,"tabindex", tabIndexValue, false );
      int tiValue = -1;
      TagRenderer.writeAttribute( out,"ti", tiValue, false );
    } 
    else 
    {
      int tabIndexValue = 0;
      TagRenderer.writeAttribute( out,"tabindex", tabIndexValue, false );
      int tiValue = 0;
      TagRenderer.writeAttribute( out,"ti", tiValue, false );
    }
    // Handlers go into an ocl attribute, not onclick. Begin and A use NAVIGATEPAGETOP, PrevPage
    // and R use NAVIGATEPAGEPREVIOUS, PrevItem uses NAVIGATEITEMPREVIOUS, NxtItem uses
    // NAVIGATEITEMNEXT, NxtPage and AA use NAVIGATEPAGENEXT, and End and RA use NAVIGATEPAGEEND.
    if ( pButtonType.equals( "Begin" ) ) 
    { 
      String eventHandler = pControl.getJSEventFunction( ClientEvent.NAVIGATEPAGETOP, manager);
      if( eventHandler != null && eventHandler.length() > 0 )
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if ( pButtonType.equals( "PrevPage" ) )
    { 
        String eventHandler = pControl.getJSEventFunction( ClientEvent.NAVIGATEPAGEPREVIOUS, manager);
        if( eventHandler != null && eventHandler.length() > 0 )
        {
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
    }
    if ( pButtonType.equals( "PrevItem" ) )
    { 
        String eventHandler = pControl.getJSEventFunction( ClientEvent.NAVIGATEITEMPREVIOUS, manager);
        if( eventHandler != null && eventHandler.length() > 0 )
        {
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
    }
    if ( pButtonType.equals( "NxtItem" ) )
    { 
        String eventHandler = pControl.getJSEventFunction( ClientEvent.NAVIGATEITEMNEXT, manager);
        if( eventHandler != null && eventHandler.length() > 0 )
        {
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
    }
    if ( pButtonType.equals( "NxtPage" ) )
    { 
        String eventHandler = pControl.getJSEventFunction( ClientEvent.NAVIGATEPAGENEXT, manager);
        if( eventHandler != null && eventHandler.length() > 0 )
        {
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
    }
    if ( pButtonType.equals( "End" ) )
    { 
        String eventHandler = pControl.getJSEventFunction( ClientEvent.NAVIGATEPAGEEND, manager);
        if( eventHandler != null && eventHandler.length() > 0 )
        {
          manager.write(" ocl=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
    }
    if ( pButtonType.equals( "A" ) ) 
    { 
      String eventHandler = pControl.getJSEventFunction( ClientEvent.NAVIGATEPAGETOP, manager);
      if( eventHandler != null && eventHandler.length() > 0 )
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if ( pButtonType.equals( "AA" ) ) 
    { 
      String eventHandler = pControl.getJSEventFunction( ClientEvent.NAVIGATEPAGENEXT, manager);
      if( eventHandler != null && eventHandler.length() > 0 )
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if ( pButtonType.equals( "R" ) ) 
    { 
      String eventHandler = pControl.getJSEventFunction( ClientEvent.NAVIGATEPAGEPREVIOUS, manager);
      if( eventHandler != null && eventHandler.length() > 0 )
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if ( pButtonType.equals( "RA" ) ) 
    { 
      String eventHandler = pControl.getJSEventFunction( ClientEvent.NAVIGATEPAGEEND, manager);
      if( eventHandler != null && eventHandler.length() > 0 )
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    // The title text comes from TagRenderer.translate with a key chosen by button type and
    // navigation type, and in 508 mode the same text is written again as t. A combination with no
    // matching branch, such as Begin with CALENDAR, gets no title at all.
    if ( pButtonType.equals( "Begin" ) && pNavigationType == PaginatorNavigationType.ITEM ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_IBEGIN", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
       }
       StringBuffer titleText = new StringBuffer();
       List paramList = new ArrayList();
       titleText.append( TagRenderer.translate( "#SAPUR_PG_IBEGIN", paramList, manager ));
       TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "Begin" ) && pNavigationType == PaginatorNavigationType.ROW ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_RBEGIN", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_RBEGIN", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "Begin" ) && pNavigationType == PaginatorNavigationType.COLUMN ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_CBEGIN", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_CBEGIN", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "PrevPage" ) ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_PPREV", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_PPREV", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    // PrevPage, A, R and NxtPage use one key whatever the navigation type.
    if ( pButtonType.equals( "A" ) ) 
    {
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_A", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_A", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "AA" ) && pNavigationType != PaginatorNavigationType.CALENDAR ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_AA", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_AA", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    // For CALENDAR navigation, AA, RA, PrevItem and NxtItem use the tooltip strings passed in as
    // they are, without translation, and write them even when empty.
    if ( pButtonType.equals( "AA" ) && pNavigationType == PaginatorNavigationType.CALENDAR ) 
    { 
      if ( manager.getIs508() )
      {
        String accessibleText = pTooltipCalendarDoubleNext;
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      String titleText = pTooltipCalendarDoubleNext;
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "R" ) ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_R", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_R", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    
    if ( pButtonType.equals( "RA" ) && pNavigationType != PaginatorNavigationType.CALENDAR ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_RA", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_RA", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "RA" ) && pNavigationType == PaginatorNavigationType.CALENDAR ) 
    { 
      if ( manager.getIs508() )
      {
        String accessibleText = pTooltipCalendarDoublePrev;
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      String titleText = pTooltipCalendarDoublePrev;
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "PrevItem" ) && pNavigationType == PaginatorNavigationType.ITEM ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_IPREV", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_IPREV", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "PrevItem" ) && pNavigationType == PaginatorNavigationType.ROW ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_RPREV", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_RPREV", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "PrevItem" ) && pNavigationType == PaginatorNavigationType.COLUMN ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_CPREV", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_CPREV", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "PrevItem" ) && pNavigationType == PaginatorNavigationType.CALENDAR ) 
    { 
      if ( manager.getIs508() )
      {
        String accessibleText = pTooltipCalendarPrev;
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      String titleText = pTooltipCalendarPrev;
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "NxtItem" ) && pNavigationType == PaginatorNavigationType.ITEM ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_INEXT", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_INEXT", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "NxtItem" ) && pNavigationType == PaginatorNavigationType.ROW ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_RNEXT", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_RNEXT", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "NxtItem" ) && pNavigationType == PaginatorNavigationType.COLUMN ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_CNEXT", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_CNEXT", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "NxtItem" ) && pNavigationType == PaginatorNavigationType.CALENDAR ) 
    { 
      if ( manager.getIs508() )
      {
        String accessibleText = pTooltipCalendarNext;
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      String titleText = pTooltipCalendarNext;
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "NxtPage" ) ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_PNEXT", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_PNEXT", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "End" ) && pNavigationType == PaginatorNavigationType.ITEM ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_IEND", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_IEND", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "End" ) && pNavigationType == PaginatorNavigationType.ROW ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_REND", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_REND", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    if ( pButtonType.equals( "End" ) && pNavigationType == PaginatorNavigationType.COLUMN ) 
    { 
      if ( manager.getIs508() )
      {
        StringBuffer accessibleText = new StringBuffer();
        List paramList = new ArrayList();
        accessibleText.append( TagRenderer.translate( "#SAPUR_PG_CEND", paramList, manager ));
        TagRenderer.writeAttribute( out,"t", accessibleText, true );
      }
      StringBuffer titleText = new StringBuffer();
      List paramList = new ArrayList();
      titleText.append( TagRenderer.translate( "#SAPUR_PG_CEND", paramList, manager ));
      TagRenderer.writeAttribute( out,"title", titleText, true );
    }
    // The anchor's only content is a non-breaking space; its look comes from the class.
    out.write('>');
    out.write("&nbsp;");
    out.write("</a>");
  }

  /**
   * Writes a paginator inside a urPGWhl span with ct "PG". The parts come in a fixed order: Begin,
   * PrevPage, calendar double-prev, PrevItem, then free text or a page indicator with input, then
   * NxtItem, calendar double-next, NxtPage, End and the item jumper. Each part is switched on by
   * its pHas… flag, and button ids come from the index passed to renderPaginatorButtonFragment.
   */
  public void renderPaginatorFragment(IUIElement pControl, IPageContext manager, String pId, String pName, PaginatorNavigationMode pNavigationMode, PaginatorNavigationType pNavigationType, PaginatorNavigationText pNavigationText, int pVisibleIndex, int pMaximumIndex, String pInputFieldWidth, int pInputFieldMaxLength, String pPageIndicatorText, boolean pHasFreetext, String pFreetext, String pConnectedControlId, boolean pReadonly, boolean pHasPageIndicator, boolean pHasBeginButton, boolean pBeginButtonEnabled, boolean pHasEndButton, boolean pEndButtonEnabled, boolean pHasNextPageButton, boolean pNextPageButtonEnabled, boolean pHasPreviousPageButton, boolean pPreviousPageButtonEnabled, boolean pHasNextItemButton, boolean pNextItemButtonEnabled, boolean pHasPreviousItemButton, boolean pPreviousItemButtonEnabled, boolean pHasCalendarDoubleNextButton, boolean pHasCalendarDoublePrevButton,boolean pHasItemJumper, String pOptionMenuId, Visibility pVisibility, String pContextDescription, boolean pHasMoreIndicator, String pTooltipCalendarDoubleNext, String pTooltipCalendarDoublePrev, String pTooltipCalendarNext, String pTooltipCalendarPrev)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<span");
    TagRenderer.writeAttribute( out,"class", "urPGWhl", false );
    StringBuffer _style_collector = new StringBuffer();
    // Free text adds 1px top padding to the whole span.
    if(pHasFreetext)
    {
      String paddingTop = "1px";
      _style_collector.append("padding-top:")
                      .append(paddingTop)
                      .append(";");
    }
    // BLANK hides the paginator while keeping its space, the same as for the strip.
    if(pVisibility == Visibility.BLANK)
    {
      String visibility = "hidden";
      _style_collector.append("visibility:")
                      .append(visibility)
                      .append(";");
    }
    String htmlId = pId;
    if( ! "".equals( htmlId ) ) {TagRenderer.writeAttribute( out,"id", htmlId, false );}
    String ctValue = "PG";
    TagRenderer.writeAttribute( out,"ct", ctValue, false );
    // ur_direction is written as "horizontal" or "vertical" to match pNavigationMode.
    if( pNavigationMode == PaginatorNavigationMode.HORIZONTAL )
    {
      String horizontal = "horizontal";
      TagRenderer.writeAttribute( out,"ur_direction", horizontal, false );
    }
    else
    {
      String vertical = "vertical";
      TagRenderer.writeAttribute( out,"ur_direction", vertical, false );
    }
    // mnu is written only when the option menu id is not "".
    String menuId = pOptionMenuId;
    if( ! "".equals( menuId ) ) {TagRenderer.writeAttribute( out,"mnu", menuId, true );}
    String keyDownHandler = pControl.getJSEventFunction( ClientEvent.PAGINATORKEYDOWN, manager);
    if( keyDownHandler != null && keyDownHandler.length() > 0 )
    {
      manager.write(" onkeydown=\"");
      manager.write(keyDownHandler);
      manager.write("\" ");
    } 
    String clickHandler = pControl.getJSEventFunction( ClientEvent.PAGINATORCLICK, manager);
    if( clickHandler != null && clickHandler.length() > 0 )
    {
      manager.write(" onclick=\"");
      manager.write(clickHandler);
      manager.write("\" ");
    } 
    if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false );
    out.write('>');
    // Button indexes: Begin 0, PrevPage 1, PrevItem 2, NxtItem 3, NxtPage 4, End 5; the calendar
    // RA and AA buttons are passed 1 and 4.
    if ( pHasBeginButton )
    {
      renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pBeginButtonEnabled, pReadonly, "Begin", 0, "", "", "", "");
    }
    if ( pHasPreviousPageButton )
    {
      renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pPreviousPageButtonEnabled, pReadonly, "PrevPage", 1, "", "", "", "");
    }
    // The calendar double-prev button appears only for CALENDAR navigation; it is always drawn
    // vertical and takes the previous-item enabled flag.
    if ( pHasCalendarDoublePrevButton && pNavigationType == PaginatorNavigationType.CALENDAR)
    {
    renderPaginatorButtonFragment(pControl, manager, pId, PaginatorNavigationMode.VERTICAL, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "RA", 1, "", pTooltipCalendarDoublePrev, "", "");
    }
    if ( pHasPreviousItemButton )
    {
      renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "PrevItem", 2, "", "", "", pTooltipCalendarPrev);
    }
    // Free text takes precedence: the page indicator and input are written only when pHasFreetext
    // is false.
    if ( pHasFreetext )
    {
      out.write("<span");
      TagRenderer.writeAttribute( out,"class", "urPGTxt", false);
      TagRenderer.writeAttribute( out,"tabindex", "0", false );
      TagRenderer.writeAttribute( out,"ti", "0", false );
      String freetextTitle = pFreetext;
      if( ! "".equals( freetextTitle ) ) {TagRenderer.writeAttribute( out,"title", freetextTitle, true );}
      if ( manager.getIs508() )
      {
        String tpValue = "TV";
        TagRenderer.writeAttribute( out,"tp", tpValue, true );
        String freetextTooltip = pFreetext;
        if( ! "".equals( freetextTooltip ) ) TagRenderer.writeAttribute( out,"tt", freetextTooltip, true );
      }
      out.write('>');
      out.write("&nbsp;");
      // String.valueOf writes a null free text as "null"; the text goes between two non-breaking
      // spaces with no further handling here.
      out.write(String.valueOf(pFreetext));
      out.write("&nbsp;");
      out.write("</span>");
    }
    else if ( pHasPageIndicator )
    {
      // The label shows pPageIndicatorText when it is not empty; otherwise the translate overload
      // that takes the writer prints the key chosen by pNavigationText straight into the output.
      out.write("<label");
      TagRenderer.writeAttribute( out,"class", "urPGTxt", false );
      out.write('>');
      out.write("&nbsp;");
      
      if (!pPageIndicatorText.equals("")) 
      {
        out.write(String.valueOf(pPageIndicatorText));
      }
		  else 
		  {
		    if ((pNavigationText == PaginatorNavigationText.PAGE)) 
		    {
          List paramList = new ArrayList();
          TagRenderer.translate( out, "#SAPUR_PG_PAGE", paramList, manager );
		    }
		    if ((pNavigationText == PaginatorNavigationText.COLUMN)) 
		    {
          List paramList = new ArrayList();
          TagRenderer.translate( out, "#SAPUR_PG_COLUMN", paramList, manager );
			    
		    }
		    if ((pNavigationText == PaginatorNavigationText.ROW)) 
		    {
          List paramList = new ArrayList();
          TagRenderer.translate( out, "#SAPUR_PG_ROW", paramList, manager );
			    
		    }
		    if ((pNavigationText == PaginatorNavigationText.ITEM)) 
		    {
          List paramList = new ArrayList();
          TagRenderer.translate( out, "#SAPUR_PG_ITEM", paramList, manager );
			  }
		  }
      out.write("</label>");

      // The page input is always focusable with tabindex and ti of 0.
      out.write("<input");
      TagRenderer.writeAttribute( out,"tabindex", "0", false );
      TagRenderer.writeAttribute( out,"ti", "0", false );
      _style_collector = new StringBuffer();
      if ( manager.getIs508() )
      {
        String tpValue = "I";
        TagRenderer.writeAttribute( out,"tp", tpValue, true );
      
        StringBuffer inputTooltip = new StringBuffer();
        List paramList = new ArrayList();
        inputTooltip.append( TagRenderer.translate( "#SAPUR_PG_INPUT", paramList, manager ));
        TagRenderer.writeAttribute( out,"tt", inputTooltip, true );
    
        if ( pReadonly )
        {
          String stateCode = "r";
          TagRenderer.writeAttribute( out,"st", stateCode, true );
        }
        // In 508 mode lbl is a translated template filled with four parameters. For ITEM
        // navigation with visible index 3 and maximum 10 they are the item text key, "3", the
        // index text key and "10".
        StringBuffer labelText = new StringBuffer();
        if ( ((pNavigationText == PaginatorNavigationText.PAGE) && (pNavigationText == PaginatorNavigationText.PAGE)) )
        {
          List labelParams = new ArrayList();
          labelParams.add( "#SAPUR_PG_PAGE" );
          labelParams.add( new StringBuffer().append( pVisibleIndex ).append( "" ).toString() );
          labelParams.add( "#SAPUR_PG_INDEX" );
          labelParams.add( new StringBuffer().append( pMaximumIndex ).append( "" ).toString() );
          labelText.append( TagRenderer.translate( "#SAPUR_PG_LBL", labelParams, manager ));
        }
      
        if ( (pNavigationText == PaginatorNavigationText.COLUMN) )
        {
          List labelParams = new ArrayList();
          labelParams.add( "#SAPUR_PG_COLUMN" );
          labelParams.add( new StringBuffer().append( pVisibleIndex ).append( "" ).toString() );
          labelParams.add( "#SAPUR_PG_INDEX" );
          labelParams.add( new StringBuffer().append( pMaximumIndex ).append( "" ).toString() );
          labelText.append( TagRenderer.translate( "#SAPUR_PG_LBL", labelParams, manager ));
        }
        if ( (pNavigationText == PaginatorNavigationText.ROW ))
        {
          List labelParams = new ArrayList();
          labelParams.add( "#SAPUR_PG_ROW" );
          labelParams.add( new StringBuffer().append( pVisibleIndex ).append( "" ).toString() );
          labelParams.add( "#SAPUR_PG_INDEX" );
          labelParams.add( new StringBuffer().append( pMaximumIndex ).append( "" ).toString() );
          labelText.append( TagRenderer.translate( "#SAPUR_PG_LBL", labelParams, manager ));
        }
        if ( (pNavigationText == PaginatorNavigationText.ITEM ) )
        {
          List labelParams = new ArrayList();
          labelParams.add( "#SAPUR_PG_ITEM" );
          labelParams.add( new StringBuffer().append( pVisibleIndex ).append( "" ).toString() );
          labelParams.add( "#SAPUR_PG_INDEX" );
          labelParams.add( new StringBuffer().append( pMaximumIndex ).append( "" ).toString() );
          labelText.append( TagRenderer.translate( "#SAPUR_PG_LBL", labelParams, manager ));
        }
        TagRenderer.writeAttribute( out,"lbl", labelText, true );
      }
      // maxlength is written even when it is 0.
      int maxLength = pInputFieldMaxLength;
      TagRenderer.writeAttribute( out,"maxlength", maxLength, false );
      // Read-only inputs add urPGInputDsbl, and the "standards" device adds urBorderBox.
      StringBuffer inputClass = new StringBuffer();
      inputClass.append("urPGInput");
      if ( pReadonly ) inputClass.append(" urPGInputDsbl");
     if ( manager.getDevice().equals( "standards" )) inputClass.append(" urBorderBox");
      TagRenderer.writeAttribute( out,"class", inputClass, false );
      // The input width is set only when pInputFieldWidth is not empty.
      String inputWidth = pInputFieldWidth;
      if( ! "".equals( inputWidth ) ) 
      {
        _style_collector.append("width:")
                .append(inputWidth)
                .append(";");
      }
      if( pReadonly )
      {
        boolean readOnly = true;
        TagRenderer.writeAttribute( out,"readonly", readOnly, false );
      }
      String inputId = new StringBuffer().append( pId ).append( "-inp" ).toString();
      if( ! "-inp".equals( inputId ) ) {TagRenderer.writeAttribute( out,"id", inputId, false );}
      // The input name is pName, or pId when pName is "".
      StringBuffer inputName = new StringBuffer();
      if ( ! pName.equals( "" ) ) 
      {
        inputName.append( pName );
      } 
      else 
      {
        inputName.append( pId );
      }
      TagRenderer.writeAttribute( out,"name", inputName, false );
      // A visible index of -1 leaves the value attribute out, so the input starts empty.
      if (pVisibleIndex != -1) 
      {
        int valueIndex = pVisibleIndex;
        TagRenderer.writeAttribute( out,"value", valueIndex, true );
      }
      // The change and key handlers are read from pControl and written only when not empty.
      String inputChangeHandler = pControl.getJSEventFunction( ClientEvent.PAGINPUTFIELDCHANGE, manager);
      if( inputChangeHandler != null && inputChangeHandler.length() > 0 )
      {
        manager.write(" onchange=\"");
        manager.write(inputChangeHandler);
        manager.write("\" ");
      }

      String inputKeyDownHandler = pControl.getJSEventFunction( ClientEvent.PAGINPUTFIELDKEYDOWN, manager);
      if( inputKeyDownHandler != null && inputKeyDownHandler.length() > 0 )
      {
        manager.write(" onkeydown=\"");
        manager.write(inputKeyDownHandler);
        manager.write("\" ");
      }

      if ( _style_collector.length() > 0 ) TagRenderer.writeAttribute( out,"style", _style_collector, false );
      out.write('>');
      // After the input, a text span shows the index label and the maximum; e.g. maximum 10 with
      // the more indicator set prints "10+".
      out.write("<span");
      TagRenderer.writeAttribute( out,"class", "urPGTxt", false );
      out.write('>');
 			List paramList = new ArrayList();
 			TagRenderer.translate( out, "#SAPUR_PG_INDEX", paramList, manager );
      out.write("&nbsp;");
      out.write(String.valueOf(pMaximumIndex));
      if (pHasMoreIndicator) out.write(String.valueOf("+"));
      out.write("&nbsp;");
      out.write("</span>");
    }
    if ( pHasNextItemButton )
    {
    renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pNextItemButtonEnabled, pReadonly, "NxtItem", 3, "", "", pTooltipCalendarNext, "");
    }
    // The calendar double-next button is likewise CALENDAR-only, drawn vertical, and uses the
    // previous-item enabled flag.
    if ( pHasCalendarDoubleNextButton && pNavigationType == PaginatorNavigationType.CALENDAR)
    {
    renderPaginatorButtonFragment(pControl, manager, pId, PaginatorNavigationMode.VERTICAL, pNavigationType, pConnectedControlId, pPreviousItemButtonEnabled, pReadonly, "AA", 4, pTooltipCalendarDoubleNext, "", "", "");
    }
    if ( pHasNextPageButton )
    {
    renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pNextPageButtonEnabled, pReadonly, "NxtPage", 4, "", "", "", "");
    }

    if ( pHasEndButton )
    {
    renderPaginatorButtonFragment(pControl, manager, pId, pNavigationMode, pNavigationType, pConnectedControlId, pEndButtonEnabled, pReadonly, "End", 5, "", "", "", "");
    }

    // The item jumper is an anchor with id pId+"-menu", e.g. "ts1-pg-menu"; its class adds
    // urBorderBox on the "standards" device.
    if ( pHasItemJumper )
    {
      out.write("<a");
      TagRenderer.writeAttribute( out,"border", "0", false);
      TagRenderer.writeAttribute( out,"href", "javascript:void(0);", true);
      TagRenderer.writeAttribute( out,"tabindex", "0", false );
      TagRenderer.writeAttribute( out,"ti", "0", false );
      StringBuffer jumperClass = new StringBuffer();
      jumperClass.append("urBtnStd urPGBtn urPGMenuIco");
      if (manager.getDevice().equals("standards")) jumperClass.append(" urBorderBox");
      TagRenderer.writeAttribute( out,"class", jumperClass, false );
      String jumperId = new StringBuffer().append( pId ).append( "-menu" ).toString();
      if( ! "-menu".equals( jumperId ) ) {TagRenderer.writeAttribute( out,"id", jumperId, false );}
      
      if ( manager.getIs508() )
      {
        String tpValue = "MNU";
        TagRenderer.writeAttribute( out,"tp", tpValue, true );
      }
      // The ITEMJUMPER handler is written both as onclick and as onkeydown.
      String jumperClickHandler = pControl.getJSEventFunction( ClientEvent.ITEMJUMPER, manager);
      if( jumperClickHandler != null && jumperClickHandler.length() > 0 )
      {
        manager.write(" onclick=\"");
        manager.write(jumperClickHandler);
        manager.write("\" ");
      }
      String jumperKeyDownHandler = pControl.getJSEventFunction( ClientEvent.ITEMJUMPER, manager);
      if( jumperKeyDownHandler != null && jumperKeyDownHandler.length() > 0 )
      {
        manager.write(" onkeydown=\"");
        manager.write(jumperKeyDownHandler);
        manager.write("\" ");
      }
      // The title is the translated menu text, taken the same way in both branches.
      StringBuffer jumperTitle = new StringBuffer();
      if ( manager.getIs508() )
      {
        List paramList = new ArrayList();
        jumperTitle.append( TagRenderer.translate( "#SAPUR_PG_MNU", paramList, manager ));
      } 
      else 
      {
        List paramList = new ArrayList();
        jumperTitle.append( TagRenderer.translate( "#SAPUR_PG_MNU", paramList, manager ));
      }
      TagRenderer.writeAttribute( out,"title", jumperTitle, true );
      out.write('>');
      out.write("&nbsp;");
      out.write("</a>");
    }
    // Closes the urPGWhl span opened at the start.
    out.write("</span>");
  }


    /**
     * Writes text, wrapped in a span with a dir attribute only when the forced direction differs
     * from the page's. On an RTL page, LTR text gets a span and RTL text is written plain; INHERIT
     * is always written plain.
     */
    public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
    {
      PrintWriter out = (PrintWriter) manager.getWriter();
      // A null direction is not INHERIT and compares unequal to RTL, so on an RTL page it still
      // gets a span, which then has no dir attribute.
      if ( pTextDirection != ForcedTextDirection.INHERIT && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()) ) 
      {
        out.write("<span");
        ForcedTextDirection direction = pTextDirection;
        if (direction != null) {
          // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl"; any other ordinal leaves
          // the span without a dir attribute.
          switch (direction.ordinalValue()) {
            case 0: {
                String dirValue = "ltr";
                TagRenderer.writeAttribute( out,"dir", dirValue, false );
            break;
            }
            case 1: {
              String dirValue = "rtl";
              TagRenderer.writeAttribute( out,"dir", dirValue, false );
            break;
            }
          }
        }
        out.write('>');
        // String.valueOf writes a null text as "null"; the text is written as given.
        out.write(String.valueOf(pText));
        out.write("</span>");
      } 
      else out.write(String.valueOf(pText));
    }



}
