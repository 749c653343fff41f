/*
 * Adds each text line of a version download to the activity's serverInfo list. It aborts the pull
 * when no activity is current, and any binary chunk also ends the pull.
 */
package com.wellefen.android.upgrade;

import com.wellefen.android.download.CallbackResult;
import com.wellefen.android.download.DataPullHelper;
import com.wellefen.android.download.PullCallback;

class VersionPullCallback implements PullCallback
{
	final LibCheckRunnable parent;

	VersionPullCallback(LibCheckRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public CallbackResult onLine(DataPullHelper puller, String line)
	{
		if (UpgradeActivity.current == null) {
			return CallbackResult.BREAK;
		}
		this.parent.activity.serverInfo.add(line);
		return CallbackResult.CONTINUE;
	}

	@Override
	public CallbackResult onChunk(DataPullHelper puller, byte[] chunk)
	{
		return CallbackResult.BREAK;
	}
}
