/*
 * Runs one file download on an AsyncTask. doInBackground hands the stored url and filePath to a
 * DataPullHelper, whose callback publishes progress. onPostExecute then acts on the PullResult
 * according to the target. For APP, success sends MSG_APP_DOWNLOAD_OK with the file path to the UI
 * handler. For LIBGAME, success verifies the hash, saves the server library version and starts the
 * game. url and filePath must be set before execute. The static current activity is checked before
 * any UI work because it may be gone.
 */
package com.wellefen.android.upgrade;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.wellefen.android.R;
import com.wellefen.android.download.DataPullHelper;
import com.wellefen.android.download.FileUtil;
import com.wellefen.android.download.PullMode;
import com.wellefen.android.download.PullResult;
import com.wellefen.android.util.LogUtil;

class DownloadTask extends AsyncTask
{
	DataPullHelper puller = new DataPullHelper(PullMode.DOWNLOAD);
	
	public DownloadTarget target = DownloadTarget.APP;
	public String url = null;
	public String filePath = null;
	/**
	 * Set by the dialog dismiss listener and read by the chunk callback.
	 */
	public boolean cancelled = false;
	
	public DownloadTask(DownloadTarget target)
	{
		this.target = target;

		// The callback keeps a reference back to this task so it can read cancelled and publish
		// progress.
		this.puller.setCallback(new DownloadCallback(this));
	}
	
	protected PullResult download(Void... params)
	{
		this.puller.setUrl(this.url);
		this.puller.setFilePath(this.filePath);
		// A cancel set before this point is overwritten, so only a cancel made during the transfer
		// takes effect.
		this.cancelled = false;
		PullResult ret = this.puller.execute();

		if (this.url != null) {
			LogUtil.error("+++ VerUPActivity +++", "DownloadTask FNISH URL >> " + this.url);
		}
		if (this.filePath != null) {
			LogUtil.error("+++ VerUPActivity +++", "DownloadTask FNISH FILE >> " + this.filePath);
		}
		LogUtil.error("+++ VerUPActivity +++", "DownloadTask FNISH RET >> " + ret);

		return ret;
	}
	
	protected void onResult(PullResult result)
	{
		super.onPostExecute(result);
		
		// If the activity went away during the download, the result is dropped.
		if (UpgradeActivity.current == null) {
			return;
		}
		
		if (this.target == DownloadTarget.APP) {
			Log.e("+++ VerUPActivity +++", "!!! App DownloadTask [ FINISH ] >> " + result);
			if (result == PullResult.OK)
			{
				Message msg = new Message();
				msg.what = UpgradeHandler.MSG_APP_DOWNLOAD_OK;
				msg.obj = this.filePath;
				UpgradeActivity.uiHandler.sendMessage(msg);
			}
			else if (result == PullResult.INTERRUPT_BY_CALLBACK)
			{
				// The callback broke off the transfer because of a cancel or a missing activity,
				// so the user is told the upgrade is still required.
				UpgradeActivity.current.showHintResource(R.string.jyzy_app_upgrade_require);
			}
			else
			{
				// For any other result, the hint reads: error string, then version info if
				// present, then " ExeResult: " and the result name.
				String version = UpgradeActivity.current.getVersionInfo();
				String text = UpgradeActivity.current.getString(R.string.jyzy_error_app_download);
				if (version != null) {
					text = text + version;
				}
				text = text + " " + "ExeResult: " + result;
				UpgradeActivity.current.setHintText(text);
			}
		} else if (this.target == DownloadTarget.LIBGAME) {
			Log.e("+++ VerUPActivity +++", "!!! LibGame DownloadTask  [ FINISH ] >> " + result);
			if (result == PullResult.OK)
			{
				Log.e("+++ VerUPActivity +++", "!!! LibGame DownloadTask  [ FINISH ] >> verify start");
				// The version is saved, useDefaultLib cleared and the game started only when the
				// downloaded file's hash matches.
				if (UpgradeActivity.current.isLibGameHashSame())
				{
					LibGameStore.saveVersion(UpgradeActivity.current, UpgradeActivity.current.serverLibVersionCode);
					UpgradeActivity.current.useDefaultLib = false;
					UpgradeActivity.current.startGame();
				}
				else
				{
					UpgradeActivity.current.showHintResource(R.string.jyzy_error_lib_game_hash_verify_fail_after_dld);
				}
			}
			else if (result == PullResult.INTERRUPT_BY_CALLBACK)
			{
				UpgradeActivity.current.showHintResource(R.string.jyzy_lib_game_upgrade_require);
			}
			else
			{
				String version = UpgradeActivity.current.getVersionInfo();
				String text = UpgradeActivity.current.getString(R.string.jyzy_error_lib_game_download);
				if (version != null) {
					text = text + version;
				}
				text = text + " " + "ExeResult: " + result;
				UpgradeActivity.current.setHintText(text);
			}
		}
	}
	
	protected void updateProgress(Float... values)
	{
		super.onProgressUpdate(values);
		if (UpgradeActivity.current == null) {
			return;
		}
		// Progress arrives as a fraction, and the cast truncates, so 0.374 shows as 37.
		int percent = (int)(values[0] * 100.0F);
		
		String hintPre = null;
		String hintSpace = null;

		if (this.target == DownloadTarget.APP)
		{
			hintPre = UpgradeActivity.current.getString(R.string.jyzy_app_downloading_msg);
			if (hintPre == null) {
				hintPre = "App Download";
			}
			// APP progress shows the general storage info, while LIBGAME shows the data storage
			// info.
			hintSpace = UpgradeActivity.current.getStorageInfo();
		}
		else if (this.target == DownloadTarget.LIBGAME)
		{
			hintPre = UpgradeActivity.current.getString(R.string.jyzy_lib_game_downloading_msg);
			if (hintPre == null) {
				hintPre = "LibGame Download";
			}
			hintSpace = UpgradeActivity.current.getDataStorageInfo();
		}
		if (hintPre == null) {
			hintPre = "Downloading";
		}
		
		long len = this.puller.getDownloadedLength();
		StringBuilder hintBuilder = new StringBuilder(10240);
		hintBuilder.append(hintPre).append(" [");
		
		// The hint takes the form prefix [downloaded/total] - N% followed by the storage info.
		// Each size part is left out when formatting it yields null.
		String append = FileUtil.formatSize(len);
		if (append != null) {
			hintBuilder.append(append);
		}
		len = this.puller.getContentLength();
		append = FileUtil.formatSize(len);
		if (append != null) {
			hintBuilder.append("/").append(append);
		}
		hintBuilder.append("] - ").append(percent).append("% ");
		if (hintSpace != null) {
			hintBuilder.append(hintSpace);
		}
		UpgradeActivity.current.setHintText(hintBuilder.toString());
	}

	// Lets the download callback publish progress from outside this task.
	void postProgress(Float... values)
	{
		publishProgress(values);
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// Arguments given to execute are ignored; the inputs come from the url and filePath
		// fields.
		return download();
	}
	
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result)
	{
		// The raw AsyncTask gets only PullResult values here, because doInBackground returns
		// download().
		onResult((PullResult)result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if ((UpgradeActivity.current != null) && (this.target == DownloadTarget.APP))
		{
		}
	}

	@Override
	protected void onProgressUpdate(Object... params)
	{
		// The cast holds because postProgress passes a Float array, which stays a Float array at
		// runtime.
		updateProgress((Float[])params);
	}
}
