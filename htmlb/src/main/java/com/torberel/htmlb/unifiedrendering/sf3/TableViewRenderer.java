/*
 * Renders a table view component as nested HTML tables, writing markup directly to the page
 * writer. render wraps the component in a TableView adapter, turns its null strings into empty
 * ones and passes its properties to renderTableViewFragment. That method writes an outer table
 * (optional title row, optional toolbar row, content row) around an inner table holding the header
 * row, the data rows and the footer. Each lower fragment writes one piece and calls the next level
 * down. Before calling custom renderers, the row, cell and header-cell fragments set the current
 * row or column index on the underlying htmlb table, which the checkbox fragment later reads back.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.ICellRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableView;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controls.TableView;
import com.torberel.htmlb.unifiedrendering.controls.TableViewCell;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.SortState;
import com.torberel.htmlb.unifiedrendering.enums.TableViewCellSemanticColor;
import com.torberel.htmlb.unifiedrendering.enums.TableViewCellType;
import com.torberel.htmlb.unifiedrendering.enums.TableViewDesign;
import com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode;
import com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;
import com.torberel.htmlb.unifiedrendering.ie5.TableViewFragments;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds no instance fields. The only state it touches is the static text-key list, the page
 * context and the htmlb table reached through each IUIElement, so the per-table position (current
 * row and column) lives on that htmlb table rather than on the renderer.
 */
public class TableViewRenderer
  extends TableViewFragments
{
  /**
   * Loaded once when the class is initialised and shared by all instances. It is read-only here:
   * render only iterates it.
   */
  private static List textKeys = UrUtil.getUrTextKeys("TBV");

  /**
   * Entry point for one table component. It registers texts and the stylesheet with the page, then
   * collects every value the fragment method needs from the adapter and hands them over in a
   * single call.
   */
  public void render(Component component, IPageContext manager)
  {
    // The adapter gives typed access (design, selection mode, rows, header, counts) to the generic
    // component. Later fragments reach the original htmlb table again through getHtmlBControl on
    // this object.
    ITableView pControl = new TableView(component, manager);

    // Each TBV text key is registered with the page document on every render, so a page with
    // several tables registers the same keys several times.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_fcd");

    // Null strings become empty here because the fragment methods test them with "".equals(...)
    // and call pAccessibilityDescription.equals("") directly; a null accessibility description
    // would otherwise throw NullPointerException inside renderTableViewFragment.
    String tmpId = pControl.getId();
    tmpId = tmpId == null ? "" : tmpId;
    String tmpHeaderText = pControl.getHeaderText();
    tmpHeaderText = tmpHeaderText == null ? "" : tmpHeaderText;
    String tmpWidth = pControl.getWidth();
    tmpWidth = tmpWidth == null ? "" : tmpWidth;

    String tmpSummary = pControl.getSummary();
    tmpSummary = tmpSummary == null ? "" : tmpSummary;
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    tmpAccessibilityDescription = tmpAccessibilityDescription == null ? "" : tmpAccessibilityDescription;
    String tmpTooltip = pControl.getTooltip();
    tmpTooltip = tmpTooltip == null ? "" : tmpTooltip;

    // The argument order must match the long parameter list of renderTableViewFragment exactly.
    // Several neighbours share a type (booleans, ints, strings), so a swapped pair would still
    // compile but render the wrong flags or counts.
    renderTableViewFragment((IUIElement)pControl, manager, pControl.getDesign(), tmpId, pControl.getHeaderVisible(), pControl.getFooterVisible(), pControl.getSelectionMode(), tmpHeaderText, pControl.getIsTextTitle(), pControl.getTitleContent(), pControl.getNavigationMode(), pControl.getVisibleFirstRow(), pControl.getVisibleRowCount(), pControl.getRowCount(), pControl.getColCount(), tmpWidth, pControl.getHeader(), pControl.getRows(), pControl.getIsStandardFooter(), pControl.getFooterContent(), pControl.getInvisibleDataBefore(), pControl.getInvisibleDataAfter(), tmpSummary, pControl.getHasTitleCaption(), pControl.getTitleCaption(), pControl.getHeaderRowVisible(), pControl.getHasToolbar(), pControl.getToolbar(), tmpAccessibilityDescription, pControl.getVisibility(), tmpTooltip);
  }

  /**
   * Writes the whole table. The outer table carries the element id with "-skipstart" appended; the
   * inner table carries the plain id, the header row, the data rows and the footer. When
   * getIs508() is true, both tables carry the same count attributes, and a trailing END span
   * follows the inner table.
   */
  public void renderTableViewFragment(IUIElement pControl, IPageContext manager, TableViewDesign pDesign, String pId, boolean pHeaderVisible, boolean pFooterVisible, TableViewSelectionMode pSelectionMode, String pHeaderText, boolean pIsTextTitle, IUIElement pTitleContent, TableViewNavigationMode pNavigationMode, int pVisibleFirstRow, int pVisibleRowCount, int pRowCount, int pColCount, String pWidth, ITableViewHeaderRow pHeader, IURCollection pRows, boolean pIsStandardFooter, IUIElement pFooterContent, boolean pInvisibleDataBefore, boolean pInvisibleDataAfter, String pSummary, boolean pHasTitleCaption, ICaption pTitleCaption, boolean pHeaderRowVisible, boolean pHasToolbar, IToolbar pToolbar, String pAccessibilityDescription, Visibility pVisibility, String pTooltip)
  {
    // Markup is written through this PrintWriter, while event handler attributes go through
    // manager.write. Both must land in the same open tag, so the calls stay interleaved in this
    // order.
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    TagRenderer.writeAttribute(out, "class", "urSTbvStd", false);
    // With BLANK visibility the table keeps its space but is hidden (CSS visibility:hidden). The
    // declaration is only collected here; it is written as the style attribute after the event
    // handlers, just before the tag closes.
    String visibility = null;
    StringBuffer styleBuffer = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      visibility = "hidden";
      styleBuffer.append("visibility:");
      styleBuffer.append(visibility);
      styleBuffer.append(";");
    }
    String width = pWidth;
    // Width is written only for a non-empty value; render has already turned null into "".
    if (!"".equals(width)) {
      TagRenderer.writeAttribute(out, "width", width, false);
    }String idWithSkip = pId + "-skipstart";
    // Comparing against the bare suffix detects an empty pId: with pId "" the result is exactly
    // "-skipstart", and no id is written. With pId "tbl1" the outer id becomes "tbl1-skipstart".
    if (!"-skipstart".equals(idWithSkip)) {
      TagRenderer.writeAttribute(out, "id", idWithSkip, false);
    }
    // When getIs508() is true, the outer table gets tab attributes, the control type, a text and
    // the column and row counts. The same set is written again on the inner table further down.
    if (manager.getIs508()) {
      int tabInfo = 0;
      TagRenderer.writeAttribute(out, "ti", tabInfo, false);
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);String controlType = "TBV";
      TagRenderer.writeAttribute(out, "ct", controlType, false);
      StringBuffer accessibleText = new StringBuffer();
      // The accessibility description wins when set; otherwise the header text is used. Both are
      // non-null because render converted nulls to "".
      if (!pAccessibilityDescription.equals("")) {
        accessibleText.append(pAccessibilityDescription);
      }
      else {
        accessibleText.append(pHeaderText);
      }
      TagRenderer.writeAttribute(out, "t", accessibleText, true);
      int colCount = pColCount;
      TagRenderer.writeAttribute(out, "colCnt", colCount, true);
      int visibleRowCount = pVisibleRowCount;
      TagRenderer.writeAttribute(out, "visibleRCnt", visibleRowCount, true);
      int rowCount = pRowCount;
      TagRenderer.writeAttribute(out, "rowCnt", rowCount, true);
      int visibleFirstRow = pVisibleFirstRow;
      TagRenderer.writeAttribute(out, "visibleFRow", visibleFirstRow, true);
    }

    // The key-down handler is written only when the control returns a non-null, non-empty script
    // for TABLEKEYDOWN, so tables without that event get no onkeydown attribute.
    String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TABLEKEYDOWN, manager);
    if ((keyDownHandler != null) && (keyDownHandler.length() > 0))
    {
      manager.write(" onkeydown=\"");
      manager.write(keyDownHandler);
      manager.write("\" ");
    }

    // Same pattern for the activate event: the attribute appears only for a non-empty handler.
    String activateHandler = pControl.getJSEventFunction(ClientEvent.TABLEACTIVATE, manager);
    if ((activateHandler != null) && (activateHandler.length() > 0))
    {
      manager.write(" onactivate=\"");
      manager.write(activateHandler);
      manager.write("\" ");
    }

    // The buffer holds text only in the BLANK-visibility case, so most tables get no style
    // attribute on the outer table.
    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }
    // PrintWriter.write(int) writes a single character, and 62 is '>', which closes the open tag.
    // The same call closes tags throughout this class.
    out.write(62);
    out.write("<tbody");
    out.write(62);

    // The title row is written only when the header is visible; its content depends on
    // pIsTextTitle and pHasTitleCaption inside the title fragment.
    if (pHeaderVisible) {
      renderTableViewTitleFragment(pControl, manager, pDesign, pSelectionMode, pColCount, pHeaderText, pIsTextTitle, pTitleContent, pHasTitleCaption, pTitleCaption);
    }

    // The toolbar row renders the htmlb table's own toolbar through the page context rather than
    // the pToolbar argument. The cast assumes the control behind pControl is an htmlb TableView.
    if (pHasToolbar) {
      out.write("<tr");
      out.write(62);
      out.write("<td");
      out.write(62);
      com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
      manager.render(tableView.getToolbar());
      out.write("</td>");
      out.write("</tr>");
    }

    // This row's single cell holds the inner table with the column header row, the data rows and
    // the footer.
    out.write("<tr");
    out.write(62);
    out.write("<td");
    out.write(62);
    out.write("<table");
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    // A fresh buffer for the inner table. It always receives empty-cells and border-collapse
    // declarations, so this table always gets a style attribute.
    styleBuffer = new StringBuffer();

    String emptyCells = "show";
    styleBuffer.append("empty-cells:");
    styleBuffer.append(emptyCells);
    styleBuffer.append(";");
    String borderCollapse = "collapse";

    styleBuffer.append("border-collapse:");
    styleBuffer.append(borderCollapse);
    styleBuffer.append(";");

    // The table-wide click handler sits on the inner table, unlike the key-down and activate
    // handlers on the outer one.
    String clickHandler = pControl.getJSEventFunction(ClientEvent.TABLECLICK, manager);
    if ((clickHandler != null) && (clickHandler.length() > 0))
    {
      manager.write(" onclick=\"");
      manager.write(clickHandler);
      manager.write("\" ");
    }

    // The plain id goes on the inner table. The outer table used the "-skipstart" form, so the two
    // ids never collide when pId is non-empty.
    String tableId = pId;
    if (!"".equals(tableId)) {
      TagRenderer.writeAttribute(out, "id", tableId, false);
    }
    // The control-type marker is written on the inner table in all modes; on the outer table it
    // appears only when getIs508() is true.
    String controlType = "TBV";
    TagRenderer.writeAttribute(out, "ct", controlType, false);
    if (manager.getIs508()) {
      StringBuffer accessibleText = new StringBuffer();
      if (!pAccessibilityDescription.equals("")) {
        accessibleText.append(pAccessibilityDescription);
      }
      else {
        accessibleText.append(pHeaderText);
      }
      TagRenderer.writeAttribute(out, "t", accessibleText, true);
      int colCount = pColCount;
      TagRenderer.writeAttribute(out, "colCnt", colCount, true);
      int visibleRowCount = pVisibleRowCount;
      TagRenderer.writeAttribute(out, "visibleRCnt", visibleRowCount, true);
      int rowCount = pRowCount;
      TagRenderer.writeAttribute(out, "rowCnt", rowCount, true);
      int visibleFirstRow = pVisibleFirstRow;
      TagRenderer.writeAttribute(out, "visibleFRow", visibleFirstRow, true);
    }
    // The inner table always fills the outer cell; any explicit width from pWidth was applied to
    // the outer table.
    String tableWidth = "100%";

    TagRenderer.writeAttribute(out, "width", tableWidth, false);

    String summary = pSummary;
    if (!"".equals(summary)) {
      TagRenderer.writeAttribute(out, "summary", summary, true);
    }
    // nmi is 1 for any selection mode other than NONE and 0 for NONE, so it tells whether a
    // selection column exists.
    if (pSelectionMode != TableViewSelectionMode.NONE) {
      int selectionFlag = 1;
      TagRenderer.writeAttribute(out, "nmi", selectionFlag, false);
    }
    else {
      int selectionFlag = 0;
      TagRenderer.writeAttribute(out, "nmi", selectionFlag, false);
    }

    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }
    out.write(62);

    // pHeader must be non-null whenever the header row is visible, because its cells are read
    // directly. pHasWidth is true when the table has an explicit width, which changes how the last
    // header cell's width is written.
    if (pHeaderRowVisible) {
      out.write("<thead");
      out.write(62);
      renderTableViewHeaderRowFragment(pControl, manager, pId, pDesign, pSelectionMode, pHeader.getHeaderCells(), pColCount, !pWidth.equals(""));
    }

    out.write("<tbody");
    out.write(62);

    // getCurrentIndex is read after next(), so it reports the position of the row just fetched.
    // For current index 0, 2, 4 the pOddRow argument is true; for 1, 3, 5 it is false.
    ListIterator iter = pRows.getListIterator();
    while (iter.hasNext()) {
      ITableViewRow pTableRow = (ITableViewRow)iter.next();
      // pId is passed both as the element id and as the table id. The row's position in the
      // collection becomes pIndex, which the row fragment writes as its rr attribute and uses for
      // its visible-row check.
      renderTableViewRowFragment(pControl, manager, pId, pId, pTableRow, pTableRow.getCells(), pRows.getCurrentIndex() % 2 == 0, pSelectionMode, pNavigationMode, pDesign, pRows.getCurrentIndex(), pRowCount, pVisibleFirstRow, pColCount);
    }

    // The footer gets the same counts and navigation flags that the pagination and line-indicator
    // fragments need further down.
    if (pFooterVisible) {
      renderTableViewFooterFragment(pControl, manager, pId, pColCount, pDesign, pRows, pNavigationMode, pInvisibleDataBefore, pInvisibleDataAfter, pIsStandardFooter, pFooterContent, pVisibleFirstRow, pVisibleRowCount, pRowCount);
    }
    out.write("</table>");
    // When getIs508() is true, a focusable span with type END follows the inner table, right after
    // its closing tag.
    if (manager.getIs508()) {
      out.write("<span");
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tabInfo = 0;
      TagRenderer.writeAttribute(out, "ti", tabInfo, false);String typeCode = "END";
      TagRenderer.writeAttribute(out, "tp", typeCode, true);
      out.write(62);
      out.write("</span>");
    }
    // These close the content cell, the content row and the outer table opened at the start of
    // this method.
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
  }

  /**
   * Writes the title bar as a row holding a one-cell table. The title is the plain header text, an
   * empty nowrap span when a title caption is flagged, or whatever the htmlb table's header
   * renderer writes.
   */
  public void renderTableViewTitleFragment(IUIElement pControl, IPageContext manager, TableViewDesign pDesign, TableViewSelectionMode pSelectionMode, int pColCount, String pHeaderText, boolean pIsTextTitle, IUIElement pTitleContent, boolean pHasTitleCaption, ICaption pTitleCaption)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<tr");
    out.write(62);
    out.write("<td");
    out.write(62);
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    TagRenderer.writeAttribute(out, "width", "100%", false);
    StringBuffer headerClass = new StringBuffer();
    TableViewDesign design = pDesign;
    // Ordinal value 2 selects the transparent header class, and any other ordinal selects the
    // standard one. With a null design neither is appended and the class attribute gets an empty
    // buffer.
    if (design != null) switch (design.ordinalValue())
      {
      case 2:
        headerClass.append("urSTbvHdrTransStd");
        break;
      default:
        headerClass.append("urSTbvHdrStd");
      }
    TagRenderer.writeAttribute(out, "class", headerClass, false);
    out.write(62);
    out.write("<tr");
    out.write(62);
    out.write("<td");
    // The title cell spans the full width and does not wrap.
    TagRenderer.writeAttribute(out, "class", "urSTbvTit", false);
    TagRenderer.writeAttribute(out, "width", "100%", false);
    out.write(" nowrap");
    out.write(62);
    // pIsTextTitle is checked first, so a text title wins even when pHasTitleCaption is also true.
    // The header text is written as it stands, without escaping in this method.
    if (pIsTextTitle) {
      out.write(String.valueOf(pHeaderText));
    }
    else if (pHasTitleCaption) {
      out.write("<span");
      StringBuffer styleBuffer = new StringBuffer();

      String whiteSpace = "nowrap";
      styleBuffer.append("white-space:");
      styleBuffer.append(whiteSpace);
      styleBuffer.append(";");
      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
      out.write(62);
      out.write("</span>");
    }
    else {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urFontStd", false);
      out.write(62);
      // The custom header renderer writes into the same stream inside the urFontStd span, so its
      // output must be inline content that fits in a span.
      com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
      tableView.getHeaderRenderer().renderHeader(tableView, manager);
      out.write("</span>");
    }
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
    out.write("</td>");
    out.write("</tr>");
  }

  /**
   * Writes the column header row: an optional 16px selection column followed by one cell per
   * header cell. Each cell receives its index and the collection length so it can pick First, Std
   * or Last classes.
   */
  public void renderTableViewHeaderRowFragment(IUIElement pControl, IPageContext manager, String pTableId, TableViewDesign pDesign, TableViewSelectionMode pSelectionMode, IURCollection pHeaderCells, int pColCount, boolean pHasWidth)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<tr");
    out.write(62);

    // The selection column is present whenever any selection is possible, which keeps the header
    // aligned with the per-row selection cells written by the row fragment.
    if (pSelectionMode != TableViewSelectionMode.NONE) {
      out.write("<th");
      StringBuffer styleBuffer = new StringBuffer();
      StringBuffer cellClass;
      String width = "16px";
      styleBuffer.append("width:");
      styleBuffer.append(width);
      styleBuffer.append(";");
      // Only in MULTISELECTWITHOPTIONS mode does the selection header become focusable, because it
      // then holds the selection-menu button.
      if (pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS)
      {
        int tabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        int tabInfo = 0;
        TagRenderer.writeAttribute(out, "ti", tabInfo, false);
      }

      cellClass = new StringBuffer();
      // The selection header always takes the First class variant, since it is the leftmost cell;
      // data header cells then use Std at index 0.
      if (pDesign == TableViewDesign.TRANSPARENT) {
        cellClass.append("urSTbvColHdrLvl1TransFirst");
      }
      else {
        cellClass.append("urSTbvColHdrLvl1First");
      }
      TagRenderer.writeAttribute(out, "class", cellClass, false);

      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
      out.write(62);
      // In other selection modes the header cell holds a non-breaking space so the empty cell
      // keeps its height.
      if (pSelectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS) {
        out.write("<button");
        TagRenderer.writeAttribute(out, "class", "urSTbvColHdrSelPopupIcon", false);
        TagRenderer.writeAttribute(out, "type", "button", false);

        // An empty pTableId gives exactly "_ur_selmenu", and no id is written; with "tbl1" the
        // button id is "tbl1_ur_selmenu".
        String menuId = pTableId + "_ur_selmenu";
        if (!"_ur_selmenu".equals(menuId)) {
          TagRenderer.writeAttribute(out, "id", menuId, false);
        }
        String typeCode = "MNU";
        TagRenderer.writeAttribute(out, "tp", typeCode, true);

        // Both the click and the key-down attribute come from the same TABLEOPENSELECTMENU event,
        // so they carry the same script.
        String clickHandler = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU, manager);
        if ((clickHandler != null) && (clickHandler.length() > 0)) {
          manager.write(" onclick=\"");
          manager.write(clickHandler);
          manager.write("\" ");
        }
        String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TABLEOPENSELECTMENU, manager);
        if ((keyDownHandler != null) && (keyDownHandler.length() > 0)) {
          manager.write(" onkeydown=\"");
          manager.write(keyDownHandler);
          manager.write("\" ");
        }
        out.write(62);
        out.write("</button>");
      }
      else {
        out.write("&nbsp;");
      }
      out.write("</th>");
    }

    // The index and length come from the collection after each next() call. The last-cell test
    // inside the cell fragment compares the index with pLength - 1 (for classes) and with
    // pColCount - 1 (for widths).
    ListIterator iter = pHeaderCells.getListIterator();
    while (iter.hasNext()) {
      ITableViewHeaderCell pHeaderCell = (ITableViewHeaderCell)iter.next();
      renderTableViewHeaderCellFragment(pControl, manager, pTableId, pDesign, pSelectionMode, pHeaderCell, pHeaderCells.getCurrentIndex(), pHeaderCells.getLength(), pColCount, pHeaderCell.getId(), pHasWidth);
    }

    out.write("</tr>");
  }

  /**
   * Writes one column header. When sorting is DISABLED it is a plain th with the content inside.
   * Otherwise the th wraps a small table whose first cell holds the content and whose second holds
   * a sort button. Both paths share the class naming and the tooltip handling.
   */
  public void renderTableViewHeaderCellFragment(IUIElement pControl, IPageContext manager, String pTableId, TableViewDesign pDesign, TableViewSelectionMode pSelectionMode, ITableViewHeaderCell pHeaderCell, int pCellIndex, int pLength, int pColCount, String pId, boolean pHasWidth)
  {
    // The htmlb table's current column is set to pCellIndex + 1 (one-based: index 0 is column 1)
    // before anything else, so a custom header cell renderer called below sees the matching
    // column.
    PrintWriter out = (PrintWriter)manager.getWriter();
    ((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl()).setCurrentColumnIndex(pCellIndex + 1);

    // A DISABLED sort state gives a flat header cell; every other state, including null, takes the
    // sortable branch.
    if (pHeaderCell.getSortState() == SortState.DISABLED) {
      out.write("<th");
      StringBuffer styleBuffer = new StringBuffer();

      // The header cell's id is written when non-empty. Data cells can list such ids in their
      // headers attribute when getIs508() is true.
      String cellId = pHeaderCell.getId();
      if (!"".equals(cellId)) {
        TagRenderer.writeAttribute(out, "id", cellId, false);
      }
      // In this branch the th itself takes focus, with tab attributes and type HC written in all
      // modes.
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tabInfo = 0;
      TagRenderer.writeAttribute(out, "ti", tabInfo, false);String typeCode = "HC";
      TagRenderer.writeAttribute(out, "tp", typeCode, true);

      // When getIs508() is true, caption, tooltip and clickability are repeated as attributes; the
      // clickable flag is written as the string "true" or "false".
      if (manager.getIs508()) {
        String caption = pHeaderCell.getCaption();
        if (!"".equals(caption)) {
          TagRenderer.writeAttribute(out, "t", caption, true);
        }
        String tooltip = pHeaderCell.getTooltip();
        if (!"".equals(tooltip)) {
          TagRenderer.writeAttribute(out, "tt", tooltip, true);
        }
        boolean clickable = pHeaderCell.getIsClickable();
        TagRenderer.writeAttribute(out, "cl", String.valueOf(clickable), true);
      }

      // The last column (pCellIndex equal to pColCount - 1) takes a width attribute. With an
      // explicit table width it is "*" so it absorbs the remaining space; otherwise the cell's own
      // width is written. Earlier columns put a non-empty width into the style instead.
      if (pCellIndex == pColCount - 1) {
        if (pHasWidth) {
          String width = "*";
          TagRenderer.writeAttribute(out, "width", width, false);
        }
        else {
          String width = pHeaderCell.getWidth();
          TagRenderer.writeAttribute(out, "width", width, false);
        }
      }
      else {
        String width = pHeaderCell.getWidth();
        if (!"".equals(width)) {
          styleBuffer.append("width:");
          styleBuffer.append(width);
          styleBuffer.append(";");
        }
      }
      // Wrapping is always stated explicitly: normal when the cell allows wrapping, nowrap
      // otherwise.
      String whiteSpace;
      if (pHeaderCell.getWrapping()) {
        whiteSpace = "normal";
        styleBuffer.append("white-space:");
        styleBuffer.append(whiteSpace);
        styleBuffer.append(";");
      }
      else {
        whiteSpace = "nowrap";
        styleBuffer.append("white-space:");
        styleBuffer.append(whiteSpace);
        styleBuffer.append(";");
      }

      // The click handler here comes from TABLEHEADERCELLCLICK; the sortable branch uses
      // TABLEHEADERCELLSORT instead.
      String clickHandler = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLCLICK, manager);
      if ((clickHandler != null) && (clickHandler.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }

      // The tooltip also becomes the HTML title, independent of the tt attribute written when
      // getIs508() is true.
      String tooltip = pHeaderCell.getTooltip();
      if (!"".equals(tooltip)) {
        TagRenderer.writeAttribute(out, "title", tooltip, true);
      }

      // The class name is built in parts. With a transparent design, index 0 and no selection it
      // is "urSTbvColHdrLvl1TransFirst". With a selection column, index 0 gets Std because the
      // selection header already took First. A single-column table gets First or Std, never Last,
      // because the index 0 test comes first.
      StringBuffer cellClass = new StringBuffer();
      cellClass.append("urSTbvColHdrLvl1");
      if (pDesign == TableViewDesign.TRANSPARENT) {
        cellClass.append("Trans");
      }
      if (pCellIndex == 0) {
        if (pSelectionMode == TableViewSelectionMode.NONE)
          cellClass.append("First");
        else
          cellClass.append("Std");
      }
      else if (pCellIndex == pLength - 1)
        cellClass.append("Last");
      else {
        cellClass.append("Std");
      }
      TagRenderer.writeAttribute(out, "class", cellClass, false);

      // Clickable headers get a hand cursor in the style.
      if (pHeaderCell.getIsClickable()) {
        String cursor = "hand";
        styleBuffer.append("cursor:");
        styleBuffer.append(cursor);
        styleBuffer.append(";");
      }

      // Alignment depends on the ordinal value and on getIsRTL. 2 gives center and 5 justify. 0
      // gives left only in RTL. 3 and 7 give right only outside RTL. 4 gives left in RTL and right
      // otherwise. 8 gives right in RTL and left otherwise. For example, ordinal 4 on an LTR page
      // appends "text-align:right;". Cases that append nothing leave alignment to the stylesheet.
      String align = null;
      CellHAlign hAlign = pHeaderCell.getHAlign();
      if (hAlign != null) switch (hAlign.ordinalValue())
        {
        case 2:
          align = "center";
          styleBuffer.append("text-align:");
          styleBuffer.append(align);
          styleBuffer.append(";");
          break;
        case 0:
          if (manager.getIsRTL()) {
            align = "left";
            styleBuffer.append("text-align:");
            styleBuffer.append(align);
            styleBuffer.append(";");
          }
          break;
        case 3:
          if (!(manager.getIsRTL())) {
            align = "right";
            styleBuffer.append("text-align:");
            styleBuffer.append(align);
            styleBuffer.append(";");
          }
          break;
        case 7:
          if (!(manager.getIsRTL())) {
            align = "right";
            styleBuffer.append("text-align:");
            styleBuffer.append(align);
            styleBuffer.append(";");
          }
          break;
        case 4:
          if (manager.getIsRTL()) {
            align = "left";
            styleBuffer.append("text-align:");
            styleBuffer.append(align);
            styleBuffer.append(";");
          }
          else {
            align = "right";
            styleBuffer.append("text-align:");
            styleBuffer.append(align);
            styleBuffer.append(";");
          }
          break;
        case 8:
          if (manager.getIsRTL()) {
            align = "right";
            styleBuffer.append("text-align:");
            styleBuffer.append(align);
            styleBuffer.append(";");
          }
          else {
            align = "left";
            styleBuffer.append("text-align:");
            styleBuffer.append(align);
            styleBuffer.append(";");
          }
          break;
        case 5:
          align = "justify";
          styleBuffer.append("text-align:");
          styleBuffer.append(align);
          styleBuffer.append(";");
        case 6:
        }
      // The style is written last, after width, wrapping, cursor and alignment have all been
      // collected.
      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
      out.write(62);
      // A text header writes its caption directly. A header caption produces only an empty nowrap
      // span here. Anything else is written by the htmlb table's header cell renderer for this
      // column.
      if (pHeaderCell.getIsTextHeader()) {
        out.write(String.valueOf(pHeaderCell.getCaption()));
      }
      else if (pHeaderCell.getHasHeaderCaption()) {
        out.write("<span");

        styleBuffer = new StringBuffer();

        whiteSpace = "nowrap";
        styleBuffer.append("white-space:");
        styleBuffer.append(whiteSpace);
        styleBuffer.append(";");
        if (styleBuffer.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }
        out.write(62);
        out.write("</span>");
      }
      else {
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urFontStd", false);
        out.write(62);
        com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
        // The renderer is looked up and called with the same one-based column number that was set
        // as the current column at the start of this method.
        tableView.getHeaderCellRenderer(pCellIndex + 1).renderHeaderCell(pCellIndex + 1, tableView, manager);
        out.write("</span>");
      }
      out.write("</th>");
    } else {
      // Sortable header: when getIs508() is true, the sort state is written as an st code in
      // addition to the caption, tooltip and clickability attributes.
      out.write("<th");
      StringBuffer styleBuffer = new StringBuffer();

      String typeCode = "HC";
      TagRenderer.writeAttribute(out, "tp", typeCode, true);
      if (manager.getIs508()) {
        String caption = pHeaderCell.getCaption();
        if (!"".equals(caption)) {
          TagRenderer.writeAttribute(out, "t", caption, true);
        }
        String tooltip = pHeaderCell.getTooltip();
        if (!"".equals(tooltip)) {
          TagRenderer.writeAttribute(out, "tt", tooltip, true);
        }
        boolean clickable = pHeaderCell.getIsClickable();
        TagRenderer.writeAttribute(out, "cl", String.valueOf(clickable), true);
        // sort state as numeric code for assistive technology
        SortState sortState = pHeaderCell.getSortState();
        // Ordinal 1 maps to code 4, ordinal 2 to 2 and ordinal 3 to 3. Any other ordinal, or a
        // null state, writes no st attribute.
        if (sortState != null) switch (sortState.ordinalValue())
          {
          case 1: {
            int sortCode = 4;
            TagRenderer.writeAttribute(out, "st", sortCode, true);
            break;
          }
          case 2: {
            int sortCode = 2;
            TagRenderer.writeAttribute(out, "st", sortCode, true);
            break;
          }
          case 3: {
            int sortCode = 3;
            TagRenderer.writeAttribute(out, "st", sortCode, true);
          }
          }
      }

      String cellId = pHeaderCell.getId();
      if (!"".equals(cellId)) {
        TagRenderer.writeAttribute(out, "id", cellId, false);
      }

      // The whole th gets the sort handler, and the sort button below gets the same
      // TABLEHEADERCELLSORT script.
      String headerClickHandler = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT, manager);
      if ((headerClickHandler != null) && (headerClickHandler.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(headerClickHandler);
        manager.write("\" ");
      }
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tabInfo = 0;
      TagRenderer.writeAttribute(out, "ti", tabInfo, false);

      // Unlike the DISABLED branch, the last column here always gets "*" whether or not the table
      // has an explicit width.
      if (pCellIndex == pColCount - 1) {
        String width = "*";
        TagRenderer.writeAttribute(out, "width", width, false);
      }
      else {
        String width = pHeaderCell.getWidth();
        if (!"".equals(width)) {
          styleBuffer.append("width:");
          styleBuffer.append(width);
          styleBuffer.append(";");
        }
      }

      String tooltip = pHeaderCell.getTooltip();
      if (!"".equals(tooltip)) {
        TagRenderer.writeAttribute(out, "title", tooltip, true);
      }

      // Same class rule as the DISABLED branch: prefix, optional Trans, then First, Std or Last by
      // position and selection mode.
      StringBuffer cellClass = new StringBuffer();
      cellClass.append("urSTbvColHdrLvl1");
      if (pDesign == TableViewDesign.TRANSPARENT) {
        cellClass.append("Trans");
      }
      if (pCellIndex == 0) {
        if (pSelectionMode == TableViewSelectionMode.NONE)
          cellClass.append("First");
        else
          cellClass.append("Std");
      }
      else if (pCellIndex == pLength - 1)
        cellClass.append("Last");
      else {
        cellClass.append("Std");
      }
      TagRenderer.writeAttribute(out, "class", cellClass, false);
      if (pHeaderCell.getIsClickable()) {
        String cursor = "hand";
        styleBuffer.append("cursor:");
        styleBuffer.append(cursor);
        styleBuffer.append(";");
      }
      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
      out.write(62);
      // A full-width inner table splits the header into a title cell and a sort-icon cell.
      out.write("<table");
      TagRenderer.writeAttribute(out, "cellpadding", "0", false);
      TagRenderer.writeAttribute(out, "cellspacing", "0", false);
      TagRenderer.writeAttribute(out, "width", "100%", false);
      out.write(62);
      out.write("<tr");
      out.write(62);
      out.write("<td");
      TagRenderer.writeAttribute(out, "class", "urSTbvColHdrTtl", false);
      TagRenderer.writeAttribute(out, "width", "100%", false);

      // The buffer is reset after the th's style has been written, so the alignment and wrapping
      // below apply to the title cell, not to the th.
      styleBuffer = new StringBuffer();

      String align = null;
      CellHAlign hAlign = pHeaderCell.getHAlign();
      // Same alignment mapping as the DISABLED branch, except that ordinals 7 and 8 have no case
      // here, so they append no text-align in the sortable branch.
      if (hAlign != null) switch (hAlign.ordinalValue())
        {
        case 2:
          align = "center";
          styleBuffer.append("text-align:");
          styleBuffer.append(align);
          styleBuffer.append(";");
          break;
        case 0:
          if (manager.getIsRTL()) {
            align = "left";
            styleBuffer.append("text-align:");
            styleBuffer.append(align);
            styleBuffer.append(";");
          }
          break;
        case 3:
          if (!(manager.getIsRTL())) {
            align = "right";
            styleBuffer.append("text-align:");
            styleBuffer.append(align);
            styleBuffer.append(";");
          }
          break;
        case 4:
          if (manager.getIsRTL()) {
            align = "left";
            styleBuffer.append("text-align:");
            styleBuffer.append(align);
            styleBuffer.append(";");
          }
          else {
            align = "right";
            styleBuffer.append("text-align:");
            styleBuffer.append(align);
            styleBuffer.append(";");
          }
          break;
        case 5:
          align = "justify";
          styleBuffer.append("text-align:");
          styleBuffer.append(align);
          styleBuffer.append(";");
        case 1:
        case 6:
        }
      String whiteSpace;
      if (pHeaderCell.getWrapping()) {
        whiteSpace = "normal";
        styleBuffer.append("white-space:");
        styleBuffer.append(whiteSpace);
        styleBuffer.append(";");
      }
      else {
        whiteSpace = "nowrap";
        styleBuffer.append("white-space:");
        styleBuffer.append(whiteSpace);
        styleBuffer.append(";");
      }
      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
      out.write(62);
      // A text header writes the caption. A header caption yields an empty nobr element. Otherwise
      // the column's header cell renderer writes the content inside a urFontStd span.
      if (pHeaderCell.getIsTextHeader()) {
        out.write(String.valueOf(pHeaderCell.getCaption()));
      }
      else if (pHeaderCell.getHasHeaderCaption())
      {
        out.write("<nobr");
        out.write(62);
        out.write("</nobr>");
      }
      else {
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urFontStd", false);
        out.write(62);
        com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
        tableView.getHeaderCellRenderer(pCellIndex + 1).renderHeaderCell(pCellIndex + 1, tableView, manager);
        out.write("</span>");
      }
      out.write("</td>");

      // The sort icon sits in its own cell after the title cell.
      out.write("<td");
      TagRenderer.writeAttribute(out, "class", "urSTbvSortIconCell", false);
      out.write(62);
      out.write("<button");
      TagRenderer.writeAttribute(out, "type", "button", false);
      // When getIs508() is true, the sort button gets tabindex -1, which removes it from the tab
      // order while the th itself stays focusable.
      if (manager.getIs508()) {
        int sortButtonTabIndex = -1;
        TagRenderer.writeAttribute(out, "tabindex", sortButtonTabIndex, false);
        int sortButtonTabInfo = -1;
        TagRenderer.writeAttribute(out, "ti", sortButtonTabInfo, false);
      }

      // Ordinal 2 shows the ascending icon, 3 the descending icon, and ordinal 1 or any other
      // value shows the unsorted icon. A null state leaves the class buffer empty.
      StringBuffer sortIconClass = new StringBuffer();
      SortState sortState = pHeaderCell.getSortState();
      if (sortState != null) switch (sortState.ordinalValue())
        {
        case 2:
          sortIconClass.append("urSTbvIconSortAsc");
          break;
        case 3:
          sortIconClass.append("urSTbvIconSortDesc");
          break;
        case 1:
        default:
          sortIconClass.append("urSTbvIconUnsorted");
        }
      TagRenderer.writeAttribute(out, "class", sortIconClass, false);

      String sortButtonClickHandler = pControl.getJSEventFunction(ClientEvent.TABLEHEADERCELLSORT, manager);
      if ((sortButtonClickHandler != null) && (sortButtonClickHandler.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(sortButtonClickHandler);
        manager.write("\" ");
      }
      out.write(62);
      out.write("</button>");
      out.write("</td>");
      out.write("</tr>");
      out.write("</table>");
      out.write("</th>");
    }
  }

  /**
   * Writes one data row: an optional selection cell, then either one cell per entry in pCells or
   * the output of a custom row renderer. The htmlb table's current row is set first, so the
   * checkbox fragment and the cell renderers work with this row.
   */
  public void renderTableViewRowFragment(IUIElement pControl, IPageContext manager, String pId, String pTableId, ITableViewRow pRow, IURCollection pCells, boolean pOddRow, TableViewSelectionMode pSelectionMode, TableViewNavigationMode pNavigationMode, TableViewDesign pDesign, int pIndex, int pRowCount, int pVisibleFirstRow, int pColCount)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    ((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl()).setCurrentRowIndex(pRow.getIndex());

    // rr carries the row's position in the row collection, not pRow.getIndex().
    out.write("<tr");
    int rowIndex = pIndex;
    TagRenderer.writeAttribute(out, "rr", rowIndex, false);
    out.write(62);

    // The selection cell is 16px wide, centred and focusable, matching the selection header
    // written by the header row fragment.
    if (pSelectionMode != TableViewSelectionMode.NONE) {
      out.write("<td");
      TagRenderer.writeAttribute(out, "align", "center", false);
      StringBuffer styleBuffer = new StringBuffer();
      String width = "16px";
      styleBuffer.append("width:");
      styleBuffer.append(width);
      styleBuffer.append(";");
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tabInfo = 0;
      TagRenderer.writeAttribute(out, "ti", tabInfo, false);

      StringBuffer cellClass = new StringBuffer();
      cellClass.append("urBorderBox urSTbvCell");
      TableViewDesign design = pDesign;
      // The class starts as "urBorderBox urSTbvCell". Ordinal 1 adds Alt when pOddRow is true,
      // ordinal 2 adds Trans, and then "First urSTbvCellFirstSel" follows. Ordinal 1 with pOddRow
      // true gives "urBorderBox urSTbvCellAltFirst urSTbvCellFirstSel".
      if (design != null) switch (design.ordinalValue())
        {
        case 1:
          if (pOddRow) {
            cellClass.append("Alt");
          }
          break;
        case 2:
          cellClass.append("Trans");
        case 3:
        }
      cellClass.append("First urSTbvCellFirstSel");
      TagRenderer.writeAttribute(out, "class", cellClass, false);

      if (styleBuffer.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
      out.write(62);
      // A selection control is written only when the row maps onto data. With pVisibleFirstRow 11
      // and pRowCount 12: pIndex 0 gives 11 and pIndex 1 gives 12, both within the count. pIndex 2
      // gives 13, so that cell gets a non-breaking space.
      if (pVisibleFirstRow + pIndex <= pRowCount) {
        // SINGLESELECT uses a radio button and every other selecting mode uses a checkbox. The
        // collection position is passed as the row index and pRow.getIndex() as the index, with
        // pId as the name and an empty tooltip.
        if (pSelectionMode == TableViewSelectionMode.SINGLESELECT)
        {
          renderTableViewRadioButtonFragment(pControl, manager, pId, pTableId, pIndex, pRow.getIndex(), pId, pRow.getIsSelected(), pRow.getIsSelectable(), "", pRow.getRowDescription());
        }
        else {
          renderTableViewCheckBoxFragment(pControl, manager, pId, pTableId, pIndex, pRow.getIndex(), pId, pRow.getIsSelected(), pRow.getIsSelectable(), "", pRow.getRowDescription());
        }

      }
      else
      {
        out.write("&nbsp;");
      }
      out.write("</td>");
    }

    // Standard rows are built cell by cell from pCells. Other rows are written entirely by the row
    // renderer of the htmlb table for row pIndex + 1 (one-based).
    if (pRow.getIsStandardRow()) {
      ListIterator iter = pCells.getListIterator();
      while (iter.hasNext()) {
        ITableViewCell pRowCell = (ITableViewCell)iter.next();
        renderTableViewCellFragment(pControl, manager, pTableId, pRowCell, pOddRow, pSelectionMode, pNavigationMode, pDesign, pCells.getCurrentIndex(), pCells.getLength(), pIndex, pRow.getIsSelected(), pColCount);
      }
    }
    else {
      com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
      tableView.getRowRenderer(pIndex + 1).renderRow(pIndex + 1, tableView, manager);
    }

    out.write("</tr>");
  }

  /**
   * Writes one data cell: width, cursor, alignment, spans, class and border are collected into
   * attributes, then the htmlb table's cell renderer writes the content. With no data rows, the
   * first cell shows the table's empty-table text instead.
   */
  public void renderTableViewCellFragment(IUIElement pControl, IPageContext manager, String pTableId, ITableViewCell pCell, boolean pOddRow, TableViewSelectionMode pSelectionMode, TableViewNavigationMode pNavigationMode, TableViewDesign pDesign, int pIndex, int pLength, int pRowIndex, boolean pIsSelected, int pColCount)
  {
    // The current column is set to pIndex + 1 before rendering, so a cell renderer that reads it
    // sees this cell's column.
    PrintWriter out = (PrintWriter)manager.getWriter();
    ((com.torberel.htmlb.table.TableView)pControl.getHtmlBControl()).setCurrentColumnIndex(pIndex + 1);
    out.write("<td");
    StringBuffer styleBuffer = new StringBuffer();

    // As in the header, the last column gets width "*". Other columns carry their non-empty width
    // in the style.
    if (pIndex == pColCount - 1) {
      String width = "*";
      TagRenderer.writeAttribute(out, "width", width, false);
    }
    else {
      String width = pCell.getWidth();
      if (!"".equals(width)) {
        styleBuffer.append("width:");
        styleBuffer.append(width);
        styleBuffer.append(";");
      }
    }

    // Both cursor:hand and cursor:pointer are written; under CSS rules the later declaration a
    // browser accepts takes effect.
    if (pCell.getIsClickable()) {
      String cursor = "hand";
      styleBuffer.append("cursor:");
      styleBuffer.append(cursor);
      styleBuffer.append(";");
      String pointerCursor = "pointer";
      styleBuffer.append("cursor:");
      styleBuffer.append(pointerCursor);
      styleBuffer.append(";");
    }

    // The cell click handler is attached to each data cell when TABLECELLCLICK yields a script.
    String clickHandler = pControl.getJSEventFunction(ClientEvent.TABLECELLCLICK, manager);
    if ((clickHandler != null) && (clickHandler.length() > 0))
    {
      manager.write(" onclick=\"");
      manager.write(clickHandler);
      manager.write("\" ");
    }

    String tooltip = pCell.getTooltip();
    if (!"".equals(tooltip)) {
      TagRenderer.writeAttribute(out, "title", tooltip, true);
    }
    // Same ordinal mapping as the sortable header's title cell, with RTL handling for 0, 3 and 4.
    // Ordinals 1, 6 and any value without a case add no text-align.
    String align = null;
    CellHAlign hAlign = pCell.getHAlign();
    if (hAlign != null) switch (hAlign.ordinalValue())
      {
      case 2:
        align = "center";
        styleBuffer.append("text-align:");
        styleBuffer.append(align);
        styleBuffer.append(";");
        break;
      case 0:
        if (manager.getIsRTL()) {
          align = "left";
          styleBuffer.append("text-align:");
          styleBuffer.append(align);
          styleBuffer.append(";");
        }
        break;
      case 3:
        if (!(manager.getIsRTL())) {
          align = "right";
          styleBuffer.append("text-align:");
          styleBuffer.append(align);
          styleBuffer.append(";");
        }
        break;
      case 4:
        if (manager.getIsRTL()) {
          align = "left";
          styleBuffer.append("text-align:");
          styleBuffer.append(align);
          styleBuffer.append(";");
        }
        else {
          align = "right";
          styleBuffer.append("text-align:");
          styleBuffer.append(align);
          styleBuffer.append(";");
        }
        break;
      case 5:
        align = "justify";
        styleBuffer.append("text-align:");
        styleBuffer.append(align);
        styleBuffer.append(";");
      case 1:
      case 6:
      }
    // Any vertical alignment other than MIDDLE is written as a valign attribute, using the
    // alignment object's string form.
    CellVAlign vAlign = pCell.getVAlign();
    if (vAlign != CellVAlign.MIDDLE) {
      TagRenderer.writeAttribute(out, "valign", String.valueOf(vAlign), false);
    }
    // colspan and rowspan are written only when they differ from 1, which is the HTML default.
    if (pCell.getColspan() != 1) {
      int colspan = pCell.getColspan();
      if (colspan != 1) {
        TagRenderer.writeAttribute(out, "colspan", colspan, false);
      }
    }
    if (pCell.getRowspan() != 1) {
      int rowspan = pCell.getRowspan();
      if (rowspan != 1) {
        TagRenderer.writeAttribute(out, "rowspan", rowspan, false);
      }
    }
    // Every data cell gets ti and tabindex 0, so each one is reachable with the Tab key.
    int tabInfo = 0;
    TagRenderer.writeAttribute(out, "ti", tabInfo, false);
    int tabIndex = 0;
    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

    // When getIs508() is true, the cell lists its header cell ids and its column position. The row
    // index is left out when it is -1.
    if (manager.getIs508()) {
      String headerCellIds = pCell.getHeaderCellIds();
      if (!"".equals(headerCellIds)) {
        TagRenderer.writeAttribute(out, "headers", headerCellIds, false);
      }
      int colIndex = pIndex;
      TagRenderer.writeAttribute(out, "colIndex", colIndex, true);
      int rowIndex = pRowIndex;
      if (rowIndex != -1) {
        TagRenderer.writeAttribute(out, "rowIndex", rowIndex, true);
      }
    }
    // Same base class and design suffixes as the selection cell. Then First (index 0 without
    // selection), Std or Last is appended. Ordinal 1, pOddRow true, middle column gives
    // "urBorderBox urSTbvCellAltStd".
    StringBuffer cellClass = new StringBuffer();
    cellClass.append("urBorderBox urSTbvCell");
    TableViewDesign design = pDesign;
    if (design != null) switch (design.ordinalValue())
      {
      case 1:
        if (pOddRow) {
          cellClass.append("Alt");
        }
        break;
      case 2:
        cellClass.append("Trans");
      case 3:
      }
    if (pIndex == 0) {
      if (pSelectionMode == TableViewSelectionMode.NONE)
        cellClass.append("First");
      else
        cellClass.append("Std");
    }
    else if (pIndex == pLength - 1)
      cellClass.append("Last");
    else {
      cellClass.append("Std");
    }

    // A non-STANDARD semantic colour adds a space and a pair of colour classes chosen by ordinal,
    // from 1 (urNeg) to 20 (urGrpLvl3). For a null colour only the trailing space is appended.
    if (pCell.getSemanticColor() != TableViewCellSemanticColor.STANDARD) {
      cellClass.append(" ");
      TableViewCellSemanticColor semanticColor = pCell.getSemanticColor();
      if (semanticColor != null) switch (semanticColor.ordinalValue())
        {
        case 1:
          cellClass.append("urNeg urNegIconBar");
          break;
        case 2:
          cellClass.append("urPos urPosIconBar");
          break;
        case 3:
          cellClass.append("urTot urTotIconBar");
          break;
        case 4:
          cellClass.append("urSubtot urSubtotIconBar");
          break;
        case 5:
          cellClass.append("urSubtotLight urSubtotLightIconBar");
          break;
        case 6:
          cellClass.append("urBadDark urBadDarkIconBar");
          break;
        case 7:
          cellClass.append("urBadMedium urBadMediumIconBar");
          break;
        case 8:
          cellClass.append("urBadLight urBadLightIconBar");
          break;
        case 9:
          cellClass.append("urCritDark urCritDarkIconBar");
          break;
        case 10:
          cellClass.append("urCritMedium urCritMediumIconBar");
          break;
        case 11:
          cellClass.append("urCritLight urCritLightIconBar");
          break;
        case 12:
          cellClass.append("urGoodDark urGoodDarkIconBar");
          break;
        case 13:
          cellClass.append("urGoodMedium urGoodMediumIconBar");
          break;
        case 14:
          cellClass.append("urGoodLight urGoodLightIconBar");
          break;
        case 15:
          cellClass.append("urGrpHL urGrpHLIconBar");
          break;
        case 16:
          cellClass.append("urGrpHLLight urGrpHLLightIconBar");
          break;
        case 17:
          cellClass.append("urKeyMedium urKeyMediumIconBar");
          break;
        case 18:
          cellClass.append("urGrpLvl1 urGrpLvl1IconBar");
          break;
        case 19:
          cellClass.append("urGrpLvl2 urGrpLvl2IconBar");
          break;
        case 20:
          cellClass.append("urGrpLvl3 urGrpLvl3IconBar");
        }
    }
    // Edit cells get an extra urSTbvCellEdit class after any semantic colour classes.
    if (pCell.getCellType() == TableViewCellType.EDIT) {
      cellClass.append(" ");
      cellClass.append("urSTbvCellEdit");
    }
    TagRenderer.writeAttribute(out, "class", cellClass, false);
    // A row with a single cell (index 0 that is also the last) in a non-transparent design gets a
    // 1px solid border: on the left in RTL, on the right otherwise.
    if ((pIndex == pLength - 1) && (pIndex == 0) && (pDesign != TableViewDesign.TRANSPARENT))
    {
      if (manager.getIsRTL()) {
        String border = "solid 1px";
        styleBuffer.append("border-left:");
        styleBuffer.append(border);
        styleBuffer.append(";");
      }
      else {
        String border = "solid 1px";
        styleBuffer.append("border-right:");
        styleBuffer.append(border);
        styleBuffer.append(";");
      }
    }
    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }
    out.write(62);

    // The cell's position in the data is its current row offset by the first visible row. With
    // getCurrentRow 3 and getVisibleFirstRow 11 the renderer is asked for row 13.
    com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
    int row = ((TableViewCell)pCell).getCurrentRow() + tableView.getVisibleFirstRow() - 1;
    int col = ((TableViewCell)pCell).getCurrentColumn();
    // The htmlb table is pushed as the form's event modifier for the duration of the cell content.
    // The pop below must follow every push, or later components on the form would render under
    // this table's modifier.
    manager.getCurrentForm().pushEventModifier(tableView);
    // Rows past getRowCount get no renderer call. With 12 rows, row 13 stays empty.
    if (row <= tableView.getRowCount()) {
      ICellRenderer myCellRenderer = tableView.getCellRenderer(row, col);
      myCellRenderer.renderCell(row, col, tableView, manager);
    }
    else if ((tableView.getRowCount() == 0) && (row == 1) && (col == 1) && (tableView.getEmptyTableText() != null))
    {
      // Only for a table with zero rows, and only in the cell at row 1, column 1, when an
      // empty-table text is set: that text is rendered as a TextView.
      TextView emptyText = new TextView(tableView.getEmptyTableText());
      manager.render(emptyText);
    }
    manager.getCurrentForm().popEventModifier();

    out.write("</td>");
  }

  /**
   * Writes the footer as a tfoot row whose single cell spans the table. It holds a nested table
   * with pagination, a spacer and the line indicator, or whatever the custom footer renderer
   * writes.
   */
  public void renderTableViewFooterFragment(IUIElement pControl, IPageContext manager, String pTableId, int pColCount, TableViewDesign pDesign, IURCollection pRows, TableViewNavigationMode pNavigationMode, boolean pInvisibleDataBefore, boolean pInvisibleDataAfter, boolean pIsStandardFooter, IUIElement pFooterContent, int pVisibleFirstRow, int pVisibleRowCount, int pRowCount)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<tfoot");
    out.write(62);
    out.write("<tr");
    out.write(62);
    out.write("<td");

    out.write(" nowrap");
    // The footer spans pColCount + 1 columns, for example 6 for five data columns. When pColCount
    // is 0 the span is 1 and no colspan attribute is written.
    int colspan = pColCount + 1;
    if (colspan != 1) {
      TagRenderer.writeAttribute(out, "colspan", colspan, false);
    }
    StringBuffer footerClass = new StringBuffer();
    footerClass.append("urSTbvFtrCell");
    if (pDesign == TableViewDesign.TRANSPARENT) {
      footerClass.append("Trans");
    }
    TagRenderer.writeAttribute(out, "class", footerClass, false);
    out.write(62);
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    TagRenderer.writeAttribute(out, "class", "urSTbvFtrStd", false);
    out.write(62);
    out.write("<tr");
    out.write(62);

    // The standard footer is pagination on the left, a 100% wide spacer cell in the middle and the
    // line or page indicator on the right.
    if (pIsStandardFooter) {
      renderTableViewPaginationFragment(pControl, manager, pTableId, pNavigationMode, pInvisibleDataBefore, pInvisibleDataAfter);
      out.write("<td");
      TagRenderer.writeAttribute(out, "style", "width: 100%", false);
      out.write(62);
      out.write("&nbsp;");
      out.write("</td>");
      renderTableViewLineIndicatorFragment(pControl, manager, pVisibleFirstRow, pVisibleRowCount, pNavigationMode, pRowCount);
    }
    else {
      // A non-standard footer is written by the htmlb table's footer renderer inside one cell.
      out.write("<td");
      out.write(62);
      com.torberel.htmlb.table.TableView tableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
      tableView.getFooterRenderer().renderFooter(tableView, manager);
      out.write("</td>");
    }

    out.write("</tr>");
    out.write("</table>");
    out.write("</td>");
    out.write("</tr>");
  }

  /**
   * Writes the navigation buttons as images with the space GIF as source. Whether the top, page-up
   * and line-up buttons are active depends on pInvisibleDataBefore; the line-down, page-down and
   * bottom buttons depend on pInvisibleDataAfter. Line buttons exist only in BYLINE mode.
   */
  public void renderTableViewPaginationFragment(IUIElement pControl, IPageContext manager, String pTableId, TableViewNavigationMode pNavigationMode, boolean pInvisibleDataBefore, boolean pInvisibleDataAfter)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<td");
    TagRenderer.writeAttribute(out, "class", "urSTbvPagInd", false);
    out.write(" nowrap");
    out.write(62);

    // With rows hidden before the visible range, the top and page-up buttons are active, with
    // class urBtnIco and click and key-down handlers.
    if (pInvisibleDataBefore) {
      out.write("<img");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnTop", false);
      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);
      String topSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", topSrc, true);
      String topType = "TOPBTN";
      TagRenderer.writeAttribute(out, "tp", topType, true);
      String topClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP, manager);
      if ((topClick != null) && (topClick.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(topClick);
        manager.write("\" ");
      }
      // Click and key-down use the same TABLENAVIGATIONTOP script. The page-up, line and bottom
      // buttons follow the same pairing with their own events.
      String topKeyDown = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONTOP, manager);
      if ((topKeyDown != null) && (topKeyDown.length() > 0))
      {
        manager.write(" onkeydown=\"");
        manager.write(topKeyDown);
        manager.write("\" ");
      }
      out.write(62);
      out.write("<img");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnPgUp", false);
      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);
      String pageUpSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", pageUpSrc, true);
      String pageUpType = "PRVPG";
      TagRenderer.writeAttribute(out, "tp", pageUpType, true);
      String pageUpClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP, manager);
      if ((pageUpClick != null) && (pageUpClick.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(pageUpClick);
        manager.write("\" ");
      }
      String pageUpKeyDown = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEUP, manager);
      if ((pageUpKeyDown != null) && (pageUpKeyDown.length() > 0))
      {
        manager.write(" onkeydown=\"");
        manager.write(pageUpKeyDown);
        manager.write("\" ");
      }
      out.write(62);

      // Line-up exists only when navigating by line. In page mode there is no line-up button at
      // all.
      if (pNavigationMode == TableViewNavigationMode.BYLINE)
      {
        out.write("<img");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnUp", false);
        TagRenderer.writeAttribute(out, "tabindex", "0", false);
        TagRenderer.writeAttribute(out, "ti", "0", false);
        String lineUpSrc = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", lineUpSrc, true);
        String lineUpType = "PRVROW";
        TagRenderer.writeAttribute(out, "tp", lineUpType, true);
        String lineUpClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP, manager);
        if ((lineUpClick != null) && (lineUpClick.length() > 0))
        {
          manager.write(" onclick=\"");
          manager.write(lineUpClick);
          manager.write("\" ");
        }
        String lineUpKeyDown = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEUP, manager);
        if ((lineUpKeyDown != null) && (lineUpKeyDown.length() > 0))
        {
          manager.write(" onkeydown=\"");
          manager.write(lineUpKeyDown);
          manager.write("\" ");
        }
        out.write(62);
      }

    }
    else
    {
      // With nothing hidden before, the same buttons are written disabled: Dsbl classes, st "d"
      // and no handlers.
      out.write("<img");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnTopDsbl", false);
      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);
      String topSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", topSrc, true);
      String topType = "TOPBTN";
      TagRenderer.writeAttribute(out, "tp", topType, true);
      String topState = "d";
      TagRenderer.writeAttribute(out, "st", topState, true);
      out.write(62);
      out.write("<img");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnPgUpDsbl", false);
      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);
      String pageUpSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", pageUpSrc, true);
      String pageUpType = "PRVPG";
      TagRenderer.writeAttribute(out, "tp", pageUpType, true);
      String pageUpState = "d";
      TagRenderer.writeAttribute(out, "st", pageUpState, true);
      out.write(62);
      if (pNavigationMode == TableViewNavigationMode.BYLINE)
      {
        out.write("<img");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnUpDsbl", false);
        TagRenderer.writeAttribute(out, "tabindex", "0", false);
        TagRenderer.writeAttribute(out, "ti", "0", false);
        // Only the disabled line-up image gets an explicit width of 16.
        String width = "16";
        TagRenderer.writeAttribute(out, "width", width, false);
        String lineUpSrc = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", lineUpSrc, true);
        String lineUpType = "PRVROW";
        TagRenderer.writeAttribute(out, "tp", lineUpType, true);
        String lineUpState = "d";
        TagRenderer.writeAttribute(out, "st", lineUpState, true);
        out.write(62);
      }
    }

    // With rows hidden after the visible range, the line-down (BYLINE only), page-down and bottom
    // buttons are active, in that order.
    if (pInvisibleDataAfter) {
      if (pNavigationMode == TableViewNavigationMode.BYLINE)
      {
        out.write("<img");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnDown", false);
        TagRenderer.writeAttribute(out, "tabindex", "0", false);
        TagRenderer.writeAttribute(out, "ti", "0", false);
        String downSrc = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", downSrc, true);
        String lineDownType = "NXTROW";
        TagRenderer.writeAttribute(out, "tp", lineDownType, true);
        String lineDownClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN, manager);
        if ((lineDownClick != null) && (lineDownClick.length() > 0))
        {
          manager.write(" onclick=\"");
          manager.write(lineDownClick);
          manager.write("\" ");
        }
        String lineDownKeyDown = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONLINEDOWN, manager);
        if ((lineDownKeyDown != null) && (lineDownKeyDown.length() > 0))
        {
          manager.write(" onkeydown=\"");
          manager.write(lineDownKeyDown);
          manager.write("\" ");
        }
        out.write(62);
      }

      out.write("<img");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnPgDown", false);
      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);
      String pageDownSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", pageDownSrc, true);
      String pageDownType = "NXTPG";
      TagRenderer.writeAttribute(out, "tp", pageDownType, true);
      String pageDownClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN, manager);
      if ((pageDownClick != null) && (pageDownClick.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(pageDownClick);
        manager.write("\" ");
      }
      String pageDownKeyDown = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONPAGEDOWN, manager);
      if ((pageDownKeyDown != null) && (pageDownKeyDown.length() > 0))
      {
        manager.write(" onkeydown=\"");
        manager.write(pageDownKeyDown);
        manager.write("\" ");
      }
      out.write(62);
      out.write("<img");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIco urSTbvBtnBottom", false);
      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);
      String bottomSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", bottomSrc, true);
      String bottomType = "BOTBTN";
      TagRenderer.writeAttribute(out, "tp", bottomType, true);
      String bottomClick = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM, manager);
      if ((bottomClick != null) && (bottomClick.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(bottomClick);
        manager.write("\" ");
      }
      String bottomKeyDown = pControl.getJSEventFunction(ClientEvent.TABLENAVIGATIONBOTTOM, manager);
      if ((bottomKeyDown != null) && (bottomKeyDown.length() > 0))
      {
        manager.write(" onkeydown=\"");
        manager.write(bottomKeyDown);
        manager.write("\" ");
      }
      out.write(62);
      // A non-breaking space follows the active bottom button; the disabled set below ends without
      // it.
      out.write("&nbsp;");
    }
    else {
      // With nothing hidden after, the line-down (BYLINE only), page-down and bottom buttons are
      // written disabled with st "d".
      if (pNavigationMode == TableViewNavigationMode.BYLINE)
      {
        out.write("<img");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnDownDsbl", false);
        TagRenderer.writeAttribute(out, "tabindex", "0", false);
        TagRenderer.writeAttribute(out, "ti", "0", false);
        String lineDownSrc = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", lineDownSrc, true);
        String lineDownType = "NXTROW";
        TagRenderer.writeAttribute(out, "tp", lineDownType, true);
        String lineDownState = "d";
        TagRenderer.writeAttribute(out, "st", lineDownState, true);
        out.write(62);
      }

      out.write("<img");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnPgDownDsbl", false);
      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);
      String pageDownSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", pageDownSrc, true);
      String pageDownType = "NXTPG";
      TagRenderer.writeAttribute(out, "tp", pageDownType, true);
      String pageDownState = "d";
      TagRenderer.writeAttribute(out, "st", pageDownState, true);
      out.write(62);
      out.write("<img");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "class", "urPagDummy urBtnIcoDsbl urSTbvBtnBottomDsbl", false);
      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);
      String bottomSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", bottomSrc, true);
      String bottomType = "BOTBTN";
      TagRenderer.writeAttribute(out, "tp", bottomType, true);
      String bottomState = "d";
      TagRenderer.writeAttribute(out, "st", bottomState, true);
      out.write(62);
    }
    out.write("</td>");
  }

  /**
   * Writes the position indicator: in BYLINE mode it shows the first visible row and the row
   * count, otherwise the current page and the page count. The numbers appear both as attributes
   * and as the visible text after a translated label.
   */
  public void renderTableViewLineIndicatorFragment(IUIElement pControl, IPageContext manager, int pVisibleFirstRow, int pVisibleRowCount, TableViewNavigationMode pNavigationMode, int pRowCount)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<td");
    TagRenderer.writeAttribute(out, "class", "urFontStd", false);
    TagRenderer.writeAttribute(out, "width", "*", false);
    out.write(62);
    out.write("<div");
    TagRenderer.writeAttribute(out, "class", "urSTbvPagInd", false);
    TagRenderer.writeAttribute(out, "tabindex", "0", false);
    TagRenderer.writeAttribute(out, "ti", "0", false);
    String typeCode = "INDICATOR";
    TagRenderer.writeAttribute(out, "tp", typeCode, true);
    out.write(" nowrap");
    // In line mode visibleRCnt holds the first visible row, capped at pRowCount. For first row 7
    // of 5 rows the value is 5; for first row 3 of 50 rows it is 3.
    if (pNavigationMode == TableViewNavigationMode.BYLINE)
    {
      String navi = "Line";
      TagRenderer.writeAttribute(out, "navi", navi, true);
      StringBuffer visibleCount = new StringBuffer();
      if (pVisibleFirstRow > pRowCount)
        visibleCount.append(pRowCount);
      else {
        visibleCount.append(pVisibleFirstRow);
      }
      TagRenderer.writeAttribute(out, "visibleRCnt", visibleCount, true);
      int rowCount = pRowCount;
      TagRenderer.writeAttribute(out, "rCnt", rowCount, true);
    }
    else {
      // In page mode the attributes hold page numbers instead of row numbers; pVisibleRowCount
      // must be non-zero here, or the modulo throws ArithmeticException.
      String navi = "Page";
      TagRenderer.writeAttribute(out, "navi", navi, true);
      StringBuffer visibleCount = new StringBuffer();
      // The current page is pVisibleFirstRow / pVisibleRowCount when the division is exact, and
      // one more otherwise. With 10 rows per page, first row 21 gives 21 % 10 = 1, so 2 + 1 = 3;
      // first row 20 divides exactly and gives 2.
      if (pVisibleFirstRow % pVisibleRowCount == 0)
        visibleCount.append(pVisibleFirstRow / pVisibleRowCount);
      else {
        visibleCount.append(pVisibleFirstRow / pVisibleRowCount + 1);
      }
      TagRenderer.writeAttribute(out, "visibleRCnt", visibleCount, true);
      StringBuffer rowCount = new StringBuffer();
      // Total pages round up. 45 rows at 10 per page give 4 + 1 = 5 and 40 rows give 4. Zero rows
      // fail the non-zero test and give 0 + 1 = 1, so an empty table shows one page.
      if ((pRowCount % pVisibleRowCount == 0) && (pRowCount != 0))
        rowCount.append(pRowCount / pVisibleRowCount);
      else {
        rowCount.append(pRowCount / pVisibleRowCount + 1);
      }
      TagRenderer.writeAttribute(out, "rCnt", rowCount, true);
    }
    out.write(62);
    out.write("<nobr");
    out.write(62);
    // The visible text repeats the attribute values: a translated label, a non-breaking space,
    // then "first / total", for example "3 / 50".
    if (pNavigationMode == TableViewNavigationMode.BYLINE) {
      List paramList = new ArrayList();

      // The label is looked up by text key with an empty parameter list.
      TagRenderer.translate(out, "#SAPUR_TBV_LINE", paramList, manager);

      out.write("&nbsp;");
      if (pVisibleFirstRow > pRowCount)
        out.write(String.valueOf(pRowCount));
      else {
        out.write(String.valueOf(pVisibleFirstRow));
      }
      out.write(String.valueOf(" / "));
      out.write(String.valueOf(pRowCount));
    }
    else {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_TBV_PAGE", paramList, manager);

      out.write("&nbsp;");
      // Same page arithmetic as the attributes above, so the text and the attributes always agree.
      if (pVisibleFirstRow % pVisibleRowCount == 0)
        out.write(String.valueOf(pVisibleFirstRow / pVisibleRowCount));
      else {
        out.write(String.valueOf(pVisibleFirstRow / pVisibleRowCount + 1));
      }
      out.write(String.valueOf(" / "));
      if ((pRowCount % pVisibleRowCount == 0) && (pRowCount != 0))
        out.write(String.valueOf(pRowCount / pVisibleRowCount));
      else {
        out.write(String.valueOf(pRowCount / pVisibleRowCount + 1));
      }
    }
    out.write("</nobr>");
    out.write("</div>");
    out.write("</td>");
  }

  /**
   * Writes a multi-select checkbox for one row: the visible input with its image, then a hidden
   * input that carries the row's selected state under a parameter name derived from the htmlb
   * table. It relies on the row fragment having set the htmlb table's current row index first.
   */
  public void renderTableViewCheckBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pTableId, int pRowIndex, int pIndex, String pName, boolean pChecked, boolean pEnabled, String pTooltip, String pRowDescription)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<span");
    TagRenderer.writeAttribute(out, "class", "urImgCbgWhl", false);
    out.write(62);
    out.write("<input");
    TagRenderer.writeAttribute(out, "class", "urImgCbgCbx", false);
    TagRenderer.writeAttribute(out, "type", "checkbox", false);

    // Disabled rows get no click handler, so clicking them starts no selection event.
    if (pEnabled) {
      String clickHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
      if ((clickHandler != null) && (clickHandler.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }
    }

    // Each row gets its own name and id from the table id and the row position. With pId "tbl1"
    // and row 3: "tbl1-name-3" and "tbl1-itm-3". An empty pId makes the value equal the bare
    // suffix, and the attribute is skipped.
    String name = pId + "-name-" + pRowIndex;
    if (!("-name-" + pRowIndex).equals(name)) {
      TagRenderer.writeAttribute(out, "name", name, false);
    }
    String itemId = pId + "-itm-" + pRowIndex;
    if (!("-itm-" + pRowIndex).equals(itemId)) {
      TagRenderer.writeAttribute(out, "id", itemId, false);
    }
    String typeCode = "SC";
    TagRenderer.writeAttribute(out, "tp", typeCode, true);

    // checked is written as a bare boolean attribute; disabled goes through writeAttribute with a
    // boolean value.
    if (pChecked) {
      out.write(" checked");
    }
    if (!pEnabled) {
      boolean disabled = true;
      TagRenderer.writeAttribute(out, "disabled", disabled, false);
    }

    // When getIs508() is true, st is "s" for a checked row and "n" otherwise. rd is the row
    // description, or the row's own index as text when the description is empty.
    if (manager.getIs508()) {
      StringBuffer checkState = new StringBuffer();
      if (pChecked) {
        checkState.append("s");
      }
      else {
        checkState.append("n");
      }
      TagRenderer.writeAttribute(out, "st", checkState, true);
      StringBuffer rowDesc = new StringBuffer();
      if (!pRowDescription.equals("")) {
        rowDesc.append(pRowDescription);
      }
      else {
        rowDesc.append(pIndex + "");
      }
      TagRenderer.writeAttribute(out, "rd", rowDesc, true);
    }

    out.write(62);
    out.write("<label");
    out.write(62);
    // The image id is built from the input id, so the image for "tbl1-itm-3" becomes
    // "tbl1-itm-3-img".
    renderTableViewCheckBoxImgFragment(pControl, manager, pId, pRowIndex, pId + "-itm-" + pRowIndex, pChecked, pEnabled, pTooltip);
    out.write("</label>");
    out.write("</span>");

    // The hidden input is written with TagRenderer's begin, right-char and end tag helpers rather
    // than literal strings.
    TagRenderer.writeBeginTag(out, "input");
    TagRenderer.writeAttribute(out, "type", "hidden", false);
    com.torberel.htmlb.table.TableView htmlbTableView = (com.torberel.htmlb.table.TableView)pControl.getHtmlBControl();
    // The name and id come from the table's parameter id, "-chk" and the current row index set by
    // the row fragment. With index 2 the suffix is "-chk2".
    String id = manager.getParamIdForComponent(htmlbTableView) + "-chk" + htmlbTableView.getCurrentRowIndex();
    TagRenderer.writeAttribute(out, "name", id, false);
    TagRenderer.writeAttribute(out, "id", id, false);
    // Selection is looked up at the data row, not the visible position. Current row index 2 with
    // first visible row 11 checks isRowSelected(12). The value is written as "true" or "false".
    String selected = "" + htmlbTableView.isRowSelected(htmlbTableView.getCurrentRowIndex() + htmlbTableView.getVisibleFirstRow() - 1);
    TagRenderer.writeAttribute(out, "value", selected, false);
    TagRenderer.writeTagRightChar(out);
    TagRenderer.writeEndTag(out, "input");
  }

  /**
   * Writes the image that draws the checkbox. Its class encodes the state: urImgCbgImg with Chk
   * when checked and Dsbl when disabled, so a checked disabled box is "urImgCbgImgChkDsbl".
   */
  public void renderTableViewCheckBoxImgFragment(IUIElement pControl, IPageContext manager, String pTableId, int pRowIndex, String pId, boolean pChecked, boolean pEnabled, String pTooltip)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<img");
    StringBuffer styleBuffer = new StringBuffer();

    // When getIs508() is true, an empty alt is written for the image.
    if (manager.getIs508()) {
      String altText = "";
      TagRenderer.writeAttribute(out, "alt", altText, true);
    }
    String src = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", src, true);

    // The image repeats the input's TABLESELECTROW handler for enabled rows, so clicking either
    // element starts the same event.
    if (pEnabled) {
      String clickHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
      if ((clickHandler != null) && (clickHandler.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }
    }

    StringBuffer imgClass = new StringBuffer();
    imgClass.append("urImgCbgImg");
    if (pChecked) {
      imgClass.append("Chk");
    }
    if (!pEnabled) {
      imgClass.append("Dsbl");
    }

    TagRenderer.writeAttribute(out, "class", imgClass, false);

    // The checkbox image always has a zero margin, which also makes sure the style attribute is
    // always written.
    String margin = "0";
    styleBuffer.append("margin:");
    styleBuffer.append(margin);
    styleBuffer.append(";");
    // pId here is the input id, not the table id. An empty value gives exactly "-img" and no id is
    // written.
    String imgId = pId + "-img";
    if (!"-img".equals(imgId)) {
      TagRenderer.writeAttribute(out, "id", imgId, false);
    }
    String tooltip = pTooltip;
    if (!"".equals(tooltip)) {
      TagRenderer.writeAttribute(out, "title", tooltip, true);
    }
    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }
    out.write(62);
  }

  /**
   * Writes a single-select radio button for one row, laid out like the checkbox but without the
   * hidden input. Selection travels through the radio group itself.
   */
  public void renderTableViewRadioButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pTableId, int pRowIndex, int pIndex, String pName, boolean pChecked, boolean pEnabled, String pTooltip, String pRowDescription)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<span");
    TagRenderer.writeAttribute(out, "class", "urImgRbgWhl", false);
    out.write(62);
    out.write("<input");
    TagRenderer.writeAttribute(out, "class", "urImgRbgCbx", false);
    TagRenderer.writeAttribute(out, "type", "radio", false);

    if (pEnabled) {
      String clickHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
      if ((clickHandler != null) && (clickHandler.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }
    }
    // Unlike the checkbox name, the radio name has no row suffix, so every row of the table shares
    // one name and forms one radio group in which only one can be checked.
    String name = pId + "-name";
    if (!"-name".equals(name)) {
      TagRenderer.writeAttribute(out, "name", name, false);
    }
    String itemId = pId + "-itm-" + pRowIndex;
    if (!("-itm-" + pRowIndex).equals(itemId)) {
      TagRenderer.writeAttribute(out, "id", itemId, false);
    }
    // The value is the row's position in the row collection, so the submitted value identifies
    // which row was chosen.
    int value = pRowIndex;
    TagRenderer.writeAttribute(out, "value", value, true);
    String typeCode = "SC";
    TagRenderer.writeAttribute(out, "tp", typeCode, true);
    // isSingleSel is always true on these inputs.
    boolean singleSelect = true;
    TagRenderer.writeAttribute(out, "isSingleSel", singleSelect, true);

    if (pChecked) {
      out.write(" checked");
    }
    if (!pEnabled) {
      boolean disabled = true;
      TagRenderer.writeAttribute(out, "disabled", disabled, false);
    }

    // The same 508 state and row-description attributes as the checkbox: "s" or "n", and the
    // description or the row index.
    if (manager.getIs508()) {
      StringBuffer checkState = new StringBuffer();
      if (pChecked) {
        checkState.append("s");
      }
      else {
        checkState.append("n");
      }
      TagRenderer.writeAttribute(out, "st", checkState, true);
      StringBuffer rowDesc = new StringBuffer();
      if (!pRowDescription.equals("")) {
        rowDesc.append(pRowDescription);
      }
      else {
        rowDesc.append(pIndex + "");
      }
      TagRenderer.writeAttribute(out, "rd", rowDesc, true);
    }

    out.write(62);
    out.write("<label");
    out.write(62);
    renderTableViewRadioButtonImgFragment(pControl, manager, pId, pRowIndex, pId + "-itm-" + pRowIndex, pChecked, pEnabled, pTooltip);
    out.write("</label>");
    out.write("</span>");
  }

  /**
   * Writes the image that draws the radio button: urImgRbgImg plus Chk and Dsbl for the checked
   * and disabled states, with the id derived from the input id as for checkboxes.
   */
  public void renderTableViewRadioButtonImgFragment(IUIElement pControl, IPageContext manager, String pTableId, int pRowIndex, String pId, boolean pChecked, boolean pEnabled, String pTooltip)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<img");
    StringBuffer styleBuffer = new StringBuffer();

    if (manager.getIs508()) {
      String altText = "";
      TagRenderer.writeAttribute(out, "alt", altText, true);
    }
    String src = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", src, true);

    if (pEnabled) {
      String clickHandler = pControl.getJSEventFunction(ClientEvent.TABLESELECTROW, manager);
      if ((clickHandler != null) && (clickHandler.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }
    }

    StringBuffer imgClass = new StringBuffer();
    imgClass.append("urImgRbgImg");
    if (pChecked) {
      imgClass.append("Chk");
    }
    if (!pEnabled) {
      imgClass.append("Dsbl");
    }
    TagRenderer.writeAttribute(out, "class", imgClass, false);

    // The radio image uses a margin of "0 2px 0 1px", while the checkbox image uses zero.
    String margin = "0 2px 0 1px";
    styleBuffer.append("margin:");
    styleBuffer.append(margin);
    styleBuffer.append(";");
    String imgId = pId + "-img";
    if (!"-img".equals(imgId)) {
      TagRenderer.writeAttribute(out, "id", imgId, false);
    }
    String tooltip = pTooltip;
    if (!"".equals(tooltip)) {
      TagRenderer.writeAttribute(out, "title", tooltip, true);
    }
    if (styleBuffer.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuffer, false);
    }
    out.write(62);
  }
}
