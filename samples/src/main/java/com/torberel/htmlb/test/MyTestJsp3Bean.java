/*
 * Builds a DateNavigatorModel whose selected days are three ranges in the current month of the
 * year 2001: the 10th to the 11th, the 28th alone and the 5th alone. The month is read from the
 * system clock when the bean is constructed, while the year is fixed.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.DateNavigatorModel;
import com.torberel.htmlb.type.DayRanges;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MyTestJsp3Bean
{
 public DateNavigatorModel model;
 public DateNavigatorModel getModel()
 {
  return model;
 }
 public void setModel(DateNavigatorModel model)
 {
  this.model = model;
 }
 public MyTestJsp3Bean()
 {
  Calendar cal = new GregorianCalendar(Locale.ENGLISH);
  cal.setTime(new Date());
  // Calendar.MONTH is zero-based, so January yields 0, and this value goes unchanged into every
  // getDate call.
  int mon = cal.get(Calendar.MONTH);
  DayRanges ranges = new DayRanges();
  Date start = ranges.getDate(10, mon, 2001);
  Date end = ranges.getDate(11, mon, 2001);
  ranges.add(start, end, "Range 1");
  start = ranges.getDate(28, mon, 2001);
  end = ranges.getDate(28, mon, 2001);
  ranges.add(start, end, "Range 2");
  start = ranges.getDate(5, mon, 2001);
  end = ranges.getDate(5, mon, 2001);
  ranges.add(start, end, "Range 3");
  model = new DateNavigatorModel();
  model.setSelectedDays(ranges);
 }
}
