/*
 * Fetches the server config's size or downloads the config file on a background thread, reporting
 * each result to native code. Each synchronized start_* method stores its request in static fields
 * and starts a thread on a new ServerConfigManager, which keeps the action and check URL current
 * at construction. The download instead reads the shared static task, which get_downloaded_size
 * also polls for progress.
 */
package com.wellefen.android.manager;

import com.wellefen.android.net.DownloadTask;
import com.wellefen.android.net.FileDownloader;

public class ServerConfigManager implements Runnable {
	private static FileDownloader downloader = new FileDownloader();
	private static DownloadTask task = new DownloadTask();
	
	private static int action = 0; // 0 : nothing
								   // 1 : check
								   // 2 : download
	private static String checkUrl = null;
	
	// Copied on the caller's thread when a start_* call creates the worker, so a later call
	// doesn't change what an earlier worker does.
	private final int type = action;
	private final String url = checkUrl;
	
	/**
	 * Status 0 when fetchSize returns more than zero, 1 for zero or less; the size goes to native
	 * code unchanged.
	 */
	private int queryConfigInfo() {
		int result = 1;
		
		long size = downloader.fetchSize(url);
		if (size > 0) {
			result = 0;
		}
		
		get_server_config_infor_response(result, size);
		
		return result;
	}
	
	private int downloadConfig() {
		int result = 1;
		
		// A return of 0 from download is success; any other value is reported as 1.
		if (downloader.download(task) == 0) {
			result = 0;
		}
		
		download_server_config_response(result);
		
		return result;
	}

	public static native int get_server_config_infor_response(int status, long fileSize);
	public static native int download_server_config_response(int status);
	
	public static long get_downloaded_size() {
		return task.downloadedSize;
	}

	public static synchronized int start_get_server_config_infor(String url) {
		ServerConfigManager.action = 1;
		ServerConfigManager.checkUrl = url;
		
		Thread thread = new Thread(new ServerConfigManager());
		thread.start();
		
		return 0;
	}
	
	public static synchronized int start_download_server_config(String url, String savePath) {
		ServerConfigManager.action = 2;
		ServerConfigManager.task.url = url;
		ServerConfigManager.task.savePath = savePath;
		
		Thread thread = new Thread(new ServerConfigManager());
		thread.start();
		
		return 0;
	}
	
	@Override
	public void run() {
		switch (type) {
		case 1:
			this.queryConfigInfo();
			break;
		case 2:
			this.downloadConfig();
			break;
		default:
			break;
		}
	}
}
