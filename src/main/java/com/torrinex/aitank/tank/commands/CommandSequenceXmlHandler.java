/*
 * Converts one labelled command sequence to and from a DOM element. Loading reads the name
 * attribute as the label and turns each child node into a UserCommand through the base class's
 * loadNode. Generating writes a "label" element whose children come from generateObject for each
 * command, in list order.
 */
package com.torrinex.aitank.tank.commands;

import com.torrinex.data.loader.ElementHandler;
import com.torrinex.data.loader.ElementHandlerBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CommandSequenceXmlHandler extends ElementHandlerBase
    implements ElementHandler {

    /** The name attribute. */
    public static final String LABEL_NAME_ATT = "name";

    /* (non-Javadoc)
     * @see com.torrinex.data.loader.ElementHandler#loadObject(org.w3c.dom.Node)
     */
    public Object loadObject(final Node node) throws LoaderExceptionBaseX {
        CommandSequence commandSequence = new CommandSequence();
        // The name attribute is required: if it is absent, getNamedItem returns null and loading
        // fails before any command is read.
        commandSequence.setLabel(
            node.getAttributes().getNamedItem(LABEL_NAME_ATT).getNodeValue());

        NodeList nodeList = node.getChildNodes();
        for (int x = 0; x < nodeList.getLength(); x++) {
            Node childNode = nodeList.item(x);
            // Null results are skipped, but any non-null result that is not a UserCommand ends
            // loading with a ClassCastException.
            UserCommand command = (UserCommand) loadNode(childNode);
            if (command != null) {
                // Appending in child order keeps the document's command order in the loaded
                // sequence.
                commandSequence.addUserCommand(command);
            }
        }

        return commandSequence;
    }

    /* (non-Javadoc)
     * @see com.torrinex.data.loader.ElementHandler#generateNode(java.lang.Object)
     */
    public Node generateNode(final Object edObj) throws LoaderExceptionBaseX {

        Element labelElement = createElement("label");

        CommandSequence commandSequence = (CommandSequence) edObj;
        labelElement.setAttribute(LABEL_NAME_ATT, commandSequence.getLabel());

        Iterator iter = commandSequence.getCommandSequence().iterator();
        while (iter.hasNext()) {
            UserCommand userCommand = (UserCommand) iter.next();
            labelElement.appendChild(generateObject(userCommand));
        }

        return labelElement;
    }
}
