/*
 * Static file helpers: a recursive delete that reports which case it took, the free space on a
 * volume through StatFs, and a byte-count formatter that picks a binary unit and shows two
 * truncated decimal digits.
 */
package com.wellefen.android.download;

import android.os.StatFs;

import java.io.File;

public class FileUtil {
    /**
     * Codes: -1 null, 1 missing, 0 directory, 2 plain file; delete results are ignored, so the
     * code reflects the path taken, not success.
     */
    public static int deleteFile(File file) {
        if(file == null) {
            return -1; // file is null
        }
        
        if(!file.exists()) {
            return 1; // file not exists
        }
        
        if(file.isDirectory()) {
            // Children are removed first because File.delete only removes an empty directory.
            String[] list = file.list();
            for(int i = 0;i < list.length; ++i) {
                File subFile = new File(file,list[i]);
                deleteFile(subFile);
            }
            file.delete();
            return 0; // file is dir, and delete ok
        } else {
            file.delete();
            return 2; // file del ok
        }
    }
    
    /**
     * A null path throws NullPointerException from the File constructor.
     */
    public static int deleteFile(String path) {
        File file = new File(path);
        return deleteFile(file);
    }
    
    public static long getAvailableSpace(String dir) {
        long space = 0;
        if(dir != null && dir.length() > 0) {
            StatFs fs = new StatFs(dir);
            // Casting to long before multiplying avoids int overflow: 4096 bytes times 1,000,000
            // blocks is 4,096,000,000, beyond the int range.
            space = (long) fs.getBlockSize() * fs.getAvailableBlocks();            
        }
        return space;    
    }
    
    public static String formatSize(long size) {
        // Negative sizes come back as bare digits with no unit.
        if(size < 0) {
            return "" + size;
        }
        if(size < 1024) {
            return size + "Bytes";
        }
        
        long times;
        double ratio;
        String str;
        
        // Each branch takes the whole units by shifting and the remainder as a fraction of one
        // unit.
        if(size < (1L << 20)) {
            // KB
            times = size >> 10;
            ratio = 1.0 * (size - (1L << 10) * times) / (1L << 10);
            str = "KB";
        } else if(size < (1L << 30)) {
            // MB
            times = size >> 20;
            ratio = 1.0 * (size - (1L << 20) * times) / (1L << 20);
            str = "MB";
        } else if(size < (1L << 40)) {
            // GB
            times = size >> 30;
            ratio = 1.0 * (size - (1L << 30) * times) / (1L << 30);
            str = "GB";
        } else if(size < (1L << 50)) {
            // TB
            times = size >> 40;
            ratio = 1.0 * (size - (1L << 40) * times) / (1L << 40);
            str = "TB";
        } else if(size < (1L << 60)) {
            // PB
            times = size >> 50;
            ratio = 1.0 * (size - (1L << 50) * times) / (1L << 50);
            str = "PB";
        } else {
            // EB
            times = size >> 60;
            ratio = 1.0 * (size - (1L << 60) * times) / (1L << 60);
            str = "EB";
        }
        
        // Digits are truncated, not rounded: 1536 gives ratio 0.5 and "1.50KB", while 1126 gives
        // 102/1024 ≈ 0.0996 and "1.09KB".
        int remain100 = (int)((ratio >= 1.0 ? 0.99 : ratio) * 100.0);
        
        // Values below 10 get a leading zero, so 1034 bytes becomes "1.00KB" rather than "1.0KB".
        str = "" + times + (remain100 < 10 ? ".0" : ".") + remain100 + str;
        
        return str;
    }
}
