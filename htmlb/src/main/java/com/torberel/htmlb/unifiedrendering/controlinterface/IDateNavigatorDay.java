/*
 * One calendar day cell: a design enum, day, month and year as separate ints, a tooltip, today and
 * clickable flags, and two descriptive texts.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.SapTableCellDesign;

public interface IDateNavigatorDay {
	  String getId();
	  SapTableCellDesign getDesign();
	  int getDayNr();
	  int getMonthNr();
	  int getYear();
	  String getTooltip();
	  boolean getIsToday();
	  boolean getIsClickable();
	  String getDayDescription();
	  String getDesignDescription();
}
