/*
 * Renders a date navigator calendar as nested HTML tables written straight to the page writer.
 * render wraps the component in a DateNavigator, registers the calendar text keys, then calls the
 * frame fragment. The frame fragment loops over rows, each row loops over its months, each month
 * writes its header and day-name rows and loops over its weeks, and each week writes its number
 * cell and loops over its days. Because every fragment writes through manager.getWriter() as it
 * runs, the call order is the document order, and each caller must write its opening tags before
 * delegating. In accessibility mode (getIs508) cells also get tp, t, st, ti and tabindex
 * attributes describing their role and state.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * Special Unified Rendering DateNavigator-Renderer
 */
public class DateNavigatorRenderer extends AtomHtmlbRenderer {
	/**
	 * Text keys of the "CAL" group, fetched once when the class loads and shared by every render
	 * call; render registers each key with the page document before writing any markup.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("CAL");

	/**
	 * Unified Rendering: Entry point for rendering DateNavigator UI element
	 * 
	 * @param component
	 *            - the DateNavigator instance to be rendered
	 * @param manager
	 *            - the rendering context
	 */
	public void render(Component component, IPageContext manager) {
		// Wraps the generic component in a DateNavigator view bound to this page context; every
		// value handed to the frame fragment below is read from it.
		IDateNavigator pControl = new DateNavigator(component, manager);
		// Runs on every render, once per key in textKeys, so the translated calendar strings are
		// registered before the fragments call TagRenderer.translate.
		for (int x = 0; x < textKeys.size(); x++)
			manager.getDocument().registerStandardText((String) textKeys.get(x));
		manager.registerStylesheet("ur_dn");
		String tmpId = pControl.getId();
		// Null id and description become empty strings because the fragment tests against "" to
		// decide whether to write the id and title attributes; !"".equals(null) is true, so a null
		// would otherwise reach writeAttribute.
		if (tmpId == null)
			tmpId = "";
		String tmpAccessibilityDescription = pControl
				.getAccessibilityDescription();
		if (tmpAccessibilityDescription == null)
			tmpAccessibilityDescription = "";
		// The cast to IUIElement lets the fragments take any element that offers
		// getJSEventFunction, but the month and week fragments cast pControl to DateNavigator for
		// their navigate, month-click and week-click handlers, so those paths need a DateNavigator
		// instance.
		renderDateNavigatorFragment((IUIElement) pControl, manager, tmpId, pControl.getRows(),
				pControl.getCanNavigate(), pControl.getHasLegend(), pControl
						.getLegend(), tmpAccessibilityDescription, pControl
						.getVisibility());
	}

	/**
	 * Unified Rendering: Renders a DateNavigator UI element including its rows
	 * 
	 * @param pControl
	 *            the current UI element to be rendered (can be different from IDateNavigator)
	 * @param manager
	 *            - the rendering context
	 * @param pId
	 *            - the id of the DateNavigator
	 * @param pRows
	 *            - the data collection of rows within the DateNavigator
	 * @param pCanNavigate
	 *            - indicates if navigation is allowed or not
	 * @param pHasLegend
	 *            - indicates if the DateNavigator has an describing legend or not
	 * @param pLegend
	 *            - the legend data
	 * @param pAccessibilityDescription
	 *            - the description of the DateNavigator
	 * @param pVisibility
	 *            - indicates if the DateNavigator should be visible
	 */
	public void renderDateNavigatorFragment(IUIElement pControl, IPageContext manager,
			String pId, IURCollection pRows, boolean pCanNavigate,
			boolean pHasLegend, ILegend pLegend, String pAccessibilityDescription,
			Visibility pVisibility) {
		// Reused for two walks: first over the legend items in accessibility mode, later over the
		// rows.
		ListIterator iter;
		// Attributes are appended to the open tag through this writer, so every attribute must be
		// written before the closing '>' of its tag.
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<table");
		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		// Returning false from onselectstart stops a text selection from starting inside the
		// calendar in browsers that fire that event, so clicking or dragging across days doesn't
		// highlight text.
		TagRenderer.writeAttribute(out, "onselectstart", "return false;", true);
		// Style declarations are collected here and written as one style attribute just before the
		// tag closes, after all other attributes.
		StringBuffer styleBuffer = new StringBuffer();
		String id = pId;
		if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, false);
		String ctValue = "DN";
		TagRenderer.writeAttribute(out, "ct", ctValue, false);
		// The nav attribute is written as true only when navigation is allowed; otherwise it is
		// left out entirely.
		if (pCanNavigate) {
			boolean navValue = true; 
			TagRenderer.writeAttribute(out, "nav", navValue, true);
		}
		// BLANK visibility hides the control with visibility:hidden, which in CSS still reserves
		// its layout space; other Visibility values add no style here.
		if (pVisibility == Visibility.BLANK) {
			String hiddenValue = "hidden"; 
			styleBuffer.append("visibility:");
			styleBuffer.append(hiddenValue);
			styleBuffer.append(";");
		}
		String title = pAccessibilityDescription;
		if (!"".equals(title))
			TagRenderer.writeAttribute(out, "title", title, true);
		// In accessibility mode the outer table becomes a tab stop (tabindex 0, ti 0), carries the
		// description as t, and may get a legend attribute and an onactivate handler.
		if (manager.getIs508()) {
			int tabIndex = 0; 
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int ti = 0;
			TagRenderer.writeAttribute(out, "ti", ti, false);
			String tText = pAccessibilityDescription;
			if (!"".equals(tText))
				TagRenderer.writeAttribute(out, "t", tText, true);
			// A null legend writes no legend attribute at all.
			if ((null == pLegend))
				; //DON'T PUT ANY HTML
			else {
				StringBuffer legendValue = new StringBuffer();
				iter = pLegend.getItems().getListIterator();
				while (iter.hasNext()) {
					IUIElement tmpItem = (IUIElement) iter.next();
					if ((tmpItem instanceof ILegendItem)) {
						ILegendItem CastedItem = (ILegendItem) tmpItem;
					}
				}
                // Whatever items the legend holds, the value written is the fixed text "X:X".
                legendValue.append("X:X");
				TagRenderer.writeAttribute(out, "legend", legendValue, true);
			}
			// The activate handler is only looked up in accessibility mode; a null or empty
			// function string writes no attribute.
			String eventHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORACTIVATE,manager);
			if(eventHandler!=null && eventHandler.length()>0) {
			  manager.write(" onactivate=\""); //$NON-NLS-1$
			  manager.write(eventHandler);
			  manager.write("\" "); //$NON-NLS-1$
			}
		}
		// The mouse-move handler is looked up in both modes and is bound to onmouseover.
		String eventHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORMOUSEMOVE,manager);
		if(eventHandler!=null && eventHandler.length()>0) {
		  manager.write(" onmouseover=\""); //$NON-NLS-1$
		  manager.write(eventHandler);
		  manager.write("\" "); //$NON-NLS-1$
		}
		// The key-down handler is likewise written in both modes, only when the returned function
		// is non-empty.
		String keyDownHandler = pControl.getJSEventFunction(ClientEvent.DATENAVIGATORKEYDOWN,manager);
		if(keyDownHandler!=null && keyDownHandler.length()>0) {
		  manager.write(" onkeydown=\""); //$NON-NLS-1$
		  manager.write(keyDownHandler);
		  manager.write("\" "); //$NON-NLS-1$
		}
		// At this point only the BLANK case can have filled styleBuffer, so the outer table gets a
		// style attribute only when it is hidden.
		if (styleBuffer.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		out.write('>');
		out.write("<tbody");
		out.write('>');
		out.write("<tr");
		out.write('>');
		out.write("<td");
		out.write('>');
		out.write("<div");
		// A fresh buffer, so the hidden style of the outer table isn't repeated on the wrapper
		// div.
		styleBuffer = new StringBuffer();
		StringBuffer classValue = new StringBuffer();
		classValue.append("urCalWhl");
		// The "standards" device adds urBorderBox next to the wrapper class urCalWhl.
		if (manager.getDevice().equals("standards"))
			classValue.append(" urBorderBox");
		TagRenderer.writeAttribute(out, "class", classValue, false);
		String widthValue = "100%"; 
		styleBuffer.append("width:");
		styleBuffer.append(widthValue);
		styleBuffer.append(";");
		// Always true here because the width was just appended; the wrapper div always spans 100%
		// of its cell.
		if (styleBuffer.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		out.write('>');
		out.write("<table");
		TagRenderer.writeAttribute(out, "border", "0", false);
		// The inner table uses cellpadding 2 and cellspacing 4, which sets the gap between month
		// blocks.
		TagRenderer.writeAttribute(out, "cellpadding", "2", false);
		TagRenderer.writeAttribute(out, "cellspacing", "4", false);
		out.write('>');
		out.write("<tbody");
		out.write('>');
		/* Rows */
		iter = pRows.getListIterator();
		// Each row becomes one <tr> of months. The collection's current index is compared with
		// length - 1 to flag the last row, which may carry the next arrow, and with 0 to flag the
		// first row, which may carry the previous arrow; with a single row both comparisons hold,
		// so that row gets both arrows.
		while (iter.hasNext()) {
			IDateNavigatorRow pRow = (IDateNavigatorRow) iter.next();
			renderDateNavigatorRowFragment(pControl, manager, pId, pRow.getMonths(),
					pRows.getCurrentIndex() == pRows.getLength() - 1,
					pRows.getCurrentIndex() == 0, pCanNavigate);
		}
		out.write("</table>");
		out.write("</div>");
		// In accessibility mode a focusable empty span with tp END follows the calendar. Its id is
		// pId plus "-skipend", e.g. "dn1" gives "dn1-skipend"; when pId is empty the result is
		// exactly "-skipend" and no id is written.
		if (manager.getIs508()) {
			out.write("<span");
			TagRenderer.writeAttribute(out, "tabindex", "0", false);
			TagRenderer.writeAttribute(out, "ti", "0", false);
			String skipEndId = new StringBuffer().append(pId).append("-skipend")
					.toString(); 
			if (!("-skipend".equals(skipEndId)))
				TagRenderer.writeAttribute(out, "id", skipEndId, false);
			String tpValue = "END";
			TagRenderer.writeAttribute(out, "tp", tpValue, true);
			out.write('>');
			out.write("</span>");
		}
		// Closes the outer cell, row and table opened at the start; the inner table and the div
		// were closed just above.
		out.write("</td>");
		out.write("</tr>");
		out.write("</table>");
	}

	/**
	 * Unified Rendering: Renders a DateNavigator row UI element
	 * 
	 * @param pControl
	 *            the current UI element to be rendered (can be different from IDateNavigator)
	 * @param manager
	 *            - the current rendering context
	 * @param pId
	 *            - the id of the DateNavigator
	 * @param pMonths
	 *            - the data collection of months within the current row
	 * @param pLastRow
	 *            - indicates if this row is the last row in the DateNavigator
	 * @param pFirstRow
	 *            - indicates if this row is the first row in the DateNavigator
	 * @param pCanNavigate
	 *            - indicates if navigation is allowed or not
	 */
	public void renderDateNavigatorRowFragment(IUIElement pControl, IPageContext manager,
			String pId, IURCollection pMonths, boolean pLastRow, boolean pFirstRow,
			boolean pCanNavigate) {
		ListIterator iter;
		PrintWriter out = (PrintWriter) manager.getWriter();
		// One table row per navigator row; each month in it becomes one <td> written by the month
		// fragment.
		out.write("<tr");
		out.write('>');
		/* Month */
		iter = pMonths.getListIterator();
		while (iter.hasNext()) {
			IDateNavigatorMonth pMonth = (IDateNavigatorMonth) iter.next();
			// Passes the month's position in the row (the collection's current index) and the last
			// position (length - 1), so the month fragment can put arrows only on the outer
			// corners of the whole navigator; pFirstRow and pLastRow pass through unchanged.
			renderDateNavigatorMonthFragment(pControl, manager, pId, pMonth.getMonthNr(),
					pMonth.getYear(), pMonth.getWeeks(), pMonths.getCurrentIndex(),
					pMonths.getLength() - 1, pLastRow, pFirstRow, pMonth
							.getFirstDayOfWeek(), pMonth, pCanNavigate);
		}
		out.write("</tr>");
	}

	/**
	 * Unified Rendering: Renders a DateNavigator month UI element
	 * 
	 * @param pControl
	 *            the current UI element to be rendered (can be different from IDateNavigator)
	 * @param manager
	 *            - the current rendering context
	 * @param pId
	 *            - the id of the DateNavigator
	 * @param pMonthNr
	 *            - the month number (0-11)
	 * @param pYear
	 *            - the year
	 * @param pWeeks
	 *            - the data collection of weeks within the current month
	 * @param pIdx
	 *            - the index number
	 * @param pLastIdx
	 *            - the index number of the last month
	 * @param pLastRow
	 *            - indicates if this month is in the last row of the DateNavigator
	 * @param pFirstRow
	 *            - indicates if this month is in the first row of the DateNavigator
	 * @param pFirstDayOfWeek
	 *            - the first day of week setting
	 * @param pMonth
	 *            - the month object (see IDateNavigatorMonth)
	 * @param pCanNavigate
	 *            - indicates if navigation is allowed or not
	 */
	public void renderDateNavigatorMonthFragment(IUIElement pControl, IPageContext manager,
			String pId, int pMonthNr, int pYear, IURCollection pWeeks, int pIdx,
			int pLastIdx, boolean pLastRow, boolean pFirstRow, int pFirstDayOfWeek,
			IDateNavigatorMonth pMonth, boolean pCanNavigate) {
		ListIterator iter;
		PrintWriter out = (PrintWriter) manager.getWriter();
		// Each month is a top-aligned 150px cell, so months with different numbers of weeks line
		// up at the top.
		out.write("<td");
		TagRenderer.writeAttribute(out, "valign", "top", false);
		TagRenderer.writeAttribute(out, "width", "150px", false);
		out.write('>');
		out.write("<table");
		TagRenderer.writeAttribute(out, "border", "0", false);
		TagRenderer.writeAttribute(out, "cellpadding", "0", false);
		TagRenderer.writeAttribute(out, "cellspacing", "0", false);
		StringBuffer styleBuffer = new StringBuffer();
		// On the "standards" device the month table gets line-height normal and border-collapse
		// collapse; on other devices no style attribute is written.
		if (manager.getDevice().equals("standards")) {
			String lineHeight = "normal"; 
			styleBuffer.append("line-height:");
			styleBuffer.append(lineHeight);
			styleBuffer.append(";");
			String borderCollapse = "collapse"; 
			styleBuffer.append("border-collapse:");
			styleBuffer.append(borderCollapse);
			styleBuffer.append(";");
		}
		if (styleBuffer.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		out.write('>');
		out.write("<tbody");
		out.write('>');
		out.write("<tr");
		out.write('>');
		// The header row has three parts: a left arrow cell, a title spanning six columns and a
		// right arrow cell, giving eight columns to match the week-number column plus seven day
		// columns below. Only the first month of the first row gets the previous arrow; every
		// other month gets an empty placeholder cell so the column count stays the same.
		if (pCanNavigate) {
			if (pIdx == 0 && pFirstRow) {
				out.write("<td");
				TagRenderer.writeAttribute(out, "class", "urCalArrPrev", false);
				StringBuffer title = new StringBuffer();
				List paramList = new ArrayList();
				// The title text is resolved through translation and written as an attribute
				// value, while the month and day names further down are translated straight into
				// the output.
				title.append(TagRenderer.translate("#SAPUR_DN_PREV", paramList, manager));
				TagRenderer.writeAttribute(out, "title", title, true);
				// The navigate handler is requested with false for the previous arrow and with
				// true for the next arrow, so the same event carries the direction.
				String eventHandler = ((DateNavigator) pControl).getJSEventFunction(
						ClientEvent.DATENAVIGATORNAVIGATE,manager, false);
				if (eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onclick=\""); //$NON-NLS-1$
					manager.write(eventHandler);
					manager.write("\" "); //$NON-NLS-1$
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
			// With navigation off the first month still shows an arrow cell, styled
			// urCalArrPrevDsbl, with no title and no handler.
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
		out.write("<td");
		TagRenderer.writeAttribute(out, "align", "center", false);
		TagRenderer.writeAttribute(out, "class", "urCalHdr", false);
		TagRenderer.writeAttribute(out, "colspan", "6", false);
		out.write('>');
		out.write("<span");
		styleBuffer = new StringBuffer();
		// The month title span is always focusable with tabindex 0 and ti 0, whether or not it is
		// clickable or accessibility mode is on.
		int tabIndex = 0;
		TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
		int ti = 0; 
		TagRenderer.writeAttribute(out, "ti", ti, false);
		// Clickable months get their id, a pointer cursor, cl="true" and a month-click handler
		// built from pMonthNr and pYear; non-clickable months get none of these.
		if (pMonth.getIsClickable()) {
			String monthId = pMonth.getId();
			if (!"".equals(monthId))
				TagRenderer.writeAttribute(out, "id", monthId, false);
			// Two cursor declarations are written: the standard pointer and then hand, the older
			// Internet Explorer value; a browser drops a declaration whose value it doesn't
			// understand, so both kinds show a hand cursor.
			String pointer = "pointer"; 
			styleBuffer.append("cursor:");
			styleBuffer.append(pointer);
			styleBuffer.append(";");
			String hand = "hand"; 
			styleBuffer.append("cursor:");
			styleBuffer.append(hand);
			styleBuffer.append(";");
			boolean clValue = true; 
			TagRenderer.writeAttribute(out, "cl", clValue, true);
			String eventHandler = ((DateNavigator) pControl).getJSEventFunction(
					ClientEvent.DATENAVIGATORMONTHCLICK,manager, pMonthNr, pYear);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onclick=\""); //$NON-NLS-1$
				manager.write(eventHandler);
				manager.write("\" "); //$NON-NLS-1$
			}
		}
		// In accessibility mode the span is marked with tp MONTH, and with st "n" when it can be
		// clicked.
		if (manager.getIs508()) {
			String tpValue = "MONTH";
			TagRenderer.writeAttribute(out, "tp", tpValue, true);
			if (pMonth.getIsClickable()) {
				String stValue = "n";
				TagRenderer.writeAttribute(out, "st", stValue, true);
			}
		}
		// idx "f" marks the first month in its row and idx "l" the last, using the position passed
		// from the row fragment.
		if (pIdx == 0) {
			String idxValue = "f";
			TagRenderer.writeAttribute(out, "idx", idxValue, true);
		}
		if (pIdx == pLastIdx) {
			String idxValue = "l";
			TagRenderer.writeAttribute(out, "idx", idxValue, true);
		}
		if (styleBuffer.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		out.write('>');
		// Month names are chosen from pMonthNr 0 to 11, with 0 for January; any other number
		// writes no name, leaving only the non-breaking space and the year.
		if (pMonthNr == 0) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_JANUARY", paramList, manager);
		} else if (pMonthNr == 1) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_FEBRUARY", paramList, manager);
		} else if (pMonthNr == 2) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_MARCH", paramList, manager);
		} else if (pMonthNr == 3) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_APRIL", paramList, manager);
		} else if (pMonthNr == 4) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_MAY", paramList, manager);
		} else if (pMonthNr == 5) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_JUNE", paramList, manager);
		} else if (pMonthNr == 6) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_JULY", paramList, manager);
		} else if (pMonthNr == 7) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_AUGUST", paramList, manager);
		} else if (pMonthNr == 8) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_SEPTEMBER", paramList, manager);
		} else if (pMonthNr == 9) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_OCTOBER", paramList, manager);
		} else if (pMonthNr == 10) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_NOVEMBER", paramList, manager);
		} else if (pMonthNr == 11) {
			List paramList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_DECEMBER", paramList, manager);
		}
		// The visible title is the translated month name, a non-breaking space and the year as a
		// plain decimal number.
		out.write("&nbsp;");
		out.write(String.valueOf(pYear));
		out.write("</span>");
		out.write("</td>");
		// Mirrors the left side: only the last month of the last row gets the next arrow, disabled
		// as urCalArrNextDsbl when navigation is off; every other month gets an empty placeholder
		// cell.
		if (pCanNavigate) {
			if (pIdx == pLastIdx && pLastRow) {
				out.write("<td");
				TagRenderer.writeAttribute(out, "class", "urCalArrNext", false);
				StringBuffer title = new StringBuffer();
				List paramList = new ArrayList();
				title.append(TagRenderer.translate("#SAPUR_DN_NEXT", paramList, manager));
				TagRenderer.writeAttribute(out, "title", title, true);
				String eventHandler = ((DateNavigator) pControl).getJSEventFunction(
						ClientEvent.DATENAVIGATORNAVIGATE,manager, true);
				if (eventHandler != null && eventHandler.length() > 0) {
					manager.write(" onclick=\""); //$NON-NLS-1$
					manager.write(eventHandler);
					manager.write("\" "); //$NON-NLS-1$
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
		// The second header row starts with an empty cell above the week-number column, followed
		// by the seven day-name cells.
		out.write("<tr");
		TagRenderer.writeAttribute(out, "valign", "center", false);
		out.write('>');
		out.write("<td");
		out.write('>');
		out.write("</td>");
		/* Days of the weeks */
		if (pFirstDayOfWeek < 1) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			// Each day-name cell carries the full translated name as its title and shows the
			// translated abbreviation as its text.
			title.append(TagRenderer.translate("#SAPUR_SUNDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 2) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_MONDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 3) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_TUESDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 4) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_WEDNESDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 5) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_THURSDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 6) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_FRIDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek < 7) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			styleBuffer = new StringBuffer();
			// pFirstDayOfWeek + 6 == 6 holds only for 0, when Saturday is the last column; that
			// last header cell gets border-width 0. Each later block moves the target by one, e.g.
			// Sunday is last and borderless for 1, Monday for 2.
			if (pFirstDayOfWeek + 6 == 6) {
				String borderWidth = "0px"; 
				styleBuffer.append("border-width:");
				styleBuffer.append(borderWidth);
				styleBuffer.append(";");
			}
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_SATURDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (styleBuffer.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_SATURDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 0) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			styleBuffer = new StringBuffer();
			// True only when the week starts on Monday (1), where Sunday is the seventh and last
			// day-name cell.
			if (pFirstDayOfWeek + 6 == 7) {
				String borderWidth = "0px"; 
				styleBuffer.append("border-width:");
				styleBuffer.append(borderWidth);
				styleBuffer.append(";");
			}
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_SUNDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (styleBuffer.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 1) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			styleBuffer = new StringBuffer();
			if (pFirstDayOfWeek + 6 == 8) {
				String borderWidth = "0px"; 
				styleBuffer.append("border-width:");
				styleBuffer.append(borderWidth);
				styleBuffer.append(";");
			}
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_MONDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (styleBuffer.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 2) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			styleBuffer = new StringBuffer();
			if (pFirstDayOfWeek + 6 == 9) {
				String borderWidth = "0px"; 
				styleBuffer.append("border-width:");
				styleBuffer.append(borderWidth);
				styleBuffer.append(";");
			}
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_TUESDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (styleBuffer.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 3) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			styleBuffer = new StringBuffer();
			if (pFirstDayOfWeek + 6 == 10) {
				String borderWidth = "0px"; 
				styleBuffer.append("border-width:");
				styleBuffer.append(borderWidth);
				styleBuffer.append(";");
			}
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_WEDNESDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (styleBuffer.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 4) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			styleBuffer = new StringBuffer();
			if (pFirstDayOfWeek + 6 == 11) {
				String borderWidth = "0px"; 
				styleBuffer.append("border-width:");
				styleBuffer.append(borderWidth);
				styleBuffer.append(";");
			}
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_THURSDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (styleBuffer.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		if (pFirstDayOfWeek > 5) {
			out.write("<td");
			TagRenderer.writeAttribute(out, "class", "urCalName", false);
			styleBuffer = new StringBuffer();
			if (pFirstDayOfWeek + 6 == 12) {
				String borderWidth = "0px"; 
				styleBuffer.append("border-width:");
				styleBuffer.append(borderWidth);
				styleBuffer.append(";");
			}
			StringBuffer title = new StringBuffer();
			List paramList = new ArrayList();
			title.append(TagRenderer.translate("#SAPUR_FRIDAY", paramList, manager));
			TagRenderer.writeAttribute(out, "title", title, true);
			if (styleBuffer.length() > 0)
				TagRenderer.writeAttribute(out, "style", styleBuffer, false);
			out.write('>');
			List abbrevParamList = new ArrayList();
			TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", abbrevParamList, manager);
			out.write("</td>");
		}
		// Closes the day-name row; the week rows follow inside the same month table.
		out.write("</tr>");
		/* Weeks */
		iter = pWeeks.getListIterator();
		// Each week becomes one row; the week at current index length - 1 is flagged as the last,
		// which removes the bottom border of its number cell.
		while (iter.hasNext()) {
			IDateNavigatorWeek pWeek = (IDateNavigatorWeek) iter.next();
			renderDateNavigatorWeekFragment(pControl, manager, pId, pWeek.getWeekNr(),
					pMonthNr, pWeek.getYear(), pWeek.getDays(), pWeek, pWeeks
							.getCurrentIndex() == pWeeks.getLength() - 1, pFirstDayOfWeek);
		}
		// Closes the month table and its cell; the row fragment then closes the row after the last
		// month.
		out.write("</table>");
		out.write("</td>");
	}

	/**
	 * Unified Rendering: Renders a DateNavigator week UI element
	 * 
	 * @param pControl
	 *            the current UI element to be rendered (can be different from IDateNavigator)
	 * @param manager
	 *            - the current rendering context
	 * @param pId
	 *            - the id of the DateNavigator
	 * @param pWeekNr
	 *            - the week number
	 * @param pMonthNr
	 *            - the month number
	 * @param pYear
	 *            - the year
	 * @param pDays
	 *            - the data collection of days within the current week
	 * @param pWeek
	 *            - the week object (see IDateNavigatorWeek)
	 * @param pLastWeek
	 *            - indicates if this week is the last one of the month
	 * @param pFirstDayOfWeek
	 *            - the first day of week setting
	 */
	public void renderDateNavigatorWeekFragment(IUIElement pControl, IPageContext manager,
			String pId, int pWeekNr, int pMonthNr, int pYear, IURCollection pDays,
			IDateNavigatorWeek pWeek, boolean pLastWeek, int pFirstDayOfWeek) {
		ListIterator iter;
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<tr");
		StringBuffer classValue = new StringBuffer();
		// The row gets urCalRow, plus urCalCurWeek when the week is highlighted as current; the
		// number cell below gets the matching urCalNumCurrentWeek.
		classValue.append("urCalRow");
		if (pWeek.getHighlightAsCurrentWeek())
			classValue.append(" urCalCurWeek");
		TagRenderer.writeAttribute(out, "class", classValue, false);
		out.write('>');
		out.write("<td");
		StringBuffer styleBuffer = new StringBuffer();
		StringBuffer numClass = new StringBuffer();
		if (pWeek.getHighlightAsCurrentWeek())
			numClass.append("urCalNum urCalNumCurrentWeek");
		else
			numClass.append("urCalNum");
		TagRenderer.writeAttribute(out, "class", numClass, false);
		// The last week of a month drops the bottom border of its number cell.
		if (pLastWeek) {
			String borderWidth = "0px"; 
			styleBuffer.append("border-bottom-width:");
			styleBuffer.append(borderWidth);
			styleBuffer.append(";");
		}
		// In accessibility mode the number cell is marked tp WEEK and gets a translated t text,
		// plus st "n" when it can be clicked.
		if (manager.getIs508()) {
			String tpValue = "WEEK";
			TagRenderer.writeAttribute(out, "tp", tpValue, true);
			StringBuffer tText = new StringBuffer();
			List paramList = new ArrayList();
			// The week number is the single translation parameter, converted to its decimal
			// string, e.g. week 7 gives "7".
			paramList.add(new StringBuffer().append(pWeekNr).append("").toString());
			tText.append(TagRenderer.translate("#SAPUR_DN_WEEK", paramList, manager));
			TagRenderer.writeAttribute(out, "t", tText, true);
			if (pWeek.getIsClickable()) {
				String stValue = "n";
				TagRenderer.writeAttribute(out, "st", stValue, true);
			}
		}
		// Clickable weeks get their id, a tab stop, a pointer cursor and a week-click handler
		// built from pWeekNr and pYear; other weeks get no handler and no cursor style.
		if (pWeek.getIsClickable()) {
			String weekId = pWeek.getId();
			if (!"".equals(weekId))
				TagRenderer.writeAttribute(out, "id", weekId, false);
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int ti = 0; 
			TagRenderer.writeAttribute(out, "ti", ti, false);
			String pointer = "pointer"; 
			styleBuffer.append("cursor:");
			styleBuffer.append(pointer);
			styleBuffer.append(";");
			String hand = "hand"; 
			styleBuffer.append("cursor:");
			styleBuffer.append(hand);
			styleBuffer.append(";");
			String eventHandler = ((DateNavigator) pControl).getJSEventFunction(
					ClientEvent.DATENAVIGATORWEEKCLICK,manager, pWeekNr, pYear);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onclick=\""); //$NON-NLS-1$
				manager.write(eventHandler);
				manager.write("\" "); //$NON-NLS-1$
			}
		}
		if (styleBuffer.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		out.write('>');
		// The visible text of the number cell is the week number alone.
		out.write(String.valueOf(pWeekNr));
		out.write("</td>");
		/* Days */
		iter = pDays.getListIterator();
		while (iter.hasNext()) {
			IDateNavigatorDay pDay = (IDateNavigatorDay) iter.next();
			// Each day passes its own id, its position in the week (the collection's current
			// index), its date parts, tooltip and design; the week number and first day of week
			// travel down unchanged.
			renderDateNavigatorDayFragment(pControl, manager, pDay.getId(), pDays
					.getCurrentIndex(), pDay.getYear(), pDay.getDayNr(), pDay
					.getMonthNr(), pDay.getTooltip(), pDay.getDesign(), pWeekNr,
					pFirstDayOfWeek, pDay);
		}
		out.write("</tr>");
	}

	/**
	 * Unified Rendering: Renders a DateNavigator day UI element
	 * 
	 * @param pControl
	 *            the current UI element to be rendered (can be different from IDateNavigator)
	 * @param manager
	 *            - the current rendering context
	 * @param pId
	 *            - the id of the day
	 * @param pDayId
	 *            - the index of the day within its week
	 * @param pYear
	 *            - the year
	 * @param pDayNr
	 *            - the day number
	 * @param pMonthNr
	 *            - the month number
	 * @param pTooltip
	 *            - the tooltip of the day UI element
	 * @param pDesign
	 *            - the design setting of the day UI element (see SapTableCellDesign)
	 * @param pWeekNr
	 *            - the week number
	 * @param pFirstDayOfWeek
	 *            - the first day of week setting
	 * @param pDay
	 *            - the day object (see IDateNavigatorDay)
	 */
	public void renderDateNavigatorDayFragment(IUIElement pControl, IPageContext manager,
			String pId, int pDayId, int pYear, int pDayNr, int pMonthNr,
			String pTooltip, SapTableCellDesign pDesign, int pWeekNr,
			int pFirstDayOfWeek, IDateNavigatorDay pDay) {
		PrintWriter out = (PrintWriter) manager.getWriter();
		// A day is one <td>; the accessibility branch writes many state attributes, the other
		// branch only tab-stop and title attributes.
		out.write("<td");
		StringBuffer styleBuffer = new StringBuffer();
		if (manager.getIs508()) {
			// Disabled days are kept out of the tab order in accessibility mode; they get ti and
			// tabindex -1 further down instead.
			if (pDesign != (SapTableCellDesign.DISABLED)) {
				int tabIndex = 0; 
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int ti = 0;
				TagRenderer.writeAttribute(out, "ti", ti, false);
			}
			String tpValue = "DAY";
			TagRenderer.writeAttribute(out, "tp", tpValue, true);
			// st collects state letters: ordinal 29 adds "d" and ordinal 30 adds "t" (the ordinals
			// the class switch below maps to urDNDsbl and urToday). A clickable day then adds "s"
			// for any of SELECTED1 to SELECTED5 and "n" otherwise, so a clickable day with ordinal
			// 30 that isn't selected gets "tn". st is written even when no letter was added.
			StringBuffer stValue = new StringBuffer();
			SapTableCellDesign tmpDesign = pDesign;
			// cases are SapTableCellDesign ordinal values
			if (tmpDesign != null)
				switch (tmpDesign.ordinalValue()) {
				case 29:
					stValue.append("d");
					break;
				case 30:
					stValue.append("t");
					break;
				}
			if (pDay.getIsClickable()) {
				if (pDesign == (SapTableCellDesign.SELECTED1)
						|| pDesign == (SapTableCellDesign.SELECTED2)
						|| pDesign == (SapTableCellDesign.SELECTED3)
						|| pDesign == (SapTableCellDesign.SELECTED4)
						|| pDesign == (SapTableCellDesign.SELECTED5))
					stValue.append("s");
				else
					stValue.append("n");
			}
			TagRenderer.writeAttribute(out, "st", stValue, true);
			// t is the day description when it is non-empty, otherwise the day number;
			// getDayDescription is dereferenced with equals, so it must not return null.
			if (!pDay.getDayDescription().equals("")) {
				String dayDescription = pDay.getDayDescription();
				if (!"".equals(dayDescription))
					TagRenderer.writeAttribute(out, "t", dayDescription, true);
			} else {
				int dayNr = pDayNr;
				TagRenderer.writeAttribute(out, "t", dayNr, true);
			}
			// isDesDesc is the text "true" or "false" from StringBuffer.append(boolean), telling
			// whether a design description exists; sdesc carries that description only when it
			// does. getDesignDescription must not return null either.
			StringBuffer isDesDescValue = new StringBuffer();
			if (!pDay.getDesignDescription().equals("")) {
				isDesDescValue.append(true);
			} else {
				isDesDescValue.append(false);
			}
			TagRenderer.writeAttribute(out, "isDesDesc", isDesDescValue, true);
			if (!pDay.getDesignDescription().equals("")) {
				String designDescription = pDay.getDesignDescription();
				TagRenderer.writeAttribute(out, "sdesc", designDescription, true);
			}
			// s collects semantic letters in a fixed order: ordinal 3 adds "n", 4 adds "p", 5 adds
			// "t", 20 adds "k", then "u" for the subtotal designs, "b" for bad, "c" for critical,
			// "g" for good and "s" for the selected designs. Letters accumulate, so one design can
			// contribute more than one.
			StringBuffer sValue = new StringBuffer();
			SapTableCellDesign tmpDesign1 = pDesign;
			if (tmpDesign1 != null)
				switch (tmpDesign1.ordinalValue()) {
				case 3:
					sValue.append("n");
					break;
				case 4:
					sValue.append("p");
					break;
				case 5:
					sValue.append("t");
					break;
				case 20:
					sValue.append("k");
					break;
				}
			if (pDesign == (SapTableCellDesign.SUBTOTAL)
					|| pDesign == (SapTableCellDesign.SUBTOTAL_LIGHT)) {
				sValue.append("u");
			}
			if (pDesign == (SapTableCellDesign.BADVALUE_LIGHT)
					|| pDesign == (SapTableCellDesign.BADVALUE_MEDIUM)
					|| pDesign == (SapTableCellDesign.BADVALUE_DARK)) {
				sValue.append("b");
			}
			if (pDesign == (SapTableCellDesign.CRITICALVALUE_DARK)
					|| pDesign == (SapTableCellDesign.CRITICALVALUE_MEDIUM)
					|| pDesign == (SapTableCellDesign.CRITICALVALUE_LIGHT)) {
				sValue.append("c");
			}
			if (pDesign == (SapTableCellDesign.GOODVALUE_MEDIUM)
					|| pDesign == (SapTableCellDesign.GOODVALUE_DARK)
					|| pDesign == (SapTableCellDesign.GOODVALUE_LIGHT)) {
				sValue.append("g");
			}
			if (pDesign == (SapTableCellDesign.SELECTED1)
					|| pDesign == (SapTableCellDesign.SELECTED2)
					|| pDesign == (SapTableCellDesign.SELECTED3)
					|| pDesign == (SapTableCellDesign.SELECTED4)
					|| pDesign == (SapTableCellDesign.SELECTED5)) {
				sValue.append("s");
			}
			TagRenderer.writeAttribute(out, "s", sValue, false);
			String tooltip = pTooltip;
			// The tooltip is written as tt here and again as the title below, each only when it is
			// non-empty.
			if (!"".equals(tooltip))
				TagRenderer.writeAttribute(out, "tt", tooltip, true);
			StringBuffer semValue = new StringBuffer();
			// sem holds the design's text form from StringBuffer.append(Object), which writes
			// "null" when the design is null.
			semValue.append(pDesign);
			TagRenderer.writeAttribute(out, "sem", semValue, true);
			// Each day cell repeats its week number so the day carries its week without a lookup
			// of the row.
			int weekNr = pWeekNr;
			TagRenderer.writeAttribute(out, "weekNr", weekNr, true);
			String titleText = pTooltip;
			if (!"".equals(titleText))
				TagRenderer.writeAttribute(out, "title", titleText, true);
		} else {
			// Outside accessibility mode every day is a tab stop with ti 0 and shows its tooltip
			// as the title.
			int tabIndex = 0;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			int ti = 0;
			TagRenderer.writeAttribute(out, "ti", ti, false);
			String titleText = pTooltip;
			if (!"".equals(titleText))
				TagRenderer.writeAttribute(out, "title", titleText, true);
		}
		// Clickable days get a pointer cursor, collected now and written as the style attribute at
		// the very end of the tag.
		if (pDay.getIsClickable()) {
			String pointer = "pointer";
			styleBuffer.append("cursor:");
			styleBuffer.append(pointer);
			styleBuffer.append(";");
			String hand = "hand";
			styleBuffer.append("cursor:");
			styleBuffer.append(hand);
			styleBuffer.append(";");
		}
		// The day id comes from the day object and is written only when non-empty.
		String id = pId;
		if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, false);
		// Disabled design sets ti and tabindex to -1, which removes the cell from keyboard tab
		// order.
		if (pDesign == (SapTableCellDesign.DISABLED)) {
			int ti = -1;
			TagRenderer.writeAttribute(out, "ti", ti, false);
			int tabIndex = -1;
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
		}
		// The CSS class is chosen from the design's ordinal; ordinals without a case (such as 0,
		// 25, 26 and 28) and a null design add no class from this switch.
		StringBuffer classValue = new StringBuffer();
		SapTableCellDesign tmpDesign = pDesign;
		// cases are SapTableCellDesign ordinal values
		if (tmpDesign != null)
			switch (tmpDesign.ordinalValue()) {
			case 1:
				classValue.append("urAlt");
				break;
			case 2:
				classValue.append("urTrans");
				break;
			case 3:
				classValue.append("urNeg");
				break;
			case 4:
				classValue.append("urPos");
				break;
			case 5:
				classValue.append("urTot");
				break;
			case 6:
				classValue.append("urSubtot");
				break;
			case 7:
				classValue.append("urSubtotLight");
				break;
			case 8:
				classValue.append("urBadDark");
				break;
			case 9:
				classValue.append("urBadMedium");
				break;
			case 10:
				classValue.append("urBadLight");
				break;
			case 11:
				classValue.append("urCrit");
				break;
			case 12:
				classValue.append("urCritDark");
				break;
			case 13:
				classValue.append("urCritMedium");
				break;
			case 14:
				classValue.append("urCritLight");
				break;
			case 15:
				classValue.append("urGoodDark");
				break;
			case 16:
				classValue.append("urGoodMedium");
				break;
			case 17:
				classValue.append("urGoodLight");
				break;
			case 18:
				classValue.append("urGrpHL");
				break;
			case 19:
				classValue.append("urGrpHLLight");
				break;
			case 20:
				classValue.append("urKeyMedium");
				break;
			case 21:
				classValue.append("urGrpLvl1");
				break;
			case 22:
				classValue.append("urGrpLvl2");
				break;
			case 23:
				classValue.append("urGrpLvl3");
				break;
			case 24:
				classValue.append("urMarked");
				break;
			case 27:
				classValue.append("urPopIn");
				break;
			case 29:
				classValue.append("urDNDsbl");
				break;
			case 30:
				classValue.append("urToday");
				break;
			case 31:
				classValue.append("urSel1");
				break;
			case 32:
				classValue.append("urSel2");
				break;
			case 33:
				classValue.append("urSel3");
				break;
			case 34:
				classValue.append("urSel4");
				break;
			case 35:
				classValue.append("urSel5");
				break;
			case 36:
				classValue.append("urMetal");
				break;
			case 37:
				classValue.append("urPeach");
				break;
			case 38:
				classValue.append("urBlue");
				break;
			case 39:
				classValue.append("urRose");
				break;
			case 40:
				classValue.append("urPurple");
				break;
			case 41:
				classValue.append("urAqua");
				break;
			case 42:
				classValue.append("urTeal");
				break;
			case 43:
				classValue.append("urYellow");
				break;
			case 44:
				classValue.append("urBrown");
				break;
			case 45:
				classValue.append("urCalDefault");
				break;
			case 46:
				classValue.append("urGreen");
				break;
			}
		// The today flag is independent of the design, so a day with ordinal 31 that is also today
		// gets "urSel1 urCalTod".
		if (pDay.getIsToday()) {
			classValue.append(" urCalTod");
		}
		// Only the TODAY design on the "standards" device adds urBorderBox.
		if (pDesign == SapTableCellDesign.TODAY && manager.getDevice().equals("standards")) {
			classValue.append(" urBorderBox");
		}
		TagRenderer.writeAttribute(out, "class", classValue, false);
		// The day-click handler is requested without day, month or year arguments, unlike the
		// month and week handlers, which pass their numbers.
		if (pDay.getIsClickable()) {
			String eventHandler = pControl.getJSEventFunction(
					ClientEvent.DATENAVIGATORDAYCLICK,manager);
			if (eventHandler != null && eventHandler.length() > 0) {
				manager.write(" onclick=\""); //$NON-NLS-1$
				manager.write(eventHandler);
				manager.write("\" "); //$NON-NLS-1$
			}
		}
		// Only clickable days have a cursor style, so non-clickable days get no style attribute.
		if(styleBuffer.length() > 0)
			TagRenderer.writeAttribute(out, "style", styleBuffer, false);
		out.write('>');
		// The visible text of the cell is the day number alone.
		out.write(String.valueOf(pDayNr));
		out.write("</td>");
	}
}
