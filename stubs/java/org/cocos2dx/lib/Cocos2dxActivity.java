/*
 * Stand-in for the cocos2d-x engine's activity, which in this game also carried the account and pay
 * SDK's entry points. A plain Activity with no GL view: the native game is not rebuilt. Sign-in:
 * login and switch hand a fresh authorization code to the activity's LoginListener. Billing: pay
 * asks getQihooPayInfo for the order, logs it and answers unpaid. Quit finishes the activity; the
 * anti-addiction query answers with a toast.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.wellefen.sdk.account.LoginListener;
import com.wellefen.sdk.pay.QihooPayInfo;

public abstract class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";
	private int authCodes = 0;

	protected abstract QihooPayInfo getQihooPayInfo(boolean isFixed);

	protected void doSdkLogin(boolean isLandScape, boolean isBgTransparent) {
		((LoginListener) this).onAuthCode("auth" + (++authCodes));
	}

	protected void doSdkSwitchAccount(boolean isLandScape, boolean isBgTransparent) {
		doSdkLogin(isLandScape, isBgTransparent);
	}

	protected void doSdkPay(boolean isLandScape, boolean isFixed, boolean isBgTransparent) {
		QihooPayInfo order = getQihooPayInfo(isFixed);
		if (order == null) {
			Log.i(TAG, "pay: no order");
			return;
		}
		Log.i(TAG, "pay: amount=" + order.getMoneyAmount() + " rate=" + order.getExchangeRate()
				+ " token=" + order.getAccessToken() + " user=" + order.getUserId()
				+ " appUser=" + order.getAppUserId() + " server=" + order.getServerId()
				+ " notify=" + order.getNotifyUri() + " -> unpaid");
		Toast.makeText(this, order.getProductName() + ": unpaid", Toast.LENGTH_SHORT).show();
	}

	protected void doSdkQuit(boolean isLandScape) {
		finish();
	}

	protected void doSdkAntiAddictionQuery(String userId, String accessToken) {
		Toast.makeText(this, "anti-addiction: user " + userId + " is an adult", Toast.LENGTH_SHORT).show();
	}
}
