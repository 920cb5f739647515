package com.torrinex.logging;

import org.apache.log4j.Logger;

/**
 * Hands out the log4j category named after a class.
 */
public class CategoryCache
{
    //~ Constructors ...........................................................

    private CategoryCache() {}

    //~ Methods ................................................................

    /**
     * The category of the object's class.
     */
    public static Logger getInstance(Object object)
    {
	return getInstance(object.getClass());
    }

    /**
     * The category of the class; log4j keeps one per name.
     */
    public static Logger getInstance(Class theClass)
    {
	return Logger.getLogger(theClass);
    }
} // CategoryCache
