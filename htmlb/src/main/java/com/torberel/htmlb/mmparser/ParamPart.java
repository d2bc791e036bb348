package com.torberel.htmlb.mmparser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A form field of a multipart request. Its value is read when the part is created.
 */
public class ParamPart extends AbstractPart {

  private byte[] value;

  ParamPart(String name, MMInputStream in, String boundary) throws IOException {
    super(name);
    // The whole value is read into memory at once, leaving the shared stream at the next part's
    // headers, so nextPart has nothing to skip for this part.
    InputStream partIn = new PartInputStream(in, boundary);
    ByteArrayOutputStream out = new ByteArrayOutputStream(512);
    byte[] buf = new byte[2048];
    int read;
    while ((read = partIn.read(buf, 0, buf.length)) != -1) {
      out.write(buf, 0, read);
    }
    value = out.toByteArray();
  }

  /**
   * Returns the value with one character per byte (ISO-8859-1); the page context decodes UTF-8
   * from it.
   */
  public String getStringValue() throws IOException {
    return new String(value, "ISO-8859-1");
  }
}
