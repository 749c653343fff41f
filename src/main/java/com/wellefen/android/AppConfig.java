package com.wellefen.android;

import android.content.Context;

import com.wellefen.android.download.NativeCallbacks;

/**
 * The app folder that the game's native message calls receive; set while the game's activity lives.
 */
public class AppConfig {
	public static String appDir = null;

	public static void setContext(Context context) {
		// A null context clears the folder, so later native calls receive null.
		appDir = (context == null) ? null : NativeCallbacks.getDataDir(context);
	}
}
