package com.torberel.htmlb;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.DayRanges;

import java.util.Locale;

/**
 * The data a DateNavigator shows: its locale, the selected days, and the month it is centered on.
 * <p>
 * A model made without a page context does not know its locale yet; it uses the default locale,
 * and the renderers set the locale of the request before they render it.
 */
public class DateNavigatorModel {

  private Locale locale;

  /** True until a locale was given, by the page context or by setLocale. */
  private boolean localeUnknown;

  private DayRanges selectedDays;

  /** The centered year and month (zero based); null until set. */
  private Integer centeredYear;
  private Integer centeredMonth;

  /**
   * Creates a model whose locale is not known yet.
   */
  public DateNavigatorModel() {
    // The default locale only fills the field. isLocaleUnknown stays true until setLocale is
    // called.
    this.locale = Locale.getDefault();
    this.localeUnknown = true;
  }

  /**
   * Creates a model in the locale of the page context.
   *
   * @param pc - the page context of the current request
   */
  public DateNavigatorModel(IPageContext pc) {
    // pc must not be null here.
    this.locale = pc.getLocale();
    this.localeUnknown = false;
  }

  public Locale getLocale() {
    return locale;
  }

  /**
   * Sets the locale, which decides the names of months and days and the first day of the week.
   */
  public void setLocale(Locale locale) {
    this.locale = locale;
    // Any call marks the locale as known, even a call with null.
    this.localeUnknown = false;
  }

  /**
   * Returns true while no locale was given.
   */
  public boolean isLocaleUnknown() {
    return localeUnknown;
  }

  /**
   * Returns the selected days, or null if there are none.
   */
  public DayRanges getSelectedDays() {
    return selectedDays;
  }

  public void setSelectedDays(DayRanges selectedDays) {
    this.selectedDays = selectedDays;
  }

  /**
   * Returns the year of the centered month, or null if none was set.
   */
  public Integer getCenteredYear() {
    return centeredYear;
  }

  public void setCenteredYear(int centeredYear) {
    // The value is boxed so that null can mean "not set".
    this.centeredYear = new Integer(centeredYear);
  }

  /**
   * Returns the centered month (zero based), or null if none was set.
   */
  public Integer getCenteredMonth() {
    return centeredMonth;
  }

  /**
   * Sets the centered month, zero based. Values outside 0 to 11 roll into the years before or
   * after the centered year, as the navigator's calendar counts them.
   */
  public void setCenteredMonth(int centeredMonth) {
    // The value is stored unchecked. For example, 13 stays 13 here and is only rolled into the
    // next year when the months are computed.
    this.centeredMonth = new Integer(centeredMonth);
  }
}
