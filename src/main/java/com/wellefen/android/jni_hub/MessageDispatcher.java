/*
 * Queues messages onto one shared CallbackHandler, so callbacks run on the Looper thread that
 * handler was created on.
 */
package com.wellefen.android.jni_hub;

import android.os.Handler;
import android.os.Message;

public class MessageDispatcher {
	private static Handler handler = new CallbackHandler();
	
	/**
     * Dispatches a message
     * @param msg message
     */
    public static void dispatch(Message msg) {
    	handler.sendMessage(msg);
    }
}
