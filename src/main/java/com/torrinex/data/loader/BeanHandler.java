package com.torrinex.data.loader;

import com.torrinex.assertion.Assertion;
import com.torrinex.logging.CategoryCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This element handler is responsible for handling the loading of a JavaBean.
 *
 */
public class BeanHandler extends ElementHandlerBase implements ElementHandler{

	protected String GETTER_PREFIX = "get";
	protected String SETTER_PREFIX = "set";
	
	public Object loadObject(Node node) throws LoaderExceptionBaseX {
		Object bean = getObjectByClass(node);
		
		CategoryCache.getInstance(this).debug("Loading: "+ bean.getClass().getName());
		
		NodeList childNodes = node.getChildNodes();
		for(int counter = 0; counter < childNodes.getLength(); counter++) {
			Node childNode = childNodes.item(counter);
			Object propertyObject = loadNode(childNode);
			if(propertyObject != null) {
				setProperty(bean,(Property)propertyObject);
			}
		}
		
		return bean;
	}

	protected static void setProperty(Object bean, Property property) throws ReflectionX {
		final String className = bean.getClass().getName();
		
		String propertyName = "set"+property.getName();
		CategoryCache.getInstance(BeanHandler.class).debug("Setting "+property.getName()+" on " + className);
		
		// To handle overloaded methods, we try to use the most correct matching
		// setter based on the class of the property value first. If that
		// fails, we assume the value was a primitive, and we invoke every
		// setter with the right name.
		Class[] propertyValueClass = new Class[] { property.getObject().getClass() };
		Object[] methodParameters = new Object[] { property.getObject() };
		
		try {
			Method propertySetter = bean.getClass().getMethod(propertyName,propertyValueClass);
			propertySetter.invoke(bean, methodParameters);
		} catch (NoSuchMethodException criticalException) {
			boolean executed = false;
			Method[] methods = bean.getClass().getMethods();
			for(int counter = 0; counter < methods.length; counter++) {
				Method currentMethod = methods[counter];
				if(currentMethod.getName().equals(propertyName)) {
					try {
						currentMethod.invoke(bean, methodParameters);
						executed = true;
					} catch (IllegalAccessException exception) {
						throw new ReflectionX("Failed to add property: "+propertyName,exception, className);
					} catch (InvocationTargetException exception) {
						throw new ReflectionX("Failed to add property: "+propertyName,exception, className);
					}
				}
			}
			if(executed == false) {
				throw new ReflectionX("Failed to add property: "+propertyName,criticalException, className);
			}
		} catch (IllegalAccessException exception)
		{
			throw new ReflectionX("Failed to add property: "+propertyName,exception, className);
		} catch (InvocationTargetException exception)
		{
			throw new ReflectionX("Failed to add property: "+propertyName,exception, className);
		}
	}
	
	public Node generateNode(Object object) throws LoaderExceptionBaseX {
		Element beanNode = createElement("Bean");

		Class objectClass = object.getClass();
		beanNode.setAttribute("class",objectClass.getName());
		
		Method[] methods = objectClass.getMethods();
		for(int counter = 0; counter < methods.length; counter++) {
			Method currentMethod = methods[counter];
			String methodName = currentMethod.getName();
			if(isGetterMethod(methodName)) {
				String propertyName = extractPropertyName(methodName);
				if(isProperty(object,propertyName)) {
					CategoryCache.getInstance(this).debug("Found property: "+propertyName);
					Object[] parameters = new Object[0];
					try {
						Object value = currentMethod.invoke(object,parameters);
						// A null property is left out, so loading leaves it unset.
						if(value != null) {
							CategoryCache.getInstance(this).debug("Got value: "+value.getClass().getName());
							beanNode.appendChild(createPropertyNode(propertyName,value));
						}
					}
					catch(IllegalAccessException e) {
						throw new ReflectionX("Failed to get property: "+propertyName,e, objectClass.getName());
					}
					catch(InvocationTargetException e) {
						throw new ReflectionX("Failed to get property: "+propertyName,e, objectClass.getName());
					}
				}
			}
		}
		
		return beanNode;
	}

	protected Node createPropertyNode(String propertyName, Object propertyValue) throws LoaderExceptionBaseX {
		Element propertyNode = createElement("Property");
		
		propertyNode.setAttribute("name",propertyName);
		propertyNode.appendChild(generateObject(propertyValue));
		
		return propertyNode;
	}

	protected boolean isGetterMethod(String methodName) {
		return methodName.startsWith(GETTER_PREFIX);
	}
	
	protected boolean isSetterMethod(String methodName) {
		return methodName.startsWith(SETTER_PREFIX);
	}
	
	protected String extractPropertyName(String methodName) {
		String propertyName = null;
		
		if(isGetterMethod(methodName) ) {
			propertyName = methodName.substring(GETTER_PREFIX.length());
		}
		else if(isSetterMethod(methodName)) {
			propertyName = methodName.substring(GETTER_PREFIX.length());			
		}
		else {
			Assertion.shouldNotReach("Do not call on non-setter/getter method!");
		}
		
		return propertyName;
	}
	
	/**
	 * 
	 * This method determines if a given bean represents a bound property.
	 * A property is defined to also have the 'set' method existing.  If
	 * only a get method exists, we have a bean with derived properties.
	 * 
	 * @param object
	 * @param propertyName
	 * @return true if the specified name is associated with a bean property
	 */
	protected boolean isProperty(Object object, String propertyName)
	{
		Method[] methods = object.getClass().getMethods();
		boolean getterFound = false;
		boolean setterFound = false;
		String getterName = GETTER_PREFIX + propertyName;
		String setterName = SETTER_PREFIX + propertyName;
		for(int counter = 0; counter < methods.length; counter++) {
			String methodName = methods[counter].getName();
			if(methodName.equals(getterName)) {
				getterFound = true;
			} else if(methodName.equals(setterName)) {
				setterFound = true;
			}
		}
		return ((setterFound == true) && (getterFound == true));
	}
}
