/*
 * Finds the Frame that holds a component and forces it to lay out and repaint.
 */
package com.torrinex.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

public class FrameHelper {

   public static Frame getContainingFrame(Container c) {
      Component temp = c;
      // Returns c itself if it is a Frame, and null when no ancestor is one.
      while(!(temp instanceof Frame) && temp != null) {
         temp = temp.getParent();
      }
      return (Frame)temp;
   }

   public static void invalidateContainingFrame(Container c) {
      invalidateContainingFrame(c, true);
   }

   public static void invalidateContainingFrame(Container c, boolean shouldPack) {
      Frame frame = getContainingFrame(c);
      if(frame != null) {
         frame.invalidate();
         frame.validate();
         // pack resizes the frame to fit its children's preferred sizes.
         if(shouldPack) frame.pack();
         frame.repaint();
      }
   }
}
