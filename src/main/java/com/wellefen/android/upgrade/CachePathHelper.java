/*
 * Builds the directory path for cached APK files: a jyzy_cache folder under external storage when
 * it is mounted, otherwise under the context's internal storage.
 */
package com.wellefen.android.upgrade;

import android.content.Context;

import com.wellefen.android.download.NativeCallbacks;
import com.wellefen.android.download.StorageUtil;
import com.wellefen.android.util.LogUtil;

public class CachePathHelper
{
	public static String getApkCacheRootPath(Context ctx)
	{
		String base = null;
		if (StorageUtil.isExternalStorageMounted()) {
			base = StorageUtil.getExternalStoragePath();
		}else if (ctx != null) {
			base = NativeCallbacks.getInternalStoragePath(ctx);
		}else {
			return null;
		}
		String path = null;
		// The result is null when no storage is mounted and the context is null, or when the
		// chosen base path is null.
		if (base == null)
		{
			path = null;
		}
		else
		{
			// A slash is added only when missing, so bases with and without a trailing slash give
			// the same folder.
			if (!base.endsWith("/")) {
				base = base + "/";
			}
			base = base + "jyzy_cache";
			
			path = base + "/";
			
			LogUtil.error("+++ VerUPCache +++", "get_apk_cache_root_path >> " + path);
		}
		return path;
	}
}
