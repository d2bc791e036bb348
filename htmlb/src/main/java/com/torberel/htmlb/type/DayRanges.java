package com.torberel.htmlb.type;

import com.torberel.htmlb.rendering.IPageContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The days a DateNavigator shows as selected: a list of day ranges, each with an optional tooltip
 * and a selection mode (0 to 4) that picks the look of its days.
 * <p>
 * Days are compared by their date only; the time of day of the dates passed in is ignored. When
 * ranges overlap, the range added last decides the selection mode of a day, and the tooltip is
 * the one of the last added range that has a tooltip for it.
 */
public class DayRanges {

  /**
   * Selection mode of the ranges added without one.
   */
  private static final int DEFAULT_SELECTION_MODE = 1;

  /** The ranges, in the order they were added. */
  private ArrayList ranges = new ArrayList();

  private Locale locale;

  /** True until a locale was given, by the page context or by setLocale. */
  private boolean localeUnknown;

  /**
   * Creates an empty list of ranges whose locale is not known yet; it uses the default locale
   * until setLocale is called.
   */
  public DayRanges() {
    // The default locale is only a placeholder; isLocaleUnknown stays true until setLocale.
    this.locale = Locale.getDefault();
    this.localeUnknown = true;
  }

  /**
   * Creates an empty list of ranges in the locale of the page context.
   *
   * @param pc - the page context of the current request
   */
  public DayRanges(IPageContext pc) {
    this.locale = pc.getLocale();
    this.localeUnknown = false;
  }

  /**
   * Sets the locale, which decides the weeks of addWeek (first day and numbering of the weeks).
   */
  public void setLocale(Locale locale) {
    // Ranges already added keep their stored days; only later calls use the new locale.
    this.locale = locale;
    this.localeUnknown = false;
  }

  /**
   * Returns true while no locale was given.
   */
  public boolean isLocaleUnknown() {
    return localeUnknown;
  }

  /**
   * Returns the date of a day, at midnight.
   *
   * @param day - the day of the month, 1 to 31
   * @param month - the month, zero based (0 is January)
   * @param year - the year
   */
  public Date getDate(int day, int month, int year) {
    Calendar calendar = Calendar.getInstance(locale);
    // clear() drops the current time of day, so the result is exactly midnight; without it getDate
    // would carry the time of the call.
    calendar.clear();
    calendar.set(year, month, day);
    return calendar.getTime();
  }

  /**
   * Adds the days from start to end (both included), with a tooltip and a selection mode.
   *
   * @param start - the first day of the range
   * @param end - the last day of the range
   * @param tooltip - the text shown on the days, or null
   * @param selectionMode - the look of the days, 0 to 4
   */
  public void add(Date start, Date end, String tooltip, int selectionMode) {
    // Both ends are cut to midnight here; if start falls after end the range holds no day and is
    // never matched.
    ranges.add(new Range(dayOf(start), dayOf(end), tooltip, selectionMode));
  }

  /**
   * Adds the days from start to end (both included), with a tooltip.
   */
  public void add(Date start, Date end, String tooltip) {
    add(start, end, tooltip, DEFAULT_SELECTION_MODE);
  }

  /**
   * Adds the days from start to end (both included).
   */
  public void add(Date start, Date end) {
    add(start, end, null, DEFAULT_SELECTION_MODE);
  }

  /**
   * Adds a single day, with a tooltip and a selection mode.
   */
  public void add(Date day, String tooltip, int selectionMode) {
    add(day, day, tooltip, selectionMode);
  }

  /**
   * Adds a single day, with a tooltip.
   */
  public void add(Date day, String tooltip) {
    add(day, day, tooltip, DEFAULT_SELECTION_MODE);
  }

  /**
   * Adds a single day.
   */
  public void add(Date day) {
    add(day, day, null, DEFAULT_SELECTION_MODE);
  }

  /**
   * Adds all days of a month, with a tooltip and a selection mode.
   *
   * @param month - the month, zero based (0 is January)
   * @param year - the year
   */
  public void addMonth(int month, int year, String tooltip, int selectionMode) {
    Calendar calendar = Calendar.getInstance(locale);
    calendar.clear();
    calendar.set(year, month, 1);
    Date start = calendar.getTime();
    // The last day depends on month and year, e.g. 29 for February 2024 and 28 for February 2023.
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    add(start, calendar.getTime(), tooltip, selectionMode);
  }

  /**
   * Adds all days of a month, with a tooltip.
   *
   * @param month - the month, zero based (0 is January)
   * @param year - the year
   */
  public void addMonth(int month, int year, String tooltip) {
    addMonth(month, year, tooltip, DEFAULT_SELECTION_MODE);
  }

  /**
   * Adds the seven days of a calendar week, with a tooltip and a selection mode. The week is
   * counted as in the locale of these ranges, as the DateNavigator numbers its weeks.
   *
   * @param week - the number of the week in the year
   * @param year - the year
   */
  public void addWeek(int week, int year, String tooltip, int selectionMode) {
    Calendar calendar = Calendar.getInstance(locale);
    calendar.clear();
    calendar.set(Calendar.YEAR, year);
    // Week fields follow the locale's first day of week and minimal days in the first week, so
    // week 1 can start in the previous December.
    calendar.set(Calendar.WEEK_OF_YEAR, week);
    calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
    Date start = calendar.getTime();
    // Adding six days rolls across month and year ends, e.g. a week starting 30 December ends 5
    // January.
    calendar.add(Calendar.DAY_OF_MONTH, 6);
    add(start, calendar.getTime(), tooltip, selectionMode);
  }

  /**
   * Returns the tooltip of a day: the one of the last added range that holds the day and has a
   * tooltip, or null.
   */
  public String getTooltip(Date date) {
    long day = dayOf(date);
    // Walking from the end makes the last added range win, as the class rule says.
    for (int i = ranges.size() - 1; i >= 0; i--) {
      Range range = (Range) ranges.get(i);
      if (range.tooltip != null && range.contains(day)) {
        return range.tooltip;
      }
    }
    return null;
  }

  /**
   * Returns the selection mode of a day: the one of the last added range that holds the day, or
   * -1 if the day is not selected.
   */
  public int getSelectionMode(Date date) {
    long day = dayOf(date);
    for (int i = ranges.size() - 1; i >= 0; i--) {
      Range range = (Range) ranges.get(i);
      if (range.contains(day)) {
        return range.selectionMode;
      }
    }
    return -1;
  }

  /**
   * Returns the time of midnight of the day of the given date.
   */
  private long dayOf(Date date) {
    // Calendar.getInstance uses the default time zone, so midnight is the server's; lookups go
    // through this method too so their values match the stored ends.
    Calendar calendar = Calendar.getInstance(locale);
    calendar.setTime(date);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime().getTime();
  }

  /**
   * One range of days; start and end are the midnights of its first and last day.
   */
  private static class Range {
    long start;
    long end;
    String tooltip;
    int selectionMode;

    Range(long start, long end, String tooltip, int selectionMode) {
      this.start = start;
      this.end = end;
      this.tooltip = tooltip;
      this.selectionMode = selectionMode;
    }

    boolean contains(long day) {
      // Both ends are included; any time on the last day counts because lookups are cut to
      // midnight first.
      return day >= start && day <= end;
    }
  }
}
