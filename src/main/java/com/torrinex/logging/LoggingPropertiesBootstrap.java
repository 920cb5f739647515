/*
 * Configures log4j from a properties resource when booted: the constructor only stores the
 * resource path, and boot() resolves it to a URL and passes that to PropertyConfigurator.
 */
package com.torrinex.logging;

import com.torrinex.boot.Bootable;

import java.net.URL;

import org.apache.log4j.PropertyConfigurator;

/**
 * Loads the logging properties specified.
 */
public class LoggingPropertiesBootstrap 
    implements Bootable
{
    //~ Instance variables .....................................................

    protected String propertiesLocation;

    //~ Constructors ...........................................................

    public LoggingPropertiesBootstrap(String propertiesLocation)
    {
	this.propertiesLocation = propertiesLocation;
    }

    //~ Methods ................................................................

    public void boot()
    {
	// getSystemResource is static, so it searches the system class path and returns null when no
	// resource has that name.
	URL url = ClassLoader.getSystemClassLoader()
	    .getSystemResource(propertiesLocation);
	System.out.println("Configuring system with: " + url);
	PropertyConfigurator.configure(url);
    }
} // LoggingPropertiesBootstrap
