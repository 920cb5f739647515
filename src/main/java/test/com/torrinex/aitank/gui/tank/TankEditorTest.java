/*
 * Exercises the tank editor on a temporary copy of the example tank file, so saves never touch the
 * example itself. setUp answers the file chooser with the copy before building TankEditorPanel and
 * shows it in a frame; tests then drive it through the label list, popup menus and dialogs, and
 * check the AiTank it edits. Popup opens the editor's popup menu over a component with a synthetic
 * mouse release and keeps the menu it fills so items can be clicked by their text. Dialog input
 * comes from answers queued before the click that opens the dialog.
 */
package test.com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.gui.main.NavigationPanel;
import com.torrinex.aitank.gui.tank.AddLabelDialog;
import com.torrinex.aitank.gui.tank.GuiCommandSequencePanel;
import com.torrinex.aitank.gui.tank.ParameterPanel;
import com.torrinex.aitank.gui.tank.PopupMenuManager;
import com.torrinex.aitank.gui.tank.RenameTankDialog;
import com.torrinex.aitank.gui.tank.ReturnValuePanel;
import com.torrinex.aitank.gui.tank.TankEditorPanel;
import com.torrinex.aitank.gui.tank.UserCommandPanel;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandSequence;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.aitank.tank.loader.TankLoader;
import com.torrinex.aitank.test.AiTankTestBase;
import com.torrinex.gui.ExceptionDialog;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuElement;

import junit.framework.Test;
import junit.framework.TestSuite;

import test.com.torrinex.gui.GuiTestHelper;

/**
 * The tank editor on a copy of the example Basher: START is Gosub, Fire, Move, Goto; AIM is
 * Locate, Turn.
 */
public class TankEditorTest extends AiTankTestBase {

    /** The editor's popup menu shown over a component; its items are clicked by their text. */
    static class Popup extends PopupMenuManager {
        /**
         * The menu the superclass filled, kept so items can be looked up after construction.
         */
        JPopupMenu menu;

        Popup(Component source) {
            // A one-click release at (1, 1) with the popup-trigger flag true, as a right click
            // would send.
            super(source, new MouseEvent(source, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, true));
        }

        protected void fillPopupMenu(JPopupMenu popupMenu) {
            menu = popupMenu;
            // The menu is kept before the superclass fills it, so it ends up holding the same
            // items the editor shows.
            super.fillPopupMenu(popupMenu);
        }

        /** The item with the text, inside the submenu with that text when one is given. */
        JMenuItem item(String submenu, String text) {
            MenuElement[] elements = menu.getSubElements();
            if (submenu != null) {
                // A submenu is a JMenu; its own popup menu holds the items.
                elements = ((JMenu) find(elements, submenu)).getPopupMenu().getSubElements();
            }
            return (JMenuItem) find(elements, text);
        }

        MenuElement find(MenuElement[] elements, String text) {
            for (int i = 0; i < elements.length; i++) {
                if (text.equals(((JMenuItem) elements[i]).getText())) {
                    return elements[i];
                }
            }
            // A missing item fails the test with its text instead of returning null.
            throw new AssertionError("No menu item " + text);
        }

        void click(String submenu, String text) {
            item(submenu, text).doClick(0);
            // doClick(0) clicks without holding the button down; the menu is then hidden by hand.
            menu.setVisible(false);
        }
    }

    protected File file;
    protected TankEditorPanel editor;
    protected JFrame frame;

    public TankEditorTest(String name) {
        super(name);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("TankEditorTest");
        suite.addTestSuite(TankEditorTest.class);
        return suite;
    }

    public void setUp() {
        super.setUp();
        try {
            file = File.createTempFile("basher", ".xml");
            file.deleteOnExit();
            // REPLACE_EXISTING is needed because createTempFile has already made an empty file at
            // that path.
            Files.copy(new File("data/exampleTanks/basher.xml").toPath(), file.toPath(),
                       StandardCopyOption.REPLACE_EXISTING);
            // The answer must be queued before TankEditorPanel is built, because the editor opens
            // its tank file while being constructed.
            GuiTestHelper.answerChooser(file);
            editor = new TankEditorPanel();
        } catch (Exception e) {
            // Any failure to copy or open fails the test here, before a frame is shown.
            fail("Editor did not open: " + e);
        }
        frame = GuiTestHelper.show(editor);
    }

    public void tearDown() {
        frame.dispose();
    }

    protected AiTank tank() {
        return editor.getTank();
    }

    protected CommandSequence sequence(String label) throws Exception {
        return tank().getCommandSequences().getCommandSequence(label);
    }

    /** Shows the label's commands on the right of the program editor. */
    protected GuiCommandSequencePanel select(String label) {
        ((JList) GuiTestHelper.first(editor, JList.class)).setSelectedValue(label, true);
        // settle runs before the lookup so the panel found is the one for the new selection.
        GuiTestHelper.settle();
        return (GuiCommandSequencePanel) GuiTestHelper.first(editor, GuiCommandSequencePanel.class);
    }

    /** The panel showing the command at the index of the label, once the label is shown. */
    protected UserCommandPanel commandPanel(String label, int index) {
        // Selecting the label first shows its commands; index counts the label's commands from 0.
        return (UserCommandPanel) GuiTestHelper.find(select(label), UserCommandPanel.class).get(index);
    }

    protected List commandNames(String label) throws Exception {
        List names = new ArrayList();
        // Names are read from the model, independent of what the panels show.
        List commands = sequence(label).getCommandSequence();
        for (int i = 0; i < commands.size(); i++) {
            names.add(((UserCommand) commands.get(i)).getCommandName());
        }
        return names;
    }

    public void testOpenTank() throws Exception {
        JTabbedPane tabs = (JTabbedPane) GuiTestHelper.first(editor, JTabbedPane.class);
        assertEquals("Program Editor", tabs.getTitleAt(0));
        assertEquals("Text Version", tabs.getTitleAt(1));
        JList labels = (JList) GuiTestHelper.first(editor, JList.class);
        // Compared as sets because the order of the two labels in the list is not checked.
        assertEquals(new HashSet(Arrays.asList(new Object[] { "AIM", "START" })),
                     new HashSet(Arrays.asList(new Object[] { labels.getModel().getElementAt(0),
                                                              labels.getModel().getElementAt(1) })));
        // Locate has one parameter field and two return value fields, with the descriptor's help.
        UserCommandPanel locate = commandPanel("AIM", 0);
        // assertSame: the panel edits the model's own command, not a copy.
        assertSame(sequence("AIM").getUserCommand(0), locate.getUserCommand());
        assertEquals(1, GuiTestHelper.find(locate, ParameterPanel.class).size());
        assertEquals(2, GuiTestHelper.find(locate, ReturnValuePanel.class).size());
        JLabel parameterLabel = (JLabel) GuiTestHelper.first(locate, JLabel.class);
        assertEquals("Parameter #1", parameterLabel.getText());
        assertEquals(locate.getUserCommand().getNewSystemCommand().getSystemCommandDescriptor()
                     .getParameterDescription(0), parameterLabel.getToolTipText());
        // START has four commands: Gosub, Fire, Move, Goto.
        assertEquals(4, GuiTestHelper.find(select("START"), UserCommandPanel.class).size());
        JTextArea text = (JTextArea) GuiTestHelper.first(tabs.getComponentAt(1), JTextArea.class);
        // The text tab shows the same text as the command sequences' formatted string.
        assertEquals(tank().getCommandSequences().toFormattedString(), text.getText());
        assertEquals(file, editor.getTankFile());
    }

    /**
     * From the main menu, a cancelled chooser and a file that does not load both lead back to the
     * menu; the second shows the exception dialog.
     */
    public void testCancelAndBadFile() throws IOException {
        NavigationPanel navigation = new NavigationPanel();
        JFrame menuFrame = GuiTestHelper.show(navigation);
        try {
            // Answering the chooser with null cancels it, so no editor appears.
            GuiTestHelper.answerChooser(null);
            GuiTestHelper.button(navigation, "Edit Tank").doClick();
            assertNull(GuiTestHelper.first(navigation, TankEditorPanel.class));
            File bad = File.createTempFile("bad", ".xml");
            bad.deleteOnExit();
            FileWriter writer = new FileWriter(bad);
            writer.write("not a tank");
            writer.close();
            GuiTestHelper.answerChooser(bad);
            GuiTestHelper.button(navigation, "Edit Tank").doClick();
            // The unreadable file brings up an ExceptionDialog, which is closed before checking
            // that the menu is back.
            Window dialog = GuiTestHelper.waitForWindow(ExceptionDialog.class);
            dialog.dispose();
            assertNull(GuiTestHelper.first(navigation, TankEditorPanel.class));
            assertNotNull(GuiTestHelper.button(navigation, "Edit Tank"));
        } finally {
            menuFrame.dispose();
        }
    }

    /**
     * Typed text reaches the model when its field loses focus.
     */
    public void testEditFields() throws Exception {
        UserCommandPanel locate = commandPanel("AIM", 0);
        JTextField parameter = (JTextField) GuiTestHelper.first(
            GuiTestHelper.first(locate, ParameterPanel.class), JTextField.class);
        parameter.setText("'2'");
        // The fields commit on focus loss, so the listeners are called here instead of moving
        // focus.
        loseFocus(parameter);
        assertEquals("'2'", locate.getUserCommand().getParameter(0).getValue());
        JTextField returnValue = (JTextField) GuiTestHelper.first(
            GuiTestHelper.first(locate, ReturnValuePanel.class), JTextField.class);
        returnValue.setText("heading");
        loseFocus(returnValue);
        assertEquals("heading", locate.getUserCommand().getReturnValue(0).getName());
    }

    protected void loseFocus(JTextField field) {
        // Each focus listener gets a FOCUS_LOST event directly, which needs no real focus owner or
        // visible window focus.
        FocusListener[] listeners = field.getFocusListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        }
    }

    public void testRenameAndSave() throws Exception {
        // A blank name with Rename leaves the tank as Basher.
        GuiTestHelper.answerDialog(RenameTankDialog.class, new String[] { "", "Rename" });
        // The menu item text carries the tank's current name, so it changes after each rename.
        new Popup(commandPanel("START", 1)).click(null, "Rename Basher...");
        assertEquals("Basher", tank().getName());
        GuiTestHelper.answerDialog(RenameTankDialog.class, new String[] { "Crusher", "Rename" });
        new Popup(commandPanel("START", 1)).click(null, "Rename Basher...");
        assertEquals("Crusher", tank().getName());

        new Popup(commandPanel("START", 1)).click(null, "Save Crusher");
        // Reloading the file proves Save wrote the new name to the copy opened in setUp.
        assertEquals("Crusher", TankLoader.loadTank(file).getName());

        File copy = new File(file.getPath() + ".copy.xml");
        copy.deleteOnExit();
        GuiTestHelper.answerChooser(copy);
        new Popup(commandPanel("START", 1)).click(null, "Save Crusher As...");
        // The saved copy must reload with the same formatted program, and it becomes the editor's
        // file.
        assertEquals(tank().getCommandSequences().toFormattedString(),
                     TankLoader.loadTank(copy).getCommandSequences().toFormattedString());
        assertEquals(copy, editor.getTankFile());
    }

    /**
     * A blank label is ignored, a duplicate keeps the dialog open; a new label is listed and can
     * be deleted again.
     */
    public void testAddAndDeleteLabel() throws Exception {
        JList labels = (JList) GuiTestHelper.first(editor, JList.class);
        // A name of one space counts as blank: no label is added, so two remain.
        GuiTestHelper.answerDialog(AddLabelDialog.class, new String[] { " ", "Add" });
        new Popup(labels).click(null, "Add Label...");
        assertEquals(2, tank().getCommandSequences().labelNames().size());
        // Answers come in name and button pairs: the duplicate AIM with Add, then Cancel;
        // stillShowing gets one entry a pair, so the dialog stays up after the duplicate and
        // closes on Cancel.
        GuiTestHelper.DialogAnswer duplicate = GuiTestHelper.answerDialog(
            AddLabelDialog.class, new String[] { "AIM", "Add", "", "Cancel" });
        new Popup(labels).click(null, "Add Label...");
        // join waits until every queued answer has been given before stillShowing is read.
        duplicate.join();
        assertEquals(Arrays.asList(new Boolean[] { Boolean.TRUE, Boolean.FALSE }), duplicate.stillShowing);
        GuiTestHelper.answerDialog(AddLabelDialog.class, new String[] { "EXTRA", "Add" });
        new Popup(labels).click(null, "Add Label...");
        assertEquals(3, labels.getModel().getSize());
        // A new label starts with no commands.
        assertEquals(0, sequence("EXTRA").getCommandSequence().size());

        select("EXTRA");
        Popup popup = new Popup(labels);
        // With EXTRA selected, the popup names it, and renaming is disabled while delete is
        // offered.
        assertFalse(popup.item(null, "Rename Label \"EXTRA\"...").isEnabled());
        popup.click(null, "Delete Label \"EXTRA\"");
        assertFalse(tank().getCommandSequences().labelNames().contains("EXTRA"));
        assertEquals(2, labels.getModel().getSize());
    }

    /**
     * New commands come from the system command list, with blank slots up to the descriptor's
     * maximums.
     */
    public void testCommandActions() throws Exception {
        Popup popup = new Popup(commandPanel("START", 1));
        // The submenu's first sub-element is its popup menu, whose 18 items are the system
        // commands offered.
        assertEquals(18, popup.item(null, "Append Command").getSubElements()[0].getSubElements().length);
        popup.click("Append Command", "Locate");
        // Appended after START's four commands, Locate lands at index 4.
        UserCommand locate = sequence("START").getUserCommand(4);
        assertEquals("Locate", locate.getCommandName());
        assertEquals("", locate.getParameter(0).getValue());
        // Locate gets one blank parameter and two return value slots, its descriptor's maximums.
        assertEquals(2, locate.getReturnValueList().size());
        assertEquals(5, GuiTestHelper.find(select("START"), UserCommandPanel.class).size());

        // Panel 1 is Fire; inserting Ping before it moves Fire to index 2, which the next line's
        // popup uses to put Turn after it.
        new Popup(commandPanel("START", 1)).click("Insert Command Before: Fire", "Ping");
        new Popup(commandPanel("START", 2)).click("Insert Command After: Fire", "Turn");
        assertEquals(Arrays.asList(new String[] { "Gosub", "Ping", "Fire", "Turn", "Move", "Goto", "Locate" }),
                     commandNames("START"));
        // Panel 2 is Fire again after the two inserts.
        new Popup(commandPanel("START", 2)).click(null, "Delete Command: Fire");
        assertEquals(Arrays.asList(new String[] { "Gosub", "Ping", "Turn", "Move", "Goto", "Locate" }),
                     commandNames("START"));
    }

    public void testMainMenuButton() {
        // final so the anonymous listener can add to it.
        final List done = new ArrayList();
        editor.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (NavigationPanel.A_PANEL_DONE.equals(event.getPropertyName())) {
                    done.add(event.getNewValue());
                }
            }
        });
        GuiTestHelper.button(editor, "Main Menu").doClick();
        // The done event fires exactly once, carrying the editor as its new value.
        assertEquals(Arrays.asList(new Object[] { editor }), done);
    }
}
