/*
 * Debug helpers that render request parameters or event data as HTML or as a TableView, or print
 * request headers and parameters to standard output. The request methods sort names with an
 * insertion sort before output. The event methods split Event.toString() with a StringTokenizer
 * whose delimiter switches between space, colon and quote, and they stop when the tokenizer throws
 * NoSuchElementException.
 */
package com.torberel.htmlb.util;

import com.torberel.htmlb.event.Event;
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
   * One shared formatter; hh is a 12-hour hour and the pattern has no AM/PM marker.
   */
  private static SimpleDateFormat sdf = new SimpleDateFormat("[yyyy-MM-dd hh:mm:ss SSS] ");

  public static void logMessage(String msg)
  {
    System.out.print(sdf.format(new Date()));
    System.out.println(msg);
  }

  public static String getRenderedRequestParams(HttpServletRequest request)
  {
    StringWriter sw = new StringWriter(500);
    renderRequestParams(request, sw);
    return sw.toString();
  }

  /**
   * Escapes the HTML special characters of a text.
   */
  private static String escapeHtml(String text)
  {
    // Returns null for null; for example, "a<b" becomes "a&lt;b".
    if (text == null)
      return null;
    StringBuffer buf = new StringBuffer(text.length());
    for (int k = 0; k < text.length(); k++) {
      char c = text.charAt(k);
      switch (c) {
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '&': buf.append("&amp;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  public static void renderRequestParams(HttpServletRequest request, Writer out)
  {
    try {

      Enumeration parameterNames = request.getParameterNames();
      ArrayList myArrayList = new ArrayList(20);
      int count = 0;
      int n;
      int i;
      String s;

      // Insertion sort: each name goes before the first listed name it compares less than or equal
      // to, or at the end. The first name is added by the n == 0 branch because the loop doesn't
      // run then. For example, b, a, c gives [b], then [a,b], then [a,b,c], in String.compareTo
      // order.
      while (parameterNames.hasMoreElements()) {
        count++;
        s = (String) parameterNames.nextElement();

        n = myArrayList.size();

        if (n == 0)
          myArrayList.add(s);

        for (i = 0; i < n; i++) {
          if (s.compareTo((String) myArrayList.get(i)) <= 0) {
            myArrayList.add(i, s);
            break;
          }
          else
            if (i == n - 1) {
              myArrayList.add(s);
            }
        }
      }

      // Consistency check whose message goes into the rendered output itself.
      if (count != myArrayList.size())
        out.write("bugger: size doesn't match!" + count + " vs " + myArrayList.size());

      out.write("<table class=\"urSTbvStd\">");

      // i rises twice per row, so name cells always get an odd i and use urSTbvCellAlt, and value
      // cells always get an even i and use urSTbvCellStd.
      i = 0;
      for (Iterator it = myArrayList.iterator(); it.hasNext();) {
        s = (String) it.next();
        i++;
        if (i % 2 == 1)
          out.write("<tr><td class=\"urSTbvCellAlt\">");
        else
          out.write("<tr ><td class=\"urSTbvCellStd\">");
        out.write(escapeHtml(s));
        out.write("</td>");
        i++;
        if (i % 2 == 1)
          out.write("<td class=\"urSTbvCellAlt\">");
        else
          out.write("<td class=\"urSTbvCellStd\">");

        // Several values for one name are joined with <br> in a single cell.
        String[] vals = request.getParameterValues(s);

        for (int j = 0; j < vals.length; j++) {
          if (j != 0)
            out.write("<br>");
          out.write(escapeHtml(vals[j]));
        }

        out.write("</td></tr>");
      }
      out.write("</table>");

    }
    catch (IOException e) {
      // On a write failure, it tries to write the message and stack trace to the same writer, and
      // a second failure is ignored.
      try {
        out.write(e.getMessage());
        e.printStackTrace(new PrintWriter(out));
      }
      catch (IOException ee) {
      }
    }
  }

  public static String getRenderedEvent(Event event)
  {
    StringWriter sw = new StringWriter(500);
    try {
      renderEvent(event, sw);
    }
    catch (IOException e) {
      return e.getMessage();
    }
    return sw.toString();
  }

  public static void renderEvent(Event event, Writer out) throws IOException
  {
    if (event == null)
      return;

    String eventText = event.toString();

    StringTokenizer myTokenizer = new StringTokenizer(eventText, " ", false);

    out.write("<table border=0 class=\"sapTbvStd\"><tr class=\"sapTbvCellStd\"><td colspan=2>Event</td></tr>");

    try {
      // The first space-delimited token is shown as the class.
      String token = myTokenizer.nextToken(" ");
      int i = 0;
      out.write("<tr class=\"sapTbvCellAlt\"><td>Class:</td><td>");
      out.write(escapeHtml(token));
      out.write("</td></tr>");

      // For text such as Foo name:'x', the colon call returns " name" with its leading space, and
      // the first quote call returns ":". The second quote call returns x, and the trailing space
      // call consumes the closing quote.
      do {
        i++;
        token = myTokenizer.nextToken(":");
        String token2 = myTokenizer.nextToken("'");
        token2 = myTokenizer.nextToken("'");
        if (i % 2 == 1)
          out.write("<tr class=\"sapTbvCellStd\"><td>");
        else
          out.write("<tr class=\"sapTbvCellAlt\"><td>");
        // Event text is escaped before being written as HTML.
        out.write(escapeHtml(token));
        out.write("</td><td>");
        out.write(escapeHtml(token2));
        out.write("</td></tr>");
        token = myTokenizer.nextToken(" ");
      } while (true);

    }
    catch (NoSuchElementException e) {
      // Running out of tokens is the normal way out of the loop. A pair cut short before both
      // tokens are read produces no row.
      ;
    }

    out.write("</table><br>");
  }

  public static TableView getEventTable(Event event)
  {
    if (event == null)
      return null;

    TableView table = new TableView("eventTable");
    Vector columnNames = new Vector();
    Vector tableRows = new Vector();

    columnNames.add("Parameter");
    columnNames.add("Value");

    String eventText = event.toString();

    StringTokenizer myTokenizer = new StringTokenizer(eventText, " ", false);

    try {
      String token = myTokenizer.nextToken(" ");
      int i = 0;
      // The first token becomes the header text, followed by a non-breaking space.
      table.setHeaderText(token + "&nbsp;");

      do {
        i++;
        Vector tableRow = new Vector();
        token = myTokenizer.nextToken(":");
        String token2 = myTokenizer.nextToken("'");
        token2 = myTokenizer.nextToken("'");
        tableRow.add(token);
        tableRow.add(token2);
        tableRows.add(tableRow);
        token = myTokenizer.nextToken(" ");
      } while (true);

    }
    catch (NoSuchElementException e) {
      ;
    }

    // Each row is a Vector of [key, value] matching the two column names.
    DefaultTableViewModel model = new DefaultTableViewModel(tableRows, columnNames);

    table.setModel(model);
    table.setCellHeaderVisible(false);
    table.setFooterVisible(false);

    return table;
  }

  public static void dumpRequestHeaders(HttpServletRequest request)
  {

    Enumeration headerNames = request.getHeaderNames();
    ArrayList myArrayList = new ArrayList(20);
    int count = 0;
    int n;
    int i;
    String s;

    while (headerNames.hasMoreElements()) {
      count++;
      s = (String) headerNames.nextElement();

      n = myArrayList.size();

      if (n == 0)
        myArrayList.add(s);

      for (i = 0; i < n; i++) {
        if (s.compareTo((String) myArrayList.get(i)) <= 0) {
          myArrayList.add(i, s);
          break;
        }
        else
          if (i == n - 1) {
            myArrayList.add(s);
          }
      }
    }

    // Prints the request encoding, then each header name in sorted order with its values on
    // separate lines, tab-indenting every value after the first.
    System.out.println("==================================");
    System.out.println("Character Encoding: " + request.getCharacterEncoding());
    i = 0;
    for (Iterator it = myArrayList.iterator(); it.hasNext();) {
      s = (String) it.next();
      System.out.print(s);
      System.out.print(" :\t");
      Enumeration sue = request.getHeaders(s);
      boolean notfirst = false;
      while (sue.hasMoreElements()) {
        String sv = (String) sue.nextElement();
        if (notfirst)
          System.out.print("\t");
        System.out.println(sv);
        notfirst = true;
      }
    }

  }

  public static void dumpRequestParameters(HttpServletRequest request)
  {

    Enumeration parameterNames = request.getParameterNames();
    ArrayList myArrayList = new ArrayList(20);
    int count = 0;
    int n;
    int i;
    String s;

    while (parameterNames.hasMoreElements()) {
      count++;
      s = (String) parameterNames.nextElement();

      n = myArrayList.size();

      if (n == 0)
        myArrayList.add(s);

      for (i = 0; i < n; i++) {
        if (s.compareTo((String) myArrayList.get(i)) <= 0) {
          myArrayList.add(i, s);
          break;
        }
        else
          if (i == n - 1) {
            myArrayList.add(s);
          }
      }
    }

    System.out.println("==================================");

    i = 0;
    for (Iterator it = myArrayList.iterator(); it.hasNext();) {
      s = (String) it.next();
      System.out.print(s);
      System.out.print(" :\t");
      // Each value is printed on its own line, and a line holding only a tab is printed between
      // consecutive values.
      String[] vals = request.getParameterValues(s);
      for (int j = 0; j < vals.length; j++) {
        if (j != 0) {
          System.out.println("\t");
        }
        System.out.println(vals[j]);
      }
    }

  }
}
