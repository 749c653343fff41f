/*
 * Builds HTTPS download addresses from a server host name. There are two bases, one for the app
 * and one for the game library. Each is extended with the current channel name and a file name. A
 * method returns null when the host is null or empty or when no channel name is current, and it
 * logs any address it builds.
 */
package com.wellefen.android.upgrade;

import com.wellefen.android.util.LogUtil;

public class ConfigHelper
{
	public static String getAppBaseUrl(String serverUrl)
	{
		String path = null;
		if ((serverUrl != null) && (serverUrl.length() > 0)) {
			// The host goes straight between the https scheme and /app/android/, so it must not
			// carry a scheme or a trailing slash.
			path = "https://" + serverUrl + "/app/android/";
		}
		return path;
	}

	public static String getAppApkUrl(String serverUrl, String remoteName)
	{
		String path = null;
		String base = getAppBaseUrl(serverUrl);
		if (base != null)
		{
			String current = ChannelNames.getCurrentChannelName();
			if (current != null)
			{
				path = base + current + "/";

				// For channel c and remote name v2 the result is base + "c/v2.apk". remoteName is
				// appended unchecked, so a null name yields the literal text null.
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

	public static String getAppVersionUrl(String serverUrl)
	{
		String path = null;
		String base = getAppBaseUrl(serverUrl);
		if (base != null)
		{
			String current = ChannelNames.getCurrentChannelName();
			if (current != null)
			{
				path = base + current;
				// No slash follows the channel here because the appended file name begins with
				// one.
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

	public static String getLibGameBaseUrl(String serverUrl)
	{
		String path = null;
		if ((serverUrl != null) && (serverUrl.length() > 0)) {
			// Same rule as the app base, but under the library folder, so the app and library
			// files of one channel stay apart.
			path = "https://" + serverUrl + "/app/libgame/android/";
		}
		return path;
	}

	public static String getLibGameVersionUrl(String serverUrl)
	{
		String path = null;
		String base = getLibGameBaseUrl(serverUrl);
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
	
	public static String getLibGameSoUrl(String serverUrl)
	{
		String path = null;
		String base = getLibGameBaseUrl(serverUrl);
		if (base != null)
		{
			String current = ChannelNames.getCurrentChannelName();
			if (current != null)
			{
				path = base + current;
				// Points at the library binary in the same channel folder that holds the library's
				// version.txt.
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
