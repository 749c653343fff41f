/*
 * Cancels the owning activity's token request, if one exists, when the token-request progress
 * dialog is cancelled.
 */
package com.wellefen.xinxiyou;

import android.content.DialogInterface;

class AuthCancelListener implements DialogInterface.OnCancelListener {
	
	final XinXiYou activity;

	AuthCancelListener(XinXiYou owner) {
		activity = owner;
	}

	@Override
	public void onCancel(DialogInterface dialoginterface) {
		if (activity.tokenTask != null)
			activity.tokenTask.cancel();
	}
}
