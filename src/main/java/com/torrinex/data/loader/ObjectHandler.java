/*
 * Converts between a value object and an element whose class attribute names its type and whose
 * text holds its string form. Loading calls the class's public String constructor with that text.
 * Writing stores getClass().getName() and toString(). A round trip therefore holds for types whose
 * constructor accepts their own toString output, such as Integer.
 */
package com.torrinex.data.loader;

import com.torrinex.logging.CategoryCache;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 *
 * Builds a plain old java object (POJO) from a class name and a String
 * constructor argument, and writes one out using the object's toString method.
 * 
 */

public class ObjectHandler extends ElementHandlerBase implements ElementHandler{

	public Object loadObject(Node node) throws ReflectionX 
	{
		Object objectValue = null;
		NamedNodeMap attributes = node.getAttributes();
		String className = attributes.getNamedItem(CLASS_ATT).getNodeValue();
		// An empty value is saved with no text child.
		Node text = node.getFirstChild();
		// A missing text child yields "", so String rebuilds as an empty string while Integer
		// fails with a NumberFormatException, reported below.
		String value = text == null ? "" : text.getNodeValue();
		
		CategoryCache.getInstance(this).debug("Class name=" + className + ", Value: " + value);
		
		try
		{
			Class objectClass = classLoader.loadClass(className);
			Class[] formalParameters = new Class[1];
			formalParameters[0] = String.class;
			Constructor constructor = objectClass.getConstructor(formalParameters);
			Object[] actualParameters = new Object[1];
			actualParameters[0] = value;
			
			objectValue = constructor.newInstance(actualParameters);
		}
		catch(ClassNotFoundException exception)
		{
			throw new ReflectionX("Failed to load class: " + className, exception, className);
		}
		catch(NoSuchMethodException e)
		{
			throw new ReflectionX("Failed to load class: " + className, e, className);
		}
		catch(InstantiationException iException)
		{
			throw new ReflectionX("Failed to load class: " + className, iException, className);
		}
		catch(IllegalAccessException exception)
		{
			throw new ReflectionX("Failed to load class: " + className, exception, className);
		}
		catch(InvocationTargetException exception)
		{
			// The target exception is unwrapped so the recorded cause is the constructor's own
			// failure, for example NumberFormatException, rather than the reflection wrapper.
			throw new ReflectionX("Failed to load class: " + className, exception.getTargetException(), className);
		}
		
		return objectValue;
		
	}

	public Node generateNode(Object object) 
	{
		Element objectNode = createElement("Object");

		objectNode.setAttribute("class", object.getClass().getName());
		objectNode.appendChild(createTextNode(object.toString()));
		
		return objectNode;
	}
}
