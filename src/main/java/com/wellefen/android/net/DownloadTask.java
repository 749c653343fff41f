package com.wellefen.android.net;

/**
 * One download for FileDownloader: where from, where to, how far it got, and the read buffer size.
 */
public class DownloadTask {
	public String url = null;
	public String savePath = null;
	/**
	 * Volatile so a thread other than the downloading one can read the progress.
	 */
	public volatile long downloadedSize = 0;
	int bufferSize = 8 * 1024;

	/**
	 * Sets the read buffer size in bytes; sizes that are not positive are ignored.
	 */
	public void setBufferSize(int size) {
		if (size > 0) {
			bufferSize = size;
		}
	}
}
