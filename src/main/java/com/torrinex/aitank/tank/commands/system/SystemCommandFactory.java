/*
 * Maps command names to new SystemCommand objects. On first use it loads two maps from XML
 * resources on the classpath: name to class name, and name to descriptor. getSystemCommand builds
 * a fresh instance by reflection on every call and attaches the matching descriptor. A fresh
 * object matters because commands such as Rotate keep state like totalRotation across repeated
 * execute calls.
 */
package com.torrinex.aitank.tank.commands.system;

import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.data.loader.XmlLoader;
import com.torrinex.data.loader.XmlLoaderFactory;

import java.util.Collection;
import java.util.Map;
import java.util.TreeSet;

public class SystemCommandFactory
{
    /**
     * Null until the first load. It serves as the loaded flag for both maps, so it is set last.
     */
    protected static volatile Map systemCommands = null;
    /**
     * Not volatile: it is written before the volatile systemCommands, so any thread that sees
     * systemCommands as non-null also sees this map.
     */
    protected static Map systemCommandDescriptors = null;

    /**
     * Access all of the SystemCommands that can be generated from the string
     * representation of the commands.
     * @return a Collection of all of the system commands that can be used.
     */
    public static Collection getSystemCommandNames()
    {
        if (systemCommands == null)
        {
            loadSystemCommands();
        }

        // Copying into a TreeSet returns the names in sorted order and keeps callers from changing
        // the map's key set.
        return new TreeSet (systemCommands.keySet());
    }

    public static SystemCommand getSystemCommand (
            String systemCommand)
            throws NoSuchSystemCommandX, SystemCommandLoadErrorX
    {
        SystemCommand command = null;
        if (systemCommands == null)
        {
            loadSystemCommands ();
        }

        command = getCommandByName (systemCommand);

        // Null means the name has no entry in the class-name map.
        if (command == null)
        {
            throw new NoSuchSystemCommandX ("Could not find system command in config file: " +
                                            systemCommand);
        }

        return command;
    }

    protected static SystemCommand getCommandByName (
            String systemCommand)
            throws NoSuchSystemCommandX, SystemCommandLoadErrorX
    {
        String className = (String) systemCommands.get (systemCommand);
        SystemCommand command = null;

        if (className != null)
        {
            // create an instance.
            try
            {
                // The class needs an accessible no-argument constructor; otherwise newInstance
                // throws InstantiationException or IllegalAccessException.
                command = (SystemCommand) Class.forName (className).newInstance ();
                // Map.get returns null for a name that is missing from the descriptor map, so the
                // command may get a null descriptor.
                command.setSystemCommandDescriptor ((SystemCommandDescriptor) systemCommandDescriptors.get (systemCommand));
            }
            catch (ClassNotFoundException e)
            {
                throw new NoSuchSystemCommandX ("Could not find system command class: " + systemCommand, e);
            }
            catch (InstantiationException e)
            {
                throw new SystemCommandLoadErrorX("Could not instantiate class: " + systemCommand, e);
            }
            catch (IllegalAccessException e)
            {
                throw new SystemCommandLoadErrorX("Could not access class: " + systemCommand, e);
            }
        }

        return command;
    }

    public static synchronized void loadSystemCommands ()
    {
        // The check is repeated inside the synchronized method so that threads racing on the first
        // call load the resources only once.
        if (systemCommands == null)
        {
            XmlLoader loader = XmlLoaderFactory.getBeanLoader ();
            try
            {
                // Descriptors are loaded first so that systemCommands, the flag, is set last.
                systemCommandDescriptors = (Map) loader.getObjectFromResource ("com/torrinex/aitank/tank/commands/system/SystemCommandsDescriptors.xml");
                systemCommands = (Map) loader.getObjectFromResource ("com/torrinex/aitank/tank/commands/system/SystemCommands.xml");
            }
            catch (LoaderExceptionBaseX loaderExceptionBaseX)
            {
                // The loader error becomes an unchecked exception. If the second load fails,
                // systemCommands stays null and the next call tries both loads again.
                throw new IllegalStateException("Error loading resource: " + loaderExceptionBaseX);
            }
        }
    }
}
