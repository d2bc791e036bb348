package com.torberel.htmlb.mmparser;

import java.io.IOException;
import java.io.InputStream;

/**
 * An uploaded file of a multipart request. Its content is read from {@link #getInputStream()}
 * before the parser moves to the next part.
 */
public class FilePart extends AbstractPart {

  private String fileName;
  private HeaderFields header;
  private InputStream in;

  FilePart(String name, MMInputStream in, String boundary, String fileName, HeaderFields header) throws IOException {
    super(name);
    this.fileName = fileName;
    this.header = header;
    // Reads from the parser's shared stream at its current position. The content must be read
    // before the next nextPart call, which closes this stream and skips what is left.
    this.in = new PartInputStream(in, boundary);
  }

  /**
   * Returns the name of the file without its path, or null if no file was chosen.
   */
  public String getFileName() {
    return fileName;
  }

  /**
   * Returns the headers of the part, e.g. content-disposition and content-type.
   */
  public HeaderFields getHeader() {
    return header;
  }

  /**
   * Returns the content of the file.
   */
  public InputStream getInputStream() {
    return in;
  }
}
