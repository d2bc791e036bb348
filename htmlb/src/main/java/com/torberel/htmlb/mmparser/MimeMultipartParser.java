/*
 * Collects the request or connection headers into a map keyed by lower-cased name and rejects any
 * content type that does not start with multipart/form-data. It then parses the content length and
 * wraps the body in an MMInputStream. init finds the boundary and requires the first body line to
 * begin with it. Each nextPart call reads one part's header lines, takes the field and file names
 * from content-disposition (or x-compid), and returns a ParamPart or FilePart that shares the same
 * stream and boundary, so parts must be consumed in order.
 */
package com.torberel.htmlb.mmparser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/** Parses the multipart mime from servlet requests and HTTP connections */
public class MimeMultipartParser {
  private String m_contentType; // Content type (multipart/form-data ... etc)
  private int m_contentLength;
  private String m_boundary;

  private MMInputStream m_inputStream;
  private HeaderFields m_headers;
  /**
   * The FilePart most recently returned; its stream is closed at the start of the next nextPart
   * call.
   */
  private FilePart m_lastFilePart;

  /**
   * One reusable line buffer for nextLine; a line that fills all 8192 bytes is rejected as an
   * overrun.
   */
  private byte[] m_buf;

  /** Constructor for MimeMulitpartParser */
  public MimeMultipartParser(HttpServletRequest req) throws IOException {
    m_buf = new byte[8192];
    m_headers = new HeaderFields();
    Enumeration en = req.getHeaderNames();
    while (en.hasMoreElements()) {
      String name = (String) en.nextElement();
      String value = req.getHeader(name);
      m_headers.setHeaderField(name, value);
    }
    
    m_contentType = m_headers.getHeaderField("content-type");
    if (m_contentType == null) {
      throw new IOException("Content type is not multipart/form-data");
    }
    if (!m_contentType.toLowerCase().startsWith("multipart/form-data")) {
      throw new IOException("Content type is not multipart/form-data");
    }
    
		String strContentLength = m_headers.getHeaderField("content-length");
		
		// A missing content-length gives parseInt a null, which throws NumberFormatException
		// rather than IOException.
		m_contentLength = Integer.parseInt(strContentLength);
    
    m_inputStream = new MMInputStream(req.getInputStream());
    init();
  }
  
  public MimeMultipartParser(HttpURLConnection con) throws IOException {

    m_buf = new byte[8192];
    m_headers = new HeaderFields();
    String name;
    String value;
    // Starts at 1 because HttpURLConnection keys index 0 to the status line with a null key; the
    // first null key after that ends the loop.
    int i = 1;
    while (true) {
      name = con.getHeaderFieldKey(i);
      if (name == null) {
        break;
      }
      value = con.getHeaderField(i);
      m_headers.setHeaderField(name, value);
      i++;
    }

    m_contentType = m_headers.getHeaderField("content-type");
    if (m_contentType == null) {
      throw new IOException("Content type is not multipart/form-data");
    }
    if (!m_contentType.toLowerCase().startsWith("multipart/form-data")) {
      throw new IOException("Content type is not multipart/form-data");
    }

    m_contentLength = Integer.parseInt(m_headers.getHeaderField("content-length"));
    m_inputStream = new MMInputStream(con.getInputStream());
    init();
  }

  private void init() throws IOException {
    m_boundary = findBoundary(m_headers.getHeaderField("content-type"));
    if (m_boundary == null) {
      throw new IOException("No mime-multipart bondary was found in the content type.");
    }
    String line = nextLine();
    if (line == null) {
      throw new IOException("Invalid multipart form data received.");
    }
    // With boundary "--abc", the first line must be "--abc", possibly followed by more text, or
    // the body is refused.
    if (!line.startsWith(m_boundary)) {
      throw new IOException("Invalid multipart form data received.");
    }
  }

  /** Returns a reference to the next part of the multipart mime. Returns null if no more parts of the multipart mime exist. */
  public AbstractPart nextPart() throws IOException {
    if (m_lastFilePart != null) {
      m_lastFilePart.getInputStream().close();
      m_lastFilePart = null;
    }
    HeaderFields header = new HeaderFields();
    String line;
    while (true) {
      line = nextLine();
      // Headers end at the first blank line or at end of stream; lines without a colon are
      // skipped, and an empty map means no further part.
      if (line == null || line.equals("")) {
        break;
      }
      int pos = line.indexOf(":");
      if (pos > -1) {
        String hname = line.substring(0, pos);
        String hvalue = line.substring(pos + 1).trim();
        header.setHeaderField(hname, hvalue);
      }
    }
    if (header.size() == 0) {
      return null;
    }

    // Extract the variable name from the content-disposition.
    String name = null, filename = null;
    String dispinfo = header.getHeaderField("content-disposition");
    if (dispinfo != null) {
      int pos = dispinfo.indexOf("name=\"");
      // For form-data; name="file"; filename="a.txt", pos2 is the last ';', so name runs from
      // after name=" to just before that ';', giving file. Without a later ';', the last character
      // is treated as the closing quote.
      int pos2 = dispinfo.lastIndexOf(";");
      if (pos == -1)
        throw new IOException("Malformed content-disposition in multipart header: " + dispinfo);
      if (pos2 < pos) {
        name = dispinfo.substring(pos + 6, dispinfo.length() - 1);
      }
      else {
        name = dispinfo.substring(pos + 6, pos2 - 1);
      }

      // The filename is searched only after the last ';'. Its last character is dropped as the
      // quote, and any path is cut, so C:\dir\a.txt becomes a.txt.
      pos = dispinfo.indexOf("filename=\"", pos2);
      if (pos > -1) {
        filename = dispinfo.substring(pos + 10, dispinfo.length() - 1);
        pos = filename.lastIndexOf("/");
        if (pos == -1)
          pos = filename.lastIndexOf("\\");
        if (pos > -1)
          filename = filename.substring(pos + 1);
      }
    }
    else {
      filename = header.getHeaderField("x-compid");
      if (filename == null)
        throw new IOException("Multipart header contains no content-diposition or x-compid.");
      name = "sap_contentserver_component";
    }

    String contentType = header.getHeaderField("content-type");
    if (contentType == null) {
      header.setHeaderField("content-type", "text/plain");
    }
		  
    // A part with no filename attribute is a plain field. filename="" (an empty file input) still
    // yields a FilePart, but with a null name.
    if (filename == null) {
      return new ParamPart(name, m_inputStream, m_boundary);
    }
    else {
      if (filename.equals("")) {
        filename = null;
      }
      m_lastFilePart = new FilePart(name, m_inputStream, m_boundary, filename, header);
      return m_lastFilePart;
    }

  }

  private String findBoundary(String line) {
    String boundary;
    // Example: multipart/form-data; boundary="abc"; x gives abc and then --abc. An unquoted value
    // is cut at the first ';'.
    int index = line.lastIndexOf("boundary=");
    if (index == -1) {
      return null;
    }
    boundary = line.substring(index + 9);
    if (boundary.startsWith("\"")) {
      int end = boundary.indexOf('"', 1);
      boundary = (end == -1) ? boundary.substring(1) : boundary.substring(1, end);
    }
    else if (boundary.indexOf(';') != -1) {
      boundary = boundary.substring(0, boundary.indexOf(';'));
    }
    boundary = "--" + boundary.trim();
    return boundary;
  }

  private String nextLine() throws IOException {
    int bytesRead;
    StringBuffer sb = new StringBuffer();
		  
    // Bytes are decoded as ISO-8859-1, so each byte maps to exactly one char and the two-character
    // strip below stays aligned.
    bytesRead = m_inputStream.readLine(m_buf, 0, m_buf.length);
    if (bytesRead != -1) {
      sb.append(new String(m_buf, 0, bytesRead, "ISO-8859-1"));
    }
	
    if (bytesRead == m_buf.length) {
      throw new IOException("Malformed mime multipart header (buffer overrun).");
    }
    // Returns null only when nothing was read; a one-character line is returned unstripped.
    if (sb.length() == 0) {
      return null;
    }
    if (sb.length() > 1) {
      // strip CR/LF
      sb.setLength(sb.length() - 2);
    }

    return sb.toString();
  }

}
