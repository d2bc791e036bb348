/*
 * Serves a small HTML diagnostic page about the icon repository held in Mimes, choosing its
 * content from the request's query string. An id parameter yields an image tag and the text of
 * that icon's URL, a query containing "list" yields a table of every available icon name, and one
 * containing "reload" calls Mimes.refresh. The escapeHtml helper protects the single-icon URL
 * before it is written into both an attribute and body text. Any other request gets a short error
 * page.
 */
package com.torberel.htmlb.statusicons;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;

/**
 * 
 * Diagnostic Servlet for icon index resolution based on repository data.
 * E.g. /<mywebapp>/mysapicons?id=2
 * Gives an HTML page with an image .
 * The URL mapping (to which servlet url remains open for configuration.
 * Additional:
 * <tt>/<mywebap>/mysapicons?list</tt> shows a table with all mimes in the repository
 * <tt>/<mywebap>/mysapicons?reload</tt> refreshes the repository
 */
public class MimeServlet extends HttpServlet
{
  
	
  protected void service(HttpServletRequest request, HttpServletResponse response)
		  throws ServletException, IOException 
  {
  	response.setContentType("text/html");
    PrintWriter pw = response.getWriter();

    String queryString = request.getQueryString();
    if (queryString != null)
    {
      // parseQueryString maps each parameter name to a String array of its values, so the cast to
      // String[] matches its result and only the first id value is used.
      Hashtable queryHash = HttpUtils.parseQueryString(queryString);
      String[] params = (String[]) queryHash.get("id");
      if (params != null) // html ..
      {			
		String id = params[0];
		String url = escapeHtml(Mimes.getMimeUrl(id));

		pw.print("<html><head><title>MimesRepositoryServlet</title></head><body>");
		pw.print("<img src=\"");
		pw.print(url);
		pw.print("\"><p>");
		pw.print(url);
		pw.print("</body></html>");
		return;
      } 
	  else
      {
        // These are substring tests on the raw query and run only when no id parameter exists, so
        // "?showlist" also lists, and "?list&reload" lists without reloading because "list" is
        // tested first.
        if (queryString.indexOf("list") >= 0)
        {
      	  pw.print("<html><head><title>Available Mimes</title></head><body>");    	  
      	  pw.print("<table border=\"0\" bgcolor=\"#4f556a\" cellspacing=\"0\" cellpadding=\"0\">");
      	  pw.print("<tr><td><table border=\"0\" cellspacing=\"1\" cellpadding=\"8\" width=\"100%\">");
      	  pw.print("<tr bgcolor=\"#6780b8\"><td><font color=\"white\"><b>Icon</b></font></td>");
      	  pw.print("<td><font color=\"white\"><b>ID</b></font></td>");
      	  pw.print("<td><font color=\"white\"><b>ABAP Name</b></font></td>");
      	  pw.print("<td><font color=\"white\"><b>Shorttext</b></font></td>");
      	  pw.print("</tr>");        	  
      	  String[] icons = Mimes.getAvailableNames();
      	  for (int i=0; i < icons.length; i++)
      	  {
		    // Row indices start at 0, so the first, third and fifth rows get the first colour.
		    if (i % 2 == 0)
		      pw.print("<tr bgcolor=\"#ebead8\">");
		    else
		      pw.print("<tr bgcolor=\"#fdfdf3\">");

			pw.print("<td valign=\"top\"><img src=\"");
			pw.print(Mimes.getMimeUrl(icons[i]));
			pw.print("\" align=\"bottom\" border=\"0\"></td>");
			pw.print("<td valign=\"top\">");
			pw.print(Mimes.getIdByName(icons[i]));
			pw.print("</td><td valign=\"top\">");
			pw.print(icons[i]);
			pw.print("</td><td valign=\"top\">");
			pw.print(Mimes.getShortTextByName(icons[i]));
			pw.print("</td></tr>");
        }
        pw.print("</table></tr></td></table></body></html>");
        return;
      }
      else
      {
        if (queryString.indexOf("reload") >= 0)
        {
      	  Mimes.refresh();
      	  pw.print("<html><head><title>Enforce Reload</title></head><body>Enforce Reload</body></html>");
      	  return;
        }
      }
     }      
    }

    // Reached both when the query string is null and when it matches none of id, list or reload.
    pw.print("<html><head><title>Error: No ?id=</title></head><body>please query for an id</body></html>");
  }  

  private static String escapeHtml(String value)
  {
    // A null URL stays null, and PrintWriter.print then writes the text "null" into the page.
    if (value == null)
    {
      return null;
    }
    // Each of the five markup characters becomes an entity and everything else is copied, so a"b<c
    // becomes a&quot;b&lt;c; the buffer only starts at the input length and grows when entities
    // are added.
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
}
