package com.wellefen.sdk.account;

import android.content.Context;

import org.json.JSONObject;

/**
 * Trades the SDK's authorization code for an access token at the game's account server.
 */
public class TokenTask extends AccountRequest {
	public static TokenTask newInstance() {
		return new TokenTask();
	}

	public void request(Context context, String authCode, String appKey, LoginListener listener) {
		// Requests "token?code=<authCode>&app_key=<appKey>".
		start(context, "token", "code", authCode, appKey, listener);
	}

	@Override
	protected Object parse(JSONObject json) throws Exception {
		// A missing access_token throws, and the listener then gets null.
		return new TokenInfo(json.getString("access_token"));
	}

	@Override
	protected void onPostExecute(Object result) {
		listener.onTokenInfo((TokenInfo) result);
	}
}
