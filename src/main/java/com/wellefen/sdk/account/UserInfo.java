package com.wellefen.sdk.account;

import android.text.TextUtils;

public class UserInfo {
	private final String id;
	private final String name;

	UserInfo(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * A user is valid once the server gave it an id.
	 */
	public boolean isValid() {
		// Null and empty ids both count as invalid.
		return !TextUtils.isEmpty(id);
	}
}
