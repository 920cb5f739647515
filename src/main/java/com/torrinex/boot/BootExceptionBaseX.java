package com.torrinex.boot;

import com.torrinex.exception.ExceptionBaseX;

/**
 * Base exception class for all exception thrown during startup and
 * bootstrapping operations.
 *
 */
public abstract class BootExceptionBaseX extends ExceptionBaseX {
  /**
   * Constructs and instance of this exception with the specified detail
   * message.
   *
   * @param message Detail message.
   */
  public BootExceptionBaseX(String message) {
    // Checked variant: callers of BootStrap.currentThread and backgroundThread must handle it.
    super(message);
  }

  /**
   * Constructs an instance of this exception with hte specified detail
   * message and nested Exception.
   *
   * @param message Detail message.
   * @param cause   the nested exception.
   */
  public BootExceptionBaseX(String message, Throwable cause) {
    super(message, cause);
  }
}
