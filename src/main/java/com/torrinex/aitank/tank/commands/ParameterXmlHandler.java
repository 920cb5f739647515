/*
 * Converts a Parameter to and from a "param" element that holds the parameter's text in its value
 * attribute, with no child elements.
 */
package com.torrinex.aitank.tank.commands;

import com.torrinex.data.loader.ElementHandler;
import com.torrinex.data.loader.ElementHandlerBase;
import com.torrinex.data.loader.LoaderExceptionBaseX;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ParameterXmlHandler extends ElementHandlerBase
    implements ElementHandler {

    /** The value attribute. */
    public static final String VALUE_ATT = "value";

    /* (non-Javadoc)
     * @see com.torrinex.data.loader.ElementHandler#loadObject(org.w3c.dom.Node)
     */
    public Object loadObject(final Node node) throws LoaderExceptionBaseX {
        Parameter parameter = new Parameter();
        // The text is stored exactly as written, so a literal such as 'abc' keeps its quotes and
        // isLiteral still detects it; a missing value attribute makes getNamedItem return null and
        // loading fails.
        parameter.setValue(
            node.getAttributes().getNamedItem(VALUE_ATT).getNodeValue());
        return parameter;
    }

    /* (non-Javadoc)
     * @see com.torrinex.data.loader.ElementHandler#generateNode(java.lang.Object)
     */
    public Node generateNode(final Object edObj) {
        Element parameterElement = createElement("param");

        Parameter parameter = (Parameter) edObj;
        parameterElement.setAttribute(VALUE_ATT, parameter.getValue());
        return parameterElement;
    }
}
