/*
 * Wraps android.util.Log debug and error calls behind a static switch; when disabled, they log
 * nothing and return -1.
 */
package com.wellefen.android.util;

import android.util.Log;

public class LogUtil 
{
	private static boolean enabled = true;
	
	public static int debug(String tag, String msg)
	{
		if(!enabled)
			return -1;
		
		return Log.d(tag, msg);
	}
	
	public static int error(String tag, String msg)
	{
		if(!enabled)
			return -1;
		
		return Log.e(tag, msg);
	}
	
	public static void setEnabled(boolean e)
	{
		enabled = e;
	}
}
