/*
 * Logs an error-level message when the app-check dialog is dismissed. It keeps the activity it is
 * given but never reads it.
 */
package com.wellefen.android.upgrade;

import android.content.DialogInterface;

import com.wellefen.android.util.LogUtil;

class AppCheckDismissListener implements DialogInterface.OnDismissListener
{
	final UpgradeActivity activity;
	
	AppCheckDismissListener(UpgradeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		LogUtil.error("+++ VerUPActivity +++", "App Check Dialog dismiss");
	}
}
