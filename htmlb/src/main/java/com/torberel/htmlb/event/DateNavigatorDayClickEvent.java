/*
 * Turns a date-navigator day click into year, month and day fields, and builds the client script
 * that raises it. The event's only parameter is an eight-digit yyyyMMdd string, which setParams
 * splits into these fields. renderJSFunction passes the control's onDayClick handler to
 * EventManager under the event name "DayClick", with the count 1 and the argument text ",this.id".
 * getJSFunctionName looks up the function name for that same event name. The getters return zero
 * or null until setParams has run.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.Log;

public class DateNavigatorDayClickEvent extends Event{
    
    private String id;
	private int day;
	private int month;
	private int year;
	   
   		
		public DateNavigatorDayClickEvent() {
			super();
		}
	 	
	// params[0] holds the clicked day as yyyyMMdd
	protected void setParams( String[] params )
    {
		
		// A null array leaves every field at its default. An id shorter than eight characters
		// makes substring throw StringIndexOutOfBoundsException, which is not caught here.
		if( params != null ){
			this.id    = params[0];
			String s_year  = this.id.substring(0, 4);
			String s_month  = this.id.substring(4, 6);
			String s_day  = this.id.substring(6, 8);
			
			// A non-numeric part is only logged at debug level, not rethrown. Fields parsed before
			// it keep their values, and later ones stay zero.
			try{
			    this.year  = Integer.parseInt(s_year);
				// Subtracting one makes the month zero-based, so month digits "03" give 2, while
				// day stays one-based.
				this.month = Integer.parseInt(s_month)-1;
				this.day   = Integer.parseInt(s_day);
	                                           
	       }
			catch(java.lang.NumberFormatException e){
				Log.getLogLocation(false).debugT("Should not happen: DateNavigatorDayClickEvent" , "setParams" ); 
			}
		}
        
    }
    
	public static String getJSFunctionName( IPageContext pc, DateNavigator dn  ){
        return  EventManager.getJavaScriptFunctionName(pc, dn, "DayClick");      
    }

	public static String renderJSFunction( IPageContext pc, DateNavigator dn  ){
        // script from control
		String onDayClick = dn.getOnDayClick();
        StringBuffer result = new StringBuffer(150);
        result.append( EventManager.renderEventCall( pc, DateNavigatorDayClickEvent.class, "DayClick", dn, onDayClick, null, 1, ",this.id" ));
        return result.toString();
	}
    
    
    /**
	 * converts the content of the event-object to a String
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer( super.toString() );
		buf.append(" id:'");	  buf.append( this.getId());
		buf.append("' day:'");    buf.append( this.getDay());
		buf.append("' month:'");  buf.append( this.getMonth());
		buf.append("' year:'");   buf.append( this.getYear());
		buf.append("'");
		return buf.toString();
	}


/**
 * Returns the id.
 * @return String
 */
public String getId()
{
	return id;
}

/**
 * Returns the day.
 * @return int
 */
public int getDay()
{
	return day;
}

/**
 * Returns the month.
 * @return int
 */
public int getMonth()
{
	return month;
}

/**
 * Returns the year.
 * @return int
 */
public int getYear()
{
	return year;
}

}
