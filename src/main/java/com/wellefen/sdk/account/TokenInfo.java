/*
 * Holds the access token that TokenTask parses from the server's answer.
 */
package com.wellefen.sdk.account;

public class TokenInfo {
	private final String accessToken;

	TokenInfo(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
