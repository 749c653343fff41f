package com.wellefen.sdk.account;

/**
 * The three steps of a login: the SDK's authorization code, the token the account server gives for
 * it, and the user that the token belongs to.
 */
public interface LoginListener {
	void onAuthCode(String authCode);
	/**
	 * Null when the token request or its JSON fails.
	 */
	void onTokenInfo(TokenInfo info);
	void onUserInfo(UserInfo info);
}
