/*
 * Runs one of three HTTP version checks on a background thread and reports the outcome through the
 * native version_check_response. A static start_* method picks the check type, run dispatches on
 * it, and the chosen check fetches checkUrl, collects the response text and calls back with result
 * 0 on success or 1 after an IOException. The application and data checks join every line with a
 * trailing '@'; the server config check keeps only the first line.
 */
package com.wellefen.android.manager;

import com.wellefen.android.util.LogUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each start_* call stores the check type, URL and version in static fields and then starts a new
 * thread; the new VersionManager copies the type and URL on the caller's thread, so each check keeps
 * its own values.
 */
public class VersionManager implements Runnable 
{
	private static int checkType = 0;
	private static String url = null;
	private static long version = 0;
	
	/**
	 * Field initializers run inside the constructor, which each start_* method calls within its
	 * synchronized block.
	 */
	private final int type = checkType;
	private final String checkUrl = VersionManager.url;
	
	/**
	 * check application version
	 * 
	 * @return the check result 
	 */
	private int checkAppVersion()
	{
		// Stays 1 unless the whole body is read without an IOException, so a timeout or malformed
		// URL reports 1 together with whatever text was read before the failure.
		int ret = 1;
		
		HttpURLConnection urlConnection = null;
		DataInputStream dataInputStream = null;
		
		StringBuffer sb = new StringBuffer();
		try{
			URL cpURL = new URL(checkUrl);
			urlConnection = (HttpURLConnection)cpURL.openConnection();
			// With both timeouts at 5000 ms, a server that does not answer ends the check with
			// result 1 instead of blocking the thread.
			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(5000);
			urlConnection.connect();

			dataInputStream = new DataInputStream(urlConnection.getInputStream());
			String line = "";
			// Each line gets an '@' after it, so a body of "a" and "b" on two lines becomes
			// "a@b@".
			while((line = dataInputStream.readLine()) != null)
				sb.append(line).append("@");

			ret = 0;
		}catch(IOException io){
			
		}finally{
			LogUtil.debug("+++VersionManager+++", "App Version Check > close input stream, dis connect url");
			// The connection is dropped before the stream is closed; a failed close is ignored and
			// does not change ret.
			if(null != urlConnection)
				urlConnection.disconnect();
			
			if(null != dataInputStream){
				try{
					dataInputStream.close();
					dataInputStream = null;
				}
				catch(IOException e){}
			}
		}
			
		LogUtil.debug("+++VersionManager+++", "App Version Check Result : Version Infor = " + sb.toString());
		LogUtil.debug("+++VersionManager+++", "APP VERSION CHECK THREAD FINISH");
		
		// The callback runs on this worker thread, with type 1 marking the application check.
		version_check_response(ret, 1, sb.toString());
		return ret;
	}
	
	/**
	 * Same flow as checkAppVersion, but the result is reported with type 2.
	 */
	private int checkDataVersion()
	{
		int ret = 1;
		
		URL cpURL = null;
		StringBuffer sb = new StringBuffer();
		HttpURLConnection urlConnection = null;
		DataInputStream dataInputStream = null;
		
		try{
			cpURL = new URL(checkUrl);
			urlConnection = (HttpURLConnection)cpURL.openConnection();
			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(5000);
			urlConnection.connect();
			dataInputStream = new DataInputStream(urlConnection.getInputStream());

			String line = "";
			while((line = dataInputStream.readLine()) != null)
				sb.append(line).append("@");

			ret = 0;
		}catch(IOException io){
			
		}finally{
			LogUtil.debug("+++VersionManager+++", "Data Version Check > close input stream, dis connect url");
			if(null != urlConnection)
				urlConnection.disconnect();
			
			if(null != dataInputStream){
				try{ 
					dataInputStream.close();
					dataInputStream = null;
			 	}
				catch(IOException e){}
			}
		}
		
		LogUtil.debug("+++VersionManager+++", "Data Version Check Result : Version Infor = " + sb.toString());
		LogUtil.debug("+++VersionManager+++", "DATA VERSION CHECK THREAD FINISH");
		
		// Type 2 tells the native side this was the data check.
		version_check_response(ret, 2, sb.toString());
		return ret;
	}
	
	/**
	 * Same flow as the other checks, except only the first line is kept, without an '@', and the
	 * result is reported with type 3.
	 */
	private int checkServerConfigVersion()
	{
		int ret = 1;
		
		URL cpURL = null;
		StringBuffer sb = new StringBuffer();
		HttpURLConnection urlConnection = null;
		DataInputStream dataInputStream = null;
		
		try{
			cpURL = new URL(checkUrl);
			urlConnection = (HttpURLConnection)cpURL.openConnection();
			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(5000);
			urlConnection.connect();
			dataInputStream = new DataInputStream(urlConnection.getInputStream());

			String line = "";
			// An if, not a while: any later lines are left unread, and an empty body still gives
			// result 0.
			if((line = dataInputStream.readLine()) != null)
				sb.append(line);

			ret = 0;
		}catch(IOException io){
			
		}finally{
			LogUtil.debug("+++VersionManager+++", "Server Config Version Check > close input stream, dis connect url");
			if(null != urlConnection)
				urlConnection.disconnect();
			
			if(null != dataInputStream){
				try{ 
					dataInputStream.close();
					dataInputStream = null;
			 	}
				catch(IOException e){}
			}
		}
		
		LogUtil.debug("+++VersionManager+++", "Server Config Version Check Result : Version Infor = " + sb.toString());
		LogUtil.debug("+++VersionManager+++", "Server Config Version CHECK THREAD FINISH");
		
		version_check_response(ret, 3, sb.toString());
		return ret;
	}
	
	/**
	 * Returns 0 at once; the real outcome arrives later through version_check_response.
	 * Class-level synchronization keeps two callers from overwriting checkType and url between
	 * setting them and constructing the worker.
	 */
	public static synchronized int start_app_version_check(String versionURL, long ver)
	{
		checkType = 1;
		
		VersionManager.url = versionURL;
		VersionManager.version = ver;
		
		LogUtil.error("+++VersionManager+++", "start_app_version_check >> url = " + versionURL + ", ver = " + ver);
		
		Thread thread = new Thread(new VersionManager());
		thread.start();
		
		return 0;
	}
	
	/**
	 * Same as start_app_version_check, but selects type 2.
	 */
	public static synchronized int start_data_version_check(String versionURL, long ver)
	{
		checkType = 2;
		
		VersionManager.url = versionURL;
		VersionManager.version = ver;
		
		LogUtil.error("+++VersionManager+++", "start_data_version_check >> url = " + versionURL + ", ver = " + ver);
		
		Thread thread = new Thread(new VersionManager());
		thread.start();
		
		return 0;
	}
	
	/**
	 * Same as start_app_version_check, but selects type 3.
	 */
	public static synchronized int start_server_config_version_check(String versionURL, long ver)
	{
		checkType = 3;
		
		VersionManager.url = versionURL;
		VersionManager.version = ver;
		
		LogUtil.error("+++VersionManager+++", "start_server_config_version_check >> url = " + versionURL + ", ver = " + ver);
		
		Thread thread = new Thread(new VersionManager());
		thread.start();
		
		return 0;
	}
	
	/**
	 * Implemented in native code; called once per started check of type 1, 2 or 3, from that
	 * check's worker thread.
	 */
	public static native int version_check_response(int result, int type, String versionInfo);

	/**
	 * Any type other than 1, 2 or 3 does nothing and sends no response.
	 */
	@Override
	public void run() {
		switch(type)
		{
		case 1:
			checkAppVersion();
			break;
			
		case 2: 
			checkDataVersion();
			break;
			
		case 3:
			checkServerConfigVersion();
			break;	
		}	
	}
}
