package com.torrinex.aitank.test;

import com.torrinex.aitank.boot.AiTankBootStrap;
import com.torrinex.boot.BootExceptionBaseX;
import com.torrinex.boot.BootStrap;
import com.torrinex.test.TestBase;

/**
 * A base test case class that does some common bootstrapping.
 */
public abstract class AiTankTestBase extends TestBase {
  /**
   * Static, so bootstrapping runs once per JVM across all test classes.
   */
  protected static boolean isBooted = false;

  public void setUp() {
    if (!isBooted) {
      try {
        // Bootstrap only once for all tests.
        new AiTankBootStrap();
        BootStrap.currentThread();
        isBooted = true;
      } catch (BootExceptionBaseX bootStrapX) {
        // A failure is only printed. isBooted stays false, so the next setUp tries again.
        System.out.println("Bootstrapped FAILED: " + bootStrapX);
      }
    }
  }

  public AiTankTestBase(String name) {
    super(name);
  }
}
