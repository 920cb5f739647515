package com.torrinex.boot;

/**
 * Interface implemented by objects that are expected to do some initial work.
 */

public interface Bootable {
  /**
   * Initializes this component and readies the object to be used.  This
   * method is called when after {@link BootStrap#currentThread()} or
   * {@link BootStrap#backgroundThread()} is called.
   */
  public void boot();
}
