package com.torrinex.data.loader;

import org.w3c.dom.Node;

/**
 * 
 * Dummy handler that ignores a subtree. USE WITH CAUTION.
 * 
 */

public class IgnoreHandler extends ElementHandlerBase implements ElementHandler
{

	public Object loadObject(Node node) 
	{
		return null; // Ignore the node.
		
	}

	public Node generateNode(Object object) 
	{
		return null;
	}

}
