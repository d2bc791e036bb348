/*
 * Renders a tab strip control as nested HTML tables and divs, written straight to the page writer.
 * render reads the control's properties through a TabStrip wrapper, turns null strings into empty
 * ones and passes everything to renderTabStripFragment. That method builds the header row of tab
 * cells, an optional item paginator and one content pane per item, making two separate passes over
 * the same item collection: tab cells come from renderTabStripItemTabFragment and panes from
 * renderTabStripItemContentFragment. The paginator is produced by renderPaginatorFragment, which
 * calls renderPaginatorButtonFragment once per button, and plain-text captions go through
 * renderUrBaseTextDirTagFragment. Elements are written as the open tag, then their attributes,
 * then the closing '>', so every attribute write must stay between those two steps.
 */
package com.torberel.htmlb.unifiedrendering.op6;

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
 * Declares no fields. Each method fetches the writer from the page context it is given, so
 * rendering one strip leaves nothing behind for the next call.
 */
public class TabStripRenderer extends AtomHtmlbRenderer {
/**
 * Entry point for one component. It registers the tab strip and paginator stylesheets before any
 * markup is written. It then swaps null id, height, width, tooltip and accessibility description
 * for "", because the fragment compares these with "" and appends them to ids and styles.
 */
public void render(Component component, IPageContext manager) {
  ITabStrip tabStrip = new TabStrip(component, manager);
  manager.registerStylesheet("ur_tab_05");
  manager.registerStylesheet("ur_pag");
  String tabId = tabStrip.getId();
  // A null id would otherwise reach the StringBuffer concatenations below, and StringBuffer.append
  // writes a null String as the text null, giving ids such as null-scrl.
  if(tabId == null)
    tabId = "";
  String tabHeight = tabStrip.getHeight();
  if(tabHeight == null)
    tabHeight = "";
  String tabWidth = tabStrip.getWidth();
  if(tabWidth == null)
    tabWidth = "";
  String tabTooltip = tabStrip.getTooltip();
  if(tabTooltip == null)
    tabTooltip = "";
  String accDescription = tabStrip.getAccessibilityDescription();
  if(accDescription == null)
    accDescription = "";
  // The TabStrip wrapper is passed as an IUIElement so the fragment methods can ask it for client
  // event script through getJSEventFunction.
  renderTabStripFragment((IUIElement) tabStrip, manager , tabId , tabStrip.getCurrentIndex() , tabHeight , tabWidth , tabStrip.getHAlign() , tabStrip.getVAlign() , tabTooltip , tabStrip.getItems() , accDescription , tabStrip.getVisibility() , tabStrip.getFirstVisibleItemIdx() , tabStrip.getScroll() , tabStrip.getExactTabAlignment());
}
/**
 * Writes the complete strip from values that are already normalized, so id, width, tooltip and
 * accessibilityDescription must not be null. The outer table carries state for client script: ic
 * is the item count, sidx and fidx both hold currentIndex, and exact and scrl are optional flags.
 * The items are walked twice, first for header cells and then for content panes, so both passes
 * see the same order.
 */
public void renderTabStripFragment(IUIElement tabStrip, IPageContext manager , String id , int currentIndex , String height , String width , CellHAlign hAlign , CellVAlign vAlign , String tooltip , IURCollection items , String accessibilityDescription , Visibility visibility , int firstVisibleItemIdx , boolean scroll , boolean exactTabAlignment) {
  PrintWriter writer = (PrintWriter) manager.getWriter();
  writer.write("<table");
  // Collects CSS declarations from several branches and writes them as one style attribute just
  // before the tag's '>'. Each later tag gets a fresh buffer, so declarations never carry over
  // from one element to the next.
  StringBuffer styleBuf = new StringBuffer();
  // Only BLANK adds visibility:hidden, which hides the table but keeps its layout space. Every
  // other visibility value adds nothing here.
  if(visibility == Visibility.BLANK) 	{
    String visibilityValue = "hidden";
     {
      styleBuf.append("visibility:");
      styleBuf.append(visibilityValue);
      styleBuf.append(";");
    }
  }
  String tableClass = "urScrl";
   {
    TagRenderer.writeAttribute(writer , "class" , tableClass , false);
  }
  String tableId = id;
   {
    // An empty id suppresses the id attribute entirely. The derived ids further down follow the
    // same rule by comparing the result with the bare suffix.
    if(!"".equals(tableId))
      TagRenderer.writeAttribute(writer , "id" , tableId , false);
  }
  String controlType = "TS";
   {
    TagRenderer.writeAttribute(writer , "ct" , controlType , false);
  }
  int border = 0;
   {
    TagRenderer.writeAttribute(writer , "border" , border , false);
  }
  int cellSpacing = 0;
   {
    TagRenderer.writeAttribute(writer , "cellspacing" , cellSpacing , false);
  }
  int cellPadding = 0;
   {
    TagRenderer.writeAttribute(writer , "cellpadding" , cellPadding , false);
  }
  // In accessibility mode (getIs508) the t and tt attributes carry the description and the
  // tooltip, each written only when non-empty.
  if(manager.getIs508()) 	{
    String accText = accessibilityDescription;
     {
      if(!"".equals(accText))
        TagRenderer.writeAttribute(writer , "t" , accText , true);
    }
    String accTooltip = tooltip;
     {
      if(!"".equals(accTooltip))
        TagRenderer.writeAttribute(writer , "tt" , accTooltip , true);
    }
  }
  // The width declaration is appended whatever its value, including the empty string that render
  // substitutes for a missing width.
  String tableWidth = width;
   {
    styleBuf.append("width:");
    styleBuf.append(tableWidth);
    styleBuf.append(";");
  }
  String title = tooltip;
   {
    if(!"".equals(title))
      TagRenderer.writeAttribute(writer , "title" , title , true);
  }
  // Hands the item count and the selected index to client script. Selected and focused start at
  // the same index: for example, three items with the second one selected give ic=3, sidx=1,
  // fidx=1.
  int itemCount = items.getLength();
   {
    TagRenderer.writeAttribute(writer , "ic" , itemCount , true);
  }
  int selectedIndex = currentIndex;
   {
    TagRenderer.writeAttribute(writer , "sidx" , selectedIndex , true);
  }
  int focusedIndex = currentIndex;
   {
    TagRenderer.writeAttribute(writer , "fidx" , focusedIndex , true);
  }
  // exact and scrl are written with the value 1 only when their flag is true. When the flag is
  // false the attribute is simply left out.
  if(exactTabAlignment) 	{
    String exactFlag = "1";
     {
      TagRenderer.writeAttribute(writer , "exact" , exactFlag , true);
    }
  }
  if(scroll) 	{
    String scrollFlag = "1";
     {
      TagRenderer.writeAttribute(writer , "scrl" , scrollFlag , true);
    }
  }
  // The skip-container handler is written as raw onkeydown text through manager.write, and only
  // when the returned script is non-null and non-empty.
  String skipHandler = tabStrip.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
   {
    if(skipHandler != null && skipHandler.length() > 0) 	{
      manager.write(" onkeydown=\"");
      manager.write(skipHandler);
      manager.write("\" ");
    }
  }
  // The accumulated style is flushed here because the next write closes the tag. Any declaration
  // added after this point would be lost.
  if(styleBuf.length() > 0)
    TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
  writer.write('>');
  writer.write("<tbody");
  writer.write('>');
  writer.write("<tr");
  writer.write('>');
  // This single full-width cell holds the header area and, further down, the content panes and the
  // optional END span.
  writer.write("<td");
  styleBuf = new StringBuffer();
  String cellWidth = "100%";
   {
    styleBuf.append("width:");
    styleBuf.append(cellWidth);
    styleBuf.append(";");
  }
  if(styleBuf.length() > 0)
    TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
  writer.write('>');
  writer.write("<div");
  writer.write('>');
  // Inner header table. It gets width:100% only when scrolling is on; otherwise no style is
  // written and its width follows its contents.
  writer.write("<table");
  styleBuf = new StringBuffer();
  String scrollTableClass = "urScrl";
   {
    TagRenderer.writeAttribute(writer , "class" , scrollTableClass , false);
  }
  int scrollCellPadding = 0;
   {
    TagRenderer.writeAttribute(writer , "cellpadding" , scrollCellPadding , false);
  }
  int scrollCellSpacing = 0;
   {
    TagRenderer.writeAttribute(writer , "cellspacing" , scrollCellSpacing , false);
  }
  if(scroll) 	{
    String scrollTableWidth = "100%";
     {
      styleBuf.append("width:");
      styleBuf.append(scrollTableWidth);
      styleBuf.append(";");
    }
  }
  if(styleBuf.length() > 0)
    TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
  writer.write('>');
  writer.write("<tbody");
  writer.write('>');
  writer.write("<tr");
  writer.write('>');
  // Leading cell holding a spacer image from getSpaceGif, with an empty alt text.
  writer.write("<td");
  writer.write('>');
  writer.write("<img");
  String spacerAlt = "";
   {
    TagRenderer.writeAttribute(writer , "alt" , spacerAlt , true);
  }
  String spacerSrc = manager.getSpaceGif();
   {
    TagRenderer.writeAttribute(writer , "src" , spacerSrc , true);
  }
  writer.write('>');
  writer.write("</td>");
  writer.write("<td");
  writer.write('>');
  writer.write("<div");
  // The scroll div id is the strip id plus -scrl, so "ts1" gives "ts1-scrl". With an empty id the
  // result equals "-scrl" and no id is written.
  String scrollDivId = new StringBuffer().append(id).append("-scrl").toString();
   {
    if(!"-scrl".equals(scrollDivId))
      TagRenderer.writeAttribute(writer , "id" , scrollDivId , false);
  }
  // fsrl takes the first visible item index passed in, while lsrl is always written as -1.
  int firstScrollIdx = firstVisibleItemIdx;
   {
    TagRenderer.writeAttribute(writer , "fsrl" , firstScrollIdx , true);
  }
  int lastScrollIdx = -1;
   {
    TagRenderer.writeAttribute(writer , "lsrl" , lastScrollIdx , true);
  }
  if(scroll) 	{
    String scrollDivClass = "urIScrDP";
     {
      TagRenderer.writeAttribute(writer , "class" , scrollDivClass , false);
    }
  }
  // The oadi attribute holds a script call with the strip id inside single quotes, for example
  // ur_TS_oadi('ts1') for id "ts1".
  StringBuffer oadiScript = new StringBuffer();
  oadiScript.append("ur_TS_oadi('");
  oadiScript.append(id);
  oadiScript.append("')");
   {
    TagRenderer.writeAttribute(writer , "oadi" , oadiScript , true);
  }
  if(manager.getIs508()) 	{
    String accScrollDivId = new StringBuffer().append(id).append("-scrl").toString();
     {
      if(!"-scrl".equals(accScrollDivId))
        TagRenderer.writeAttribute(writer , "id" , accScrollDivId , false);
    }
  }
  // The tab strip enter handler is attached as onkeydown on the scroll div, and only when it is
  // non-empty.
  String enterHandler = tabStrip.getJSEventFunction(ClientEvent.TABSTRIPENTER, manager);
   {
    if(enterHandler != null && enterHandler.length() > 0) 	{
      manager.write(" onkeydown=\"");
      manager.write(enterHandler);
      manager.write("\" ");
    }
  }
  writer.write('>');
  writer.write("<table");
  // The strip table holds the row of angle and label cells. Its id is the strip id plus -tbl, left
  // out when the id is empty.
  String stripTableId = new StringBuffer().append(id).append("-tbl").toString();
   {
    if(!"-tbl".equals(stripTableId))
      TagRenderer.writeAttribute(writer , "id" , stripTableId , false);
  }
  String stripTableClass = "urTbsstripTABLE";
   {
    TagRenderer.writeAttribute(writer , "class" , stripTableClass , false);
  }
  int stripBorder = 0;
   {
    TagRenderer.writeAttribute(writer , "border" , stripBorder , false);
  }
  int stripCellPadding = 0;
   {
    TagRenderer.writeAttribute(writer , "cellpadding" , stripCellPadding , false);
  }
  int stripCellSpacing = 0;
   {
    TagRenderer.writeAttribute(writer , "cellspacing" , stripCellSpacing , false);
  }
  String stripTableWidth = "100%";
   {
    TagRenderer.writeAttribute(writer , "width" , stripTableWidth , false);
  }
  writer.write('>');
  writer.write("<tbody");
  writer.write('>');
  writer.write("<tr");
  writer.write('>');
  // First pass over the items. Each item writes its angle cell and its label cell into the same
  // table row. First-tab and selection styling follow item.getIndex() rather than the iteration
  // position, so the angles line up only when the indexes run 0..n-1 in iteration order.
  ListIterator tabIter = items.getListIterator();
  while(tabIter.hasNext()) 	{
    ITabStripItem nextTab = (ITabStripItem) tabIter.next();
    ITabStripItem tabItem = nextTab;
    renderTabStripItemTabFragment(tabStrip, manager, tabItem , currentIndex , items.getLength() , id , tabItem.getDefaultButtonId() , accessibilityDescription , tooltip);
  }
  // Closes the tab row and the strip table, then the scroll div and its cell, before the end angle
  // cell is written.
  writer.write("</tr>");
  writer.write("</table>");
  writer.write("</div>");
  writer.write("</td>");
  writer.write("<td");
  // The end angle shows a selected edge only when the last item is selected. With 3 items,
  // currentIndex 2 gives 3 == 3 and urTbsLastOnNextOff, while currentIndex 1 gives
  // urTbsLastOffNextOff. With zero items and a currentIndex of -1, 0 == 0 also picks the On class.
  if(currentIndex + 1 == items.getLength()) 	{
    String lastClassOn = "urTbsLastOnNextOff";
     {
      TagRenderer.writeAttribute(writer , "class" , lastClassOn , false);
    }
  }
  else 	{
    String lastClassOff = "urTbsLastOffNextOff";
     {
      TagRenderer.writeAttribute(writer , "class" , lastClassOff , false);
    }
  }
  // The end cell id is the strip id plus -n, for example "ts1-n", omitted when the id is empty.
  String nextCellId = new StringBuffer().append(id).append("-n").toString();
   {
    if(!"-n".equals(nextCellId))
      TagRenderer.writeAttribute(writer , "id" , nextCellId , false);
  }
  writer.write('>');
  writer.write("<img");
  String endAlt = "";
   {
    TagRenderer.writeAttribute(writer , "alt" , endAlt , true);
  }
  String endImgClass = "urTbsBetwAng";
   {
    TagRenderer.writeAttribute(writer , "class" , endImgClass , false);
  }
  String endSrc = manager.getSpaceGif();
   {
    TagRenderer.writeAttribute(writer , "src" , endSrc , true);
  }
  writer.write('>');
  writer.write("</td>");
  // Filler cell with width 100% and id -lscrl. It takes the remaining width between the tabs and
  // the optional pager cell.
  writer.write("<td");
   {
    String fillWidth = "100%";
     {
      TagRenderer.writeAttribute(writer , "width" , fillWidth , false);
    }
  }
  String fillCellId = new StringBuffer().append(id).append("-lscrl").toString();
   {
    if(!"-lscrl".equals(fillCellId))
      TagRenderer.writeAttribute(writer , "id" , fillCellId , false);
  }
  writer.write('>');
  writer.write("</td>");
  // The pager cell exists only when scrolling is on. It is 5px high and gets visibility:hidden
  // when there are no items, but it is still written in that case.
  if(scroll) 	{
    writer.write("<td");
    styleBuf = new StringBuffer();
    String pagerCellClass = "urTSPagi";
     {
      TagRenderer.writeAttribute(writer , "class" , pagerCellClass , false);
    }
    String pagerCellHeight = "5px";
     {
      styleBuf.append("height:");
      styleBuf.append(pagerCellHeight);
      styleBuf.append(";");
    }
    if(items.getLength() == 0) 	{
      String pagerHiddenValue = "hidden";
       {
        styleBuf.append("visibility:");
        styleBuf.append(pagerHiddenValue);
        styleBuf.append(";");
      }
    }
    if(styleBuf.length() > 0)
      TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
    writer.write('>');
    // Fixed paginator setup: horizontal item navigation with only the previous-item and next-item
    // buttons, both enabled. renderPaginatorFragment reads name, the input field values,
    // visibleIndex and maximumIndex only when hasPageIndicator is true, and it is false here. For
    // id "ts1" the pager id is "ts1-pg" and its two buttons become "ts1-pg-btn-2" and
    // "ts1-pg-btn-3".
    String pagerId = new StringBuffer().append(id).append("-pg").toString();
    String pagerName = "";
    PaginatorNavigationMode navigationMode = PaginatorNavigationMode.HORIZONTAL;
    PaginatorNavigationType navigationType = PaginatorNavigationType.ITEM;
    PaginatorNavigationText navigationText = PaginatorNavigationText.PAGE;
    int visibleIndex = 0;
    int maximumIndex = items.getLength();
    String inputFieldWidth = "0";
    int inputFieldMaxLength = 0;
    String pageIndicatorText = "";
    boolean hasFreetext = false;
    String freetext = "";
    String connectedControlId = id;
    boolean readonly = false;
    boolean hasPageIndicator = false;
    boolean hasBeginButton = false;
    boolean beginButtonEnabled = false;
    boolean hasEndButton = false;
    boolean endButtonEnabled = false;
    boolean hasNextPageButton = false;
    boolean nextPageButtonEnabled = false;
    boolean hasPreviousPageButton = false;
    boolean previousPageButtonEnabled = false;
    boolean hasNextItemButton = true;
    boolean nextItemButtonEnabled = true;
    boolean hasPreviousItemButton = true;
    boolean previousItemButtonEnabled = true;
    boolean hasItemJumper = true;
    String optionMenuId = "";
    Visibility pagerVisibility = Visibility.VISIBLE;
    String contextDescription = "";
    boolean hasMoreIndicator = false;
    // The tab strip itself is passed as the paginator element, so the navigation handlers of the
    // buttons are looked up on the strip.
    renderPaginatorFragment(tabStrip, manager, pagerId , pagerName , navigationMode, navigationType, navigationText, visibleIndex, maximumIndex, inputFieldWidth , inputFieldMaxLength, pageIndicatorText , hasFreetext, freetext , connectedControlId , readonly, hasPageIndicator, hasBeginButton, beginButtonEnabled, hasEndButton, endButtonEnabled, hasNextPageButton, nextPageButtonEnabled, hasPreviousPageButton, previousPageButtonEnabled, hasNextItemButton, nextItemButtonEnabled, hasPreviousItemButton, previousItemButtonEnabled, hasItemJumper, optionMenuId , pagerVisibility, contextDescription , hasMoreIndicator);
    writer.write("</td>");
  }
  writer.write("</tr>");
  writer.write("</table>");
  // Ends the header area with a urTbsDiv holding a non-breaking space. It then closes the div
  // opened inside the full-width cell.
  writer.write("<div");
  String tbsDivClass = "urTbsDiv";
   {
    TagRenderer.writeAttribute(writer , "class" , tbsDivClass , false);
  }
  writer.write('>');
  writer.write("&nbsp;");
  writer.write("</div>");
  writer.write("</div>");
  // Second pass over the items. Every pane is written inside urTbsWhl with the strip height and
  // width 100%, not only the selected one. renderTabStripItemContentFragment marks the unselected
  // panes with urTSDsp.
  writer.write("<div");
  String wholeDivClass = "urTbsWhl";
   {
    TagRenderer.writeAttribute(writer , "class" , wholeDivClass , false);
  }
  writer.write('>');
  ListIterator contentIter = items.getListIterator();
  while(contentIter.hasNext()) 	{
    ITabStripItem nextContent = (ITabStripItem) contentIter.next();
    ITabStripItem contentItem = nextContent;
    renderTabStripItemContentFragment(tabStrip, manager, contentItem , currentIndex , items.getLength() , id , height , "100%" , contentItem.getDefaultButtonId() , exactTabAlignment);
  }
  writer.write("</div>");
  // In accessibility mode an empty span of type END, with tabindex and ti both 0, follows the
  // content panes inside the full-width cell.
  if(manager.getIs508()) 	{
    writer.write("<span");
    int endTabIndex = 0;
     {
      TagRenderer.writeAttribute(writer , "tabindex" , endTabIndex , false);
    }
    int endTi = 0;
     {
      TagRenderer.writeAttribute(writer , "ti" , endTi , false);
    }
    String endType = "END";
     {
      TagRenderer.writeAttribute(writer , "tp" , endType , true);
    }
    writer.write('>');
    writer.write("</span>");
  }
  writer.write("</td>");
  writer.write("</tr>");
  writer.write("</table>");
  // The create handler is written as a deferred script block after the outer table is closed, and
  // only when the handler is non-empty.
  String createHandler = tabStrip.getJSEventFunction(ClientEvent.TABSTRIPCREATE, manager);
   {
    if(createHandler != null && createHandler.length() > 0) 	{
      TagRenderer.writeTag(writer , "script defer");
      manager.write(createHandler);
      TagRenderer.writeEndTag(writer , "script");
    }
  }
}
/**
 * Writes the cells for one tab: an angle cell on its left, then the label cell. Item 0 gets a
 * first-angle cell, and every later item gets a between-angle cell. The class of that between cell
 * depends on whether the previous tab or this tab is selected, so neighbouring cells agree on
 * where the selected tab's edges are.
 */
public void renderTabStripItemTabFragment(IUIElement tabStrip , IPageContext manager , ITabStripItem item , int currentIndex , int tabCount , String id , String defaultButtonId , String accessibilityDescription , String tooltip) {
  PrintWriter writer = (PrintWriter) manager.getWriter();
  // Only the item with index 0 gets the leading first-angle cell. Its class depends solely on
  // whether that item is itself selected.
  if(item.getIndex() == 0) 	{
    writer.write("<td");
    int firstIdx = item.getIndex();
     {
      TagRenderer.writeAttribute(writer , "idx" , firstIdx , true);
    }
    String firstVAlign = "top";
     {
      TagRenderer.writeAttribute(writer , "vAlign" , firstVAlign , true);
    }
    if(item.getIndex() == currentIndex) 	{
      String firstClassOn = "urTbsFirstAngOnPrevoff";
       {
        TagRenderer.writeAttribute(writer , "class" , firstClassOn , false);
      }
    }
    else 	{
      String firstClassOff = "urTbsFirstAngOffPrevoff";
       {
        TagRenderer.writeAttribute(writer , "class" , firstClassOff , false);
      }
    }
    writer.write('>');
    writer.write("<img");
    String firstAlt = "";
     {
      TagRenderer.writeAttribute(writer , "alt" , firstAlt , true);
    }
    String firstImgClass = "urTbsPreFirstAng";
     {
      TagRenderer.writeAttribute(writer , "class" , firstImgClass , false);
    }
    String firstSrc = manager.getSpaceGif();
     {
      TagRenderer.writeAttribute(writer , "src" , firstSrc , true);
    }
    writer.write('>');
    writer.write("</td>");
  }
  // Example with 3 tabs and currentIndex 1: item 1's between cell is urTbsAngOffOn (this tab is
  // selected), and item 2's is urTbsAngOnOff (the previous tab is selected). Any other between
  // cell gets urTbsAngOffOff.
  if(item.getIndex() != 0) 	{
    writer.write("<td");
    StringBuffer styleBuf = new StringBuffer();
    int betweenIdx = item.getIndex();
     {
      TagRenderer.writeAttribute(writer , "idx" , betweenIdx , true);
    }
    if(item.getIndex() - 1 == currentIndex) 	{
      String angOnOff = "urTbsAngOnOff";
       {
        TagRenderer.writeAttribute(writer , "class" , angOnOff , false);
      }
    }
    else 	{
      if(item.getIndex() == currentIndex) 	{
        String angOffOn = "urTbsAngOffOn";
         {
          TagRenderer.writeAttribute(writer , "class" , angOffOn , false);
        }
      }
      else 	{
        String angOffOff = "urTbsAngOffOff";
         {
          TagRenderer.writeAttribute(writer , "class" , angOffOff , false);
        }
      }
    }
    // A disabled item's angle cell gets cursor:default. The label cell gets no such style.
    if(!item.getEnabled()) 	{
      String cursorValue = "default";
       {
        styleBuf.append("cursor:");
        styleBuf.append(cursorValue);
        styleBuf.append(";");
      }
    }
    if(styleBuf.length() > 0)
      TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
    writer.write('>');
    writer.write("<img");
    String betweenAlt = "";
     {
      TagRenderer.writeAttribute(writer , "alt" , betweenAlt , true);
    }
    String betweenImgClass = "urTbsBetwAng";
     {
      TagRenderer.writeAttribute(writer , "class" , betweenImgClass , false);
    }
    String betweenSrc = manager.getSpaceGif();
     {
      TagRenderer.writeAttribute(writer , "src" , betweenSrc , true);
    }
    writer.write('>');
    writer.write("</td>");
  }
  writer.write("<td");
  int tabIdx = item.getIndex();
   {
    TagRenderer.writeAttribute(writer , "idx" , tabIdx , true);
  }
  int tabCountValue = tabCount;
   {
    TagRenderer.writeAttribute(writer , "ic" , tabCountValue , true);
  }
  // The label cell id is the strip id plus -itm- and the index, so id "ts1" with index 2 gives
  // "ts1-itm-2". With an empty id the result equals "-itm-2" and the id attribute is left out.
  String tabCellId = new StringBuffer().append(id).append("-itm-").append(item.getIndex()).toString();
   {
    if(!new StringBuffer().append("-itm-").append(item.getIndex()).toString().equals(tabCellId))
      TagRenderer.writeAttribute(writer , "id" , tabCellId , false);
  }
  String cellType = "ITM";
   {
    TagRenderer.writeAttribute(writer , "tp" , cellType , true);
  }
  // The TABCHANGE onclick handler is attached only to enabled items. The TABKEYSELECT onkeydown
  // handler below is attached to every item, whether enabled or not.
  if(item.getEnabled()) 	{
    String changeHandler = ((IUIElement)item).getJSEventFunction(ClientEvent.TABCHANGE, manager);
     {
      if(changeHandler != null && changeHandler.length() > 0) 	{
        manager.write(" onclick=\"");
        manager.write(changeHandler);
        manager.write("\" ");
      }
    }
  }
  String keySelectHandler = ((IUIElement)item).getJSEventFunction(ClientEvent.TABKEYSELECT, manager);
   {
    if(keySelectHandler != null && keySelectHandler.length() > 0) 	{
      manager.write(" onkeydown=\"");
      manager.write(keySelectHandler);
      manager.write("\" ");
    }
  }
  // Only the selected tab enters the tab order, with tabindex 0 and ti 0. Other tabs get neither
  // attribute.
  if(item.getIndex() == currentIndex) 	{
    int tabIndexValue = 0;
     {
      TagRenderer.writeAttribute(writer , "tabindex" , tabIndexValue , false);
    }
    int tiValue = 0;
     {
      TagRenderer.writeAttribute(writer , "ti" , tiValue , false);
    }
  }
  // State code for client script: d for disabled, followed by s for selected or n for not
  // selected. A disabled unselected tab gives "dn", an enabled selected tab "s", and a disabled
  // selected tab "ds".
  StringBuffer stateBuf = new StringBuffer();
  if(!item.getEnabled()) 	{
    stateBuf.append("d");
  }
  if(currentIndex == item.getIndex()) 	{
    stateBuf.append("s");
  }
  else 	{
    stateBuf.append("n");
  }
   {
    TagRenderer.writeAttribute(writer , "st" , stateBuf , true);
  }
  // Only an exactly empty tooltip suppresses the title attribute. The accessibility block below
  // applies the same test to tt and to the caption written as t.
  String itemTitle = item.getTooltip();
   {
    if(!"".equals(itemTitle))
      TagRenderer.writeAttribute(writer , "title" , itemTitle , true);
  }
  if(manager.getIs508()) 	{
    String itemTooltip = item.getTooltip();
     {
      if(!"".equals(itemTooltip))
        TagRenderer.writeAttribute(writer , "tt" , itemTooltip , true);
    }
    String itemText = item.getCaption();
     {
      if(!"".equals(itemText))
        TagRenderer.writeAttribute(writer , "t" , itemText , true);
    }
  }
  // nowrap is written as a bare attribute with no value, keeping the label on one line.
  writer.write(" nowrap");
  StringBuffer classBuf = new StringBuffer();
  // Selection takes precedence over the disabled state: a selected tab is urTbsLabelOn even when
  // disabled. Only unselected tabs choose between Off and OffDsbl.
  if(currentIndex == item.getIndex()) 	{
    classBuf.append("urTbsLabelOn");
  }
  else 	{
    if(item.getEnabled()) 	{
      classBuf.append("urTbsLabelOff");
    }
    else 	{
      classBuf.append("urTbsLabelOffDsbl");
    }
  }
   {
    TagRenderer.writeAttribute(writer , "class" , classBuf , false);
  }
  writer.write('>');
  writer.write("<span");
  StringBuffer styleBuf = new StringBuffer();
  // A closable tab gets padding-right:4px on its text span whether or not it is enabled, although
  // the close span further down is written only for enabled tabs.
  if(item.getIsClosable()) 	{
    String paddingValue = "4px";
     {
      styleBuf.append("padding-right:");
      styleBuf.append(paddingValue);
      styleBuf.append(";");
    }
  }
  // The text class is urTbsTxtOn when selected and urTbsTxtOff when enabled but not selected. A
  // disabled unselected tab leaves the buffer empty, and that empty buffer is still passed to
  // writeAttribute.
  StringBuffer textClassBuf = new StringBuffer();
  if(item.getIndex() == currentIndex) 	{
    textClassBuf.append("urTbsTxtOn");
  }
  else 	{
    if(item.getEnabled()) 	{
      textClassBuf.append("urTbsTxtOff");
    }
  }
   {
    TagRenderer.writeAttribute(writer , "class" , textClassBuf , false);
  }
  if(styleBuf.length() > 0)
    TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
  writer.write('>');
  // There are three caption kinds. A text caption goes through the text-direction helper. A title
  // caption writes only an empty nowrap span. Any other caption renders the header of the
  // TabStripItem control behind getCaptionContent.
  if(item.getIsTextCaption()) 	{
    renderUrBaseTextDirTagFragment(tabStrip, manager, item.getTextDirection(), item.getCaption());
  }
  else 	{
    if(item.getHasTitleCaption()) 	{
      writer.write("<span");
      styleBuf = new StringBuffer();
      String whiteSpaceValue = "nowrap";
       {
        styleBuf.append("white-space:");
        styleBuf.append(whiteSpaceValue);
        styleBuf.append(";");
      }
      if(styleBuf.length() > 0)
        TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
      writer.write('>');
      writer.write("</span>");
    }
    else 	{
      writer.write("<span");
      String fontClass = "urFontStd";
       {
        TagRenderer.writeAttribute(writer , "class" , fontClass , false);
      }
      writer.write('>');
      // With no caption content the urFontStd span stays empty. Otherwise the wrapped control is
      // cast to TabStripItem, which throws ClassCastException for any other control type.
      if(item.getCaptionContent() != null)
        ((TabStripItem) item.getCaptionContent().getHtmlBControl()).getHeader().render(manager);
      writer.write("</span>");
    }
  }
  writer.write("</span>");
  // Close span for closable, enabled tabs. Its id is the strip id plus -itm-cl- and the index, for
  // example "ts1-itm-cl-2".
  if(item.getIsClosable() && item.getEnabled()) 	{
    writer.write("<span");
    String closeId = new StringBuffer().append(id).append("-itm-cl-").append(item.getIndex()).toString();
     {
      if(!new StringBuffer().append("-itm-cl-").append(item.getIndex()).toString().equals(closeId))
        TagRenderer.writeAttribute(writer , "id" , closeId , false);
    }
    // The close handler comes from the strip, not from the item, so every tab's close span gets
    // the same onclick script.
    String closeHandler = tabStrip.getJSEventFunction(ClientEvent.TABSTRIPITEMCLOSE, manager);
     {
      if(closeHandler != null && closeHandler.length() > 0) 	{
        manager.write(" onclick=\"");
        manager.write(closeHandler);
        manager.write("\" ");
      }
    }
    // A selected tab's close span gets urTbsCloseSel and lists urTbsCloseUnSel under usedclasses;
    // an unselected tab gets the reverse. Each span thus names both the class it shows now and the
    // other one.
    if(item.getEnabled()) 	{
      if(item.getIndex() == currentIndex) 	{
        String closeSelClass = "urTbsCloseSel";
         {
          TagRenderer.writeAttribute(writer , "class" , closeSelClass , false);
        }
        String closeSelUsed = "urTbsCloseUnSel";
         {
          TagRenderer.writeAttribute(writer , "usedclasses" , closeSelUsed , true);
        }
      }
      else 	{
        String closeUnSelClass = "urTbsCloseUnSel";
         {
          TagRenderer.writeAttribute(writer , "class" , closeUnSelClass , false);
        }
        String closeUnSelUsed = "urTbsCloseSel";
         {
          TagRenderer.writeAttribute(writer , "usedclasses" , closeUnSelUsed , true);
        }
      }
    }
    else 	{
      String closeDsblUsed = "urTbsCloseDsbl";
       {
        TagRenderer.writeAttribute(writer , "usedclasses" , closeDsblUsed , true);
      }
    }
    writer.write('>');
    writer.write("</span>");
  }
  writer.write("</td>");
}
/**
 * Writes one content pane. The outer div carries the id (-cnt- plus the index), the default button
 * id as dbid when non-empty, the display class and sizing. Inside it comes either a two-row
 * toolbar table or a single body div, and either way the item's container content is rendered
 * inside.
 */
public void renderTabStripItemContentFragment(IUIElement tabStrip , IPageContext manager , ITabStripItem item , int currentIndex , int tabCount , String id , String height , String width , String defaultButtonId , boolean exactTabAlignment) {
  PrintWriter writer = (PrintWriter) manager.getWriter();
  writer.write("<div");
  StringBuffer styleBuf = new StringBuffer();
  String contentId = new StringBuffer().append(id).append("-cnt-").append(item.getIndex()).toString();
   {
    if(!new StringBuffer().append("-cnt-").append(item.getIndex()).toString().equals(contentId))
      TagRenderer.writeAttribute(writer , "id" , contentId , false);
  }
  String defaultButton = defaultButtonId;
   {
    if(!"".equals(defaultButton))
      TagRenderer.writeAttribute(writer , "dbid" , defaultButton , true);
  }
  StringBuffer classBuf = new StringBuffer();
  // Example: the selected item with exact alignment and a scrolling mode other than NONE gets
  // urTSDspSel. Any unselected item gets urTSDsp. A selected item that fails either of the other
  // tests gets an empty class.
  if(currentIndex == item.getIndex() && exactTabAlignment && item.getScrollingMode() != ScrollingMode.NONE) 	{
    classBuf.append("urTSDspSel");
  }
  if(currentIndex != item.getIndex()) 	{
    classBuf.append("urTSDsp");
  }
   {
    TagRenderer.writeAttribute(writer , "class" , classBuf , false);
  }
  // A pane whose scrolling mode is not NONE gets the numbers appended without units, giving
  // width:1; and either height:50; when no height was given or the strip height. Its outer div
  // also gets overflow:hidden, while the inner div handles the actual scrolling.
  if(item.getScrollingMode() != ScrollingMode.NONE) 	{
    int scrollWidth = 1;
     {
      styleBuf.append("width:");
      styleBuf.append(scrollWidth);
      styleBuf.append(";");
    }
    if(height.equals("")) 	{
      int defaultHeight = 50;
       {
        styleBuf.append("height:");
        styleBuf.append(defaultHeight);
        styleBuf.append(";");
      }
    }
    else 	{
      String scrollHeight = height;
       {
        styleBuf.append("height:");
        styleBuf.append(scrollHeight);
        styleBuf.append(";");
      }
    }
    String overflowHidden = "hidden";
     {
      styleBuf.append("overflow:");
      styleBuf.append(overflowHidden);
      styleBuf.append(";");
    }
  }
  else 	{
    // A pane with scrolling mode NONE takes the full width and gets a height only when the strip
    // height is non-empty.
    String fullWidth = "100%";
     {
      styleBuf.append("width:");
      styleBuf.append(fullWidth);
      styleBuf.append(";");
    }
    String contentHeight = height;
     {
      if(!"".equals(contentHeight)) 	{
        styleBuf.append("height:");
        styleBuf.append(contentHeight);
        styleBuf.append(";");
      }
    }
  }
  // The item keydown handler is taken from the strip, so every pane receives the same onkeydown
  // script.
  String keyDownHandler = tabStrip.getJSEventFunction(ClientEvent.TABSTRIPITEMKEYDOWN, manager);
   {
    if(keyDownHandler != null && keyDownHandler.length() > 0) 	{
      manager.write(" onkeydown=\"");
      manager.write(keyDownHandler);
      manager.write("\" ");
    }
  }
  if(styleBuf.length() > 0)
    TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
  writer.write('>');
  // Toolbar layout: a two-row table whose first row holds an empty div with id -tbar- plus the
  // index. The second row is 100% high and top-aligned, and holds the content div with id
  // -tbar-cnt- plus the index.
  if(item.getHasToolbar()) 	{
    writer.write("<table");
    String tableBorder = "0";
     {
      TagRenderer.writeAttribute(writer , "border" , tableBorder , false);
    }
    String tableCellPadding = "0";
     {
      TagRenderer.writeAttribute(writer , "cellpadding" , tableCellPadding , false);
    }
    String tableCellSpacing = "0";
     {
      TagRenderer.writeAttribute(writer , "cellspacing" , tableCellSpacing , false);
    }
    String tableWidth = "100%";
     {
      TagRenderer.writeAttribute(writer , "width" , tableWidth , false);
    }
    styleBuf = new StringBuffer();
    // The table height is set only when the strip height is non-empty. Otherwise the table has no
    // style attribute at all.
    if(!height.equals("")) 	{
      String tableHeight = height;
      if(!"".equals(tableHeight)) 	{
        styleBuf.append("height:");
        styleBuf.append(tableHeight);
        styleBuf.append(";");
      }
    }
    if(styleBuf.length() > 0)
      TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
    writer.write('>');
    writer.write("<tbody");
    writer.write('>');
    writer.write("<tr");
    writer.write('>');
    writer.write("<td");
    writer.write('>');
    writer.write("<div");
    String toolbarId = new StringBuffer().append(id).append("-tbar-").append(item.getIndex()).toString();
     {
      if(!new StringBuffer().append("-tbar-").append(item.getIndex()).toString().equals(toolbarId))
        TagRenderer.writeAttribute(writer , "id" , toolbarId , false);
    }
    writer.write('>');
    writer.write("</div>");
    writer.write("</td>");
    writer.write("</tr>");
    writer.write("<tr");
    String rowHeight = "100%";
     {
      TagRenderer.writeAttribute(writer , "height" , rowHeight , false);
    }
    writer.write('>');
    writer.write("<td");
    String cellVAlign = "top";
     {
      TagRenderer.writeAttribute(writer , "valign" , cellVAlign , false);
    }
    writer.write('>');
    writer.write("<div");
    styleBuf = new StringBuffer();
    if(item.getHasContentPadding()) 	{
      String paddingClass = "urTbsCnt";
       {
        TagRenderer.writeAttribute(writer , "class" , paddingClass , false);
      }
    }
    String toolbarContentId = new StringBuffer().append(id).append("-tbar-cnt-").append(item.getIndex()).toString();
     {
      if(!new StringBuffer().append("-tbar-cnt-").append(item.getIndex()).toString().equals(toolbarContentId))
        TagRenderer.writeAttribute(writer , "id" , toolbarContentId , false);
    }
    String toolbarContentWidth = "100%";
     {
      styleBuf.append("width:");
      styleBuf.append(toolbarContentWidth);
      styleBuf.append(";");
    }
    // The inner content div takes the strip height only when the pane scrolls and a height was
    // given. Scrolling modes then map to overflow: AUTO to auto, BOTH to scroll and HIDE to
    // hidden, while NONE adds no overflow.
    if(item.getScrollingMode() != ScrollingMode.NONE) 	{
      if(!height.equals("")) 	{
        String toolbarContentHeight = height;
        if(!"".equals(toolbarContentHeight)) 	{
          styleBuf.append("height:");
          styleBuf.append(toolbarContentHeight);
          styleBuf.append(";");
        }
      }
    }
    if(item.getScrollingMode() == ScrollingMode.AUTO)
    {
      String overflowAuto = "auto";
       {
        styleBuf.append("overflow:");
        styleBuf.append(overflowAuto);
        styleBuf.append(";");
      }
      }
    if(item.getScrollingMode() == ScrollingMode.BOTH)
    {
      String overflowScroll = "scroll";
       {
        styleBuf.append("overflow:");
        styleBuf.append(overflowScroll);
        styleBuf.append(";");
      }
      }
    if(item.getScrollingMode() == ScrollingMode.HIDE)
    {
      String overflowHide = "hidden";
       {
        styleBuf.append("overflow:");
        styleBuf.append(overflowHide);
        styleBuf.append(";");
      }
      }
    if(styleBuf.length() > 0)
      TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
    writer.write('>');
    // Content is rendered only when the item has content, and its control must be a Container for
    // the cast to succeed.
    if(item.getContent() != null)
      RenderUtil.renderContainerContent((Container) item.getContent().getHtmlBControl(), manager);
    writer.write("</div>");
    writer.write("</td>");
    writer.write("</tr>");
    writer.write("</table>");
  }
  else 	{
    // Body layout without a toolbar: a div with id -bd- plus the index. AUTO, BOTH and HIDE each
    // add height:100% and their overflow value, while NONE gives it only width:100%.
    writer.write("<div");
    styleBuf = new StringBuffer();
    String bodyId = new StringBuffer().append(id).append("-bd-").append(item.getIndex()).toString();
     {
      if(!new StringBuffer().append("-bd-").append(item.getIndex()).toString().equals(bodyId))
        TagRenderer.writeAttribute(writer , "id" , bodyId , false);
    }
    if(item.getHasContentPadding()) 	{
      String bodyPaddingClass = "urTbsCnt";
       {
        TagRenderer.writeAttribute(writer , "class" , bodyPaddingClass , false);
      }
    }
    String bodyWidth = "100%";
     {
      styleBuf.append("width:");
      styleBuf.append(bodyWidth);
      styleBuf.append(";");
    }
    if(item.getScrollingMode() == ScrollingMode.AUTO) 	{
      String autoHeight = "100%";
       {
        styleBuf.append("height:");
        styleBuf.append(autoHeight);
        styleBuf.append(";");
      }
      String autoOverflow = "auto";
       {
        styleBuf.append("overflow:");
        styleBuf.append(autoOverflow);
        styleBuf.append(";");
      }
    }
    if(item.getScrollingMode() == ScrollingMode.BOTH) 	{
      String bothHeight = "100%";
       {
        styleBuf.append("height:");
        styleBuf.append(bothHeight);
        styleBuf.append(";");
      }
      String bothOverflow = "scroll";
       {
        styleBuf.append("overflow:");
        styleBuf.append(bothOverflow);
        styleBuf.append(";");
      }
    }
    if(item.getScrollingMode() == ScrollingMode.HIDE) 	{
      String hideHeight = "100%";
       {
        styleBuf.append("height:");
        styleBuf.append(hideHeight);
        styleBuf.append(";");
      }
      String hideOverflow = "hidden";
       {
        styleBuf.append("overflow:");
        styleBuf.append(hideOverflow);
        styleBuf.append(";");
      }
    }
    if(styleBuf.length() > 0)
      TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
    writer.write('>');
    if(item.getScrollingMode() == ScrollingMode.NONE) 	{
    }
    if(item.getContent() != null)
      RenderUtil.renderContainerContent((Container) item.getContent().getHtmlBControl(), manager);
    writer.write("</div>");
  }
  writer.write("</div>");
}
/**
 * Writes one paginator button as an anchor containing an icon. The buttonType must be exactly Top,
 * PrevPage, PrevItem, NxtItem, NxtPage or End to receive a handler and an image. Any other string
 * still appears in the class, but the anchor is left empty and has no handler.
 */
public void renderPaginatorButtonFragment(IUIElement paginator , IPageContext manager , String id , PaginatorNavigationMode navigationMode , PaginatorNavigationType navigationType , String connectedControlId , boolean enabled , boolean readonly , String buttonType , int buttonIndex) {
  PrintWriter writer = (PrintWriter) manager.getWriter();
  writer.write("<a");
  // The javascript:void(0) href keeps the anchor from navigating; a click runs only the attached
  // handler.
  String href = "javascript:void(0);";
   {
    TagRenderer.writeAttribute(writer , "href" , href , true);
  }
  // Example of the class value: an enabled horizontal NxtItem button gives "urBtnIco
  // urPagHBtnNxtItem". A disabled vertical Top button gives "urBtnIcoDsbl urPagVBtnTopDsbl".
  StringBuffer classBuf = new StringBuffer();
  if(enabled) 	{
    classBuf.append("urBtnIco urPag");
  }
  else 	{
    classBuf.append("urBtnIcoDsbl urPag");
  }
  if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
    classBuf.append("HBtn");
  }
  else 	{
    classBuf.append("VBtn");
  }
  classBuf.append(buttonType);
  if(!enabled) 	{
    classBuf.append("Dsbl");
  }
   {
    TagRenderer.writeAttribute(writer , "class" , classBuf , false);
  }
  // Enabled buttons carry dsbl with the value false. Disabled buttons get no dsbl attribute at
  // all.
  if(enabled) 	{
    boolean disabled = false;
     {
      TagRenderer.writeAttribute(writer , "dsbl" , disabled , false);
    }
  }
  // The button id is the paginator id plus -btn- and the button index, for example "ts1-pg-btn-3"
  // for the next-item button.
  String buttonId = new StringBuffer().append(id).append("-btn-").append(buttonIndex).toString();
   {
    if(!new StringBuffer().append("-btn-").append(buttonIndex).toString().equals(buttonId))
      TagRenderer.writeAttribute(writer , "id" , buttonId , false);
  }
  // Each button type maps to its own navigation event. Enabled buttons attach the script as
  // onclick, and disabled ones store the same script under oc instead.
  if(buttonType.equals("Top")) 	{
    if(enabled) 	{
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEPAGETOP, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" onclick=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
    else 	{
      // oc is not an HTML event attribute, so the browser does not run the stored script when a
      // disabled button is clicked.
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEPAGETOP, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" oc=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
  }
  if(buttonType.equals("PrevPage")) 	{
    if(enabled) 	{
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEPAGEPREVIOUS, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" onclick=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
    else 	{
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEPAGEPREVIOUS, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" oc=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
  }
  if(buttonType.equals("PrevItem")) 	{
    if(enabled) 	{
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEITEMPREVIOUS, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" onclick=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
    else 	{
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEITEMPREVIOUS, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" oc=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
  }
  if(buttonType.equals("NxtItem")) 	{
    if(enabled) 	{
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEITEMNEXT, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" onclick=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
    else 	{
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEITEMNEXT, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" oc=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
  }
  if(buttonType.equals("NxtPage")) 	{
    if(enabled) 	{
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEPAGENEXT, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" onclick=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
    else 	{
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEPAGENEXT, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" oc=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
  }
  if(buttonType.equals("End")) 	{
    if(enabled) 	{
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEPAGEEND, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" onclick=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
    else 	{
      String handler = paginator.getJSEventFunction(ClientEvent.NAVIGATEPAGEEND, manager);
       {
        if(handler != null && handler.length() > 0) 	{
          manager.write(" oc=\"");
          manager.write(handler);
          manager.write("\" ");
        }
      }
    }
  }
  writer.write('>');
  // The icon file is picked by button type, by h or v for the navigation mode and by a _dsbl
  // suffix when disabled. Its path is the style path followed by ../common/paginator/, so a
  // disabled horizontal Top button uses ico12_h_pag_first_page_dsbl.gif.
  if(buttonType.equals("Top")) 	{
    if(enabled) 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_first_page.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_first_page.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
    else 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_first_page_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_first_page_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
  }
  if(buttonType.equals("PrevPage")) 	{
    if(enabled) 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_prev_page.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_prev_page.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
    else 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_prev_page_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_prev_page_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
  }
  if(buttonType.equals("PrevItem")) 	{
    if(enabled) 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_prev_item.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_prev_item.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
    else 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_prev_item_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_prev_item_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
  }
  if(buttonType.equals("NxtItem")) 	{
    if(enabled) 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_next_item.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_next_item.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
    else 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_next_item_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_next_item_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
  }
  if(buttonType.equals("NxtPage")) 	{
    if(enabled) 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_next_page.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_next_page.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
    else 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_next_page_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_next_page_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
  }
  if(buttonType.equals("End")) 	{
    if(enabled) 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_last_page.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_last_page.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
    else 	{
      writer.write("<img");
      String imgClass = "urPagDummy";
       {
        TagRenderer.writeAttribute(writer , "class" , imgClass , false);
      }
      if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_h_pag_last_page_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      else 	{
        String imgSrc = new StringBuffer().append(manager.getStylePath()).append("../common/paginator/ico12_v_pag_last_page_dsbl.gif").toString();
         {
          TagRenderer.writeAttribute(writer , "src" , imgSrc , true);
        }
      }
      writer.write('>');
    }
  }
  writer.write("</a>");
}
/**
 * Writes a paginator as an outer urPagerWhl span of control type PG with an ur_direction
 * attribute, plus mnu when an option menu id is given. Inside a nowrap span it places the buttons
 * in a fixed order with indexes 0 to 5. When hasPageIndicator is true, the page indicator sits
 * between the previous and next groups.
 */
public void renderPaginatorFragment(IUIElement paginator , IPageContext manager , String id , String name , PaginatorNavigationMode navigationMode , PaginatorNavigationType navigationType , PaginatorNavigationText navigationText , int visibleIndex , int maximumIndex , String inputFieldWidth , int inputFieldMaxLength , String pageIndicatorText , boolean hasFreetext , String freetext , String connectedControlId , boolean readonly , boolean hasPageIndicator , boolean hasBeginButton , boolean beginButtonEnabled , boolean hasEndButton , boolean endButtonEnabled , boolean hasNextPageButton , boolean nextPageButtonEnabled , boolean hasPreviousPageButton , boolean previousPageButtonEnabled , boolean hasNextItemButton , boolean nextItemButtonEnabled , boolean hasPreviousItemButton , boolean previousItemButtonEnabled , boolean hasItemJumper , String optionMenuId , Visibility visibility , String contextDescription , boolean hasMoreIndicator) {
  PrintWriter writer = (PrintWriter) manager.getWriter();
  writer.write("<span");
  String wholeClass = "urPagerWhl";
   {
    TagRenderer.writeAttribute(writer , "class" , wholeClass , false);
  }
  StringBuffer styleBuf = new StringBuffer();
  String outerWhiteSpace = "nowrap";
   {
    styleBuf.append("white-space:");
    styleBuf.append(outerWhiteSpace);
    styleBuf.append(";");
  }
  // Only BLANK hides the paginator, through visibility:hidden added to the outer span's style.
  if(visibility == Visibility.BLANK) 	{
    String hiddenValue = "hidden";
     {
      styleBuf.append("visibility:");
      styleBuf.append(hiddenValue);
      styleBuf.append(";");
    }
  }
  String pagerId = id;
   {
    if(!"".equals(pagerId))
      TagRenderer.writeAttribute(writer , "id" , pagerId , false);
  }
  String controlType = "PG";
   {
    TagRenderer.writeAttribute(writer , "ct" , controlType , false);
  }
  if(navigationMode == PaginatorNavigationMode.HORIZONTAL) 	{
    String horizontal = "horizontal";
     {
      TagRenderer.writeAttribute(writer , "ur_direction" , horizontal , false);
    }
  }
  else 	{
    String vertical = "vertical";
     {
      TagRenderer.writeAttribute(writer , "ur_direction" , vertical , false);
    }
  }
  String menuId = optionMenuId;
   {
    if(!"".equals(menuId))
      TagRenderer.writeAttribute(writer , "mnu" , menuId , true);
  }
  if(styleBuf.length() > 0)
    TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
  writer.write('>');
  writer.write("<span");
  styleBuf = new StringBuffer();
  String innerWhiteSpace = "nowrap";
   {
    styleBuf.append("white-space:");
    styleBuf.append(innerWhiteSpace);
    styleBuf.append(";");
  }
  if(styleBuf.length() > 0)
    TagRenderer.writeAttribute(writer , "style" , styleBuf , false);
  writer.write('>');
  // Button order and indexes are fixed: Top 0, PrevPage 1, PrevItem 2, then the indicator, then
  // NxtItem 3, NxtPage 4 and End 5. The indexes therefore stay stable whichever buttons are left
  // out.
  if(hasBeginButton)
    renderPaginatorButtonFragment(paginator, manager, id, navigationMode, navigationType, connectedControlId, beginButtonEnabled, readonly, "Top", 0);
  if(hasPreviousPageButton)
    renderPaginatorButtonFragment(paginator, manager, id, navigationMode, navigationType, connectedControlId, previousPageButtonEnabled, readonly, "PrevPage", 1);
  if(hasPreviousItemButton)
    renderPaginatorButtonFragment(paginator, manager, id, navigationMode, navigationType, connectedControlId, previousItemButtonEnabled, readonly, "PrevItem", 2);
  // The page indicator writes its label text, then an input field, then the translated index text
  // and maximumIndex, for example "5" for five items.
  if(hasPageIndicator) 	{
    writer.write("<span");
    String indicatorClass = "urPagerItmTxt";
     {
      TagRenderer.writeAttribute(writer , "class" , indicatorClass , false);
    }
    writer.write('>');
    writer.write("<label");
    String indicatorTextClass = "urPagerTxt";
     {
      TagRenderer.writeAttribute(writer , "class" , indicatorTextClass , false);
    }
    writer.write(" nowrap");
    writer.write('>');
    writer.write("&nbsp;");
    writer.write(String.valueOf(pageIndicatorText));
    writer.write("</label>");
    writer.write("</span>");
    writer.write("<span");
    String inputItemClass = "urPagerItmInput";
     {
      TagRenderer.writeAttribute(writer , "class" , inputItemClass , false);
    }
    writer.write('>');
    writer.write("<input");
    int maxLength = inputFieldMaxLength;
     {
      TagRenderer.writeAttribute(writer , "maxlength" , maxLength , false);
    }
    StringBuffer inputClass = new StringBuffer();
    inputClass.append("urPagerInput");
    // readonly adds the urPagerInputDsbl class and a readonly attribute to the input field.
    if(readonly) 	{
      inputClass.append(" ");
      inputClass.append("urPagerInputDsbl");
    }
     {
      TagRenderer.writeAttribute(writer , "class" , inputClass , false);
    }
    String inputSize = inputFieldWidth;
     {
      TagRenderer.writeAttribute(writer , "size" , inputSize , false);
    }
    if(readonly) 	{
      boolean readonlyValue = true;
       {
        TagRenderer.writeAttribute(writer , "readonly" , readonlyValue , false);
      }
    }
    // The input id is the paginator id plus -inp, and it is left out when the paginator id is
    // empty.
    String inputId = new StringBuffer().append(id).append("-inp").toString();
     {
      if(!"-inp".equals(inputId))
        TagRenderer.writeAttribute(writer , "id" , inputId , false);
    }
    StringBuffer inputName = new StringBuffer();
    // An empty name falls back to the paginator id, so name "" with id "ts1-pg" gives
    // name="ts1-pg".
    if(!name.equals("")) 	{
      inputName.append(name);
    }
    else 	{
      inputName.append(id);
    }
     {
      TagRenderer.writeAttribute(writer , "name" , inputName , false);
    }
    // A visibleIndex of -1 leaves the input field without a value attribute.
    if(visibleIndex != -1) 	{
      int inputValue = visibleIndex;
       {
        TagRenderer.writeAttribute(writer , "value" , inputValue , true);
      }
    }
    String changeHandler = paginator.getJSEventFunction(ClientEvent.PAGINPUTFIELDCHANGE, manager);
     {
      if(changeHandler != null && changeHandler.length() > 0) 	{
        manager.write(" onchange=\"");
        manager.write(changeHandler);
        manager.write("\" ");
      }
    }
    // The keydown event script is attached as onkeypress on the input field.
    String keyHandler = paginator.getJSEventFunction(ClientEvent.PAGINPUTFIELDKEYDOWN, manager);
     {
      if(keyHandler != null && keyHandler.length() > 0) 	{
        manager.write(" onkeypress=\"");
        manager.write(keyHandler);
        manager.write("\" ");
      }
    }
    writer.write('>');
    writer.write("</span>");
    writer.write("<span");
    String indexItemClass = "urPagerItmTxt";
     {
      TagRenderer.writeAttribute(writer , "class" , indexItemClass , false);
    }
    writer.write('>');
    writer.write("<span");
    String indexTextClass = "urPagerTxt";
     {
      TagRenderer.writeAttribute(writer , "class" , indexTextClass , false);
    }
    writer.write('>');
    List fillParamList = new ArrayList();
    // The index text is looked up with an empty parameter list and written through the page
    // context.
    TagRenderer.translate(writer, "#SAPUR_PG_INDEX", fillParamList, manager);
    writer.write("&nbsp;");
    writer.write("</span>");
    writer.write("<span");
    String maxTextClass = "urPagerTxt";
     {
      TagRenderer.writeAttribute(writer , "class" , maxTextClass , false);
    }
    writer.write('>');
    writer.write(String.valueOf(maximumIndex));
    writer.write("&nbsp;");
    writer.write("</span>");
    writer.write("</span>");
  }
  if(hasNextItemButton)
    renderPaginatorButtonFragment(paginator, manager, id, navigationMode, navigationType, connectedControlId, nextItemButtonEnabled, readonly, "NxtItem", 3);
  if(hasNextPageButton)
    renderPaginatorButtonFragment(paginator, manager, id, navigationMode, navigationType, connectedControlId, nextPageButtonEnabled, readonly, "NxtPage", 4);
  if(hasEndButton)
    renderPaginatorButtonFragment(paginator, manager, id, navigationMode, navigationType, connectedControlId, endButtonEnabled, readonly, "End", 5);
  writer.write("</span>");
  writer.write("</span>");
}
/**
 * Wraps the text in a span with a dir attribute only when the item forces a direction that differs
 * from the page. A non-INHERIT direction qualifies when its RTL-ness does not match getIsRTL: RTL
 * text on a left-to-right page is wrapped, and RTL text on an RTL page is not. Any other
 * non-INHERIT direction is wrapped only on an RTL page.
 */
public void renderUrBaseTextDirTagFragment(IUIElement basedOn , IPageContext manager , ForcedTextDirection textDirection , String text) {
  PrintWriter writer = (PrintWriter) manager.getWriter();
  if(textDirection != ForcedTextDirection.INHERIT && (textDirection == ForcedTextDirection.RTL) != manager.getIsRTL()) 	{
    writer.write("<span");
    ForcedTextDirection forcedDirection = textDirection;
     {
      // The switch maps ordinal 0 to dir="ltr" and ordinal 1 to dir="rtl". Any other ordinal
      // produces a span with no dir attribute.
      if(forcedDirection != null)
        switch(forcedDirection.ordinalValue())
        {
          case 0:
          {
            String ltr = "ltr";
             {
              TagRenderer.writeAttribute(writer , "dir" , ltr , false);
            }
          }
          break;
          case 1:
          {
            String rtl = "rtl";
             {
              TagRenderer.writeAttribute(writer , "dir" , rtl , false);
            }
          }
          break;
        }
    }
    writer.write('>');
    // String.valueOf writes a null text as the word null.
    writer.write(String.valueOf(text));
    writer.write("</span>");
  }
  else 	{
    writer.write(String.valueOf(text));
  }
}
}
