/*
 * Rebuilds a java.util.Map from an element whose class attribute names a type with a no-argument
 * constructor; each child is loaded through the shared loader, and every MapEntry result is put
 * into the map.
 */
package com.torrinex.data.loader;

import com.torrinex.assertion.Assertion;
import com.torrinex.logging.CategoryCache;

import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * Loads the supplied map with any items that appear within the MapEntry
 * elements.
 * 
 */

public class MapHandler extends ElementHandlerBase implements ElementHandler{

	public Object loadObject(Node node) throws LoaderExceptionBaseX 
	{
		Map map = (Map)getObjectByClass(node);
	
		CategoryCache.getInstance(this).debug("Got: "+ map.getClass().getName());
		
		NodeList childNodes = node.getChildNodes();
		for(int counter = 0; counter < childNodes.getLength(); counter++) {
			Node childNode = childNodes.item(counter);
			Object object = loadNode(childNode);
			// Any other result, including null, is dropped; with a repeated key, the later entry's
			// value wins.
			if(object instanceof MapEntry) {
				map.put(((MapEntry)object).getKey(),((MapEntry)object).getValue());
			}
		}
		return map;
	}

	public Node generateNode(Object object) {
		Assertion.shouldNotReach("Not implemented");
		return null;
	}

}
