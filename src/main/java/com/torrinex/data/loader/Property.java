/*
 * Mutable name/value pair that PropertyHandler produces and BeanHandler applies by calling the
 * setter named "set" plus the name.
 */
package com.torrinex.data.loader;

/**
 *
 * Representation of a JavaBean property.
 *
 */
 
public class Property
{
	private String m_name;
	private Object m_object;
	
	public Property()
	{
	}

	public Property(String name, Object object)
	{
		setName(name);
		setObject(object);
	}
	
	public void setName(String value)
	{
		m_name = value;
	}

	public String getName()
	{
		return m_name;
	}
	
	public void setObject(Object value)
	{
		m_object = value;
	}

	public Object getObject()
	{
		return m_object;
	}

}
