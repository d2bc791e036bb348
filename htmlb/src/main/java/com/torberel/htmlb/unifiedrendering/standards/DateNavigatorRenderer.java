/*
 * Renders a date navigator as nested HTML tables and writes them straight to the page writer.
 * render wraps the component in a DateNavigator, registers the calendar text keys and a
 * stylesheet, turns a null id or description into an empty string, and then calls
 * renderDateNavigatorFragment. That method writes the outer table and calls the row fragment once
 * per row. Each row calls the month fragment once per month, each month writes its header and
 * weekday row and calls the week fragment once per week, and each week calls the day fragment once
 * per day. Every level fetches the writer from the page context again, so all output goes to one
 * stream in call order, and first/last flags passed down decide where arrows and zero-width
 * borders go.
 */
package com.torberel.htmlb.unifiedrendering.standards;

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
 * The only field is the static text-key list, so render calls share no per-instance state; each
 * fragment method leaves its markup open or closed exactly as its caller expects.
 */
public class DateNavigatorRenderer extends AtomHtmlbRenderer
{
  /**
   * Looked up once, when the class is loaded, for the "CAL" group; render then registers every
   * entry with the page document on each call.
   */
  private static List textKeys = UrUtil.getUrTextKeys("CAL");

  public void render(Component component, IPageContext manager)
  {
    // This DateNavigator object is the pControl passed down to every fragment. The month and week
    // fragments cast pControl back to DateNavigator for their overloaded handler lookups, so that
    // cast only holds when the fragments are reached through render.
    IDateNavigator pControl = new DateNavigator(component, manager);

    // Each render call registers each text key again.
    for (int x = 0; x < textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_dn");

    // The fragment checks the id with "".equals, so an empty string makes it skip the id
    // attribute. It also builds the skip marker id as pId + "-skipend", where null would give
    // "null-skipend" instead of being recognised as empty.
    String tmpId = pControl.getId();
    if (tmpId == null)
    {
      tmpId = "";
    }

    // An empty description makes the fragment leave out both the title attribute and, in 508 mode,
    // the t attribute.
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null)
    {
      tmpAccessibilityDescription = "";
    }

    renderDateNavigatorFragment((IUIElement)pControl, manager, 
      tmpId, pControl.getRows(), 
      pControl.getCanNavigate(), pControl.getHasLegend(), 

      pControl.getLegend(), tmpAccessibilityDescription, 
      pControl.getVisibility());
  }

  /**
   * Writes the outer table with the control's attributes, then one cell holding a div with an
   * inner table whose rows come from pRows, and in 508 mode an end-marker span after the div. pId
   * and pAccessibilityDescription are compared with "".equals and concatenated, so callers must
   * pass empty strings, not null; render does this. pRows is expected to hold IDateNavigatorRow
   * items, since each item is cast to that type.
   */
  public void renderDateNavigatorFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pRows, boolean pCanNavigate, boolean pHasLegend, ILegend pLegend, String pAccessibilityDescription, Visibility pVisibility)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    // The outer start tag stays open while attributes and handlers are appended; it is closed by
    // the single '>' written further down.
    out.write("<table");

    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    // Returning false from onselectstart stops browsers that raise that event from starting a text
    // selection when the user drags across the calendar.
    TagRenderer.writeAttribute(out, "onselectstart", "return false;", true);
    // Collects CSS declarations while the start tag is built. It is written as one style attribute
    // just before the tag closes, and only if something was added.
    StringBuffer style = new StringBuffer();





    String id = pId;
    if (!("".equals(id)))
    {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    String controlType = "DN";

    TagRenderer.writeAttribute(out, "ct", controlType, false);

    // The nav attribute is written only when navigation is enabled; with pCanNavigate false it is
    // absent, not written as false.
    if (pCanNavigate == true)
    {
      boolean navigable = true;
      TagRenderer.writeAttribute(out, "nav", navigable, true);
    }

    // visibility:hidden hides the table but keeps its space in the layout, unlike display:none.
    if (pVisibility == Visibility.BLANK)
    {
      String visibilityValue = "hidden";
      style.append("visibility:");
      style.append(visibilityValue);
      style.append(";");
    }

    String title = pAccessibilityDescription;
    if (!("".equals(title)))
    {
      TagRenderer.writeAttribute(out, "title", title, true);
    }

    // In 508 mode the table joins keyboard focus order (tabindex 0, ti 0) and carries the
    // description as t, a legend attribute when a legend is present, and an onactivate handler.
    if (manager.getIs508() == true)
    {
      int tabIndex = 0;

      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

      int tiIndex = 0;

      TagRenderer.writeAttribute(out, "ti", tiIndex, false);

      String textDesc = pAccessibilityDescription;
      if (!("".equals(textDesc)))
      {
        TagRenderer.writeAttribute(out, "t", textDesc, true);
      }

      boolean legendMissing = null == pLegend;

      if (legendMissing == false)
      {
        StringBuffer legendValue = new StringBuffer();
        ListIterator iter = pLegend.getItems().getListIterator();
        while (iter.hasNext())
        {
          IUIElement pItem = (IUIElement)iter.next();
          if (pItem instanceof ILegendItem)
          {
            ILegendItem legendItem = (ILegendItem)pItem;



          }

        }

        legendValue.append("X:X");
        TagRenderer.writeAttribute(out, "legend", legendValue, true);
      }

      // The activate handler is looked up only in 508 mode; mouse-move and key-down handlers below
      // are added in every mode.
      String activateHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORACTIVATE, manager);
      if ((activateHandler != null) && (activateHandler.length() > 0))
      {
        manager.write(" onactivate=\"");
        manager.write(activateHandler);
        manager.write("\" ");
      }
    }
    // Handler text goes out unescaped between double quotes, so a handler must not contain an
    // unescaped double quote. It is written through manager.write while attributes use out, so
    // both must reach the same output in this order for the attribute to land inside the start
    // tag.
    String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORMOUSEMOVE, manager);
    if ((mouseMoveHandler != null) && (mouseMoveHandler.length() > 0))
    {
      manager.write(" onmouseover=\"");
      manager.write(mouseMoveHandler);
      manager.write("\" ");
    }
    String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORKEYDOWN, manager);
    if ((keyDownHandler != null) && (keyDownHandler.length() > 0))
    {
      manager.write(" onkeydown=\"");
      manager.write(keyDownHandler);
      manager.write("\" ");
    }

    // The style attribute comes after all handlers; it holds visibility:hidden only when the
    // visibility is BLANK, otherwise nothing is written.
    if (style.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", style, false);
    }

    // 62 is the character code of '>', so out.write(62) writes that one character and closes the
    // start tag; every later write(62) does the same for its own tag.
    out.write(62);

    // The outer table has a single row with a single cell that holds the whole calendar body.
    out.write("<tbody");

    out.write(62);

    out.write("<tr");

    out.write(62);

    out.write("<td");

    out.write(62);

    out.write("<div");
    style = new StringBuffer();

    // The class is always urCalWhl; only the "standards" device adds urBorderBox.
    StringBuffer classBuf = new StringBuffer();
    classBuf.append("urCalWhl");
    if (manager.getDevice().equals("standards"))
    {
      classBuf.append(" urBorderBox");
    }

    TagRenderer.writeAttribute(out, "class", classBuf, false);

    // The width declaration is always added here, so the length check below always passes and the
    // div always gets style="width:100%;".
    String widthValue = "100%";
    style.append("width:");
    style.append(widthValue);
    style.append(";");

    if (style.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", style, false);
    }

    out.write(62);

    // Inner table for the month grid; its cellspacing of 4 separates the month blocks of each row.
    out.write("<table");

    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "2", false);
    TagRenderer.writeAttribute(out, "cellspacing", "4", false);

    out.write(62);

    out.write("<tbody");

    out.write(62);

    // One table row per IDateNavigatorRow. The first/last flags compare the collection's current
    // index with 0 and length − 1, so they rely on getCurrentIndex() giving the position of the
    // row just returned. With three rows, index 0 is first and index 2 is last; a single row is
    // both. The callee takes the last flag before the first flag.
    ListIterator iter = pRows.getListIterator();
    while (iter.hasNext())
    {
      IDateNavigatorRow pRow = (IDateNavigatorRow)iter.next();
      renderDateNavigatorRowFragment(pControl, manager, pId, pRow.getMonths(), pRows.getCurrentIndex() == pRows.getLength() - 1, pRows.getCurrentIndex() == 0, pCanNavigate);
    }

    // Closes the inner table and the wrapping div before the optional end marker, so the marker
    // sits after the grid inside the same cell.
    out.write("</table>");
    out.write("</div>");

    // In 508 mode a focusable empty span of type END follows the grid, after every focusable
    // month, week and day element.
    if (manager.getIs508() == true)
    {
      out.write("<span");

      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);

      // pId "dn1" gives "dn1-skipend". An empty pId gives exactly "-skipend", which the check
      // below treats as having no id, so the span is written without one.
      String skipId = pId + "-skipend";
      if (!("-skipend".equals(skipId)))
      {
        TagRenderer.writeAttribute(out, "id", skipId, false);
      }

      String tpValue = "END";

      TagRenderer.writeAttribute(out, "tp", tpValue, true);

      out.write(62);
      out.write("</span>");
    }

    out.write("</td>");

    out.write("</tr>");

    out.write("</table>");
  }

  /**
   * Writes one table row with one cell per month in pMonths, each made by the month fragment. The
   * first/last-row flags are passed through unchanged. Each month also receives its index in the
   * row and the row's last index, so it can tell whether it is the first or last month of the row.
   */
  public void renderDateNavigatorRowFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pMonths, boolean pLastRow, boolean pFirstRow, boolean pCanNavigate)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<tr");

    out.write(62);

    ListIterator iter = pMonths.getListIterator();
    while (iter.hasNext())
    {
      IDateNavigatorMonth pMonth = (IDateNavigatorMonth)iter.next();
      // pMonths.getLength() - 1 is the last index of the row. With two months, indexes 0 and 1 are
      // passed with pLastIdx 1, so month 0 can get the previous arrow and month 1 the next arrow,
      // if the row flags allow it.
      renderDateNavigatorMonthFragment(pControl, manager, pId, pMonth.getMonthNr(), pMonth.getYear(), pMonth.getWeeks(), pMonths.getCurrentIndex(), pMonths.getLength() - 1, pLastRow, pFirstRow, pMonth.getFirstDayOfWeek(), pMonth, pCanNavigate);
    }

    out.write("</tr>");
  }

  /**
   * Writes a 150px-wide top-aligned cell that holds its own table. That table has a header row
   * (previous-arrow cell, month and year spanning six columns, next-arrow cell), a weekday-name
   * row, and one row per week from pWeeks. The grid is eight columns wide: the week-number column
   * plus seven days. The header matches it as 1 + 6 + 1, and the weekday row as one empty cell
   * plus seven names.
   */
  public void renderDateNavigatorMonthFragment(IUIElement pControl, IPageContext manager, String pId, int pMonthNr, int pYear, IURCollection pWeeks, int pIdx, int pLastIdx, boolean pLastRow, boolean pFirstRow, int pFirstDayOfWeek, IDateNavigatorMonth pMonth, boolean pCanNavigate)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<td");

    TagRenderer.writeAttribute(out, "valign", "top", false);
    TagRenderer.writeAttribute(out, "width", "150px", false);

    out.write(62);

    out.write("<table");

    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    // Only the "standards" device gets line-height:normal and border-collapse:collapse; on other
    // devices the table has no style attribute.
    StringBuffer style = new StringBuffer();

    if (manager.getDevice().equals("standards"))
    {
      String lineHeight = "normal";
      style.append("line-height:");
      style.append(lineHeight);
      style.append(";");

      String borderCollapse = "collapse";
      style.append("border-collapse:");
      style.append(borderCollapse);
      style.append(";");
    }

    if (style.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", style, false);
    }

    out.write(62);

    out.write("<tbody");

    out.write(62);

    out.write("<tr");

    out.write(62);

    // The previous arrow belongs only to the first month of the first row. With navigation on it
    // is an active urCalArrPrev cell with a translated title and an onclick handler. With
    // navigation off that same position gets an inert urCalArrPrevDsbl cell. Every other month
    // gets an empty cell, so the column count stays the same.
    if (pCanNavigate == true)
    {
      if ((pIdx == 0) && (pFirstRow == true))
      {
        out.write("<td");

        TagRenderer.writeAttribute(out, "class", "urCalArrPrev", false);
        StringBuffer titleBuf = new StringBuffer();
        List paramList = new ArrayList();

        titleBuf.append(TagRenderer.translate("#SAPUR_DN_PREV", paramList, manager));

        TagRenderer.writeAttribute(out, "title", titleBuf, true);

        // The cast reaches the three-argument DateNavigator overload. The flag is false here and
        // true for the next arrow, so one event type serves both directions.
        String prevHandler = ((DateNavigator)pControl).getJSEventFunction(ClientEvent.DATENAVIGATORNAVIGATE, manager, false);
        if ((prevHandler != null) && (prevHandler.length() > 0))
        {
          manager.write(" onclick=\"");
          manager.write(prevHandler);
          manager.write("\" ");
        }

        out.write(62);
        out.write("&nbsp;");
        out.write("</td>");
      }
      else
      {
        // Placeholder cell containing only a non-breaking space, so months without an arrow keep
        // the same header layout.
        out.write("<td");

        out.write(62);
        out.write("&nbsp;");
        out.write("</td>");
      }
    }
    else if ((pIdx == 0) && (pFirstRow == true))
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalArrPrevDsbl", false);

      out.write(62);
      out.write("&nbsp;");
      out.write("</td>");
    }
    else
    {
      out.write("<td");

      out.write(62);
      out.write("&nbsp;");
      out.write("</td>");
    }

    // colspan 6 makes the title span the six middle columns between the two arrow cells, giving
    // the eight columns of the week rows.
    out.write("<td");

    TagRenderer.writeAttribute(out, "align", "center", false);
    TagRenderer.writeAttribute(out, "class", "urCalHdr", false);
    TagRenderer.writeAttribute(out, "colspan", "6", false);

    out.write(62);

    out.write("<span");
    style = new StringBuffer();

    // The title span is always focusable with tabindex 0 and ti 0, whether or not 508 mode is on
    // or the month is clickable.
    int tabIndex = 0;

    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

    int tiIndex = 0;

    TagRenderer.writeAttribute(out, "ti", tiIndex, false);

    // Only clickable months get an id (when it is not empty), a hand cursor, the cl attribute and
    // an onclick handler that receives the month number and year.
    if (pMonth.getIsClickable() == true)
    {
      String monthId = pMonth.getId();
      if (!("".equals(monthId)))
      {
        TagRenderer.writeAttribute(out, "id", monthId, false);
      }

      // Both cursor values are written. CSS drops a declaration whose value it does not recognise,
      // so browsers that only know "pointer" keep the first, and those that accept "hand" take the
      // later one.
      String cursorPointer = "pointer";
      style.append("cursor:");
      style.append(cursorPointer);
      style.append(";");

      String cursorHand = "hand";
      style.append("cursor:");
      style.append(cursorHand);
      style.append(";");

      boolean clickable = true;

      TagRenderer.writeAttribute(out, "cl", clickable, true);

      String monthClickHandler = ((DateNavigator)pControl).getJSEventFunction(ClientEvent.DATENAVIGATORMONTHCLICK, manager, pMonthNr, pYear);
      if ((monthClickHandler != null) && (monthClickHandler.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(monthClickHandler);
        manager.write("\" ");
      }
    }

    // In 508 mode the span is typed MONTH, and a clickable month also gets the state "n".
    if (manager.getIs508() == true)
    {
      String tpMonth = "MONTH";

      TagRenderer.writeAttribute(out, "tp", tpMonth, true);

      if (pMonth.getIsClickable() == true)
      {
        String stNormal = "n";

        TagRenderer.writeAttribute(out, "st", stNormal, true);
      }
    }

    // The first month of a row is marked idx "f" and the last idx "l".
    if (pIdx == 0)
    {
      String idxFirst = "f";

      TagRenderer.writeAttribute(out, "idx", idxFirst, true);
    }

    if (pIdx == pLastIdx)
    {
      String idxLast = "l";

      TagRenderer.writeAttribute(out, "idx", idxLast, true);
    }

    if (style.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", style, false);
    }

    out.write(62);

    // pMonthNr counts from 0, so 0 prints the translated January text and 11 December. A value
    // outside 0–11 prints no name, only the non-breaking space and the year.
    if (pMonthNr == 0)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_JANUARY", paramList, manager);
    }
    else if (pMonthNr == 1)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_FEBRUARY", paramList, manager);
    }
    else if (pMonthNr == 2)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_MARCH", paramList, manager);
    }
    else if (pMonthNr == 3)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_APRIL", paramList, manager);
    }
    else if (pMonthNr == 4)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_MAY", paramList, manager);
    }
    else if (pMonthNr == 5)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_JUNE", paramList, manager);
    }
    else if (pMonthNr == 6)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_JULY", paramList, manager);
    }
    else if (pMonthNr == 7)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_AUGUST", paramList, manager);
    }
    else if (pMonthNr == 8)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_SEPTEMBER", paramList, manager);
    }
    else if (pMonthNr == 9)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_OCTOBER", paramList, manager);
    }
    else if (pMonthNr == 10)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_NOVEMBER", paramList, manager);
    }
    else if (pMonthNr == 11)
    {
      List paramList = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_DECEMBER", paramList, manager);
    }

    out.write("&nbsp;");

    // The year is written as the plain decimal digits of the int, with no grouping or padding.
    out.write(String.valueOf(pYear));

    out.write("</span>");

    out.write("</td>");

    // Mirror of the previous-arrow logic: only the last month of the last row gets urCalArrNext
    // with an onclick handler, or urCalArrNextDsbl when navigation is off. Every other month gets
    // an empty cell.
    if (pCanNavigate == true)
    {
      if ((pIdx == pLastIdx) && (pLastRow == true))
      {
        out.write("<td");

        TagRenderer.writeAttribute(out, "class", "urCalArrNext", false);
        StringBuffer titleBuf = new StringBuffer();
        List paramList = new ArrayList();

        titleBuf.append(TagRenderer.translate("#SAPUR_DN_NEXT", paramList, manager));

        TagRenderer.writeAttribute(out, "title", titleBuf, true);

        String nextHandler = ((DateNavigator)pControl).getJSEventFunction(ClientEvent.DATENAVIGATORNAVIGATE, manager, true);
        if ((nextHandler != null) && (nextHandler.length() > 0))
        {
          manager.write(" onclick=\"");
          manager.write(nextHandler);
          manager.write("\" ");
        }

        out.write(62);
        out.write("&nbsp;");
        out.write("</td>");
      }
      else
      {
        out.write("<td");

        out.write(62);
        out.write("&nbsp;");
        out.write("</td>");
      }
    }
    else if ((pIdx == pLastIdx) && (pLastRow == true))
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalArrNextDsbl", false);

      out.write(62);
      out.write("&nbsp;");
      out.write("</td>");
    }
    else
    {
      out.write("<td");

      out.write(62);
      out.write("&nbsp;");
      out.write("</td>");
    }

    out.write("</tr>");

    // Weekday-name row. Its first empty cell sits above the week-number column.
    out.write("<tr");

    TagRenderer.writeAttribute(out, "valign", "center", false);

    out.write(62);

    out.write("<td");

    out.write(62);

    out.write("</td>");

    // The two chains of ifs rotate the seven day names so the row starts at pFirstDayOfWeek,
    // counting 0 as Sunday through 6 as Saturday. The first chain writes each day from the start
    // day up to Saturday; the second writes Sunday up to the day before the start day. For
    // pFirstDayOfWeek 1 this gives Monday to Saturday here and Sunday after them, seven cells in
    // all. Each cell shows the abbreviation and has the full name as its title.
    if (pFirstDayOfWeek < 1)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_SUNDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    if (pFirstDayOfWeek < 2)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_MONDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    if (pFirstDayOfWeek < 3)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_TUESDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    if (pFirstDayOfWeek < 4)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_WEDNESDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    if (pFirstDayOfWeek < 5)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_THURSDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    if (pFirstDayOfWeek < 6)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_FRIDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    // Saturday loses its border only when pFirstDayOfWeek + 6 == 6, that is, when the week starts
    // at 0 and Saturday is the last cell of the row.
    if (pFirstDayOfWeek < 7)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      style = new StringBuffer();

      if (pFirstDayOfWeek + 6 == 6)
      {
        String borderWidth = "0px";
        style.append("border-width:");
        style.append(borderWidth);
        style.append(";");
      }

      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_SATURDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      if (style.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", style, false);
      }

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_SATURDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    // In the second chain, the cell for day d (Sunday 0, Monday 1, and so on) gets border-width 0
    // when pFirstDayOfWeek + 6 == 7 + d, which makes it the final cell. For pFirstDayOfWeek 1,
    // Sunday closes the row and 1 + 6 == 7 holds.
    if (pFirstDayOfWeek > 0)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      style = new StringBuffer();

      if (pFirstDayOfWeek + 6 == 7)
      {
        String borderWidth = "0px";
        style.append("border-width:");
        style.append(borderWidth);
        style.append(";");
      }

      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_SUNDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      if (style.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", style, false);
      }

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    if (pFirstDayOfWeek > 1)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      style = new StringBuffer();

      if (pFirstDayOfWeek + 6 == 8)
      {
        String borderWidth = "0px";
        style.append("border-width:");
        style.append(borderWidth);
        style.append(";");
      }

      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_MONDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      if (style.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", style, false);
      }

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    // For pFirstDayOfWeek 3 the row is Wednesday to Saturday, then Sunday, Monday and Tuesday; 3 +
    // 6 == 9 holds here, so Tuesday, the last cell, has no border.
    if (pFirstDayOfWeek > 2)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      style = new StringBuffer();

      if (pFirstDayOfWeek + 6 == 9)
      {
        String borderWidth = "0px";
        style.append("border-width:");
        style.append(borderWidth);
        style.append(";");
      }

      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_TUESDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      if (style.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", style, false);
      }

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    if (pFirstDayOfWeek > 3)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      style = new StringBuffer();

      if (pFirstDayOfWeek + 6 == 10)
      {
        String borderWidth = "0px";
        style.append("border-width:");
        style.append(borderWidth);
        style.append(";");
      }

      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_WEDNESDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      if (style.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", style, false);
      }

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    if (pFirstDayOfWeek > 4)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      style = new StringBuffer();

      if (pFirstDayOfWeek + 6 == 11)
      {
        String borderWidth = "0px";
        style.append("border-width:");
        style.append(borderWidth);
        style.append(";");
      }

      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_THURSDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      if (style.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", style, false);
      }

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    // Reached only when pFirstDayOfWeek is 6. The row is then Saturday followed by Sunday to
    // Friday, and 6 + 6 == 12 makes Friday the borderless last cell.
    if (pFirstDayOfWeek > 5)
    {
      out.write("<td");

      TagRenderer.writeAttribute(out, "class", "urCalName", false);
      style = new StringBuffer();

      if (pFirstDayOfWeek + 6 == 12)
      {
        String borderWidth = "0px";
        style.append("border-width:");
        style.append(borderWidth);
        style.append(";");
      }

      StringBuffer titleBuf = new StringBuffer();
      List paramList = new ArrayList();

      titleBuf.append(TagRenderer.translate("#SAPUR_FRIDAY", paramList, manager));

      TagRenderer.writeAttribute(out, "title", titleBuf, true);

      if (style.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", style, false);
      }

      out.write(62);

      List abbrevParams = new ArrayList();

      TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", abbrevParams, manager);

      out.write("</td>");
    }

    out.write("</tr>");

    // One row per IDateNavigatorWeek. The last-week flag compares the current index with length −
    // 1, the same way rows are flagged, and pFirstDayOfWeek is passed on unchanged.
    ListIterator iter = pWeeks.getListIterator();
    while (iter.hasNext())
    {
      IDateNavigatorWeek pWeek = (IDateNavigatorWeek)iter.next();
      renderDateNavigatorWeekFragment(pControl, manager, pId, pWeek.getWeekNr(), pMonthNr, pWeek.getYear(), pWeek.getDays(), pWeek, pWeeks.getCurrentIndex() == pWeeks.getLength() - 1, pFirstDayOfWeek);
    }

    out.write("</table>");

    out.write("</td>");
  }

  /**
   * Writes one table row for a week: a week-number cell, then one cell per day from pDays. The row
   * class is urCalRow, plus urCalCurWeek when the week is highlighted as the current one.
   */
  public void renderDateNavigatorWeekFragment(IUIElement pControl, IPageContext manager, String pId, int pWeekNr, int pMonthNr, int pYear, IURCollection pDays, IDateNavigatorWeek pWeek, boolean pLastWeek, int pFirstDayOfWeek)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<tr");

    StringBuffer rowClass = new StringBuffer();
    rowClass.append("urCalRow");
    if (pWeek.getHighlightAsCurrentWeek() == true)
    {
      rowClass.append(" urCalCurWeek");
    }
    TagRenderer.writeAttribute(out, "class", rowClass, false);

    out.write(62);

    out.write("<td");

    StringBuffer style = new StringBuffer();
    StringBuffer numClass = new StringBuffer();

    // The number cell gets the extra class urCalNumCurrentWeek under the same condition that adds
    // urCalCurWeek to the row, so the two always agree.
    if (pWeek.getHighlightAsCurrentWeek() == true)
    {
      numClass.append("urCalNum urCalNumCurrentWeek");
    }
    else
    {
      numClass.append("urCalNum");
    }

    TagRenderer.writeAttribute(out, "class", numClass, false);

    // Only the last week of a month drops the bottom border of its number cell.
    if (pLastWeek == true)
    {
      String borderBottomWidth = "0px";
      style.append("border-bottom-width:");
      style.append(borderBottomWidth);
      style.append(";");
    }

    // In 508 mode the number cell is typed WEEK and has a translated title built with the week
    // number as its one parameter; a clickable week also gets the state "n".
    if (manager.getIs508() == true)
    {
      String tpWeek = "WEEK";

      TagRenderer.writeAttribute(out, "tp", tpWeek, true);

      StringBuffer weekTitle = new StringBuffer();
      List paramList = new ArrayList();

      // Concatenating with "" turns the int into its decimal text, so week 7 is passed as "7".
      paramList.add(pWeekNr + "");

      weekTitle.append(TagRenderer.translate("#SAPUR_DN_WEEK", paramList, manager));

      TagRenderer.writeAttribute(out, "t", weekTitle, true);

      if (pWeek.getIsClickable() == true)
      {
        String stNormal = "n";

        TagRenderer.writeAttribute(out, "st", stNormal, true);
      }
    }

    // Only a clickable week number gets an id (when not empty), keyboard focus, a hand cursor and
    // an onclick handler that receives the week number and year.
    if (pWeek.getIsClickable() == true)
    {
      String weekId = pWeek.getId();
      if (!("".equals(weekId)))
      {
        TagRenderer.writeAttribute(out, "id", weekId, false);
      }

      int tabIndex = 0;

      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

      int tiIndex = 0;

      TagRenderer.writeAttribute(out, "ti", tiIndex, false);

      String cursorPointer = "pointer";
      style.append("cursor:");
      style.append(cursorPointer);
      style.append(";");

      String cursorHand = "hand";
      style.append("cursor:");
      style.append(cursorHand);
      style.append(";");

      String weekClickHandler = ((DateNavigator)pControl).getJSEventFunction(ClientEvent.DATENAVIGATORWEEKCLICK, manager, pWeekNr, pYear);
      if ((weekClickHandler != null) && (weekClickHandler.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(weekClickHandler);
        manager.write("\" ");
      }
    }

    if (style.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", style, false);
    }

    out.write(62);

    out.write(String.valueOf(pWeekNr));

    out.write("</td>");

    // Each day gets its own id from getId(). Its position in the week, read from
    // pDays.getCurrentIndex(), is passed as pDayId, along with the week number and
    // pFirstDayOfWeek.
    ListIterator iter = pDays.getListIterator();
    while (iter.hasNext())
    {
      IDateNavigatorDay pDay = (IDateNavigatorDay)iter.next();
      renderDateNavigatorDayFragment(pControl, manager, pDay.getId(), pDays.getCurrentIndex(), pDay.getYear(), pDay.getDayNr(), pDay.getMonthNr(), pDay.getTooltip(), pDay.getDesign(), pWeekNr, pFirstDayOfWeek, pDay);
    }

    out.write("</tr>");
  }

  /**
   * Writes one day cell whose text is pDayNr. Its attributes depend on 508 mode, on the design
   * pDesign, and on whether the day is clickable. The CSS class comes from the design's ordinal,
   * plus urCalTod for today and urBorderBox for a TODAY design on the "standards" device.
   */
  public void renderDateNavigatorDayFragment(IUIElement pControl, IPageContext manager, String pId, int pDayId, int pYear, int pDayNr, int pMonthNr, String pTooltip, SapTableCellDesign pDesign, int pWeekNr, int pFirstDayOfWeek, IDateNavigatorDay pDay)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<td");

    StringBuffer style = new StringBuffer();

    if (manager.getIs508() == true)
    {
      // In 508 mode only days whose design is not DISABLED get tabindex and ti 0. Disabled days
      // get -1 further down.
      if (pDesign != SapTableCellDesign.DISABLED)
      {
        int tabIndex = 0;

        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

        int tiIndex = 0;

        TagRenderer.writeAttribute(out, "ti", tiIndex, false);
      }

      String tpDay = "DAY";

      TagRenderer.writeAttribute(out, "tp", tpDay, true);

      // The switch matches design ordinals as plain numbers; a null design maps to -1 and matches
      // nothing. Ordinals 29 and 30 are the ones the class switch below maps to urDNDsbl and
      // urToday, and they add "d" or "t". A clickable day then adds "s" for the five SELECTED
      // designs and "n" otherwise. Example: a clickable day with ordinal 30 that is not selected
      // gets st "tn".
      StringBuffer stBuf = new StringBuffer();
      switch (pDesign == null ? -1 : pDesign.ordinalValue())
      {
        case 29:
          stBuf.append("d");
          break;
        case 30:
          stBuf.append("t");
      }

      if (pDay.getIsClickable() == true)
      {
        if ((pDesign == SapTableCellDesign.SELECTED1) || (pDesign == SapTableCellDesign.SELECTED2) || (pDesign == SapTableCellDesign.SELECTED3) || (pDesign == SapTableCellDesign.SELECTED4) || (pDesign == SapTableCellDesign.SELECTED5))
        {
          stBuf.append("s");
        }
        else
        {
          stBuf.append("n");
        }
      }

      TagRenderer.writeAttribute(out, "st", stBuf, true);

      // The t attribute carries the day description when it is non-empty, otherwise the day
      // number. equals is called on getDayDescription() directly, so a null description throws
      // NullPointerException.
      if (!(pDay.getDayDescription().equals("")))
      {
        String dayDescription = pDay.getDayDescription();
        if (!("".equals(dayDescription)))
        {
          TagRenderer.writeAttribute(out, "t", dayDescription, true);
        }
      }
      else
      {
        int dayNr = pDayNr;

        TagRenderer.writeAttribute(out, "t", dayNr, true);
      }

      // StringBuffer.append(boolean) writes the text "true" or "false", which tells the client
      // whether a design description is present.
      StringBuffer desDescBuf = new StringBuffer();
      if (!(pDay.getDesignDescription().equals("")))
      {
        desDescBuf.append(true);
      }
      else
      {
        desDescBuf.append(false);
      }

      TagRenderer.writeAttribute(out, "isDesDesc", desDescBuf, true);

      if (!(pDay.getDesignDescription().equals("")))
      {
        String designDescription = pDay.getDesignDescription();

        TagRenderer.writeAttribute(out, "sdesc", designDescription, true);
      }

      // The s attribute starts with a letter from ordinals 3, 4, 5 or 20 (classed urNeg, urPos,
      // urTot, urKeyMedium below). The checks that follow each append their letter independently,
      // so the value is whatever letters apply and may be empty.
      StringBuffer sBuf = new StringBuffer();
      switch (pDesign == null ? -1 : pDesign.ordinalValue())
      {
        case 3:
          sBuf.append("n");

          break;
        case 4:
          sBuf.append("p");

          break;
        case 5:
          sBuf.append("t");

          break;
        case 20:
          sBuf.append("k");
      }

      if ((pDesign == SapTableCellDesign.SUBTOTAL) || (pDesign == SapTableCellDesign.SUBTOTAL_LIGHT))
      {
        sBuf.append("u");
      }

      if ((pDesign == SapTableCellDesign.BADVALUE_LIGHT) || (pDesign == SapTableCellDesign.BADVALUE_MEDIUM) || (pDesign == SapTableCellDesign.BADVALUE_DARK))
      {
        sBuf.append("b");
      }

      if ((pDesign == SapTableCellDesign.CRITICALVALUE_DARK) || (pDesign == SapTableCellDesign.CRITICALVALUE_MEDIUM) || (pDesign == SapTableCellDesign.CRITICALVALUE_LIGHT))
      {
        sBuf.append("c");
      }

      if ((pDesign == SapTableCellDesign.GOODVALUE_MEDIUM) || (pDesign == SapTableCellDesign.GOODVALUE_DARK) || (pDesign == SapTableCellDesign.GOODVALUE_LIGHT))
      {
        sBuf.append("g");
      }

      if ((pDesign == SapTableCellDesign.SELECTED1) || (pDesign == SapTableCellDesign.SELECTED2) || (pDesign == SapTableCellDesign.SELECTED3) || (pDesign == SapTableCellDesign.SELECTED4) || (pDesign == SapTableCellDesign.SELECTED5))
      {
        sBuf.append("s");
      }

      TagRenderer.writeAttribute(out, "s", sBuf, false);

      // The same tooltip text, when not empty, goes into both tt and title.
      String tooltipText = pTooltip;
      if (!("".equals(tooltipText)))
      {
        TagRenderer.writeAttribute(out, "tt", tooltipText, true);
      }

      // StringBuffer.append(Object) writes the design's toString() text, or the four letters
      // "null" when pDesign is null.
      StringBuffer semBuf = new StringBuffer();

      semBuf.append(pDesign);

      TagRenderer.writeAttribute(out, "sem", semBuf, true);

      int weekNr = pWeekNr;

      TagRenderer.writeAttribute(out, "weekNr", weekNr, true);

      String titleText = pTooltip;
      if (!("".equals(titleText)))
      {
        TagRenderer.writeAttribute(out, "title", titleText, true);
      }
    }
    else
    {
      // Outside 508 mode every day gets tabindex and ti 0 first, whatever its design, and a title
      // only when the tooltip is not empty.
      int tabIndex = 0;

      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

      int tiIndex = 0;

      TagRenderer.writeAttribute(out, "ti", tiIndex, false);

      String titleText = pTooltip;
      if (!("".equals(titleText)))
      {
        TagRenderer.writeAttribute(out, "title", titleText, true);
      }

    }

    // Clickable days get the same pointer/hand cursor pair as clickable months and weeks.
    if (pDay.getIsClickable() == true)
    {
      String cursorPointer = "pointer";
      style.append("cursor:");
      style.append(cursorPointer);
      style.append(";");

      String cursorHand = "hand";
      style.append("cursor:");
      style.append(cursorHand);
      style.append(";");
    }

    String id = pId;
    if (!("".equals(id)))
    {
      TagRenderer.writeAttribute(out, "id", id, false);
    }

    // A tabindex of -1 takes a disabled day out of sequential keyboard navigation in HTML.
    if (pDesign == SapTableCellDesign.DISABLED)
    {
      int tiIndex = -1;

      TagRenderer.writeAttribute(out, "ti", tiIndex, false);

      int tabIndex = -1;

      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    }

    // The class comes from the design ordinal. A null design or an ordinal with no case leaves the
    // buffer empty, so the class may consist only of the today markers added below or be empty.
    StringBuffer classBuf = new StringBuffer();
    switch (pDesign == null ? -1 : pDesign.ordinalValue())
    {
      case 1:
        classBuf.append("urAlt");

        break;
      case 2:
        classBuf.append("urTrans");

        break;
      case 3:
        classBuf.append("urNeg");

        break;
      case 4:
        classBuf.append("urPos");

        break;
      case 5:
        classBuf.append("urTot");

        break;
      case 6:
        classBuf.append("urSubtot");

        break;
      case 7:
        classBuf.append("urSubtotLight");

        break;
      case 8:
        classBuf.append("urBadDark");

        break;
      case 9:
        classBuf.append("urBadMedium");

        break;
      case 10:
        classBuf.append("urBadLight");

        break;
      case 11:
        classBuf.append("urCrit");

        break;
      case 12:
        classBuf.append("urCritDark");

        break;
      case 13:
        classBuf.append("urCritMedium");

        break;
      case 14:
        classBuf.append("urCritLight");

        break;
      case 15:
        classBuf.append("urGoodDark");

        break;
      case 16:
        classBuf.append("urGoodMedium");

        break;
      case 17:
        classBuf.append("urGoodLight");

        break;
      case 18:
        classBuf.append("urGrpHL");

        break;
      case 19:
        classBuf.append("urGrpHLLight");

        break;
      case 20:
        classBuf.append("urKeyMedium");

        break;
      case 21:
        classBuf.append("urGrpLvl1");

        break;
      case 22:
        classBuf.append("urGrpLvl2");

        break;
      case 23:
        classBuf.append("urGrpLvl3");

        break;
      case 24:
        classBuf.append("urMarked");

        break;
      case 27:
        classBuf.append("urPopIn");

        break;
      case 29:
        classBuf.append("urDNDsbl");

        break;
      case 30:
        classBuf.append("urToday");

        break;
      case 31:
        classBuf.append("urSel1");

        break;
      case 32:
        classBuf.append("urSel2");

        break;
      case 33:
        classBuf.append("urSel3");

        break;
      case 34:
        classBuf.append("urSel4");

        break;
      case 35:
        classBuf.append("urSel5");

        break;
      case 36:
        classBuf.append("urMetal");

        break;
      case 37:
        classBuf.append("urPeach");

        break;
      case 38:
        classBuf.append("urBlue");

        break;
      case 39:
        classBuf.append("urRose");

        break;
      case 40:
        classBuf.append("urPurple");

        break;
      case 41:
        classBuf.append("urAqua");

        break;
      case 42:
        classBuf.append("urTeal");

        break;
      case 43:
        classBuf.append("urYellow");

        break;
      case 44:
        classBuf.append("urBrown");

        break;
      case 45:
        classBuf.append("urCalDefault");

        break;
      case 46:
        classBuf.append("urGreen");
    }

    // The today flag is separate from the design and is appended after it with a leading space.
    // For example, a design with ordinal 31 on today's date gives "urSel1 urCalTod".
    if (pDay.getIsToday() == true)
    {
      classBuf.append(" urCalTod");
    }

    // A TODAY design on the "standards" device also gets urBorderBox, the class the outer div gets
    // on that device.
    if ((pDesign == SapTableCellDesign.TODAY) && (manager.getDevice().equals("standards")))
    {
      classBuf.append(" urBorderBox");
    }

    TagRenderer.writeAttribute(out, "class", classBuf, false);

    // Only clickable days get an onclick handler. The two-argument lookup is declared on
    // IUIElement, so no cast is needed, and the handler does not receive the day number.
    if (pDay.getIsClickable() == true)
    {
      String dayClickHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORDAYCLICK, manager);
      if ((dayClickHandler != null) && (dayClickHandler.length() > 0))
      {
        manager.write(" onclick=\"");
        manager.write(dayClickHandler);
        manager.write("\" ");
      }
    }

    if (style.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", style, false);
    }

    out.write(62);

    // The cell text is the bare day number, with no padding.
    out.write(String.valueOf(pDayNr));

    out.write("</td>");
  }
}
