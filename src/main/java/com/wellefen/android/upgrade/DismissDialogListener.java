/*
 * Button handler that only closes the activity's dialog with id 2. Unlike the confirm handler, it
 * starts no download.
 */
package com.wellefen.android.upgrade;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final UpgradeActivity activity;
	
	DismissDialogListener(UpgradeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.activity.dismissDialog(2);
	}
}
