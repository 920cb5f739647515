/*
 * Converts a tank's full set of labelled command sequences to and from a "tankcommands" DOM
 * element, with one child per sequence. Loading hands each child to loadNode and files every
 * non-null CommandSequence under its own label. Generating walks the label keys and hands each
 * sequence to generateObject.
 */
package com.torrinex.aitank.tank.commands;

import com.torrinex.data.loader.ElementHandler;
import com.torrinex.data.loader.ElementHandlerBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.data.loader.ObjectExceptionX;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handles the loading and creation of the command sequences.
 */
public class CommandSequencesXmlHandler extends ElementHandlerBase
    implements ElementHandler {

    /* (non-Javadoc)
     * @see com.torrinex.data.loader.ElementHandler#loadObject(org.w3c.dom.Node)
     */
    public Object loadObject(final Node node) throws LoaderExceptionBaseX {
        CommandSequences commandSequences = new CommandSequences();

        NodeList nodeList = node.getChildNodes();
        for (int x = 0; x < nodeList.getLength(); x++) {
            Node labelNode = nodeList.item(x);
            CommandSequence commandSequence =
                (CommandSequence) loadNode(labelNode);
            if (commandSequence != null) {
                // putCommandSequence is used instead of newCommandSequence so the loaded sequence
                // keeps its commands; a repeated label replaces the earlier sequence rather than
                // raising DuplicateCommandSequenceX.
                commandSequences.putCommandSequence(
                    commandSequence.getLabel(),
                    commandSequence);
            }
        }

        return commandSequences;
    }

    /* (non-Javadoc)
     * @see com.torrinex.data.loader.ElementHandler#generateNode(java.lang.Object)
     */
    public Node generateNode(final Object edObj) throws LoaderExceptionBaseX {

        Element commandsElement = createElement("tankcommands");

        CommandSequences commandSequences = (CommandSequences) edObj;
        // Labels come from a HashMap key set, so child order follows hash order, not the order in
        // which sequences were loaded or created.
        Iterator iter = commandSequences.labelIterator();
        while (iter.hasNext()) {
            String labelName = (String) iter.next();
            try {
                // Each label comes from the map's own keys, so the lookup finds its sequence; the
                // catch only rewraps NoSuchCommandSequenceX as the loader's ObjectExceptionX.
                Node labelNode = generateObject(
                    commandSequences.getCommandSequence(labelName));
                commandsElement.appendChild(labelNode);
            } catch (NoSuchCommandSequenceX e) {
                // Should never be thrown.
                throw new ObjectExceptionX("Failed to get label", e);
            }
        }

        return commandsElement;
    }
}
