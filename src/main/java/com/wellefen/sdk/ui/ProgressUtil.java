/*
 * Shows, retitles and closes a cancelable progress dialog; setText can be called between show and
 * dismiss to move it to a new stage.
 */
package com.wellefen.sdk.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;

/**
 * The cancelable progress dialog that the login steps show.
 */
public class ProgressUtil {
	public static ProgressDialog show(Context context, int titleRes, int messageRes, OnCancelListener listener) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setCancelable(true);
		setText(dialog, context.getString(titleRes), context.getString(messageRes), listener);
		dialog.show();
		return dialog;
	}

	public static void setText(ProgressDialog dialog, String title, String message, OnCancelListener listener) {
		dialog.setTitle(title);
		dialog.setMessage(message);
		// Replaces any earlier cancel listener, so only the newest one runs.
		dialog.setOnCancelListener(listener);
	}

	public static void dismiss(ProgressDialog dialog) {
		// A null dialog, e.g. one that was never shown, is skipped.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
