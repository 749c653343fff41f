/*
 * Logs an error-level line when the download-confirmation dialog is dismissed. It changes no state
 * and does not use the activity it holds.
 */
package com.wellefen.android.upgrade;

import android.content.DialogInterface;

import com.wellefen.android.util.LogUtil;

class AppDownloadConfirmDismissListener implements DialogInterface.OnDismissListener
{
	final UpgradeActivity activity;
	
	AppDownloadConfirmDismissListener(UpgradeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		LogUtil.error("+++ VerUPActivity +++", "AppDownloadConfirm Dialog dismiss");
	}
}
