package com.wellefen.android.upgrade;

import android.content.DialogInterface;

class AppConfirmListener implements DialogInterface.OnClickListener
{
	final UpgradeActivity _ctx;
	
	AppConfirmListener(UpgradeActivity ctx)
	{
		_ctx = ctx;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this._ctx.dismissDialog(2);
		this._ctx.downloadApp();
	}
}
