package com.wellefen.android.upgrade;

import com.wellefen.android.download.CallbackResult;
import com.wellefen.android.download.DataPullHelper;
import com.wellefen.android.download.PullCallback;

/**
 * 请求服务器信息回调处理
 *
 */
class AppCheckCallback implements PullCallback {

	final AppCheckTask task;
	
	AppCheckCallback(AppCheckTask task) {
		this.task = task;
	}
	
	/**
	 * 请求服务器获得到反馈，把最新的版本信息追加后面，如果当前界面已被销毁则跳出
	 * @param helper 取得当前线程控制
	 * @param line 从服务器取得的新版本号信息
	 * @return - 根据当前显示情况选择下一步动作
	 */
	@Override
	public CallbackResult onLine(DataPullHelper helper, String line) {
		// The pull stops once the activity is destroyed, so no lines are added to the list of an
		// activity that is gone.
		if (UpgradeActivity.current == null) {
			return CallbackResult.BREAK;
		}
		
		this.task.activity.serverInfo.add(line);
		
		return CallbackResult.CONTINUE;
	}

	/**
	 * 收到二进制数据时一律跳出
	 * @param helper 取得当前线程控制
	 * @param chunk - 收到的数据
	 * @return - 永远返回break
	 */
	@Override
	public CallbackResult onChunk(DataPullHelper helper, byte[] chunk) {
		// Version replies are read as text lines only, so any binary chunk ends the pull.
		return CallbackResult.BREAK;
	}
}
