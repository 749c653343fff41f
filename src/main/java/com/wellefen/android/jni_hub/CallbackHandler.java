/*
 * Runs native-layer callbacks on this Handler's thread: code 0 goes to processPrimaryMessage and
 * code 1 to processSecondaryMessage, each with AppConfig.appDir and msg.obj as a String, while
 * other codes are ignored.
 */
package com.wellefen.android.jni_hub;

import android.os.Handler;
import android.os.Message;

import com.wellefen.android.AppConfig;
import com.wellefen.android.download.NativeCallbacks;

class CallbackHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0x00:
        	NativeCallbacks.processPrimaryMessage(AppConfig.appDir, (String)msg.obj);
            break;
        case 0x01:
        	NativeCallbacks.processSecondaryMessage(AppConfig.appDir, (String)msg.obj);
            break;
        default:
            break;
        }
    }
}
