package com.wellefen.android.upgrade;

import android.content.DialogInterface;

import com.wellefen.android.util.LogUtil;

class AppDownloadDismissListener implements DialogInterface.OnDismissListener
{
	final UpgradeActivity _ctx;
	
	AppDownloadDismissListener(UpgradeActivity ctx)
	{
		_ctx = ctx;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		LogUtil.error("+++ VerUPActivity +++", "App Download Dialog dismiss");
		_ctx.appDownloadTask.cancelled = true;
	}
}
