/*
 * Switches one content area between a main menu and the screens the menu opens. Menu buttons send
 * action commands to actionPerformed, which clears this panel and adds either a new battle screen
 * or a tank editor, with this panel registered as that screen's property change listener. When a
 * screen fires the A_PANEL_DONE property, propertyChange detaches from it and puts the main menu
 * back. The menu is built once in the constructor and reused on every return.
 */
package com.torrinex.aitank.gui.main;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.gui.battle.BattlePanel;
import com.torrinex.aitank.gui.tank.NoTankSelectedX;
import com.torrinex.aitank.gui.tank.TankEditorPanel;
import com.torrinex.beans.PropertyChanger;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.gui.ExceptionDialog;
import com.torrinex.gui.FrameHelper;
import com.torrinex.logging.CategoryCache;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel handles the user interaction with the system. It allows for links
 * to various parts of the system. All other panels are handled by this panel.
 */
public class NavigationPanel extends JPanel implements ActionListener,
        PropertyChangeListener {

    /**
     * Action commands and a property name, each prefixed with this class's name. A_PANEL_DONE is
     * the property name that propertyChange treats as a request to return to the menu.
     */
    public static final String A_BATTLE = NavigationPanel.class.getName()
            + ".battle";
    public static final String A_TANK_EDIT = NavigationPanel.class.getName()
            + ".tankEdit";
    public static final String A_PANEL_DONE = NavigationPanel.class.getName()
            + ".showMainMenu";

    protected JPanel mainMenuPanel;

    public NavigationPanel() {
        constructMainMenuPanel();
        showMainMenu();
    }

    /**
     * Lays out three rows, each with a button, a description and an empty filler label. The
     * filler's gridwidth REMAINDER ends the row, and its weightx of 1.0 takes the spare width, so
     * the buttons and text stay at the left. A single GridBagConstraints object is reused for
     * every component, which is why gridwidth is set back to 1 at the start of each later row.
     */
    protected void constructMainMenuPanel() {
        mainMenuPanel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        mainMenuPanel.setLayout(gridBag);
        GridBagConstraints constraints = new GridBagConstraints();
        Insets insets = new Insets(5, 5, 5, 5);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = insets;

        JButton editButton = new JButton("Edit Tank");
        editButton.setActionCommand(A_TANK_EDIT);
        editButton.addActionListener(this);
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        gridBag.setConstraints(editButton, constraints);
        mainMenuPanel.add(editButton);
        JLabel label = new JLabel("Edit a tank program");
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        gridBag.setConstraints(label, constraints);
        mainMenuPanel.add(label);
        label = new JLabel();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        gridBag.setConstraints(label, constraints);
        mainMenuPanel.add(label);

        JButton battleButton = new JButton("Battle!");
        battleButton.setActionCommand(A_BATTLE);
        battleButton.addActionListener(this);
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        gridBag.setConstraints(battleButton, constraints);
        mainMenuPanel.add(battleButton);
        label = new JLabel("Puts the tanks to battle in the arena");
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        gridBag.setConstraints(label, constraints);
        mainMenuPanel.add(label);
        label = new JLabel();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        gridBag.setConstraints(label, constraints);
        mainMenuPanel.add(label);

        JButton networkButton = new JButton("Network Battle!");
        networkButton.setEnabled(false);
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        gridBag.setConstraints(networkButton, constraints);
        mainMenuPanel.add(networkButton);
        label = new JLabel("Puts tanks from afar to battle in the arena");
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        gridBag.setConstraints(label, constraints);
        mainMenuPanel.add(label);
        label = new JLabel();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        gridBag.setConstraints(label, constraints);
        mainMenuPanel.add(label);

        // A last row of empty labels with weighty 1.0 takes the spare height, which keeps the
        // three menu rows packed at the top.
        label = new JLabel();
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        gridBag.setConstraints(label, constraints);
        mainMenuPanel.add(label);
        label = new JLabel();
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        gridBag.setConstraints(label, constraints);
        mainMenuPanel.add(label);
        label = new JLabel();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        gridBag.setConstraints(label, constraints);
        mainMenuPanel.add(label);
    }

    /**
     * Removing all children first leaves the menu as the only component in this panel.
     */
    protected void showMainMenu() {
        removeAll();
        add(mainMenuPanel);
        FrameHelper.invalidateContainingFrame(this);
    }

    /**
     * Each visit builds a fresh Battle, so nothing carries over from an earlier battle screen.
     */
    protected void showBattlePanel() {
        removeAll();
        Battle battle = new Battle();
        BattlePanel battlePanel = new BattlePanel(battle);
        battlePanel.addPropertyChangeListener(this);
        add(battlePanel);
        FrameHelper.invalidateContainingFrame(this);
    }

    /**
     * If the editor cannot be built, the main menu is shown instead. A loading failure is reported
     * in an exception dialog; a NoTankSelectedX causes no message.
     */
    protected void showTankEditorPanel() {
        removeAll();
        TankEditorPanel tankEditorPanel = null;
        try {
            tankEditorPanel = new TankEditorPanel();
        } catch (LoaderExceptionBaseX x) {
            ExceptionDialog.showException(x);
            showMainMenu();
        } catch (NoTankSelectedX x) {
            showMainMenu();
        }
        if (tankEditorPanel != null) {
            tankEditorPanel.addPropertyChangeListener(this);
            add(tankEditorPanel);
            FrameHelper.invalidateContainingFrame(this);
        } else {
            showMainMenu();
        }
    }

    /**
     * Commands other than the two known ones are ignored.
     */
    public void actionPerformed(ActionEvent event) {
        String actionCommand = event.getActionCommand();
        if (A_BATTLE.equals(actionCommand)) {
            showBattlePanel();
        } else if (A_TANK_EDIT.equals(actionCommand)) {
            showTankEditorPanel();
        }
    }

    /**
     * The new value of the done event is taken to be the screen that fired it. When that value is
     * a PropertyChanger, this panel unregisters from it before showing the menu, so the discarded
     * screen stops calling back here. Other property names are only logged.
     */
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        CategoryCache.getInstance(this).debug(
                "Got property change event: " + propertyName);
        if (A_PANEL_DONE.equals(propertyName)) {
            Object newValue = event.getNewValue();
            if (newValue instanceof PropertyChanger) {
                ((PropertyChanger) newValue).removePropertyChangeListener(this);
            }
            showMainMenu();
        }
    }
}
