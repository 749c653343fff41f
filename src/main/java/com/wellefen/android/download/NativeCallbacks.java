/*
 * Answers the launcher's and the game's questions about the installed package and its folders,
 * each read from the Context passed in. It also starts the system package installer for a
 * downloaded file and declares the two native methods that take game messages together with the
 * app folder. Both version methods go through getPackageInfo, so a package that can't be read
 * gives 0 or null instead of an exception.
 */
package com.wellefen.android.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;

/**
 * The app's own facts that the launcher and the game ask for, the package installer, and the game's
 * native message handlers.
 */
public class NativeCallbacks {
    /**
     * A code of 0 is what a failed package lookup returns.
     */
    public static int getAppVersionCode(Context ctx) {
        PackageInfo info = getPackageInfo(ctx);
        return (info == null) ? 0 : info.versionCode;
    }

    /**
     * Version name and code, e.g. "1.0 (1)"; null when the package can't be read.
     */
    public static String getAppVersionInfo(Context ctx) {
        PackageInfo info = getPackageInfo(ctx);
        return (info == null) ? null : info.versionName + " (" + info.versionCode + ")";
    }

    public static String getDataDir(Context ctx) {
        return ctx.getApplicationInfo().dataDir;
    }

    public static String getInternalStoragePath(Context ctx) {
        return ctx.getFilesDir().getAbsolutePath();
    }

    public static String getInstallPath(Context ctx) {
        return ctx.getPackageCodePath();
    }

    public static void installApp(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    public static native void processPrimaryMessage(String appDir, String message);
    public static native void processSecondaryMessage(String appDir, String message);

    private static PackageInfo getPackageInfo(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (NameNotFoundException e) {
            return null;
        }
    }
}
