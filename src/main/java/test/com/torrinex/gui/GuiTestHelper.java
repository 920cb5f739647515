package test.com.torrinex.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import junit.framework.Assert;

/**
 * Finds components in the showing windows and answers the file choosers and dialogs that the
 * program opens, from a thread of its own while the program waits on them.
 */
public class GuiTestHelper {

    /** Where the last answered file chooser opened. */
    public static File lastChooserDirectory;

    /**
     * The first showing window that is, or holds, a component of the type; fails after 10
     * seconds.
     */
    public static Window waitForWindow(Class type) {
        for (int i = 0; i < 200; i++) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++) {
                if (windows[w].isShowing() && !find(windows[w], type).isEmpty()) {
                    // A modal dialog shows before its caller starts waiting on it; an answer in
                    // between would leave the caller waiting for good.
                    pause(200);
                    return windows[w];
                }
            }
            pause(50);
        }
        throw new AssertionError("No window showing a " + type.getName());
    }

    /** The components of the type in and under the component, in tree order. */
    public static List find(Component component, Class type) {
        List found = new ArrayList();
        if (type.isInstance(component)) {
            found.add(component);
        }
        if (component instanceof Container) {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++) {
                found.addAll(find(children[i], type));
            }
        }
        return found;
    }

    /** The first component of the type under the component, or null. */
    public static Component first(Component component, Class type) {
        List found = find(component, type);
        return found.isEmpty() ? null : (Component) found.get(0);
    }

    /** The button with the text under the component; fails if there is none. */
    public static AbstractButton button(Component component, String text) {
        List buttons = find(component, AbstractButton.class);
        for (int i = 0; i < buttons.size(); i++) {
            if (text.equals(((AbstractButton) buttons.get(i)).getText())) {
                return (AbstractButton) buttons.get(i);
            }
        }
        throw new AssertionError("No button " + text);
    }

    /** Shows the component alone in a frame. */
    public static JFrame show(Component component) {
        JFrame frame = new JFrame();
        frame.getContentPane().add(component);
        frame.pack();
        frame.setVisible(true);
        return frame;
    }

    /** Lets the event thread handle everything queued so far. */
    public static void settle() {
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
        } catch (InterruptedException e) {
            Assert.fail(e.toString());
        } catch (InvocationTargetException e) {
            Assert.fail(e.toString());
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Assert.fail(e.toString());
        }
    }

    /**
     * Answers the next file chooser: picks the file, or cancels when the file is null.
     */
    public static void answerChooser(final File file) {
        new Thread() {
            public void run() {
                final JFileChooser chooser =
                    (JFileChooser) first(waitForWindow(JFileChooser.class), JFileChooser.class);
                lastChooserDirectory = chooser.getCurrentDirectory();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (file == null) {
                            chooser.cancelSelection();
                        } else {
                            chooser.setSelectedFile(file);
                            chooser.approveSelection();
                        }
                    }
                });
            }
        }.start();
    }

    /** Answers a dialog from a thread of its own. */
    public static class DialogAnswer extends Thread {
        protected Class dialogClass;
        protected String[] textsAndButtons;

        /** Whether the dialog still showed after each step. */
        public List stillShowing = new ArrayList();

        public void run() {
            final Window dialog = waitForWindow(dialogClass);
            for (int i = 0; i < textsAndButtons.length; i += 2) {
                final String text = textsAndButtons[i];
                final String label = textsAndButtons[i + 1];
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        ((JTextField) first(dialog, JTextField.class)).setText(text);
                        button(dialog, label).doClick();
                    }
                });
                pause(300);
                stillShowing.add(Boolean.valueOf(dialog.isShowing()));
            }
        }
    }

    /**
     * Answers the next dialog of the class: for each pair of steps, types the text into its
     * field and presses the button.
     */
    public static DialogAnswer answerDialog(Class dialogClass, String[] textsAndButtons) {
        DialogAnswer answer = new DialogAnswer();
        answer.dialogClass = dialogClass;
        answer.textsAndButtons = textsAndButtons;
        answer.start();
        return answer;
    }
}
