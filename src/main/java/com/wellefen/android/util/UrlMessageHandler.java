/*
 * Opens the URL string carried by message code 0 with a view intent through HandlerHelper.context,
 * doing nothing when that context is null.
 */
package com.wellefen.android.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class UrlMessageHandler extends Handler 
{
	@Override
	public void handleMessage(Message msg) 
	{
		switch(msg.what)
		{
		case 0:
			{
				String url = (String)msg.obj;
				Uri urlUri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, urlUri);

				if(null != HandlerHelper.context)
					HandlerHelper.context.startActivity(it);
			}
			
			break;
		}

		super.handleMessage(msg);
	}
}
