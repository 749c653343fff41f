package com.wellefen.android.upgrade;

import com.wellefen.android.util.LogUtil;

public class ConfigHelper
{
	public static String getAppBaseUrl(String excuteURL)
	{
		String path = null;
		if ((excuteURL != null) && (excuteURL.length() > 0)) {
			path = "https://" + excuteURL + "/app/android/";
		}
		return path;
	}

	public static String getAppApkUrl(String excuteURL, String remoteName)
	{
		String path = null;
		String base = getAppBaseUrl(excuteURL);
		if (base != null)
		{
			String current = ChannelNames.getCurrentChannelName();
			if (current != null)
			{
				path = base + current + "/";

				path = path + remoteName;

				path = path + ".apk";

				LogUtil.error("+++ VerUPConfigHelper +++", "get_app_apk_url >> " + path);
			}
			else
			{
				path = null;
			}
		}
		else
		{
			path = null;
		}
		return path;
	}

	public static String getAppVersionUrl(String excuteURL)
	{
		String path = null;
		String base = getAppBaseUrl(excuteURL);
		if (base != null)
		{
			String current = ChannelNames.getCurrentChannelName();
			if (current != null)
			{
				path = base + current;
				path = path + "/version.txt";
				LogUtil.error("+++ VerUPConfigHelper +++", "get_app_version_url >> " + path);
			}
			else
			{
				path = null;
			}
		}
		else
		{
			path = null;
		}
		return path;
	}

	public static String getLibGameBaseUrl(String excuteURL)
	{
		String path = null;
		if ((excuteURL != null) && (excuteURL.length() > 0)) {
			path = "https://" + excuteURL + "/app/libgame/android/";
		}
		return path;
	}

	public static String getLibGameVersionUrl(String excuteURL)
	{
		String path = null;
		String base = getLibGameBaseUrl(excuteURL);
		if (base != null)
		{
			String current = ChannelNames.getCurrentChannelName();
			if (current != null)
			{
				path = base + current;
				path = path + "/version.txt";
				LogUtil.error("+++ VerUPConfigHelper +++", "get_lib_game_version_url >> " + path);
			}
			else
			{
				path = null;
			}
		}
		else
		{
			path = null;
		}
		return path;
	}
	
	public static String getLibGameSoUrl(String excuteURL)
	{
		String path = null;
		String base = getLibGameBaseUrl(excuteURL);
		if (base != null)
		{
			String current = ChannelNames.getCurrentChannelName();
			if (current != null)
			{
				path = base + current;
				path = path + "/libgame.so";
				LogUtil.error("+++ VerUPConfigHelper +++", "get_lib_game_sofile_url >> " + path);
			}
			else
			{
				path = null;
			}
		}
		else
		{
			path = null;
		}
		return path;
	}
}
