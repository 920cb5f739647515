package com.torrinex.aitank.boot;

import com.torrinex.boot.BootStrap;
import com.torrinex.logging.LoggingPropertiesBootstrap;

/**
 * BootStrap for the aitank application.  This class serves the entrance
 * point into loading the next level of elements to run the application.
 */
public class AiTankBootStrap extends BootStrap {
	/**
	 * Creates a default configuration for the aitank application.  This
	 * attaches the logging properties bootable.
	 */
	public AiTankBootStrap() {
		// Logging properties are the only bootable attached by this bootstrap.
		this.addBootable(new LoggingPropertiesBootstrap("com/torrinex/aitank/logging/logging.properties"));
	}
}
