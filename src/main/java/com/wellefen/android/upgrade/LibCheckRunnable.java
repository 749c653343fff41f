/*
 * Tries each server in the activity's URL list in turn, fetching the game library's version file
 * until one succeeds. On success it asks the activity to plan the library update. If the last
 * server fails, it posts a not-found message to the UI handler. The loop also ends once no
 * activity is current.
 */
package com.wellefen.android.upgrade;

import com.wellefen.android.download.DataPullHelper;
import com.wellefen.android.download.PullMode;
import com.wellefen.android.download.PullResult;
import com.wellefen.android.util.LogUtil;

class LibCheckRunnable implements Runnable
{
	final UpgradeActivity activity;
	
	LibCheckRunnable(UpgradeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		DataPullHelper helper = new DataPullHelper(PullMode.VERSION);
		helper.setCallback(new VersionPullCallback(this));

		while (UpgradeActivity.current != null)
		{
			// Lines from a failed server are cleared so that serverInfo holds one server's
			// response only.
			this.activity.serverInfo.clear();
			String url = this.activity.versionConfig.getCurrentUrl();
			if (url != null)
			{
				helper.setUrl(ConfigHelper.getLibGameVersionUrl(url));
				PullResult ret = helper.execute();
				LogUtil.error("+++ VerUPActivity +++", "LibGameCheck > result = " + ret + ", infor = " + this.activity.serverInfo.toString());
				if (ret == PullResult.OK) {
					UpgradeActivity.current.planLibGameUpdate();
					return;
				}
			}
			// A null URL, meaning the cursor is out of range, also lands here. The cursor is not
			// reset, so a later run continues from where this one stopped.
			if (this.activity.versionConfig.isLast()) {
				UpgradeActivity.uiHandler.sendEmptyMessage(UpgradeHandler.MSG_LIB_GAME_VERSION_NOT_FOUND);
				return;
			}
			this.activity.versionConfig.moveNext();
		}
	}
}
