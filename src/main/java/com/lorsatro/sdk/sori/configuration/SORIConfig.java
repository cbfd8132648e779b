/*
 * Adds no settings; its constructor only marks the instance created.
 */
package com.lorsatro.sdk.sori.configuration;

public class SORIConfig extends SORIServerConfig {

	private boolean mIsCreated = false;
	
	public SORIConfig() {
		super();
		mIsCreated = true;
	}
}

/* End of File */
