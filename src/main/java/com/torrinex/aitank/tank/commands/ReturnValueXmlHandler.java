/*
 * Converts a ReturnValue to and from a "return" element; only the return value's name is read and
 * written, through the name attribute.
 */
package com.torrinex.aitank.tank.commands;

import com.torrinex.data.loader.ElementHandler;
import com.torrinex.data.loader.ElementHandlerBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ReturnValueXmlHandler extends ElementHandlerBase
    implements ElementHandler {

    /** The name attribute. */
    public static final String NAME_ATT = "name";

    /* (non-Javadoc)
     * @see com.torrinex.data.loader.ElementHandler#loadObject(org.w3c.dom.Node)
     */
    public Object loadObject(final Node node) throws LoaderExceptionBaseX {
        ReturnValue returnValue = new ReturnValue();
        // A missing name attribute makes getNamedItem return null, so loading fails here rather
        // than producing an unnamed return value.
        returnValue.setName(
            node.getAttributes().getNamedItem(NAME_ATT).getNodeValue());
        return returnValue;
    }

    /* (non-Javadoc)
     * @see com.torrinex.data.loader.ElementHandler#generateNode(java.lang.Object)
     */
    public Node generateNode(final Object edObj) {
        Element parameterElement = createElement("return");
        ReturnValue returnValue = (ReturnValue) edObj;
        // Only the name is written; any other state the ReturnValue holds does not reach the
        // element.
        parameterElement.setAttribute(NAME_ATT, returnValue.getName());
        return parameterElement;
    }
}
