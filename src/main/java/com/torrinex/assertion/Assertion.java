package com.torrinex.assertion;

/**
 * Checks that hold while the program is correct. A failed check throws
 * {@link AssertionFailedRX} with the given message.
 */
public class Assertion {
  private Assertion() {
  }

  public static void isNotNull(Object object, String message) {
    isTrue(object != null, message);
  }

  public static void isTrue(boolean condition, String message) {
    if (!condition) {
      throw new AssertionFailedRX(message);
    }
  }

  public static void isFalse(boolean condition, String message) {
    isTrue(!condition, message);
  }

  public static void shouldNotReach(String message) {
    throw new AssertionFailedRX(message);
  }
}
