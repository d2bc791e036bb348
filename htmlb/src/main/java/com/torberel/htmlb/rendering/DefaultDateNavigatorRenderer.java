/*
 * Renders a date navigator as an HTML grid of month tables, laid out as a number of rows times
 * months per row, starting from a centered month or, failing that, the month of the navigator's
 * "today" date. render works out the first month to draw, writes the outer table and optional
 * day-click script, then calls renderMonth per grid cell, moving one month forward each time.
 * renderMonth draws a header with optional previous/next arrows, a weekday row, and up to six week
 * lines whose day cells get ids from formatDayId and CSS classes from the selection model and
 * getSelectionClass. One Calendar from the navigator is shared by both methods and is moved in
 * place, so render resets it after each month.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.enum_.BrowserType;
import com.torberel.htmlb.event.DateNavigatorDayClickEvent;
import com.torberel.htmlb.event.DateNavigatorMonthClickEvent;
import com.torberel.htmlb.event.DateNavigatorNavigationEvent;
import com.torberel.htmlb.event.DateNavigatorWeekClickEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DefaultDateNavigatorRenderer extends AtomHtmlbRenderer {

  /**
   * Number of characters every weekday heading is cut or padded to by formatWeekday.
   */
  private static int WEEKDAY_LENGTH = 2;
  /**
   * Maps selection modes 0 to 4 to their CSS classes; any other value falls back to the same class
   * as mode 1.
   */
  protected String getSelectionClass(int selectionMode) {
    switch (selectionMode) {
      case 0:
        return "urCalDaySelNot";
      case 1:
        return "urCalDayIt1Emp";
      case 2:
        return "urCalDayIt2Emp";
      case 3:
        return "urCalDayIt3Emp";
      case 4:
        return "urCalDayIt4Emp";
    }
    return "urCalDayIt1Emp";
  }

  public void render(Component component, IPageContext rc) {
    if (component instanceof DateNavigator) {
      DateNavigator dnav = (DateNavigator) component;
      
      //Get locale if available
      if(dnav.getModel().isLocaleUnknown()) {
    	  dnav.setLocale(rc.getLocale());
      }
      if(dnav.getSelectedDays() != null && dnav.getSelectedDays().isLocaleUnknown()){
    	  dnav.getSelectedDays().setLocale(rc.getLocale());
      }
            
	  Calendar calendar = dnav.getCalendar();
      calendar.setTime(dnav.getToday());
    	
      int year;   
      if (dnav.getCenteredYear() == null) {
        year = calendar.get(Calendar.YEAR);
      }
      else {
        year = dnav.getCenteredYear().intValue();
      }
      
      int month;
      if (dnav.getCenteredMonth() == null) {
        month = calendar.get(Calendar.MONTH);
      }
      else {
        month = dnav.getCenteredMonth().intValue();
      }
      
      int monthCount = dnav.getMonthsPerColumn()*dnav.getMonthsPerRow() ;
      // Steps back so the centered month sits in the middle: 3 months gives (3+1)/2-1 = 1, so it
      // is drawn second; 4 months also gives 1; a single month gives 0.
      int monthsBack =   (monthCount+1)/2 -1;
      
      
      calendar.set(year, month, 1);
      calendar.add(Calendar.MONTH, -monthsBack); // step back so the centered month lands in the middle
      int curYear=calendar.get(Calendar.YEAR);
      int curMonth=calendar.get(Calendar.MONTH);
      
		 
	 rc.write("<table border=\"0\"cellspacing=\"0\"cellpadding=\"0\"class=\"urGrcWhl\">");
	 rc.write("<tr><td>");
	 
	 String function = null;
	 // The script and function name are only produced when a day-click handler is set; otherwise
	 // the wrapping div gets no onMousedown attribute.
	 if (dnav.getOnDayClick() != null) {
	 rc.write(DateNavigatorDayClickEvent.renderJSFunction(rc, dnav));
	 function = DateNavigatorDayClickEvent.getJSFunctionName(rc, dnav); 
	 }
 
	 rc.write("<div class=\"urCalWhl");

	 if (function != null) {
	   rc.write("\" onMousedown=\"");	
	   rc.write(function);
	   BrowserType bt= rc.getBrowserId();
           // NETSCAPE_6 gets the event object passed explicitly; other browsers call the function
           // without arguments.
           if( bt == BrowserType.NETSCAPE_6){
               rc.write("(event);");
           } else {
               rc.write("();");
           }
	 }
	 rc.write("\"><table cellspacing=\"0\" cellpadding=\"2\" border=\"0\">");
	 
	
     for (int rows=0;rows<dnav.getMonthsPerColumn();rows++){ 
       rc.write("<tr>");
	   for (int columns=0;columns<dnav.getMonthsPerRow();columns++) {

					// write table for a month
		  rc.write("<td valign=\"top\">");
          
          // decide if a previous button should be rendered 
          boolean prevNav=false;
          // Only the first cell of the first row gets the previous arrow, and only when a
          // navigation handler exists.
          if ((dnav.getOnNavigate()!=null)&&((rows==0))&&(columns==0)) {
            prevNav = true;
          }
          
          // decide if a next button should be rendered 
          boolean nextNav=false;
          // The next arrow goes on the last cell of the first row, so with one month per row that
          // same cell also gets the previous arrow.
          if ((dnav.getOnNavigate()!=null)&&((rows==0)&&(columns==dnav.getMonthsPerRow()-1))) {
            nextNav=true;
          }
          
          
		  renderMonth(dnav,calendar,curYear,curMonth,prevNav,nextNav,rc);
		  rc.write("</td>");
					// end table for a month 
		  calendar.set(curYear, curMonth, 1);
		  calendar.add(Calendar.MONTH, 1);
		  curYear=calendar.get(Calendar.YEAR);
		  curMonth=calendar.get(Calendar.MONTH);
	    }
	    rc.write("</tr>");
	  }
	  rc.write("</table></div></tr></td></table>");
	}
  }
   
   /**
    * Draws one month table; the calendar is overwritten and left pointing past the last drawn
    * week.
    */
   public void renderMonth(DateNavigator dnav,Calendar calendar,int year,int month,
                           boolean previousNavigation,boolean nextNavigation, IPageContext rc) {
  // First, set calendar to first day of month
     int firstDayOfWeek=calendar.getFirstDayOfWeek();
    calendar.set(year, month, 1, 0 , 0 , 0);
	calendar.set(Calendar.MILLISECOND, 0);
     // Midnight with zero milliseconds is set so the equality test against today in the day cells
     // compares like with like.
     int firstDayOfMonth= calendar.get(Calendar.DAY_OF_WEEK);
     SimpleDateFormat formatterMonth = new SimpleDateFormat("MMMMM",dnav.getLocale());
     String monthName= formatterMonth.format(calendar.getTime());
     // The month index that follows is kept so week lines holding only that month can be skipped.
     calendar.add(Calendar.MONTH, 1); // month after this
     int nextMonth= calendar.get(Calendar.MONTH);
     calendar.add(Calendar.MONTH, -1); // back to original

     // Number of leading cells from the previous month; with Monday (2) as first weekday and a
     // month starting on Sunday (1), -1 becomes 6, so six earlier days are drawn.
     int preDays=firstDayOfMonth-firstDayOfWeek;
     if (preDays<0) preDays+=7;
     
     // skip back to first cell drawn
     calendar.add(Calendar.DATE, -preDays);
     SimpleDateFormat formatterWeekday = new SimpleDateFormat("EE",dnav.getLocale());
     
     Date startDate=calendar.getTime();
     
     int curWeek= calendar.get(Calendar.WEEK_OF_YEAR);
     int curMonth= calendar.get(Calendar.MONTH);
     int curYear= calendar.get(Calendar.YEAR);
     
     
     rc.write( "<table cellspacing=\"0\" cellpadding=\"0\" border=\"0\"><tr><td>");   
     rc.write( "<table cellspacing=\"1\" cellpadding=\"0\" border=\"0\"><tr><td></td>");
     rc.write ("<td class=\"urCalArr\">");
      // navigate to previous month
     
     if (previousNavigation) {
       rc.write ("<span onClick=\"");
       rc.write (DateNavigatorNavigationEvent.renderEventCall(rc,dnav,"previous"));
       rc.write ("\">&nbsp;&laquo;&laquo;</span>");
     }
     rc.write ("</td><td colspan=\"5\" align=\"center\" class=\"urCalHdr\">");
     rc.write("<span onClick=\"");
     if (dnav.getOnMonthClick() != null) {
	     rc.write(DateNavigatorMonthClickEvent.renderEventCall(rc,dnav,year,month));
	 }
     rc.write("\">");
     rc.write(monthName);
     rc.write(" ");
     rc.write(year);
     rc.write("</span></td>");
     // end month header
     
     
     // navigate to next month
     rc.write("<td class=\"urCalArr\">");
     
     if (nextNavigation) {
       rc.write("<span onClick=\"");
       rc.write(DateNavigatorNavigationEvent.renderEventCall(rc,dnav,"next"));
       rc.write("\">&nbsp;&raquo;&raquo;</span>");
     }
     // navigate end  
     
     rc.write("</td></tr><tr valign=\"middle\"><td></td>");
     
     // Draw row with week days
     for (int i=0;i<7;i++) {
          // Weekday names are taken from the seven real days of the first line, so their order
          // follows the calendar's first day of week.
          String weekday=formatterWeekday.format(calendar.getTime());
          rc.write("<td class=\"urCalName\">");
          rc.write(formatWeekday(weekday));
          rc.write("</td>");
          calendar.add(Calendar.DATE,1);
        }
        // Rewinds to the first drawn cell, since the header loop moved the calendar seven days on.
        calendar.setTime(startDate);
     // end week days   

     for (int lines=0;lines<6;lines++)  {	
        curMonth=calendar.get(Calendar.MONTH);
        // The week number is read from the line's seventh cell, then the calendar is moved back to
        // the first cell.
        calendar.add(Calendar.DATE, 6);
		curWeek=calendar.get(Calendar.WEEK_OF_YEAR);	
		calendar.add(Calendar.DATE, -6);
		curYear=calendar.get(Calendar.YEAR);	
		// A line whose first cell is in December but which counts as week 1 belongs to the next
		// year, so the week-click year is raised.
		if (curWeek == 1 && curMonth == Calendar.DECEMBER) curYear++;
        // check if current line does not exclusively show the next month
        // if so, don't draw
        if (curMonth!=nextMonth)   {
          rc.write("<tr class=\"urCalRow\"><td class=\"urCalNum\"><span onClick=\"");
          if (dnav.getOnWeekClick() != null) {
          	rc.write(DateNavigatorWeekClickEvent.renderEventCall(rc,dnav,curYear,curWeek));
          }
          rc.write("\">");
          rc.write(curWeek);
          rc.write("</span></td>");

			 // render in each cell number of day
		  	for (int i=0;i<7;i++)  {
          		int day= calendar.get(Calendar.DATE);
          		// The year is re-read per cell so ids stay correct when a line spans a year
          		// boundary.
          		curYear = calendar.get(Calendar.YEAR);
          		String dayID= formatDayId(curYear,curMonth,day);
                  
                        String tooltip = null;
                        // -1 means no selection model, in which case ordinary days of the month
                        // get no class at all.
                        int selectionMode=-1; // undefined by now

                        if (dnav.getSelectedDays() != null) {                        
                          tooltip = dnav.getSelectedDays().getTooltip(calendar.getTime());
                          selectionMode=dnav.getSelectedDays().getSelectionMode(calendar.getTime());
			  			}
			  			
          		rc.write("<td id=\"");
          		rc.write(dayID);
          		
          		if (tooltip != null) {
		          	rc.write("\" title=\"");
		          	rc.writeEncoded(tooltip);
          		}
          		
          		
          		if(selectionMode!=-1) {
                  // work out if the emphasized class can be applied,
                  // i.e. apply only then, if the day is part of the current month
				    if (curMonth!=month) {
					    rc.write("\" class=\"urCalIna");				  
					} else if (calendar.getTime().equals(dnav.getToday())) {
						rc.write("\" class=\"urCalTod");
					} else {
	                  rc.write("\" class=\"");
    	      		  rc.write(getSelectionClass(selectionMode));
			  		}
		          } else {
					if (curMonth!=month) {
						rc.write("\" class=\"urCalIna");				  
					} else if (calendar.getTime().equals(dnav.getToday())) {
						rc.write("\" class=\"urCalTod");
					} 
		          }
               			
                	rc.write("\">");
          			rc.write(day);
		  			rc.write("</td>");
		  			calendar.add(Calendar.DATE,1);
                    // curMonth follows the cell just moved to, so the outside-month test and id
                    // use that cell's month.
                    curMonth=calendar.get(Calendar.MONTH);
		          
		        }
		  	rc.write("</tr>");
	   }
	}
      rc.write("</table></td></tr></table>");
   }
  


  /**
   * Cuts longer names to the fixed width and pads shorter ones with spaces, e.g. "Mon" becomes
   * "Mo" and "M" becomes "M ".
   */
  public static String formatWeekday(String weekday) {
    if (weekday.length() > WEEKDAY_LENGTH) {
      return weekday.substring(0, WEEKDAY_LENGTH);
    }
    while (weekday.length() < WEEKDAY_LENGTH) {
      weekday += " ";
    }
    return weekday;
  }
  
  /**
   * Builds a year-month-day id with a zero-padded four-digit year and two-digit month and day;
   * month is zero-based, so year 987, month 2, day 9 gives "09870309".
   */
  public static String formatDayId(int year,int month,int day) {
    int m2=month+1;
    StringBuffer result = new StringBuffer(8);
    if (year < 1000) result.append('0');
    if (year < 100)  result.append('0');
    if (year < 10)   result.append('0');
    result.append(year);
    if (m2 < 10)  result.append('0');
    result.append(m2);
    if (day < 10) result.append('0');
    result.append(day);
    return result.toString();
  }
  
}
