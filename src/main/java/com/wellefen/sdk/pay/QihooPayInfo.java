/*
 * Carries an order as twelve plain string fields, each filled through its own setter. No value is
 * checked, converted or defaulted, so every field stays null until it is set, and amounts and
 * rates remain the text the caller supplied.
 */
package com.wellefen.sdk.pay;

/**
 * The order that the game hands the pay SDK.
 */
public class QihooPayInfo {
	/**
	 * Nothing ties this to userId, so the caller must set both from the same login for them to
	 * match.
	 */
	private String accessToken;
	private String userId;
	/**
	 * Kept as given text, e.g. "6.00" stays "6.00"; no rounding or unit change happens here.
	 */
	private String moneyAmount;
	private String exchangeRate;
	private String productName;
	private String productId;
	private String notifyUri;
	private String appName;
	private String appUserName;
	private String appUserId;
	private String appExt;
	/**
	 * Set independently of the other fields; null until setServerId is called.
	 */
	private String serverId;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMoneyAmount() {
		return moneyAmount;
	}

	public void setMoneyAmount(String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getNotifyUri() {
		return notifyUri;
	}

	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppUserName(String appUserName) {
		this.appUserName = appUserName;
	}

	public String getAppUserId() {
		return appUserId;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public void setAppExt(String appExt) {
		this.appExt = appExt;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
}
