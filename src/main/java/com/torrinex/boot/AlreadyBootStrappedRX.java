package com.torrinex.boot;

/**
 * Thrown when bootstrapping is started more than once, or a bootable is
 * added after bootstrapping has started.
 */
public class AlreadyBootStrappedRX extends BootExceptionBaseRX {
  /**
   * Constructs an instance of this exception with the specified detail
   * message.
   *
   * @param message Detail message.
   */
  public AlreadyBootStrappedRX(String message) {
    // Unchecked through BootExceptionBaseRX, so it passes out of methods such as
    // BootStrap.currentThread that declare only BootExceptionBaseX.
    super(message);
  }

  /**
   * Constructs an instance of this exception with the specified detail
   * message and nested Exception.
   *
   * @param message Detail message.
   * @param cause   the nested exception.
   */
  public AlreadyBootStrappedRX(String message, Throwable cause) {
    super(message, cause);
  }
}
