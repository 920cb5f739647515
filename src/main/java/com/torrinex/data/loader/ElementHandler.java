/*
 * Handlers are given their XmlLoader first, then turn a DOM node into an object or an object into
 * a node.
 */
package com.torrinex.data.loader;

import org.w3c.dom.Node;

/**
 * 
 * Interface for loading elements.
 *
 */

public interface ElementHandler {
	
	public void setLoader(XmlLoader xmlLoader);
	
	public Object loadObject(Node node) throws LoaderExceptionBaseX;
	
	public Node generateNode(Object object) throws LoaderExceptionBaseX;
}
