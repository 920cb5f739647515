package com.torrinex.data.loader;

import com.torrinex.assertion.Assertion;
import com.torrinex.logging.CategoryCache;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 *
 * Base class for loader tag handlers.
 * 
 */

abstract public class ElementHandlerBase implements ElementHandler {

    protected XmlLoader xmlLoader;
    public static final String CLASS_ATT = "class";
    protected static ClassLoader classLoader = ObjectHandler.class.getClassLoader();

    static
    {
        if(classLoader == null)
            classLoader = ClassLoader.getSystemClassLoader();
    }

	/* (non-Javadoc)
	 * @see com.torrinex.data.loader.ElementHandler#setLoader(com.torrinex.data.loader.XmlLoader)
	 */
	public void setLoader(XmlLoader xmlLoader)
	{
		this.xmlLoader = xmlLoader;
	}
	
	public abstract Object loadObject(Node node) throws LoaderExceptionBaseX;
	

	/**
	 * 
	 * Obtain a loaded node from the activated XmlLoader
	 *
	 * @param node
	 * @return Object
 	 * @see com.torrinex.data.loader.XmlLoader#loadNode(Node node)
	 */
	public Object loadNode(Node node) throws LoaderExceptionBaseX 
	{
		return xmlLoader.loadNode(node);
	}
	
	
	/**
	 * 
	 * Obtain a newly created element from the activated XmlLoader
	 *
	 * @param elementName
	 * @return Element
 	 * @see com.torrinex.data.loader.XmlLoader#createElement(String)
	 */
	public Element createElement(String elementName) 
	{
		return xmlLoader.createElement(elementName);
	}
	
	/**
	 * @param text
	 * @return Text
	 * @see com.torrinex.data.loader.XmlLoader#createTextNode(String)
	 */
	public Text createTextNode(String text) {
		return xmlLoader.createTextNode(text);
	}
	
	/**
	 * @param object
	 * @return Node
	 */
	public Node generateObject(Object object) throws LoaderExceptionBaseX {
		return xmlLoader.generateObject(object);
	}

	/**
	 * Loads an object by name and retrieves the object itself.
	 * @param node
	 * @return the newly created instance
	 */
	protected static Object getObjectByClass(Node node) throws ReflectionX
	{
		Assertion.isNotNull(node,"Cannot load a null node");
		NamedNodeMap attributes = node.getAttributes();
		String className = attributes.getNamedItem(CLASS_ATT).getNodeValue();
		Object objectValue = null;

		CategoryCache.getInstance(ElementHandlerBase.class).debug("Loading: " + className);
		
		try
		{
			objectValue = classLoader.loadClass(className).newInstance();
		}
		catch(ClassNotFoundException exception)
		{
			throw new ReflectionX("Failed to load class: " + className, exception, className);
		}
		catch(InstantiationException iException)
		{
			throw new ReflectionX("Failed to load class: " + className, iException, className);
		}
		catch(IllegalAccessException exception)
		{
			throw new ReflectionX("Failed to load class: " + className, exception, className);
		}
		
		return objectValue;
	}

	/**
	 * @param object
	 * @return Node
	 */
	public abstract Node generateNode(Object object) throws LoaderExceptionBaseX;
}
