/*
 * Builds an XML loader for tank command files by registering handlers for the command elements on
 * top of the loader returned by getBeanLoader. Each element kind is registered twice, once under
 * its tag name and once under its class, each registration with its own handler instance.
 */
package com.torrinex.aitank.data.loader;

import com.torrinex.aitank.tank.commands.CommandSequence;
import com.torrinex.aitank.tank.commands.CommandSequenceXmlHandler;
import com.torrinex.aitank.tank.commands.CommandSequences;
import com.torrinex.aitank.tank.commands.CommandSequencesXmlHandler;
import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.ParameterXmlHandler;
import com.torrinex.aitank.tank.commands.ReturnValue;
import com.torrinex.aitank.tank.commands.ReturnValueXmlHandler;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.aitank.tank.commands.UserCommandXmlHandler;
import com.torrinex.data.loader.XmlLoader;
import com.torrinex.data.loader.XmlLoaderFactory;

/**
 * Adds only a static factory method to the inherited loader factory.
 */
public class AiTankXmlLoaderFactory extends XmlLoaderFactory {

    public static XmlLoader getTankLoader() {
        // Each call builds a separate loader with its own handler instances, on top of the
        // generic bean handlers.
        XmlLoader loader = getBeanLoader();
        // The tag names pair with handlers as tankcommands for command sequences, label for one
        // sequence, command for a user command, param for a parameter and return for a return
        // value.
        loader.addElementHandler("tankcommands", new CommandSequencesXmlHandler());
        loader.addElementHandler(CommandSequences.class, new CommandSequencesXmlHandler());
        loader.addElementHandler("label", new CommandSequenceXmlHandler());
        loader.addElementHandler(CommandSequence.class, new CommandSequenceXmlHandler());
        loader.addElementHandler("command", new UserCommandXmlHandler());
        loader.addElementHandler(UserCommand.class, new UserCommandXmlHandler());
        loader.addElementHandler("param", new ParameterXmlHandler());
        loader.addElementHandler(Parameter.class, new ParameterXmlHandler());
        loader.addElementHandler("return", new ReturnValueXmlHandler());
        loader.addElementHandler(ReturnValue.class, new ReturnValueXmlHandler());
        return loader;
    }
}
