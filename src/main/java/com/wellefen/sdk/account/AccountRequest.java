package com.wellefen.sdk.account;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.wellefen.android.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request to the game's account server: the JSON answer is read off the main thread and handed
 * to the listener on the main thread, as null when the request or the JSON fails. A cancelled
 * request hands on nothing.
 */
abstract class AccountRequest extends AsyncTask<String, Void, Object> {
	/**
	 * Set in start before execute, so onPostExecute always finds it.
	 */
	protected LoginListener listener;

	protected void start(Context context, String path, String key, String value, String appKey, LoginListener listener) {
		this.listener = listener;
		// E.g. path "token", key "code", value "abc" gives the server URL followed by
		// "token?code=abc&app_key=..."; both values are encoded.
		String url = context.getString(R.string.account_server_url) + path
				+ "?" + key + "=" + Uri.encode(value) + "&app_key=" + Uri.encode(appKey);
		// An AsyncTask runs only once, so each request needs a new instance.
		execute(url);
	}

	public void cancel() {
		// Interrupts the running read; onCancelled then runs instead of onPostExecute, so the
		// listener hears nothing.
		cancel(true);
	}

	protected abstract Object parse(JSONObject json) throws Exception;

	@Override
	protected Object doInBackground(String... urls) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(urls[0]).openConnection();
			conn.setConnectTimeout(5000);
			// Connect and read waits are both 5000 ms; a timeout ends as a null result.
			conn.setReadTimeout(5000);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream input = conn.getInputStream()) {
				byte[] buffer = new byte[1024];
				int count;
				while ((count = input.read(buffer)) != -1) {
					body.write(buffer, 0, count);
				}
			}
			// An HTTP error status throws from getInputStream and also yields null.
			return parse(new JSONObject(body.toString("UTF-8")));
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
