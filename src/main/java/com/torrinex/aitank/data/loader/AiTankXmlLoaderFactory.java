package com.torrinex.aitank.data.loader;

import com.torrinex.aitank.tank.commands.CommandSequenceXmlHandler;
import com.torrinex.aitank.tank.commands.CommandSequencesXmlHandler;
import com.torrinex.aitank.tank.commands.ParameterXmlHandler;
import com.torrinex.aitank.tank.commands.ReturnValueXmlHandler;
import com.torrinex.aitank.tank.commands.UserCommandXmlHandler;
import com.torrinex.data.loader.XmlLoader;
import com.torrinex.data.loader.XmlLoaderFactory;

/**
 * Each handler kind is registered twice: once under its XML element name and once under the class
 * it builds.
 */
public class AiTankXmlLoaderFactory extends XmlLoaderFactory {
    /**
     * Filled on the first getTankLoader call and reused afterwards, so each class name is resolved
     * once.
     */
    static Class commandSequencesClass;
    static Class commandSequenceClass;
    static Class userCommandClass;
    static Class parameterClass;
    static Class returnValueClass;

    public static XmlLoader getTankLoader() {
        // Each call builds a separate loader with its own handler instances, on top of the
        // generic bean handlers.
        XmlLoader loader = getBeanLoader();
        loader.addElementHandler("tankcommands", new CommandSequencesXmlHandler());
        loader.addElementHandler(commandSequencesClass == null ? (commandSequencesClass = classForName("com.torrinex.aitank.tank.commands.CommandSequences")) : commandSequencesClass, new CommandSequencesXmlHandler());
        loader.addElementHandler("label", new CommandSequenceXmlHandler());
        loader.addElementHandler(commandSequenceClass == null ? (commandSequenceClass = classForName("com.torrinex.aitank.tank.commands.CommandSequence")) : commandSequenceClass, new CommandSequenceXmlHandler());
        loader.addElementHandler("command", new UserCommandXmlHandler());
        loader.addElementHandler(userCommandClass == null ? (userCommandClass = classForName("com.torrinex.aitank.tank.commands.UserCommand")) : userCommandClass, new UserCommandXmlHandler());
        loader.addElementHandler("param", new ParameterXmlHandler());
        loader.addElementHandler(parameterClass == null ? (parameterClass = classForName("com.torrinex.aitank.tank.commands.Parameter")) : parameterClass, new ParameterXmlHandler());
        loader.addElementHandler("return", new ReturnValueXmlHandler());
        loader.addElementHandler(returnValueClass == null ? (returnValueClass = classForName("com.torrinex.aitank.tank.commands.ReturnValue")) : returnValueClass, new ReturnValueXmlHandler());
        return loader;
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError so it can
     * be called inline in expressions. A missing class makes getTankLoader fail with an Error.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
