/*
 * Static entry points, named for native callers, that report whether external storage is mounted,
 * its root path and the free space there, through StorageUtil and FileUtil.
 */
package com.wellefen.android.jni_hub;

import com.wellefen.android.download.FileUtil;
import com.wellefen.android.download.StorageUtil;

public class ExternalStorageHelperJniHub {
	public static boolean is_available() {
        return StorageUtil.isExternalStorageMounted();
    }
	
	public static String get_root_path() {
		return StorageUtil.getExternalStoragePath();
    }
	
	public static long get_available_size() {
    	return FileUtil.getAvailableSpace(StorageUtil.getExternalStoragePath());
    }
}
