/*
 * Edits a tank program held in a CommandSequences. The left side of a split pane lists the label
 * names, and the right side shows a GuiCommandSequencePanel for the selected label. Selecting a
 * label builds a new sequence panel for it, while adding or removing a label in the model rebuilds
 * the list and then keeps or resets the selection. A popup trigger on the list opens the menu
 * through PopupMenuManager, and getSelectedCommandSequence looks up the sequence under the current
 * selection.
 */
package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.tank.commands.CommandSequence;
import com.torrinex.aitank.tank.commands.CommandSequences;
import com.torrinex.aitank.tank.commands.NoSuchCommandSequenceX;
import com.torrinex.assertion.Assertion;
import com.torrinex.gui.ExceptionDialog;
import com.torrinex.logging.CategoryCache;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This panel presents a visual interface for producing a new program 
 * to run the tank with. It allows the user to swiftly modify and 
 * produce new programs for the tank to run.
 */

public class GuiProgramPanel extends JPanel implements ListSelectionListener,
        MouseListener, PropertyChangeListener {

    protected CommandSequences commandSequences;

    protected JSplitPane splitPanel;
    protected JList labelList;

    protected GuiCommandSequencePanel guiCommandSequencePanel;

    /**
     * The label whose sequence is currently shown on the right. valueChanged compares against it,
     * so selecting the same label again, as happens after the list is rebuilt, does not rebuild
     * the panel.
     */
    protected String currentSelection;

    public GuiProgramPanel(CommandSequences commandSequences) {
        setCommandSequences(commandSequences);
        constructThisPanel();
        populateEmptyPanel();
    }

    protected void setCommandSequences(CommandSequences commandSequences) {
        if (this.commandSequences != null) {
            this.commandSequences.removePropertyChangeListener(this);
        }
        this.commandSequences = commandSequences;
        if (this.commandSequences != null) {
            this.commandSequences.addPropertyChangeListener(this);
        }
    }

    public CommandSequences getCommandSequences() {
        return this.commandSequences;
    }

    /**
     * Only builds the empty split pane and list; the constructor calls populateEmptyPanel
     * afterwards, which needs labelList to exist.
     */
    protected void constructThisPanel() {
        setLayout(new BorderLayout());
        this.splitPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        this.labelList = new JList();
        this.splitPanel.setLeftComponent(this.labelList);
        this.labelList.addListSelectionListener(this);
        this.labelList.addMouseListener(this);
        add(this.splitPanel);
    }

    protected void populateEmptyPanel() {
        populateEmptyPanel(null);
    }

    /**
     * The model must hold at least one label, which the Assertion enforces. The selection is
     * cleared, the data replaced, and then either the first label or the given value is selected,
     * which fires valueChanged and shows that sequence. If selectItem is not among the new labels,
     * nothing ends up selected.
     */
    protected void populateEmptyPanel(Object selectItem) {
        Collection labelNames = getCommandSequences().labelNames();
        Assertion.isFalse(labelNames.isEmpty(),
                "There must be labels to edit a tank!");
        labelList.setSelectedIndex(-1);
        labelList.setListData(labelNames.toArray());
        if (selectItem == null) {
            labelList.setSelectedIndex(0);
        } else {
            labelList.setSelectedValue(selectItem, true);
        }
    }

    /**
     * Keeps the current label selected across a rebuild, for example after a new label is added.
     */
    protected void repopulateList() {
        populateEmptyPanel(labelList.getSelectedValue());
    }

    public void valueChanged(ListSelectionEvent e) {
        String listValue = (String) labelList.getSelectedValue();
        CategoryCache.getInstance(this).debug(
                "Caught a list selection event: " + listValue);
        if (listValue != null) {
            if (!listValue.equals(this.currentSelection)) {
                CategoryCache.getInstance(this).debug(
                        "Updating view to: " + listValue);
                this.currentSelection = listValue;
                showCommandSequencePanel(listValue);
            }
        }
    }

    /**
     * The old panel's sequence is set to null so that it stops rebuilding on changes it no longer
     * shows. An unknown label is reported in an exception dialog and leaves the right side as it
     * was.
     */
    protected void showCommandSequencePanel(String label) {
        try {
            CommandSequence cs = this.commandSequences
                    .getCommandSequence(label);

            // The panel it replaces stops listening to its sequence.
            if (this.guiCommandSequencePanel != null) {
                this.guiCommandSequencePanel.setCommandSequence(null);
            }
            this.guiCommandSequencePanel = new GuiCommandSequencePanel(
                    cs);
            JScrollPane scrollPane = new JScrollPane(this.guiCommandSequencePanel);
            this.splitPanel.setRightComponent(scrollPane);
        } catch (NoSuchCommandSequenceX x) {
            ExceptionDialog.showException(x);
        }
    }

    /**
     * Looks up the sequence for whatever label the list currently selects; a failed lookup is
     * passed on to the caller as NoSuchCommandSequenceX.
     */
    public CommandSequence getSelectedCommandSequence()
            throws NoSuchCommandSequenceX {
        String label = (String) this.labelList.getSelectedValue();
        return this.commandSequences.getCommandSequence(label);
    }

    public void mouseClicked(MouseEvent event) {}

    public void mouseEntered(MouseEvent event) {}

    public void mouseExited(MouseEvent event) {}

    public void mousePressed(MouseEvent event) {
        maybeShowPopup(event);
    }

    public void mouseReleased(MouseEvent event) {
        maybeShowPopup(event);
    }

    /**
     * Used for both press and release, for the same platform reason as in GuiCommandSequencePanel.
     */
    public void maybeShowPopup(MouseEvent event) {
        CategoryCache.getInstance(this).debug("Shall I show a popup?");
        if (event.isPopupTrigger()) {
            CategoryCache.getInstance(this).debug(
                    "Popup Menu: CommandSequences");
            PopupMenuManager.showPopupMenu(this, event);
        }
    }

    /**
     * After a removal the previous selection may no longer exist, so the first label is selected
     * explicitly.
     */
    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        if (CommandSequences.P_NEW_COMMAND_SEQUENCE.equals(property)) {
            repopulateList();
        } else if (CommandSequences.P_REMOVE_COMMAND_SEQUENCE.equals(property)) {
            repopulateList();
            this.labelList.setSelectedIndex(0);
        }
    }

}
