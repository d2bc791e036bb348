/*
 * Renders a date navigator as nested HTML tables written straight to the page writer. render wraps
 * the component in a DateNavigator, registers the shared CAL text keys and the ur_dn stylesheet,
 * turns a null id or accessibility description into an empty string, and hands off to
 * renderDateNavigatorFragment. Control then goes down one level per method: the outer fragment
 * walks the rows, each row walks its months, each month writes its header and weekday rows and
 * then walks its weeks, and each week walks its days. Every level writes its opening tags, calls
 * the next level, then writes its closing tags, so the calls must keep this nesting order for the
 * markup to close correctly. When manager.getIs508() is true, the table, month, week and day
 * levels add extra tp, t, st, ti and tabindex attributes.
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
 * Holds no per-control state; the only field is the static key list, and every control's data
 * arrives through method parameters and the page context.
 */
public class DateNavigatorRenderer extends AtomHtmlbRenderer
{
  /**
   * Text keys for the CAL group, loaded once and shared by every render call; the shown code only
   * reads the list, and each entry is cast to String when it is registered.
   */
  private static List textKeys;

  static
  {
    // Runs once when the class initializes, so the list is filled before any render call iterates
    // it.
    textKeys = UrUtil.getUrTextKeys("CAL");
  }

  /**
   * Entry point for a component: builds the control wrapper, registers texts and the stylesheet,
   * and passes each control property to the outer fragment as a separate argument.
   */
  public void render(Component component, IPageContext manager)
  {
    // This object is later passed down as pControl, and the month, arrow and week code casts it
    // back to DateNavigator to reach the getJSEventFunction overloads that take extra arguments;
    // another IUIElement type there would throw ClassCastException.
    IDateNavigator pControl = new DateNavigator(component, manager);

    //register the standard texts that are available
    for (int x = 0; x < textKeys.size(); x++)
    {
      // Every key is registered with the page document on each render; an entry that is not a
      // String makes this cast throw.
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }

    //register the style sheet as well
    manager.registerStylesheet("ur_dn");

    String tmpId = pControl.getId();

    // The fragment methods treat an empty string as "omit the attribute", so a null id becomes ""
    // here and no id attribute is written.
    if (tmpId == null)
    {
      tmpId = "";
    }

    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();

    // Same normalization for the description, which the fragment compares with "" before writing
    // the title and t attributes.
    if (tmpAccessibilityDescription == null)
    {
      tmpAccessibilityDescription = "";
    }

    // The row collection, navigation flag, legend flag, legend and visibility are read from the
    // wrapper once and passed along; the pHasLegend value is passed but the fragment never reads
    // it.
    renderDateNavigatorFragment((IUIElement) pControl, manager, tmpId, pControl.getRows(), pControl.getCanNavigate(), pControl.getHasLegend(), pControl.getLegend(), tmpAccessibilityDescription, pControl.getVisibility());
  }

  /**
   * Writes the outer wrapper table, then one inner table row per item of pRows, then an optional
   * skip target. An empty pRows still produces the full wrapper with an empty inner tbody.
   * pControl, manager and pId are passed unchanged to every nested fragment.
   */
  public void renderDateNavigatorFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pRows, boolean pCanNavigate, boolean pHasLegend, ILegend pLegend, String pAccessibilityDescription, Visibility pVisibility)
  {
    // The page context writer must be a PrintWriter, otherwise this cast throws before anything is
    // written.
    PrintWriter out = (PrintWriter) manager.getWriter();
    boolean tValueBoolean;
    int tabIndex;
    int tiIndex;

    String tValue;
    // The start tag stays open while attributes are appended; it is closed only when out.write(62)
    // writes the '>' character further down.
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false); //prevents text selection
    TagRenderer.writeAttribute(out, "onselectstart", "return false;", true);
    // CSS declarations are gathered here and written as one style attribute at the end of the
    // start tag, so that two style attributes never appear on the same element.
    StringBuffer _style_collector = new StringBuffer();
    String id = pId;

    // With the empty string produced by render, the table gets no id attribute.
    if (!"".equals(id))
    {
      TagRenderer.writeAttribute(out, "id", id, false);
    }

    String controlType = "DN";

    // The ct marker is always "DN"; the nav attribute is added only when navigation is allowed and
    // is otherwise absent rather than false.
    TagRenderer.writeAttribute(out, "ct", controlType, false);

    if (pCanNavigate)
    {
      boolean navigate = true;

      TagRenderer.writeAttribute(out, "nav", navigate, true);
    }

    // Only BLANK adds visibility:hidden, which hides the table but keeps its layout space; every
    // other Visibility value adds nothing here.
    if (pVisibility == Visibility.BLANK)
    {
      String hiddenValue = "hidden";

      _style_collector.append("visibility:");
      _style_collector.append(hiddenValue);
      _style_collector.append(";");
    }

    String accessibilityTitle = pAccessibilityDescription;

    // The accessibility description doubles as the tooltip title, and an empty description writes
    // no title.
    if (!"".equals(accessibilityTitle))
    {
      TagRenderer.writeAttribute(out, "title", accessibilityTitle, true);
    }

    // In this mode the table itself becomes focusable through tabindex 0 and ti 0, and it also
    // receives the description as t, a legend attribute and an activate handler.
    if (manager.getIs508())
    {
      tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      tiIndex = 0;
      TagRenderer.writeAttribute(out, "ti", tiIndex, false);
      tValue = pAccessibilityDescription;

      if (!"".equals(tValue))
      {
        TagRenderer.writeAttribute(out, "t", tValue, true);
      }

      // tValueBoolean is true when there is no legend, so the legend attribute is written only
      // when a legend object exists.
      tValueBoolean = null == pLegend;

      if (!tValueBoolean)
      {
        StringBuffer legendValue = new StringBuffer();
        ListIterator iter = pLegend.getItems().getListIterator();

        while (iter.hasNext())
        {
          IUIElement pItem = (IUIElement) iter.next();
          ILegendItem CastedItem;
          if (pItem instanceof ILegendItem)
          {
            CastedItem = (ILegendItem) pItem;
          }
        }
        legendValue.append("X:X");
        TagRenderer.writeAttribute(out, "legend", legendValue, true);
      }

      // The activate handler is requested only in this mode; a null or empty result leaves out the
      // onactivate attribute.
      String activateHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORACTIVATE, manager);

      if (activateHandler != null && activateHandler.length() > 0)
      {
        // Handler text is written through manager.write between literal quotes instead of through
        // TagRenderer.writeAttribute.
        manager.write(" onactivate=\"");
        manager.write(activateHandler);
        manager.write("\" ");
      }
    }

    // The mouse-move event is bound to the onmouseover attribute, and unlike the activate handler
    // it is written in both modes.
    String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORMOUSEMOVE, manager);

    if (mouseMoveHandler != null && mouseMoveHandler.length() > 0)
    {
      manager.write(" onmouseover=\"");
      manager.write(mouseMoveHandler);
      manager.write("\" ");
    }

    // The keydown handler is also mode-independent and is left out when the control returns null
    // or an empty string.
    String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORKEYDOWN, manager);

    if (keyDownHandler != null && keyDownHandler.length() > 0)
    {
      manager.write(" onkeydown=\"");
      manager.write(keyDownHandler);
      manager.write("\" ");
    }

    // The style is written after all handlers and only when something was collected, which in this
    // method happens only for BLANK visibility.
    if (_style_collector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    // write(int) emits a single character; 62 is '>' and closes the start tag here and in every
    // other out.write(62) call below.
    out.write(62);
    out.write("<tbody");
    out.write(62);
    out.write("<tr");
    out.write(62);
    out.write("<td");
    out.write(62);
    out.write("<div");
    // A new collector for the wrapper div, so the table's visibility declaration does not carry
    // over into it.
    _style_collector = new StringBuffer();
    {
      StringBuffer classValue = new StringBuffer();

      classValue.append("urCalWhl");

      // getDevice() is compared through equals on its result, so it must not return null; only the
      // "standards" device adds urBorderBox.
      if (manager.getDevice().equals("standards"))
      {
        classValue.append(" urBorderBox");
      }

      TagRenderer.writeAttribute(out, "class", classValue, false);
    }
    {
      // The width is always added, so the div always receives a style attribute.
      String widthValue = "100%";

      _style_collector.append("width:");
      _style_collector.append(widthValue);
      _style_collector.append(";");
    }

    if (_style_collector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    out.write(62);
    // This inner table holds the month rows; cellspacing 4 puts gaps between the month cells of
    // each row.
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "2", false);
    TagRenderer.writeAttribute(out, "cellspacing", "4", false);
    out.write(62);
    out.write("<tbody");
    out.write(62);

    {
      // Each item must be an IDateNavigatorRow; its months are rendered as the cells of one table
      // row.
      ListIterator iter = pRows.getListIterator();

      while (iter.hasNext())
      {
        IDateNavigatorRow pRow = (IDateNavigatorRow) iter.next();

        // First and last are taken from the collection's current index. With two rows, index 0
        // gives first=true, last=false and index 1 equals 2-1 so last=true; with a single row both
        // are true, so that row gets the previous arrow on its first month and the next arrow on
        // its last month.
        renderDateNavigatorRowFragment(pControl, manager, pId, pRow.getMonths(), pRows.getCurrentIndex() == pRows.getLength() - 1, pRows.getCurrentIndex() == 0, pCanNavigate);
      }
    }
    out.write("</table>"); //end of the inner table holding the rows
    out.write("</div>");

    // In this mode a focusable span with tp END follows the calendar area as a skip target inside
    // the same cell.
    if (manager.getIs508())
    {
      out.write("<span");
      TagRenderer.writeAttribute(out, "tabindex", "0", false);
      TagRenderer.writeAttribute(out, "ti", "0", false);

      {
        // With pId "dn1" this gives "dn1-skipend"; the string equals "-skipend" only when pId is
        // empty.
        String skipId = new StringBuffer().append(pId).append("-skipend").toString();

        // An empty control id therefore gives the span no id at all instead of a bare suffix.
        if (!"-skipend".equals(skipId))
        {
          TagRenderer.writeAttribute(out, "id", skipId, false);
        }
      }
      {
        String endValue = "END";

        TagRenderer.writeAttribute(out, "tp", endValue, true);
      }
      out.write(62);
      out.write("</span>");
    }
    // The closing tags mirror the outer cell, row and table opened before the div.
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>"); //end of the outer table
  }

  /**
   * Writes one table row for a calendar row, with each IDateNavigatorMonth in pMonths becoming one
   * cell; the first/last-row flags are passed on unchanged so only the edge months can carry the
   * arrows.
   */
  public void renderDateNavigatorRowFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pMonths, boolean pLastRow, boolean pFirstRow, boolean pCanNavigate)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<tr");
    out.write(62);

    {
      ListIterator iter = pMonths.getListIterator();

      while (iter.hasNext())
      {
        IDateNavigatorMonth pMonth = (IDateNavigatorMonth) iter.next();

        // The month's index and the last index let the month decide whether it is at either end of
        // its row; with three months the indices run 0, 1, 2 and pLastIdx is 2. The rest of the
        // month data is passed both as separate values and as the month object itself.
        renderDateNavigatorMonthFragment(pControl, manager, pId, pMonth.getMonthNr(), pMonth.getYear(), pMonth
            .getWeeks(), pMonths.getCurrentIndex(), pMonths.getLength() - 1, pLastRow, pFirstRow, pMonth
            .getFirstDayOfWeek(), pMonth, pCanNavigate);
      }
    }
    out.write("</tr>");
  }

  /**
   * Writes one month cell containing its own table of eight columns: a header row (arrow cell,
   * month-year cell spanning six columns, arrow cell), a weekday row (one blank cell plus seven
   * names) and one row per week (week number plus its days).
   */
  public void renderDateNavigatorMonthFragment(IUIElement pControl, IPageContext manager, String pId, int pMonthNr, int pYear, IURCollection pWeeks, int pIdx, int pLastIdx, boolean pLastRow, boolean pFirstRow, int pFirstDayOfWeek, IDateNavigatorMonth pMonth, boolean pCanNavigate)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    int tabIndex;
    int tiIndex;
    // Each month occupies a top-aligned cell 150px wide within the row.
    out.write("<td");
    TagRenderer.writeAttribute(out, "valign", "top", false);
    TagRenderer.writeAttribute(out, "width", "150px", false);
    out.write(62);
    //new table - start
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);

    StringBuffer _style_collector = new StringBuffer();

    // On the "standards" device the month table gets normal line height and collapsed borders; on
    // other devices it has no style attribute.
    if (manager.getDevice().equals("standards"))
    {
      {
        String normalValue = "normal";

        _style_collector.append("line-height:");
        _style_collector.append(normalValue);
        _style_collector.append(";");
      }
      {
        String collapseValue = "collapse";

        _style_collector.append("border-collapse:");
        _style_collector.append(collapseValue);
        _style_collector.append(";");
      }
    }

    if (_style_collector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    out.write(62);
    out.write("<tbody");
    out.write(62);
    // header row with previous arrow, month-year and next arrow - start
    out.write("<tr");
    out.write(62);

    // Four cases decide the left cell: with navigation, the first month of the first row gets an
    // active previous arrow; without navigation it gets a disabled arrow with no handler or title;
    // every other month gets an empty placeholder cell so the column count stays at eight.
    if (pCanNavigate)
    {
      if (pIdx == 0 && pFirstRow)
      {
        out.write("<td");
        {
          String classValue = "urCalArrPrev";

          TagRenderer.writeAttribute(out, "class", classValue, false);
        }
        {
          // The tooltip is the translated previous-navigation text, built with an empty parameter
          // list.
          StringBuffer staticBuffer = new StringBuffer();
          List paramList = new ArrayList();
          staticBuffer.append(TagRenderer.translate("#SAPUR_DN_PREV", paramList, manager));
          TagRenderer.writeAttribute(out, "title", staticBuffer, true);
        }
        {
          // The false argument requests the backward navigation handler; the next arrow below
          // passes true for the forward direction.
          String navHandler = ((DateNavigator) pControl).getJSEventFunction(ClientEvent.DATENAVIGATORNAVIGATE, manager, false);

          if (navHandler != null && navHandler.length() > 0)
          {
            manager.write(" onclick=\"");
            manager.write(navHandler);
            manager.write("\" ");
          }
        }

        out.write(62);
        out.write("&nbsp;");
        out.write("</td>");
      }
      else
      {
        // A plain placeholder keeps the first column present on months that have no arrow.
        out.write("<td");
        out.write(62);
        out.write("&nbsp;");
        out.write("</td>");
      }
    }
    else if (pIdx == 0 && pFirstRow)
    {
      // Navigation is off, so the arrow is shown with the disabled class and gets neither title
      // nor onclick.
      out.write("<td");
      {
        String classValue = "urCalArrPrevDsbl";

        TagRenderer.writeAttribute(out, "class", classValue, false);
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
    //month - year cell - start
    out.write("<td");
    TagRenderer.writeAttribute(out, "align", "center", false);
    TagRenderer.writeAttribute(out, "class", "urCalHdr", false);
    TagRenderer.writeAttribute(out, "colspan", "6", false);
    out.write(62);
    out.write("<span");
    _style_collector = new StringBuffer();
    // The heading span is focusable with tabindex 0 and ti 0 whether or not the month is
    // clickable.
    tabIndex = 0;
    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    tiIndex = 0;
    TagRenderer.writeAttribute(out, "ti", tiIndex, false);

    // Only a clickable month gets its id, the pointer style, the cl flag and an onclick handler
    // bound to its month number and year.
    if (pMonth.getIsClickable())
    {
      {
        String monthId = pMonth.getId();

        if (!"".equals(monthId))
        {
          TagRenderer.writeAttribute(out, "id", monthId, false);
        }
      }
      {
        // Both cursor values are emitted; by the CSS rule that an unrecognized declaration is
        // dropped, a browser that rejects "hand" keeps "pointer", and one that accepts it uses the
        // later value.
        String pointerCursor = "pointer";

        _style_collector.append("cursor:");
        _style_collector.append(pointerCursor);
        _style_collector.append(";");
      }
      {
        String handCursor = "hand";

        _style_collector.append("cursor:");
        _style_collector.append(handCursor);
        _style_collector.append(";");
      }
      {
        boolean clickFlag = true;

        TagRenderer.writeAttribute(out, "cl", clickFlag, true);
      }

      {
        // The month number and year are passed to the handler so the click refers to this month;
        // the cast requires pControl to be a DateNavigator.
        String clickHandler = ((DateNavigator) pControl).getJSEventFunction(ClientEvent.DATENAVIGATORMONTHCLICK, manager, pMonthNr, pYear);

        if (clickHandler != null && clickHandler.length() > 0)
        {
          manager.write(" onclick=\"");
          manager.write(clickHandler);
          manager.write("\" ");
        }
      }
    }

    // In this mode the span is typed as MONTH, and a clickable month also gets st "n".
    if (manager.getIs508())
    {
      {
        String tpValue = "MONTH";

        TagRenderer.writeAttribute(out, "tp", tpValue, true);
      }
      if (pMonth.getIsClickable())
      {
        {
          String stValue = "n";

          TagRenderer.writeAttribute(out, "st", stValue, true);
        }
      }
    }

    // The first month of a row is marked with idx "f", and the month whose index equals pLastIdx
    // is marked "l".
    if (pIdx == 0)
    {
      {
        String firstIdxValue = "f";

        TagRenderer.writeAttribute(out, "idx", firstIdxValue, true);
      }
    }
    if (pIdx == pLastIdx)
    {
      {
        String lastIdxValue = "l";

        TagRenderer.writeAttribute(out, "idx", lastIdxValue, true);
      }
    }

    // The style attribute appears only when the month is clickable, since only then were cursor
    // declarations collected.
    if (_style_collector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    out.write(62);

    // Month numbers are zero-based: 0 selects the January text and 11 the December text. Any other
    // value writes no name, leaving only the space and the year.
    if (pMonthNr == 0)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_JANUARY", paramList, manager);
      }
    }
    else if (pMonthNr == 1)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_FEBRUARY", paramList, manager);
      }
    }
    else if (pMonthNr == 2)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_MARCH", paramList, manager);
      }
    }
    else if (pMonthNr == 3)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_APRIL", paramList, manager);
      }
    }
    else if (pMonthNr == 4)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_MAY", paramList, manager);
      }
    }
    else if (pMonthNr == 5)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_JUNE", paramList, manager);
      }
    }
    else if (pMonthNr == 6)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_JULY", paramList, manager);
      }
    }
    else if (pMonthNr == 7)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_AUGUST", paramList, manager);
      }
    }
    else if (pMonthNr == 8)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_SEPTEMBER", paramList, manager);
      }
    }
    else if (pMonthNr == 9)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_OCTOBER", paramList, manager);
      }
    }
    else if (pMonthNr == 10)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_NOVEMBER", paramList, manager);
      }
    }
    else if (pMonthNr == 11)
    {
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_DECEMBER", paramList, manager);
      }
    }
    // The heading reads as the translated month name, a non-breaking space and the year digits
    // from String.valueOf.
    out.write("&nbsp;");
    out.write(String.valueOf(pYear));
    out.write("</span>");
    out.write("</td>");
    // Mirror of the left cell: only the last month of the last row can carry the next arrow,
    // active when navigation is allowed and disabled otherwise.
    if (pCanNavigate)
    {
      if (pIdx == pLastIdx && pLastRow)
      {
        out.write("<td");
        {
          String classValue = "urCalArrNext";

          TagRenderer.writeAttribute(out, "class", classValue, false);
        }
        {
          StringBuffer staticBuffer = new StringBuffer();
          List paramList = new ArrayList();
          staticBuffer.append(TagRenderer.translate("#SAPUR_DN_NEXT", paramList, manager));
          TagRenderer.writeAttribute(out, "title", staticBuffer, true);
        }
        {
          String navHandler = ((DateNavigator) pControl).getJSEventFunction(ClientEvent.DATENAVIGATORNAVIGATE, manager, true);

          if (navHandler != null && navHandler.length() > 0)
          {
            manager.write(" onclick=\"");
            manager.write(navHandler);
            manager.write("\" ");
          }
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
    else if (pIdx == pLastIdx && pLastRow)
    {
      out.write("<td");
      {
        String classValue = "urCalArrNextDsbl";

        TagRenderer.writeAttribute(out, "class", classValue, false);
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
    //header row - end
    out.write("</tr>");
    //row with - weekname descriptor
    out.write("<tr");
    {
      String alignValue = "center";

      TagRenderer.writeAttribute(out, "valign", alignValue, false);
    }
    out.write(62);
    // The empty first cell sits above the week-number column of the week rows.
    out.write("<td");
    out.write(62);
    out.write("</td>");
    // The weekday names are written in two passes. The first writes the days from pFirstDayOfWeek
    // up to Saturday through the tests below 1..7, and the second appends the days before it
    // through the tests above 0..5. For pFirstDayOfWeek 1 the first pass gives Monday to Saturday
    // and the second adds only Sunday, seven names in total; any value from 0 to 6 yields exactly
    // seven, with Sunday counted as 0.
    if (pFirstDayOfWeek < 1)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_SUNDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }
      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    if (pFirstDayOfWeek < 2)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_MONDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }
      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    if (pFirstDayOfWeek < 3)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_TUESDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }
      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    if (pFirstDayOfWeek < 4)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_WEDNESDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }
      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    if (pFirstDayOfWeek < 5)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_THURSDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }
      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    if (pFirstDayOfWeek < 6)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_FRIDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }
      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    if (pFirstDayOfWeek < 7)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      // The last header cell of the row gets border-width 0px; Saturday is last only when
      // pFirstDayOfWeek is 0, because 0 + 6 == 6.
      _style_collector = new StringBuffer();
      if (pFirstDayOfWeek + 6 == 6)
      {
        {
          String borderWidth = "0px";

          _style_collector.append("border-width:");
          _style_collector.append(borderWidth);
          _style_collector.append(";");
        }
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_SATURDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }

      if (_style_collector.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }

      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_SATURDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    // The second pass starts here: Sunday is appended after Saturday whenever the week starts
    // later than Sunday.
    if (pFirstDayOfWeek > 0)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      _style_collector = new StringBuffer();
      // Sunday is the last header cell when pFirstDayOfWeek is 1, since 1 + 6 == 7, and so it gets
      // the zero border width.
      if (pFirstDayOfWeek + 6 == 7)
      {
        {
          String borderWidth = "0px";

          _style_collector.append("border-width:");
          _style_collector.append(borderWidth);
          _style_collector.append(";");
        }
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_SUNDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }

      if (_style_collector.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }

      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    if (pFirstDayOfWeek > 1)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      _style_collector = new StringBuffer();
      // Each later cell follows the same sum: Monday is last when pFirstDayOfWeek is 2 (2 + 6 ==
      // 8).
      if (pFirstDayOfWeek + 6 == 8)
      {
        {
          String borderWidth = "0px";

          _style_collector.append("border-width:");
          _style_collector.append(borderWidth);
          _style_collector.append(";");
        }
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_MONDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }

      if (_style_collector.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }

      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    if (pFirstDayOfWeek > 2)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      _style_collector = new StringBuffer();
      if (pFirstDayOfWeek + 6 == 9)
      {
        {
          String borderWidth = "0px";

          _style_collector.append("border-width:");
          _style_collector.append(borderWidth);
          _style_collector.append(";");
        }
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_TUESDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }

      if (_style_collector.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }

      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    if (pFirstDayOfWeek > 3)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      _style_collector = new StringBuffer();
      if (pFirstDayOfWeek + 6 == 10)
      {
        {
          String borderWidth = "0px";

          _style_collector.append("border-width:");
          _style_collector.append(borderWidth);
          _style_collector.append(";");
        }
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_WEDNESDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }

      if (_style_collector.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }

      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    if (pFirstDayOfWeek > 4)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      _style_collector = new StringBuffer();
      if (pFirstDayOfWeek + 6 == 11)
      {
        {
          String borderWidth = "0px";

          _style_collector.append("border-width:");
          _style_collector.append(borderWidth);
          _style_collector.append(";");
        }
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_THURSDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }

      if (_style_collector.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }

      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    if (pFirstDayOfWeek > 5)
    {
      out.write("<td");
      {
        String classValue = "urCalName";

        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      _style_collector = new StringBuffer();
      // Friday is last only when the week starts on day 6 (6 + 6 == 12), which is also the only
      // value that reaches this cell.
      if (pFirstDayOfWeek + 6 == 12)
      {
        {
          String borderWidth = "0px";

          _style_collector.append("border-width:");
          _style_collector.append(borderWidth);
          _style_collector.append(";");
        }
      }
      {
        StringBuffer titleBuffer = new StringBuffer();
        List paramList = new ArrayList();
        titleBuffer.append(TagRenderer.translate("#SAPUR_FRIDAY", paramList, manager));
        TagRenderer.writeAttribute(out, "title", titleBuffer, true);
      }

      if (_style_collector.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", _style_collector, false);
      }

      out.write(62);
      {
        List paramList = new ArrayList();
        TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", paramList, manager);
      }
      out.write("</td>");
    }
    out.write("</tr>");

    {
      // Each item must be an IDateNavigatorWeek; the week whose index equals the collection length
      // minus one is flagged as the last one, so it drops its bottom border.
      ListIterator iter = pWeeks.getListIterator();

      while (iter.hasNext())
      {
        IDateNavigatorWeek pWeek = (IDateNavigatorWeek) iter.next();

        renderDateNavigatorWeekFragment(pControl, manager, pId, pWeek.getWeekNr(), pMonthNr, pWeek.getYear(), pWeek.getDays(), pWeek, pWeeks.getCurrentIndex() == pWeeks.getLength() - 1, pFirstDayOfWeek);
      }
    }
    // The month table is closed and then the cell that holds it.
    out.write("</table>");
    out.write("</td>");
  }

  /**
   * Writes one week row: a week-number cell first, then one cell per IDateNavigatorDay in pDays.
   * The first-day-of-week value is only passed on to the day cells.
   */
  public void renderDateNavigatorWeekFragment(IUIElement pControl, IPageContext manager, String pId, int pWeekNr, int pMonthNr, int pYear, IURCollection pDays, IDateNavigatorWeek pWeek, boolean pLastWeek, int pFirstDayOfWeek)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<tr");
    {
      // The current week's row gets urCalCurWeek as a second class after urCalRow.
      StringBuffer rowClass = new StringBuffer();

      rowClass.append("urCalRow");

      if (pWeek.getHighlightAsCurrentWeek())
      {
        rowClass.append(" urCalCurWeek");
      }

      TagRenderer.writeAttribute(out, "class", rowClass, false);
    }
    out.write(62);
    out.write("<td");
    StringBuffer _style_collector = new StringBuffer();
      {
        // The week-number cell also gets a current-week class when its row is highlighted, so row
        // and number are styled together.
        StringBuffer cellClass = new StringBuffer();

        if (pWeek.getHighlightAsCurrentWeek()){
          cellClass.append("urCalNum urCalNumCurrentWeek");
        }
        else{
          cellClass.append("urCalNum");
        }

      TagRenderer.writeAttribute(out, "class", cellClass, false);
      }
    // The last week of the month gets no bottom border on its number cell.
    if (pLastWeek)
    {
      {
        String borderBottomWidth = "0px";

        _style_collector.append("border-bottom-width:");
        _style_collector.append(borderBottomWidth);
        _style_collector.append(";");
      }
    }

    // In this mode the number cell is typed as WEEK and gets a translated title holding its week
    // number; a clickable week also gets st "n".
    if (manager.getIs508())
    {
      {
        String tpValue = "WEEK";

        TagRenderer.writeAttribute(out, "tp", tpValue, true);
      }
      {
        StringBuffer weekTitle = new StringBuffer();
        List paramList = new ArrayList();
        // The week number is turned into a string and passed as the only parameter of the
        // translated week text; week 7 becomes "7".
        paramList.add(new StringBuffer().append(pWeekNr).append("").toString());
        weekTitle.append(TagRenderer.translate("#SAPUR_DN_WEEK", paramList, manager));
        TagRenderer.writeAttribute(out, "t", weekTitle, true);
      }
      if (pWeek.getIsClickable())
      {
        {
          String stValue = "n";

          TagRenderer.writeAttribute(out, "st", stValue, true);
        }
      }
    }

    // Only a clickable week number gets its id, tab stops, pointer cursor and onclick handler, so
    // a plain week number cell cannot take focus.
    if (pWeek.getIsClickable())
    {
      {
        String weekId = pWeek.getId();

        if (!"".equals(weekId))
        {
          TagRenderer.writeAttribute(out, "id", weekId, false);
        }
      }
      {
        int tabIndex = 0;

        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      }
      {
        int tiIndex = 0;

        TagRenderer.writeAttribute(out, "ti", tiIndex, false);
      }
      {
        String pointerCursor = "pointer";

        _style_collector.append("cursor:");
        _style_collector.append(pointerCursor);
        _style_collector.append(";");
      }
      {
        String handCursor = "hand";

        _style_collector.append("cursor:");
        _style_collector.append(handCursor);
        _style_collector.append(";");
      }

      {
        // The handler is bound to the week number and the week's own year, which can differ from
        // the month's year; the cast requires a DateNavigator.
        String clickHandler = ((DateNavigator) pControl).getJSEventFunction(ClientEvent.DATENAVIGATORWEEKCLICK, manager, pWeekNr, pYear);

        if (clickHandler != null && clickHandler.length() > 0)
        {
          manager.write(" onclick=\"");
          manager.write(clickHandler);
          manager.write("\" ");
        }
      }
    }

    if (_style_collector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    out.write(62);
    // The cell text is just the week number digits.
    out.write(String.valueOf(pWeekNr));
    out.write("</td>");

    {
      ListIterator iter = pDays.getListIterator();

      while (iter.hasNext())
      {
        IDateNavigatorDay pDay = (IDateNavigatorDay) iter.next();

        // Each day's id, numbers, tooltip and design are passed as separate values alongside the
        // day object, which the day fragment still reads for its clickable, today and description
        // flags.
        renderDateNavigatorDayFragment(pControl, manager, pDay.getId(), pDays.getCurrentIndex(), pDay.getYear(), pDay.getDayNr(), pDay.getMonthNr(), pDay.getTooltip(), pDay.getDesign(), pWeekNr, pFirstDayOfWeek, pDay);
      }
    }
    out.write("</tr>");
  }

  /**
   * Writes one day cell. The attribute set depends on the getIs508() mode, the day's
   * SapTableCellDesign and whether the day is clickable; the cell text is always the day number.
   */
  public void renderDateNavigatorDayFragment(IUIElement pControl, IPageContext manager, String pId, int pDayId, int pYear, int pDayNr, int pMonthNr, String pTooltip, SapTableCellDesign pDesign, int pWeekNr, int pFirstDayOfWeek, IDateNavigatorDay pDay)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<td");
    StringBuffer _style_collector = new StringBuffer();
    if (manager.getIs508())
    {
      // Disabled days get no tab stops here; they receive ti and tabindex -1 further down.
      if (pDesign != SapTableCellDesign.DISABLED)
      {
        {
          int tabIndex = 0;

          TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
        }
        {
          int tiIndex = 0;

          TagRenderer.writeAttribute(out, "ti", tiIndex, false);
        }
      }
      {
        String tpValue = "DAY";

        TagRenderer.writeAttribute(out, "tp", tpValue, true);
      }
      {
        StringBuffer stFlags = new StringBuffer();
        SapTableCellDesign _tmpSapTableCellDesign = pDesign;

        // A null design skips the switch, since calling ordinalValue() on null would throw; such a
        // day gets no d or t flag.
        if (_tmpSapTableCellDesign != null)
        {
          // switch values are the ordinal values of SapTableCellDesign
          switch (_tmpSapTableCellDesign.ordinalValue())
          {
            case 29:
              {
                stFlags.append("d");
                break;
              }
            case 30:
              {
                stFlags.append("t");
                break;
              }
            default:
              break;
          }
        }

        // A clickable day gets "s" after any d/t letter when its design is one of the five
        // selection designs, and "n" otherwise. A clickable day whose ordinal matches neither
        // switch case and is not selected ends with st "n".
        if (pDay.getIsClickable())
        {
          if (pDesign == SapTableCellDesign.SELECTED1 || pDesign == SapTableCellDesign.SELECTED2 || pDesign == SapTableCellDesign.SELECTED3 || pDesign == SapTableCellDesign.SELECTED4 || pDesign == SapTableCellDesign.SELECTED5)
          {
            stFlags.append("s");
          }
          else
          {
            stFlags.append("n");
          }
        }

        // The st attribute is written even when no letter was added, for example for a
        // non-clickable day whose ordinal matches neither case.
        TagRenderer.writeAttribute(out, "st", stFlags, true);
      }
      {
        // getDayDescription() is dereferenced directly and must not return null. A non-empty
        // description becomes t; otherwise the day number is used.
        if (!pDay.getDayDescription().equals(""))
        {
          String dayDescription = pDay.getDayDescription();

          if (!"".equals(dayDescription))
          {
            TagRenderer.writeAttribute(out, "t", dayDescription, true);
          }
        }
        else
        {
          int dayNrValue = pDayNr;

          TagRenderer.writeAttribute(out, "t", dayNrValue, true);
        }
      }

      {
        // StringBuffer.append(boolean) writes "true" or "false", so isDesDesc always carries one
        // of those two words.
        StringBuffer isDesDescValue = new StringBuffer();

        // getDesignDescription() is also dereferenced directly, here and in the sdesc check below,
        // and must not be null.
        if (!pDay.getDesignDescription().equals(""))
        {
          isDesDescValue.append(true);
        }
        else
        {
          isDesDescValue.append(false);
        }

        TagRenderer.writeAttribute(out, "isDesDesc", isDesDescValue, true);
      }

      if (!pDay.getDesignDescription().equals(""))
      {
        String sdescValue = pDay.getDesignDescription();

        TagRenderer.writeAttribute(out, "sdesc", sdescValue, true);
      }

      {
        // The s flags start with at most one letter chosen by ordinal, then add letters for the
        // subtotal, bad, critical, good and selected design groups, in that fixed order.
        StringBuffer sFlags = new StringBuffer();
        SapTableCellDesign _tmpSapTableCellDesign = pDesign;

        if (_tmpSapTableCellDesign != null)
        {
          switch (_tmpSapTableCellDesign.ordinalValue())
          {
            case 3:
              {
                sFlags.append("n");
                break;
              }
            case 4:
              {
                sFlags.append("p");
                break;
              }
            case 5:
              {
                sFlags.append("t");
                break;
              }
            case 20:
              {
                sFlags.append("k");
                break;
              }
            default:
              break;
          }
        }

        if (pDesign == SapTableCellDesign.SUBTOTAL || pDesign == SapTableCellDesign.SUBTOTAL_LIGHT)
        {
          sFlags.append("u");
        }
        if (pDesign == SapTableCellDesign.BADVALUE_LIGHT || pDesign == SapTableCellDesign.BADVALUE_MEDIUM || pDesign == SapTableCellDesign.BADVALUE_DARK)
        {
          sFlags.append("b");
        }

        if (pDesign == SapTableCellDesign.CRITICALVALUE_DARK || pDesign == SapTableCellDesign.CRITICALVALUE_MEDIUM || pDesign == SapTableCellDesign.CRITICALVALUE_LIGHT)
        {
          sFlags.append("c");
        }
        if (pDesign == SapTableCellDesign.GOODVALUE_MEDIUM || pDesign == SapTableCellDesign.GOODVALUE_DARK || pDesign == SapTableCellDesign.GOODVALUE_LIGHT)
        {
          sFlags.append("g");
        }
        if (pDesign == SapTableCellDesign.SELECTED1 || pDesign == SapTableCellDesign.SELECTED2 || pDesign == SapTableCellDesign.SELECTED3 || pDesign == SapTableCellDesign.SELECTED4 || pDesign == SapTableCellDesign.SELECTED5)
        {
          sFlags.append("s");
        }

        // Written even when empty, just like st.
        TagRenderer.writeAttribute(out, "s", sFlags, false);
      }
      {
        // A non-empty tooltip is written as tt and again as title further down.
        String tooltipValue = pTooltip;

        if (!"".equals(tooltipValue))
        {
          TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
        }
      }
      {
        // StringBuffer.append(Object) uses String.valueOf, so sem carries the design's text form,
        // or "null" when there is no design.
        StringBuffer semValue = new StringBuffer();

        semValue.append(pDesign);

        TagRenderer.writeAttribute(out, "sem", semValue, true);
      }
      {
        int weekNrValue = pWeekNr;

        TagRenderer.writeAttribute(out, "weekNr", weekNrValue, true);
      }
      {
        String titleValue = pTooltip;

        if (!"".equals(titleValue))
        {
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }
      }
    }
    else
    {
      {
        // Outside this mode every day is focusable and carries only the tooltip as title, with
        // none of the typed attributes.
        int tabIndex = 0;

        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      }
      {
        int tiIndex = 0;

        TagRenderer.writeAttribute(out, "ti", tiIndex, false);
      }
      {
        String titleValue = pTooltip;

        if (!"".equals(titleValue))
        {
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }
      }
    }
    // As for months and weeks, only clickable days get both cursor declarations.
    if (pDay.getIsClickable())
    {
      {
        String pointerCursor = "pointer";

        _style_collector.append("cursor:");
        _style_collector.append(pointerCursor);
        _style_collector.append(";");
      }
      {
        String handCursor = "hand";

        _style_collector.append("cursor:");
        _style_collector.append(handCursor);
        _style_collector.append(";");
      }
    }
    {
      String id = pId;

      // The day's own id is written only when it is non-empty.
      if (!"".equals(id))
      {
        TagRenderer.writeAttribute(out, "id", id, false);
      }
    }
    // tabindex -1 takes the disabled day out of sequential keyboard navigation while leaving it in
    // the markup.
    if (pDesign == SapTableCellDesign.DISABLED)
    {
      {
        int tiIndex = -1;

        TagRenderer.writeAttribute(out, "ti", tiIndex, false);
      }
      {
        int tabIndex = -1;

        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      }
    }
    {
      // The base CSS class is picked by ordinal; a null design or an ordinal with no case, such as
      // 0, 25, 26 or 28, gives no base class, and any today marker then starts with a space.
      StringBuffer cssClass = new StringBuffer();
      SapTableCellDesign _tmpSapTableCellDesign = pDesign;

      if (_tmpSapTableCellDesign != null)
      {
        switch (_tmpSapTableCellDesign.ordinalValue())
        {
          case 1:
            {
              cssClass.append("urAlt");
              break;
            }
          case 2:
            {
              cssClass.append("urTrans");
              break;
            }
          case 3:
            {
              cssClass.append("urNeg");
              break;
            }
          case 4:
            {
              cssClass.append("urPos");
              break;
            }
          case 5:
            {
              cssClass.append("urTot");
              break;
            }
          case 6:
            {
              cssClass.append("urSubtot");
              break;
            }
          case 7:
            {
              cssClass.append("urSubtotLight");
              break;
            }
          case 8:
            {
              cssClass.append("urBadDark");
              break;
            }
          case 9:
            {
              cssClass.append("urBadMedium");
              break;
            }
          case 10:
            {
              cssClass.append("urBadLight");
              break;
            }
          case 11:
            {
              cssClass.append("urCrit");
              break;
            }
          case 12:
            {
              cssClass.append("urCritDark");
              break;
            }
          case 13:
            {
              cssClass.append("urCritMedium");
              break;
            }
          case 14:
            {
              cssClass.append("urCritLight");
              break;
            }
          case 15:
            {
              cssClass.append("urGoodDark");
              break;
            }
          case 16:
            {
              cssClass.append("urGoodMedium");
              break;
            }
          case 17:
            {
              cssClass.append("urGoodLight");
              break;
            }
          case 18:
            {
              cssClass.append("urGrpHL");
              break;
            }
          case 19:
            {
              cssClass.append("urGrpHLLight");
              break;
            }
          case 20:
            {
              cssClass.append("urKeyMedium");
              break;
            }
          case 21:
            {
              cssClass.append("urGrpLvl1");
              break;
            }
          case 22:
            {
              cssClass.append("urGrpLvl2");
              break;
            }
          case 23:
            {
              cssClass.append("urGrpLvl3");
              break;
            }
          case 24:
            {
              cssClass.append("urMarked");
              break;
            }
          case 27:
            {
              cssClass.append("urPopIn");
              break;
            }
          case 29:
            {
              cssClass.append("urDNDsbl");
              break;
            }
          case 30:
            {
              cssClass.append("urToday");
              break;
            }
          case 31:
            {
              cssClass.append("urSel1");
              break;
            }
          case 32:
            {
              cssClass.append("urSel2");
              break;
            }
          case 33:
            {
              cssClass.append("urSel3");
              break;
            }
          case 34:
            {
              cssClass.append("urSel4");
              break;
            }
          case 35:
            {
              cssClass.append("urSel5");
              break;
            }
          case 36:
            {
              cssClass.append("urMetal");
              break;
            }
          case 37:
            {
              cssClass.append("urPeach");
              break;
            }
          case 38:
            {
              cssClass.append("urBlue");
              break;
            }
          case 39:
            {
              cssClass.append("urRose");
              break;
            }
          case 40:
            {
              cssClass.append("urPurple");
              break;
            }
          case 41:
            {
              cssClass.append("urAqua");
              break;
            }
          case 42:
            {
              cssClass.append("urTeal");
              break;
            }
          case 43:
            {
              cssClass.append("urYellow");
              break;
            }
          case 44:
            {
              cssClass.append("urBrown");
              break;
            }
          case 45:
            {
              cssClass.append("urCalDefault");
              break;
            }
          case 46:
            {
              cssClass.append("urGreen");
              break;
            }
          default:
            break;
        }
      }
      // The today marker is appended with a leading space so it stays a separate class after the
      // design class.
      if (pDay.getIsToday())
      {
        cssClass.append(" urCalTod");
      }

      // Only the TODAY design on the "standards" device adds urBorderBox.
      if (pDesign == SapTableCellDesign.TODAY && manager.getDevice().equals("standards"))
      {
        cssClass.append(" urBorderBox");
      }

      TagRenderer.writeAttribute(out, "class", cssClass, false);
    }
    if (pDay.getIsClickable())
    {
      {
        // Unlike the month and week handlers, the day handler is requested without day-specific
        // arguments.
        String clickHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORDAYCLICK, manager);

        if (clickHandler != null && clickHandler.length() > 0)
        {
          manager.write(" onclick=\"");
          manager.write(clickHandler);
          manager.write("\" ");
        }
      }
    }

    // A style attribute appears only on clickable days, since they are the only ones with cursor
    // declarations.
    if (_style_collector.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }

    out.write(62);
    // The cell text is the day number written with String.valueOf.
    out.write(String.valueOf(pDayNr));
    out.write("</td>");
  }



}
