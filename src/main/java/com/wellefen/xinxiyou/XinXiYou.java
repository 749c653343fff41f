/*
 * Bridges the Cocos2d-x game's native code to an account and payment SDK. Login starts in login(),
 * which either reports cached user info at once or asks the SDK to log in. The SDK then calls
 * onAuthCode, which starts a TokenTask. Its result reaches onTokenInfo, which starts a
 * UserInfoTask and reuses the same progress dialog. onUserInfo closes the dialog and reports the
 * user to native code through loginResult or changeResult, depending on the changingAccount flag.
 * pay() stores player details that getQihooPayInfo later combines with the stored token and user
 * info.
 */
package com.wellefen.xinxiyou;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.wellefen.android.AppConfig;
import com.wellefen.android.R;
import com.wellefen.android.manager.AppManager;
import com.wellefen.android.manager.DataManager;
import com.wellefen.android.util.AppInforUtil;
import com.wellefen.android.util.HandlerHelper;
import com.wellefen.android.util.LogUtil;
import com.wellefen.sdk.account.LoginListener;
import com.wellefen.sdk.account.TokenInfo;
import com.wellefen.sdk.account.TokenTask;
import com.wellefen.sdk.account.UserInfo;
import com.wellefen.sdk.account.UserInfoTask;
import com.wellefen.sdk.pay.QihooPayInfo;
import com.wellefen.sdk.ui.ProgressUtil;
import com.qihoopay.insdk.matrix.Matrix;

import org.androidpn.client.ServiceManager;
import org.cocos2dx.lib.Cocos2dxActivity;

public class XinXiYou extends Cocos2dxActivity implements LoginListener {
	
	
	private ProgressDialog progressDialog;
	private UserInfo userInfo;
	private TokenInfo tokenInfo;
	TokenTask tokenTask;

	/**
	 * Set by changeAccount and read by onUserInfo to route the result to changeResult instead of
	 * loginResult.
	 */
	private boolean changingAccount;
	UserInfoTask userInfoTask;

	private long dbId;
	private String nickName;
	private String userId;
	private int serverId;
	
	
	/**
	 * Holds the most recently constructed activity; getInstance returns null until a constructor
	 * has run.
	 */
	private static XinXiYou instance;
	public XinXiYou() {
		LogUtil.error("XinXiYou","-构造函数-");
		instance = this;
	}
	
	public static XinXiYou getInstance() {
		LogUtil.error("HelloCpp", "getInstance()");
		return instance;
	}
	
	@Override
	public void onUserInfo(UserInfo info) {
		ProgressUtil.dismiss(progressDialog);
		// An invalid or null result only shows a toast, so native code gets no login or change
		// callback.
		if (info != null && info.isValid()) {
			userInfo = info;
			String name = info.getName();
			userId = info.getId();
			LogUtil.error("onGotUserInfo", "isChangeAccount = " + changingAccount
					+ " name = " + name + " id = " + userId);
			if (changingAccount) {
				// The SDK id is prefixed with "B" before it goes to native code, e.g. id "42"
				// becomes "B42".
				changeResult("B" + userId,name);
				// The flag is cleared so that the next user-info result is reported as a normal
				// login.
				changingAccount = false;
			}else {
				loginResult("B" + userId,name);
			}
		} else {
			Toast.makeText(this, R.string.login_failed, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onTokenInfo(TokenInfo info) {
		LogUtil.error("onGotTokenInfo","onGotTokenInfo ++++++++++++++");
		// An empty or missing token ends the flow here, so the dialog must be dismissed because no
		// further request will do it.
		if (info != null && !TextUtils.isEmpty(info.getAccessToken())) {
			tokenInfo = info;
			userInfoTask = UserInfoTask.newInstance();
			// Updates the dialog created in onAuthCode rather than opening a new one, so
			// cancelling it now aborts userInfoTask.
			ProgressUtil.setText(progressDialog,
					getString(R.string.req_user_info_title),
					getString(R.string.req_user_info_message),
					new TokenCancelListener(this));
			userInfoTask.request(this, info.getAccessToken(), Matrix.getAppKey(this), this);
		} else {
			ProgressUtil.dismiss(progressDialog);
			Toast.makeText(this, R.string.get_token_failed, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onAuthCode(String authCode) {
		LogUtil.error("hello cpp onGotAuthorizationCode","onGotAuthorizationCode --> authorizationCode received");
		if (!TextUtils.isEmpty(authCode)) {
			tokenTask = TokenTask.newInstance();
			// The dialog is kept in a field so that onTokenInfo and onUserInfo can relabel and
			// dismiss it; an empty code creates no dialog and no request.
			progressDialog = ProgressUtil.show(this,
					R.string.req_token_title, R.string.req_token_message,
					new AuthCancelListener(this));
			tokenTask.request(this, authCode, Matrix.getAppKey(this), this);
		}
	}
	
	@Override
	protected QihooPayInfo getQihooPayInfo(boolean isFixed) {
		// Returns null until both token and user info have been stored by a successful login.
		if (userInfo != null && tokenInfo != null) {
			LogUtil.error("hellocpp", "QihooPayInfo getQihooPayInfo");
			QihooPayInfo payInfo = new QihooPayInfo();
			payInfo.setAccessToken(tokenInfo.getAccessToken());
			payInfo.setUserId(userInfo.getId());
			payInfo.setMoneyAmount("0");
			payInfo.setExchangeRate("10");
			payInfo.setProductName("元宝");
			payInfo.setProductId("productid_any");
			payInfo.setNotifyUri("http://203.0.113.10/pay/360/pay_callback.php?app_key="+Matrix.getAppKey(this));
			LogUtil.error("hellocpp", "QihooPayInfo getNotifyUri "+payInfo.getNotifyUri());
			payInfo.setAppName(getString(R.string.app_name));
			// nickName, dbId and serverId come from the last pay() call and stay null, 0 and 0 if
			// it was never called; serverId 3 gives "s3".
			payInfo.setAppUserName(nickName);
			payInfo.setAppUserId(dbId+"");
			payInfo.setAppExt(""); //--游戏透传信息
			payInfo.setServerId("s"+serverId);
			return payInfo;
		}
		return null;
	}

	public void changeAccount() {
		LogUtil.error("changeAccount", "changeAccount");
		changingAccount = true;
		// The flag is set before the switch starts so that the resulting onUserInfo goes to
		// changeResult.
		doSdkSwitchAccount(true, true);
	}

	public native void changeResult(String uid, String username);

	public boolean checkLogin() {
		return false;
	}
     @Override 
	public boolean dispatchKeyEvent(KeyEvent event)
      { int keyCode = event.getKeyCode();
        // On key-down, the volume keys change the music stream; every event is still passed to
        // super, so no key is consumed here.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {         
	     AudioManager audioManager = (AudioManager)this.getSystemService(AUDIO_SERVICE);
		            switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			 audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			 break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:                   
		     audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
		     break;
			  default:                    
			      break;
				            }

		            return super.dispatchKeyEvent(event);
		} else { 
			            return super.dispatchKeyEvent(event);
		   }
	}

	public void exit() {
		doSdkQuit(true);
	}

	public void login() {
		LogUtil.error("HelloCpp", "login()");
		// A valid cached user is reported at once with the same "B" prefix, without calling the
		// SDK.
		if (userInfo != null && userInfo.isValid()) {
			String name = userInfo.getName();
			userId = userInfo.getId();
			loginResult("B" + userId,name);
		} else {
			doSdkLogin(true, true);
		}
	}

	public native void loginResult(String uid, String username);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stops the display sleeping while the game runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		LogUtil.setEnabled(false);
		LogUtil.error("+++ XinXiYou +++", "========== START ==========");
		
		// These contexts are cleared again in onDestroy.
		AppConfig.setContext(this);
		HandlerHelper.setContext(this);
		AppInforUtil.setContext(this);
		AppManager.setContext(this);
		AppManager.setTaskState(8192);
		DataManager.setTaskState(8192);
		
		ServiceManager notifier = new ServiceManager(this);
		notifier.setNotificationIcon(R.drawable.chunk_32x32_xiaot);
		notifier.startService();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppConfig.setContext(null);
		HandlerHelper.setContext(null);
		AppInforUtil.setContext(null);
		AppManager.setContext(null);
		Matrix.destroy(this);

		// Either task may still be null if login never reached that step.
		if (tokenTask != null) {
			tokenTask.cancel();
		}
		if (userInfoTask != null) {
			userInfoTask.cancel();
		}
	}

	public void pay(String nickName, long dbId, int serverId) {
		// The player details are stored before doSdkPay so that the pay info built afterwards can
		// read them.
		this.dbId = dbId;
		this.nickName = nickName;
		this.serverId = serverId;
		LogUtil.error("-pay-", "dbid = " + dbId + " nickName = " + nickName);
		doSdkPay(true, false, true);
	}

	public void realName() {
		// Uses the logged-in id and access token only when both are stored.
		if (userInfo != null && tokenInfo != null) {
			doSdkAntiAddictionQuery(userInfo.getId(), tokenInfo.getAccessToken());
		} else {
			doSdkAntiAddictionQuery("132", "456");
		}
	}
}
