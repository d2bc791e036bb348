/*
 * Lists the files ending in .jsp in the web application's jsp directory and writes one link per
 * file, each pointing to the file under the context path.
 */
package com.torberel.htmlb.samples;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ListJSPSamples extends HttpServlet
{
	protected void doGet(HttpServletRequest request, HttpServletResponse response)  throws ServletException, IOException
	{
	  // List the JSP files of the jsp directory

		String path = this.getServletContext().getRealPath("jsp");


		File jspDirectory = new File(path);

		// If the path is not a directory, nothing is written and the response stays empty.
		if (jspDirectory.isDirectory())
		{
			String[] names = jspDirectory.list(
				  new FilenameFilter()
				  {
					  public boolean accept(File dir, String name)
					  {
						// Only the name suffix is checked, so a subdirectory named with .jsp would
						// also be listed.
						return (name.endsWith(".jsp"));
					  }
				  }
				);
			java.io.PrintWriter out = response.getWriter();
			for (int i = 0; i < names.length; i++)
				out.println("<a href=\"" + request.getContextPath() + "/jsp/" + names[i] + "\">" + names[i] + "</a><br>");
		}


	}
}
