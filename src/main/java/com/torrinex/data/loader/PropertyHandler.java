package com.torrinex.data.loader;

import com.torrinex.assertion.Assertion;
import com.torrinex.logging.CategoryCache;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * This class is responsible for loading a bean's property element into a
 * Property holding the property's name and its first loaded child value.
 *
 */

public class PropertyHandler extends ElementHandlerBase implements ElementHandler{

	public static final String NAME_ATT = "name";
	
	public Object loadObject(Node node) throws LoaderExceptionBaseX
	{
		Object value = null;
		
		NamedNodeMap attributes = node.getAttributes();
		String propertyName = attributes.getNamedItem(NAME_ATT).getNodeValue();
		CategoryCache.getInstance(this).debug("JavaBeanLoader.loadPropertyNode - Property Named: "+propertyName);

		NodeList childNodes = node.getChildNodes();

		for(int counter = 0; counter < childNodes.getLength(); counter++)
		{
			value = loadNode(childNodes.item(counter));
			if(value != null)
			{
				break;
			}
		}
		
		return (value != null) ? new Property(propertyName,value) : null;
	}

	public Node generateNode(Object object) {
		Assertion.shouldNotReach("Not implemented");
		return null;
	}
}
