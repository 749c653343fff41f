package com.wellefen.android.upgrade;

import com.wellefen.android.download.DataPullHelper;
import com.wellefen.android.download.PullMode;
import com.wellefen.android.download.PullResult;
import com.wellefen.android.util.LogUtil;

class LibCheckRunnable implements Runnable
{
	final UpgradeActivity _ctx;
	
	LibCheckRunnable(UpgradeActivity ctx)
	{
		_ctx = ctx;
	}
	
	@Override
	public void run()
	{
		DataPullHelper r = new DataPullHelper(PullMode.VERSION);
		r.setCallback(new VersionPullCallback(this));

		while (UpgradeActivity.current != null)
		{
			this._ctx.serverInfo.clear();
			String url = this._ctx.versionConfig.getCurrentUrl();
			if (url != null)
			{
				r.setUrl(ConfigHelper.getLibGameVersionUrl(url));
				PullResult ret = r.execute();
				LogUtil.error("+++ VerUPActivity +++", "LibGameCheck > result = " + ret + ", infor = " + this._ctx.serverInfo.toString());
				if (ret == PullResult.OK) {
					UpgradeActivity.current.planLibGameUpdate();
					return;
				}
			}
			if (this._ctx.versionConfig.isLast()) {
				UpgradeActivity.uiHandler.sendEmptyMessage(UpgradeHandler.MSG_LIB_GAME_VERSION_NOT_FOUND);
				return;
			}
			this._ctx.versionConfig.moveNext();
		}
	}
}
