/*
 * Flags the activity's lib download task as cancelled whenever the lib download progress dialog
 * (dialog id 5) is dismissed, whether by the back key or by code.
 */
package com.wellefen.android.upgrade;

import android.content.DialogInterface;

import com.wellefen.android.util.LogUtil;

/**
 * 下载对话框关闭事件
 */
class LibDownloadDismissListener implements DialogInterface.OnDismissListener {
	
	final UpgradeActivity activity;
	
	/**
	 * 构造函数
	 * @param act 当前更新过程类的引用
	 */
	LibDownloadDismissListener(UpgradeActivity act) {
		this.activity = act;
	}
	
	/**
	 * 对话框事件监听处理，标记lib下载任务的对话框已关闭
	 * @param dialog - 被关闭的对话框引用
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		LogUtil.error("+++ VerUPActivity +++", "LibGame Download Dialog dismiss");
		this.activity.libDownloadTask.cancelled = true;
	}
}
