/*
 * Renders a date navigator control as nested HTML tables written directly to the page writer,
 * descending from the whole control to rows of months, then weeks, then single days. render builds
 * a DateNavigator wrapper around the component, registers the calendar text keys and the ur_dn
 * stylesheet, and hands the wrapper's data to renderDateNavigatorFragment. That method loops over
 * rows and calls renderDateNavigatorRowFragment, which calls renderDateNavigatorMonthFragment per
 * month, which calls renderDateNavigatorWeekFragment per week, which calls
 * renderDateNavigatorDayFragment per day. Every level fetches the same writer from the page
 * context, so markup appears strictly in call order and each level must close what it opened
 * before returning to its caller.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigator;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorDay;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorMonth;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorWeek;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILegend;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILegendItem;
import com.torberel.htmlb.unifiedrendering.controls.DateNavigator;
import com.torberel.htmlb.unifiedrendering.enums.SapTableCellDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Renders the DateNavigator control as nested HTML tables.
 */
public class DateNavigatorRenderer extends AtomHtmlbRenderer {

  /** Standard text keys of the calendar that are registered with the document. */
  private static List textKeys = UrUtil.getUrTextKeys("CAL");

  /**
   * Renders the DateNavigator by creating an IDateNavigator control wrapper and
   * delegating to renderDateNavigatorFragment.
   *
   * @param component The HTMLB component to render.
   * @param manager The page context for rendering.
   */
  public void render(final Component component, final IPageContext manager) {

    // A fresh DateNavigator wrapper is built on every call; all values passed to the fragment
    // renderer are read from it, and it is later cast back to DateNavigator inside the month and
    // week fragments to reach overloads of getJSEventFunction that take extra arguments.
    IDateNavigator pControl = new DateNavigator(component, manager);
    int i;

    // register the standard text keys
    for (i = 0; i < textKeys.size(); i++) {
      // Every entry of the class-level key list is cast to String and registered with the document
      // on each render, so the calendar's translated texts are available to the page before any
      // markup is written.
      manager.getDocument().registerStandardText((String) textKeys.get(i));
    }

    // register stylesheet(s)
    manager.registerStylesheet("ur_dn");

    // standard properties
    String tmpId = pControl.getId();
    // The fragment renderer compares the id with "" to decide whether to emit id attributes, so a
    // null id is turned into "" here; callers that invoke the fragment method directly must do the
    // same.
    if (tmpId == null) {
      tmpId = "";
    }
    // Normalized for the same reason as the id: an empty description suppresses the title
    // attribute and the 508 t attribute further down.
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null) {
      tmpAccessibilityDescription = "";
    }

    // render the DateNavigator
    renderDateNavigatorFragment(
            (IUIElement) pControl, 
            manager, 
            tmpId, 
            pControl.getRows(), 
            pControl.getCanNavigate(), 
            pControl.getHasLegend(), 
            pControl.getLegend(), 
            tmpAccessibilityDescription, 
            pControl.getVisibility());
  }

  /**
   * Renders the main DateNavigator HTML structure.
   *
   * @param pControl The IUIElement control.
   * @param manager The page context for rendering.
   * @param pId The control ID.
   * @param pRows A collection of rows.
   * @param pCanNavigate Navigation availability flag.
   * @param pHasLegend Indicates if a legend is available.
   * @param pLegend The legend to render, if any.
   * @param pAccessibilityDescription The accessibility description.
   * @param pVisibility The visibility state of the control.
   */
  public void renderDateNavigatorFragment(
          final IUIElement pControl, 
          final IPageContext manager, 
          final String pId, 
          final IURCollection pRows, 
          final boolean pCanNavigate, 
          final boolean pHasLegend, 
          final ILegend pLegend, 
          final String pAccessibilityDescription, 
          final Visibility pVisibility) {

    // The writer is cast to PrintWriter; the nested fragment methods fetch the same writer from
    // the manager, so their output lands inside the cell opened below.
    final PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    // An onselectstart handler returning false stops the browser from starting a text selection
    // when the user drags across the calendar, in browsers that fire that event.
    TagRenderer.writeAttribute(out, "onselectstart", "return false;", true);

    // Collects CSS declarations so they can be written as one style attribute just before the tag
    // is closed; it is cleared and reused for the inner div once the table tag is finished.
    final StringBuffer styleCollector = new StringBuffer();
    // With an empty id no id attribute is written at all, rather than an empty one.
    if (!"".equals(pId)) {
      TagRenderer.writeAttribute(out, "id", pId, false);
    }
    final String controlType = "DN";
    // Marks the outer table with the control type DN through the ct attribute.
    TagRenderer.writeAttribute(out, "ct", controlType, false);

    // The nav attribute is only present when navigation is allowed; without it the attribute is
    // simply absent rather than written as false.
    if (pCanNavigate) {
      final boolean navigable = true;
      TagRenderer.writeAttribute(out, "nav", navigable, true);
    }
    // Only the BLANK visibility adds a style; visibility:hidden hides the calendar while keeping
    // its layout space, and every other visibility value leaves the style empty.
    if (pVisibility == Visibility.BLANK) {
      final String hiddenValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");
    }

    if (!"".equals(pAccessibilityDescription)) {
      TagRenderer.writeAttribute(out, "title", pAccessibilityDescription, true);
    }

    // Extra keyboard and screen reader attributes on the outer table are written only when the
    // page context reports 508 mode.
    if (manager.getIs508()) {

      {

        final int tabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

        final int tiIndex = 0;
        TagRenderer.writeAttribute(out, "ti", tiIndex, false);

        final String accessibilityText = pAccessibilityDescription;
        if (!"".equals(accessibilityText))
          TagRenderer.writeAttribute(out, "t", accessibilityText, true);

        if (pLegend != null) {

          final StringBuffer legendText = new StringBuffer();
          final ListIterator legendIter = pLegend.getItems().getListIterator();

          for (; legendIter.hasNext();) {

            final IUIElement pItem = (IUIElement) legendIter.next();

            if (pItem instanceof ILegendItem) {

              final ILegendItem castedItem = (ILegendItem) pItem;
            }
          }

          legendText.append("X:X");

          TagRenderer.writeAttribute(out, "legend", legendText, true);

        }
      }

      // The activate handler is requested only in 508 mode; a null or empty result writes nothing,
      // otherwise the script text is written unescaped inside double quotes while the table tag is
      // still open.
      final String activateHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORACTIVATE, manager);
      if (activateHandler != null && activateHandler.length() > 0) {
        manager.write(" onactivate=\"");
        manager.write(activateHandler);
        manager.write("\" ");
      }
    }

    // The handler is looked up for the DATENAVIGATORMOUSEMOVE event but is emitted as an
    // onmouseover attribute; like the other handlers it is skipped when null or empty.
    final String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORMOUSEMOVE, manager);
    if (mouseOverHandler != null && mouseOverHandler.length() > 0) {
      manager.write(" onmouseover=\"");
      manager.write(mouseOverHandler);
      manager.write("\" ");
    }

    final String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORKEYDOWN, manager);
    if (keyDownHandler != null && keyDownHandler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(keyDownHandler);
      manager.write("\" ");
    }

    // The style attribute is written last so that every declaration collected above ends up in a
    // single attribute; with nothing collected no style attribute appears.
    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);

    // Opens the single body row and cell of the outer table; the month rows are placed in a div
    // and inner table inside this cell.
    out.write('>');
    out.write("<tbody");
    out.write('>');
    out.write("<tr");
    out.write('>');
    out.write("<td");
    out.write('>');
    out.write("<div");

    // Clearing the collector lets the div start with no leftover visibility declaration from the
    // outer table.
    styleCollector.setLength(0);

    final StringBuffer divClass = new StringBuffer();

    divClass.append("urCalWhl");

    // On the standards device the wrapper div also gets urBorderBox, so its class becomes
    // "urCalWhl urBorderBox"; other devices get only "urCalWhl".
    if (manager.getDevice().equals("standards")) {
      divClass.append(" urBorderBox");
    }
    TagRenderer.writeAttribute(out, "class", divClass, false);

    {

      // The div is given width:100% so it fills the cell of the outer table.
      final String width = "100%";

      styleCollector.append("width:");
      styleCollector.append(width);
      styleCollector.append(";");
    }

    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);

    out.write('>');
    // The inner table holds one tr per row of months, with 2px cell padding and 4px spacing
    // between the month cells.
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "2", false);
    TagRenderer.writeAttribute(out, "cellspacing", "4", false);
    out.write('>');
    out.write("<tbody");
    out.write('>');

    // Each row is rendered with flags telling whether it is the first or last row, derived from
    // the collection's current index against its length; for three rows, index 0 gets pFirstRow
    // true and index 2 gets pLastRow true, which decides where the previous and next arrows
    // appear.
    final ListIterator rowIter = pRows.getListIterator();

    for (; rowIter.hasNext();) {

      final IDateNavigatorRow pRow = (IDateNavigatorRow) rowIter.next();
      renderDateNavigatorRowFragment(
              pControl, 
              manager, 
              pId, 
              pRow.getMonths(), 
              pRows.getCurrentIndex() == pRows.getLength() - 1, 
              pRows.getCurrentIndex() == 0, 
              pCanNavigate);
    }

    out.write("</table>");

    // The div is closed before the optional skip marker so the marker sits after the calendar
    // inside the same outer cell.
    out.write("</div>");

    // In 508 mode an empty focusable span follows the calendar, tagged tp END, as the end point of
    // the control for keyboard navigation.
    if (manager.getIs508()) {

      out.write("<span");
      {

        TagRenderer.writeAttribute(out, "tabindex", "0", false);

        TagRenderer.writeAttribute(out, "ti", "0", false);

        // The span id is the control id plus "-skipend", so an id of dn1 gives dn1-skipend; when
        // the control id is empty the result is exactly "-skipend" and no id attribute is written.
        final String skipId = new StringBuffer().append(pId).append("-skipend").toString();
        if (!"-skipend".equals(skipId))
          TagRenderer.writeAttribute(out, "id", skipId, false);

        final String tpValue = "END";
        TagRenderer.writeAttribute(out, "tp", tpValue, true);
      }
      out.write('>');
      out.write("</span>");
    }

    // Closes the outer cell, row and table opened at the start of this method.
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
  }

  /**
   * Renders a row containing multiple months.
   *
   * @param pControl The IUIElement control.
   * @param manager The page context for rendering.
   * @param pId The control ID.
   * @param pMonths A collection of months.
   * @param pLastRow Indicates if it is the last row.
   * @param pFirstRow Indicates if it is the first row.
   * @param pCanNavigate Navigation availability flag.
   */
  public void renderDateNavigatorRowFragment(
          final IUIElement pControl, 
          final IPageContext manager, 
          final String pId, 
          final IURCollection pMonths, 
          final boolean pLastRow, 
          final boolean pFirstRow, 
          final boolean pCanNavigate) {

    // Writes one table row and places each month of the row in its own cell by delegating to the
    // month fragment.
    final PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<tr");
    out.write('>');
    // Each month receives its position in the row and the last valid index, length minus one; with
    // three months the indexes are 0, 1 and 2 and pLastIdx is 2, which drives the arrow cells and
    // the idx attribute.
    final ListIterator monthIter = pMonths.getListIterator();

    for (; monthIter.hasNext();) {

      final IDateNavigatorMonth pMonth = (IDateNavigatorMonth) monthIter.next();

      renderDateNavigatorMonthFragment(
              pControl, 
              manager, 
              pId, 
              pMonth.getMonthNr(), 
              pMonth.getYear(), 
              pMonth.getWeeks(), 
              pMonths.getCurrentIndex(), 
              pMonths.getLength() - 1, 
              pLastRow, 
              pFirstRow, 
              pMonth.getFirstDayOfWeek(), 
              pMonth, 
              pCanNavigate);
    }

    out.write("</tr>");
  }

  /**
   * Renders an individual month fragment.
   *
   * @param pControl The IUIElement control.
   * @param manager The page context for rendering.
   * @param pId The control ID.
   * @param pMonthNr The month number.
   * @param pYear The year.
   * @param pWeeks A collection of weeks.
   * @param pIdx The index of the current month.
   * @param pLastIdx The last index of months.
   * @param pLastRow Flag for the last row.
   * @param pFirstRow Flag for the first row.
   * @param pFirstDayOfWeek The first day of the week.
   * @param pMonth The month object.
   * @param pCanNavigate Navigation availability flag.
   */
  public void renderDateNavigatorMonthFragment(
          final IUIElement pControl, 
          final IPageContext manager, 
          final String pId, 
          final int pMonthNr, 
          final int pYear, 
          final IURCollection pWeeks, 
          final int pIdx, 
          final int pLastIdx, 
          final boolean pLastRow, 
          final boolean pFirstRow, 
          final int pFirstDayOfWeek, 
          final IDateNavigatorMonth pMonth, 
          final boolean pCanNavigate) {

    // Writes one cell holding a month table with eight columns: a previous-arrow cell, a header
    // spanning six columns and a next-arrow cell in the first row, then a row of weekday names,
    // then one row per week.
    final PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<td");
    TagRenderer.writeAttribute(out, "valign", "top", false);
    // Each month cell is top aligned and given a fixed width of 150px so months in a row line up.
    TagRenderer.writeAttribute(out, "width", "150px", false);
    out.write('>');
    out.write("<table");

    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);

    final StringBuffer styleCollector = new StringBuffer();

    // On the standards device the month table gets line-height normal and collapsed borders; other
    // devices get no style attribute here.
    if (manager.getDevice().equals("standards")) {
      {

        final String lineHeight = "normal";

        styleCollector.append("line-height:");
        styleCollector.append(lineHeight);
        styleCollector.append(";");
      }
      {

        final String borderCollapse = "collapse";

        styleCollector.append("border-collapse:");
        styleCollector.append(borderCollapse);
        styleCollector.append(";");
      }
    }

    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);

    out.write('>');
    out.write("<tbody");
    out.write('>');
    out.write("<tr");
    out.write('>');

    // "previous" arrow cell, only in the first month of the first row
    if (pCanNavigate) {
      // Only the first month of the first row gets the active previous arrow; in a layout of two
      // rows of three months, row 0 index 0 qualifies and all other months get an empty spacer
      // cell.
      if (pIdx == 0 && pFirstRow) {
        out.write("<td");

        TagRenderer.writeAttribute(out, "class", "urCalArrPrev", false);

        final StringBuffer titleText = new StringBuffer();
        final List paramList = new ArrayList();

        titleText.append(TagRenderer.translate("#SAPUR_DN_PREV", paramList, manager));

        TagRenderer.writeAttribute(out, "title", titleText, true);

        // pControl must be a DateNavigator here or the cast fails; the boolean false asks for the
        // handler that navigates backwards, while the next arrow passes true.
        final String prevHandler = ((DateNavigator) pControl).getJSEventFunction(
                ClientEvent.DATENAVIGATORNAVIGATE, 
                manager, 
                false);
        if (prevHandler != null && prevHandler.length() > 0) {
          manager.write(" onclick=\"");
          manager.write(prevHandler);
          manager.write("\" ");
        }
        out.write('>');
        out.write("&nbsp;");
        out.write("</td>");
      } else {
        out.write("<td");
        out.write('>');
        out.write("&nbsp;");
        out.write("</td>");
      }
    } else {
      // When navigation is off, the same position shows an arrow cell with the disabled class
      // urCalArrPrevDsbl and no handler, so the header layout stays the same.
      if (pIdx == 0 && pFirstRow) {
        out.write("<td");

        TagRenderer.writeAttribute(out, "class", "urCalArrPrevDsbl", false);
        out.write('>');
        out.write("&nbsp;");
        out.write("</td>");
      } else {
        out.write("<td");
        out.write('>');
        out.write("&nbsp;");
        out.write("</td>");
      }
    }

    // The header spans six columns so that arrow, header and arrow add up to eight, matching the
    // empty corner cell plus seven weekday cells in the next row.
    out.write("<td");

    TagRenderer.writeAttribute(out, "align", "center", false);
    TagRenderer.writeAttribute(out, "class", "urCalHdr", false);
    TagRenderer.writeAttribute(out, "colspan", "6", false);

    out.write('>');
    out.write("<span");

    styleCollector.setLength(0);

    {

      // The header span is always focusable with tabindex 0, whether or not the month can be
      // clicked.
      final int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

      final int tiIndex = 0;
      TagRenderer.writeAttribute(out, "ti", tiIndex, false);
    }
    // A clickable month header gets its id, a pointer cursor, the cl marker and a click handler; a
    // non-clickable header gets none of these.
    if (pMonth.getIsClickable()) {

      {

        final String monthId = pMonth.getId();
        if (!"".equals(monthId))
          TagRenderer.writeAttribute(out, "id", monthId, false);
      }

      {

        final String cursorValue = "pointer";

        styleCollector.append("cursor:");
        styleCollector.append(cursorValue);
        styleCollector.append(";");
      }
      {

        // The hand cursor follows pointer: browsers that accept hand use the later value, and
        // those that reject it ignore the declaration and keep pointer.
        final String cursorFallback = "hand";

        styleCollector.append("cursor:");
        styleCollector.append(cursorFallback);
        styleCollector.append(";");
      }
      {
        final boolean clickable = true;
        TagRenderer.writeAttribute(out, "cl", clickable, true);
      }

      // The click handler is built with the month number and year, so each header reports its own
      // month to the script.
      final String monthClickHandler = ((DateNavigator) pControl).getJSEventFunction(
              ClientEvent.DATENAVIGATORMONTHCLICK, 
              manager, 
              pMonthNr, 
              pYear);
      if (monthClickHandler != null && monthClickHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(monthClickHandler);
        manager.write("\" ");
      }
    }

    // In 508 mode the span is marked as a month header, and clickable headers also get state n.
    if (manager.getIs508()) {

      {
        final String tpMonth = "MONTH";
        TagRenderer.writeAttribute(out, "tp", tpMonth, true);
      }
      if (pMonth.getIsClickable()) {

        final String stNormal = "n";
        TagRenderer.writeAttribute(out, "st", stNormal, true);
      }
    }

    // The first month of a row gets idx f and the last gets idx l; with three months, index 0 gets
    // f, index 2 gets l and index 1 gets neither.
    if (pIdx == 0) {

      final String idxFirst = "f";
      TagRenderer.writeAttribute(out, "idx", idxFirst, true);
    }
    if (pIdx == pLastIdx) {

      final String idxLast = "l";
      TagRenderer.writeAttribute(out, "idx", idxLast, true);
    }

    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);

    out.write('>');

    // Month numbers are zero based: 0 writes the translated January text and 11 December; any
    // value outside 0 to 11 writes no name, leaving only the space and the year.
    if (pMonthNr == 0) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_JANUARY", paramList, manager);
      }
    } else if (pMonthNr == 1) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_FEBRUARY", paramList, manager);
      }
    } else if (pMonthNr == 2) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_MARCH", paramList, manager);
      }
    } else if (pMonthNr == 3) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_APRIL", paramList, manager);
      }
    } else if (pMonthNr == 4) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_MAY", paramList, manager);
      }
    } else if (pMonthNr == 5) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_JUNE", paramList, manager);
      }
    } else if (pMonthNr == 6) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_JULY", paramList, manager);
      }
    } else if (pMonthNr == 7) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_AUGUST", paramList, manager);
      }
    } else if (pMonthNr == 8) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_SEPTEMBER", paramList, manager);
      }
    } else if (pMonthNr == 9) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_OCTOBER", paramList, manager);
      }
    } else if (pMonthNr == 10) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_NOVEMBER", paramList, manager);
      }
    } else if (pMonthNr == 11) {
      {
        final List paramList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_DECEMBER", paramList, manager);
      }
    }

    // A non-breaking space separates the translated month name from the year, which is written as
    // plain decimal digits.
    out.write("&nbsp;");

    out.write(String.valueOf(pYear));
    out.write("</span>");
    out.write("</td>");

    // "next" arrow cell, only in the last month of the last row
    if (pCanNavigate) {
      // Mirrors the previous arrow: only the last month of the last row gets the active next
      // arrow, for example index 2 of a three-month row when pLastRow is true.
      if (pIdx == pLastIdx && pLastRow) {
        out.write("<td");

        TagRenderer.writeAttribute(out, "class", "urCalArrNext", false);

        final StringBuffer titleText = new StringBuffer();
        final List paramList = new ArrayList();

        titleText.append(TagRenderer.translate("#SAPUR_DN_NEXT", paramList, manager));

        TagRenderer.writeAttribute(out, "title", titleText, true);

        // Passing true asks the DateNavigator for the forward navigation handler.
        final String nextHandler = ((DateNavigator) pControl).getJSEventFunction(
                ClientEvent.DATENAVIGATORNAVIGATE, 
                manager, 
                true);
        if (nextHandler != null && nextHandler.length() > 0) {
          manager.write(" onclick=\"");
          manager.write(nextHandler);
          manager.write("\" ");
        }
        out.write('>');
        out.write("&nbsp;");
        out.write("</td>");
      } else {
        out.write("<td");
        out.write('>');
        out.write("&nbsp;");
        out.write("</td>");
      }
    } else {
      // With navigation off, the last month of the last row gets the disabled next arrow class
      // urCalArrNextDsbl and no handler.
      if (pIdx == pLastIdx && pLastRow) {
        out.write("<td");

        TagRenderer.writeAttribute(out, "class", "urCalArrNextDsbl", false);
        out.write('>');
        out.write("&nbsp;");
        out.write("</td>");
      } else {
        out.write("<td");
        out.write('>');
        out.write("&nbsp;");
        out.write("</td>");
      }
    }

    out.write("</tr>");
    // Starts the weekday name row; its first cell is left empty because it sits above the week
    // number column.
    out.write("<tr");

    TagRenderer.writeAttribute(out, "valign", "center", false);

    out.write('>');
    out.write("<td");
    out.write('>');
    out.write("</td>");

    // weekday headers starting at the first day of the week
    if (pFirstDayOfWeek < 1) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_SUNDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    if (pFirstDayOfWeek < 2) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_MONDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    if (pFirstDayOfWeek < 3) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_TUESDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    if (pFirstDayOfWeek < 4) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_WEDNESDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    if (pFirstDayOfWeek < 5) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_THURSDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    if (pFirstDayOfWeek < 6) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_FRIDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    if (pFirstDayOfWeek < 7) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      styleCollector.setLength(0);

      // The condition is true only when pFirstDayOfWeek is 0, where Saturday is the last column,
      // so that cell gets border-width 0.
      if (pFirstDayOfWeek + 6 == 6) {

        final String borderWidth = "0px";

        styleCollector.append("border-width:");
        styleCollector.append(borderWidth);
        styleCollector.append(";");
      }

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_SATURDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);
      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_SATURDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    // The second pass writes the days that precede the first day of the week, wrapping them around
    // to the end of the row.
    if (pFirstDayOfWeek > 0) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      styleCollector.setLength(0);

      // With pFirstDayOfWeek 1, Sunday is written last and 1 plus 6 equals 7, so it gets
      // border-width 0; the later checks use 8 to 12 in the same way for Monday to Friday.
      if (pFirstDayOfWeek + 6 == 7) {

        final String borderWidth = "0px";

        styleCollector.append("border-width:");
        styleCollector.append(borderWidth);
        styleCollector.append(";");
      }

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_SUNDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);
      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    if (pFirstDayOfWeek > 1) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      styleCollector.setLength(0);

      if (pFirstDayOfWeek + 6 == 8) {

        final String borderWidth = "0px";

        styleCollector.append("border-width:");
        styleCollector.append(borderWidth);
        styleCollector.append(";");
      }

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_MONDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);
      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    if (pFirstDayOfWeek > 2) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      styleCollector.setLength(0);

      if (pFirstDayOfWeek + 6 == 9) {

        final String borderWidth = "0px";

        styleCollector.append("border-width:");
        styleCollector.append(borderWidth);
        styleCollector.append(";");
      }

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_TUESDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);
      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    if (pFirstDayOfWeek > 3) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      styleCollector.setLength(0);

      if (pFirstDayOfWeek + 6 == 10) {

        final String borderWidth = "0px";

        styleCollector.append("border-width:");
        styleCollector.append(borderWidth);
        styleCollector.append(";");
      }

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_WEDNESDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);
      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    if (pFirstDayOfWeek > 4) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      styleCollector.setLength(0);

      if (pFirstDayOfWeek + 6 == 11) {

        final String borderWidth = "0px";

        styleCollector.append("border-width:");
        styleCollector.append(borderWidth);
        styleCollector.append(";");
      }

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_THURSDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);
      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    if (pFirstDayOfWeek > 5) {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);

      styleCollector.setLength(0);

      if (pFirstDayOfWeek + 6 == 12) {

        final String borderWidth = "0px";

        styleCollector.append("border-width:");
        styleCollector.append(borderWidth);
        styleCollector.append(";");
      }

      final StringBuffer titleText = new StringBuffer();
      final List paramList = new ArrayList();

      titleText.append(TagRenderer.translate("#SAPUR_FRIDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleText, true);
      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);

      out.write('>');

      {
        final List abbrevParamList = new ArrayList();

        TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", abbrevParamList, manager);
      }

      out.write("</td>");
    }

    out.write("</tr>");
    // Each week gets a flag telling whether it is the last one of the month, from the collection's
    // current index against length minus one; the last week removes its bottom border.
    final ListIterator weekIter = pWeeks.getListIterator();

    for (; weekIter.hasNext();) {

      final IDateNavigatorWeek pWeek = (IDateNavigatorWeek) weekIter.next();

      renderDateNavigatorWeekFragment(
              pControl, 
              manager, 
              pId, 
              pWeek.getWeekNr(), 
              pMonthNr, 
              pWeek.getYear(), 
              pWeek.getDays(), 
              pWeek, 
              pWeeks.getCurrentIndex() == pWeeks.getLength() - 1, 
              pFirstDayOfWeek);
    }

    out.write("</table>");

    out.write("</td>");
  }

  /**
   * Renders individual week fragment.
   *
   * @param pControl The IUIElement control.
   * @param manager The page context for rendering.
   * @param pId The component ID.
   * @param pWeekNr The week number.
   * @param pMonthNr The month number.
   * @param pYear The year.
   * @param pDays The collection of days in the week.
   * @param pWeek The IDateNavigatorWeek object.
   * @param pLastWeek Flag indicating if this is the last week.
   * @param pFirstDayOfWeek The first day of the week.
   */
  public void renderDateNavigatorWeekFragment(
          final IUIElement pControl, 
          final IPageContext manager, 
          final String pId, 
          final int pWeekNr, 
          final int pMonthNr, 
          final int pYear, 
          final IURCollection pDays, 
          final IDateNavigatorWeek pWeek, 
          final boolean pLastWeek, 
          final int pFirstDayOfWeek) {

    // Writes one table row for a week: a cell with the week number followed by one cell per day.
    final PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<tr");

    {

      // The row class is urCalRow, extended to "urCalRow urCalCurWeek" when the week is marked as
      // the current week.
      final StringBuffer rowClass = new StringBuffer();

      rowClass.append("urCalRow");

      if (pWeek.getHighlightAsCurrentWeek()) {
        rowClass.append(" urCalCurWeek");
      }

      TagRenderer.writeAttribute(out, "class", rowClass, false);

      out.write('>');
    }

    out.write("<td");

    final StringBuffer styleCollector = new StringBuffer();

    {

      final StringBuffer cellClass = new StringBuffer();

      // The week number cell uses the same flag to switch between urCalNum and "urCalNum
      // urCalNumCurrentWeek".
      if (pWeek.getHighlightAsCurrentWeek()) {
        cellClass.append("urCalNum urCalNumCurrentWeek");
      } else {
        cellClass.append("urCalNum");
      }

      TagRenderer.writeAttribute(out, "class", cellClass, false);
    }
    // The last week of the month gets border-bottom-width 0 on its number cell.
    if (pLastWeek) {

      final String borderWidth = "0px";

      styleCollector.append("border-bottom-width:");
      styleCollector.append(borderWidth);
      styleCollector.append(";");
    }

    // In 508 mode the number cell is marked as a week and given a translated label, and clickable
    // weeks also get state n.
    if (manager.getIs508()) {

      {
        final String tpWeek = "WEEK";
        TagRenderer.writeAttribute(out, "tp", tpWeek, true);
      }

      final StringBuffer weekLabel = new StringBuffer();
      final List paramList = new ArrayList();

      // The week number is passed as a string parameter to the translated week label, so week 7 is
      // inserted as "7".
      paramList.add(new StringBuffer().append(pWeekNr).append("").toString());
      weekLabel.append(TagRenderer.translate("#SAPUR_DN_WEEK", paramList, manager));

      TagRenderer.writeAttribute(out, "t", weekLabel, true);

      if (pWeek.getIsClickable()) {
        final String stNormal = "n";
        TagRenderer.writeAttribute(out, "st", stNormal, true);
      }
    }
    // Clickable weeks get an id when not empty, focus attributes, a pointer cursor and a click
    // handler built from the week number and year; non-clickable weeks get none of these.
    if (pWeek.getIsClickable()) {

      {

        final String weekId = pWeek.getId();
        if (!"".equals(weekId))
          TagRenderer.writeAttribute(out, "id", weekId, false);
      }
      {

        final int tabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

        final int tiIndex = 0;
        TagRenderer.writeAttribute(out, "ti", tiIndex, false);
      }

      {

        final String cursorValue = "pointer";

        styleCollector.append("cursor:");
        styleCollector.append(cursorValue);
        styleCollector.append(";");
      }
      {

        final String cursorFallback = "hand";

        styleCollector.append("cursor:");
        styleCollector.append(cursorFallback);
        styleCollector.append(";");
      }

      final String weekClickHandler = ((DateNavigator) pControl).getJSEventFunction(
              ClientEvent.DATENAVIGATORWEEKCLICK, 
              manager, 
              pWeekNr, 
              pYear);
      if (weekClickHandler != null && weekClickHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(weekClickHandler);
        manager.write("\" ");
      }
    }
    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);

    out.write('>');
    // The cell text is the week number written as decimal digits.
    out.write(String.valueOf(pWeekNr));
    out.write("</td>");

    // Each day is rendered with its own id, its position in the week as pDayId, and the week
    // number and first weekday passed down from this week.
    final ListIterator dayIter = pDays.getListIterator();

    for (; dayIter.hasNext();) {

      final IDateNavigatorDay pDay = (IDateNavigatorDay) dayIter.next();

      renderDateNavigatorDayFragment(
              pControl, 
              manager, 
              pDay.getId(), 
              pDays.getCurrentIndex(), 
              pDay.getYear(), 
              pDay.getDayNr(), 
              pDay.getMonthNr(), 
              pDay.getTooltip(), 
              pDay.getDesign(), 
              pWeekNr, 
              pFirstDayOfWeek, 
              pDay);
    }

    out.write("</tr>");
  }

  /**
   * Renders each day within a week.
   *
   * @param pControl The IUIElement control.
   * @param manager The page context for rendering.
   * @param pId The day cell ID.
   * @param pDayId The day index within the week.
   * @param pYear The year of the day.
   * @param pDayNr The day number.
   * @param pMonthNr The month number.
   * @param pTooltip Tooltip description for the day.
   * @param pDesign The table cell design.
   * @param pWeekNr The week number.
   * @param pFirstDayOfWeek The first day of the week.
   * @param pDay The IDateNavigatorDay object.
   */
  public void renderDateNavigatorDayFragment(
          final IUIElement pControl, 
          final IPageContext manager, 
          final String pId, 
          final int pDayId, 
          final int pYear, 
          final int pDayNr, 
          final int pMonthNr, 
          final String pTooltip, 
          final SapTableCellDesign pDesign, 
          final int pWeekNr, 
          final int pFirstDayOfWeek, 
          final IDateNavigatorDay pDay) {

    // Writes one day cell: accessibility attributes in 508 mode, then cursor, id, tab order, a
    // class chosen from the cell design, the click handler and the day number as text.
    final PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<td");

    final StringBuffer styleCollector = new StringBuffer();

    if (manager.getIs508()) {
      // In 508 mode focus attributes are written only for designs other than DISABLED.
      if (pDesign != SapTableCellDesign.DISABLED) {

        {

          final int tabIndex = 0;
          TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

          final int tiIndex = 0;
          TagRenderer.writeAttribute(out, "ti", tiIndex, false);
        }
      }

      {

        final String tpDay = "DAY";
        TagRenderer.writeAttribute(out, "tp", tpDay, true);
      }

      // state flags: disabled/today, then selected or normal when clickable
      final StringBuffer stValue = new StringBuffer();
      // The state code starts from the design ordinal: ordinal 29 adds d and ordinal 30 adds t;
      // any other ordinal, or a null design, adds nothing at this step.
      final SapTableCellDesign stateDesign = pDesign;

      if (stateDesign != null)

        switch (stateDesign.ordinalValue()) {

          case 29: {

            stValue.append("d");

            break;
          }

          case 30: {

            stValue.append("t");

            break;
          }
        }

      // Clickable days then add s for SELECTED1 to SELECTED5 and n otherwise; a clickable
      // SELECTED2 day gives st "s", and a clickable day with ordinal 30 gives "tn". Non-clickable
      // days add nothing, so st can be empty.
      if (pDay.getIsClickable()) {
        if (pDesign == SapTableCellDesign.SELECTED1 || pDesign == SapTableCellDesign.SELECTED2
                || pDesign == SapTableCellDesign.SELECTED3
                || pDesign == SapTableCellDesign.SELECTED4 || pDesign == SapTableCellDesign.SELECTED5) {

          final String dsSelected = "s";
          stValue.append(dsSelected);
        } else {

          final String dsNormal = "n";
          stValue.append(dsNormal);
        }
      }
      TagRenderer.writeAttribute(out, "st", stValue, true);
      // getDayDescription must not return null here because equals is called on it; when it is
      // empty, the t attribute falls back to the day number.
      if (pDay.getDayDescription().equals("") == false) {

        {

          final String dayDescription = pDay.getDayDescription();
          if (!"".equals(dayDescription))
            TagRenderer.writeAttribute(out, "t", dayDescription, true);
        }
      } else {

        final int dayNumber = pDayNr;
        TagRenderer.writeAttribute(out, "t", dayNumber, true);
      }

      // isDesDesc is written as the text true or false through StringBuffer.append(boolean),
      // depending on whether a design description exists.
      final StringBuffer desDescFlag = new StringBuffer();

      if (pDay.getDesignDescription().equals("") == false) {
        desDescFlag.append(true);
      } else {
        desDescFlag.append(false);
      }
      TagRenderer.writeAttribute(out, "isDesDesc", desDescFlag, true);
      // The design description itself goes into sdesc only when it is not empty;
      // getDesignDescription is read three times and must not return null.
      if (pDay.getDesignDescription().equals("") == false) {

        {

          final String designDescription = pDay.getDesignDescription();
          TagRenderer.writeAttribute(out, "sdesc", designDescription, true);
        }

      }

      // semantic design code for accessibility
      final StringBuffer semValue = new StringBuffer();
      // The semantic code also starts from the design ordinal: ordinals 3, 4, 5 and 20 give n, p,
      // t and k.
      final SapTableCellDesign semanticDesign = pDesign;
      if (semanticDesign != null)

        switch (semanticDesign.ordinalValue()) {

          case 3: {

            final String dsNegative = "n";
            semValue.append(dsNegative);

            break;
          }

          case 4: {

            final String dsPositive = "p";
            semValue.append(dsPositive);

            break;
          }

          case 5: {

            final String dsTotal = "t";
            semValue.append(dsTotal);

            break;
          }

          case 20: {

            final String dsKey = "k";
            semValue.append(dsKey);

            break;
          }
        }
      // The enum checks below append further letters after the ordinal switch, in the order u, b,
      // c, g, s, so the s attribute can hold more than one letter.
      if (pDesign == SapTableCellDesign.SUBTOTAL || pDesign == SapTableCellDesign.SUBTOTAL_LIGHT) {

        final String dsSubTot = "u";
        semValue.append(dsSubTot);
      }
      if (pDesign == SapTableCellDesign.BADVALUE_LIGHT || pDesign == SapTableCellDesign.BADVALUE_MEDIUM
              || pDesign == SapTableCellDesign.BADVALUE_DARK) {

        final String dsBad = "b";
        semValue.append(dsBad);
      }
      if (pDesign == SapTableCellDesign.CRITICALVALUE_DARK || pDesign == SapTableCellDesign.CRITICALVALUE_MEDIUM
              || pDesign == SapTableCellDesign.CRITICALVALUE_LIGHT) {

        final String dsCritical = "c";
        semValue.append(dsCritical);
      }
      if (pDesign == SapTableCellDesign.GOODVALUE_MEDIUM || pDesign == SapTableCellDesign.GOODVALUE_DARK
              || pDesign == SapTableCellDesign.GOODVALUE_LIGHT) {

        final String dsGood = "g";
        semValue.append(dsGood);
      }
      if (pDesign == SapTableCellDesign.SELECTED1 || pDesign == SapTableCellDesign.SELECTED2
              || pDesign == SapTableCellDesign.SELECTED3
              || pDesign == SapTableCellDesign.SELECTED4
              || pDesign == SapTableCellDesign.SELECTED5) {

        final String dsSelected = "s";
        semValue.append(dsSelected);
      }
      TagRenderer.writeAttribute(out, "s", semValue, false);

      // The tooltip goes into tt only when not empty; a null tooltip would pass this check.
      if (!"".equals(pTooltip))
        TagRenderer.writeAttribute(out, "tt", pTooltip, true);
      {
        // The sem attribute holds the text of the design value produced by
        // StringBuffer.append(Object), which is "null" for a null design.
        final StringBuffer designName = new StringBuffer();
        designName.append(pDesign);

        TagRenderer.writeAttribute(out, "sem", designName, true);
      }
      {
        final int weekNumber = pWeekNr;
        TagRenderer.writeAttribute(out, "weekNr", weekNumber, true);
      }
      if (!"".equals(pTooltip))
        TagRenderer.writeAttribute(out, "title", pTooltip, true);
    } else {
      {

        // Outside 508 mode every day cell gets focus attributes first, and only the tooltip is
        // added as a title.
        final int tabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

        final int tiIndex = 0;
        TagRenderer.writeAttribute(out, "ti", tiIndex, false);
      }
      if (!"".equals(pTooltip))
        TagRenderer.writeAttribute(out, "title", pTooltip, true);
    }
    // Clickable days get the same pointer and hand cursor pair as clickable weeks and months.
    if (pDay.getIsClickable()) {

      {

        final String cursorValue = "pointer";

        styleCollector.append("cursor:");
        styleCollector.append(cursorValue);
        styleCollector.append(";");
      }
      {

        final String cursorFallback = "hand";

        styleCollector.append("cursor:");
        styleCollector.append(cursorFallback);
        styleCollector.append(";");
      }
    }

    // Here pId is the day's own id, taken from the day object by the week fragment, not the
    // control id; an empty id writes no attribute.
    if (!"".equals(pId))
      TagRenderer.writeAttribute(out, "id", pId, false);

    // disabled days are taken out of the tab order
    if (pDesign == SapTableCellDesign.DISABLED) {
      {
        // DISABLED days receive ti and tabindex -1 so the browser skips them when tabbing.
        final int disabledTi = -1;

        TagRenderer.writeAttribute(out, "ti", disabledTi, false);
      }
      {
        final int disabledTabIndex = -1;

        TagRenderer.writeAttribute(out, "tabindex", disabledTabIndex, false);
      }
    }

    {

      // The cell class comes from a switch on the design ordinal that maps each listed ordinal to
      // one class name; an unlisted ordinal or a null design leaves the class empty before the
      // suffixes below.
      final StringBuffer cellClass = new StringBuffer();
      final SapTableCellDesign cellDesign = pDesign;

      if (cellDesign != null)

        switch (cellDesign.ordinalValue()) {

          case 1: {

            final String dsAlternateRow = "urAlt";
            cellClass.append(dsAlternateRow);

            break;
          }

          case 2: {

            final String dsTransparent = "urTrans";
            cellClass.append(dsTransparent);

            break;
          }

          case 21: {

            final String dsGroupLevel1 = "urGrpLvl1";
            cellClass.append(dsGroupLevel1);

            break;
          }

          case 22: {

            final String dsGroupLevel2 = "urGrpLvl2";
            cellClass.append(dsGroupLevel2);

            break;
          }

          case 23: {

            final String dsGroupLevel3 = "urGrpLvl3";
            cellClass.append(dsGroupLevel3);

            break;
          }

          case 18: {

            final String dsGroupHighlight = "urGrpHL";
            cellClass.append(dsGroupHighlight);

            break;
          }

          case 19: {

            final String dsGroupHighlightLight = "urGrpHLLight";
            cellClass.append(dsGroupHighlightLight);

            break;
          }

          case 3: {

            final String dsNegative = "urNeg";
            cellClass.append(dsNegative);

            break;
          }

          case 4: {

            final String dsPositive = "urPos";
            cellClass.append(dsPositive);

            break;
          }

          case 5: {

            final String dsTotal = "urTot";
            cellClass.append(dsTotal);

            break;
          }

          case 6: {

            final String dsSubTotal = "urSubtot";
            cellClass.append(dsSubTotal);

            break;
          }

          case 7: {

            final String dsSubTotalLight = "urSubtotLight";
            cellClass.append(dsSubTotalLight);

            break;
          }

          case 29: {

            final String dsDateNavigatorDisabled = "urDNDsbl";
            cellClass.append(dsDateNavigatorDisabled);

            break;
          }

          case 30: {

            final String dsToday = "urToday";
            cellClass.append(dsToday);

            break;
          }

          case 8: {

            final String dsBadDark = "urBadDark";
            cellClass.append(dsBadDark);

            break;
          }

          case 9: {

            final String dsBadMedium = "urBadMedium";
            cellClass.append(dsBadMedium);

            break;
          }

          case 10: {

            final String dsBadLight = "urBadLight";
            cellClass.append(dsBadLight);

            break;
          }

          case 11: {

            final String dsCritical = "urCrit";
            cellClass.append(dsCritical);

            break;
          }

          case 12: {

            final String dsCriticalDark = "urCritDark";
            cellClass.append(dsCriticalDark);

            break;
          }

          case 13: {

            final String dsCriticalMedium = "urCritMedium";
            cellClass.append(dsCriticalMedium);

            break;
          }

          case 14: {

            final String dsCriticalLight = "urCritLight";
            cellClass.append(dsCriticalLight);

            break;
          }

          case 15: {

            final String dsGoodDark = "urGoodDark";
            cellClass.append(dsGoodDark);

            break;
          }

          case 16: {

            final String dsGoodMedium = "urGoodMedium";
            cellClass.append(dsGoodMedium);

            break;
          }

          case 17: {

            final String dsGoodLight = "urGoodLight";
            cellClass.append(dsGoodLight);

            break;
          }

          case 24: {

            final String dsMarked = "urMarked";
            cellClass.append(dsMarked);

            break;
          }

          case 31: {

            final String dsSelected1 = "urSel1";
            cellClass.append(dsSelected1);

            break;
          }

          case 32: {

            final String dsSelected2 = "urSel2";
            cellClass.append(dsSelected2);

            break;
          }

          case 33: {

            final String dsSelected3 = "urSel3";
            cellClass.append(dsSelected3);

            break;
          }

          case 34: {

            final String dsSelected4 = "urSel4";
            cellClass.append(dsSelected4);

            break;
          }

          case 35: {

            final String dsSelected5 = "urSel5";
            cellClass.append(dsSelected5);

            break;
          }

          case 46: {

            final String dsGreen = "urGreen";
            cellClass.append(dsGreen);

            break;
          }

          case 39: {

            final String dsRose = "urRose";
            cellClass.append(dsRose);

            break;
          }

          case 27: {

            final String dsPopIn = "urPopIn";
            cellClass.append(dsPopIn);

            break;
          }

          case 37: {

            final String dsPeach = "urPeach";
            cellClass.append(dsPeach);

            break;
          }

          case 43: {

            final String dsYellow = "urYellow";
            cellClass.append(dsYellow);

            break;
          }

          case 44: {

            final String dsBrown = "urBrown";
            cellClass.append(dsBrown);

            break;
          }

          case 40: {

            final String dsPurple = "urPurple";
            cellClass.append(dsPurple);

            break;
          }

          case 36: {

            final String dsMetal = "urMetal";
            cellClass.append(dsMetal);

            break;
          }

          case 41: {

            final String dsAqua = "urAqua";
            cellClass.append(dsAqua);

            break;
          }

          case 42: {

            final String dsTeal = "urTeal";
            cellClass.append(dsTeal);

            break;
          }

          case 38: {

            final String dsBlue = "urBlue";
            cellClass.append(dsBlue);

            break;
          }

          case 45: {

            final String dsCalendarDefault = "urCalDefault";
            cellClass.append(dsCalendarDefault);

            break;
          }

          case 20: {

            final String dsKeyMedium = "urKeyMedium";
            cellClass.append(dsKeyMedium);

            break;
          }
        }

      // Days flagged as today append " urCalTod" with a leading space; if the design gave no
      // class, the result is " urCalTod".
      if (pDay.getIsToday()) {

        final String urCalToday = " urCalTod";
        cellClass.append(urCalToday);

      }

      // The TODAY design adds " urBorderBox" only on the standards device, as the wrapper div
      // does.
      if (pDesign == SapTableCellDesign.TODAY) {
        if (manager.getDevice().equals("standards")) {

          final String urBorderBox = " urBorderBox";
          cellClass.append(urBorderBox);

        }
      }

      // All class parts are written as one attribute, for example an ordinal-30 day that is today
      // gives "urToday urCalTod".
      TagRenderer.writeAttribute(out, "class", cellClass, false);
    }
    if (pDay.getIsClickable()) {

      // Day clicks use the two-argument getJSEventFunction on the element, without day-specific
      // arguments, and only for clickable days.
      final String dayClickHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORDAYCLICK, manager);

      if (dayClickHandler != null && dayClickHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(dayClickHandler);
        manager.write("\" ");
      }
    }
    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);

    out.write('>');
    // The cell text is the day number written as plain decimal digits.
    out.write(String.valueOf(pDayNr));

    out.write("</td>");
  }
}
