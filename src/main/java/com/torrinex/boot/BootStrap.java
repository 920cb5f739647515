package com.torrinex.boot;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The main boot strapper which initializes all objects that need to be
 * started up.
 *
 */
public class BootStrap {
  /**
   * Started is set when a run begins. isBootStrapped is set by BootStrapThread after every
   * bootable has booted. Neither is ever reset, so bootstrapping can start only once.
   */
  static boolean isBootStrappedStarted = false;
  static boolean isBootStrapped = false;

  /**
   * Static and shared: addBootable is an instance method but fills this single list.
   */
  protected static Collection bootableComponents = new ArrayList();

  /**
   * Starts the bootstrapper.
   *
   * <p>This option runs the bootstrapping on the current thread.
   *
   * @throws BootExceptionBaseX
   */
  public static synchronized void currentThread() throws BootExceptionBaseX {
    if (isBootStrapped || isBootStrappedStarted) {
      if (isBootStrapped) {
        throw new AlreadyBootStrappedRX("Bootstrap has already occurred.");
      } else {
        throw new AlreadyBootStrappedRX("Bootstrap has already started.");
      }
    }
    // Set before running, so a call made from within a bootable's boot() is rejected.
    isBootStrappedStarted = true;
    Runnable runnable = new BootStrapThread(bootableComponents);
    runnable.run();
  }

  /**
   * Starts the bootstrapper.
   *
   * <p>This option runs the bootstrapping on a new Thread of thread priority
   * <i>MIN</i>.
   *
   * @throws BootExceptionBaseX
   */
  public static synchronized Thread backgroundThread() throws BootExceptionBaseX {
    if (isBootStrapped || isBootStrappedStarted) {
      if (isBootStrapped) {
        throw new AlreadyBootStrappedRX("Bootstrap has already occurred.");
      } else {
        throw new AlreadyBootStrappedRX("Bootstrap has already started.");
      }
    }
    isBootStrappedStarted = true;
    Thread thread = new Thread(new BootStrapThread(bootableComponents), "BootStrapThread");
    thread.setPriority(Thread.MIN_PRIORITY);
    // Returns at once. isBootStrapped becomes true only when this thread finishes, so join the
    // returned thread to wait for it.
    thread.start();
    return thread;
  }

  /**
   * Add a object to the queue to be bootstrapped later.
   *
   * @param bootable The object to be bootstrapped.
   */
  public void addBootable(Bootable bootable) {
    // No additions are accepted once a run has started, because the list is already being handed
    // to BootStrapThread.
    if (isBootStrapped || isBootStrappedStarted) {
      if (isBootStrapped) {
        throw new AlreadyBootStrappedRX("Bootstrap has already occurred.");
      } else {
        throw new AlreadyBootStrappedRX("Bootstrap has already started.");
      }
    }
    bootableComponents.add(bootable);
  }
}
