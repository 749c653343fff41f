/*
 * Logs the dismissal of the app-download dialog and marks the activity's download task as
 * cancelled. The chunk callback checks that flag and stops the transfer.
 */
package com.wellefen.android.upgrade;

import android.content.DialogInterface;

import com.wellefen.android.util.LogUtil;

class AppDownloadDismissListener implements DialogInterface.OnDismissListener
{
	final UpgradeActivity activity;
	
	AppDownloadDismissListener(UpgradeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		LogUtil.error("+++ VerUPActivity +++", "App Download Dialog dismiss");
		activity.appDownloadTask.cancelled = true;
	}
}
