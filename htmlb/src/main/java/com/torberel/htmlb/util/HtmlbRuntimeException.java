/*
 * Unchecked exception that can hold another throwable in its own field instead of the standard
 * cause. When a wrapped throwable is present, the printStackTrace overloads print a header line
 * with this exception's message and then the wrapped throwable's trace, instead of this
 * exception's own trace.
 */
package com.torberel.htmlb.util;

import java.io.PrintStream;
import java.io.PrintWriter;

public class HtmlbRuntimeException extends RuntimeException
{
  /**
   * Set only by the constructors that take a target; null otherwise.
   */
  private Throwable nextedException;

  protected HtmlbRuntimeException()
  {
  }

  public HtmlbRuntimeException(Throwable target)
  {
    nextedException = target;
  }

  public HtmlbRuntimeException(String s)
  {
    super(s);
  }

  public HtmlbRuntimeException(Throwable target, String s)
  {
    super(s);
    nextedException = target;
  }

  public Throwable getNestedException()
  {
    return nextedException;
  }

  public void printStackTrace()
  {
    // Goes through the PrintStream overload so the nested-trace handling applies here too.
    printStackTrace(System.err);
  }

  public void printStackTrace(PrintStream ps)
  {
    // Locks the stream so the header and the nested trace stay together against other code
    // synchronizing on the same stream.
    synchronized (ps) {
      if (nextedException != null) {
        ps.println();
        ps.print("com.torberel.htmlb.util.HtmlbRuntimeException: ");
        ps.println(getMessage());
        nextedException.printStackTrace(ps);
      }
      else
        super.printStackTrace(ps);
    }
  }

  public void printStackTrace(PrintWriter pw)
  {
    synchronized (pw) {
      if (nextedException != null) {
        pw.println();
        pw.print("com.torberel.htmlb.util.HtmlbRuntimeException: ");
        pw.println(getMessage());
        nextedException.printStackTrace(pw);
      }
      else
        super.printStackTrace(pw);
    }
  }
}
