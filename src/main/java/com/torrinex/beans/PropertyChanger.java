package com.torrinex.beans;

import java.beans.PropertyChangeListener;

/**
 * Interface for any object that broadcasts a property change event.
 */

public interface PropertyChanger {
  /**
   * Adds a listener for any property changes.
   *
   * @param listener The listener to add.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener);

  /**
   * Removes a listener from the listener list.
   *
   * @param listener The listener to remove.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener);
}
