package com.wellefen.android.upgrade;

import android.content.DialogInterface;

import com.wellefen.android.util.LogUtil;

class LibCheckDismissListener implements DialogInterface.OnDismissListener
{
	final UpgradeActivity _ctx;
	
	LibCheckDismissListener(UpgradeActivity ctx)
	{
		_ctx = ctx;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		LogUtil.error("+++ VerUPActivity +++", "GameLib Check Dialog dismiss");
	}
}
