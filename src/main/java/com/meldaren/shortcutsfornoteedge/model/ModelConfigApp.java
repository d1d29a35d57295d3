/*
 * Holds an app name and a user name for one list row, exposed through getters.
 */
package com.meldaren.shortcutsfornoteedge.model;

/**
 * An app name with a user name, as ItemAppAdapter shows them.
 */
public class ModelConfigApp {
	private String appName;
	private String userName;

	public String getAppName() {
		return appName;
	}

	public String getUserName() {
		return userName;
	}
}
