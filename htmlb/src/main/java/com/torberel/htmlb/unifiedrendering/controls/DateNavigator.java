/*
 * Adapts an htmlb date navigator component to the unified-rendering date navigator model. The
 * constructor computes the whole calendar grid once and stores it in rowCollection: rows of
 * months, each month six weeks of seven day cells. The renderer reads that grid through getRows
 * and the nested row, month, week and day holders. Each day cell's design depends on the
 * component's selected days, on today's date and on whether the cell lies in the displayed month.
 * The getJSEventFunction overloads turn client events into script strings, and each emits an event
 * call only when the matching handler attribute is non-empty.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.event.DateNavigatorDayClickEvent;
import com.torberel.htmlb.event.DateNavigatorMonthClickEvent;
import com.torberel.htmlb.event.DateNavigatorNavigationEvent;
import com.torberel.htmlb.event.DateNavigatorWeekClickEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorDay;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorMonth;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorWeek;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILegend;
import com.torberel.htmlb.unifiedrendering.enums.SapTableCellDesign;
import com.torberel.htmlb.unifiedrendering.urcontrols.URDateNavigator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements IUIElement, so a renderer can read the unified-rendering view here and reach the
 * wrapped component through getHtmlBControl.
 */
public class DateNavigator extends URDateNavigator implements IUIElement {
    private com.torberel.htmlb.DateNavigator htmlbDateNavigator;
    private IPageContext pc;

    /**
     * Filled once by buildModel with DateNavigatorRow objects, ordered top to bottom.
     */
    private URCollection rowCollection = null;

    /**
     * Builds only when the component is an htmlb DateNavigator; otherwise every field keeps its
     * null default and no grid is built.
     */
    public DateNavigator(Component uiElement, IPageContext pageContext) {
        if (uiElement instanceof com.torberel.htmlb.DateNavigator) {
            htmlbDateNavigator = (com.torberel.htmlb.DateNavigator) uiElement;
            pc = pageContext;
            rowCollection = new URCollection();
            buildModel();
        }

    }

    /**
     * Taken from the page context at each call; every row and week object copies this same id.
     */
    public String getId() {
        return pc.getParamIdForComponent(htmlbDateNavigator);
    }

    public IURCollection getRows() {
        return (IURCollection) rowCollection;
    }

    public boolean getCanNavigate() {
        return true;
    }

    /**
     * No legend is offered, so getLegend returns null to match.
     */
    public boolean getHasLegend() {

        return false;
    }

    public ILegend getLegend() {
        return null;
    }

    //	Get the JSEvent Handler
    public String getJSEventFunction(ClientEvent clientEvent, IPageContext pageContext) {

        // A day click yields an event call only if the onDayClick name has at least one character.
        // Mouse move, key down and activate always map to client handlers keyed by the id. Any
        // other event is logged at debug level and yields an empty string.
        if (clientEvent.equals(ClientEvent.DATENAVIGATORDAYCLICK)) {
            if ((htmlbDateNavigator.getOnDayClick() != null) && (htmlbDateNavigator.getOnDayClick().length() >= 1)) {
                return DateNavigatorDayClickEvent.renderJSFunction(pageContext, htmlbDateNavigator);
            } else {
                return "";
            }
        } else if (clientEvent.equals(ClientEvent.DATENAVIGATORMOUSEMOVE)) {
            return "sapUrMapi_DateNavigator_mousemove('" + getId() + "',event)";
        } else if (clientEvent.equals(ClientEvent.DATENAVIGATORKEYDOWN)) {
            return "sapUrMapi_DateNavigator_keydown('" + getId() + "',event)";
        } else if (clientEvent.equals(ClientEvent.DATENAVIGATORACTIVATE)) {
            return "sapUrMapi_DateNavigator_activate('" + getId() + "',event)";
        } else {
            pageContext.getLogLocation().debugT("DateNavigator getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
            return "";
        }
    }

    public String getJSEventFunction(ClientEvent clientEvent, IPageContext pageContext, boolean up) {

        // Maps up == true to "next" and false to "previous", and only when an onNavigate name is
        // set.
        if (clientEvent.equals(ClientEvent.DATENAVIGATORNAVIGATE)) {
            if ((htmlbDateNavigator.getOnNavigate() != null) && (htmlbDateNavigator.getOnNavigate().length() >= 1)) {
                if (!up) {
                    return DateNavigatorNavigationEvent.renderEventCall(pageContext, htmlbDateNavigator, "previous");
                } else {
                    return DateNavigatorNavigationEvent.renderEventCall(pageContext, htmlbDateNavigator, "next");
                }
            } else {
                return "";
            }
        } else {
            pageContext.getLogLocation().debugT("DateNavigator getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
            return "";
        }
    }

    /**
     * The render calls receive year before calweek, the reverse of this method's parameter order;
     * for month clicks the calweek value is forwarded in that same slot unchanged.
     */
    public String getJSEventFunction(ClientEvent clientEvent, IPageContext pageContext, int calweek, int year) {

        if (clientEvent.equals(ClientEvent.DATENAVIGATORWEEKCLICK)) {
            if ((htmlbDateNavigator.getOnWeekClick() != null) && (htmlbDateNavigator.getOnWeekClick().length() >= 1)) {
                return DateNavigatorWeekClickEvent.renderEventCall(pageContext, htmlbDateNavigator, year, calweek);
            } else {
                return "";
            }
        } else if (clientEvent.equals(ClientEvent.DATENAVIGATORMONTHCLICK)) {
            if ((htmlbDateNavigator.getOnMonthClick() != null) && (htmlbDateNavigator.getOnMonthClick().length() >= 1)) {
                return DateNavigatorMonthClickEvent.renderEventCall(pageContext, htmlbDateNavigator, year, calweek);
            } else {
                return "";
            }
        } else {
            pageContext.getLogLocation().debugT("DateNavigator getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
            return "";
        }
    }

    public Component getHtmlBControl() {
        return htmlbDateNavigator;
    }

    private void buildModel() {
        // The component's own Calendar is mutated throughout this method; setting it to today
        // supplies the default centered year and month.
        Calendar tmp_calendar = htmlbDateNavigator.getCalendar();
        tmp_calendar.setTime(htmlbDateNavigator.getToday());
        int centeredYear = 0;
        int centeredMonth = 0;

        // A null centered year or month falls back to today's value; the month is 0-based, as
        // Calendar.MONTH is.
        if (htmlbDateNavigator.getCenteredYear() == null) {
            centeredYear = tmp_calendar.get(Calendar.YEAR);
        } else {
            centeredYear = htmlbDateNavigator.getCenteredYear().intValue();
        }
        if (htmlbDateNavigator.getCenteredMonth() == null) {
            centeredMonth = tmp_calendar.get(Calendar.MONTH);
        } else {
            centeredMonth = htmlbDateNavigator.getCenteredMonth().intValue();
        }

        final int rows = htmlbDateNavigator.getMonthsPerColumn(), cols = htmlbDateNavigator.getMonthsPerRow();
        // amplidue is how many months come before the centered one. With 3 rows and 1 column, max
        // is 3 and amplidue is 4/2 - 1 = 1, so the centered month sits in the middle. A 2x2 grid
        // gives max 4 and amplidue 1, so it is second of four; a 1x1 grid gives 0.
        final int max = rows * cols, amplidue = (max + 1) / 2 - 1;
        int currYear, currMonth;
        //getFirstVisible
        tmp_calendar.set(centeredYear, centeredMonth, 1);
        // Calendar handles the year rollover, so a centered January minus one month gives December
        // of the previous year.
        tmp_calendar.add(Calendar.MONTH, -amplidue);
        currYear = tmp_calendar.get(Calendar.YEAR);
        currMonth = tmp_calendar.get(Calendar.MONTH);

        URCollection rows_weeks = null;
        URCollection month_days = null;
        URCollection monthCollection = null;
        int first_day_of_week = 0;
        // Only the locale strings "ru" and "ru_RU" force Sunday-first weeks; any other locale
        // keeps the calendar's own first day.
        if (htmlbDateNavigator.getLocale().toString().equals("ru") || htmlbDateNavigator.getLocale().toString().equals("ru_RU")) {
            tmp_calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        }
        // Read after that override; every month's offset uses it, and every month object receives
        // it.
        first_day_of_week = tmp_calendar.getFirstDayOfWeek();
        // currYear and currMonth carry across rows because the month loop advances them, so each
        // row starts where the previous one ended.
        for (int r = 0; r < rows; r++) {

            // Resets to midnight on the 1st. Later steps only add days or months, so every cell's
            // Date stays at 00:00:00.000, and the today comparison depends on that.
            tmp_calendar.set(currYear, currMonth, 1, 0, 0, 0);
            tmp_calendar.set(Calendar.MILLISECOND, 0);
            monthCollection = new URCollection();
            IDateNavigatorMonth monthObject = null;
            for (int m = 0; m < cols; m++) {
                monthObject = null;
                int month_start_week_of_day = tmp_calendar.get(Calendar.DAY_OF_WEEK);

                // Five pattern letters give the full month name in the navigator's locale.
                SimpleDateFormat monthLabel_formatter = new SimpleDateFormat("MMMMM", htmlbDateNavigator.getLocale());
                String monthLabel = monthLabel_formatter.format(tmp_calendar.getTime());
                // The month being displayed; any cell whose own month differs is disabled below.
                int second_currMonth = tmp_calendar.get(Calendar.MONTH);

                tmp_calendar.add(Calendar.MONTH, 1);
                tmp_calendar.get(Calendar.MONTH);
                tmp_calendar.add(Calendar.MONTH, -1);

                // Counts the leading cells taken from the previous month, wrapped into 0..6. With
                // Monday first (2) and the 1st on a Wednesday (4), offset is 2. If the 1st is a
                // Sunday (1), -1 wraps to 6.
                int offset = month_start_week_of_day - first_day_of_week;
                if (offset < 0) offset = offset + 7;
                tmp_calendar.add(Calendar.DAY_OF_MONTH, -(offset));
                Date first_day_of_cur_iter = tmp_calendar.getTime();
                int cw = tmp_calendar.get(Calendar.WEEK_OF_YEAR);
                int month = tmp_calendar.get(Calendar.MONTH);
                int year = tmp_calendar.get(Calendar.YEAR);

                tmp_calendar.setTime(first_day_of_cur_iter);
                rows_weeks = new URCollection();
                IDateNavigatorWeek week = null;

                // Always 6 x 7 = 42 cells; at most 6 leading cells plus 31 days is 37, so every
                // month fits and the trailing cells come from the next month.
                for (int w = 0; w < 6; w++) {
                    // The week's month comes from its first cell. Its calendar week comes from the
                    // seventh cell, reached by stepping 6 days forward and back again.
                    month = tmp_calendar.get(Calendar.MONTH);
                    tmp_calendar.add(Calendar.DAY_OF_MONTH, 6);
                    cw = tmp_calendar.get(Calendar.WEEK_OF_YEAR);
                    tmp_calendar.add(Calendar.DAY_OF_MONTH, -6);
                    year = tmp_calendar.get(Calendar.YEAR);

                    month_days = new URCollection();
                    IDateNavigatorDay rendred_day = null;
                    SapTableCellDesign dayDesign = null;
                    int tmp_mode = -1;

                    for (int d = 0; d < 7; d++) {

                        int day = tmp_calendar.get(Calendar.DAY_OF_MONTH);
                        year = tmp_calendar.get(Calendar.YEAR);

                        // Built from the cell's own year, month and day, so a cell from an
                        // adjacent month gets its real date id.
                        String dayid = formatDayId(year, month, day);
                        dayDesign = SapTableCellDesign.NONE;
                        tmp_mode = -1;
                        String daytooltip = null;
                        boolean is_today = false;
                        // Only when a selection is set: tooltip and selection mode are looked up
                        // by the exact cell Date.
                        if (htmlbDateNavigator.getSelectedDays() != null) {
                            daytooltip = htmlbDateNavigator.getSelectedDays().getTooltip(tmp_calendar.getTime());

                            tmp_mode = htmlbDateNavigator.getSelectedDays().getSelectionMode(tmp_calendar.getTime());

                        }
                        // Mode 0 maps to SELECTED5 and modes 1-4 to SELECTED1..SELECTED4; any
                        // other value, including -1 for none, leaves NONE.
                        if (tmp_mode != -1) {
                            switch (tmp_mode) {
                                case 0:
                                    dayDesign = SapTableCellDesign.SELECTED5;
                                    break;
                                case 1:
                                    dayDesign = SapTableCellDesign.SELECTED1;
                                    break;
                                case 2:
                                    dayDesign = SapTableCellDesign.SELECTED2;
                                    break;
                                case 3:
                                    dayDesign = SapTableCellDesign.SELECTED3;
                                    break;
                                case 4:
                                    dayDesign = SapTableCellDesign.SELECTED4;
                                    break;
                            }
                        }
                        // Exact Date equality, so it matches only if getToday() is the same
                        // instant as the cell's midnight. TODAY replaces any selection design.
                        if (tmp_calendar.getTime().equals(htmlbDateNavigator.getToday())) {
                            dayDesign = SapTableCellDesign.TODAY;
                            is_today = true;
                        } else is_today = false;
                        // Checked last, so DISABLED replaces both TODAY and selection designs,
                        // while is_today stays true.
                        if (month != second_currMonth) {
                            dayDesign = SapTableCellDesign.DISABLED;
                        }

                        // id and dayId get the same string. The month passed is the displayed
                        // month, not the cell's, while the year is the cell's own.
                        rendred_day = new DateNavigatorDay(dayid, day, dayDesign, dayid, daytooltip, second_currMonth, year, is_today);
                        month_days.add(rendred_day);
                        tmp_calendar.add(Calendar.DAY_OF_MONTH, 1);
                        // Re-reading month after each step keeps it in step with the next cell,
                        // across week boundaries too.
                        month = tmp_calendar.get(Calendar.MONTH);
                    }
                    // year now holds the seventh cell's year, so week number and year both
                    // describe the week's last day.
                    week = new DateNavigatorWeek(getId(), month_days, cw, year);
                    rows_weeks.add(week);

                }
                // first_day_of_week - 1 turns Calendar constants (SUNDAY = 1) into a 0-based
                // value; for example Monday, 2, becomes 1.
                monthObject = new DateNavigatorMonth("", rows_weeks, monthLabel, currMonth, currYear, (first_day_of_week - 1));
                monthCollection.add(monthObject);
                // The next month comes from currYear and currMonth, not from where the grid ended;
                // December rolls over to January of the next year.
                tmp_calendar.set(currYear, currMonth, 1);
                tmp_calendar.add(Calendar.MONTH, 1);
                currYear = tmp_calendar.get(Calendar.YEAR);
                currMonth = tmp_calendar.get(Calendar.MONTH);
            }
            rowCollection.add((IDateNavigatorRow) new DateNavigatorRow(getId(), monthCollection));
        }

    }


    /**
     * Fixed per-cell holder; every day reports itself clickable and has empty descriptions.
     */
    private class DateNavigatorDay implements IDateNavigatorDay {
        private String id = null, dayId = null;
        private SapTableCellDesign dayDesign = null;
        private int dayNumber = 0;
        private String dayTooltip;
        private int month = 0;
        private int year = 0;
        private boolean isToday = false;

        public DateNavigatorDay(String id, int daynr, SapTableCellDesign dayDesign, String dayid, String tooltip, int month, int year, boolean isToday) {
            this.id = id;
            this.dayNumber = daynr;
            this.dayDesign = dayDesign;
            this.dayId = dayid;
            this.dayTooltip = tooltip;
            this.month = month;
            this.year = year;
            this.isToday = isToday;
        }

        public String getId() {
            return id;
        }

        public SapTableCellDesign getDesign() {
            return dayDesign;
        }

        public String getDayId() {
            return dayId;
        }

        public int getDayNr() {
            return dayNumber;
        }

        public String getTooltip() {
            // The stored tooltip is HTML-encoded on each call; null gives "".
            if (dayTooltip != null) return RenderUtil.encodeForHtml(dayTooltip);
            else return "";
        }

        public boolean getIsClickable() {
            return true;
        }

        public int getMonthNr() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public boolean getIsToday() {
            return isToday;
        }

        public String getDayDescription() {
            return "";
        }

        public String getDesignDescription() {
            return "";
        }
    }


    /**
     * Holds one row of months; it never highlights the current week.
     */
    private class DateNavigatorRow implements IDateNavigatorRow {
        private URCollection months = null;

        private String id = null;

        public DateNavigatorRow(String id, URCollection months) {
            this.id = id;
            this.months = months;
        }

        public String getId() {
            return id;
        }

        public IURCollection getMonths() {
            return months;
        }

        public boolean getHighlightCurrentWeek() {
            return false;
        }
    }


    /**
     * Months report themselves not clickable, unlike days and weeks.
     */
    private class DateNavigatorMonth implements IDateNavigatorMonth {
        private String id = null;
        private URCollection weeks = null;
        private String monthName = null;
        private int monthNumber = 0;
        private int year = 0;
        private int firstDayOfWeek = 0;

        public DateNavigatorMonth(String id, URCollection weeks, String month, int month_nr, int year, int firstDayOfWeek) {
            this.id = id;
            this.weeks = weeks;
            this.monthName = month;
            this.monthNumber = month_nr;
            this.year = year;
            this.firstDayOfWeek = firstDayOfWeek;
        }

        public String getId() {
            return id;
        }

        public IURCollection getWeeks() {
            return weeks;
        }

        public String getMonthName() {
            return monthName;
        }

        public int getMonthNr() {
            return monthNumber;
        }

        public int getYear() {
            return year;
        }

        public int getFirstDayOfWeek() {
            return firstDayOfWeek;
        }

        public boolean getIsClickable() {
            return false;
        }

        public boolean getHighlightCurrentWeek() {
            return false;
        }
    }


    /**
     * Holds seven day cells plus the week number and year taken from the week's last day.
     */
    private class DateNavigatorWeek implements IDateNavigatorWeek {
        private String id = null;
        private URCollection days = null;
        private int weekNumber = 0;
        private int year = 0;

        public DateNavigatorWeek(String id, URCollection days, int week_nr, int year) {
            this.id = id;
            this.days = days;
            this.weekNumber = week_nr;
            this.year = year;
        }

        public String getId() {
            return id;
        }

        public IURCollection getDays() {
            return days;
        }

        public int getWeekNr() {
            return weekNumber;
        }

        public boolean getIsClickable() {

            return true;
        }

        public int getYear() {
            return year;
        }

        public boolean getHighlightCurrentWeek() {
            return false;
        }

        public boolean getHighlightAsCurrentWeek() {
            return false;
        }

    }

    /*
      @param tmp_year represent the year.
      @param tmp_month represent a month. Note that this is 0 based
      @param tmp_day represent a day. Value 1 - 31.
      @return a String representation in format (YYYYMMDD).
    */
    public static String formatDayId(int tmp_year, int tmp_month, int tmp_day) {
        //Adjust the months number. Since it's 0 based
        int month = tmp_month + 1;
        //create the StringBuffer with capacity 8
        StringBuffer result = new StringBuffer(8);
        // Pads the year to at least four digits: 987 gets one zero and 42 gets two. Years above
        // 9999 are written in full, so the id is then longer than eight characters.
        if (tmp_year < 1000)
            result.append('0');
        if (tmp_year < 100)
            result.append('0');
        if (tmp_year < 10)
            result.append('0');
        result.append(tmp_year);
        // Month and day are padded to two digits each; month index 2 becomes "03" and day 7
        // becomes "07".
        if (month < 10)
            result.append('0');
        result.append(month);
        if (tmp_day < 10)
            result.append('0');
        result.append(tmp_day);
        return result.toString();
    }

    public boolean getHighlightCurrentWeek() {
        return false;
    }

    public String getAccessibilityDescription() {
        // The wrapped component's description is HTML-encoded on each call.
        return RenderUtil.encodeForHtml(htmlbDateNavigator.getAccessibilityDescription());
    }

}
