/*
 * Servlet that shows a DateNavigator with marked day ranges and form controls for locale and
 * months per row and column, taking the same path for GET and POST. The navigator and its ranges
 * are built on a request with no stored navigator; the navigator and last clicked date then go
 * into the session, while the ranges and clicked date also live in servlet fields shared by every
 * request, which is why doPost is synchronized. Each request reads the posted inputs, applies them
 * to the navigator, rebuilds the page around it, reacts to navigation or day-click events and
 * renders.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.DateNavigatorDayClickEvent;
import com.torberel.htmlb.event.DateNavigatorNavigationEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.type.DayRanges;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DateNavigatorTest extends HttpServlet {
	/**
	 * Reassigned at the start of each doPost; as an instance field it is only meaningful during
	 * the synchronized call.
	 */
	IPageContext myContext;
	/**
	 * Day of the last click; it starts as the servlet's creation time and is the date a typed
	 * tooltip is attached to.
	 */
	Date selectedDate = new Date();
	/**
	 * The navigator for the current request, taken from the session or newly built.
	 */
	DateNavigator dnav;
	/**
	 * Marked days; null until a navigator is first built, then extended with tooltips on later
	 * requests.
	 */
	DayRanges ranges = null;
	/**
	 * Dropdown entry that stands for no specific locale; compared with locale display names when
	 * the choice is read.
	 */
	private static String DEFAULT_LOCALE_TEXT = "--- Use Default Locale---";
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest theRequest,
			HttpServletResponse theResponse) throws ServletException,
			IOException {

// GET runs the same code as POST, so the first visit and later submits share one path.
doPost(theRequest, theResponse);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected synchronized void doPost(HttpServletRequest theRequest,
			HttpServletResponse theResponse) throws ServletException,
			IOException {

		myContext = PageContextFactory
				.createPageContext(theRequest, theResponse);
		// getSession(false) does not create a session; with none yet, dnav stays null.
		dnav = null;
		if (theRequest.getSession(false) != null) {
			dnav = (DateNavigator)theRequest.getSession().getAttribute("DateNavigator");
		}
		// A missing session is created here, before any output, so its cookie can still be sent.
		boolean newSession = theRequest.getSession(false) == null;
		theRequest.getSession();
		// pc is the same object as myContext, cast to the concrete class for the component lookups
		// by id.
		PageContext pc = (PageContext)myContext;
		if (dnav == null) {
			dnav = new DateNavigator(myContext);
			this.ranges = new DayRanges(myContext);
			// getDate takes day, month and year in that order, as the current-month calls below
			// show.
			Date start = ranges.getDate(10,6,2001);
			Date end = ranges.getDate(11,6,2001);
			ranges.add(start,end,"Hi, there");
			start = ranges.getDate(28,6,2001);
			ranges.add(start,"The big brown fox jumps over the lazy dog.");
			start = ranges.getDate(7,6,2001);

			ranges.add(start);
			ranges.addMonth(7,2001,"Full Month",4);
			ranges.addWeek(31,2001,"Full Week",2);
	
			Calendar calendar = Calendar.getInstance();
			
			calendar.setTime(new Date());
			int curYear = calendar.get(Calendar.YEAR);
			int curMonth= calendar.get(Calendar.MONTH);
			// curMonth comes from Calendar.MONTH, which is zero-based (January is 0), and is
			// passed to getDate unchanged.
			ranges.add(ranges.getDate(1,curMonth, curYear), "SELECTION_MODE_IT1EMP", 1);
			ranges.add(ranges.getDate(2,curMonth, curYear), "SELECTION_MODE_IT2EMP", 2);
			ranges.add(ranges.getDate(3,curMonth, curYear), "SELECTION_MODE_IT3EMP", 3);
			ranges.add(ranges.getDate(4,curMonth, curYear), "SELECTION_MODE_IT4EMP", 4);
			ranges.add(ranges.getDate(5,curMonth, curYear), "SELECTION_MODE_SELNOT", 0);


			dnav.setId("DateTest");
			dnav.setMonthsPerColumn(1);
			dnav.setMonthsPerRow(1);
			dnav.setSelectedDays(ranges);		
			
			
			// Four handler names are set, but only navigation and day-click events change state
			// further down.
			dnav.setOnNavigate("navigate");
			dnav.setOnDayClick("dayClick");
			dnav.setOnWeekClick("weekClick");
			dnav.setOnMonthClick("MonthClick");
			
		}
	
		// read tooltip for day
		InputField field =(InputField)pc.getComponentForId("tooltip");
		// Only a page rendered after a day click contains the "tooltip" field, so on other
		// requests field is null and no text is read.
		String s_tooltip=null;
		if (field != null) { 
		  s_tooltip = ((DataString)field.getValue()).getValue();
		}
		// if tooltip was inserted at a day, add it to selected dates
		if (s_tooltip != null && !s_tooltip.equals("") ) {
			// The text is attached to selectedDate, the day kept from the previous click; empty or
			// missing text adds nothing.
			ranges.add(selectedDate, s_tooltip);
		} 
		
		// read months_per_rows
		field =(InputField)pc.getComponentForId("months_per_rows");
		// Defaults to 1 when the field is absent or its text is not an integer: "3" gives 3, while
		// "abc", "" or a null value give 1 because Integer.valueOf throws NumberFormatException.
		// "0" or negative numbers pass through as written.
		Integer imonths_per_rows = new Integer(1);
		if (field != null) { 
		  try {
		   String s_months_per_rows = ((DataString)field.getValue()).getValue();
		   imonths_per_rows = Integer.valueOf(s_months_per_rows);
		  } catch (NumberFormatException e){
		  	imonths_per_rows = new Integer(1);
		  }
		}
//		read months_per_column
		field =(InputField)pc.getComponentForId("months_per_columns");
		// Same parsing and default of 1 as for rows, for the column count.
		Integer imonths_per_columns = new Integer(1);
		if (field != null) {
		try {
			String s_months_per_columns = ((DataString) field.getValue()).getValue();
			imonths_per_columns = Integer.valueOf(s_months_per_columns);
		} catch (NumberFormatException e) {
			imonths_per_columns = new Integer(1);
		}
	}
		
		// update the rows and columns	
		dnav.setMonthsPerRow(imonths_per_rows);
		dnav.setMonthsPerColumn(imonths_per_columns);
		
		// read locale:
		boolean useDefaultLocale=true;
		Checkbox box = (Checkbox) pc
				.getComponentForId("localebox");
		if (box != null) {
			useDefaultLocale = box.isChecked();
		}
		DropdownListBox d = (DropdownListBox)pc.getComponentForId("locale");
		String s_locale = null;
		if (d != null) {
			// s_locale is a display name, so the locales are scanned for one with that name; the
			// break keeps the first match, and no match or a match equal to the default text
			// leaves the navigator's locale unchanged.
			s_locale = d.getSelection();
			Locale[] localeArray = Locale.getAvailableLocales();
			for (int i = 0; i < localeArray.length; i++) {
				if (localeArray[i].getDisplayName().equals(s_locale)) {
					if (!localeArray[i].getDisplayName().equals(DEFAULT_LOCALE_TEXT)) {
					    dnav.setLocale(localeArray[i]);
					}
					break;
				}
			}	
		}
//		get event data
		Event myEvent = myContext.getCurrentEvent();
					
		// The page is rebuilt from scratch on each request; only dnav, ranges and selectedDate
		// carry over.
		Document myDocument = myContext.createDocument("DateNavigator Example");

		Form myForm = new Form();
		myDocument.addComponent(myForm);
		// Cells are addressed as (row, column) from 1; the calls below use rows 1 to 7 and columns
		// 1 to 4, matching the 7 and 4 given here.
		GridLayout myGrid = new GridLayout(7,4);
		myGrid.setCellPadding(2);
		myGrid.setCellSpacing(5);
		myForm.addComponent(myGrid);				
		TextView title = new TextView();
		title.setText("Show use of DateNavigator");
		title.setDesign(TextViewDesign.HEADER2);
		myGrid.addColSpanComponent(1,1,title,4);
		TextView localeLabel = new TextView();
		localeLabel.setText("Locale: ");
		myGrid.addComponent(2,1,localeLabel);
		Checkbox useDefaultLocaleBox = new Checkbox("localebox");
		useDefaultLocaleBox.setText("Use Default Locale");
		useDefaultLocaleBox.setChecked(useDefaultLocale);
		myGrid.addColSpanComponent(2,2,useDefaultLocaleBox,1);
		DropdownListBox locale = new DropdownListBox("locale");
		// The default entry is offered only while the navigator's locale equals the context's
		// locale.
		if (dnav.getLocale().equals(myContext.getLocale())){
			locale.addItem(DEFAULT_LOCALE_TEXT,DEFAULT_LOCALE_TEXT);
		}
		Locale[] localeArray = null;
		// With the default box unchecked, every available locale is listed, the dropdown enabled
		// and the checkbox disabled; otherwise only the dropdown is disabled.
		if (!useDefaultLocale) {localeArray = Locale.getAvailableLocales();
		for (int i=0; i<localeArray.length; i++) {
			locale.addItem(localeArray[i].getDisplayName(), 
				localeArray[i].getDisplayName());
			}
		locale.setDisabled(false);
		useDefaultLocaleBox.setDisabled(true);
		} else {locale.setDisabled(true);
				}
		// Restores the selection posted in this request, which is null on the first request.
		locale.setSelection(s_locale);	
		myGrid.addColSpanComponent(2,3,locale,1);
		TextView months_per_rowsLabel = new TextView();
		months_per_rowsLabel.setText("Months per row: ");
		myGrid.addComponent(3,1,months_per_rowsLabel);
		InputField months_per_rows = new InputField("months_per_rows");
		// "" + an Integer gives the number as text, so the current count is shown back in the
		// field.
		months_per_rows.setString("" + imonths_per_rows);
		myGrid.addComponent(3,2,months_per_rows);
		TextView months_per_columnsLabel = new TextView();
		months_per_columnsLabel.setText("Months per column: ");
		myGrid.addComponent(3,3,months_per_columnsLabel);
		InputField months_per_columns = new InputField("months_per_columns");
		months_per_columns.setString(""+ imonths_per_columns);
		myGrid.addComponent(3,4,months_per_columns);
		// The navigator spans all four columns of row 4.
		myGrid.addColSpanComponent(4,1,dnav,4);
		TextView info = new TextView();
		info.setText("select a day and add tooltip");
		myGrid.addColSpanComponent(5,1,info,4);
		Button button = new Button("apply", "Apply");
		button.setOnClick("click");
		myGrid.addComponent(7,1,button);				
		// With no event, the page is rendered on its own in the else branch; with one, the event
		// is handled first.
		if ( myEvent != null){
			if (myEvent instanceof DateNavigatorNavigationEvent) {
				DateNavigatorNavigationEvent dev = (DateNavigatorNavigationEvent) myEvent;
				String direction = dev.getDirection();
				// Any direction other than "next" moves back: a centered month of 5 becomes 6 on
				// "next" and 4 otherwise.
				if (direction.equals("next")) {
					dnav.setCenteredMonth(dnav.getCenteredMonth().intValue()+1);
				} else {
					dnav.setCenteredMonth(dnav.getCenteredMonth().intValue()-1);
				}
			}
			if (myEvent instanceof DateNavigatorDayClickEvent){
				// selectedDate is first built from the event's day, month and year, then replaced
				// by the date parsed from the event's id; the second value is the one kept.
				int selectedDay=((DateNavigatorDayClickEvent) myEvent).getDay();
				int selectedMonth=((DateNavigatorDayClickEvent) myEvent).getMonth();
				int selectedYear=((DateNavigatorDayClickEvent) myEvent).getYear();
				selectedDate= (new GregorianCalendar(selectedYear, selectedMonth, selectedDay)).getTime();
				com.torberel.htmlb.type.Date helpDate = new com.torberel.htmlb.type.Date(((DateNavigatorDayClickEvent) myEvent).getId());
				selectedDate = helpDate.getUtilDate();
				// Formats in the navigator's locale as day.month.year, so 7 June 2001 becomes
				// "07.06.2001".
				SimpleDateFormat formatter_day = new SimpleDateFormat("dd.MM.yyyy", dnav.getLocale());
				String date = formatter_day.format(selectedDate);
				TextView day = new TextView();
				day.setText("day selected: " + date);
				myGrid.addColSpanComponent(6,1,day,1);
				TextView tooltipLabel = new TextView();
				tooltipLabel.setText("tooltip: ");
				myGrid.addComponent(6,3,tooltipLabel);
				// The tooltip field is added only here; its posted value is read near the top of
				// the next request.
				InputField tooltip = new InputField("tooltip");
				myGrid.addComponent(6,4,tooltip);
			}
			// After the component page, a separate HTML block listing every escaped request
			// parameter is written to the same writer.
			myDocument.render(myContext);
			PrintWriter out = theResponse.getWriter();
			Enumeration parameterNames = theRequest.getParameterNames();
			out.write("<html><head><title></title></head><body>");
			out.write("<p>Parameters</p>");
			out.write("<br>");
			out.write("<table border=1>");
			while (parameterNames.hasMoreElements()) {

				String s = (String) parameterNames.nextElement();
				out.write("<tr><td>");
				out.write(escapeHtml(s));
				out.write("</td><td>");
				String[] values = theRequest.getParameterValues(s);
				for (int i = 0; i < values.length; i++) {
					out.write(escapeHtml(values[i]) + "<br>");
				}
				out.write("</td></tr>");
			}
			out.write("</table>");

			out.write("</body></html>");
   			}
		else {
			myDocument.render(myContext);
		}
		// Only a request that started without a session stores the navigator; that session was
		// created before rendering, and both values are stored before the stream is closed.
		if (newSession) {	
			theRequest.getSession().setAttribute("DateNavigator", dnav);
			theRequest.getSession().setAttribute("selectedDay", selectedDate);
			theResponse.getWriter().flush();
			theResponse.getWriter().close();		
			Locale.getAvailableLocales();	
		} 
	

	
					
		}

	// escapes request text before it is written into the HTML page
	private static String escapeHtml(String text) {
		if (text == null)
			return null;
		// Each of < > & " ' becomes its entity and other characters are copied, so x&y becomes
		// x&amp;y; null input returns null.
		StringBuffer result = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			switch (ch) {
			case '<':
				result.append("&lt;");
				break;
			case '>':
				result.append("&gt;");
				break;
			case '&':
				result.append("&amp;");
				break;
			case '"':
				result.append("&quot;");
				break;
			case '\'':
				result.append("&#39;");
				break;
			default:
				result.append(ch);
			}
		}
		return result.toString();
	}
	}
