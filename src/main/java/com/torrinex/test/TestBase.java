/*
 * Common JUnit 3 base whose constructor passes the test name to TestCase.
 */
package com.torrinex.test;

import junit.framework.TestCase;

public class TestBase extends TestCase
{
    //~ Constructors ...........................................................
    public TestBase(String s)
    {
	super(s);
    }
} // TestBase
