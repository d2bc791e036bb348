package com.torberel.htmlb.type;

import com.torberel.htmlb.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
  * Internal date object.
  * Supports only the gregorian calendar between the years 1800 and 9,999 A.D.
  * Years can be given with either two- or four-digit formats.
  * If a two-digit year format is used, 0 to 50 get mapped to 2000 to 2050,
  * and 51 to 99 get mapped to 1951 to 1999 respectively.
  */
public class Date implements Comparable, java.io.Serializable {
	int year;
	int month;
	int day;
	boolean valid = true;

	public Date() {
	  // initialize with current date
	  Calendar currentDate = new GregorianCalendar();

    // set date
    set(currentDate.get(Calendar.YEAR),currentDate.get(Calendar.MONTH)+1,currentDate.get(Calendar.DAY_OF_MONTH));
	}

	/**
	  * Creates a new Date object with the given year, month and day.
	  * The year can have four ("2001") or two-digit format ("01"),
	  * and must be a value between 1800 and 9999. If an invalid value is
	  * given, the date will not be valid.
	  * @param year 	the year
	  * @param month    the month (1-12)
	  * @param day      the month day (1-31)
	  */
	public Date(int year, int month, int day) {
		set(year, month, day);
	}

	/**
	  * Creates a new Date object with the given milliseconds
	  * since midnight, January 1, 1970 GMT.
	  * @param millisSinceEpoch the time in milliseconds since midnight, January 1, 1970 GMT.
	  */
	public Date(long millisSinceEpoch) {
		set(millisSinceEpoch);
	}

	/**
	  * Creates a new Date object from the given string.
	  * The possible formats are:<p>
	  * <code>"yyyy-mm-dd"</code>, <code>"yyyymmdd"</code>, <code>"mm/dd/yyyy"</code> and <code>"dd.mm.yyyy"</code>.
	  */
	public Date(String dateString) {
		set(dateString);
	}

	/**
	 * Changes the date using a Java java.util.Date object.
	 * A <code>null</code> value makes the date invalid.
	 * @param utilDate  a Java java.util.Date object.
	 */
	public void set(java.util.Date utilDate) {
		// A null date becomes (0, 0, 0); year 0 maps to 2000 but month 0 fails, so the result is
		// invalid.
		if (utilDate != null) {
			set(utilDate.getTime());
		}
		else {
			set(0, 0, 0);
		}
	}

	/**
	  * Changes the date using the milliseconds since midnight, January 1, 1970 GMT.
	  * @param millisSinceEpoch the time in milliseconds since midnight, January 1, 1970 GMT.
	  */
	public void set (long millisSinceEpoch) {
	  // Uses the default time zone, so the same millisecond value can give different days on
	  // different servers.
	  Calendar date = new GregorianCalendar();

	  // set Java date
	  date.setTime(new java.util.Date(millisSinceEpoch));

    // set date
    set(date.get(Calendar.YEAR),date.get(Calendar.MONTH)+1,date.get(Calendar.DAY_OF_MONTH));
	}

	/**
	  * Changes the date.
	  * The possible formats are:<p>
	  * <code>"yyyy-mm-dd"</code>, <code>"yyyymmdd"</code>, <code>"mm/dd/yyyy"</code> and <code>"dd.mm.yyyy"</code>.
	  */
	public void set (String dateString) {
		int year = -1;
		int month = -1;
		int day = -1;
		// Any parse failure leaves -1 values, so the date ends up invalid rather than an exception
		// escaping; a null string still throws NullPointerException.
		try {
			// is it a String with the format yyyy-mm-dd ?
			if (dateString.indexOf('-') >= 0) {
				// Fixed positions: "2001-3-5" misreads month as "3-" and ends invalid; only
				// zero-padded yyyy-mm-dd parses.
				year = Integer.parseInt(dateString.substring(0, 4));
				month = Integer.parseInt(dateString.substring(5, 7));
				day = Integer.parseInt(dateString.substring(8, 10));
			}
			// is it a String with the format mm/dd/yyyy ?
			else if (dateString.indexOf('/') >= 0) {
				int sep1 = dateString.indexOf('/');
				int sep2 = dateString.lastIndexOf('/');
				year = Integer.parseInt(dateString.substring(sep2 + 1));
				month = Integer.parseInt(dateString.substring(0, sep1));
				day = Integer.parseInt(dateString.substring(sep1 + 1, sep2));
			}
			// is it a String with the format dd.mm.yyyy ?
			else if (dateString.indexOf('.') >= 0) {
				int sep1 = dateString.indexOf('.');
				int sep2 = dateString.lastIndexOf('.');
				year = Integer.parseInt(dateString.substring(sep2 + 1));
				month = Integer.parseInt(dateString.substring(sep1 + 1, sep2));
				day = Integer.parseInt(dateString.substring(0, sep1));
			}
			// is it a String with the format yyyymmdd ?
			else if (dateString.length() == 8) {
				year = Integer.parseInt(dateString.substring(0, 4));
				month = Integer.parseInt(dateString.substring(4, 6));
				day = Integer.parseInt(dateString.substring(6, 8));
			}
		} catch (NumberFormatException e) {
      Log.getLogLocation(false).debugT("Date", "set " + e.getMessage());
		} catch (StringIndexOutOfBoundsException e) {
      Log.getLogLocation(false).debugT("Date", "set" + e.getMessage());
    }

		// set date
		set(year, month, day);
	}

	public static boolean isLeapYear (int year) {
	  if (year % 400 == 0) {
	    return true;
		} else if (year % 100 == 0) {
      return false;
		} else if (year % 4 == 0) {
      return true;
		} else {
			return false;
	  }
	}


	/**
	 * Index 0 is padding so months 1-12 index directly; February allows 29 and the leap-year check
	 * below rejects it where needed.
	 */
	protected static int[] max_days_per_month =  {   0,31,29,31,30,31,30,31,31,30,31,30,31 };
	/**
	* Changes the date.
	* @param year 	the year
	* @param month    the month (1-12)
	* @param day      the day (1-31)
	*/
	private void set(int year, int month, int day) {
		try {
			// map two-digit dates to current century
			if (year < 51) {
				year += 2000;
			}
			else if (year >= 51 && year < 100) {
				year += 1900;
			}

			// check parameters
			if (year < 1800 || year > 9999) {
				throw new IllegalArgumentException("Argument year=" + year + " out of range.");
			} else if (month < 1 || month > 12) {
				throw new IllegalArgumentException("Argument month=" + month + " out of range.");
			} else if (day < 1 || day > max_days_per_month[month]) {
				throw new IllegalArgumentException("Argument day=" + day + " out of range.");
			} if (day == 29 && month == 2 && !isLeapYear(year)) {
				throw new IllegalArgumentException("Argument day=" + day + " out of range (Feb, 29th but no leap year).");
			}

			// set date
			this.year = year;
			this.month = month;
			this.day = day;
			valid = true;
		}
		// catch IllegalArgumentException
		// and use default values
		catch (IllegalArgumentException e) {
			// An invalid date always holds 0/0/0 and renders as "0000-00-00".
			this.year = 0;
			this.month = 0;
			this.day = 0;
			valid = false;
		}
	}

	/**
	* Returns a string representation of the date value in the format:
	* <code>YYYY-MM-DD</code>.
	*/
	public String toString() {
		return toString(false);
	}

	/**
	* Returns a string representation of the date value in the format:
	* <code>YYYY-MM-DD</code> (straight-forward: if <code>useShort == false</code>)
	* or <code>YYYYMMDD</code> (short format: otherwise).
	* @param useShort   if <code>true</code>, the format <code>YYYYMMDD</code> is used.
	*/
	public String toString(boolean useShort) {
		StringBuffer result = new StringBuffer(10);

		// year
		// use leading zeros for year smaller then 1000
		if (year < 1000) {
			// Pads the year to four digits, e.g. 800 becomes "0800".
			result.append('0');
			if (year < 100) {
				result.append('0');
				if (year < 10) {
					result.append('0');
				}
			}
		}
		result.append(year);
		if (!useShort) {
			result.append('-');
		}
		// month
		if (month < 10) {
			result.append('0');
		}
		result.append(month);
		if (!useShort) {
			result.append('-');
		}
		// day
		if (day < 10) {
			result.append('0');
		}
		result.append(day);
		return result.toString();
	}

	/**
	* Returns a string representation of the date value in the short format:
	* YYYYMMDD.
	*/
	public String toShortString() {
		return toString(true);
	}

	/**
	 * Performs equality check on the subject date with another provided date
	 */
	public boolean equals(Object dateObject) {
	  // Check type first
	  if (!(dateObject instanceof Date)) {
	    return false;
	  }
	  
	  // Compare the two dates
	  return compareTo(dateObject) == 0;
	}

	/**
	* Compares two dates.
	* @param o a date set to be compared with <code>this</code>.
	*/
	public int compareTo(Object o) throws java.lang.ClassCastException {
		// check if given argument is set
		if (o == null) {
			throw new java.lang.ClassCastException("Given date must not be null");
		}
		
		// cast to Date object
		Date that = (Date) o;
		
	  // check if given object is valid
	  if (!this.isValid()) {
	    // Invalid dates sort before valid ones rather than throwing; two invalid dates are equal.
	    return that.isValid() ? -2 : 0;
	  } else if (!that.isValid()) {
      return 1;
	  }
		
		// compare year
		if (year < that.year) {
			return -1;
		}
		else if (year > that.year) {
			return 1;
		}
		
		// compare month
		if (month < that.month) {
			return -1;
		}
		else if (month > that.month) {
			return 1;
		}
		
		// compare day
		if (day < that.day) {
			return -1;
		}
		else if (day > that.day) {
			return 1;
		}
		
		// they must be equal
		return 0;
	}

	/**
	* Gets the year value of the date .
	*/
	public int getYear() {
		return year;
	}

	/**
	* Gets the month value of the date .
	*/
	public int getMonth() {
		return month;
	}

	/**
	* Gets the day value of the date .
	*/
	public int getDay() {
		return day;
	}

	/**
	 * Creates a Java java.util.Date object using this object.
	 * @return a new Date object.
	 */
	public java.util.Date getUtilDate() {
		// GregorianCalendar months are zero-based, hence month - 1; an invalid 0/0/0 date yields a
		// lenient rollover, not an error.
		GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
		return cal.getTime();
	}

	/**
	* Checks if the date is valid.
	*/
	public boolean isValid() {
		return valid;
	}
  
  /**
   * Hashes the year, month and day values, so equal dates hash alike in hash collections.
   */
  public int hashCode() {
    return (year * 100 + month) * 100 + day;
  }
}
