/*
 * Rebuilds a java.util.Collection from an element: the class attribute names the concrete type,
 * built with its no-argument constructor, and each child is loaded through the shared XmlLoader
 * and added in document order.
 */
package com.torrinex.data.loader;

import com.torrinex.assertion.Assertion;

import java.util.Collection;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * This class handles serialization of collections.
 *
 */

public class CollectionHandler extends ElementHandlerBase implements ElementHandler{

	public Object loadObject(Node node) throws LoaderExceptionBaseX {
		Collection collection = (Collection)getObjectByClass(node);
		
		NodeList childNodes = node.getChildNodes();
		for(int counter = 0; counter < childNodes.getLength(); counter++) {
			Node childNode = childNodes.item(counter);
			Object object = loadNode(childNode);
			// Children that load to null, such as ignored subtrees, are never added.
			if(object != null) {
				collection.add(object);
			}
		}
		
		return collection;
	}

	public Node generateNode(Object object) {
		Assertion.shouldNotReach("Not implemented");
		return null;
	}
	
}
