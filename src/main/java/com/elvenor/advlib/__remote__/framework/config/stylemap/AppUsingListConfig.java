/*
 * Holds three integer settings, each tied by ConfigField to a key of the same name, with defaults
 * 1, 30 and 0.
 */
package com.elvenor.advlib.__remote__.framework.config.stylemap;

import com.elvenor.advlib.__remote__.support.ConfigBase;

public class AppUsingListConfig extends ConfigBase{
	@ConfigField(fieldname = "isOpen")
	public int isOpen = 1;

	@ConfigField(fieldname = "sendInterval")
	public int sendInterval = 30;

	@ConfigField(fieldname = "trafficThreshold")
	public int trafficThreshold = 0;

}
