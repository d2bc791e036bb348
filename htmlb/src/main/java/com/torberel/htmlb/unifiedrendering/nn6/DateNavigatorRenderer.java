/*
 * Emits the HTML markup for a date navigator: rows of months, where each month is a table with a
 * header, a weekday-name row and one row per week of day cells. render wraps the component in a
 * DateNavigator, registers texts and a stylesheet, and passes plain values to
 * renderDateNavigatorFragment. Each fragment method walks its collection and calls the next level
 * down (rows, then months, then weeks, then days), passing the same control, page context and
 * writer along. Markup is written straight to the page writer as it is produced, so every
 * attribute for a tag must be written after its opening "<name" and before the '>' that closes it.
 * Accessibility mode (getIs508) adds extra attributes such as tp, st and t at each level, and the
 * device "standards" adds border-box and table styling.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
 * Renders UrDateNavigator.
 */
public class DateNavigatorRenderer extends AtomHtmlbRenderer {
	/**
	 * Text keys of the "CAL" group, fetched once when the class loads and shared by every render
	 * call; render registers each of them with the page document.
	 */
	static private List textKeys = UrUtil.getUrTextKeys("CAL");

	/**
	 * Entry point that adapts the component to the IDateNavigator view and renders it. A null id
	 * or accessibility description is turned into "" first, because the fragment methods leave out
	 * an attribute only when its value equals "".
	 */
	public void render(Component pComponent, IPageContext manager) {

		IDateNavigator pControl = (IDateNavigator) new DateNavigator(pComponent, manager);

		// The text keys are registered on every render, before any markup is written.
		for (int x = 0; x < textKeys.size(); x++) {

			manager.getDocument().registerStandardText((String) textKeys.get(x));
		}

		manager.registerStylesheet("ur_dn");
		String tmpId = pControl.getId();
		if (tmpId == null)
			tmpId = "";
		String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
		if (tmpAccessibilityDescription == null)
			tmpAccessibilityDescription = "";
		// The control is passed on as an IUIElement, because the fragment methods call
		// getJSEventFunction on it to build the client event handlers.
		renderDateNavigatorFragment((IUIElement) pControl, manager, tmpId, pControl.getRows(), pControl.getCanNavigate(), pControl.getHasLegend(), pControl.getLegend(), tmpAccessibilityDescription,
				pControl.getVisibility());
	}

	/**
	 * Writes an outer one-cell table whose attributes carry the control id, the control type DN,
	 * the navigation flag, the tooltip and the client handlers. Inside the cell it writes a div
	 * holding an inner table with one row fragment per entry of pRows. In accessibility mode a
	 * span marking the end of the control follows the div in the same cell.
	 */
	public void renderDateNavigatorFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pRows, boolean pCanNavigate, boolean pHasLegend, ILegend pLegend,
			String pAccessibilityDescription, Visibility pVisibility) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<table");
		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		// Returning false from onselectstart stops text selection from starting inside the
		// calendar in browsers that fire that event.
		TagRenderer.writeAttribute(out, "onselectstart", "return false;", true);
		// Style declarations are collected while the attributes are written, and are emitted as a
		// single style attribute just before the '>'. Nothing is written if the buffer stays
		// empty.
		StringBuffer _style_collector = new StringBuffer();
		String id = pId;
		if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, false);
		String controlType = "DN";
		TagRenderer.writeAttribute(out, "ct", controlType, false);
		// The nav attribute is present only when navigation is enabled; when it is off, no
		// attribute is written rather than a false value.
		if (pCanNavigate) {
			boolean navigate = true;
			TagRenderer.writeAttribute(out, "nav", navigate, true);
		}
		// BLANK maps to the CSS rule visibility:hidden, which hides the control but keeps its
		// space in the layout. Other visibility values add no style here.
		if (pVisibility == Visibility.BLANK) {
			String visibilityValue = "hidden";
			_style_collector.append("visibility:").append(visibilityValue).append(";");
		}
		String title = pAccessibilityDescription;
		if (!"".equals(title))
			TagRenderer.writeAttribute(out, "title", title, true);
		// In accessibility mode the table itself becomes focusable with tabindex 0, and the
		// description is repeated in the t attribute.
		if (manager.getIs508()) {
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int tiValue = 0;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);
			String text = pAccessibilityDescription;
			if (!"".equals(text))
				TagRenderer.writeAttribute(out, "t", text, true);
			if ((null == pLegend ? 1 : 0) == 0) {
				StringBuffer legend = new StringBuffer();
				ListIterator iter = pLegend.getItems().getListIterator();

				while (iter.hasNext()) {
					IUIElement pItem = (IUIElement) iter.next();
					if (pItem instanceof ILegendItem) {
						ILegendItem CastedItem = (ILegendItem) pItem;
					}
				}
				legend.append("X:X");
				TagRenderer.writeAttribute(out, "legend", legend, true);
			}
			// The onactivate handler is requested only in accessibility mode; a null or empty
			// handler is skipped.
			String eventHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORACTIVATE, manager);
			if (eventHandler != null && eventHandler.length() > 0)
				manager.write(" onactivate=\"" + eventHandler + "\" ");
		}

		// The handlers are written through manager while the table tag is still open, so they end
		// up as attributes of that tag. The mouse-move event is bound to onmouseover.
		String eventHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORMOUSEMOVE, manager);
		if (eventHandler != null && eventHandler.length() > 0)
			manager.write(" onmouseover=\"" + eventHandler + "\" ");
		eventHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORKEYDOWN, manager);
		if (eventHandler != null && eventHandler.length() > 0)
			manager.write(" onkeydown=\"" + eventHandler + "\" ");
		// The style is written last, after all the conditional attributes, so that a hidden
		// visibility collected earlier is included.
		if (_style_collector.length() > 0)
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');
		out.write("<tbody");
		out.write('>');
		out.write("<tr");
		out.write('>');
		out.write("<td");
		out.write('>');
		out.write("<div");
		_style_collector = new StringBuffer();
		StringBuffer classValue = new StringBuffer();
		// The div always gets the class urCalWhl; the standards device adds urBorderBox next to
		// it.
		classValue.append("urCalWhl");

		if (manager.getDevice().equals("standards"))
			classValue.append(" urBorderBox");

		TagRenderer.writeAttribute(out, "class", classValue, false);
		String width = "100%";
		// The div is stretched to the full width of its cell.
		_style_collector.append("width:").append(width).append(";");
		if (_style_collector.length() > 0)
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');
		out.write("<table");
		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "2", false);
		TagRenderer.writeAttribute(out, "cellspacing", "4", false);
		out.write('>');
		out.write("<tbody");
		out.write('>');
		// Each row's months go to the row fragment. The first-row and last-row flags come from the
		// collection's current index compared with 0 and with length minus 1. For example, with
		// three rows the row at index 0 is first and the row at index 2 is last, while a single
		// row is both. These flags decide where the previous and next arrows appear.
		ListIterator iter = pRows.getListIterator();

		while (iter.hasNext()) {
			IDateNavigatorRow pRow = (IDateNavigatorRow) iter.next();

			renderDateNavigatorRowFragment(pControl, manager, pId, pRow.getMonths(), pRows.getCurrentIndex() == pRows.getLength() - 1, pRows.getCurrentIndex() == 0, pCanNavigate);
		}

		// PrintWriter.write(int) writes a single character, and 60 is '<', so this and the next
		// line write "</table>". The same pattern closes the div.
		out.write(60);
		out.write("/table>");
		out.write(60);
		out.write("/div>");

		// In accessibility mode a focusable span with tp=END follows the calendar as an end
		// marker.
		if (manager.getIs508()) {
			out.write("<span");
			TagRenderer.writeAttribute(out, "tabindex", "0", false);
			TagRenderer.writeAttribute(out, "ti", "0", false);
			// When pId is empty, skipId is exactly "-skipend", and the check leaves the id out
			// rather than writing the suffix alone.
			String skipId = pId + ("-skipend");
			if (!"-skipend".equals(skipId))
				TagRenderer.writeAttribute(out, "id", skipId, false);
			String skipPosition = "END";
			TagRenderer.writeAttribute(out, "tp", skipPosition, true);
			out.write('>');
			out.write("</span>");
		}

		// Closes the cell, row and table that were opened around the div at the start.
		out.write("</td>");
		out.write("</tr>");
		out.write("</table>");
	}

	/**
	 * Writes one table row holding one cell per month. The row's first and last flags are passed
	 * down unchanged, and each month also gets its index and the last index. For example, three
	 * months give pLastIdx 2, which lets the month fragment place the arrows.
	 */
	public void renderDateNavigatorRowFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pMonths, boolean pLastRow, boolean pFirstRow, boolean pCanNavigate) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<tr");
		out.write('>');
		ListIterator iter = pMonths.getListIterator();

		while (iter.hasNext()) {
			IDateNavigatorMonth pMonth = (IDateNavigatorMonth) iter.next();

			renderDateNavigatorMonthFragment(pControl, manager, pId, pMonth.getMonthNr(), pMonth.getYear(), pMonth.getWeeks(), pMonths.getCurrentIndex(), pMonths.getLength() - 1, pLastRow,
					pFirstRow, pMonth.getFirstDayOfWeek(), pMonth, pCanNavigate);
		}

		out.write("</tr>");
	}

	/**
	 * Writes a 150px cell holding a month table. The table has a header row (a previous-arrow
	 * cell, the month and year spanning six columns, and a next-arrow cell), then a weekday-name
	 * row (a blank cell plus seven names), then one row per week. The header's 1+6+1 cells line up
	 * with each week row's number cell plus its seven day cells.
	 */
	public void renderDateNavigatorMonthFragment(IUIElement pControl, IPageContext manager, String pId, int pMonthNr, int pYear, IURCollection pWeeks, int pIdx, int pLastIdx, boolean pLastRow,
			boolean pFirstRow, int pFirstDayOfWeek, IDateNavigatorMonth pMonth, boolean pCanNavigate) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<td");
		TagRenderer.writeAttribute(out, "valign", "top", false);
		TagRenderer.writeAttribute(out, "width", "150px", false);
		out.write('>');
		out.write("<table");
		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);

		StringBuffer _style_collector = new StringBuffer();

		// On the standards device the month table gets normal line height and collapsed borders.
		if (manager.getDevice().equals("standards")) {
			String lineHeight = "normal";
			_style_collector.append("line-height:").append(lineHeight).append(";");
			String borderCollapse = "collapse";
			_style_collector.append("border-collapse:").append(borderCollapse).append(";");
		}
		if (_style_collector.length() > 0)
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');
		out.write("<tbody");
		out.write('>');
		out.write("<tr");
		out.write('>');
		// Only the first month of the first row gets a previous arrow; every other month gets an
		// empty &nbsp; cell so the columns stay aligned. With navigation on, the arrow has a
		// translated title and an onclick handler; with it off, the arrow cell is styled
		// urCalArrPrevDsbl and has no handler.
		if (pCanNavigate) {
			if ((pIdx == 0) && (pFirstRow)) {
				out.write("<td");
				TagRenderer.writeAttribute(out, "class", "urCalArrPrev", false);
				StringBuffer title = new StringBuffer();
				java.util.List paramList = new ArrayList();

				title.append(TagRenderer.translate("#SAPUR_DN_PREV", paramList, manager));
				TagRenderer.writeAttribute(out, "title", title, true);

				// The cast to DateNavigator reaches the overload that takes a direction flag:
				// false here for the previous arrow, true for the next arrow. It requires pControl
				// to be a DateNavigator, which is what render creates.
				String eventHandler = ((DateNavigator) pControl).getJSEventFunction(ClientEvent.DATENAVIGATORNAVIGATE, manager, false);
				if (eventHandler != null && eventHandler.length() > 0)
					manager.write(" onclick=\"" + eventHandler + "\" ");
				out.write('>');
				out.write("&nbsp;");
				out.write("</td>");
			} else {
				out.write("<td");
				out.write('>');
				out.write("&nbsp;");
				out.write("</td>");
			}
		} else if ((pIdx == 0) && (pFirstRow)) {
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
		// The header cell spans the six columns between the two arrow cells.
		out.write("<td");
		TagRenderer.writeAttribute(out, "align", "center", false);
		TagRenderer.writeAttribute(out, "class", "urCalHdr", false);
		TagRenderer.writeAttribute(out, "colspan", "6", false);
		out.write('>');
		out.write("<span");
		_style_collector = new StringBuffer();
		// The month span is always focusable, whether or not the month is clickable.
		int tabIndex = 0;
		TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
		int tiValue = 0;
		TagRenderer.writeAttribute(out, "ti", tiValue, false);

		// A clickable month gets its id, a hand cursor, the cl flag and an onclick handler that
		// receives the month number and the year.
		if (pMonth.getIsClickable()) {
			String monthId = pMonth.getId();
			if (!"".equals(monthId))
				TagRenderer.writeAttribute(out, "id", monthId, false);
			String cursorPointer = "pointer";
			_style_collector.append("cursor:").append(cursorPointer).append(";");
			// Both cursor declarations go into one style. A browser that rejects the value hand
			// ignores that declaration and keeps pointer.
			String cursorHand = "hand";
			_style_collector.append("cursor:").append(cursorHand).append(";");
			boolean clickable = true;
			TagRenderer.writeAttribute(out, "cl", clickable, true);
			String eventHandler = ((DateNavigator) pControl).getJSEventFunction(ClientEvent.DATENAVIGATORMONTHCLICK, manager, pMonthNr, pYear);
			if (eventHandler != null && eventHandler.length() > 0)
				manager.write(" onclick=\"" + eventHandler + "\" ");
		}

		// In accessibility mode the span is typed MONTH, and a clickable month also gets the state
		// n.
		if (manager.getIs508()) {
			String typeMonth = "MONTH";
			TagRenderer.writeAttribute(out, "tp", typeMonth, true);

			if (pMonth.getIsClickable()) {
				String stateNormal = "n";
				TagRenderer.writeAttribute(out, "st", stateNormal, true);
			}

		}

		// idx marks the first (f) and last (l) month of the row, using the same positions as the
		// arrow logic.
		if (pIdx == 0) {
			String indexFirst = "f";
			TagRenderer.writeAttribute(out, "idx", indexFirst, true);
		}
		if (pIdx == pLastIdx) {
			String indexLast = "l";
			TagRenderer.writeAttribute(out, "idx", indexLast, true);
		}
		if (_style_collector.length() > 0)
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');
		// pMonthNr is zero-based: 0 writes the #SAPUR_JANUARY text and 11 writes #SAPUR_DECEMBER.
		// Any other value writes no month name, only the &nbsp; and the year. For example,
		// pMonthNr 5 writes the #SAPUR_JUNE translation.
		if (pMonthNr == 0) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_JANUARY", paramList, manager);
		} else if (pMonthNr == 1) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_FEBRUARY", paramList, manager);
		} else if (pMonthNr == 2) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_MARCH", paramList, manager);
		} else if (pMonthNr == 3) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_APRIL", paramList, manager);
		} else if (pMonthNr == 4) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_MAY", paramList, manager);
		} else if (pMonthNr == 5) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_JUNE", paramList, manager);
		} else if (pMonthNr == 6) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_JULY", paramList, manager);
		} else if (pMonthNr == 7) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_AUGUST", paramList, manager);
		} else if (pMonthNr == 8) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_SEPTEMBER", paramList, manager);
		} else if (pMonthNr == 9) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_OCTOBER", paramList, manager);
		} else if (pMonthNr == 10) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_NOVEMBER", paramList, manager);
		} else if (pMonthNr == 11) {
			java.util.List paramList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_DECEMBER", paramList, manager);
		}
		out.write("&nbsp;");
		// The year is written as plain decimal digits through String.valueOf, without locale
		// formatting.
		out.write(String.valueOf(pYear));
		out.write("</span>");
		out.write("</td>");
		// This mirrors the previous arrow: only the month at pLastIdx in the last row gets the
		// next arrow, and the direction flag passed to the handler is true.
		if (pCanNavigate) {
			if ((pIdx == pLastIdx) && (pLastRow)) {
				out.write("<td");
				TagRenderer.writeAttribute(out, "class", "urCalArrNext", false);
				StringBuffer title = new StringBuffer();
				java.util.List paramList = new ArrayList();

				title.append(TagRenderer.translate("#SAPUR_DN_NEXT", paramList, manager));
				TagRenderer.writeAttribute(out, "title", title, true);
				String eventHandler = ((DateNavigator) pControl).getJSEventFunction(ClientEvent.DATENAVIGATORNAVIGATE, manager, true);
				if (eventHandler != null && eventHandler.length() > 0)
					manager.write(" onclick=\"" + eventHandler + "\" ");
				out.write('>');
				out.write("&nbsp;");
				out.write("</td>");
			} else {
				out.write("<td");
				out.write('>');
				out.write("&nbsp;");
				out.write("</td>");
			}
		} else if ((pIdx == pLastIdx) && (pLastRow)) {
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
		out.write("</tr>");
		// The weekday-name row starts here; each name cell has the full name as its title and the
		// translated abbreviation as its text.
		out.write("<tr");
		TagRenderer.writeAttribute(out, "valign", "center", false);
		out.write('>');
		// This empty cell sits above the week-number column.
		out.write("<td");
		out.write('>');
		out.write("</td>");
		// The seven names are written in week order starting from pFirstDayOfWeek, with 0 meaning
		// Sunday. The '<' tests write the days from pFirstDayOfWeek through Saturday, then the '>'
		// tests wrap around and write Sunday up to the day before it. For example, pFirstDayOfWeek
		// 1 fails <1, passes <2 to <7 (Monday to Saturday), and passes only >0 (Sunday). Any value
		// from 0 to 6 gives exactly seven cells.
		if (pFirstDayOfWeek < 1) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_SUNDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 2) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_MONDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 3) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_TUESDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 4) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_WEDNESDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 5) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_THURSDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 6) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_FRIDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 7) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			_style_collector = new StringBuffer();
			// pFirstDayOfWeek + 6 equals 6 only when pFirstDayOfWeek is 0, which is when Saturday
			// is the last column, so this removes the border of the last header cell.
			if (pFirstDayOfWeek + 6 == 6) {
				String borderWidth = "0px";
				_style_collector.append("border-width:").append(borderWidth).append(";");
			}
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_SATURDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (_style_collector.length() > 0)
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_SATURDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 0) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			_style_collector = new StringBuffer();
			// Each wrapped day uses the same test shifted by one, so only the last name cell loses
			// its border. For example, pFirstDayOfWeek 1 gives 7 and makes Sunday last; 2 makes
			// Monday last; and so on up to 6, which makes Friday last.
			if (pFirstDayOfWeek + 6 == 7) {
				String borderWidth = "0px";
				_style_collector.append("border-width:").append(borderWidth).append(";");
			}
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_SUNDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (_style_collector.length() > 0)
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 1) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			_style_collector = new StringBuffer();
			if (pFirstDayOfWeek + 6 == 8) {
				String borderWidth = "0px";
				_style_collector.append("border-width:").append(borderWidth).append(";");
			}
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_MONDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (_style_collector.length() > 0)
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 2) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			_style_collector = new StringBuffer();
			if (pFirstDayOfWeek + 6 == 9) {
				String borderWidth = "0px";
				_style_collector.append("border-width:").append(borderWidth).append(";");
			}
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_TUESDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (_style_collector.length() > 0)
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 3) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			_style_collector = new StringBuffer();
			if (pFirstDayOfWeek + 6 == 10) {
				String borderWidth = "0px";
				_style_collector.append("border-width:").append(borderWidth).append(";");
			}
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_WEDNESDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (_style_collector.length() > 0)
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 4) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			_style_collector = new StringBuffer();
			if (pFirstDayOfWeek + 6 == 11) {
				String borderWidth = "0px";
				_style_collector.append("border-width:").append(borderWidth).append(";");
			}
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_THURSDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (_style_collector.length() > 0)
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 5) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			_style_collector = new StringBuffer();
			if (pFirstDayOfWeek + 6 == 12) {
				String borderWidth = "0px";
				_style_collector.append("border-width:").append(borderWidth).append(";");
			}
			StringBuffer title = new StringBuffer();
			java.util.List paramList = new ArrayList();

			title.append(TagRenderer.translate("#SAPUR_FRIDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (_style_collector.length() > 0)
				TagRenderer.writeAttribute(out, "style", _style_collector, false);
			out.write('>');
			java.util.List abbrevParamList = new ArrayList();

			TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		out.write("</tr>");
		// Each week is rendered with the month's first weekday. The last-week flag compares the
		// current index with length minus 1, so only the bottom week drops its bottom border.
		ListIterator iter = pWeeks.getListIterator();

		while (iter.hasNext()) {
			IDateNavigatorWeek pWeek = (IDateNavigatorWeek) iter.next();

			renderDateNavigatorWeekFragment(pControl, manager, pId, pWeek.getWeekNr(), pMonthNr, pWeek.getYear(), pWeek.getDays(), pWeek, pWeeks.getCurrentIndex() == pWeeks.getLength() - 1,
					pFirstDayOfWeek);
		}

		out.write("</table>");
		out.write("</td>");
	}

	/**
	 * Writes one week row: a week-number cell, followed by one cell per day from pDays. The row
	 * and the number cell get extra classes when the week is highlighted as the current week.
	 */
	public void renderDateNavigatorWeekFragment(IUIElement pControl, IPageContext manager, String pId, int pWeekNr, int pMonthNr, int pYear, IURCollection pDays, IDateNavigatorWeek pWeek,
			boolean pLastWeek, int pFirstDayOfWeek) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<tr");
		StringBuffer rowClass = new StringBuffer();
		rowClass.append("urCalRow");
		if (pWeek.getHighlightAsCurrentWeek())
			rowClass.append(" urCalCurWeek");
		TagRenderer.writeAttribute(out, "class", rowClass, false);
		out.write('>');
		out.write("<td");
		StringBuffer _style_collector = new StringBuffer();
		StringBuffer cellClass = new StringBuffer();
		// The current week gets urCalCurWeek on the row and urCalNumCurrentWeek on the number
		// cell.
		if (pWeek.getHighlightAsCurrentWeek()) {
			cellClass.append("urCalNum urCalNumCurrentWeek");
		} else {
			cellClass.append("urCalNum");
		}
		TagRenderer.writeAttribute(out, "class", cellClass, false);
		// The bottom border is removed only on the month's last week.
		if (pLastWeek) {
			String borderBottomWidth = "0px";
			_style_collector.append("border-bottom-width:").append(borderBottomWidth).append(";");
		}

		if (manager.getIs508()) {
			String typeWeek = "WEEK";
			TagRenderer.writeAttribute(out, "tp", typeWeek, true);
			StringBuffer weekTitle = new StringBuffer();
			java.util.List paramList = new ArrayList();

			// The week number is the only parameter passed to the #SAPUR_DN_WEEK translation. For
			// example, week 7 passes the string "7".
			paramList.add(new StringBuffer().append(pWeekNr).append("").toString());
			weekTitle.append(TagRenderer.translate("#SAPUR_DN_WEEK", paramList, manager));
			TagRenderer.writeAttribute(out, "t", weekTitle, true);
			if (pWeek.getIsClickable()) {
				String stateNormal = "n";
				TagRenderer.writeAttribute(out, "st", stateNormal, true);
			}
		}

		// A clickable week number gets its id, focus attributes, a hand cursor and an onclick
		// handler that receives the week number and the year.
		if (pWeek.getIsClickable()) {
			String weekId = pWeek.getId();
			if (!"".equals(weekId))
				TagRenderer.writeAttribute(out, "id", weekId, false);
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int tiValue = 0;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);
			String cursorPointer = "pointer";
			_style_collector.append("cursor:").append(cursorPointer).append(";");
			String cursorHand = "hand";
			_style_collector.append("cursor:").append(cursorHand).append(";");
			String eventHandler = ((DateNavigator) pControl).getJSEventFunction(ClientEvent.DATENAVIGATORWEEKCLICK, manager, pWeekNr, pYear);
			if (eventHandler != null && eventHandler.length() > 0)
				manager.write(" onclick=\"" + eventHandler + "\" ");
		}
		if (_style_collector.length() > 0)
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');
		out.write(String.valueOf(pWeekNr));
		out.write("</td>");
		ListIterator iter = pDays.getListIterator();

		while (iter.hasNext()) {
			IDateNavigatorDay pDay = (IDateNavigatorDay) iter.next();

			// pDays.getCurrentIndex() is passed as the day's position, pDay.getId() as its element
			// id, and this week's number goes to every day cell.
			renderDateNavigatorDayFragment(pControl, manager, pDay.getId(), pDays.getCurrentIndex(), pDay.getYear(), pDay.getDayNr(), pDay.getMonthNr(), pDay.getTooltip(), pDay.getDesign(),
					pWeekNr, pFirstDayOfWeek, pDay);
		}

		out.write("</tr>");
	}

	/**
	 * Writes one day cell whose text is the day number. The design value chooses the CSS class
	 * and, in accessibility mode, the short codes in st, s and sem. Clickability adds a hand
	 * cursor and a click handler, and a day flagged as today gets an extra class.
	 */
	public void renderDateNavigatorDayFragment(IUIElement pControl, IPageContext manager, String pId, int pDayId, int pYear, int pDayNr, int pMonthNr, String pTooltip,
			SapTableCellDesign pDesign, int pWeekNr, int pFirstDayOfWeek, IDateNavigatorDay pDay) {
		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<td");
		StringBuffer _style_collector = new StringBuffer();

		if (manager.getIs508()) {
			// In accessibility mode only days whose design is not DISABLED become focusable here.
			if (pDesign != SapTableCellDesign.DISABLED) {
				int tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int tiValue = 0;
				TagRenderer.writeAttribute(out, "ti", tiValue, false);

			}
			String typeDay = "DAY";
			TagRenderer.writeAttribute(out, "tp", typeDay, true);
			// st is built as follows: design ordinal 29 adds "d" and ordinal 30 adds "t"; then a
			// clickable day adds "s" if its design is one of SELECTED1 to SELECTED5 and "n"
			// otherwise. For example, a clickable day whose design has ordinal 30 and is none of
			// the SELECTED values gets "tn". A non-clickable day with any other design gets an
			// empty st.
			StringBuffer stateValue = new StringBuffer();
			SapTableCellDesign stateDesign = pDesign;

			// A null design skips the switch, because calling ordinalValue on null would throw.
			if (stateDesign != null)
				switch (stateDesign.ordinalValue()) {
				case 29:
					stateValue.append("d");
					break;
				case 30:
					stateValue.append("t");
				}

			if (pDay.getIsClickable()) {
				if ((pDesign == SapTableCellDesign.SELECTED1) || (pDesign == SapTableCellDesign.SELECTED2)
						|| (pDesign == SapTableCellDesign.SELECTED3) || (pDesign == SapTableCellDesign.SELECTED4)
						|| (pDesign == SapTableCellDesign.SELECTED5)) {
					stateValue.append("s");
				} else {
					stateValue.append("n");
				}
			}

			TagRenderer.writeAttribute(out, "st", stateValue, true);

			// t carries the day description when it is non-empty; otherwise it carries the bare
			// day number.
			if (!pDay.getDayDescription().equals("")) {
				String dayDescription = pDay.getDayDescription();
				if (!"".equals(dayDescription))
					TagRenderer.writeAttribute(out, "t", dayDescription, true);
			} else {
				int dayNumber = pDayNr;
				TagRenderer.writeAttribute(out, "t", dayNumber, true);
			}
			// isDesDesc is written as the text "true" or "false", using
			// StringBuffer.append(boolean).
			StringBuffer designDescFlag = new StringBuffer();

			if (!pDay.getDesignDescription().equals("")) {
				designDescFlag.append(true);
			} else {
				designDescFlag.append(false);
			}

			TagRenderer.writeAttribute(out, "isDesDesc", designDescFlag, true);

			if (!pDay.getDesignDescription().equals("")) {
				String designDescription = pDay.getDesignDescription();

				TagRenderer.writeAttribute(out, "sdesc", designDescription, true);
			}

			// The s code appends letters in a fixed order: first one for the ordinal (3 gives n, 4
			// gives p, 5 gives t, 20 gives k), then u for the subtotal designs, b for bad values,
			// c for critical values, g for good values and s for the selected designs. A design
			// that matches none of these still writes s, with an empty value.
			StringBuffer designCode = new StringBuffer();
			SapTableCellDesign semanticDesign = pDesign;

			if (semanticDesign != null)
				switch (semanticDesign.ordinalValue()) {
				case 3:
					designCode.append("n");
					break;
				case 4:
					designCode.append("p");
					break;
				case 5:
					designCode.append("t");
					break;
				case 20:
					designCode.append("k");
					break;
				}

			if ((pDesign == SapTableCellDesign.SUBTOTAL) || (pDesign == SapTableCellDesign.SUBTOTAL_LIGHT)) {

				designCode.append("u");
			}

			if ((pDesign == SapTableCellDesign.BADVALUE_LIGHT) || (pDesign == SapTableCellDesign.BADVALUE_MEDIUM) || (pDesign == SapTableCellDesign.BADVALUE_DARK)) {

				designCode.append("b");
			}

			if ((pDesign == SapTableCellDesign.CRITICALVALUE_DARK) || (pDesign == SapTableCellDesign.CRITICALVALUE_MEDIUM) || (pDesign == SapTableCellDesign.CRITICALVALUE_LIGHT)) {

				designCode.append("c");
			}

			if ((pDesign == SapTableCellDesign.GOODVALUE_MEDIUM) || (pDesign == SapTableCellDesign.GOODVALUE_DARK) || (pDesign == SapTableCellDesign.GOODVALUE_LIGHT)) {

				designCode.append("g");
			}

			if ((pDesign == SapTableCellDesign.SELECTED1) || (pDesign == SapTableCellDesign.SELECTED2) || (pDesign == SapTableCellDesign.SELECTED3) || (pDesign == SapTableCellDesign.SELECTED4)
					|| (pDesign == SapTableCellDesign.SELECTED5)) {
				designCode.append("s");
			}

			TagRenderer.writeAttribute(out, "s", designCode, false);
			String tooltip = pTooltip;
			if (!"".equals(tooltip))
				TagRenderer.writeAttribute(out, "tt", tooltip, true);

			// StringBuffer.append(Object) uses the design's toString, so a null design writes the
			// text "null" into sem.
			StringBuffer semantic = new StringBuffer();
			semantic.append(pDesign);
			TagRenderer.writeAttribute(out, "sem", semantic, true);
			int weekNumber = pWeekNr;
			TagRenderer.writeAttribute(out, "weekNr", weekNumber, true);

			// In accessibility mode the tooltip is written twice, once as tt and once as title.
			String titleTooltip = pTooltip;
			if (!"".equals(titleTooltip))
				TagRenderer.writeAttribute(out, "title", titleTooltip, true);

		} else {
			// Outside accessibility mode every day gets tabindex 0 whatever its design, and the
			// tooltip appears only as title.
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int tiValue = 0;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);
			String tooltip = pTooltip;
			if (!"".equals(tooltip))
				TagRenderer.writeAttribute(out, "title", tooltip, true);
		}
		// The cursor style is collected here but is written only after the class and the click
		// handler.
		if (pDay.getIsClickable()) {
			String cursorPointer = "pointer";
			_style_collector.append("cursor:").append(cursorPointer).append(";");
			String cursorHand = "hand";
			_style_collector.append("cursor:").append(cursorHand).append(";");
		}
		String id = pId;
		if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, false);
		// Disabled days are written with -1 for both ti and tabindex.
		if (pDesign == SapTableCellDesign.DISABLED) {
			int tiValue = -1;
			TagRenderer.writeAttribute(out, "ti", tiValue, false);
			int tabIndex = -1;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
		}
		// The class is chosen from the design's ordinal; for example, ordinal 29 gives urDNDsbl
		// and ordinal 30 gives urToday. A null design or an unmatched ordinal leaves the buffer
		// empty.
		StringBuffer cellClass = new StringBuffer();
		SapTableCellDesign classDesign = pDesign;
		if (classDesign != null) {
			switch (classDesign.ordinalValue()) {
			case 1:
				cellClass.append("urAlt");
				break;
			case 2:
				cellClass.append("urTrans");
				break;
			case 3:
				cellClass.append("urNeg");
				break;
			case 4:
				cellClass.append("urPos");
				break;
			case 5:
				cellClass.append("urTot");
				break;
			case 6:
				cellClass.append("urSubtot");
				break;
			case 7:
				cellClass.append("urSubtotLight");
				break;
			case 8:
				cellClass.append("urBadDark");
				break;
			case 9:
				cellClass.append("urBadMedium");
				break;
			case 10:
				cellClass.append("urBadLight");
				break;
			case 11:
				cellClass.append("urCrit");
				break;
			case 12:
				cellClass.append("urCritDark");
				break;
			case 13:
				cellClass.append("urCritMedium");
				break;
			case 14:
				cellClass.append("urCritLight");
				break;
			case 15:
				cellClass.append("urGoodDark");
				break;
			case 16:
				cellClass.append("urGoodMedium");
				break;
			case 17:
				cellClass.append("urGoodLight");
				break;
			case 18:
				cellClass.append("urGrpHL");
				break;
			case 19:
				cellClass.append("urGrpHLLight");
				break;
			case 20:
				cellClass.append("urKeyMedium");
				break;
			case 21:
				cellClass.append("urGrpLvl1");
				break;
			case 22:
				cellClass.append("urGrpLvl2");
				break;
			case 23:
				cellClass.append("urGrpLvl3");
				break;
			case 24:
				cellClass.append("urMarked");
				break;
			case 27:
				cellClass.append("urPopIn");
				break;
			case 29:
				cellClass.append("urDNDsbl");
				break;
			case 30:
				cellClass.append("urToday");
				break;
			case 31:
				cellClass.append("urSel1");
				break;
			case 32:
				cellClass.append("urSel2");
				break;
			case 33:
				cellClass.append("urSel3");
				break;
			case 34:
				cellClass.append("urSel4");
				break;
			case 35:
				cellClass.append("urSel5");
				break;
			case 36:
				cellClass.append("urMetal");
				break;
			case 37:
				cellClass.append("urPeach");
				break;
			case 38:
				cellClass.append("urBlue");
				break;
			case 39:
				cellClass.append("urRose");
				break;
			case 40:
				cellClass.append("urPurple");
				break;
			case 41:
				cellClass.append("urAqua");
				break;
			case 42:
				cellClass.append("urTeal");
				break;
			case 43:
				cellClass.append("urYellow");
				break;
			case 44:
				cellClass.append("urBrown");
				break;
			case 45:
				cellClass.append("urCalDefault");
				break;
			case 46:
				cellClass.append("urGreen");
			}

		}

		// The today suffix starts with a space. If the switch added nothing, the class reads "
		// urCalTod".
		if (pDay.getIsToday()) {
			cellClass.append(" urCalTod");
		}

		// Only the TODAY design, and only on the standards device, adds urBorderBox to the class.
		if (pDesign == SapTableCellDesign.TODAY) {
			if (manager.getDevice().equals("standards"))
				cellClass.append(" urBorderBox");
		}

		TagRenderer.writeAttribute(out, "class", cellClass, false);
		if (pDay.getIsClickable()) {
			// The day click handler is requested without day arguments, through the two-argument
			// getJSEventFunction.
			String eventHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORDAYCLICK, manager);
			if (eventHandler != null && eventHandler.length() > 0)
				manager.write(" onclick=\"" + eventHandler + "\" ");
		}
		if (_style_collector.length() > 0)
			TagRenderer.writeAttribute(out, "style", _style_collector, false);
		out.write('>');
		// The cell text is the day number as plain digits.
		out.write(String.valueOf(pDayNr));
		out.write("</td>");
	}
}
