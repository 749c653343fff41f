/*
 * Fetches the app version list on a background thread, trying each server url from versionConfig
 * in order until one pull returns OK. AppCheckCallback appends each received line to the
 * activity's serverInfo, and the outcome goes to uiHandler as upgrade required, not needed, or
 * version not found. The loop exits without sending a message once the activity is destroyed.
 */
package com.wellefen.android.upgrade;

import com.wellefen.android.download.DataPullHelper;
import com.wellefen.android.download.PullMode;
import com.wellefen.android.download.PullResult;
import com.wellefen.android.util.LogUtil;

/**
 * 请求服务器信息线程，取得版本信息
 *
 */
class AppCheckTask implements Runnable {

	final UpgradeActivity activity;
	
	/**
	 * 构造函数
	 * @param act 当前更新过程类的引用
	 */
	AppCheckTask(UpgradeActivity act) {
		this.activity = act;
	}
	
	/**
	 * 线程主体处理，连接服务器尝试获取最新版本信息，如果所有服务器都没有获取到最新版本信息，则发送错误信息
	 */
	@Override
	public void run() {
		DataPullHelper helper = new DataPullHelper(PullMode.VERSION);
		AppCheckCallback callback = new AppCheckCallback(this);
		helper.setCallback(callback);
		
		// Restart from the first url on every run.
		this.activity.versionConfig.reset();
		while (UpgradeActivity.current != null) {
			// Cleared per attempt so lines from a failed server never mix into the next one.
			this.activity.serverInfo.clear();
			// 检查版本信息
			String url = this.activity.versionConfig.getCurrentUrl();
			if (url != null) {
				url = ConfigHelper.getAppVersionUrl(url);
				helper.setUrl(url);
				PullResult result = helper.execute();
				LogUtil.error("+++ VerUPActivity +++",
						"AppCheck > result = " + result + ", infor = " + this.activity.serverInfo.toString());
				if (result == PullResult.OK) {
					// 检查是否需要升级
					if (UpgradeActivity.isAppUpgradeRequired(this.activity.appVersionCode, this.activity.serverInfo)) {
						UpgradeActivity.uiHandler.sendEmptyMessage(UpgradeHandler.MSG_APP_UPGRADE_REQUIRED);
					} else {
						UpgradeActivity.uiHandler.sendEmptyMessage(UpgradeHandler.MSG_APP_UPGRADE_NOT_NEED);
					}
					// 成功获取到版本信息，跳出
					break;
				}
			}
			
			// 所有url已经检测完毕，发送服务器版本信息没找到信息
			if (this.activity.versionConfig.isLast()) {
				UpgradeActivity.uiHandler.sendEmptyMessage(UpgradeHandler.MSG_APP_VERSION_NOT_FOUND);
				break;
			}
			this.activity.versionConfig.moveNext();
		}
	}
}
