/*
 * Converts a UserCommand to and from a "command" element. The name attribute carries the command
 * name, and child elements carry its parameters and return values. Each child is loaded or
 * generated through the base class, and the loaded objects are sorted into the two lists by type.
 */
package com.torrinex.aitank.tank.commands;

import com.torrinex.data.loader.ElementHandler;
import com.torrinex.data.loader.ElementHandlerBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UserCommandXmlHandler extends ElementHandlerBase
    implements ElementHandler {

    /** The name attribute. */
    public static final String NAME_ATT = "name";

    public Object loadObject(final Node node) throws LoaderExceptionBaseX {
        // The no-argument constructor skips the SystemCommandFactory lookup and the blank
        // parameter and return slots that the named constructor adds. As a result the lists hold
        // exactly the children in the document, and loading does not depend on the system command
        // existing.
        UserCommand userCommand = new UserCommand();
        userCommand.setCommandName(
            node.getAttributes().getNamedItem(NAME_ATT).getNodeValue());

        NodeList nodeList = node.getChildNodes();
        for (int x = 0; x < nodeList.getLength(); x++) {
            Node xmlNode = nodeList.item(x);
            // Children that load to null or to any other type fail both checks and are dropped;
            // order is kept within the parameters and within the return values.
            Object object = loadNode(xmlNode);
            if (object instanceof Parameter) {
                userCommand.addParameter((Parameter)object);
            } else if (object instanceof ReturnValue) {
                userCommand.addReturn((ReturnValue)object);
            }
        }

        return userCommand;
    }

    /* (non-Javadoc)
     * @see com.torrinex.data.loader.ElementHandler#generateNode(java.lang.Object)
     */
    public Node generateNode(final Object edObj) throws LoaderExceptionBaseX {
        Element commandElement = createElement("command");

        UserCommand command = (UserCommand) edObj;
        commandElement.setAttribute(NAME_ATT, command.getCommandName());

        // All parameters are written before any return value; because loading sorts by type, this
        // grouping does not change either list.
        Iterator iter = command.getParameterList().iterator();
        while (iter.hasNext()) {
            Parameter parameter = (Parameter) iter.next();
            commandElement.appendChild(generateObject(parameter));
        }

        iter = command.getReturnValueList().iterator();
        while (iter.hasNext()) {
            ReturnValue returnValue = (ReturnValue) iter.next();
            commandElement.appendChild(generateObject(returnValue));
        }

        return commandElement;
    }
}
