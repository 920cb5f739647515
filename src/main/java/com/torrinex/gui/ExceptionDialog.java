/*
 * Shows any throwable in a dialog, with its toString as the title and its stack trace text in a
 * scrollable read-only area above a button panel.
 */
package com.torrinex.gui;

import com.torrinex.exception.ExceptionHelper;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ExceptionDialog extends JDialog {

   public static void showException(Throwable throwable) {
      ExceptionDialog dialog = new ExceptionDialog(throwable);
      dialog.setSize(480, 600);
      // A JDialog built with no arguments is non-modal, so this returns right away.
      dialog.show();
   }

   protected ExceptionDialog(Throwable throwable) {
      Container root = getContentPane();
      root.setLayout(new BorderLayout());
      setTitle(throwable.toString());
      JTextArea text = new JTextArea(ExceptionHelper.getStackTrace(throwable));
      text.setEditable(false);
      // Added without a constraint, the scroll pane goes to the BorderLayout center.
      root.add(new JScrollPane(text));
      root.add(constructButtonPanel(), BorderLayout.SOUTH);
   }

   protected JPanel constructButtonPanel() {
      JPanel panel = new JPanel();
      JButton sendBugReport = new JButton("E-mail Bug Report");
      // The button is disabled and has no listener attached.
      sendBugReport.setEnabled(false);
      panel.add(sendBugReport);
      return panel;
   }
}
