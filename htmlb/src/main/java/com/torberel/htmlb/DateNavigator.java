package com.torberel.htmlb;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.DayRanges;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The DateNavigator component shows one or more months as calendar sheets, getMonthsPerRow()
 * wide and getMonthsPerColumn() high, centered on one month. Days, weeks and months can be
 * clicked, and the user can page to the months before and after; each of these fires the server
 * event named by the matching on* property, if one is set.
 * <p>
 * The locale, the selected days and the centered month are kept in a {@link DateNavigatorModel}.
 *
 * @see com.torberel.htmlb.event.DateNavigatorDayClickEvent
 * @see com.torberel.htmlb.event.DateNavigatorWeekClickEvent
 * @see com.torberel.htmlb.event.DateNavigatorMonthClickEvent
 * @see com.torberel.htmlb.event.DateNavigatorNavigationEvent
 */
public class DateNavigator extends Component {

  public static final String UI_ID = "DateNavigator";

  private DateNavigatorModel model;

  private int monthsPerRow = 1;
  private int monthsPerColumn = 1;

  private String onNavigate;
  private String onDayClick;
  private String onWeekClick;
  private String onMonthClick;

  private String accessibilityDescription = "";

  /** The calendar of the current locale; made anew when the locale changes. */
  private Calendar calendar;
  private Locale calendarLocale;

  /**
   * Creates a date navigator in the locale of the page context, showing one month.
   *
   * @param pc - the page context of the current request
   */
  public DateNavigator(IPageContext pc) {
    this.model = new DateNavigatorModel(pc);
  }

  public String getUI() {
    return UI_ID;
  }

  public DateNavigatorModel getModel() {
    return model;
  }

  /**
   * Sets the model that holds the locale, the selected days and the centered month.
   */
  public void setModel(DateNavigatorModel model) {
    this.model = model;
  }

  public Locale getLocale() {
    return model.getLocale();
  }

  /**
   * Sets the locale of the model.
   */
  public void setLocale(Locale locale) {
    model.setLocale(locale);
  }

  /**
   * Returns the selected days of the model, or null.
   */
  public DayRanges getSelectedDays() {
    return model.getSelectedDays();
  }

  public void setSelectedDays(DayRanges selectedDays) {
    model.setSelectedDays(selectedDays);
  }

  /**
   * Returns the calendar of the navigator's locale. The renderers move it while they draw the
   * months, so its date is not kept between calls.
   */
  public Calendar getCalendar() {
    Locale locale = getLocale();
    if (calendar == null || !locale.equals(calendarLocale)) {
      calendar = Calendar.getInstance(locale);
      calendarLocale = locale;
    }
    return calendar;
  }

  /**
   * Returns today's date at midnight, so it equals the dates of the day cells the renderers draw.
   */
  public Date getToday() {
    Calendar today = Calendar.getInstance(getLocale());
    today.set(Calendar.HOUR_OF_DAY, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MILLISECOND, 0);
    return today.getTime();
  }

  /**
   * Returns the year of the centered month: the one set in the model, or else this year.
   */
  public Integer getCenteredYear() {
    if (model.getCenteredYear() != null) {
      return model.getCenteredYear();
    }
    Calendar today = Calendar.getInstance(getLocale());
    return new Integer(today.get(Calendar.YEAR));
  }

  /**
   * Returns the centered month (zero based): the one set in the model, or else this month.
   */
  public Integer getCenteredMonth() {
    if (model.getCenteredMonth() != null) {
      return model.getCenteredMonth();
    }
    Calendar today = Calendar.getInstance(getLocale());
    return new Integer(today.get(Calendar.MONTH));
  }

  /**
   * Sets the centered month, zero based; values past 11 or below 0 count into the next or the
   * previous years.
   */
  public void setCenteredMonth(int centeredMonth) {
    model.setCenteredMonth(centeredMonth);
  }

  public int getMonthsPerRow() {
    return monthsPerRow;
  }

  /**
   * Sets how many months are shown side by side.
   */
  public void setMonthsPerRow(int monthsPerRow) {
    this.monthsPerRow = monthsPerRow;
  }

  public int getMonthsPerColumn() {
    return monthsPerColumn;
  }

  /**
   * Sets how many rows of months are shown.
   */
  public void setMonthsPerColumn(int monthsPerColumn) {
    this.monthsPerColumn = monthsPerColumn;
  }

  /**
   * Returns the server event fired when the user pages to the previous or next month, or null.
   */
  public String getOnNavigate() {
    return onNavigate;
  }

  public void setOnNavigate(String onNavigate) {
    this.onNavigate = onNavigate;
  }

  /**
   * Returns the server event fired when the user clicks a day, or null.
   */
  public String getOnDayClick() {
    return onDayClick;
  }

  public void setOnDayClick(String onDayClick) {
    this.onDayClick = onDayClick;
  }

  /**
   * Returns the server event fired when the user clicks a week number, or null.
   */
  public String getOnWeekClick() {
    return onWeekClick;
  }

  public void setOnWeekClick(String onWeekClick) {
    this.onWeekClick = onWeekClick;
  }

  /**
   * Returns the server event fired when the user clicks a month name, or null.
   */
  public String getOnMonthClick() {
    return onMonthClick;
  }

  public void setOnMonthClick(String onMonthClick) {
    this.onMonthClick = onMonthClick;
  }

  /**
   * Returns the text that describes the navigator to screen readers.
   */
  public String getAccessibilityDescription() {
    return accessibilityDescription;
  }

  /**
   * Sets the text that describes the navigator to screen readers; null is stored as an empty
   * string.
   */
  public void setAccessibilityDescription(String accessibilityDescription) {
    if (accessibilityDescription == null) {
      this.accessibilityDescription = "";
    } else {
      this.accessibilityDescription = accessibilityDescription;
    }
  }
}
