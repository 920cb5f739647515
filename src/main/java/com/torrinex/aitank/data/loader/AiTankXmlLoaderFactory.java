package com.torrinex.aitank.data.loader;

import com.torrinex.aitank.tank.commands.CommandSequenceXmlHandler;
import com.torrinex.aitank.tank.commands.CommandSequencesXmlHandler;
import com.torrinex.aitank.tank.commands.ParameterXmlHandler;
import com.torrinex.aitank.tank.commands.ReturnValueXmlHandler;
import com.torrinex.aitank.tank.commands.UserCommandXmlHandler;
import com.torrinex.data.loader.BeanHandler;
import com.torrinex.data.loader.CollectionHandler;
import com.torrinex.data.loader.IgnoreHandler;
import com.torrinex.data.loader.MapHandler;
import com.torrinex.data.loader.ObjectHandler;
import com.torrinex.data.loader.PropertyHandler;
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
    static Class stringClass;
    static Class integerClass;
    static Class objectClass;

    public static XmlLoader getTankLoader() {
        // Each call builds a separate loader with its own handler instances.
        XmlLoader loader = new XmlLoader();
        // Text nodes between elements produce nothing.
        loader.addElementHandler("#text", new IgnoreHandler());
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
        loader.addElementHandler("Object", new ObjectHandler());
        // String and Integer go to ObjectHandler, the same as the "Object" element.
        // java.lang.Object goes to BeanHandler, the same as "Bean".
        loader.addElementHandler(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, new ObjectHandler());
        loader.addElementHandler(integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass, new ObjectHandler());
        loader.addElementHandler("Collection", new CollectionHandler());
        loader.addElementHandler("Bean", new BeanHandler());
        loader.addElementHandler(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, new BeanHandler());
        loader.addElementHandler("Property", new PropertyHandler());
        loader.addElementHandler("Map", new MapHandler());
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
