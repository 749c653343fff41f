package com.wellefen.android.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP helper for the native game's managers: the size of a URL, and a URL saved to a file.
 */
public class FileDownloader {
	/**
	 * The length the server reports for the URL; 0 or less when it reports none or on error.
	 */
	public long fetchSize(String url) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			// Any answer but 200 counts as an error; getContentLengthLong gives -1 when the server
			// sends no length.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getContentLengthLong() : -1;
		} catch (Exception e) {
			return -1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Saves the whole body at task.savePath, counting task.downloadedSize up; 0 on success, 1
	 * otherwise.
	 */
	public int download(DownloadTask task) {
		// Reset first, so a reused task never reports the previous download's size.
		task.downloadedSize = 0;
		HttpURLConnection conn = null;
		try {
			conn = open(task.url);
			File file = new File(task.savePath);
			File parent = file.getParentFile();
			// A bare file name has no parent, so no folder is made for it.
			if (parent != null) {
				parent.mkdirs();
			}
			// The input stream opens first, so a failed connection or HTTP error throws before the
			// file is created and leaves no file behind.
			try (InputStream input = conn.getInputStream(); OutputStream output = new FileOutputStream(file)) {
				byte[] buffer = new byte[task.bufferSize];
				int count;
				while ((count = input.read(buffer)) != -1) {
					output.write(buffer, 0, count);
					task.downloadedSize += count;
				}
			}
			return 0;
		} catch (Exception e) {
			return 1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting gives up after 5000 ms, which the callers report as -1 or 1.
		conn.setConnectTimeout(5000);
		return conn;
	}
}
