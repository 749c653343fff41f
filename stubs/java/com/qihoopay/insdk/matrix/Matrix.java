/*
 * Stand-in for the pay SDK's Matrix: the app key comes from the manifest's meta-data
 * "matrix_app_key"; destroy has nothing to free.
 */
package com.qihoopay.insdk.matrix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Matrix {
	public static String getAppKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString("matrix_app_key");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static void destroy(Context context) {
	}
}
