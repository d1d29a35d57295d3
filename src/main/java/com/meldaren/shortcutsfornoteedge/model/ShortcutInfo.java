/*
 * One entry in the saved shortcut list, kept in a Serializable form. The intent is held as a URI
 * string and the icon as bytes, since neither Intent nor Bitmap is Serializable.
 */
package com.meldaren.shortcutsfornoteedge.model;

import java.io.Serializable;

/**
 * One saved entry: a launcher app (isAPP) or a home-screen shortcut with its intent URI. The saved
 * list is written with ObjectOutputStream, so the fields make up the file format.
 */
public class ShortcutInfo implements Serializable {
	/**
	 * Held fixed so saved files keep reading. Changing it would make every existing save file fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Decides both the row's label (appName for apps, shortcutName otherwise) and how the entry
	 * opens: apps by their package, shortcuts by intentUri.
	 */
	private boolean isAPP;
	private String appName;
	private String packageName;
	private String shortcutName;
	private String intentUri;
	/**
	 * Image bytes that BitmapFactory decodes. This stays null for entries saved without an icon.
	 */
	private byte[] shortcutIcon;

	public boolean isAPP() {
		return isAPP;
	}

	public void setAPP(boolean isAPP) {
		this.isAPP = isAPP;
	}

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

	public String getShortcutName() {
		return shortcutName;
	}

	public void setShortcutName(String shortcutName) {
		this.shortcutName = shortcutName;
	}

	public String getIntentUri() {
		return intentUri;
	}

	public void setIntentUri(String intentUri) {
		this.intentUri = intentUri;
	}

	public byte[] getShortcutIcon() {
		return shortcutIcon;
	}

	public void setShortcutIcon(byte[] shortcutIcon) {
		this.shortcutIcon = shortcutIcon;
	}
}
