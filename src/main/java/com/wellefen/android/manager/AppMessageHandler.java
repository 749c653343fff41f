/*
 * Handles two message codes on the handler's thread: -10000 opens the URL string in msg.obj with a
 * view intent, and -9999 starts the package installer for the file path in msg.obj. Both do
 * nothing when AppManager.context is null.
 */
package com.wellefen.android.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.wellefen.android.util.LogUtil;

class AppMessageHandler extends Handler 
{
	@Override
	public void handleMessage(Message msg) 
	{
		switch(msg.what)
		{
		case -10000:
			{
				// msg.obj must hold a String here; any other object throws ClassCastException.
				String url = (String)msg.obj;
				Uri urlUri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, urlUri);

				if(null != AppManager.context)
					AppManager.context.startActivity(it);
			}
			
			break;
			
		case -9999:
			{
				String path = (String)msg.obj;
				LogUtil.error("+++AppManager+++", "handleMessage install >> " + path);
				
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installIntent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
				
				if(null != AppManager.context)
					AppManager.context.startActivity(installIntent);
			}
			
			break;
		}

		super.handleMessage(msg);
	}
}
