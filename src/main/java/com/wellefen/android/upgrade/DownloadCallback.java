/*
 * Feeds chunk-by-chunk progress from a DataPullHelper download back to its DownloadTask. Text
 * lines are ignored.
 */
package com.wellefen.android.upgrade;

import com.wellefen.android.download.CallbackResult;
import com.wellefen.android.download.DataPullHelper;
import com.wellefen.android.download.PullCallback;
import com.wellefen.android.util.LogUtil;

class DownloadCallback implements PullCallback
{
	final DownloadTask task;
	
	DownloadCallback(DownloadTask task)
	{
		this.task = task;
	}

	@Override
	public CallbackResult onLine(DataPullHelper puller, String line)
	{
		return CallbackResult.CONTINUE;
	}

	@Override
	public CallbackResult onChunk(DataPullHelper puller, byte[] chunk)
	{
		// The transfer stops once the task is flagged cancelled or no activity is current.
		if ((this.task.cancelled) || (UpgradeActivity.current == null))
		{
			LogUtil.error("+++ VerUPActivity +++", "DataPullHelper_Download_Read > Stop At > " + puller.getProgress() + " -> " + puller.getDownloadedLength() + ", " + puller.getContentLength());
			return CallbackResult.BREAK;
		}
		// Progress is routed through the task so that it reaches onProgressUpdate, which AsyncTask
		// runs on the main thread.
		this.task.postProgress(new Float[] { puller.getProgress() });
		return CallbackResult.CONTINUE;
	}
}
