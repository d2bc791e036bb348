package com.torberel.htmlb.type;

import com.torberel.htmlb.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
  * Internal time object.
  */
public class Time implements Comparable, java.io.Serializable {
	int hour;
	int minute;
	int second;
	boolean valid = true;

	public Time() {
    // initialize with current time
    Calendar currentDate = new GregorianCalendar();
    
    // set date
    set(currentDate.get(Calendar.HOUR_OF_DAY),currentDate.get(Calendar.MINUTE),currentDate.get(Calendar.SECOND));
	}

	/**
	* Creates a new Time object with the given hour, minute and second.
	*/
	public Time (int hour, int minute, int second) {
		set(hour, minute, second);
	}

	/**
	* Creates a new Time object with the given time in milliseconds
	* since midnight, January 1, 1970 GMT.
	*/
	public Time(long millisSinceEpoch) {
		set(millisSinceEpoch);
	}

	/**
	* Creates a new Time object from the given string.
	* The allowed format is only "hh:mm:ss", "hh:mm" or "hhmmss"
	*/
	public Time(String timeString) {
		set(timeString);
	}

	/**
	* Changes the time using the milliseconds since midnight, January 1, 1970 GMT.
	*/
	public void set (long millisSinceEpoch) {
		// Goes through java.util.Date and the default time zone, so the hour depends on the server
		// zone.
		set (new java.util.Date (millisSinceEpoch));
	}

	/**
	* Changes the time using the time of a Java java.util.Date object.
	*/
	public void set (java.util.Date utilDate) {
    Calendar date = new GregorianCalendar();
    // A null utilDate makes setTime throw; this method does not map null to an invalid time as
    // Date.set does.
    date.setTime(utilDate);
		set(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
	}

	/**
	* Changes the time from a string in the hh:mm:ss, hh:mm or hhmmss format.
	* If seconds are not provided, they will be assumed to be zero.
	*/
	public void set (String timeString) {
		int hour = -1;
		int minute = -1;
		int second = -1;
		
		// Only NumberFormatException is caught; a null string throws NullPointerException out of
		// this method.
		try {
			// is it a String with the format hh:mm ?
			if (timeString.indexOf(':') >= 0) {
				int sep1 = timeString.indexOf(':');
				int sep2 = timeString.lastIndexOf(':');
				hour = Integer.parseInt(timeString.substring(0, sep1));
				// With three or more colons, the middle text holds a colon and fails to parse,
				// leaving the time invalid.
				if (sep1 != sep2) {
					minute = Integer.parseInt(timeString.substring(sep1 + 1, sep2));
					second = Integer.parseInt(timeString.substring(sep2 + 1));
				}
				else {
					minute = Integer.parseInt(timeString.substring(sep1 + 1));
					// "hh:mm" implies zero seconds, e.g. "9:05" becomes 09:05:00.
					second = 0;
				}
			}
			// is it a String with the format hhmmss ?
			else if (timeString.length() == 6) {
				hour = Integer.parseInt(timeString.substring(0, 2));
				minute = Integer.parseInt(timeString.substring(2, 4));
				second = Integer.parseInt(timeString.substring(4));
			}
		} catch (NumberFormatException e) {
      Log.getLogLocation(false).debugT("Time", "set" + e.getMessage());
		}
		
		// set time
		set(hour, minute, second);
	}

	/**
	* Changes the time.
	* @param hour 	the hour (0-23)
	* @param minute	the minute (0-59)
	* @param second	the second (0-59)
	*/
	private void set (int hour, int minute, int second) {
		try {
			// check parameters
			if (hour < 0 || hour > 23) {
				throw new IllegalArgumentException("Argument hour=" + hour + " out of range.");
			}
			else if (minute < 0 || minute > 59) {
				throw new IllegalArgumentException("Argument minute=" + minute + " out of range.");
			}
			else if (second < 0 || second > 59) {
				throw new IllegalArgumentException("Argument second=" + second + " out of range.");
			}
			
			// set time
			this.hour = hour;
			this.minute = minute;
			this.second = second;
			valid = true;
		}
		// catch IllegalArgumentException
		// and use default values
		catch (Exception e) {
			// An invalid time always holds 00:00:00, indistinguishable in toString from real
			// midnight.
			this.hour = 0;
			this.minute = 0;
			this.second = 0;
			valid = false;
		}
	}

	/**
	* Returns the time as a string in the format hh:mm:ss.
	*/
	public String toString() {
		return "" +
			(hour < 10 ? "0" : "") + hour +
			":" +
			(minute < 10 ? "0" : "") + minute +
			":" +
			(second < 10 ? "0" : "") + second;
	}

	/**
	 * Performs equality check on the subject time with another provided time
	 */
	public boolean equals(Object timeObject) {
	  // Check type first
	  if (!(timeObject instanceof Time)) {
	    return false;
	  }
	  
	  // Compare the two times
	  return compareTo(timeObject) == 0;
	}

	/**
	* Compares two times.
	* @param o a time set to be compared with <code>this</code>.
	*/
	public int compareTo (Object o) throws ClassCastException {
		// check if given argument is set
		if (o == null) {
			throw new ClassCastException("Given time must not be null");
		}
		
		// cast to Time object
		Time that = (Time) o;
		
	  // check if given object is valid
	  if (!this.isValid()) {
	    // Invalid operands give -2 or -3, so equals is false for any invalid time.
	    return -2;
	  } else if (!that.isValid()) {
      return -3;
	  }
		
		// compare hour
		if (hour < that.hour) {
			return -1;
		}
		else if (hour > that.hour) {
			return 1;
		}
		
		// compare minute
		if (minute < that.minute) {
			return -1;
		}
		else if (minute > that.minute) {
			return 1;
		}
		
		// compare second
		if (second < that.second) {
			return -1;
		}
		else if (second > that.second) {
			return 1;
		}
		
		// they must be equal
		return 0;
	}

	/**
	* Gets the hour value of the time .
	*/
	public int getHour() {
		return hour;
	}

	/**
	* Gets the minute value of the time .
	*/
	public int getMinute() {
		return minute;
	}

	/**
	* Gets the second value of the time .
	*/
	public int getSecond() {
		return second;
	}

	/**
	 * Creates a Java java.util.Date object using this object
	 * with date set to January 1, 1970 in the default time zone.
	 * @return a new Date object.
	 */
	public java.util.Date getUtilDate() {
		// Fixes the date at January 1, 1970 in the default time zone, so the millisecond value
		// varies by zone.
		GregorianCalendar cal = new GregorianCalendar(1970, Calendar.JANUARY, 1, hour, minute, second);
		return cal.getTime();
	}

	/**
	* Checks if the time is valid.
	*/
	public boolean isValid() {
		return valid;
	}
  
  /**
   * Hashes the hour, minute and second values that equals compares.
   */
  public int hashCode()
  {
    // value derived from hour, minute and second
    return (hour * 60 + minute) * 60 + second;
  }
}
