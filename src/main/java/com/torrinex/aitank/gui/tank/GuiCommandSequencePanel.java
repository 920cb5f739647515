/*
 * Displays one CommandSequence as a vertical stack of UserCommandPanel rows, one per command, in
 * the sequence's list order. The panel listens to its sequence; when a command is added or
 * deleted, it discards every row and rebuilds them from the sequence's current list. A popup
 * trigger on the panel opens the menu through PopupMenuManager.
 */
package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.tank.commands.CommandSequence;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.logging.CategoryCache;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * Presents a CommandSequence to the user in a nice GUI manner.
 */
public class GuiCommandSequencePanel extends JPanel implements MouseListener,
        PropertyChangeListener {

    protected CommandSequence commandSequence;
    protected Collection userCommandPanels;
    protected GridLayout layout;
    protected JPanel innerPanel;

    public GuiCommandSequencePanel(CommandSequence commandSequence) {
        setCommandSequence(commandSequence);
        constructThisPanel();
    }

    /**
     * Unregisters from the old sequence before registering with the new one. GuiProgramPanel
     * passes null here to detach a panel it is replacing.
     */
    protected void setCommandSequence(CommandSequence commandSequence) {
        if (this.commandSequence != null) {
            this.commandSequence.removePropertyChangeListener(this);
        }
        this.commandSequence = commandSequence;
        if (this.commandSequence != null) {
            this.commandSequence.addPropertyChangeListener(this);
        }
    }

    public CommandSequence getCommandSequence() {
        return this.commandSequence;
    }

    /**
     * The grid sits in the NORTH area, so rows keep their preferred height instead of stretching
     * to fill the panel.
     */
    protected void constructThisPanel() {
        setLayout(new BorderLayout());
        this.innerPanel = new JPanel();
        this.layout = new GridLayout(1, 1);
        innerPanel.setLayout(this.layout);
        this.addMouseListener(this);
        add(innerPanel, BorderLayout.NORTH);
        populateEmptyPanel();
    }

    /**
     * Expects innerPanel to be empty, which is why rebuilding callers call removeAll first;
     * userCommandPanels is also replaced by a new list. The row count equals the number of
     * commands, so three commands give a 3-by-1 grid. An empty sequence sets rows to 0, which
     * GridLayout accepts because the column count is 1.
     */
    protected void populateEmptyPanel() {
        CommandSequence cs = getCommandSequence();
        List sequence = cs.getCommandSequence();
        this.userCommandPanels = new ArrayList();
        this.layout.setRows(sequence.size());
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            UserCommand userCommand = (UserCommand) it.next();
            UserCommandPanel userCommandPanel = new UserCommandPanel(
                    userCommand);
            this.innerPanel.add(userCommandPanel);
            this.userCommandPanels.add(userCommandPanel);
        }
        // Revalidating and repainting makes rows that are rebuilt while the panel is already shown
        // appear.
        invalidate();
        validate();
        repaint();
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
     * Called on both press and release because which of the two reports isPopupTrigger depends on
     * the platform.
     */
    public void maybeShowPopup(MouseEvent event) {
        CategoryCache.getInstance(this).debug("Shall I show a popup?");
        if (event.isPopupTrigger()) {
            CategoryCache.getInstance(this).debug(
                    "Popup Menu: CommandSequence: "
                            + getCommandSequence().getLabel());
            PopupMenuManager.showPopupMenu(this, event);
        }
    }

    /**
     * A new command and a deleted command are both handled by a full rebuild rather than by
     * changing single rows.
     */
    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        if (CommandSequence.P_NEW_USER_COMMAND.equals(property)) {
            this.innerPanel.removeAll();
            populateEmptyPanel();
        } else if (CommandSequence.P_DELETE_USER_COMMAND.equals(property)) {
            this.innerPanel.removeAll();
            populateEmptyPanel();
        }
    }

}
