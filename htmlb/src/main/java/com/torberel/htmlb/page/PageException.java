package com.torberel.htmlb.page;

/**
 * Thrown by the page processing (DynPage, PageProcessor, persistence). An exception raised by the
 * application code is kept as the embedded exception.
 */
public class PageException extends Exception {

  private Throwable embeddedException;

  public PageException(String message) {
    super(message);
  }

  public PageException(Throwable embeddedException) {
    // The wrapped exception's text becomes the message, and the exception is also the cause; null
    // gives neither. getEmbeddedException is null after the message constructor.
    super(embeddedException == null ? null : embeddedException.toString(), embeddedException);
    this.embeddedException = embeddedException;
  }

  /**
   * Returns the exception this one wraps, or null.
   */
  public Throwable getEmbeddedException() {
    return embeddedException;
  }
}
