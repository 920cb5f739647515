package com.torrinex.data.loader;

/**
 *
 * One key and value of a map, as MapHandler reads it out of a Map element.
 *
 */
 
public class MapEntry
{
	private Object m_key;
	private Object m_value;
	
	public void setKey(Object value)
	{
		m_key = value;
	}

	public Object getKey()
	{
		return m_key;
	}
	
	public void setValue(Object value)
	{
		m_value = value;
	}

	public Object getValue()
	{
		return m_value;
	}

}
