/*
 * Turns the status codes posted by the worker threads into the next UI step on the live
 * UpgradeActivity: app upgrade needed opens confirm dialog 2, no app upgrade starts the lib check,
 * a required lib starts its download, no lib upgrade starts the game, and a downloaded apk is
 * installed before this screen closes. Error codes only change the hint text.
 */
package com.wellefen.android.upgrade;

import android.os.Handler;
import android.os.Message;

import com.wellefen.android.R;
import com.wellefen.android.download.NativeCallbacks;

/**
 * 消息循环处理器
 *
 */
class UpgradeHandler extends Handler {

	// app
	/**
	 * 软件版本信息列表没取到有效数据
	 */
	static final int MSG_APP_VERSION_NOT_FOUND = 0;
	/**
	 * 软件需要升级
	 */
	static final int MSG_APP_UPGRADE_REQUIRED = 1;
	/**
	 * 软件不需要升级
	 */
	static final int MSG_APP_UPGRADE_NOT_NEED = 2;
	/**
	 * 软件下载成功
	 */
	static final int MSG_APP_DOWNLOAD_OK = 3;
	
	// lib_game
	/**
	 * 库版本信息列表没取到有效数据
	 */
	static final int MSG_LIB_GAME_VERSION_NOT_FOUND = 4;
	/**
	 * 库版本更新
	 */
	static final int MSG_LIB_GAME_UPGRADE_REQUIRED = 5;
	/**
	 * 库版本不需要更新
	 */
	static final int MSG_LIB_GAME_UPGRADE_NOT_NEED = 6;
	/**
	 * 库版本格式错误
	 */
	static final int MSG_LIB_GAME_VERSION_FORMAT_ERROR = 7;

	/**
	 * 消息循环处理函数
	 * @param msg - 消息
	 */
	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after onDestroy cleared current are dropped.
		if (UpgradeActivity.current == null) {
			return;
		}
		
		switch(msg.what)
		{
		// *** app
		case MSG_APP_VERSION_NOT_FOUND:
			UpgradeActivity.current.showHintResource(R.string.jyzy_error_app_version_not_found);
			break;
		case MSG_APP_UPGRADE_REQUIRED:
			// 显示下载确认框
			UpgradeActivity.current.showHintResource(R.string.jyzy_app_upgrade_require);
			UpgradeActivity.current.showDialog(2);
			break;
		case MSG_APP_UPGRADE_NOT_NEED:
			// 校验服务器端的lib_game版本
			UpgradeActivity.current.checkLibGameVersion();
			break;
		case MSG_APP_DOWNLOAD_OK:
			// msg.obj must carry the apk path as a String; the cast throws on any other type.
			NativeCallbacks.installApp(UpgradeActivity.current, (String)msg.obj);
			// close this
			UpgradeActivity.current.finish();
			break;

		// *** lib
		case MSG_LIB_GAME_VERSION_NOT_FOUND:
			UpgradeActivity.current.showHintResource(R.string.jyzy_error_lib_game_version_not_found);
			break;
		case MSG_LIB_GAME_UPGRADE_REQUIRED:
			// 下载lib
			UpgradeActivity.current.downloadLibGame();
			break;
		case MSG_LIB_GAME_UPGRADE_NOT_NEED:
			UpgradeActivity.current.startGame();
			break;
		case MSG_LIB_GAME_VERSION_FORMAT_ERROR:
			UpgradeActivity.current.showHintResource(R.string.jyzy_error_lib_game_version_format_error);
			break;
		}
	}
}
