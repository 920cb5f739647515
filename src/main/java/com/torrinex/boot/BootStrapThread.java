package com.torrinex.boot;

import java.util.Collection;
import java.util.Iterator;

/**
 * Bootstrap thread which starts up registered objects.
 *
 */
public class BootStrapThread implements Runnable {
  protected Collection bootableComponents;

  /**
   * Constructor.
   *
   * @param bootableComponents A collection of all bootable objects.
   */
  public BootStrapThread(Collection bootableComponents) {
    this.bootableComponents = bootableComponents;
  }

  /**
   * Runs the bootstrapping process.
   */
  public void run() {
    // Components boot in the collection's iteration order, which is insertion order for the
    // ArrayList from BootStrap.
    Iterator bootables = bootableComponents.iterator();
    while (bootables.hasNext()) {
      Bootable b = (Bootable) bootables.next();
      b.boot();
    }
    // Not reached if a boot() throws, leaving isBootStrapped false while the started flag stays
    // true.
    BootStrap.isBootStrapped = true;
  }

}
