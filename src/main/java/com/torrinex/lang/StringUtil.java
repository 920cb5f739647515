package com.torrinex.lang;

/**
 * Utility class for String operations that aren't present in the standard
 * libraries.
 */
public class StringUtil
{
    //~ Constructors ...........................................................

    private StringUtil() {}

    //~ Methods ................................................................

    /**
     * String is null, zero-length, or only whitespace.
     */
    public static boolean isEmpty(String value)
    {
	// Null counts as empty, and the null check comes first so trim() is never called on null.
	boolean retval = false;

	if (value == null)
	    retval = true;
	else
	    if (value.trim().length() < 1)
		retval = true;

	return retval;
    }
} // StringUtil
