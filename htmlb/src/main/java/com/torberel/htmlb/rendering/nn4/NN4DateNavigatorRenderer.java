/*
 * Renders a DateNavigator as a grid of month calendars, months-per-column rows by months-per-row
 * columns, centered on a chosen month or today's month. render sets locales and moves the
 * navigator's Calendar to the first month shown. For each cell it calls renderMonth and then
 * resets the Calendar to the next month, because renderMonth moves it freely. Each month table has
 * optional navigation arrows, a month header, weekday names, and up to six week rows of a week
 * number and day links, each styled by selection, month membership and today.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.event.DateNavigatorDayClickEvent;
import com.torberel.htmlb.event.DateNavigatorMonthClickEvent;
import com.torberel.htmlb.event.DateNavigatorNavigationEvent;
import com.torberel.htmlb.event.DateNavigatorWeekClickEvent;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NN4DateNavigatorRenderer extends AtomHtmlbRenderer {
	private static int WEEKDAY_LENGTH = 2;

	/**
	 * Maps a selection mode to a day cell class: 0 means not selected, 1 to 4 pick an emphasis
	 * style, and any other value falls back to the mode-1 style.
	 */
	protected String getSelectionClass(int selectionMode) {
		switch (selectionMode) {
		case 0:
			return "sapCalDaySelNot";
		case 1:
			return "sapCalDayIt1Emp";
		case 2:
			return "sapCalDayIt2Emp";
		case 3:
			return "sapCalDayIt3Emp";
		case 4:
			return "sapCalDayIt4Emp";
		default:
			return "sapCalDayIt1Emp";	
		}
	}

	public void render(Component component, IPageContext rc) {
		if (!(component instanceof DateNavigator)) {
			return;
		};

		DateNavigator dnav = (DateNavigator) component;

		// A navigator or selection model with an unknown locale takes the page locale, and the
		// month and weekday names are then formatted in it.
		if(dnav.getModel().isLocaleUnknown()) dnav.setLocale(rc.getLocale());

		if(dnav.getSelectedDays() != null && dnav.getSelectedDays().isLocaleUnknown()) 
		{
			dnav.getSelectedDays().setLocale(rc.getLocale());
		}

		Calendar calendar = dnav.getCalendar();
		calendar.setTime(dnav.getToday());

		int year;
		if (dnav.getCenteredYear() == null)
			year = calendar.get(Calendar.YEAR);
		else
			year = dnav.getCenteredYear().intValue();
		int month;
		if (dnav.getCenteredMonth() == null)
			month = calendar.get(calendar.MONTH);
		else
			month = dnav.getCenteredMonth().intValue();

		int monthCount = dnav.getMonthsPerColumn() * dnav.getMonthsPerRow();
		// Steps back so that the centered month sits in the middle: three months give (4/2)-1 = 1
		// month back, four also give 1, and one gives 0.
		int monthsBack = ((monthCount + 1) / 2) - 1;

		calendar.set(year, month, 1);
		calendar.add(calendar.MONTH, -monthsBack);
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(calendar.MONTH);

		//render events
		if (dnav.getOnDayClick() != null) {
			rc.write(DateNavigatorDayClickEvent.renderJSFunction(rc, dnav));
		}

		rc.write("<div class=\"sapCalWhl");

		rc.write("\">");
		rc.write("<table cellspacing=\"0\" cellpadding=\"2\" border=\"0\">");

		// iterate over months per column
		for (int rows = 0; rows < dnav.getMonthsPerColumn(); rows++) {
			rc.write("<tr>");

			// iterate over months per row
			for (int columns = 0; columns < dnav.getMonthsPerRow(); columns++) {
				rc.write("<td valign=\"top\">");

				// navigation buttons on? (only at the top)
				boolean prevNav = false;
				// The previous arrow appears only on the top-left month and the next arrow only on
				// the top-right one, and only when a navigate handler is set.
				if (dnav.getOnNavigate() != null && rows == 0 && columns == 0) {
					prevNav = true;
				}
				boolean nextNav = false;
				if (dnav.getOnNavigate() != null && rows == 0 && columns == dnav.getMonthsPerRow() - 1) {
					nextNav = true;
				}
				renderMonth(dnav, calendar, curYear, curMonth, prevNav, nextNav, rc);

				rc.write("</td>");

				// renderMonth leaves the Calendar inside later weeks, so it is reset to the first
				// of the month just drawn before one month is added.
				calendar.set(curYear, curMonth, 1);
				calendar.add(calendar.MONTH, 1);
				curYear = calendar.get(Calendar.YEAR);
				curMonth = calendar.get(calendar.MONTH);
			}

			rc.write("</tr>");

		} // end of loop over months per column

		rc.write("</table></div>");
	}

	public void renderMonth(DateNavigator dnav, Calendar calendar, int year, int month, boolean previousNavigation, boolean nextNavigation, IPageContext rc) {
		int firstDayOfWeek = calendar.getFirstDayOfWeek();
		calendar.set(year, month, 1, 0, 0, 0);
		calendar.set(calendar.MILLISECOND, 0);
		int firstDayOfMonth = calendar.get(calendar.DAY_OF_WEEK);

		// Month name
		SimpleDateFormat formatterMonth = new SimpleDateFormat("MMMMM", dnav.getLocale());
		String monthName = formatterMonth.format(calendar.getTime());

		// Keeps the index of the following month, which later stops the row loop; adding and then
		// removing a month leaves the day at the first.
		calendar.add(calendar.MONTH, 1);
		int nextMonth = calendar.get(Calendar.MONTH);
		calendar.add(calendar.MONTH, -1);

		// calculate start day of Month Table
		int preDays = firstDayOfMonth - firstDayOfWeek;
		if (preDays < 0)
			preDays += 7;
		calendar.add(Calendar.DATE, -preDays);

		SimpleDateFormat formatterWeekday = new SimpleDateFormat("EE", dnav.getLocale());

		Date startDate = calendar.getTime();
		int curWeek = calendar.get(Calendar.WEEK_OF_YEAR);
		int curMonth = calendar.get(calendar.MONTH);
		int curYear = calendar.get(calendar.YEAR);

		rc.write("<table cellspacing=\"1\" cellpadding=\"0\" border=\"0\">");
		rc.write("<tr>");
		rc.write("<td></td>");
		rc.write("<td class=\"sapCalArr\">");

		if (previousNavigation) {
			rc.write("<a href=\"#\" style=\"text-decoration:none;color:black;\" onClick=\"");
			rc.write(DateNavigatorNavigationEvent.renderEventCall(rc, dnav, "previous"));
			rc.write("\">&nbsp;&laquo;&laquo;</a>");
		}

		rc.write("</td>");

		rc.write("<td colspan=\"5\" align=\"center\" class=\"sapCalHdr\">");


			rc.write("<a href=\"#\" style=\"text-decoration:none;color:black;\" onClick=\"");

			if (dnav.getOnMonthClick() != null) {
				rc.write(DateNavigatorMonthClickEvent.renderEventCall(rc, dnav, year, month));
			}

			rc.write("\">");
			rc.write(monthName);
			rc.write(" ");
			rc.write(year);
			rc.write("</a>");


		rc.write("</td>");

		rc.write("<td class=\"sapCalArr\">");

		if (nextNavigation) {
			rc.write("<a href=\"#\" style=\"text-decoration:none;color:black;\" onClick=\"");
			rc.write(DateNavigatorNavigationEvent.renderEventCall(rc, dnav, "next"));
			rc.write("\">&nbsp;&raquo;&raquo;</a>");
		}

		rc.write("</td>");
		rc.write("</tr>");
		// Weekday names start from the first day shown, which is the locale's first weekday, so
		// the header matches the columns; the header loop moves the Calendar seven days ahead.
		rc.write("<tr valign=\"middle\"><td></td>");

		// draw days of week
		for (int i = 0; i < 7; i++) {
			String weekday = formatterWeekday.format(calendar.getTime());
			rc.write("<td class=\"sapCalName\">");
			rc.write(formatWeekday(weekday));
			rc.write("</td>");
			calendar.add(Calendar.DATE, 1);
		}

		calendar.setTime(startDate);
		for (int lines = 0; lines < 6; lines++) {
			// Each row's first-day month decides the week-1 year correction and the stop test
			// below. Rows end once a row begins in the following month, so weeks lying wholly in
			// the next month are skipped.
			curMonth = calendar.get(calendar.MONTH);

			// The week number is read from the row's last day, six days ahead, before stepping
			// back to the first day.
			calendar.add(Calendar.DATE, 6);
			curWeek = calendar.get(Calendar.WEEK_OF_YEAR);
			calendar.add(Calendar.DATE, -6);

			curYear = calendar.get(calendar.YEAR);
			// A row starting in December that is week 1 belongs to the next year, so the year
			// passed to the week click is raised by one.
			if (curWeek == 1 && curMonth == Calendar.DECEMBER) curYear++;

			// stop once the week starts in the following month
			if (curMonth == nextMonth) break;

			rc.write("<tr class=\"sapCalRow\">");
			rc.write("<td class=\"sapCalNum\"><a href=\"#\" style=\"text-decoration:none;color:black;\" onClick=\"");

			if (dnav.getOnWeekClick() != null) {
				rc.write(DateNavigatorWeekClickEvent.renderEventCall(rc, dnav, curYear, curWeek));
			}

			rc.write("\">");
			rc.write(curWeek);
			rc.write("</a></td>");

			String function = DateNavigatorDayClickEvent.getJSFunctionName(rc, dnav);

			for (int i = 0; i < 7; i++) {
				int day = calendar.get(Calendar.DATE);

				curYear = calendar.get(calendar.YEAR);
				String dayID = formatDayId(curYear, curMonth, day);

				// A value of -1 means there is no selection model or no selection for this day,
				// and the plain row class applies.
				int selectionMode = -1;
				if (dnav.getSelectedDays() != null)
					selectionMode = dnav.getSelectedDays().getSelectionMode(calendar.getTime());

				rc.write("<td");

				// Days outside the shown month and today keep their own class even when selected;
				// only other in-month days take the selection class.
				if (selectionMode != -1) {
					if (curMonth != month) {
						rc.write(" class=\"sapCalIna");
					}
					else if (calendar.getTime().equals(dnav.getToday())) {
						rc.write(" class=\"sapCalTod");
					}
					else {
						rc.write(" class=\"");
						rc.write(getSelectionClass(selectionMode));
					}
				}
				else { 
					if (curMonth != month) {
						rc.write(" class=\"sapCalIna");
					}
					else if (calendar.getTime().equals(dnav.getToday())) {
						rc.write(" class=\"sapCalTod");
					}
					else {
						rc.write(" class=\"sapCalRow");
					}
				}

				rc.write("\">");
				rc.write("<a href=\"#\" style=\"text-decoration:none;color:black;\" onClick=\"");

				if (function != null) {
					rc.write(function);
					rc.write("('");
					rc.write(dayID);
					rc.write("')");
				}

				rc.write("\">");
				rc.write(day);
				rc.write("</a></td>");
				calendar.add(Calendar.DATE, 1);
				// curMonth now refers to the next day, so the month test on the next iteration
				// applies to that day.
				curMonth = calendar.get(calendar.MONTH);
			}
			rc.write("</tr>");
		}
		rc.write("</table>");
	}

	/**
	 * Cuts or space-pads a weekday name to two characters, so "Mon" becomes "Mo" and "M" becomes
	 * "M ".
	 */
	public static String formatWeekday(String weekday) {
		if (weekday.length() > WEEKDAY_LENGTH)
			return weekday.substring(0, WEEKDAY_LENGTH);
		while (weekday.length() < WEEKDAY_LENGTH)
			weekday += " ";
		return weekday;
	}

	/**
	 * Builds a yyyyMMdd string from a zero-based month and zero-pads the year to four digits; year
	 * 7, month 8, day 3 gives "00070903".
	 */
	public static String formatDayId(int year, int month, int day) {
		month += 1;
		StringBuffer result = new StringBuffer(8);
		if (year < 1000)
			result.append('0');
		if (year < 100)
			result.append('0');
		if (year < 10)
			result.append('0');
		result.append(year);
		if (month < 10)
			result.append('0');
		result.append(month);
		if (day < 10)
			result.append('0');
		result.append(day);
		return result.toString();
	}
}
