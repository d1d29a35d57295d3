/*
 * Describes one activity that can create a shortcut: its label, package and icon for the picker
 * list, and the intent that starts it. Setters fill it field by field and getters read it back,
 * with no checks on any value.
 */
package com.meldaren.shortcutsfornoteedge.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An activity that answers ACTION_CREATE_SHORTCUT, with the intent that starts it.
 */
public class ShortcutApp {
	private String appName;
	private String packageName;
	private Drawable icon;
	private Intent intent;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}
}
