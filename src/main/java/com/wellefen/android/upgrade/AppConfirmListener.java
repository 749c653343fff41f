/*
 * Confirm-button handler: it closes the activity's dialog with id 2, then starts the app download
 * on the same activity.
 */
package com.wellefen.android.upgrade;

import android.content.DialogInterface;

class AppConfirmListener implements DialogInterface.OnClickListener
{
	final UpgradeActivity activity;
	
	AppConfirmListener(UpgradeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.activity.dismissDialog(2);
		this.activity.downloadApp();
	}
}
