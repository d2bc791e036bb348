/*
 * Serves small HTML pages about the icon repository held in Mimes, chosen from the raw query
 * string. An id parameter shows that icon and its URL, a query containing "list" shows a table of
 * all icons, and one containing "reload" makes Mimes read the repository again. The checks run in
 * that order and the first match returns. With no query, or no match, the error page is written.
 */
package com.torberel.htmlb.statusicons;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;

public class MimeServlet extends HttpServlet {
	
protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	((ServletResponse) response).setContentType("text/html");
	PrintWriter pw = ((ServletResponse) response).getWriter();
	String queryString = request.getQueryString();
	if(queryString!=null){
		Hashtable queryHash = HttpUtils.parseQueryString(queryString);
		// parseQueryString maps each name to a String array holding all of its values; only the
		// first id value is used.
		String[] params = (String[])(queryHash.get("id"));
		if(params!=null){
			String id = params[0];
			// For an unknown id this is the not-found URL set in Mimes, which is empty by default.
			String url = Mimes.getMimeUrl(id);
			pw.print("<html><head><title>MimesRepositoryServlet</title></head><body>");
                    	pw.print("<img src=\"");
			pw.print(url);
			pw.print("\"><p>");
			pw.print(url);
			pw.print("</body></html>");
			return;
		}
		// This is a substring test on the whole query, so any name or value containing "list"
		// selects this branch.
		if(queryString.indexOf("list")>=0){
			pw.print("<html><head><title>Available Mimes</title></head><body>");
                        pw.print("<table border=\"0\" bgcolor=\"#4f556a\" cellspacing=\"0\" cellpadding=\"0\">");
                        pw.print("<tr><td><table border=\"0\" cellspacing=\"1\" cellpadding=\"8\" width=\"100%\">");
                        pw.print("<tr bgcolor=\"#6780b8\"><td><font color=\"white\"><b>Icon</b></font></td>");
                        pw.print("<td><font color=\"white\"><b>ID</b></font></td>");
                        pw.print("<td><font color=\"white\"><b>ABAP Name</b></font></td>");
                        pw.print("<td><font color=\"white\"><b>Shorttext</b></font></td>");
                        pw.print("</tr>");
			// Names come back in hash-table order, so the rows are not sorted.
			String[] icons = Mimes.getAvailableNames();
			for(int i=0;i<icons.length; i++){
			 	// Rows alternate background colours, starting at index 0.
			 	if ((i%2)==0){
			 		pw.print("<tr bgcolor=\"#ebead8\">");	
			 	}
			 	else {
			 		pw.print("<tr bgcolor=\"#fdfdf3\">");	
			 	}
				pw.print("<td valign=\"top\">");
                        	pw.print("<img src=\"");
				pw.print(Mimes.getMimeUrl(icons[i]));
				pw.print("\" align=\"bottom\" border=\"0\">");
				pw.print("</td>");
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
		if(queryString.indexOf("reload")>=0){
			Mimes.refresh();
			pw.print("<html><head><title>Enforce Reload</title></head><body>Enforce Reload</body></html>");
			return;
		}
	}
	pw.print("<html><head><title>Error: No ?id=</title></head><body>please query for an id</body></html>");
}

}
