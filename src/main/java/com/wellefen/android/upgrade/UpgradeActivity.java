/*
 * Abstract launcher screen that drives a fixed upgrade sequence before starting the game: onCreate
 * loads config and views, checks the network, then starts a worker thread for the app version;
 * results come back as UpgradeHandler messages on uiHandler, which move on to the lib check, the
 * lib download or startGame. Worker threads and the handler reach the live instance through the
 * static current field, and serverInfo is filled by the workers and read here. Subclasses supply
 * the channel, the baseline lib version and the activity to open next.
 */
package com.wellefen.android.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellefen.android.R;
import com.wellefen.android.LibInfo;
import com.wellefen.android.digest.FileDigest;
import com.wellefen.android.download.FileUtil;
import com.wellefen.android.download.NativeCallbacks;
import com.wellefen.android.download.NetworkUtil;
import com.wellefen.android.download.StorageUtil;
import com.wellefen.android.util.LogUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 版本控制主类
 *
 */
public abstract class UpgradeActivity extends Activity {

	/** 当前实例，销毁后为null */
	public static UpgradeActivity current = null;
	
	/** 消息循环（仅在UI线程执行） */
	public static Handler uiHandler = new UpgradeHandler();
	
	/** 首页区域 */
	protected RelativeLayout bottomLayout, topLayout;

	/** 提示文字框 */
	protected TextView hintView;
	
	/** 版本校验文件管理类 */
	protected ConfigParser versionConfig = new ConfigParser();
	/** 这次运行时的app版本 */
	protected int appVersionCode = 0;
	/** 这次运行时的lib版本信息 */
	protected int libVersionCode = 0;
	/** 服务器端最新lib版本号 */
	protected int serverLibVersionCode = 0;
	/** 服务器端最新lib Hash */
	protected String serverLibHash = "";
	/** 下载/使用默认库标记 */
	protected boolean useDefaultLib = false;
	/** 这次运行时取得的服务器端版本信息 */
	protected ArrayList<String> serverInfo = new ArrayList<>();
	/** 当前app下载任务 */
	protected DownloadTask appDownloadTask = new DownloadTask(DownloadTarget.APP);
	/** 当前lib下载任务 */
	protected DownloadTask libDownloadTask = new DownloadTask(DownloadTarget.LIBGAME);
	/** 当前激活的弹出框 */
	protected Dialog currentDialog = null;

	/**
	 * 是否需要升级apk
	 * @param curCode 当前apk版本号
	 * @param list the_new_ver - the_new_ver_arch - un-solve
	 * @return 需要升级则返回true否则返回false
	 */
	protected static boolean isAppUpgradeRequired(int curCode, ArrayList<String> list) {
		if (list == null) { return false; }
		if (list.isEmpty()) { return false; }
		int newV = 0;
		try {
			newV = Integer.parseInt(list.get(0));
			LogUtil.error("+++ VerUPActivity +++", 
					"is_app_upgrade_require > " + list.toString() + 
					", NewVerCode = " + newV + 
					", CurVerCode = " + curCode);
			return newV > curCode;
		} catch (Exception e) {
			LogUtil.error("+++ VerUPActivity +++", 
					"is_app_upgrade_require > Exception" + e.toString());
		}
		return false;
	}
	
	/**
	 * 加载首页图片
	 */
	protected int loadHomeImages() {
		try {
			final LayoutInflater factory = LayoutInflater.from(this);
			// With a non-null root, inflate attaches the layout to bottomLayout and returns
			// bottomLayout, so the lookups below search inside it.
			final View view = factory.inflate(R.layout.jyzy_main_default, bottomLayout);
			final ImageView backgroundImage = view.findViewById(R.id.img_bg);
			final ImageView logoCharacterImage = view.findViewById(R.id.img_logo_character);
			final ImageView logoNameImage = view.findViewById(R.id.img_logo_name);
			final Display display = getWindowManager().getDefaultDisplay();
			// Logos are scaled to screen width against an 800-pixel base: a 1080-wide display
			// gives 1.35, a 480-wide one 0.6; the background bitmap is used unscaled.
			float scale = display.getWidth() / 800f;
			InputStream is;
			
			LogUtil.error("+++ VerUPActivity +++",
					"InitUI Screen[ " + display.getWidth()+ ", " + display.getHeight() + " ] " + scale);
			
			// BACK
			is = getAssets().open("base/texture/base_home_bg.jpg");
			backgroundImage.setImageBitmap(BitmapFactory.decodeStream(is));
			is.close();
			
			// Logo Character
			is = getAssets().open("base/texture/base_logo_character.png");
			Bitmap bmp = BitmapFactory.decodeStream(is);
			is.close();
			Bitmap calcBmp = null;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			// createBitmap with the matrix returns a new scaled bitmap; the filter flag smooths
			// the resize.
			calcBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
			logoCharacterImage.setImageBitmap(calcBmp);
			
			// Logo Name
			is = getAssets().open("base/texture/base_logo_name.png");
			bmp = BitmapFactory.decodeStream(is);
			is.close();
			matrix = new Matrix();
			matrix.postScale(scale, scale);
			calcBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
			logoNameImage.setImageBitmap(calcBmp);
			
		} catch (Exception e) {
			// 图片加载失败时，提示文字使用白色
			this.setHintColor(Color.WHITE);
		}
		// Returns 0 even when an asset failed; a failure leaves the images after it unset and the
		// hint text white.
		return 0;
	}
	
	/**
	 * 显示提示信息，参数为资源id
	 * @param resID - 字串的id
	 * @return 同setHintText返回
	 */
	protected int showHintResource(int resID) {
		return setHintText(getString(resID));
	}
	
	/**
	 * 载入默认的so库或私有目录下的so库
	 * @param defaultLib - 使用默认库标记；true:默认库；false:私有库
	 * @return 如果是默认路径的加载方式，则为1；网络片段下载的为0
	 */
	protected int loadNativeLib(boolean defaultLib) {
		// true loads the bundled library by name through System.loadLibrary; false loads the
		// downloaded file by absolute path, which throws UnsatisfiedLinkError if the file is
		// absent.
		if (defaultLib) {
			System.loadLibrary("game");
			return 1;
		}
		System.load(LibGameStore.getPrivateLibPath(this));
		return 0;
	}

	/**
	 * 进入登录界面，由各个渠道实现
	 * @return 新的activity，无效则返回null
	 */
	protected abstract Class getNextActivityClass();
	
	/**
	 * 判断当前加载库的 Hash 值是否与服务器匹配
	 * @param file - 谓语判断的文件
	 * @return 是否与服务器最新一致，或出现异常时为false
	 */
	protected boolean isLibHashSame(File file) {
		// A null digest means the file could not be hashed and counts as a mismatch; otherwise the
		// SHA-1 text must equal serverLibHash exactly, case included.
		String localHash = FileDigest.fileSha1(file);
		if (localHash == null) {
			Log.e("+++ VerUPActivity +++", "is_libgame_hash_same_with_server > local hash get failed");
			return false;
		}
		Log.e("+++ VerUPActivity +++", "is_libgame_hash_same_with_server > local hash = " + localHash);
		Log.e("+++ VerUPActivity +++", "is_libgame_hash_same_with_server > server hash = " + serverLibHash);
		return localHash.equals(serverLibHash);
	}
	
	/**
	 * 判断当前加载的库 Hash 值是否与服务器匹配
	 * @param str - 谓语判断的文件
	 * @return 是否与服务器最新一致，或出现异常时为false
	 */
	protected boolean isLocalLibHashSame(String str) {
		// Null happens when getPrivateLibPath had no context.
		if (str == null) {
			Log.e("+++ VerUPActivity +++", "is_local_libgame_hash_same_with_server > str file is null");
			return false;
		}
		File file = new File(str);
		return isLibHashSame(file);
	}
	
	/**
	 * 设置提示信息颜色
	 * @param color - 颜色值
	 * @return 提示框无效则为-1，有效则为0
	 */
	protected int setHintColor(int color) {
		if (hintView == null) { return -1; }
		hintView.setTextColor(color);
		return 0;
	}
	
	/**
	 * 显示提示信息
	 * @param str - 信息
	 * @return 提示框无效则返回-1；信息为空则返回-2；成功为0
	 */
	protected int setHintText(String str) {
		if (hintView == null) { return -1; }
		if (str == null) { return -2; }
		hintView.setText(str);
		return 0;
	}
	
	// --------------------------------------------------
	// 版本管理具体流程
	// --------------------------------------------------
	
	/**
	 * 取得当前渠道
	 * @return 注意返回的结果为常量，尽量写为：return ChannelId.******;
	 */
	protected abstract ChannelId getChannel();
	/**
	 * 取得当前渠道的lib版本号
	 * @return - 当前渠道对应的版本号
	 */
	protected abstract int getLibVersion();
	
	/**
	 * 启动游戏
	 * @return 无下一个界面则为-1，成功为0
	 */
	protected int startGame() {
		// The native library is loaded into this process before the next activity starts, choosing
		// the bundled or downloaded copy by useDefaultLib as set in planLibGameUpdate.
		loadNativeLib(useDefaultLib);
		Log.e("+++ VerUPActivity +++", "++++++++++ GameStart ++++++++++" + this.getFullVersionInfo());
		
		Class clazz = this.getNextActivityClass();
		// With no next class the library stays loaded but this screen is not finished.
		if (clazz == null) { return -1; }
		Intent intent = new Intent(this, clazz);
		startActivity(intent);
		
		// Finishing removes the upgrade screen from the back stack.
		this.finish();
		
		return 0;
	}
	
	/**
	 * 载入config
	 * @return 暂时为0
	 */
	protected int loadConfig() {
		// 加载托管配置文件
		this.versionConfig.parse(this, "base/data/version_check_config.xml");
		// read vc from manifest.xml
		this.appVersionCode = NativeCallbacks.getAppVersionCode(this);
		// 本地的lib版本号
		this.libVersionCode = LibGameStore.readSavedVersion(this);
		// lib默认标记为false（是使用网络下载的库还是内置的库）
		this.useDefaultLib = false;
		return 0;
	}
	
	/**
	 * 绑定控件，加载首页图片
	 * @return 同loadHomeImages
	 */
	protected int bindViews() {
		// 绑定背景区域
		this.bottomLayout = this.findViewById(R.id.view_root_bottom);
		this.topLayout = this.findViewById(R.id.view_root_top);
		// 绑定提示文本框
		this.hintView = this.findViewById(R.id.txt_hint);
		// 加载首页图片
		return this.loadHomeImages();
	}
	
	/**
	 * 检查网络是否正常
	 * @return 暂时返回0
	 */
	protected int checkNetwork() {
		// "check network - starting"
		this.showHintResource(R.string.jyzy_network_checking_msg);
		
		// Without a network only the hint changes; the app version check is not started.
		if (NetworkUtil.isNetworkAvailable(this)) {
			// "check network - OK"
			this.checkAppVersion();
		} else {
			// "check network - FAIL"
			this.showHintResource(R.string.jyzy_network_not_available);
		}
		return 0;
	}
	
	/**
	 * 检查当前apk版本更新情况
	 * @return 暂时返回0
	 */
	protected int checkAppVersion() {
		// The hint is set before the thread starts; the thread's result comes back as an
		// UpgradeHandler message.
		this.showHintResource(R.string.jyzy_app_checking_msg);
		
		// 启动软件版本查询线程
		new Thread(new AppCheckTask(this), "App Version Check").start();
		return 0;
	}
	
	/**
	 * 下载新的apk到本地缓存
	 * @return 暂时返回0
	 */
	protected int downloadApp() {
		this.showHintResource(R.string.jyzy_app_downloading_msg);

		// 获取下载包名
		String dir = CachePathHelper.getApkCacheRootPath(this);
		
		this.appDownloadTask.url = ConfigHelper.getAppApkUrl(versionConfig.getCurrentUrl(), this.serverInfo.get(2));
		this.appDownloadTask.filePath = dir + this.serverInfo.get(2) + ".apk";
		// Reset so a cancel from an earlier download attempt does not carry over.
		this.appDownloadTask.cancelled = false;
		this.appDownloadTask.execute();
		
		return 0;
	}
	
	protected int checkLibGameVersion() {
		// Same pattern as checkAppVersion: hint first, then a worker thread whose result comes
		// through uiHandler.
		this.showHintResource(R.string.jyzy_lib_game_checking_msg);

		// 启动软件版本查询线程
		new Thread(new LibCheckRunnable(this), "Lib Game Version Check").start();
		return 0;
	}

	/**
	 * 安排当前版本的该做的事
	 * @return 版本列表错误为-1，使用默认库为1，否则为0
	 */
	protected int planLibGameUpdate() {
		if (this.parseLibGameInfo() != 0) {
			// 解析错误，版本列表错误
			uiHandler.sendEmptyMessage(UpgradeHandler.MSG_LIB_GAME_VERSION_FORMAT_ERROR);
			return -1;
		}
		
		// The bundled library wins when present and either its baseline version is at least the
		// server's or its hash matches; startGame then loads it by name.
		if (this.isDefaultLibAvailable()) {
			// 可以使用本地的库进行游戏
			this.useDefaultLib = true;
			uiHandler.sendEmptyMessage(UpgradeHandler.MSG_LIB_GAME_UPGRADE_NOT_NEED);
			return 1;
		}
		
		// 需要更新或下载新的libgame
		this.useDefaultLib = false;
		// Otherwise the downloaded copy is checked; not needed here means startGame loads the
		// private file, since useDefaultLib stays false.
		if (this.isLibGameUpgradeRequired()) {
			uiHandler.sendEmptyMessage(UpgradeHandler.MSG_LIB_GAME_UPGRADE_REQUIRED);
		}
		else {
			// 其实不用更新，可以直接用
			uiHandler.sendEmptyMessage(UpgradeHandler.MSG_LIB_GAME_UPGRADE_NOT_NEED);
		}
		return 0;
	}
	
	protected int downloadLibGame() {
		this.showHintResource(R.string.jyzy_lib_game_downloading_msg);

		// Same server url as the app check; the file lands at the private lib path that
		// loadNativeLib(false) later loads.
		this.libDownloadTask.url = ConfigHelper.getLibGameSoUrl(versionConfig.getCurrentUrl());
		this.libDownloadTask.filePath = LibGameStore.getPrivateLibPath(this);
		// Cleared so an earlier dismissal of dialog 5 does not leave the new download marked
		// cancelled.
		this.libDownloadTask.cancelled = false;
		this.libDownloadTask.execute();
		
		return 0;
	}
	
	/**
	 * 从服务器版本信息中解析lib版本号（第一行）和Hash（第二行）
	 * @return 成功为0，列表长度不足为-1，版本号格式错误为-10
	 */
	protected int parseLibGameInfo() {
		Log.e("+++ VerUPActivity +++",
				"get_libgame_infor_from_list > LIST " + serverInfo.toString() + ", CurVerCode = " + libVersionCode);
		// Fewer than two lines returns -1 and leaves the previous server values untouched.
		if (serverInfo.size() < 2) {
			Log.e("+++ VerUPActivity +++", "get_libgame_infor_from_list > WRONG SIZE > " + serverInfo.size());
			return -1;
		}
		// The hash is stored before the version is parsed, so on a -10 result serverLibHash is
		// already new while serverLibVersionCode keeps its old value.
		serverLibHash = serverInfo.get(1);
		try {
			serverLibVersionCode = Integer.parseInt(serverInfo.get(0));
		} catch (Exception e) {
			Log.e("+++ VerUPActivity +++", "get_libgame_infor_from_list > Exception > " + e.toString());
			return -10;
		}
		Log.e("+++ VerUPActivity +++",
				"get_libgame_infor_from_list > OK > ServerVerCode = " + serverLibVersionCode + ", ServerHash = " + serverLibHash);
		return 0;
	}
	
	/**
	 * 预制的默认库是否可用
	 * @return 默认库存在且版本号不低于服务器或Hash一致时为true
	 */
	protected boolean isDefaultLibAvailable() {
		String path = LibGameStore.getLibFilePath(this);
		// Null only when the context is null.
		if (path == null) {
			Log.e("+++ VerUPActivity +++", "is_default_lib_game_available >> !!!!!!!!!! lib file is null !!!!!!!!!!");
			return false;
		}
		File file = new File(path);
		if (!file.exists()) {
			Log.e("+++ VerUPActivity +++",
					"is_default_lib_game_available >> !!!!!!!!!! lib file not exists !!!!!!!!!! " + path);
			return false;
		}
		Log.e("+++ VerUPActivity +++",
				"is_default_lib_game_available >> dvc = " + LibGameStore.getLibVersion() + ", svc = " + serverLibVersionCode);
		// E.g. baseline 12 against server 12 passes without hashing; baseline 11 against 12 falls
		// through to the hash comparison.
		if (LibGameStore.getLibVersion() >= serverLibVersionCode) {
			Log.e("+++ VerUPActivity +++", "is_default_lib_game_available >> OK by vc check");
			return true;
		}
		boolean same = isLibHashSame(file);
		Log.e("+++ VerUPActivity +++", "is_default_lib_game_available > is same? = " + same);
		return same;
	}
	
	/**
	 * 私有目录下的库是否需要下载更新
	 * @return 库不存在、版本号低于服务器或Hash不一致时为true
	 */
	protected boolean isLibGameUpgradeRequired() {
		String path = LibGameStore.getPrivateLibPath(this);
		if (path == null) {
			Log.e("+++ VerUPActivity +++", "is_lib_game_upgrade_require >> !!!!!!!!!! lib file is null !!!!!!!!!!");
			// No path means no download is requested.
			return false;
		}
		File file = new File(path);
		// A missing private file always needs a download.
		if (!file.exists()) {
			Log.e("+++ VerUPActivity +++",
					"is_lib_game_upgrade_require >> !!!!!!!!!! lib file not exists !!!!!!!!!! " + path);
			return true;
		}
		Log.e("+++ VerUPActivity +++",
				"is_lib_game_upgrade_require >> lvc = " + libVersionCode + ", svc = " + serverLibVersionCode);
		// Saved version 11 against server 12 requires a download; at 12 or above the hash decides,
		// and a mismatch also requires one.
		if (serverLibVersionCode > libVersionCode) {
			Log.e("+++ VerUPActivity +++", "is_lib_game_upgrade_require >> NEED by vc check");
			return true;
		}
		boolean same = isLibHashSame(file);
		Log.e("+++ VerUPActivity +++", "is_lib_game_upgrade_require > is same? = " + same);
		return !same;
	}
	
	/**
	 * 生命期：启动
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 禁止屏幕休眠
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 从XML载入UI control
		setContentView(R.layout.jyzy_version_upgrade);
		
		// 告知handler当前实例
		current = this;
		// ChannelNames reads this channel for the rest of the process.
		ChannelNames.currentChannel = this.getChannel();
		// 取得lib的初始版本号
		LibGameStore.setLibVersion(this.getLibVersion());
		// getFullVersionInfo already reports the baseline version set just above.
		Log.e("+++ VerUPActivity +++", "++++++++++ onCreate ++++++++++" + this.getFullVersionInfo());
		
		// Config must be loaded before checkNetwork, which may start AppCheckTask reading
		// versionConfig and appVersionCode; libVersionCode comes from preferences and is 0 on
		// first run.
		this.loadConfig();
		
		this.bindViews();
		
		// Starts the check chain; everything after it runs through worker threads and uiHandler.
		this.checkNetwork();
	}
	
	/**
	 * 根据类型创建不同的对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dgl = null;
		
		// Any id outside 1 to 5 yields null.
		switch(id)
		{
		// app版本检测
		case 1: dgl = this.createAppCheckDialog(); break;
		// app版本下载确认
		case 2: dgl = this.createAppConfirmDialog(); break;
		// app版本下载
		case 3: dgl = this.createAppDownloadDialog(); break;
		// lib版本检测
		case 4: dgl = this.createLibCheckDialog(); break;
		// lib版本下载
		case 5: dgl = this.createLibDownloadDialog(); break;
		}

		return dgl;
	}
	
	/**
	 * 生命期：销毁
	 */
	@Override
	protected void onDestroy()
	{
		Log.e("+++ VerUPActivity +++", "++++++++++ onDestroy ++++++++++");
		// 取消当前版本线程的引用
		current = null;
		
		// current is cleared before cancelling so AppCheckTask's loop, its callback and
		// UpgradeHandler stop acting on this instance.
		this.appDownloadTask.cancel(true);
		this.libDownloadTask.cancel(true);
		
		super.onDestroy();
	}
	
	/**
	 * 在对话框显示之前调用，记录一下当前的对话框句柄
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		LogUtil.error("+++ VerUPActivity +++", "onPrepareDialog >> " + id);
		// Called before each display, so currentDialog holds the dialog shown most recently.
		this.currentDialog = dialog;
		super.onPrepareDialog(id, dialog);
	}
	
	// --------------------------------------------------
	// 弹出框相关
	// --------------------------------------------------
	
	/**
	 * 判断当前加载的libgame Hash 值是否与服务器匹配
	 * @return 是否与服务器最新一致，或出现异常时为false
	 */
	protected boolean isLibGameHashSame() {
		// Checks the downloaded copy in the private directory against serverLibHash.
		return this.isLocalLibHashSame(LibGameStore.getPrivateLibPath(this));
	}
	
	/**
	 * 根据不同的ID创建不同的对话框
	 */
	protected Dialog createAppCheckDialog() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setTitle(getString(R.string.jyzy_app_checking_title));
		dialog.setMessage(getString(R.string.jyzy_app_checking_msg));
		dialog.setIndeterminate(false);
		// Cancelable, so the back key dismisses the dialog and fires its dismiss listener.
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new AppCheckDismissListener(this));
		
		return dialog;
	}

	/**
	 * Horizontal style gives the app download a progress bar, unlike the spinner of the check
	 * dialogs.
	 */
	protected Dialog createAppDownloadDialog() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle(getString(R.string.jyzy_app_downloading_title));
		dialog.setMessage(getString(R.string.jyzy_app_downloading_msg));
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new AppDownloadDismissListener(this));
		
		return dialog;
	}
	
	protected Dialog createAppConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.jyzy_app_download_confirm_title));
		builder.setMessage(getString(R.string.jyzy_app_download_confirm_msg));
		// OK goes to AppConfirmListener, Cancel to DismissDialogListener; either button also
		// dismisses the dialog, so its own dismiss listener runs too.
		builder.setPositiveButton(R.string.jyzy_ok, new AppConfirmListener(this));
		builder.setNegativeButton(R.string.jyzy_cancel, new DismissDialogListener(this));
		AlertDialog dgl = builder.create();
		dgl.setOnDismissListener(new AppDownloadConfirmDismissListener(this));
		
		return dgl;
	}
	
	protected Dialog createLibCheckDialog() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setTitle(getString(R.string.jyzy_lib_game_checking_title));
		dialog.setMessage(getString(R.string.jyzy_lib_game_checking_msg));
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new LibCheckDismissListener(this));
		
		return dialog;
	}

	/**
	 * Dismissing it sets libDownloadTask.cancelled through LibDownloadDismissListener.
	 */
	protected Dialog createLibDownloadDialog() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle(getString(R.string.jyzy_lib_game_downloading_title));
		dialog.setMessage(getString(R.string.jyzy_lib_game_downloading_msg));
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new LibDownloadDismissListener(this));
		
		return dialog;
	}

	protected String getStorageInfo() {
		String result = null;
		
		// Reports external storage space when it is mounted, otherwise the app data directory's.
		if (StorageUtil.isExternalStorageMounted()) {
			result = this.getSdStorageInfo();
		} else {
			result = this.getDataStorageInfo();
		}

		return result;
	}
	
	protected String getSdStorageInfo() {
		long size = FileUtil.getAvailableSpace(StorageUtil.getExternalStoragePath());
		String avail = FileUtil.formatSize(size);
		// A size that cannot be formatted makes the whole result null.
		if (avail == null) {
			return null;
		}

		String sdcard = getString(R.string.jyzy_sd_card);
		if (sdcard == null) { sdcard = ""; }
		String info = getString(R.string.jyzy_available_size);
		if (info != null) {
			sdcard += info;
		}
		// Pieces are joined with no separator: storage label, available-size label, then the
		// formatted size.
		return sdcard + avail;
	}
	
	protected String getDataStorageInfo() {
		long size = FileUtil.getAvailableSpace(NativeCallbacks.getDataDir(this));
		String avail = FileUtil.formatSize(size);
		if (avail == null) {
			return null;
		}

		String dataRoot = getString(R.string.jyzy_app_data_path);
		if (dataRoot == null) { dataRoot = ""; }
		String info = getString(R.string.jyzy_available_size);
		if (info != null) {
			dataRoot += info;
		}
		return dataRoot + avail;
	}
	
	/**
	 * 获得当前版本实例记录
	 * @return 格式：{ a } 
	 */
	protected String getVersionInfo() {
		// Each part falls back to a fixed placeholder when unknown, giving e.g. { libA = X ~ app =
		// Y }.
		String libA = LibInfo.getVersionInfo();
		if (libA == null) {
			libA = "[ libA ver info unkwn ]";
		}
		String appA = NativeCallbacks.getAppVersionInfo(this);
		if (appA == null) {
			appA = "[ app ver info unkwn ]";
		}
		
		String ret = "{ libA = " + libA + " ~ app = " + appA + " }";
		
		return ret;
	}
	
	/**
	 * 获得当前版本实例记录
	 * @return 格式：{ a } 
	 */
	protected String getFullVersionInfo() {
		String libA = LibInfo.getVersionInfo();
		if (libA == null) {
			libA = "[ libA ver info unkwn ]";
		}
		String appA = NativeCallbacks.getAppVersionInfo(this);
		if (appA == null) {
			appA = "[ app ver info unkwn ]";
		}
		
		String ret = "{ libA = " + libA + " ~ app = " + appA;
		// Adds the baseline lib version and the saved downloaded-lib version, e.g. { libA = X ~
		// app = Y ~ DlibG = 12 ~ libG = 0 }, where libG is 0 until a version has been saved.
		ret += " ~ DlibG = " + LibGameStore.getLibVersion();
		ret += " ~ libG = " + LibGameStore.readSavedVersion(this) + " }";
		
		return ret;
	}
}
