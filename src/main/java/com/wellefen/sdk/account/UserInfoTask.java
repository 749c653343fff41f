/*
 * Sends the token as access_token to the server's user path and passes the UserInfo built from id
 * and name to onUserInfo.
 */
package com.wellefen.sdk.account;

import android.content.Context;

import org.json.JSONObject;

/**
 * Asks the game's account server which user an access token belongs to.
 */
public class UserInfoTask extends AccountRequest {
	public static UserInfoTask newInstance() {
		return new UserInfoTask();
	}

	public void request(Context context, String accessToken, String appKey, LoginListener listener) {
		start(context, "user", "access_token", accessToken, appKey, listener);
	}

	@Override
	protected Object parse(JSONObject json) throws Exception {
		// Both keys are required: a missing one throws, and the listener then gets null.
		return new UserInfo(json.getString("id"), json.getString("name"));
	}

	@Override
	protected void onPostExecute(Object result) {
		listener.onUserInfo((UserInfo) result);
	}
}
