/*
 * Forwards a URL to UrlMessageHandler as message code 0, so the view intent starts on that
 * handler's looper using the context given to setContext.
 */
package com.wellefen.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class HandlerHelper 
{
	static Context context = null;
	private static Handler handler = new UrlMessageHandler();
	
	public static void setContext(Context con)
	{
		context = con;
	}
	
	public static int notify_to_open_url(String url)
	{
		int status = 0;
		if(null == handler){
			status = -1;
			return status;
		}
		
		LogUtil.error("+++HandlerHelper+++", "notify_to_open_url >> " + url);
		final Message msg = new Message();
		msg.what = 0;
		msg.obj = url;
		handler.sendMessage(msg);
		
		// 0 once the message is queued; -1 only when handler is null.
		return status;
	}
}
