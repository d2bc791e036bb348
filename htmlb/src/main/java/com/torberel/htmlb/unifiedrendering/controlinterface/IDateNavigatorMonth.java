/*
 * A navigator month: its weeks collection, month and year numbers, first weekday as an int and a
 * clickable flag.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

public interface IDateNavigatorMonth {
	  String getId();
	  IURCollection getWeeks();
	  int getMonthNr();
	  int getYear();
	  int getFirstDayOfWeek();
	  boolean getIsClickable();
}
