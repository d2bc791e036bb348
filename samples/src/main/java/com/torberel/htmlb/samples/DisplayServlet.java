/*
 * Serves a page that shows a file's text inside a pre block. The file is named by the src request
 * parameter and resolved against the web application's root. doGet writes the page head, checks
 * the name, and then streams the file one character at a time through encodeForHtml. encodeForHtml
 * turns HTML special characters, tabs and a set of accented Latin characters into entities or
 * spaces, and encodeStringForHtml applies the same per-character mapping to the title.
 */
package com.torberel.htmlb.samples;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplayServlet extends HttpServlet
{

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		String strFile = request.getParameter("src");
		PrintWriter out = response.getWriter();
		response.setContentType("text/html");

		out.println("<html><head><title>");
		out.println(encodeStringForHtml(strFile));
		out.println("</title></head><body>");
		out.println("<pre>");
		// Only names without any dot are read. For example "docs/readme" is streamed, while
		// "readme.txt" or "../x" gets the message below instead.
		if (strFile.indexOf(".") < 0)
		{
			// getRealPath turns the context-relative name into a file system path for FileReader.
			String fileName = getServletContext().getRealPath(strFile);

			int c;
			BufferedReader in = new BufferedReader(new FileReader(fileName));
			// Every character is escaped before output, so markup in the file is shown as text
			// inside the pre block instead of being interpreted.
			while ((c = in.read()) != -1)
			{
				out.print(encodeForHtml((char) c));
			}
			in.close();
		}
		else
			out.println("navigation to upper folder is not supported !");

		out.println("</pre>");
	}

	// encodes every character of the text, null stays null
	private static String encodeStringForHtml(String text)
	{
		// A null title is passed through as null, so println on the caller's side prints it
		// unchanged.
		if (text == null)
			return null;
		StringBuffer encoded = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
			encoded.append(encodeForHtml(text.charAt(i)));
		return encoded.toString();
	}

	public static String encodeForHtml(char nextChar)
	{
		switch (nextChar)
		{
		// A tab becomes four spaces, fixing the tab width shown in the pre block.
		case '\t':
			return "    ";
		case '&':
			return "&amp;";
		case '<':
			return "&lt;";
		case '>':
			return "&gt;";
		case '"':
			return "&quot;";
		case '\u00C0':
			return "&Agrave;";
		case '\u00C2':
			return "&Acirc;";
		case '\u00C4':
			return "&Auml;";
		case '\u00C5':
			return "&Aring;";
		case '\u00C6':
			return "&AElig;";
		case '\u00C7':
			return "&Ccedil;";
		case '\u00C8':
			return "&Egrave;";
		case '\u00C9':
			return "&Eacute;";
		case '\u00CA':
			return "&Ecirc;";
		case '\u00CB':
			return "&Euml;";
		case '\u00CF':
			return "&Iuml;";
		case '\u00D4':
			return "&Ocirc;";

		case '\u00D6':
			return "&Ouml;";
		case '\u00D8':
			return "&Oslash;";
		case '\u00D9':
			return "&Ugrave;";
		case '\u00DB':
			return "&Ucirc;";
		case '\u00DC':
			return "&Uuml;";
		case '\u00DF':
			return "&szlig;";
		case '\u00E0':
			return "&agrave;";
		case '\u00E2':
			return "&acirc;";
		case '\u00E4':
			return "&auml;";
		case '\u00E5':
			return "&aring;";
		case '\u00E6':
			return "&aelig;";
		case '\u00E7':
			return "&ccedil;";
		case '\u00E8':
			return "&egrave;";
		case '\u00E9':
			return "&eacute;";
		case '\u00EA':
			return "&ecirc;";
		case '\u00EB':
			return "&euml;";
		case '\u00EF':
			return "&iuml;";
		case '\u00F4':
			return "&ocirc;";

		case '\u00F6':
			return "&ouml;";
		case '\u00F8':
			return "&oslash;";
		case '\u00F9':
			return "&ugrave;";
		case '\u00FB':
			return "&ucirc;";
		case '\u00FC':
			return "&uuml;";
		case '\u00A9':
			return "&copy;";
		case '\u00AE':
			return "&reg;";
		case '\u00AC':
			return "&euro;";
		default:
			// Any character without a case is returned unchanged as a one-character string.
			return "" + nextChar;
		}

	}

}
