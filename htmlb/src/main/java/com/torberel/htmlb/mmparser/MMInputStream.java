package com.torberel.htmlb.mmparser;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The input stream of a multipart request, read line by line by the parser and its parts.
 */
public class MMInputStream extends FilterInputStream {

  public MMInputStream(InputStream in) {
    // Buffered because readLine fetches one byte per read call.
    super(new BufferedInputStream(in));
  }

  /**
   * Reads bytes into the array up to and including the next '\n', or until len bytes are read.
   *
   * @return the number of bytes read, or -1 at the end of the stream
   */
  public int readLine(byte[] b, int off, int len) throws IOException {
    if (len <= 0) {
      return 0;
    }
    int count = 0;
    int c;
    while ((c = in.read()) != -1) {
      b[off++] = (byte) c;
      count++;
      // At len bytes the line is cut. The caller gets a chunk without a trailing '\n' and the rest
      // on the next call.
      if (c == '\n' || count == len) {
        break;
      }
    }
    // -1 only when nothing was read; a last line without '\n' is still returned.
    return (count > 0) ? count : -1;
  }
}
