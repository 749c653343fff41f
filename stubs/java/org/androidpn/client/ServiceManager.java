/*
 * Stand-in for the androidpn push client. There is no push server, so startService connects
 * nowhere; it only logs that the client started.
 */
package org.androidpn.client;

import android.content.Context;
import android.util.Log;

public class ServiceManager {
	private final Context context;
	private int notificationIcon;

	public ServiceManager(Context context) {
		this.context = context;
	}

	public void setNotificationIcon(int iconId) {
		this.notificationIcon = iconId;
	}

	public void startService() {
		Log.i("ServiceManager", "push client started for " + context.getPackageName()
				+ " (icon " + notificationIcon + "), no push server to connect to");
	}
}
