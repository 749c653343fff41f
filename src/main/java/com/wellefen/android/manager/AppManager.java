/*
 * Runs an app-file size check or download on a background thread and reports the outcome to native
 * code. start_check and start_download store the request in the shared static task and action,
 * then start a thread on a new AppManager whose run picks the job from action; results go back
 * through the native check_response and download_response. While a download runs,
 * get_app_file_downloaded_size reads progress from the same task, and notify_to_install_app passes
 * a path to AppMessageHandler as a message.
 */
package com.wellefen.android.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.wellefen.android.net.DownloadTask;
import com.wellefen.android.net.FileDownloader;
import com.wellefen.android.util.LogUtil;

import java.io.File;

public class AppManager implements Runnable {
	private static FileDownloader downloader = new FileDownloader();
	private static DownloadTask task = new DownloadTask();
	
	static Context context = null;
	
	private static int action = 0; // 0 : nothing
								   // 1 : check
								   // 2 : download
	
	private static Handler handler = new AppMessageHandler();
	
	
	public static void setTaskState(int state) {
		task.setBufferSize(state);
	}
		
	public static void setContext(Context context) {
		AppManager.context = context;
	}
	
	/**
	 * Status 0 means the server reported a size above zero, 1 means zero or less; the size is
	 * passed along either way.
	 */
	private int runCheck() {
		int result = 1;
		
		long size = downloader.fetchSize(task.url);
		if (size > 0) {
			result = 0;
		}
		
		check_response(result, size);
		
		return result;
	}
	
	private int runDownload() {
		int result = 1;
		
		if (downloader.download(task) == 0) {
			result = 0;
		}
		
		download_response(result);
		
		return result;
	}
	
	public static native int check_response(int status, long fileSize);
	public static native int download_response(int status);
	
	public static long get_app_file_downloaded_size() {
		return task.downloadedSize;
	}
	
	public static int notify_to_install_app(String path) {
		int result = 0;
	
		do {
			// Returns -1 only when no handler exists, otherwise 0 as soon as the message is
			// queued, before it is handled.
			if (null == handler) {
				result = -1;
				break;
			}
			
			LogUtil.error("+++AppManager+++", "notify_to_install_app >> " + path);
			Message msg = new Message();
			msg.what = -9999;
			msg.obj = path;
			handler.sendMessage(msg);
			
		} while (false);
		
		return result;
	}
	
	public static int start_check(String url) {
		LogUtil.error("+++AppManager+++", "start_check >> " + url);
		
		AppManager.action = 1;
		AppManager.task.url = url;
		
		Thread thread = new Thread(new AppManager());
		thread.start();
		
		return 0;
	}
	
	public static int start_download(String url, String savePath, String saveFileName) {
		LogUtil.error("+++AppManager+++", "start_download >> " + url + ", " + savePath + ", " + saveFileName);
		
		AppManager.action = 2;
		AppManager.task.url = url;
		// For example savePath "dir" and saveFileName "a.apk" give "dir/a.apk" on Android.
		AppManager.task.savePath = savePath + File.separator + saveFileName;
		
		Thread thread = new Thread(new AppManager());
		thread.start();
		
		return 0;
	}
	
	@Override
	public void run() {
		switch (action) {
		case 1:
			runCheck();
			break;
			
		case 2:
			runDownload();
			break;
			
		default:
			break;
		}
	}
}
