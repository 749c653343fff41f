package com.wellefen.android.upgrade;

import android.content.DialogInterface;

import com.wellefen.android.util.LogUtil;

class LibCheckDismissListener implements DialogInterface.OnDismissListener
{
	final UpgradeActivity activity;
	
	LibCheckDismissListener(UpgradeActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Only logs; dismissing this dialog does not stop the running library check.
	 */
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		LogUtil.error("+++ VerUPActivity +++", "GameLib Check Dialog dismiss");
	}
}
