package com.wellefen.android.upgrade;

import android.content.DialogInterface;

import com.wellefen.android.util.LogUtil;

class AppCheckDismissListener implements DialogInterface.OnDismissListener
{
	final UpgradeActivity _ctx;
	
	AppCheckDismissListener(UpgradeActivity ctx)
	{
		_ctx = ctx;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		LogUtil.error("+++ VerUPActivity +++", "App Check Dialog dismiss");
	}
}
