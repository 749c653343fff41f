/*
 * Cancels the owning activity's user-info request, if one exists, when the user-info progress
 * dialog is cancelled.
 */
package com.wellefen.xinxiyou;

import android.content.DialogInterface;

class TokenCancelListener implements DialogInterface.OnCancelListener {
	
	final XinXiYou activity;

	TokenCancelListener(XinXiYou owner) {
		activity = owner;
	}

	@Override
	public void onCancel(DialogInterface dialoginterface) {
		if (activity.userInfoTask != null)
			activity.userInfoTask.cancel();
	}
}
