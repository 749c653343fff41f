package com.wellefen.android;

/**
 * Version of this Java library, as the launcher's version lines show it.
 */
public class LibInfo {
	public static String getVersionInfo() {
		// A fixed string, independent of the installed package's version name or code.
		return "jyzy-android 1.0";
	}
}
