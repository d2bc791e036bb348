/*
 * Renders a tab strip as nested HTML tables and divs, writing straight to the writer of the
 * IPageContext. render wraps the component in a TabStrip, registers the shared text keys and two
 * stylesheets, turns null strings into empty ones and hands everything to renderTabStripFragment.
 * That method writes the outer frame and calls renderTabStripItemTabFragment once per item for the
 * tab row. When scrolling is on it also calls renderPaginatorFragment, which calls
 * renderPaginatorButtonFragment once per button. It then calls renderTabStripItemContentFragment
 * once per item for the panels. Inner element ids are built from the strip id plus fixed suffixes,
 * and client behaviour comes from asking an element for the JavaScript handler of each
 * ClientEvent.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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
 * The only field declared here is the static textKeys list, shared by every instance and every
 * render; each method writes markup in document order, so the call sequence inside
 * renderTabStripFragment is what nests the HTML correctly.
 */
public class TabStripRenderer extends AtomHtmlbRenderer
{
  /**
   * Loaded once when the class is initialised and reused for every render; render registers each
   * of these keys as a standard text on the page document.
   */
  private  static List textKeys = UrUtil.getUrTextKeys("TBS");

  /**
   * Calls the renderer
   */
  public void render(Component component, IPageContext manager)
  {

    // Wraps the generic component in the tab strip control so the typed getters below are
    // available; the same object is later passed on as the IUIElement that supplies event
    // handlers.
    ITabStrip pControl = new TabStrip(component, manager);

    //Register multi-language texts
    int x = 0;
    // Walks the key list by index on every render; an empty list registers nothing.
    while (x < textKeys.size())
    {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
      x = x + 1;
    }

    // Register necessary stylesheets for the current control.
    manager.registerStylesheet("ur_tab");
    manager.registerStylesheet("ur_pag");

    // Preparing the parameters
    String tmpId = pControl.getId();
    // Null strings become empty strings because the fragment methods compare against "" with
    // equals and concatenate the id with suffixes; a null id would otherwise yield ids such as
    // "null-scrl" that get written out. The same normalisation follows for height, width, tooltip,
    // description and option menu id.
    if (tmpId == null) {
        tmpId = "";
    }

    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) {
        tmpHeight = "";
    }

    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
        tmpWidth = "";
    }

    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
        tmpTooltip = "";
    }

    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null) {
        tmpAccessibilityDescription = "";
    }

    String tmpOptionMenuId = pControl.getOptionMenuId();
    if (tmpOptionMenuId == null) {
        tmpOptionMenuId = "";
    }

    // The cast assumes TabStrip also implements IUIElement and throws ClassCastException
    // otherwise. Index, alignment, visibility and flag values are passed on unchanged, in the
    // order of the fragment method's parameters.
    renderTabStripFragment(
                (IUIElement) pControl,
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
                tmpOptionMenuId
    );
  }

  /**
   * Writes the complete strip in one pass: outer table, inner row with spacer, tab table,
   * navigation and filler cells, an optional paginator cell, a divider, every content panel, an
   * optional 508 end marker, and finally a script for the create event. String parameters are
   * expected to be non-null, as render ensures. pCurrentIndex decides which tab, angle and panel
   * count as current, and pItems is iterated twice, first for tabs, then for panels.
   */
  public void renderTabStripFragment(IUIElement pControl,IPageContext manager, String pId, int pCurrentIndex, String pHeight, String pWidth, CellHAlign pHAlign, CellVAlign pVAlign, String pTooltip, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility, int pFirstVisibleItemIdx, boolean pScroll, boolean pExactTabAlignment, String pOptionMenuId)
  {
    // The cast requires the context writer to be a PrintWriter. Attributes go through this writer
    // while event handlers go through manager.write, so the attribute order in the markup assumes
    // both append to the same output.
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<table");

    StringBuffer styleCollector = new StringBuffer();
    String width;
    // With BLANK visibility the strip gets visibility:hidden, so it is invisible but still
    // occupies its layout space.
    if (pVisibility == Visibility.BLANK) {
      String __tempCV = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(__tempCV);
      styleCollector.append(";");
    }
    // The width is appended even when empty, giving "width:;" for an empty string, so the outer
    // table's style buffer is never empty and the style attribute is always written.
    width = pWidth;

    // Writing additional standards attributes
    styleCollector.append("width:");
    styleCollector.append(width);
    styleCollector.append(";");

    String scrollClass = "urScrl";
    TagRenderer.writeAttribute(out,"class",scrollClass,false);

    // Writing the HTML-ID on the output stream
    String id = pId;
    // An empty id means no id attribute at all; the suffixed ids further down follow the same rule
    // by comparing the result with the bare suffix.
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out,"id",id,false);
    }
    // The ct value TS is fixed for this renderer; the paginator below writes PG in the same
    // attribute.
    String componentType = "TS";
    TagRenderer.writeAttribute(out,"ct",componentType,false);

    // Structural attributes with fixed values
    int outerBorder = 0;
    // Border, cell spacing and cell padding are fixed at zero for the outer table, as for the
    // inner and tab tables.
    TagRenderer.writeAttribute(out,"border",outerBorder,false);

    int outerCellSpacing = 0;
    TagRenderer.writeAttribute(out,"cellspacing",outerCellSpacing,false);

    int outerCellPadding = 0;
    TagRenderer.writeAttribute(out,"cellpadding",outerCellPadding,false);

    // Writes a fixed list of angle, label, text and last-cell class names in one attribute; many
    // of them are the names the tab cell method and the navigation cell below choose between per
    // render.
    String usedClasses = "urTbsFirstAngOnPrevOn urTbsFirstAngOffPrevOn urTbsFirstAngOnPrevOff urTbsFirstAngOffPrevOff urTbsAngOnOff urTbsAngOffOff urTbsAngOffOn urTbsLabelOff urTbsLabelOn urTbsTxtOff urTbsTxtOn urTbsLastOnNextOn urTbsLastOffNextOn urTbsLastOnNextOff urTbsLastOffNextOff";
    TagRenderer.writeAttribute(out,"usedclasses",usedClasses,true);

    // Additional Section 508 relevant attributes
    if (manager.getIs508()) {
      String accessibilityText = pAccessibilityDescription;
      if (!"".equals(accessibilityText)) {
        TagRenderer.writeAttribute(out,"t",accessibilityText,true);
      }
      String tooltipText = pTooltip;
      if (!"".equals(tooltipText)) {
        TagRenderer.writeAttribute(out,"tt",tooltipText,true);
      }
    }
    String titleText = pTooltip;
    if (!"".equals(titleText)) {
      TagRenderer.writeAttribute(out,"title",titleText,true);
    }

    // ic holds the item count; sidx and fidx both come from pCurrentIndex, so the focus index
    // starts equal to the selected one.
    int itemCount = pItems.getLength();
    TagRenderer.writeAttribute(out,"ic",itemCount,true);
    int selectedIdx = pCurrentIndex;
    TagRenderer.writeAttribute(out,"sidx",selectedIdx,true);
    int focusIdx = pCurrentIndex;
    TagRenderer.writeAttribute(out,"fidx",focusIdx,true);

    // scrl is written only when scrolling is on; otherwise the attribute is absent rather than
    // "0".
    if (pScroll)
    {
      String scrollFlag = "1";
      TagRenderer.writeAttribute(out,"scrl",scrollFlag,true);
    }
    // The SKIPCONTAINER handler becomes the outer table's onkeydown; a null or empty handler
    // writes nothing.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    if (eventHandler != null && eventHandler.length()>0)
    {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    // Styles should be written just one time
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out,"style",styleCollector,false);
    }
    out.write(62);



    out.write("<tbody");
    out.write(62);



    out.write("<tr");
    out.write(62);



    out.write("<td");
    // A fresh buffer per element keeps the outer table's width and visibility from leaking into
    // this cell's style.
    styleCollector = new StringBuffer();
    String cellWidth = "100%";

    // Writing additional standards attributes
    styleCollector.append("width:");
    styleCollector.append(cellWidth);
    styleCollector.append(";");


    // Styles should be written just one time
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out,"style",styleCollector,false);
    }
    out.write(62);



    out.write("<div");
    out.write(62);



    // Inner table whose single row holds the spacer cell, the cell with the tab table, the
    // navigation cell, the filler cell and, with scrolling, the paginator cell.
    out.write("<table");

    styleCollector = new StringBuffer();
    String innerScrollClass = "urScrl";
    TagRenderer.writeAttribute(out,"class",innerScrollClass,false);

    // Structural attributes with fixed values
    int innerCellPadding = 0;
    TagRenderer.writeAttribute(out,"cellpadding",innerCellPadding,false);

    int innerCellSpacing = 0;
    TagRenderer.writeAttribute(out,"cellspacing",innerCellSpacing,false);

    // Only a scrolling strip stretches the inner table to full width; otherwise its style buffer
    // stays empty and no style attribute is written.
    if (pScroll)
    {
      String innerWidth = "100%";

      // Writing additional standards attributes
      styleCollector.append("width:");
      styleCollector.append(innerWidth);
      styleCollector.append(";");


    }
    // Styles should be written just one time
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out,"style",styleCollector,false);
    }
    out.write(62);



    out.write("<tbody");
    out.write(62);



    out.write("<tr");
    out.write(62);



    out.write("<td");
    out.write(62);



    // Leading spacer image; the empty alt is written only in 508 mode, and src is the context's
    // space gif.
    out.write("<img");



                // Closing the structural tags
                if (manager.getIs508()) {
                  String altText = "";
                  TagRenderer.writeAttribute(out,"alt",altText,true);
                }
                // The space gif path comes from the page context, so every spacer image in this
                // renderer shares it.
                String spaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out,"src",spaceGif,true);
                out.write(62);



    out.write("</td>");



    out.write("<td");
    out.write(62);



    // Scroll container for the tab table. Example: pId "ts1" gives id "ts1-scrl"; with pId "" the
    // concatenation is exactly "-scrl" and no id is written.
    out.write("<div");
    String scrlId = pId+"-scrl";
    if (!"-scrl".equals(scrlId)) {
      TagRenderer.writeAttribute(out,"id",scrlId,false);
    }
    // fsrl comes from the control's first visible item index; lsrl is always written as -1 here.
    int firstVisible = pFirstVisibleItemIdx;
    TagRenderer.writeAttribute(out,"fsrl",firstVisible,true);
    int lastVisible = -1;
    TagRenderer.writeAttribute(out,"lsrl",lastVisible,true);
    // The urIScrDP class is added only for a scrolling strip; a non-scrolling strip writes no
    // class on this div.
    if (pScroll)
    {
    String scrlDpClass = "urIScrDP";
    TagRenderer.writeAttribute(out,"class",scrlDpClass,false);
    }
    // Builds a call expression with pId inside single quotes, e.g. pId "ts1" yields
    // ur_TS_oadi('ts1'); it is written even for an empty pId, giving ur_TS_oadi('').
    StringBuffer oadi = new StringBuffer();
    oadi.append("ur_TS_oadi('");
    oadi.append(pId);
    oadi.append("')");
    TagRenderer.writeAttribute(out,"oadi",oadi,true);
    if (manager.getIs508()) {
      String scrlIdAcc = pId+"-scrl";
      if (!"-scrl".equals(scrlIdAcc)) {
        TagRenderer.writeAttribute(out,"id",scrlIdAcc,false);
      }
    }
    // The TABSTRIPENTER handler goes on the scroll div's onkeydown, separate from the outer
    // table's SKIPCONTAINER handler.
    String enterHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPENTER, manager);
    if (enterHandler != null && enterHandler.length()>0)
    {
      manager.write(" onkeydown=\"");
      manager.write(enterHandler);
      manager.write("\" ");
    }
    out.write(62);



    // Tab table with id pId plus "-tbl", zero border and spacing and full width; its single row
    // receives the cells written by each tab.
    out.write("<table");
    String tblId = pId+"-tbl";
    if (!"-tbl".equals(tblId)) {
      TagRenderer.writeAttribute(out,"id",tblId,false);
    }
    String tblClass = "urTbsstripTABLE urBorderBox";
    TagRenderer.writeAttribute(out,"class",tblClass,false);

    // Structural attributes with fixed values
    int tblBorder = 0;
    TagRenderer.writeAttribute(out,"border",tblBorder,false);

    int tblPadding = 0;
    TagRenderer.writeAttribute(out,"cellpadding",tblPadding,false);

    int tblSpacing = 0;
    TagRenderer.writeAttribute(out,"cellspacing",tblSpacing,false);

    // Writing the given attributes
    String tblWidth = "100%";
    TagRenderer.writeAttribute(out,"width",tblWidth,false);

    out.write(62);



    out.write("<tbody");
    out.write(62);



    out.write("<tr");
    out.write(62);


    // First pass over the items: each writes its angle cell and label cell into the open row.
    // Order comes from the iterator, but classes depend on each item's getIndex, so indexes are
    // expected to match positions; only an item with index 0 writes the leading angle cell.
    ListIterator tabIter = pItems.getListIterator();
    while(tabIter.hasNext()) {
      ITabStripItem pTabItem = (ITabStripItem)tabIter.next();
      renderTabStripItemTabFragment(pControl, manager, pTabItem, pCurrentIndex, pItems.getLength(), pId, pTabItem.getDefaultButtonId(), pAccessibilityDescription, pTooltip);
    }


    out.write("</tr>");



    out.write("</table>");



    out.write("</div>");



    out.write("</td>");



    // Navigation cell after the tab table. Example: 3 items with pCurrentIndex 2 gives 2+1 == 3,
    // so the class is urTbsLastOnNextOff; pCurrentIndex 0 gives urTbsLastOffNextOff. With no items
    // and pCurrentIndex -1 the test is 0 == 0 and the On class is chosen.
    out.write("<td");
    // Additional standards attributes
    if (pCurrentIndex+1 == pItems.getLength()) {
      String navClass = "urTbsLastOnNextOff urBorderBox";
      TagRenderer.writeAttribute(out,"class",navClass,false);
    }
    else {
      String navClass = "urTbsLastOffNextOff urBorderBox";
      TagRenderer.writeAttribute(out,"class",navClass,false);
    }
    // Navigation cell id is pId plus "-n", skipped for an empty pId.
    String navId = pId+"-n";
    if (!"-n".equals(navId)) {
      TagRenderer.writeAttribute(out,"id",navId,false);
    }
    out.write(62);



    // Spacer image with the between-angle class, written the same way as the angle images of the
    // tab cells.
    out.write("<img");
    String betwAngClass = "urTbsBetwAng";
    TagRenderer.writeAttribute(out,"class",betwAngClass,false);

                // Closing the structural tags
                if (manager.getIs508()) {
                  String altText = "";
                  TagRenderer.writeAttribute(out,"alt",altText,true);
                }
                String navSpaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out,"src",navSpaceGif,true);
                out.write(62);



    out.write("</td>");



    // Filler cell taking the remaining width, with id pId plus "-lscrl".
    out.write("<td");
    String lscrlWidth = "100%";
    TagRenderer.writeAttribute(out,"width",lscrlWidth,false);

    String lscrlId = pId+"-lscrl";
    if (!"-lscrl".equals(lscrlId)) {
      TagRenderer.writeAttribute(out,"id",lscrlId,false);
    }
    out.write(62);



    out.write("</td>");



    // Only a scrolling strip gets the paginator cell. Inside this block pScroll is true, so the
    // visibility test below always adds visibility:hidden, and BLANK visibility adds display:none
    // as well.
    if (pScroll) {
    out.write("<td");
    styleCollector = new StringBuffer();
    String pagiClass = "urTSPagi";
    TagRenderer.writeAttribute(out,"class",pagiClass,false);

    String scrlBtnsId = pId+"-scrlBtns";
    // Unlike the other suffixed ids, this one is written unconditionally, so an empty pId gives
    // the id "-scrlBtns".
    TagRenderer.writeAttribute(out,"id",scrlBtnsId,false);
    String heightValue = "5px";

    // Writing additional standards attributes
    styleCollector.append("height:");
    styleCollector.append(heightValue);
    styleCollector.append(";");

    if (pItems.getLength() == 0 || pScroll) {
      String __tempCV = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(__tempCV);
      styleCollector.append(";");
    }
    if (pVisibility == Visibility.BLANK) {
      String __tempCV = "none";
      styleCollector.append("display:");
      styleCollector.append(__tempCV);
      styleCollector.append(";");
    }
    // Styles should be written just one time
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out,"style",styleCollector,false);
    }
    out.write(62);



    // Rendering the control
    renderPaginatorFragment(pControl,
                  manager,
                  pId+"-pg",
                  "",
                  PaginatorNavigationMode.HORIZONTAL,
                  PaginatorNavigationType.ITEM,
                  PaginatorNavigationText.PAGE,
                  0,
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
    out.write("</tr>");



    out.write("</table>");



    // Divider div holding a single non-breaking space entity; the div closed right after it is the
    // one opened before the inner table.
    out.write("<div");
    String divClass = "urTbsDiv";
    TagRenderer.writeAttribute(out,"class",divClass,false);
    out.write(62);



    out.write("&nbsp;");



    out.write("</div>");



    out.write("</div>");



    // Panel wrapper; the second pass over the items writes one content div per item, passing the
    // strip height and a fixed "100%" width.
    out.write("<div");
    TagRenderer.writeAttribute(out,"class","urTbsWhl",false);
    out.write(62);


    // Every panel is written, not only the current one; renderTabStripItemContentFragment gives
    // non-current panels the urTSDsp class.
    ListIterator contentIter = pItems.getListIterator();
    while(contentIter.hasNext()) {
      ITabStripItem pTabItem = (ITabStripItem)contentIter.next();
      renderTabStripItemContentFragment(pControl, manager, pTabItem, pCurrentIndex, pItems.getLength(), pId, pHeight, "100%", pTabItem.getDefaultButtonId(), pExactTabAlignment);
    }


    out.write("</div>");



    // In 508 mode a focusable empty span with tp END is placed after the panels, inside the outer
    // cell.
    if (manager.getIs508()) {
      out.write("<span");
      int spanTabIndex = 0;
      TagRenderer.writeAttribute(out,"tabindex",spanTabIndex,false);
      int spanTi = 0;
      TagRenderer.writeAttribute(out,"ti",spanTi,false);
      String spanTp = "END";
      TagRenderer.writeAttribute(out,"tp",spanTp,true);
      out.write(62);



      out.write("</span>");
    }
    out.write("</td>");



    out.write("</tr>");



    out.write("</table>");

    // Writing JavaScript embedded functions for the control
    String createHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPCREATE, manager);
    if (createHandler != null && createHandler.length()>0) {
      TagRenderer.writeTag(out, "script defer");
      manager.write(createHandler);
      TagRenderer.writeEndTag(out, "script");
    }

  }

  /**
   * Writes the cells of one tab into the open row: a leading angle cell for index 0, an angle cell
   * shared with the previous tab for every other index, then the label cell with caption and
   * optional close button. pCurrentIndex selects on and off classes, and pTabCount is written as
   * ic on the label cell.
   */
  public void renderTabStripItemTabFragment(IUIElement pControl, IPageContext manager, ITabStripItem pItem, int pCurrentIndex, int pTabCount, String pId, String pDefaultButtonId, String pTabAccDesc, String pTabTooltip)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // The first tab's leading angle cell only reflects whether this tab is current, since no tab
    // precedes it; vAlign top is written on this cell alone.
    if (pItem.getIndex() == 0) {
      out.write("<td");
      int firstIdx = pItem.getIndex();
      TagRenderer.writeAttribute(out,"idx",firstIdx,true);
      String vAlign = "top";
      TagRenderer.writeAttribute(out,"vAlign",vAlign,true);
                // Adding additional standard attributes
                if (pItem.getIndex() == pCurrentIndex) {
                  String angClass = "urTbsFirstAngOnPrevOff urBorderBox";
                  TagRenderer.writeAttribute(out,"class",angClass,false);
                }
                else {
                  String angClass = "urTbsFirstAngOffPrevOff urBorderBox";
                  TagRenderer.writeAttribute(out,"class",angClass,false);
                }
                out.write(62);



                // Spacer image with the pre-first angle class; as elsewhere, the empty alt appears
                // only in 508 mode.
                out.write("<img");
                String preFirstAngClass = "urTbsPreFirstAng";
                TagRenderer.writeAttribute(out,"class",preFirstAngClass,false);

                // Closing the structural tags
                if (manager.getIs508()) {
                  String altText = "";
                  TagRenderer.writeAttribute(out,"alt",altText,true);
                }
                String spaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out,"src",spaceGif,true);
                out.write(62);



      out.write("</td>");
    }
    // Angle between two tabs
    if (pItem.getIndex() != 0) {


      // Angle between the previous tab and this one. The previous-tab test runs first: with
      // pCurrentIndex 2, tab 3 gets urTbsAngOnOff, tab 2 gets urTbsAngOffOn, and tabs 1 and 4 get
      // urTbsAngOffOff.
      out.write("<td");
      // Styles should be written just one time
      StringBuffer styleCollector = new StringBuffer();

      int idxValue = pItem.getIndex();
      TagRenderer.writeAttribute(out,"idx",idxValue,true);

      // Adding additional standard attributes
      if (pItem.getIndex()-1 == pCurrentIndex) {
        String angClass = "urTbsAngOnOff urBorderBox";
        TagRenderer.writeAttribute(out,"class",angClass,false);
      } else if (pItem.getIndex() == pCurrentIndex) {
        String angClass = "urTbsAngOffOn urBorderBox";
        TagRenderer.writeAttribute(out,"class",angClass,false);
      }
      else {
        String angClass = "urTbsAngOffOff urBorderBox";
        TagRenderer.writeAttribute(out,"class",angClass,false);
      }
      // Disabled tabs get cursor:default on the angle cell; enabled tabs write no style here.
      if (!pItem.getEnabled()) {
        String __tempCV = "default";
        styleCollector.append("cursor:");
        styleCollector.append(__tempCV);
        styleCollector.append(";");
      }
      // Styles should be written just one time
      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out,"style",styleCollector,false);
      }
      out.write(62);



      out.write("<img");
      String betwAngClass = "urTbsBetwAng";
      TagRenderer.writeAttribute(out,"class",betwAngClass,false);

                // Closing the structural tags
                if (manager.getIs508()) {
                  String altText = "";
                  TagRenderer.writeAttribute(out,"alt",altText,true);
                }
                String spaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out,"src",spaceGif,true);
                out.write(62);



      out.write("</td>");
    }
    // Label cell with idx, ic and an id of pId plus "-itm-" plus the index, e.g. "ts1-itm-3"; with
    // an empty pId the result is the bare "-itm-3" and is skipped.
    out.write("<td");
    int idx = pItem.getIndex();
    TagRenderer.writeAttribute(out,"idx",idx,true);
    int tabCount = pTabCount;
    TagRenderer.writeAttribute(out,"ic",tabCount,true);

    // Writing the HTML-ID on the output stream
    String itemId = pId+"-itm-"+pItem.getIndex();
    if (!("-itm-"+pItem.getIndex()).equals(itemId)) {
      TagRenderer.writeAttribute(out,"id",itemId,false);
    }
    // itemid carries the item's own id and is written only when that id is not the empty string.
    String itemIdValue = pItem.getId();
    if (!"".equals(itemIdValue)) {
      TagRenderer.writeAttribute(out,"itemid",itemIdValue,true);
    }
    String tpValue = "ITM";
    TagRenderer.writeAttribute(out,"tp",tpValue,true);
    // Only enabled tabs get the TABCHANGE onclick, requested from the item itself, which must
    // implement IUIElement for the cast; the TABKEYSELECT keydown handler below is attached to
    // disabled tabs too.
    if (pItem.getEnabled()) {
      // OnClick event function
      String clickHandler = ((IUIElement)pItem).getJSEventFunction(ClientEvent.TABCHANGE, manager);
      if (clickHandler != null && clickHandler.length()>0) {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }
    }
    // onkeydown event function
    String keySelectHandler = ((IUIElement)pItem).getJSEventFunction(ClientEvent.TABKEYSELECT, manager);
    if (keySelectHandler != null && keySelectHandler.length()>0) {
      manager.write(" onkeydown=\"");
      manager.write(keySelectHandler);
      manager.write("\" ");
    }
    // Only the current tab is put in the tab order with tabindex and ti 0; other tabs get neither
    // attribute, and if pCurrentIndex matches no item, no tab gets one.
    if (pItem.getIndex() == pCurrentIndex) {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
      int ti = 0;
      TagRenderer.writeAttribute(out,"ti",ti,false);
    }

    // State code is "d" for a disabled tab, then "s" for the current tab or "n" otherwise.
    // Examples: enabled current gives "s", disabled other gives "dn", disabled current gives "ds".
    StringBuffer stateCode = new StringBuffer();
    if (!pItem.getEnabled())
      stateCode.append("d");
    if (pCurrentIndex == pItem.getIndex())
      stateCode.append("s");
    else
        stateCode.append("n");

    TagRenderer.writeAttribute(out,"st",stateCode,true);

    // 'Tooltip' attribute
    String tooltip = pItem.getTooltip();
    // The title comes from the item tooltip and is skipped only when that tooltip equals "".
    if (!"".equals(tooltip)) {
      TagRenderer.writeAttribute(out,"title",tooltip,true);
    }

    // In 508 mode the tooltip is repeated as tt, and the plain caption is written as t unless the
    // caption content is an ICaption, in which case no t is written.
    if (manager.getIs508()) {
      String tooltipText = pItem.getTooltip();
      if (!"".equals(tooltipText)) {
        TagRenderer.writeAttribute(out,"tt",tooltipText,true);
      }
      if (pItem.getCaptionContent() instanceof ICaption) {
        ICaption captionContent = (ICaption)pItem.getCaptionContent();
      }
      else {
        String captionText = pItem.getCaption();
        if (!"".equals(captionText)) {
          TagRenderer.writeAttribute(out,"t",captionText,true);
        }
      }
    }
    // nowrap is written as a bare attribute, keeping the label on one line.
    out.write(" nowrap");
    // Being current outranks being disabled, so a disabled current tab still gets urTbsLabelOn;
    // urTbsLabelOffDsbl applies only to disabled tabs that are not current.
    StringBuffer labelClass = new StringBuffer();
    if (pCurrentIndex == pItem.getIndex()) {
      labelClass.append("urTbsLabelOn urBorderBox");
    } else if(pItem.getEnabled()) {
      labelClass.append("urTbsLabelOff urBorderBox");
    } else {
      labelClass.append("urTbsLabelOffDsbl urBorderBox");
    }
    TagRenderer.writeAttribute(out,"class",labelClass,false);
    out.write(62);



    // Span -- Caption, Close Button
    out.write("<span");
    StringBuffer styleCollector = new StringBuffer();
    // Closable tabs get 4px of right padding on the caption span whether or not the close span is
    // written, since that span also needs the tab to be enabled.
    if (pItem.getIsClosable())
    {
      String paddingValue = "4px";

      // Writing additional standards attributes
      styleCollector.append("padding-right:");
      styleCollector.append(paddingValue);
      styleCollector.append(";");

    }
    // Text class follows the same precedence as the label; a disabled tab that is not current
    // leaves this buffer empty, and it is passed to writeAttribute as it is.
    StringBuffer textClass = new StringBuffer();
    if (pItem.getIndex() == pCurrentIndex) {
      textClass.append("urTbsTxtOn");
    } else if (pItem.getEnabled()) {
      textClass.append("urTbsTxtOff");
    }
    TagRenderer.writeAttribute(out,"class",textClass,false);
    // Styles should be written just one time
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out,"style",styleCollector,false);
    }
    out.write(62);



    // Three caption forms: plain text goes through the text-direction helper; a title caption
    // writes only an empty nowrap span; otherwise the header of the caption content's control is
    // rendered inside a urFontStd span.
    if (pItem.getIsTextCaption()) {
      renderUrBaseTextDirTagFragment(pControl, manager, pItem.getTextDirection(), pItem.getCaption());
    }
    else {
      if (pItem.getHasTitleCaption()) {
        out.write("<span");

                styleCollector = new StringBuffer();
      String __tempCV = "nowrap";
                styleCollector.append("white-space:");
                styleCollector.append(__tempCV);
                styleCollector.append(";");
                if (styleCollector.length() > 0) {
                  TagRenderer.writeAttribute(out,"style",styleCollector,false);
                }

                out.write(62);



                out.write("</span>");
      }
      else {
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urFontStd", false);
        out.write(62);
        // The caption content's control is cast to TabStripItem, so any other control type throws
        // ClassCastException; a null caption content leaves the span empty.
        if (pItem.getCaptionContent() != null) {
          ((TabStripItem)pItem.getCaptionContent().getHtmlBControl()).getHeader().render(manager);
        }
        out.write("</span>");
      }
    }

    // Closes the outer caption span opened before the caption forms, so the close span below is
    // its sibling, not its child.
    out.write("</span>");



    // The close span needs the tab both closable and enabled. Its id is pId plus "-itm-cl-" plus
    // the index, and its onclick is the strip control's TABSTRIPITEMCLOSE handler, not the item's.
    if (pItem.getIsClosable() && pItem.getEnabled()) {  // Display close button if needed.
      out.write("<span");
      String closeId = pId+"-itm-cl-"+pItem.getIndex();
      if (!("-itm-cl-"+pItem.getIndex()).equals(closeId)) {
        TagRenderer.writeAttribute(out,"id",closeId,false);
      }
      // onClick event function
      String closeHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPITEMCLOSE, manager);
      if (closeHandler != null && closeHandler.length()>0) {
        manager.write(" onclick=\"");
        manager.write(closeHandler);
        manager.write("\" ");
      }

      if (pItem.getEnabled())
      {
        // The current tab's close span gets urTbsCloseSel and names urTbsCloseUnSel in
        // usedclasses; other tabs get the reverse pair.
        if (pItem.getIndex() == pCurrentIndex) {
          String closeClass = "urTbsCloseSel";
          TagRenderer.writeAttribute(out,"class",closeClass,false);
          String closeUsedClass = "urTbsCloseUnSel";
          TagRenderer.writeAttribute(out,"usedclasses",closeUsedClass,true);
        } else {
          String closeClass = "urTbsCloseUnSel";
          TagRenderer.writeAttribute(out,"class",closeClass,false);
          String closeUsedClass = "urTbsCloseSel";
          TagRenderer.writeAttribute(out,"usedclasses",closeUsedClass,true);
        }
      } else {
        String closeDsblClass = "urTbsCloseDsbl";
        TagRenderer.writeAttribute(out,"usedclasses",closeDsblClass,true);
      }
      out.write(62);



      out.write("</span>");
    }

    out.write("</td>");

  }

  /**
   * Writes one panel div for an item: id, default button id, display class and size style, the
   * keydown handler, then either a toolbar table or a plain body div around the item's container
   * content. The sizes written here come from pHeight or from fixed values.
   */
  public void renderTabStripItemContentFragment(IUIElement pControl, IPageContext manager, ITabStripItem pItem, int pCurrentIndex, int pTabCount, String pId, String pHeight, String pWidth, String pDefaultButtonId, boolean pExactTabAlignment)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<div");
    StringBuffer styleCollector = new StringBuffer();

    // Writing the HTML-ID on the output stream
    String contentId = pId+"-cnt-"+pItem.getIndex();
    // Panel id is pId plus "-cnt-" plus the index, e.g. "ts1-cnt-0"; skipped when pId is empty.
    if (!("-cnt-"+pItem.getIndex()).equals(contentId)) {
      TagRenderer.writeAttribute(out,"id",contentId,false);
    }
    // dbid is written only for a non-empty default button id, taken from the item by the caller.
    String dbId = pDefaultButtonId;
    if (!"".equals(dbId)) {
      TagRenderer.writeAttribute(out,"dbid",dbId,true);
    }
    // The current panel gets urTSDspSel only when exact tab alignment is on and its scrolling mode
    // is not NONE; panels that are not current get urTSDsp. The two tests exclude each other, so
    // at most one name is appended, and a current panel failing the first test gets an empty class
    // buffer.
    StringBuffer contentClass = new StringBuffer();
    if (pCurrentIndex == pItem.getIndex() && pExactTabAlignment && pItem.getScrollingMode() != ScrollingMode.NONE) {

      contentClass.append("urTSDspSel");
    }
    if (pCurrentIndex != pItem.getIndex()) {
      contentClass.append("urTSDsp");
    }
    TagRenderer.writeAttribute(out,"class",contentClass,false);
    String __tempCV;
              // Scrolling panels use pHeight, or 50px when it is empty, as height on device "ie6"
              // and as min-height elsewhere, where display:inline-block is added; overflow:hidden
              // ends the style. Example: device "standards" with pHeight "" gives
              // min-height:50px;display:inline-block;overflow:hidden;.
              if (pItem.getScrollingMode() != ScrollingMode.NONE) {
                if (pHeight.equals("")) {
                  if (manager.getDevice().equals("ie6")) {
                  __tempCV = "50px";

                  // Writing additional standards attributes
                  styleCollector.append("height:");
                  styleCollector.append(__tempCV);
                  styleCollector.append(";");

                  }
                  else {
                  __tempCV = "50px";

                  // Writing additional standards attributes
                  styleCollector.append("min-height:");
                  styleCollector.append(__tempCV);
                  styleCollector.append(";");

                  }
                  if (!manager.getDevice().equals("ie6")) {
                  String __tempCV1 = "inline-block";

                  // Writing additional standards attributes
                  styleCollector.append("display:");
                  styleCollector.append(__tempCV1);
                  styleCollector.append(";");

                  }
                }
                else {
                  if (manager.getDevice().equals("ie6")) {
                  __tempCV = pHeight;

                  // Writing additional standards attributes
                  styleCollector.append("height:");
                  styleCollector.append(__tempCV);
                  styleCollector.append(";");

                  }
                  else {
                  __tempCV = pHeight;

                  // Writing additional standards attributes
                  styleCollector.append("min-height:");
                  styleCollector.append(__tempCV);
                  styleCollector.append(";");

                  }
                  if (!manager.getDevice().equals("ie6")) {
                  String __tempCV1 = "inline-block";

                  // Writing additional standards attributes
                  styleCollector.append("display:");
                  styleCollector.append(__tempCV1);
                  styleCollector.append(";");

                  }
                }
                String __tempCV1 = "hidden";

                // Writing additional standards attributes
                styleCollector.append("overflow:");
                styleCollector.append(__tempCV1);
                styleCollector.append(";");

              }
              else {
                // Non-scrolling panels get full width and pHeight as height on "ie6" or as
                // min-height plus inline-block elsewhere; an empty pHeight is appended as is,
                // giving min-height:; in that case.
                String __tempCV1 = "100%";

                // Writing additional standards attributes
                styleCollector.append("width:");
                styleCollector.append(__tempCV1);
                styleCollector.append(";");

                if (manager.getDevice().equals("ie6")) {
                __tempCV = pHeight;

                // Writing additional standards attributes
                styleCollector.append("height:");
                styleCollector.append(__tempCV);
                styleCollector.append(";");

                }
                else {
                __tempCV = pHeight;

                // Writing additional standards attributes
                styleCollector.append("min-height:");
                styleCollector.append(__tempCV);
                styleCollector.append(";");

                }
                if (!manager.getDevice().equals("ie6")) {
                String __tempCV2 = "inline-block";

                // Writing additional standards attributes
                styleCollector.append("display:");
                styleCollector.append(__tempCV2);
                styleCollector.append(";");

                }
              }
    // OnKeydown event function
    String eventHandler = pControl.getJSEventFunction(ClientEvent.TABSTRIPITEMKEYDOWN, manager);
    // The TABSTRIPITEMKEYDOWN handler is requested from the strip control, not the item, and is
    // written after the class and before the style attribute.
    if (eventHandler != null && eventHandler.length()>0)
    {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    // Styles should be written just one time
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out,"style",styleCollector,false);
    }
    out.write(62);



    // Toolbar layout: a full-width table holding a 25px row with an empty toolbar div, id pId plus
    // "-tbar-" plus the index, and a second row with the content div, id pId plus "-tbar-cnt-"
    // plus the index.
    if (pItem.getHasToolbar()) {
      out.write("<table");

      // Fixed attributes for the rendered HTML-Element
      TagRenderer.writeAttribute(out,"border","0",false);
      TagRenderer.writeAttribute(out,"cellpadding","0",false);
      TagRenderer.writeAttribute(out,"cellspacing","0",false);
      TagRenderer.writeAttribute(out,"width","100%",false);
                // Geometry Parameters
         styleCollector = new StringBuffer();
        // A non-empty pHeight becomes the table's height; an empty one leaves the table without a
        // style attribute.
        if (!pHeight.equals("")) {
          String __tempCV2 = pHeight;
          if (!"".equals(__tempCV2)) {
            styleCollector.append("height:");
            styleCollector.append(__tempCV2);
            styleCollector.append(";");
          }
        }
         if (styleCollector.length() > 0) {
         TagRenderer.writeAttribute(out,"style",styleCollector,false);
         }
      out.write(62);



      out.write("<tbody");
      out.write(62);



      out.write("<tr");
      out.write(62);



      out.write("<td");
                styleCollector = new StringBuffer();
                String toolbarCellHeight = "25px";

                // Writing additional standards attributes
                styleCollector.append("height:");
                styleCollector.append(toolbarCellHeight);
                styleCollector.append(";");

                if (styleCollector.length() > 0) {
                  TagRenderer.writeAttribute(out,"style",styleCollector,false);
                }
                out.write(62);



                // Writing the HTML-ID on the output stream
                out.write("<div");
                // The toolbar div is written empty; this method puts nothing inside it.
                String toolbarDivId = pId+"-tbar-"+pItem.getIndex();
                if (!("-tbar-"+pItem.getIndex()).equals(toolbarDivId)) {
                  TagRenderer.writeAttribute(out,"id",toolbarDivId,false);
                }
                out.write(62);



                out.write("</div>");
      out.write("</td>");



      out.write("</tr>");



      out.write("<tr");
      out.write(62);



      out.write("<td");
      // valign top pins the content cell to the top of the row below the toolbar.
      TagRenderer.writeAttribute(out,"valign","top",false);
      out.write(62);



      out.write("<div");
                  styleCollector = new StringBuffer();
                  // urTbsCnt is added only when the item asks for content padding; without it the
                  // div has no class attribute.
                  if (pItem.getHasContentPadding()) {
                    String cntClass = "urTbsCnt";
                    TagRenderer.writeAttribute(out,"class",cntClass,false);
                  }

                  // Writing the HTML-ID on the output stream
                  String tbarCntId = pId+"-tbar-cnt-"+pItem.getIndex();
                  if (!("-tbar-cnt-"+pItem.getIndex()).equals(tbarCntId)) {
                    TagRenderer.writeAttribute(out,"id",tbarCntId,false);
                  }
                  String cntWidth = "100%";

                  // Writing additional standards attributes
                  styleCollector.append("width:");
                  styleCollector.append(cntWidth);
                  styleCollector.append(";");

                  String cntHeight = "100%";

                  // Writing additional standards attributes
                  styleCollector.append("height:");
                  styleCollector.append(cntHeight);
                  styleCollector.append(";");

                  // The content div always fills its cell at 100% by 100%; the scrolling mode then
                  // picks overflow: AUTO gives auto, BOTH scroll, HIDE hidden, and NONE adds
                  // nothing.
                  if (pItem.getScrollingMode() == ScrollingMode.AUTO) {
                    String __tempCV2 = "auto";

                    // Writing additional standards attributes
                    styleCollector.append("overflow:");
                    styleCollector.append(__tempCV2);
                    styleCollector.append(";");

                  }
                  if (pItem.getScrollingMode() == ScrollingMode.BOTH) {
                    String __tempCV2 = "scroll";

                    // Writing additional standards attributes
                    styleCollector.append("overflow:");
                    styleCollector.append(__tempCV2);
                    styleCollector.append(";");

                  }
                  if (pItem.getScrollingMode() == ScrollingMode.HIDE) {
                    String __tempCV2 = "hidden";

                    // Writing additional standards attributes
                    styleCollector.append("overflow:");
                    styleCollector.append(__tempCV2);
                    styleCollector.append(";");

                  }
                  if (styleCollector.length() > 0) {
                    TagRenderer.writeAttribute(out,"style",styleCollector,false);
                  }
                  out.write(62);



                  // The item's content control is cast to Container and rendered through
                  // RenderUtil; a null content leaves the div empty, and any control that is not a
                  // Container throws ClassCastException.
                  if (pItem.getContent() != null) {
                    RenderUtil.renderContainerContent((Container)(pItem.getContent().getHtmlBControl()), manager);
                  }
                  out.write("</div>");
      out.write("</td>");



      out.write("</tr>");



      out.write("</table>");

    }
    else {

      // Without a toolbar a single body div with id pId plus "-bd-" plus the index holds the
      // content. Width is always 100%; height 100% and the overflow value are added together for
      // AUTO, BOTH and HIDE, so NONE gets the width only.
      out.write("<div");
                  styleCollector = new StringBuffer();

                  // Writing the HTML-ID on the output stream
                  String bodyId = pId+"-bd-"+pItem.getIndex();
                  if (!("-bd-"+pItem.getIndex()).equals(bodyId)) {
                    TagRenderer.writeAttribute(out,"id",bodyId,false);
                  }
                  if (pItem.getHasContentPadding()) {
                    String bodyClass = "urTbsCnt";
                    TagRenderer.writeAttribute(out,"class",bodyClass,false);
                  }
                  String bodyWidth = "100%";

                  // Writing additional standards attributes
                  styleCollector.append("width:");
                  styleCollector.append(bodyWidth);
                  styleCollector.append(";");

                  if (pItem.getScrollingMode() == ScrollingMode.AUTO) {
                    String bodyHeight = "100%";

                    // Writing additional standards attributes
                    styleCollector.append("height:");
                    styleCollector.append(bodyHeight);
                    styleCollector.append(";");

                    String __tempCV2 = "auto";

                    // Writing additional standards attributes
                    styleCollector.append("overflow:");
                    styleCollector.append(__tempCV2);
                    styleCollector.append(";");

                  }
                  if (pItem.getScrollingMode() == ScrollingMode.BOTH) {
                    String bodyHeight = "100%";

                    // Writing additional standards attributes
                    styleCollector.append("height:");
                    styleCollector.append(bodyHeight);
                    styleCollector.append(";");

                    String __tempCV2 = "scroll";

                    // Writing additional standards attributes
                    styleCollector.append("overflow:");
                    styleCollector.append(__tempCV2);
                    styleCollector.append(";");

                  }
                  if (pItem.getScrollingMode() == ScrollingMode.HIDE) {
                    String bodyHeight = "100%";

                    // Writing additional standards attributes
                    styleCollector.append("height:");
                    styleCollector.append(bodyHeight);
                    styleCollector.append(";");

                    String __tempCV2 = "hidden";

                    // Writing additional standards attributes
                    styleCollector.append("overflow:");
                    styleCollector.append(__tempCV2);
                    styleCollector.append(";");

                  }
                  if (styleCollector.length() > 0) {
                    TagRenderer.writeAttribute(out,"style",styleCollector,false);
                  }
                  out.write(62);



                  // Same content rendering as in the toolbar branch, with the same Container cast
                  // and null check.
                  if (pItem.getContent() != null) {
                    RenderUtil.renderContainerContent((Container)(pItem.getContent().getHtmlBControl()), manager);
                  }
                  out.write("</div>");
    }
    out.write("</div>");

  }

  /**
   * Writes one paginator button as an anchor whose class, used classes, state, focus, ocl handler
   * and title all derive from pButtonType, pEnabled and pNavigationType. pButtonType is matched as
   * an exact string; a value not listed below still gets a class but no handler and no title. The
   * calendar tooltip parameters are read only in the CALENDAR variants of AA, RA, PrevItem and
   * NxtItem.
   */
  public void renderPaginatorButtonFragment(IUIElement pControl, IPageContext manager, String pId, PaginatorNavigationMode pNavigationMode, PaginatorNavigationType pNavigationType, String pConnectedControlId, boolean pEnabled, boolean pReadonly, String pButtonType, int pButtonIndex, String pTooltipCalendarDoubleNext, String pTooltipCalendarDoublePrev, String pTooltipCalendarNext, String pTooltipCalendarPrev)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<a");
    // Only enabled buttons get an href; disabled ones are written as anchors without one.
    if (pEnabled) {
      String hrefValue = "javascript:void(0);";
      TagRenderer.writeAttribute(out,"href",hrefValue,true);
    }
    // Class example: enabled, HORIZONTAL, "NxtItem" on device "standards" gives "urBtnStd urPGBtn
    // urPGHNxtItem urBorderBox"; disabled, VERTICAL, "PrevItem" on another device gives
    // "urBtnStdDsbl urPGBtn urPGVPrevItemDsbl".
    StringBuffer buttonClass = new StringBuffer();
    if (pEnabled) {
      buttonClass.append("urBtnStd urPGBtn urPG");
    } else {
      buttonClass.append("urBtnStdDsbl urPGBtn urPG");
    }
    if (pNavigationMode == PaginatorNavigationMode.HORIZONTAL) {
      buttonClass.append("H");
    } else {
      buttonClass.append("V");
    }
    buttonClass.append(pButtonType);
    if (!pEnabled) {
      buttonClass.append("Dsbl");
    }
    if (manager.getDevice().equals("standards")) {
      buttonClass.append(" urBorderBox");
    }
    TagRenderer.writeAttribute(out,"class",buttonClass,false);

    // usedclasses is built from the opposite enabled state: an enabled HORIZONTAL "NxtItem" gives
    // "urBtnStdDsbl urPGHNxtItemDsbl", a disabled one "urBtnStd urPGHNxtItem"; neither urPGBtn nor
    // urBorderBox appears here.
    StringBuffer usedClasses = new StringBuffer();
    if (!pEnabled) {
      usedClasses.append("urBtnStd urPG");
    } else {
      usedClasses.append("urBtnStdDsbl urPG");
    }
    if (pNavigationMode == PaginatorNavigationMode.HORIZONTAL) {
      usedClasses.append("H");
    } else {
      usedClasses.append("V");
    }
    usedClasses.append(pButtonType);
    if (pEnabled) {
      usedClasses.append("Dsbl");
    }
    TagRenderer.writeAttribute(out,"usedclasses",usedClasses,true);

    // st "d" marks a disabled button; enabled buttons write no st.
    if (!pEnabled) {
      String stateValue = "d";
      TagRenderer.writeAttribute(out,"st",stateValue,true);
    }

    // Writing the HTML-ID on the output stream
    String buttonId = pId+"-btn-"+pButtonIndex;
    // Button id is pId plus "-btn-" plus pButtonIndex, e.g. "ts1-pg-btn-2" for the tab strip's
    // previous-item button.
    if (!("-btn-"+pButtonIndex).equals(buttonId)) {
      TagRenderer.writeAttribute(out,"id",buttonId,false);
    }
    // tp B is written only in 508 mode.
    if (manager.getIs508()) {
      String typeValue = "B";
      TagRenderer.writeAttribute(out,"tp",typeValue,true);
    }
    // Disabled buttons leave the tab order with -1 only outside 508 mode; in 508 mode every
    // button, enabled or not, gets tabindex and ti 0.
    if (!pEnabled && !manager.getIs508()) {
      int tabIndex = -1;
      TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
      int tiValue = -1;
      TagRenderer.writeAttribute(out,"ti",tiValue,false);
    }
    else {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out,"tabindex",tabIndex,false);
      int tiValue = 0;
      TagRenderer.writeAttribute(out,"ti",tiValue,false);
    }
    // Handlers are written as ocl, not onclick. Begin and A use NAVIGATEPAGETOP, PrevPage and R
    // use NAVIGATEPAGEPREVIOUS, PrevItem uses NAVIGATEITEMPREVIOUS, NxtItem uses NAVIGATEITEMNEXT,
    // NxtPage and AA use NAVIGATEPAGENEXT, End and RA use NAVIGATEPAGEEND.
    if (pButtonType.equals("Begin")) {
      // OnClick Attribute
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGETOP, manager);
      if (eventHandler != null && eventHandler.length()>0)
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if (pButtonType.equals("PrevPage")) {
      // OnClick Attribute
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEPREVIOUS, manager);
      if (eventHandler != null && eventHandler.length()>0)
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if (pButtonType.equals("PrevItem")) {
      // OnClick Attribute
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEITEMPREVIOUS, manager);
      if (eventHandler != null && eventHandler.length()>0)
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if (pButtonType.equals("NxtItem")) {
      // OnClick Attribute
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEITEMNEXT, manager);
      if (eventHandler != null && eventHandler.length()>0)
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if (pButtonType.equals("NxtPage")) {
      // OnClick Attribute
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGENEXT, manager);
      if (eventHandler != null && eventHandler.length()>0)
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if (pButtonType.equals("End")) {
      // OnClick Attribute
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEEND, manager);
      if (eventHandler != null && eventHandler.length()>0)
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if (pButtonType.equals("A")) {
      // OnClick Attribute
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGETOP, manager);
      if (eventHandler != null && eventHandler.length()>0)
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if (pButtonType.equals("AA")) {
      // OnClick Attribute
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGENEXT, manager);
      if (eventHandler != null && eventHandler.length()>0)
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if (pButtonType.equals("R")) {
      // OnClick Attribute
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEPREVIOUS, manager);
      if (eventHandler != null && eventHandler.length()>0)
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    if (pButtonType.equals("RA")) {
      // OnClick Attribute
      String eventHandler = pControl.getJSEventFunction(ClientEvent.NAVIGATEPAGEEND, manager);
      if (eventHandler != null && eventHandler.length()>0)
      {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    // 'Title' attribute
    if (pButtonType.equals("Begin") && pNavigationType == PaginatorNavigationType.ITEM)
    {
      // Each title block translates one key with an empty parameter list; in 508 mode the same
      // text is also written as t, from a second translate call. Begin, PrevItem, NxtItem and End
      // pick their key by navigation type, while PrevPage, NxtPage, A and R use one key for every
      // type.
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_IBEGIN", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_IBEGIN", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("Begin") && pNavigationType == PaginatorNavigationType.ROW)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_RBEGIN", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_RBEGIN", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("Begin") && pNavigationType == PaginatorNavigationType.COLUMN)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_CBEGIN", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_CBEGIN", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("PrevPage"))
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_PPREV", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_PPREV", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("A"))
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_A", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_A", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    // AA and RA use a translated key except with CALENDAR navigation, where the caller's
    // double-next or double-previous tooltip is written as given, even when it is empty.
    if (pButtonType.equals("AA") && pNavigationType != PaginatorNavigationType.CALENDAR)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_AA", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_AA", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("AA") && pNavigationType == PaginatorNavigationType.CALENDAR)
    {
      if (manager.getIs508()) {
        String tooltipValue = pTooltipCalendarDoubleNext;
        TagRenderer.writeAttribute(out,"t",tooltipValue,true);
      }
      String tooltipValue = pTooltipCalendarDoubleNext;
      TagRenderer.writeAttribute(out,"title",tooltipValue,true);
    }
    if (pButtonType.equals("R"))
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_R", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_R", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("RA") && pNavigationType != PaginatorNavigationType.CALENDAR)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_RA", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_RA", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("RA") && pNavigationType == PaginatorNavigationType.CALENDAR)
    {
      if (manager.getIs508()) {
        String tooltipValue = pTooltipCalendarDoublePrev;
        TagRenderer.writeAttribute(out,"t",tooltipValue,true);
      }
      String tooltipValue = pTooltipCalendarDoublePrev;
      TagRenderer.writeAttribute(out,"title",tooltipValue,true);
    }
    if (pButtonType.equals("PrevItem") && pNavigationType == PaginatorNavigationType.ITEM)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_IPREV", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_IPREV", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("PrevItem") && pNavigationType == PaginatorNavigationType.ROW)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_RPREV", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_RPREV", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("PrevItem") && pNavigationType == PaginatorNavigationType.COLUMN)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_CPREV", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_CPREV", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    // With CALENDAR navigation PrevItem and NxtItem also take the caller's tooltip instead of a
    // translation, written even when empty.
    if (pButtonType.equals("PrevItem") && pNavigationType == PaginatorNavigationType.CALENDAR)
    {
      if (manager.getIs508()) {
        String tooltipValue = pTooltipCalendarPrev;
        TagRenderer.writeAttribute(out,"t",tooltipValue,true);
      }
      String tooltipValue = pTooltipCalendarPrev;
      TagRenderer.writeAttribute(out,"title",tooltipValue,true);
    }
    if (pButtonType.equals("NxtItem") && pNavigationType == PaginatorNavigationType.ITEM)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_INEXT", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_INEXT", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("NxtItem") && pNavigationType == PaginatorNavigationType.ROW)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_RNEXT", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_RNEXT", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("NxtItem") && pNavigationType == PaginatorNavigationType.COLUMN)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_CNEXT", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_CNEXT", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("NxtItem") && pNavigationType == PaginatorNavigationType.CALENDAR)
    {
      if (manager.getIs508()) {
        String tooltipValue = pTooltipCalendarNext;
        TagRenderer.writeAttribute(out,"t",tooltipValue,true);
      }
      String tooltipValue = pTooltipCalendarNext;
      TagRenderer.writeAttribute(out,"title",tooltipValue,true);
    }
    if (pButtonType.equals("NxtPage"))
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_PNEXT", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_PNEXT", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    // End, like Begin, has keys only for ITEM, ROW and COLUMN navigation; with CALENDAR navigation
    // neither button gets a title.
    if (pButtonType.equals("End") && pNavigationType == PaginatorNavigationType.ITEM)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_IEND", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_IEND", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("End") && pNavigationType == PaginatorNavigationType.ROW)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_REND", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_REND", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    if (pButtonType.equals("End") && pNavigationType == PaginatorNavigationType.COLUMN)
    {
      if (manager.getIs508()) {
        StringBuffer tooltipBuf = new StringBuffer();
        List paramList = new ArrayList();
        tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_CEND", paramList, manager));
        TagRenderer.writeAttribute(out,"t",tooltipBuf,true);
      }
      StringBuffer tooltipBuf = new StringBuffer();
      List paramList = new ArrayList();
      tooltipBuf.append(TagRenderer.translate("#SAPUR_PG_CEND", paramList, manager));
      TagRenderer.writeAttribute(out,"title",tooltipBuf,true);
    }
    out.write(62);



    // The anchor's only content is a non-breaking space entity.
    out.write("&nbsp;");



    out.write("</a>");

  }

  /**
   * Writes a paginator span: begin and previous buttons, then either free text or a page indicator
   * with an index input, then next and end buttons and an optional item jumper. Each button is
   * written only when its pHas flag is set, with its enabled flag passed on. pId prefixes every
   * inner id, pVisibleIndex and pMaximumIndex feed the input and the trailing count, and the
   * calendar tooltips reach only the calendar button variants.
   */
  public void renderPaginatorFragment(IUIElement pControl, IPageContext manager, String pId, String pName, PaginatorNavigationMode pNavigationMode, PaginatorNavigationType pNavigationType, PaginatorNavigationText pNavigationText, int pVisibleIndex, int pMaximumIndex, String pInputFieldWidth, int pInputFieldMaxLength, String pPageIndicatorText, boolean pHasFreetext, String pFreetext, String pConnectedControlId, boolean pReadonly, boolean pHasPageIndicator, boolean pHasBeginButton, boolean pBeginButtonEnabled, boolean pHasEndButton, boolean pEndButtonEnabled, boolean pHasNextPageButton, boolean pNextPageButtonEnabled, boolean pHasPreviousPageButton, boolean pPreviousPageButtonEnabled, boolean pHasNextItemButton, boolean pNextItemButtonEnabled, boolean pHasPreviousItemButton, boolean pPreviousItemButtonEnabled, boolean pHasCalendarDoubleNextButton, boolean pHasCalendarDoublePrevButton, boolean pHasItemJumper, String pOptionMenuId, Visibility pVisibility, String pContextDescription, boolean pHasMoreIndicator, String pTooltipCalendarDoubleNext, String pTooltipCalendarDoublePrev, String pTooltipCalendarNext, String pTooltipCalendarPrev)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<span");
    TagRenderer.writeAttribute(out,"class","urPGWhl",false);

    // Parameters for the components
    StringBuffer styleCollector = new StringBuffer();
    String paddingValue;
    // Free text adds 1px of top padding; BLANK visibility hides the span while it keeps its space.
    if (pHasFreetext) {
      paddingValue = "1px";

      // Writing additional standards attributes
      styleCollector.append("padding-top:");
      styleCollector.append(paddingValue);
      styleCollector.append(";");

    }
    String __tempCV;
    if (pVisibility == Visibility.BLANK) {
      __tempCV = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(__tempCV);
      styleCollector.append(";");
    }

    // Writing the HTML-ID on the output stream
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out,"id",id,false);
    }
    // ct PG and ur_direction describe the paginator element; the direction is "horizontal" for
    // HORIZONTAL and "vertical" for every other mode.
    String componentType = "PG";
    TagRenderer.writeAttribute(out,"ct",componentType,false);
    if (pNavigationMode == PaginatorNavigationMode.HORIZONTAL) {
      String directionValue = "horizontal";
      TagRenderer.writeAttribute(out,"ur_direction",directionValue,false);
    }
    else {
      String directionValue = "vertical";
      TagRenderer.writeAttribute(out,"ur_direction",directionValue,false);
    }
    String menuId = pOptionMenuId;
    // mnu is written only for a non-empty option menu id, as passed in from the tab strip.
    if (!"".equals(menuId)) {
      TagRenderer.writeAttribute(out,"mnu",menuId,true);
    }
    // Different ClientEvents of the control
    String keyDownHandler = pControl.getJSEventFunction(ClientEvent.PAGINATORKEYDOWN, manager);
    if (keyDownHandler != null && keyDownHandler.length()>0)
    {
      manager.write(" onkeydown=\"");
      manager.write(keyDownHandler);
      manager.write("\" ");
    }
    // Keydown and click handlers both come from the control passed in and are attached to the
    // outer span.
    String clickHandler = pControl.getJSEventFunction(ClientEvent.PAGINATORCLICK, manager);
    if (clickHandler != null && clickHandler.length()>0)
    {
      manager.write(" onclick=\"");
      manager.write(clickHandler);
      manager.write("\" ");
    }
    // Styles should be written just one time
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out,"style",styleCollector,false);
    }
    out.write(62);



    // Buttons are written in a fixed order with fixed indexes: Begin 0, PrevPage 1, calendar RA 1,
    // PrevItem 2, NxtItem 3, calendar AA 4, NxtPage 4, End 5; the index only feeds the button id.
    if (pHasBeginButton) {
      renderPaginatorButtonFragment(
                  pControl,
                  manager,
                  pId,
                  pNavigationMode,
                  pNavigationType,
                  pConnectedControlId,
                  pBeginButtonEnabled,
                  pReadonly,
                  "Begin",
                  0,
                  "",
                  "",
                  "",
                  "");
    }
    // PrevPage Button Section
    if (pHasPreviousPageButton) {
      renderPaginatorButtonFragment(
                  pControl,
                  manager,
                  pId,
                  pNavigationMode,
                  pNavigationType,
                  pConnectedControlId,
                  pPreviousPageButtonEnabled,
                  pReadonly,
                  "PrevPage",
                  1,
                  "",
                  "",
                  "",
                  "");
    }
    // The calendar double buttons appear only with CALENDAR navigation, always in VERTICAL mode so
    // their classes use V, and both take the previous-item enabled flag.
    if (pHasCalendarDoublePrevButton && pNavigationType == PaginatorNavigationType.CALENDAR) {
      renderPaginatorButtonFragment(
                  pControl,
                  manager,
                  pId,
                  PaginatorNavigationMode.VERTICAL,
                  pNavigationType,
                  pConnectedControlId,
                  pPreviousItemButtonEnabled,
                  pReadonly,
                  "RA",
                  1,
                  "",
                  pTooltipCalendarDoublePrev,
                  "",
                  "");
    }
    // PrevItem Button Section
    if (pHasPreviousItemButton) {
      renderPaginatorButtonFragment(
                  pControl,
                  manager,
                  pId,
                  pNavigationMode,
                  pNavigationType,
                  pConnectedControlId,
                  pPreviousItemButtonEnabled,
                  pReadonly,
                  "PrevItem",
                  2,
                  "",
                  "",
                  "",
                  pTooltipCalendarPrev);
    }
    // Freetext Section or pageindicator Section
    if (pHasFreetext) {
      // Free text replaces the page indicator entirely: with pHasFreetext set, no label, input or
      // count is written even when pHasPageIndicator is true. The text is focusable with tabindex
      // 0 and is written between non-breaking spaces.
      out.write("<span");
      TagRenderer.writeAttribute(out,"class","urPGTxt",false);
      // Writing the ACC-attributes
      TagRenderer.writeAttribute(out,"tabindex","0",false);
      TagRenderer.writeAttribute(out,"ti","0",false);
      String freetextValue = pFreetext;
      if (!"".equals(freetextValue)) {
        TagRenderer.writeAttribute(out,"title",freetextValue,true);
      }
      if (manager.getIs508()) {
        String tpValue = "TV";
        TagRenderer.writeAttribute(out,"tp",tpValue,true);
        String freetextTip = pFreetext;
        if (!"".equals(freetextTip)) {
          TagRenderer.writeAttribute(out,"tt",freetextTip,true);
        }
      }
      out.write(62);



      out.write("&nbsp;");



      out.write(String.valueOf(pFreetext));
      out.write("&nbsp;");



      out.write("</span>");
    }

    else {
      // Page indicator: a label, an index input, and a span with the index word and the maximum.
      if (pHasPageIndicator) {
        // Writing the page indicator label
        out.write("<label");
        TagRenderer.writeAttribute(out,"class","urPGTxt",false);
        out.write(62);



        // A caller-supplied indicator text wins; otherwise the navigation text selects one
        // translated word, written straight to out by the translate overload that takes the
        // writer.
        out.write("&nbsp;");

        // Writing the caption's text
        if (!pPageIndicatorText.equals("")) {
          out.write(String.valueOf(pPageIndicatorText));
        }
        else {
          if (pNavigationText == PaginatorNavigationText.PAGE) {
            List paramList = new ArrayList();
            TagRenderer.translate(out,"#SAPUR_PG_PAGE", paramList, manager);
          }
          if (pNavigationText == PaginatorNavigationText.COLUMN) {
            List paramList = new ArrayList();
            TagRenderer.translate(out,"#SAPUR_PG_COLUMN", paramList, manager);
          }
          if (pNavigationText == PaginatorNavigationText.ROW) {
            List paramList = new ArrayList();
            TagRenderer.translate(out,"#SAPUR_PG_ROW", paramList, manager);
          }
          if (pNavigationText == PaginatorNavigationText.ITEM) {
            List paramList = new ArrayList();
            TagRenderer.translate(out,"#SAPUR_PG_ITEM", paramList, manager);
          }
        }
        out.write("</label>");
        out.write("<input");
        // Writing the ACC-attributes
        TagRenderer.writeAttribute(out,"tabindex","0",false);
        TagRenderer.writeAttribute(out,"ti","0",false);
        styleCollector = new StringBuffer();
        // 508 attributes for the input: tp I, a translated tt, st r when read-only, and an lbl
        // text built from a label key with four parameters.
        if (manager.getIs508()) {
          String tpValue = "I";
          TagRenderer.writeAttribute(out,"tp",tpValue,true);
          StringBuffer inputTip = new StringBuffer();
          List paramList = new ArrayList();
          inputTip.append(TagRenderer.translate("#SAPUR_PG_INPUT", paramList, manager));
          TagRenderer.writeAttribute(out,"tt",inputTip,true);
          if (pReadonly) {
            String readonlyState = "r";
            TagRenderer.writeAttribute(out,"st",readonlyState,true);
          }
          // Label example: ITEM navigation with pVisibleIndex 3 and pMaximumIndex 7 passes the
          // item key, "3", the index key and "7" to the label key's translation. A navigation text
          // matching none of the four values leaves lbl empty.
          StringBuffer labelText = new StringBuffer();
          if (pNavigationText == PaginatorNavigationText.PAGE && pNavigationText == PaginatorNavigationText.PAGE) {
            List labelParamList = new ArrayList();
              labelParamList.add("#SAPUR_PG_PAGE");
            labelParamList.add(pVisibleIndex+"");
            labelParamList.add("#SAPUR_PG_INDEX");
            labelParamList.add(pMaximumIndex+"");
            labelText.append(TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
          }
          if (pNavigationText == PaginatorNavigationText.COLUMN) {
            List labelParamList = new ArrayList();
            labelParamList.add("#SAPUR_PG_COLUMN");
            labelParamList.add(pVisibleIndex+"");
            labelParamList.add("#SAPUR_PG_INDEX");
            labelParamList.add(pMaximumIndex+"");
            labelText.append(TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
          }
          if (pNavigationText == PaginatorNavigationText.ROW) {
            List labelParamList = new ArrayList();
            labelParamList.add("#SAPUR_PG_ROW");
            labelParamList.add(pVisibleIndex+"");
            labelParamList.add("#SAPUR_PG_INDEX");
            labelParamList.add(pMaximumIndex+"");
            labelText.append(TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
          }
          if (pNavigationText == PaginatorNavigationText.ITEM) {
            List labelParamList = new ArrayList();
            labelParamList.add("#SAPUR_PG_ITEM");
            labelParamList.add(pVisibleIndex+"");
            labelParamList.add("#SAPUR_PG_INDEX");
            labelParamList.add(pMaximumIndex+"");
            labelText.append(TagRenderer.translate("#SAPUR_PG_LBL", labelParamList, manager));
          }
        TagRenderer.writeAttribute(out,"lbl",labelText,true);
        }
        // maxlength is written whatever its value, including 0.
        int maxLength = pInputFieldMaxLength;

        // Writing attribute
        TagRenderer.writeAttribute(out,"maxlength",maxLength,false);
        // Input class starts with urPGInput, adds urPGInputDsbl when read-only and urBorderBox on
        // device "standards"; read-only on "standards" gives "urPGInput urPGInputDsbl
        // urBorderBox".
        StringBuffer inputClass = new StringBuffer();
        inputClass.append("urPGInput");
        if (pReadonly) {
          inputClass.append(" urPGInputDsbl");
        }
        if (manager.getDevice().equals("standards")) {
          inputClass.append(" urBorderBox");
        }
        TagRenderer.writeAttribute(out,"class",inputClass,false);

        // Additional Attributes
        String inputWidth = pInputFieldWidth;
        // The input width becomes a style only when non-empty; it is the only style this input can
        // get.
        if (!"".equals(inputWidth)) {
          styleCollector.append("width:");
          styleCollector.append(inputWidth);
          styleCollector.append(";");

        }
        // A read-only paginator writes both the readonly attribute and the Dsbl class on the
        // input.
        if (pReadonly) {
          boolean readonlyFlag = true;
          TagRenderer.writeAttribute(out,"readonly",readonlyFlag,false);
        }

        // Writing the HTML-ID on the output stream
        String inputId = pId+"-inp";
        // Input id is pId plus "-inp", skipped when pId is empty.
        if (!"-inp".equals(inputId)) {
          TagRenderer.writeAttribute(out,"id",inputId,false);
        }

        // Fieldname-attribute for the edit field
        StringBuffer nameBuf = new StringBuffer();
        // The field name falls back to pId when pName is empty, e.g. pName "" with pId "ts1-pg"
        // gives name "ts1-pg".
        if (!pName.equals("")) {
          nameBuf.append(pName);
        } else {
          nameBuf.append(pId);
        }
        TagRenderer.writeAttribute(out,"name",nameBuf,false);

        // Writing the given 'value' attribute
        if (pVisibleIndex != -1) {
          // -1 means no value attribute; any other index, 0 included, is written.
          int valueIdx = pVisibleIndex;
          TagRenderer.writeAttribute(out,"value",valueIdx,true);
        }
        // Adding the client events to the index input field
        String changeHandler = pControl.getJSEventFunction(ClientEvent.PAGINPUTFIELDCHANGE, manager);
        if (changeHandler != null && changeHandler.length()>0)
        {
          manager.write(" onchange=\"");
          manager.write(changeHandler);
          manager.write("\" ");
        }
        String inputKeyDownHandler = pControl.getJSEventFunction(ClientEvent.PAGINPUTFIELDKEYDOWN, manager);
        if (inputKeyDownHandler != null && inputKeyDownHandler.length()>0)
        {
          manager.write(" onkeydown=\"");
          manager.write(inputKeyDownHandler);
          manager.write("\" ");
        }
        // Styles should be written just one time
        if (styleCollector.length() > 0) {
          TagRenderer.writeAttribute(out,"style",styleCollector,false);
        }
        out.write(62);



        out.write("<span");
        TagRenderer.writeAttribute(out,"class","urPGTxt",false);
        out.write(62);


        List paramList = new ArrayList();
        TagRenderer.translate(out,"#SAPUR_PG_INDEX", paramList, manager);
        out.write("&nbsp;");



        // Trailing count: the index word, then the maximum, then "+" when pHasMoreIndicator is
        // set, e.g. maximum 12 with the indicator gives "12+".
        out.write(String.valueOf(pMaximumIndex));
        if (pHasMoreIndicator) {
          out.write(String.valueOf("+"));
        }
        out.write("&nbsp;");



        out.write("</span>");
      }
    }

    if (pHasNextItemButton) {
      renderPaginatorButtonFragment(
                  pControl,
                  manager,
                  pId,
                  pNavigationMode,
                  pNavigationType,
                  pConnectedControlId,
                  pNextItemButtonEnabled,
                  pReadonly,
                  "NxtItem",
                  3,
                  "",
                  "",
                  pTooltipCalendarNext,
                  "");
    }
    // AA Button Section ...
    if (pHasCalendarDoubleNextButton && pNavigationType == PaginatorNavigationType.CALENDAR) {
      renderPaginatorButtonFragment(
                  pControl,
                  manager,
                  pId,
                  PaginatorNavigationMode.VERTICAL,
                  pNavigationType,
                  pConnectedControlId,
                  pPreviousItemButtonEnabled,
                  pReadonly,
                  "AA",
                  4,
                  pTooltipCalendarDoubleNext,
                  "",
                  "",
                  "");
    }
    if (pHasNextPageButton) {
      renderPaginatorButtonFragment(
                  pControl,
                  manager,
                  pId,
                  pNavigationMode,
                  pNavigationType,
                  pConnectedControlId,
                  pNextPageButtonEnabled,
                  pReadonly,
                  "NxtPage",
                  4,
                  "",
                  "",
                  "",
                  "");
    }
    if (pHasEndButton) {
      renderPaginatorButtonFragment(
                  pControl,
                  manager,
                  pId,
                  pNavigationMode,
                  pNavigationType,
                  pConnectedControlId,
                  pEndButtonEnabled,
                  pReadonly,
                  "End",
                  5,
                  "",
                  "",
                  "",
                  "");
    }
    // Item jumper anchor with id pId plus "-menu"; the ITEMJUMPER handler is requested twice and
    // written as both onclick and onkeydown.
    if (pHasItemJumper) {


      out.write("<a");



      // Fixed attributes for the rendered HTML-Element
      TagRenderer.writeAttribute(out,"border","0",false);
      String hrefValue = "javascript:void(0);";
      TagRenderer.writeAttribute(out,"href",hrefValue,true);

      // Writing the ACC-attributes
      TagRenderer.writeAttribute(out,"tabindex","0",false);
      TagRenderer.writeAttribute(out,"ti","0",false);
      StringBuffer jumperClass = new StringBuffer();
      jumperClass.append("urBtnStd urPGBtn urPGMenuIco");
      // urBorderBox is added on device "standards", matching the buttons and the input.
      if (manager.getDevice().equals("standards")) {
        jumperClass.append(" urBorderBox");
      }
      TagRenderer.writeAttribute(out,"class",jumperClass,false);

      // Writing the HTML-ID on the output stream
      String jumperId = pId+"-menu";
      if (!"-menu".equals(jumperId)) {
        TagRenderer.writeAttribute(out,"id",jumperId,false);
      }

      if (manager.getIs508()) {
        String tpValue = "MNU";
        TagRenderer.writeAttribute(out,"tp",tpValue,true);
      }
      String jumperClickHandler = pControl.getJSEventFunction(ClientEvent.ITEMJUMPER, manager);
      if (jumperClickHandler != null && jumperClickHandler.length()>0) {
        manager.write(" onclick=\"");
        manager.write(jumperClickHandler);
        manager.write("\" ");
      }
      String jumperKeyHandler = pControl.getJSEventFunction(ClientEvent.ITEMJUMPER, manager);
      if (jumperKeyHandler != null && jumperKeyHandler.length()>0) {
        manager.write(" onkeydown=\"");
        manager.write(jumperKeyHandler);
        manager.write("\" ");
      }
      // Both branches translate the same key, so the title is identical in 508 mode and outside
      // it.
      StringBuffer titleBuf = new StringBuffer();
      if (manager.getIs508()) {
        List paramList = new ArrayList();
        titleBuf.append(TagRenderer.translate("#SAPUR_PG_MNU", paramList, manager));
      } else {
        List paramList = new ArrayList();
        titleBuf.append(TagRenderer.translate("#SAPUR_PG_MNU", paramList, manager));
      }
      TagRenderer.writeAttribute(out,"title",titleBuf,true);
      out.write(62);



      out.write("&nbsp;");



      out.write("</a>");
    }

    out.write("</span>");

  }

  /**
   * Writes pText, wrapped in a span with a dir attribute only when the forced direction differs
   * from the page direction.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // Equality operators bind left to right, so after excluding INHERIT the test is
    // (pTextDirection == RTL) != isRTL. Examples: LTR on an RTL page gives false != true, so a
    // span with dir "ltr"; RTL on an RTL page gives true != true, so plain text; INHERIT never
    // wraps.
    if (pTextDirection != ForcedTextDirection.INHERIT && pTextDirection == ForcedTextDirection.RTL != manager.getIsRTL()) {


      out.write("<span");
    ForcedTextDirection tmpTextDirection = pTextDirection;
    if (tmpTextDirection != null) {
      // The switch maps ordinal 0 to ltr and 1 to rtl; any other ordinal, or a null direction,
      // leaves the span without dir. A null direction passes the first test and is wrapped only on
      // an RTL page.
      switch (tmpTextDirection.ordinalValue()) {
          case  0 /* LTR */ :
      String __tempCV = "ltr";

              TagRenderer.writeAttribute(out,"dir",__tempCV,false);

                      break;
          case  1 /* RTL */ :
      String __tempCV1 = "rtl";

              TagRenderer.writeAttribute(out,"dir",__tempCV1,false);

                      break;
      }
    }

      out.write(62);



      // String.valueOf writes a null pText as the four letters null, in both branches.
      out.write(String.valueOf(pText));



      out.write("</span>");
    }
    else {
      out.write(String.valueOf(pText));
    }
  }
}
