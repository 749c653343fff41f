/*
 * Static pass-throughs to FileUtil for querying free space under a path and deleting a path.
 */
package com.wellefen.android.jni_hub;

import com.wellefen.android.download.FileUtil;

public class FileSystemHelperJniHub {
	public static long get_available_size(String path) {
    	return FileUtil.getAvailableSpace(path);
    }
	
	public static int delete_directory(String path) {
    	return FileUtil.deleteFile(path);
	}
}
