/*
 * Debug helpers that show HTTP request data and an Event's text as HTML tables, as an HTMLB
 * TableView, or as plain text on standard output. Parameter and header names are first gathered
 * into a list kept in ascending order by insertion, and then written in that order. In HTML output
 * each value is passed through RenderUtil.encodeForHtml. Events are shown by parsing
 * event.toString() with a StringTokenizer whose delimiters change with each call. The parse loop
 * only ends when the tokenizer throws NoSuchElementException.
 */
package com.torberel.htmlb.util;

import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.table.DefaultTableViewModel;
import com.torberel.htmlb.table.TableView;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class TestUtil
{

	/**
	 * One formatter is shared by every logMessage call; the pattern puts a bracketed timestamp and
	 * a space before each message.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("[yyyy-MM-dd hh:mm:ss SSS] ");

	public static void logMessage(String message)
	{
		System.out.print(sdf.format(new Date()));
		System.out.println(message);
	}

	public static String getRenderedRequestParams(HttpServletRequest request)
	{
		StringWriter sw = new StringWriter(500);
		renderRequestParams(request, sw);
		return sw.toString();
	}

	public static void renderRequestParams(HttpServletRequest request, Writer out)
	{
		try
		{
			Enumeration names = request.getParameterNames();
			ArrayList myArrayList = new ArrayList(20);
			// Counts names as they are read, so the count can be compared with the size of the
			// sorted list afterwards.
			int count = 0;
			while (names.hasMoreElements())
			{
				count++;
				String s = (String)names.nextElement();
				int n = myArrayList.size();
				// The loop below does nothing on an empty list, so the first name is added here.
				if (n == 0)
				{
					myArrayList.add(s);
				}
				for (int i = 0; i < n; i++)
				{
					// A name goes in front of the first entry it is less than or equal to; for
					// example, with [a, c], "b" goes in at index 1 and gives [a, b, c].
					if (s.compareTo((String)myArrayList.get(i)) <= 0)
					{
						myArrayList.add(i, s);
						break;
					}
					// Reached only when no entry was greater or equal, so the name is added at the
					// end; with [a, c], "d" is appended.
					if (i == n - 1)
					{
						myArrayList.add(s);
					}
				}
			} // while

			if (count != myArrayList.size())
			{
				out.write("bugger: size doesn't match!" + count + " vs " + myArrayList.size());
			}

			out.write("<table class=\"urSTbvStd\">");

			int i = 0;

			for (Iterator it = myArrayList.iterator(); it.hasNext();)
			{
				String s = (String)it.next();
				i++;
				// i is raised twice per row, so the name cell always gets the Alt class and the
				// value cell the Std class; row one uses i=1 and i=2, row two uses i=3 and i=4.
				if (i % 2 == 1)
				{
					out.write("<tr><td class=\"urSTbvCellAlt\">");
				}
				else
				{
					out.write("<tr ><td class=\"urSTbvCellStd\">");
				}
				out.write(RenderUtil.encodeForHtml(s));
				out.write("</td>");
				i++;
				if (i % 2 == 1)
				{
					out.write("<td class=\"urSTbvCellAlt\">");
				}
				else
				{
					out.write("<td class=\"urSTbvCellStd\">");
				}
				String paramValues[] = request.getParameterValues(s);
				for (int j = 0; j < paramValues.length; j++)
				{
					// A parameter with several values shows them in one cell, separated by line
					// breaks.
					if (j != 0)
					{
						out.write("<br>");
					}
					out.write(RenderUtil.encodeForHtml(paramValues[j]));
				}
				out.write("</td></tr>");
			}
			out.write("</table>");
		}
		catch (IOException e)
		{
			try
			{
				Log.getLogLocation(false).debugT("TestUtil", "renderRequestParams " + e.getMessage());
				// The error text and stack trace go into the same writer; if writing them fails as
				// well, the failure is only logged.
				out.write(e.getMessage());
				e.printStackTrace(new PrintWriter(out));
			}
			catch (IOException e2)
			{
				Log.getLogLocation(false).debugT("TestUtil", "renderRequestParams " + e2.getMessage());
			}
		}
	}

	public static String getRenderedEvent(Event event)
	{
		StringWriter sw = new StringWriter(500);
		try
		{
			renderEvent(event, sw);
		}
		catch (IOException e)
		{
			Log.getLogLocation(false).debugT("TestUtil", "getRenderedEvent " + e.getMessage());
			// The exception message is returned in place of the HTML when rendering fails.
			return e.getMessage();
		}
		return sw.toString();

	}

	public static void renderEvent(Event event, Writer out)
		throws IOException
	{
		if (event == null)
		{
			return;
		}
		String eventText = event.toString();
		// Expects a class name followed by name:'value' pairs separated by spaces. For example,
		// "Cls a:'x' b:'y'" gives a Class row "Cls", then the rows " a"/"x" and " b"/"y".
		StringTokenizer myTokenizer = new StringTokenizer(eventText, " ", false);
		out.write(
			"<table border=0 class=\"sapTbvStd\"><tr class=\"sapTbvCellStd\"><td colspan=2>Event</td></tr>");
		try
		{
			String token = myTokenizer.nextToken(" ");
			out.write("<tr class=\"sapTbvCellAlt\"><td>Class:</td><td>");
			out.write(RenderUtil.encodeForHtml(token));
			out.write("</td></tr>");
			int i = 0;
			while (true)
			{
				i++;
				// Because the delimiter is now ':', the space left by the previous token stays in
				// the name; the next call reads only the ':' up to the opening quote and is thrown
				// away.
				token = myTokenizer.nextToken(":");
				String token2 = myTokenizer.nextToken("'");
				// The second call skips the opening quote and reads the value up to the closing
				// quote, so values may contain spaces.
				token2 = myTokenizer.nextToken("'");
				if ((i % 2) == 1)
				{
					out.write("<tr class=\"sapTbvCellStd\"><td>");
				}
				else
				{
					out.write("<tr class=\"sapTbvCellAlt\"><td>");
				}
				out.write(RenderUtil.encodeForHtml(token));
				out.write("</td><td>");
				out.write(RenderUtil.encodeForHtml(token2));
				out.write("</td>");
				out.write("</tr>");
				// Consumes the closing quote up to the next space, so the next pass starts at the
				// next pair.
				token = myTokenizer.nextToken(" ");
			}
		}
		catch (NoSuchElementException nsee)
		{
			Log.getLogLocation(false).debugT("TestUtil", "renderEvent " + nsee.getMessage());
			// Running out of tokens is the normal way out of the loop; it closes the table. A pair
			// cut short is not written, because its row is only written after both tokens are
			// read.
			out.write("</table><br>");
			return;
		}
	}

	public static TableView getEventTable(Event event)
	{
		if (event == null)
		{
			return null;
		}
		TableView table = new TableView("eventTable");
		Vector columnNames = new Vector();
		Vector tableRows = new Vector();
		columnNames.add("Parameter");
		columnNames.add("Value");
		String eventText = event.toString();
		StringTokenizer myTokenizer = new StringTokenizer(eventText, " ", false);
		try
		{
			String token = myTokenizer.nextToken(" ");
			// The class name becomes the table header, followed by a non-breaking space entity.
			table.setHeaderText(token + "&nbsp;");
			while (true)
			{
				Vector tableRow = new Vector();
				token = myTokenizer.nextToken(":");
				String token2 = myTokenizer.nextToken("'");
				token2 = myTokenizer.nextToken("'");
				// A row is added only after both its tokens are read, so an incomplete pair at the
				// end is dropped.
				tableRow.add(token);
				tableRow.add(token2);
				tableRows.add(tableRow);
				token = myTokenizer.nextToken(" ");
			}
		}
		catch (NoSuchElementException nsee)
		{
			Log.getLogLocation(false).debugT("TestUtil", "getEventTable " + nsee.getMessage());
			// The model is built here because the exception is the only way out of the parse loop.
			DefaultTableViewModel model = new DefaultTableViewModel(tableRows, columnNames);
			table.setModel(model);
			table.setCellHeaderVisible(false);
			table.setFooterVisible(false);
			return table;
		}
	}

	public static void dumpRequestHeaders(HttpServletRequest request)
	{
		Enumeration headerNames = request.getHeaderNames();
		ArrayList myArrayList = new ArrayList(20);
		while (headerNames.hasMoreElements())
		{
			String s = (String)headerNames.nextElement();
			int n = myArrayList.size();
			if (n == 0)
			{
				myArrayList.add(s);
			}
			for (int i = 0; i < n; i++)
			{
				if (s.compareTo((String)myArrayList.get(i)) <= 0)
				{
					myArrayList.add(i, s);
					break;
				}
				if (i == n - 1)
				{
					myArrayList.add(s);
				}
			}
		} // while

		System.out.println("==================================");
		// Prints the request character encoding, then each header in sorted order.
		System.out.println("Character Encoding: "+request.getCharacterEncoding());

		for (Iterator it = myArrayList.iterator(); it.hasNext();)
		{
			String s = (String)it.next();
			System.out.print(s);
			System.out.print(" :\t");
			Enumeration values = request.getHeaders(s);
			boolean notfirst = false;
			while (values.hasMoreElements())
			{
				String sv = (String)values.nextElement();
				// The second and later values of a header each get their own line, indented with a
				// tab.
				if (notfirst)
				{
					System.out.print("\t");
				}
				System.out.println(sv);
				notfirst = true;
			}
		}
	}

	public static void dumpRequestParameters(HttpServletRequest request)
	{
		Enumeration names = request.getParameterNames();
		ArrayList myArrayList = new ArrayList(20);
		while (names.hasMoreElements())
		{
			String s = (String)names.nextElement();
			int n = myArrayList.size();
			if (n == 0)
			{
				myArrayList.add(s);
			}
			for (int i = 0; i < n; i++)
			{
				if (s.compareTo((String)myArrayList.get(i)) <= 0)
				{
					myArrayList.add(i, s);
					break;
				}
				if (i == n - 1)
				{
					myArrayList.add(s);
				}
			}
		} // while

		System.out.println("==================================");

		for (Iterator it = myArrayList.iterator(); it.hasNext();)
		{
			String s = (String)it.next();
			System.out.print(s);
			System.out.print(" :\t");
			String[] paramValues = request.getParameterValues(s);
			// Each value is printed on its own line; every value after the first is indented with
			// a tab.
			for (int j = 0; j < paramValues.length; j++)
			{
				if (j != 0)
				{
					System.out.print("\t");
				}
				System.out.println(paramValues[j]);
			}
		}

	}
}
