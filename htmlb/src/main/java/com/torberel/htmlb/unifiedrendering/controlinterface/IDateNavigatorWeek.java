/*
 * One navigator week: its days collection, week number with year, a clickable flag and a
 * current-week highlight.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

public interface IDateNavigatorWeek {
	  String getId();
	  IURCollection getDays();
	  int getWeekNr();
	  int getYear();
	  boolean getIsClickable();
	  boolean getHighlightAsCurrentWeek();
}
