package com.torberel.htmlb.mmparser;

import java.io.IOException;
import java.io.InputStream;

/**
 * One part of a multipart request: a form field ({@link ParamPart}) or an uploaded file
 * ({@link FilePart}).
 */
public abstract class AbstractPart {

  private String name;

  protected AbstractPart(String name) {
    this.name = name;
  }

  /**
   * Returns the name of the form field the part belongs to.
   */
  public String getName() {
    return name;
  }

  public String toString() {
    return getClass().getName() + "[" + name + "]";
  }

  /**
   * Reads the content of a part from the multipart stream, up to the next boundary line. The line
   * break before the boundary belongs to the boundary, not to the content. At the end the stream
   * stands behind the boundary line, at the headers of the next part.
   */
  static class PartInputStream extends InputStream {
    private MMInputStream in;
    private byte[] boundary;
    /**
     * Holds one chunk from readLine. A line longer than 8192 bytes arrives as several chunks, and
     * only the first of them counts as a line start.
     */
    private byte[] line = new byte[8192];
    // data of the last line that is not handed out yet
    private byte[] buffer = new byte[8192 + 2];
    private int count = 0;
    private int pos = 0;
    // the line break of the last line, written only if more content follows
    private int pendingBreak = 0;
    private boolean atLineStart = true;
    private boolean eof = false;

    PartInputStream(MMInputStream in, String boundary) throws IOException {
      this.in = in;
      this.boundary = boundary.getBytes("ISO-8859-1");
    }

    private void fill() throws IOException {
      pos = 0;
      count = 0;
      if (eof) {
        return;
      }
      int read = in.readLine(line, 0, line.length);
      if (read == -1) {
        eof = true;
        return;
      }
      // Only a chunk that starts a line can be the boundary. A prefix match is enough, so the
      // closing delimiter with its trailing "--" also ends the part.
      if (atLineStart && startsWithBoundary(line, read)) {
        eof = true;
        return;
      }
      // The break of the previous line is written only now, once this line is known not to be the
      // boundary. This drops the break before the boundary. The break takes at most 2 bytes, hence
      // a buffer of 8192 + 2.
      if (pendingBreak == 2) {
        buffer[count++] = '\r';
      }
      if (pendingBreak > 0) {
        buffer[count++] = '\n';
      }
      pendingBreak = 0;
      int end = read;
      // read is at least 1 here, since readLine returns -1 rather than 0 at the end. Example:
      // "ab\r\n" gives read 4, pendingBreak 2 and end 2.
      if (line[read - 1] == '\n') {
        pendingBreak = (read > 1 && line[read - 2] == '\r') ? 2 : 1;
        end = read - pendingBreak;
        atLineStart = true;
      }
      else {
        atLineStart = false;
      }
      System.arraycopy(line, 0, buffer, count, end);
      count += end;
    }

    private boolean startsWithBoundary(byte[] b, int len) {
      if (len < boundary.length) {
        return false;
      }
      for (int i = 0; i < boundary.length; i++) {
        if (b[i] != boundary[i]) {
          return false;
        }
      }
      return true;
    }

    public int read() throws IOException {
      // Loops because fill can yield no bytes, e.g. an empty line while no break is pending.
      while (pos >= count) {
        if (eof) {
          return -1;
        }
        fill();
      }
      // Masked so that byte 0xFF is returned as 255 and not as -1, which means end of stream.
      return buffer[pos++] & 0xff;
    }

    public int read(byte[] b, int off, int len) throws IOException {
      if (len == 0) {
        return 0;
      }
      while (pos >= count) {
        if (eof) {
          return -1;
        }
        fill();
      }
      int n = Math.min(len, count - pos);
      System.arraycopy(buffer, pos, b, off, n);
      pos += n;
      return n;
    }

    /**
     * Skips the rest of the part, so the stream stands at the next part.
     */
    public void close() throws IOException {
      // Afterwards every read returns -1.
      while (!eof) {
        fill();
      }
      pos = count;
    }
  }
}
