/*
 * Static bookkeeping for libgame: an in-memory baseline version set at startup, a persisted
 * version of the downloaded copy kept in the calling activity's preferences, and the paths of the
 * bundled and downloaded libgame.so.
 */
package com.wellefen.android.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.wellefen.android.download.NativeCallbacks;

import java.io.File;

/**
 * 本地lib_game管理
 */
public class LibGameStore
{
	private static int libVersion = 0;

	/**
	 * 取得baseline中版本号信息
	 */
	public static int getLibVersion()
	{
		return libVersion;
	}

	/**
	 * 设置baseline中版本号信息
	 * @param value 无效则为0
	 * @return 返回保存值
	 */
	public static int setLibVersion(int value)
	{
		LibGameStore.libVersion = value;
		// Negative input is clamped, so setLibVersion(-3) stores and returns 0.
		if (LibGameStore.libVersion < 0) { LibGameStore.libVersion = 0; }
		return LibGameStore.libVersion;
	}

	/**
	 * 读取上次的版本号，首次运行这个值为0，不为0代表至少有一次有效
	 * @param activity - 当前Activity，用于获取Preference
	 * @return 成功则取得版本信息，-1代表参数错误
	 */
	public static int readSavedVersion(Activity activity)
	{
		if (activity == null) { return -1; }
		// getPreferences is scoped to the activity class, so only the same UpgradeActivity
		// subclass sees the saved value.
		SharedPreferences sp = activity.getPreferences(Activity.MODE_PRIVATE);
		return sp.getInt("lib_game_ver_code", 0);
	}

	/**
	 * 保存本次版本号
	 * @param activity - 当前Activity，用于获取Preference
	 * @param value - 保存值
	 * @return 成功则为0，-1代表参数错误，-10代表保存失败
	 */
	public static int saveVersion(Activity activity, int value)
	{
		if (activity == null) { return -1; }
		SharedPreferences sp = activity.getPreferences(Activity.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt("lib_game_ver_code", value);
		// commit writes synchronously and returns false when the write fails.
		if (!ed.commit()) { return -10; }
		return 0;
	}

	/**
	 * 取得预制的默认lib的完整路径
	 * @param ctx 上下文，无效则返回null
	 * @return lib_game的完整路径，如果context无效则为null
	 */
	public static String getLibFilePath(Context ctx)
	{
		if (ctx == null) { return null; }
		String dir = NativeCallbacks.getDataDir(ctx);
		// Bundled copy under the app data dir, e.g. <dataDir>/lib/libgame.so.
		String path = dir + File.separator + "lib" + File.separator + "libgame.so";
		return path;
	}

	/**
	 * 取得下载的private的lib的完整路径，使用System.load载入该路径可重载libgame
	 * @param ctx 上下文，无效则返回null
	 * @return lib_game的完整路径，如果context无效则为null
	 */
	public static String getPrivateLibPath(Context ctx)
	{
		if (ctx == null) { return null; }
		// getDir creates the private jyzy_lib directory if it is missing, so the path exists
		// before the first download.
		File dir = ctx.getDir("jyzy_lib", Context.MODE_PRIVATE);
		String path = dir.getAbsolutePath() + File.separator + "libgame.so";
		return path;
	}
}
