package com.torrinex.boot;

import com.torrinex.exception.RuntimeExceptionBaseRX;

/**
 * Base exception class for all exceptions thrown during startup and
 * bootstrapping operationns.
 */
public abstract class BootExceptionBaseRX extends RuntimeExceptionBaseRX {
  /**
   * Constructs an instance of this exception with the specified detail
   * message.
   *
   * @param message Detailed message
   */
  public BootExceptionBaseRX(String message) {
    // Unchecked counterpart of BootExceptionBaseX. It is abstract, so only subclasses such as
    // AlreadyBootStrappedRX are thrown.
    super(message);
  }

  /**
   * Constructs an instance of this exception with the specified detail
   * message and nested Exception.
   *
   * @param message Detail message
   * @param cause   nested exception
   */
  public BootExceptionBaseRX(String message, Throwable cause) {
    super(message, cause);
  }
}
