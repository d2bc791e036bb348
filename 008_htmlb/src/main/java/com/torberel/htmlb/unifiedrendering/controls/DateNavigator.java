/*
 * Adapts an HTMLB date navigator into a prebuilt model for unified rendering: a collection of
 * rows, each holding months, each month holding six weeks of seven days. The constructor calls
 * buildModel once, which walks a single Calendar across the displayed range and fills nested
 * URCollections with the private inner row, month, week and day objects; later getters only hand
 * those collections back. Each day carries a yyyymmdd ID from formatDayId and a design chosen from
 * the navigator's selected days, today's date and whether it lies in the month shown. The
 * getJSEventFunction overloads render client calls for day, week, month and navigation clicks, but
 * only when the navigator names a handler for that event.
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
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigator;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorDay;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorMonth;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorWeek;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILegend;
import com.torberel.htmlb.unifiedrendering.enum_.DateNavigatorDayDesign;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateNavigator implements IUIElement, IDateNavigator {
    private com.torberel.htmlb.DateNavigator htmlbDateNavigator;
    private IPageContext pc;
    /**
     * Filled once by buildModel during construction; stays null when the constructor receives a
     * component that is not an HTMLB DateNavigator, because then no model is built at all.
     */
    private URCollection rowCollection = null;
    
    
    public DateNavigator(Component el, IPageContext pc){
        if(el instanceof com.torberel.htmlb.DateNavigator){
            htmlbDateNavigator = (com.torberel.htmlb.DateNavigator)el;
            this.pc = pc;
            rowCollection = new URCollection();
            // Must run after htmlbDateNavigator and pc are set, since buildModel reads the
            // navigator's settings and calls getId for row and week IDs.
            buildModel();
        }
    }
    
    
    /**
     * Returns the client-side unique ID of the component
     */
    public String getId(){
        // This same page-context ID is also given to every row and every week built in buildModel.
        return pc.getParamIdForComponent(htmlbDateNavigator);
    }
    
    
    
    /**
     * Returns the URCollection of rows to display. Further layouting is done
     * by the component
     */
    public IURCollection getRows(){
        // Returns the collection built at construction; calling this repeatedly does not rebuild
        // or refresh the model.
        return rowCollection;
    }
    
    
    /**
     * Returns if the component is rendered so it can be clicked
     */
    public boolean getCanNavigate(){
        return true;
    }
    
    
    
    /**
     * Returns true if the component should render some legend
     */
    public boolean getHasLegend(){
        return false;
    }
    
    
    /**
     * Returns the legend to render
     */
    public ILegend getLegend(){

        return null;
        
    }    

    /**
     * <em>For internal use only:</em> Returns the javascript event function for the respective UI event
     */
    public String getJSEventFunction(ClientEvent type, IPageContext pc){
        // Only day clicks are handled here; a null or empty onDayClick handler name yields an
        // empty string, so no client call is rendered.
        if(type.equals(ClientEvent.DATENAVIGATORDAYCLICK)){
            if(htmlbDateNavigator.getOnDayClick()!=null && htmlbDateNavigator.getOnDayClick().length()>=1){
                return DateNavigatorDayClickEvent.renderJSFunction(pc, htmlbDateNavigator);
            }else{
                return "";
            }
        }else{
            return "";
        }
    }

    /**
     * Renders the arrow navigation call: up false asks for the previous page of months, true for
     * the next; any other event type, or a null or empty onNavigate handler, gives an empty
     * string.
     */
    public String getJSEventFunction(ClientEvent type, IPageContext pc, boolean up){
        if(type.equals(ClientEvent.DATENAVIGATORNAVIGATE)){
            if(htmlbDateNavigator.getOnNavigate()!=null && htmlbDateNavigator.getOnNavigate().length()>=1){
                if(up==false){
                    return DateNavigatorNavigationEvent.renderEventCall(pc, htmlbDateNavigator, "previous");
                }else{
                    return DateNavigatorNavigationEvent.renderEventCall(pc, htmlbDateNavigator, "next");
                }
            }else{
                return "";
            }
        }else{
            return "";
        }   
    }

    /**
     * monthOrWeek is a week number for week clicks and a month number for month clicks; the render
     * calls take year before it. The result is empty when the matching handler name is null or
     * empty or the type is neither.
     */
    public String getJSEventFunction(ClientEvent type, IPageContext pc, int monthOrWeek, int year){
        if(type.equals(ClientEvent.DATENAVIGATORWEEKCLICK)){
            if(htmlbDateNavigator.getOnWeekClick()!=null && htmlbDateNavigator.getOnWeekClick().length()>=1){
                return DateNavigatorWeekClickEvent.renderEventCall(pc, htmlbDateNavigator, year, monthOrWeek);
            }else{
                return "";
            }
        }else if(type.equals(ClientEvent.DATENAVIGATORMONTHCLICK)){
            if(htmlbDateNavigator.getOnMonthClick()!=null && htmlbDateNavigator.getOnMonthClick().length()>=1){
                return DateNavigatorMonthClickEvent.renderEventCall(pc, htmlbDateNavigator, year, monthOrWeek);
            }else{
                return "";
            }
        }else{
            return "";
        }   
    }

    /**
     * <em>For internal use only:</em> Returns the underlying HTMLB for this control
     */
    public Component getHtmlBControl(){
        return htmlbDateNavigator;
    }

    private void buildModel(){
        // Every date below comes from this one Calendar: each set or add moves it and the next
        // read depends on that position, so reordering these calls changes which dates are
        // produced.
        Calendar calendar = htmlbDateNavigator.getCalendar();
        // Starting from today lets the centered year and month default to today's when the
        // navigator leaves them null.
        calendar.setTime(htmlbDateNavigator.getToday());
        
        int centeredMonth;
        int centeredYear;
        if(htmlbDateNavigator.getCenteredYear()==null){
            //year of today
            centeredYear = calendar.get(Calendar.YEAR);
        }else{
            centeredYear = htmlbDateNavigator.getCenteredYear().intValue();
        }

        if(htmlbDateNavigator.getCenteredMonth()==null){
            //month of today
            centeredMonth = calendar.get(Calendar.MONTH);
        }else{
            // Read as a Calendar.MONTH value, so it is 0-based like the default taken from today.
            centeredMonth = htmlbDateNavigator.getCenteredMonth().intValue();
        }

        int rows = htmlbDateNavigator.getMonthsPerColumn();
        int cols = htmlbDateNavigator.getMonthsPerRow();
        int totalCols = rows*cols;
        // Amplitude is how many months precede the centered one. Example: 1 row by 3 columns gives
        // 3 months and (3+1)/2-1 = 1, so the centered month sits in the middle; 2 by 2 gives
        // (4+1)/2-1 = 1 after integer division, so it is second of four; a single month gives 0.
        int amplitude = (totalCols+1)/2 -1 ;
        
        calendar.set(centeredYear,centeredMonth,1);
        // Adding a negative month count rolls the year, so centering January 2003 with amplitude 1
        // starts the grid at December 2002.
        calendar.add(Calendar.MONTH,-amplitude);
        int yearStart = calendar.get(Calendar.YEAR);
        int monthStart = calendar.get(Calendar.MONTH);
        
        URCollection dnmCollection = null;
        URCollection dnwCollection = null;
        URCollection dndCollection = null;
        
        DateNavigatorMonth dnm = null;
        DateNavigatorWeek dnw = null;
        int firstDayOfWeek = 0;
        
        firstDayOfWeek = calendar.getFirstDayOfWeek();
        for(int i=0;i<rows;i++){
            
            // Each row restarts from yearStart and monthStart, which the column loop has already
            // advanced past the previous row's last month, so rows continue the sequence instead
            // of repeating it. Time fields are zeroed so grid days fall on midnight.
            calendar.set(yearStart,monthStart,1,0,0,0);
            calendar.set(Calendar.MILLISECOND,0);
            dnmCollection = new URCollection();    
            
            for(int j=0;j<cols;j++){
                
                dnm = null;
                int firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK);
                // Five M letters make SimpleDateFormat print the full month name in the
                // navigator's locale.
                SimpleDateFormat formatterMonth = new SimpleDateFormat("MMMMM", htmlbDateNavigator.getLocale());
                String dateMonth = formatterMonth.format(calendar.getTime());
                int monthDisplayed = calendar.get(Calendar.MONTH);
                calendar.add(Calendar.MONTH,1);
                int nextMonthNr = calendar.get(Calendar.MONTH);
                calendar.add(Calendar.MONTH,-1);
                int difference = firstDayOfMonth - firstDayOfWeek ;
                if(difference<0){
                    difference = difference + 7;
                }
                // Steps back from the 1st to the first day of its week. Example: a month starting
                // on Wednesday (4) with weeks starting Monday (2) gives difference 2, landing on
                // Monday; with weeks starting Saturday (7), 4-7 = -3 becomes 4, landing on the
                // Saturday before.
                calendar.add(Calendar.DAY_OF_MONTH, -(difference));
                Date tempStart = calendar.getTime();
                Date startDay = new Date(tempStart.getTime());
                
                //itializing variables;
                int curWeek = calendar.get(Calendar.WEEK_OF_YEAR);
                int curMonth = calendar.get(Calendar.MONTH);
                int curYear = calendar.get(Calendar.YEAR);
                //resetting the current date;
                calendar.setTime(tempStart);
                dnwCollection = new URCollection();
                
                // Six lines of seven days give 42 cells, enough for a start offset of up to 6 plus
                // 31 days, so every month has the same height; leading and trailing cells belong
                // to the neighbouring months.
                for(int lines=0;lines<6;lines++){
                    
                    curMonth = calendar.get(Calendar.MONTH);
                    // The week number is read from the line's seventh cell, six days on, and the
                    // calendar is then moved back so the day loop starts on the first cell.
                    calendar.add(Calendar.DAY_OF_MONTH,6);
                    curWeek = calendar.get(Calendar.WEEK_OF_YEAR);
                    calendar.add(Calendar.DAY_OF_MONTH,-6);
                    curYear = calendar.get(Calendar.YEAR);
                    dndCollection = new URCollection();
                    
                    DateNavigatorDay dnd = null;
                    DateNavigatorDayDesign dndDesign = null;
                    int selectionMode = -1;
                    for(int k=0;k<7;k++){
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        curYear = calendar.get(Calendar.YEAR);
                        // curMonth is refreshed after each day step and curYear just above, so a
                        // cell spilling into the next month or year gets that month's and year's
                        // numbers in its ID.
                        String dayID = formatDayId(curYear,curMonth,day);
                        dndDesign = DateNavigatorDayDesign.NONE;
                        selectionMode = -1;
                        String dayTooltip = null;
                        if(htmlbDateNavigator.getSelectedDays()!=null){
                            dayTooltip = htmlbDateNavigator.getSelectedDays().getTooltip(calendar.getTime());
                            // selectionMode stays -1 when the navigator has no selected days, and
                            // a -1 returned here is handled the same way, leaving the design NONE.
                            selectionMode = htmlbDateNavigator.getSelectedDays().getSelectionMode(calendar.getTime());
                        }
                        
                        if(selectionMode!=-1){
                            // Mode 0 maps to SELECTED5 and modes 1 to 4 to SELECTED1 to SELECTED4;
                            // any other value keeps NONE.
                            switch(selectionMode){
                                case 0:
                                    dndDesign = DateNavigatorDayDesign.SELECTED5;
                                    break;
                                case 1:
                                    dndDesign = DateNavigatorDayDesign.SELECTED1;
                                    break;
                                case 2:
                                    dndDesign = DateNavigatorDayDesign.SELECTED2;
                                    break;
                                case 3:
                                    dndDesign = DateNavigatorDayDesign.SELECTED3;
                                    break;
                                case 4:
                                    dndDesign = DateNavigatorDayDesign.SELECTED4;
                                    break;
                                default:
                                    break;
                            }
                        }
                        
                        //we overwrite the unselected style
                        if(calendar.getTime().equals(htmlbDateNavigator.getToday())){
                            
                            // Order matters: the today design replaces any selection design, and
                            // the check after it replaces both. The comparison is exact to the
                            // millisecond, so only a getToday() value at the same midnight instant
                            // as the grid day is marked.
                            dndDesign = DateNavigatorDayDesign.TODAY;
                        }
                        
                        //reduce the opacity of days that are outside of the originally selected month
                        if(curMonth!=monthDisplayed){                    
                            // Cells outside the month being built are DISABLED even when they are
                            // today or selected.
                            dndDesign = DateNavigatorDayDesign.DISABLED;
                            
                        }
                        
                        
                        // The yyyymmdd string serves as both the cell's ID and its day ID.
                        dnd = this.new DateNavigatorDay(dayID,day,dndDesign, dayID, dayTooltip);  
                        dndCollection.add(dnd);
                        
                        // Adding one day rolls over month and year ends, and curMonth is re-read
                        // so the next cell's ID and design see the new month.
                        calendar.add(Calendar.DAY_OF_MONTH,1);
                        curMonth = calendar.get(Calendar.MONTH);
                    }
                    // curWeek is the number read from this line's last day; every week shares the
                    // navigator's ID.
                    dnw = this.new DateNavigatorWeek(getId(), dndCollection, curWeek);
                    dnwCollection.add(dnw);
                }
                
                // Month IDs are empty. yearStart still holds this month's year because it is
                // advanced only below. Calendar.SUNDAY is 1, so subtracting 1 gives the 0=Sunday
                // index that getFirstDayOfWeek reports.
                dnm = this.new DateNavigatorMonth("",dnwCollection, dateMonth, monthDisplayed, yearStart, firstDayOfWeek-1);
                dnmCollection.add(dnm);
                
                // The day loop moved the calendar well past this month, so it is reset to the
                // month's 1st and advanced one month, rolling December into January; the result
                // feeds the next column or, after the last column, the next row.
                calendar.set(yearStart,monthStart,1);
                calendar.add(Calendar.MONTH,1);
                yearStart = calendar.get(Calendar.YEAR);
                monthStart = calendar.get(Calendar.MONTH);
            }
            
            // One row object per pass of the outer loop, holding that row's months in column
            // order.
            rowCollection.add(this.new DateNavigatorRow(getId(), dnmCollection));
            
        }
        
        
    }
    
    private class DateNavigatorRow implements IDateNavigatorRow {
        private URCollection months = null;
        private String id = null;
        public DateNavigatorRow(String id, URCollection months){
            this.id = id;
            this.months = months;
            
        }
        /**
         * Returns the client side ID of the row
         */
        public String getId(){
            return id;
        }
        
        
        /**
         * Returns the months in this row.
         */
        public IURCollection getMonths(){
            return months;
        }
        
        
    }
    /**
     * Plain holder for one month and its six weeks; getIsClickable is fixed false, while weeks and
     * days report true.
     */
    private class DateNavigatorMonth implements IDateNavigatorMonth{
        
        private String id = null;
        private URCollection weeks = null;
        private String monthName = null;
        private int monthNumber = 0;
        private int year = 0;
        private int firstDayOfWeek = 0;
        
        
        public DateNavigatorMonth(String id, URCollection weeks, String monthName, int monthNr, int year, int firstDayOfWeek){
            
            this.id = id;
            this.weeks = weeks;
            this.monthName = monthName;
            this.monthNumber = monthNr;
            this.year = year;
            this.firstDayOfWeek = firstDayOfWeek;
            
        }
        
        /**
         * Return the month's client-side unique ID
         */
        public String getId(){
            return id;
        }

        /**
         * Returns a collection of DateNavigatorWeek objects
         */
        public IURCollection getWeeks(){
            return weeks;
        }


        /**
         * Returns the localized name of the month
         */
        public String getMonthName(){
            return monthName;
        }



        /**
         * Returns the number of the month (0-11)
         */
        public int getMonthNr(){
            return monthNumber;
        }



        /**
         * Returns the year that the month is in
         */
        public int getYear(){
            return year;
        }


            
            
        /**
         * Index of the first day of the week: 0=Sunday 1=Monday etc.
         */
        public int getFirstDayOfWeek(){
            return firstDayOfWeek;
        }


        /**
         * Returns if the month is clickable
         */
        public boolean getIsClickable(){
            return false;
        }

    }

    private class DateNavigatorWeek implements IDateNavigatorWeek{
        private String id = null;
        private URCollection days = null;
        private int weekNumber = 0;
        
        public DateNavigatorWeek(String id, URCollection days, int weekNr){
            this.id = id;
            this.days = days;
            weekNumber = weekNr;
            
        }
        
        /**
         * Return the week's client-side unique ID
         */
        public String getId(){
            return id;
        }
        
        /**
         * Returns a collection of days in the week
         */
        public IURCollection getDays(){
            return days;
        }
        
        
        /**
         * Returns the week number
         */
         public int getWeekNr(){
            return weekNumber;  
        }


        /**
         * Returns if the week is clickable
         */
        public boolean getIsClickable(){
            return true;
        }
    }

    /**
     * getTooltip HTML-encodes the stored tooltip on every call and returns an empty string when
     * none was set.
     */
    private class DateNavigatorDay implements IDateNavigatorDay{
        private String id = null;
        private String dayId = null;
        private DateNavigatorDayDesign dayDesign = null;
        private int dayNumber = 0;
        private String dayTooltip;
        
        public DateNavigatorDay(String id, int dayNumber, DateNavigatorDayDesign dayDesign, String dayId, String dayTooltip){
            this.id = id;
            this.dayNumber = dayNumber;
            this.dayDesign = dayDesign;
            this.dayId = dayId;
            this.dayTooltip = dayTooltip;
        }
        
        
        /**
         * Returns the day's client-side unique ID
         */
        public String getId(){
            return id;
        }
        

        /**
         * Returns the day's design
         */
        public DateNavigatorDayDesign getDesign(){
            return dayDesign;
        }

        
        /**
         * Returns the day identifier in the format yyyymmdd such as 20021223
         */
        public String getDayId(){
            return dayId;
        }


        /**
         * Returns the day of the month
         */
        public int getDayNr(){
            return dayNumber;
        }


        /**
         * Returns the tooltip
         */
        public String getTooltip(){
            if(dayTooltip!=null)
                return RenderUtil.encodeForHtml(dayTooltip);
            return "";
        }



        /**
         * Returns if the day is clickable
         */
        public boolean getIsClickable(){
            return true;
        }
    }        

    /**
     * Builds yyyymmdd from a 0-based month: the year is left-padded to four digits, month and day
     * to two. Example: (2002, 11, 23) gives month 12 and "20021223"; (987, 0, 5) gives "09870105".
     * Years of five or more digits are appended unpadded, giving a longer string.
     */
    public static String formatDayId(int year, int monthN, int day) {
        int month = monthN+1;
        StringBuffer sb = new StringBuffer(8);
        if (year < 1000) {
            sb.append('0');
        }

        if (year < 100) {
            sb.append('0');
        }

        if (year < 10) {
            sb.append('0');
        }

        sb.append(year);
        if (month < 10) {
            sb.append('0');
        }

        sb.append(month);
        if (day < 10) {
            sb.append('0');
        }

        sb.append(day);

        return sb.toString();

    }    

}
