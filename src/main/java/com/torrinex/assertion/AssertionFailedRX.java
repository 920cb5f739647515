package com.torrinex.assertion;

import com.torrinex.exception.RuntimeExceptionBaseRX;

/**
 * Thrown when an assertion fails.
 *
 */
public class AssertionFailedRX extends RuntimeExceptionBaseRX {
  /**
   * Unchecked, so callers need not declare or catch a failed assertion.
   */
  public AssertionFailedRX(String message) {
    super(message);
  }
}
