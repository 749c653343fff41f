/*
 * Wraps Android Environment calls to get the absolute path of the primary external storage and to
 * check whether its state equals MEDIA_MOUNTED.
 */
package com.wellefen.android.download;

import android.os.Environment;

import java.io.File;

public class StorageUtil {
    public static String getExternalStoragePath() {
        File file = Environment.getExternalStorageDirectory();
        return file.getAbsolutePath();
    }
    
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
