/*
 * Builds and shows a context menu for whatever tank-editor component was right-clicked, then
 * carries out the chosen action. The static showPopupMenu creates one instance per click. Its
 * constructor walks up from the clicked component through its parents and records the tank, its
 * file, the program's sequences, a sequence and a user command from whichever enclosing panels it
 * meets. The menu gets one section per object found. Every item's action command routes back to
 * actionPerformed on the same instance, so the recorded fields are the shared state that each
 * handler later acts on.
 */
package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandSequence;
import com.torrinex.aitank.tank.commands.CommandSequences;
import com.torrinex.aitank.tank.commands.NoSuchCommandSequenceX;
import com.torrinex.aitank.tank.commands.NoSuchCommandX;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.aitank.tank.commands.system.SystemCommandExceptionBaseX;
import com.torrinex.aitank.tank.commands.system.SystemCommandFactory;
import com.torrinex.aitank.tank.loader.TankLoader;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.gui.ExceptionDialog;
import com.torrinex.gui.FrameHelper;
import com.torrinex.logging.CategoryCache;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Collection;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
* Provides a static function allowing easy access to a
* popup for any TankEditorPanel.</p>
*/
public class PopupMenuManager implements
    ActionListener
{
    /**
     * Fixed action commands for the non-command items. actionPerformed matches these with equals,
     * and none of them begins with any of the three insert prefixes below, so the prefix tests
     * never catch them.
     */
    protected static String A_SAVE_TANK =
        "com.torrinex.aitank.gui.tank.PopupMenuManager.Save";
    protected static String A_SAVE_TANK_AS =
        "com.torrinex.aitank.gui.tank.PopupMenuManager.SaveAs";
    protected static String A_RENAME_TANK =
        "com.torrinex.aitank.gui.tank.PopupMenuManager.RenameTank";
    protected static String A_ADD_LABEL =
        "com.torrinex.aitank.gui.tank.PopupMenuManager.addLabel";
    protected static String A_DELETE_LABEL =
        "com.torrinex.aitank.gui.tank.PopupMenuManager.deleteLabel";
    protected static String A_DELETE_COMMAND=
        "com.torrinex.aitank.gui.tank.PopupMenuManager.deleteCommand";

    /**
     * Prefixes joined to a system command name to form each command item's action command;
     * actionPerformed strips the prefix off again. None of the three is a prefix of another, so
     * each startsWith test picks only its own items.
     */
    protected static String APPEND =
        "INSERT-START: ";
    protected static String INSERT_BEFORE =
        "INSERT-BEFORE: ";
    protected static String INSERT_AFTER =
        "INSERT-AFTER: ";

    /**
     * Filled by fillTankInformation and read by the action handlers after the menu has closed. A
     * field whose panel was not found among the source's ancestors stays null, and its menu
     * section is left out.
     */
    protected Component sourceComponent;
    protected AiTank tank;
    protected File tankFile;
    protected CommandSequences commandSequences;
    protected CommandSequence commandSequence;
    protected UserCommand userCommand;
    protected TankEditorPanel tankEditorPanel;

    /**
    * Creates a popup menu based on the given source
    * Component and shows it.</p>
    *
    * @param source The Component that has requested a popup manager.
    * @param e The corresponding MouseEvent.
    */
    protected PopupMenuManager(
        Component source,
        MouseEvent e)
    {
        // The source must be set first, because fillTankInformation starts its walk from it and
        // the menu needs the filled fields to choose its sections.
        setSourceComponent(source);
        fillTankInformation();

        JPopupMenu popupMenu = new JPopupMenu();
        fillPopupMenu(popupMenu);
        // The mouse event's coordinates are relative to the source component, so the menu opens
        // where the click happened.
        popupMenu.show(getSourceComponent(), e.getX(), e.getY());
    }

    /**
    * Sets the source component originating the request
    * for a popup menu.</p>
    */
    protected void setSourceComponent(Component newSourceComponent)
    {
        sourceComponent    = newSourceComponent;
    }

    /**
    * Returns the source component originating the request
    * for a popup menu.</p>
    */
    protected Component getSourceComponent()
    {
        return sourceComponent;
    }

    /**
    * Walks up the component hierarchy from the source component
    * and populates this class's tank, file, command sequences...
    * </p>
    */
    protected void fillTankInformation()
    {
        Component component = getSourceComponent();

        // Walks from the clicked component outward to the top of the hierarchy. Where two panels
        // set the same field, the one met later, further out, wins.
        while(component != null)
        {
            CategoryCache.getInstance(this).debug("Filling with component: " + component.getClass().getName());

            // Each component is matched against only one type, because the tests form a single
            // else-if chain.
            if(component instanceof UserCommandPanel)
            {
                CategoryCache.getInstance(this).debug("Setting userCommand");
                userCommand = ((UserCommandPanel)component).getUserCommand();
            }
            else if(component instanceof GuiCommandSequencePanel)
            {
                CategoryCache.getInstance(this).debug("Setting commandSequence");
                commandSequence = ((GuiCommandSequencePanel)component).getCommandSequence();
            }
            else if(component instanceof GuiProgramPanel)
            {
                CategoryCache.getInstance(this).debug("Setting commandSequences");
                commandSequences = ((GuiProgramPanel)component).getCommandSequences();
                try
                {
                    // This overwrites a sequence taken from an inner GuiCommandSequencePanel with
                    // the program's selected one. If the call throws NoSuchCommandSequenceX, the
                    // exception is swallowed and the earlier value, or null, stays.
                    commandSequence = ((GuiProgramPanel)component).getSelectedCommandSequence();
                }
                catch(NoSuchCommandSequenceX x)
                {
                }
            }
            else if(component instanceof TankEditorPanel)
            {
                CategoryCache.getInstance(this).debug("Setting tank");
                // The editor panel is kept so Save As can hand it the new file. It is set in the
                // same branch as tank, so it is present whenever the tank section, and therefore
                // Save As, is shown.
                tankEditorPanel = (TankEditorPanel)component;
                tank = ((TankEditorPanel)component).getTank();
                tankFile = ((TankEditorPanel)component).getTankFile();
            }

            component = component.getParent();
        }
    }

    /**
    * Populates the JPopupMenu based on this class's commands,
    * tank, source component and the selected command sequences
    * from the program panel.</p>
    */
    protected void fillPopupMenu(JPopupMenu popupMenu)
    {
        // Sections are added in the fixed order tank, sequences, sequence, command, and a
        // separator goes in only before a section that follows an earlier one. For example, when
        // only a tank and a user command are found, the menu holds the three tank items, one
        // separator, and the three command entries.
        boolean entityAdded = false;

        if(tank != null)
        {
            if(entityAdded)
            {
                popupMenu.addSeparator();
                entityAdded = false;
            }

            fillTankMenu(popupMenu);
            entityAdded = true;
        }

        if(commandSequences != null)
        {
            if(entityAdded)
            {
                popupMenu.addSeparator();
                entityAdded = false;
            }

            fillCommandSequencesMenu(popupMenu);
            entityAdded = true;
        }

        if(commandSequence != null)
        {
            if(entityAdded)
            {
                popupMenu.addSeparator();
                entityAdded = false;
            }

            fillCommandSequenceMenu(popupMenu);
            entityAdded = true;
        }

        if(userCommand != null)
        {
            if(entityAdded)
            {
                popupMenu.addSeparator();
                entityAdded = false;
            }

            fillUserCommandMenu(popupMenu);
            entityAdded = true;
        }
    }

    /**
    * Fills the popupMenu with commands associated for the given
    * AiTank.</p>
    *
    * @param popupMenu The JPopupMenu to be filled.
    */
    protected void fillTankMenu(JPopupMenu popupMenu)
    {
        JMenuItem menuItem;

        // Save Tank.
        menuItem = new JMenuItem("Save " + tank.getName() );
        // Save writes back to the recorded file, so without one the item is shown but disabled,
        // leaving Save As as the way to pick a file.
        if(tankFile == null)
        {
            // Only allow saving if we know the file.
            menuItem.setEnabled(false);
        }
        menuItem.setActionCommand(A_SAVE_TANK);
        menuItem.addActionListener(this);
        popupMenu.add(menuItem);

       // Save Tank As.
        menuItem = new JMenuItem("Save " + tank.getName() + " As...");
        menuItem.setActionCommand(A_SAVE_TANK_AS);
        menuItem.addActionListener(this);
        popupMenu.add(menuItem);

        // Rename Tank.
        menuItem = new JMenuItem("Rename " + tank.getName() + "..." );
        menuItem.setActionCommand(A_RENAME_TANK);
        menuItem.addActionListener(this);
        popupMenu.add(menuItem);
    }

    /**
    * Fills the popupMenu with commands associated for the given
    * CommandSequences.</p>
    *
    * @param popupMenu The JPopupMenu to be filled.
    */
    protected void fillCommandSequencesMenu(JPopupMenu popupMenu)
    {
        JMenuItem menuItem;

        // Add Label.
        menuItem = new JMenuItem("Add Label...");
        menuItem.setActionCommand(A_ADD_LABEL);
        menuItem.addActionListener(this);
        popupMenu.add(menuItem);
    }

    /**
    * Fills the popupMenu with commands associated for the given
    * CommandSequence.</p>
    *
    * @param popupMenu The JPopupMenu to be filled.
    */
    protected void fillCommandSequenceMenu(JPopupMenu popupMenu)
    {
        JMenuItem menuItem;

        // Delete Label.
        menuItem = new JMenuItem(
            "Delete Label \"" + commandSequence.getLabel() + "\"");
        menuItem.setActionCommand(A_DELETE_LABEL);
        menuItem.addActionListener(this);
        popupMenu.add(menuItem);

        // Rename Label (NYI).
        menuItem = new JMenuItem(
            "Rename Label \"" + commandSequence.getLabel() + "\"...");
        // Shown disabled with no action command or listener, so choosing it never reaches
        // actionPerformed.
        menuItem.setEnabled(false);
        popupMenu.add(menuItem);

        // Append Command Menu.
        JMenu appendCommandMenu = new JMenu("Append Command");
        // Every system command in this submenu carries the APPEND prefix, which actionPerformed
        // turns into a call of appendCommand with just the command name.
        fillSystemCommands(appendCommandMenu, APPEND);
        popupMenu.add(appendCommandMenu);
    }

    /**
    * Fills the popupMenu with commands associated for the given
    * UserCommand.</p>
    *
    * @param popupMenu The JPopupMenu to be filled.
    */
    protected void fillUserCommandMenu(JPopupMenu popupMenu)
    {
        JMenuItem menuItem;

        // Delete Command.
        menuItem = new JMenuItem(
            "Delete Command: " + userCommand.getCommandName());
        menuItem.setActionCommand(A_DELETE_COMMAND);
        menuItem.addActionListener(this);
        popupMenu.add(menuItem);

        // Insert Command Before.
        JMenu insertCommandBeforeMenu = new JMenu(
            "Insert Command Before: " + userCommand.getCommandName());
        // The before and after submenus list the same system commands and differ only in prefix.
        // actionPerformed maps the prefix to the true or false flag it passes along with the
        // recorded user command.
        fillSystemCommands(insertCommandBeforeMenu, INSERT_BEFORE);
        popupMenu.add(insertCommandBeforeMenu);

        // Insert Command After.
        JMenu insertCommandAfterMenu = new JMenu(
            "Insert Command After: " + userCommand.getCommandName());
        fillSystemCommands(insertCommandAfterMenu, INSERT_AFTER);
        popupMenu.add(insertCommandAfterMenu);
    }

    /**
    * Helper for filling menus with SystemCommand menu items.</p>
    *
    * @param menuToFill
    * @param actionCommandPrefix
    */
    protected void fillSystemCommands(JMenu menuToFill, String actionCommandPrefix)
    {
        // The cast treats every element of the returned collection as a String. Each name serves
        // as both the item label and the suffix of its action command; for example, prefix
        // "INSERT-AFTER: " and name Move give "INSERT-AFTER: Move".
        for(String commandName : (Collection<String>) SystemCommandFactory.getSystemCommandNames())
        {
            JMenuItem menuItem = new JMenuItem(commandName);
            menuItem.setActionCommand(actionCommandPrefix + commandName);
            menuItem.addActionListener(this);
            menuToFill.add(menuItem);
        }
    }

    //
    // ActionListener
    //

    /**
    * Implementation of ActionListener.  Determines the
    * meaning of the action and deals with it appropriately.</p>
    */
    public void actionPerformed(ActionEvent e)
    {
        String actionCommand = e.getActionCommand();

        if(A_SAVE_TANK.equals(actionCommand))
        {
            // Saves to the file recorded when the menu was built; the item is disabled when that
            // file was null.
            saveTank(tankFile, tank);
        }
        else if(A_SAVE_TANK_AS.equals(actionCommand))
        {
            saveTankAs();
        }
        else if(A_RENAME_TANK.equals(actionCommand))
        {
            renameTank();
        }
        else if(A_ADD_LABEL.equals(actionCommand))
        {
            addLabel();
        }
        else if(A_DELETE_LABEL.equals(actionCommand))
        {
            deleteLabel();
        }
        else if(A_DELETE_COMMAND.equals(actionCommand))
        {
            deleteCommand();
        }
        else if(actionCommand.startsWith(APPEND))
        {
            try
            {
                // Removing the prefix leaves the bare command name, so "INSERT-START: Move" gives
                // Move.
                String command = actionCommand.substring(APPEND.length());
                commandSequence.appendCommand(command);
            }
            catch (SystemCommandExceptionBaseX x)
            {
                ExceptionDialog.showException(x);
            }
        }
        else if (actionCommand.startsWith(INSERT_BEFORE))
        {
            try
            {
                String command = actionCommand.substring(INSERT_BEFORE.length());
                // The before menu passes true here and the after menu passes false below, each
                // with the recorded user command. Either checked exception is shown in a dialog
                // instead of propagating.
                commandSequence.appendCommand(command, userCommand, true);
            }
            catch (SystemCommandExceptionBaseX x)
            {
                ExceptionDialog.showException(x);
            }
            catch (NoSuchCommandX x)
            {
                ExceptionDialog.showException(x);
            }
        }
        else if (actionCommand.startsWith(INSERT_AFTER))
        {
            try
            {
                String command = actionCommand.substring(INSERT_AFTER.length());
                commandSequence.appendCommand(command, userCommand, false);
            }
            catch (SystemCommandExceptionBaseX x)
            {
                ExceptionDialog.showException(x);
            }
            catch (NoSuchCommandX x)
            {
                ExceptionDialog.showException(x);
            }
        }
    }

    /**
    * Handles the "Delete Command" popup menu action.</p>
    */
    protected void deleteCommand()
    {
        try
        {
            // Deletes the user command the menu was opened on from the recorded sequence; a
            // NoSuchCommandX is shown in a dialog.
            commandSequence.deleteCommand(userCommand);
        }
        catch (NoSuchCommandX x)
        {
            ExceptionDialog.showException(x);
        }
    }

    /**
    * Handles the "Delete Label" popup menu action.</p>
    */
    protected void deleteLabel()
    {
        // Delete.
        try
        {
            // The sequence is removed from the program by its label, not by reference.
            commandSequences.removeCommandSequence(commandSequence.getLabel());
        }
        catch (NoSuchCommandSequenceX x)
        {
            ExceptionDialog.showException(x);
        }
    }

    /**
    * Handles the Add Label popup menu action.</p>
    */
    protected void addLabel()
    {
        AddLabelDialog dialog;

        // The dialog is parented on the frame that contains the source's parent.
        dialog = new AddLabelDialog(
            FrameHelper.getContainingFrame(sourceComponent.getParent()),
            commandSequences);
        dialog.show();
    }

    /**
    * Handles the Save popup menu action.</p>
    */
    protected void saveTank(File file, AiTank tank)
    {
        try
        {
            // tankFile is updated only after the save returns, so a failed save leaves the old
            // file recorded.
            TankLoader.saveTank(file, tank);
            tankFile = file;
        }
        catch(LoaderExceptionBaseX x)
        {
            ExceptionDialog.showException(x);
        }
    }

    /**
    * Handles the Save As popup menu action.</p>
    */
    protected void saveTankAs()
    {
        JFileChooser chooser;

        if(tankFile != null)
        {
            // With a known file the chooser opens at that file's location; otherwise it opens at
            // its default directory.
            chooser = new JFileChooser(tankFile);
        }
        else
        {
            chooser = new JFileChooser();
        }

        int returnVal = chooser.showSaveDialog(sourceComponent);
        // Any result other than approval skips saving entirely.
        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            saveTank(file, tank);
            // This passes tankFile, not file. After a successful save the editor panel gets the
            // new file; after a failed save it is given the previous file again.
            tankEditorPanel.setTankFile(tankFile);
        }
    }

    /**
    * Rename the AiTank.</p>
    */
    protected void renameTank()
    {
        RenameTankDialog dialog;

        // The rename dialog works directly on the recorded tank object.
        dialog = new RenameTankDialog(
            FrameHelper.getContainingFrame(sourceComponent.getParent()),
            tank);
        dialog.show();
    }

    /**
    * Static factory for PopupMenuManager objects.
    */
    public static void showPopupMenu(
        Component source,
        MouseEvent e)
    {
        CategoryCache.getInstance(PopupMenuManager.class).debug(
            "Creating popup menu for: "
            + source.getClass().getName());
        // The new instance is not stored; it stays reachable only through the listeners registered
        // on its menu items.
        new PopupMenuManager(source, e);
    }
}
