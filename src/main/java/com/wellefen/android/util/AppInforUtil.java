/*
 * Static helpers report device and app facts: network state, external storage state, the install
 * path and free space, a non-loopback IP address, a UUID built from device identifiers, and the
 * package version. Most of them need the Context stored by setContext and fall back to false, an
 * empty string, 0 or "v1.00" when it is missing, so setContext should run first. Free space is
 * always computed as StatFs block size times available blocks.
 */
package com.wellefen.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.wellefen.android.download.NativeCallbacks;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class AppInforUtil 
{
	/**
	 * Null until setContext is called.
	 */
	private static Context context = null;
	
	public static void setContext(Context con)
	{
		context = con;
	}
	
	public static boolean check_network_connect()
	{
		try{
			// A null context throws here, and the catch below turns that into false.
			ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(null == connectivitymanager){
				LogUtil.error("+++AppInforUtil+++", "CONNECTIVITY_SERVICE is null");
				return false;
			}
			
			NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
			if(null == networkinfo){
				LogUtil.error("+++AppInforUtil+++", "NetworkInfo is null");
				return false;
			}
			
			if(!networkinfo.isConnected()){
				LogUtil.debug("+++AppInforUtil+++", "Network not connected");
				return false;
			}
			
			// Reached only for a connected network; any other state falls through to false.
			if(networkinfo.getState() == NetworkInfo.State.CONNECTED){
				LogUtil.debug("+++AppInforUtil+++", "Network CONNECTED");
				
				return true;
			}
		}catch(Exception e){
			LogUtil.error("+++AppInforUtil+++", "Exception");
		}
		
		return false;
	}
	
	public static boolean check_sdcard_state()
	{
		boolean ret = false;
		String state = Environment.getExternalStorageState();
		
		// Only fully mounted media counts; a read-only mount returns false.
		if(state.equals(Environment.MEDIA_MOUNTED))
			ret = true;
		
		return ret;
	}
	
	public static String get_app_install_full_path()
	{
		String path = "";
		if(null == context)
			return path;
		
		path = NativeCallbacks.getInstallPath(context);
		return path;
	}
	
	/**
	 * Uses the install path from NativeCallbacks; 0 without a context.
	 */
	public static long get_app_install_full_path_available_size()
	{
		long size = 0;
		if(null == context)
			return size;
		
		String path = get_app_install_full_path();
		StatFs stat = new StatFs(path);
		
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		
		// Example: 4096-byte blocks with 1000 available give 4,096,000 bytes; the long multiply
		// avoids int overflow on large volumes.
		size = blockSize * availableBlocks;
		
		return size;
	}
	
	public static String get_ip_address()
	{
		String ip = "";
		
		try{
            // The first non-loopback address in interface order is returned, IPv4 or IPv6 alike;
            // the result is an empty string when none exists or when listing interfaces throws
            // SocketException.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();){
             	NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();){
	               InetAddress inetAddress = enumIpAddr.nextElement();
	               if (!inetAddress.isLoopbackAddress()) {
	            	   ip = inetAddress.getHostAddress();
	            	   return ip;
	               }
                }
            }
        }catch (SocketException ex){

        }

		return ip;
	}
	
	public static long get_sdcard_available_size()
	{
		long size = 0;
		// Unlike get_app_install_full_path_available_size, this needs no context.
		String path = get_sdcard_full_path();
		StatFs stat = new StatFs(path);
		
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		
		size = blockSize * availableBlocks;
		
		return size;
	}
	
	public static String get_sdcard_full_path()
	{
		String sdrootpath = null;
		File sdroot;
		
		sdroot = Environment.getExternalStorageDirectory();
		sdrootpath = sdroot.getAbsolutePath();
		
		return sdrootpath;
	}
	
	public static String get_uuid()
	{
		String uuid = "";
		if(null == context)
			return uuid;
		
		try
		{
			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			
			final String tmDevice, tmSerial, androidId, wlanMac;
	        	// A missing telephony or Wi-Fi service gives an empty string, and any null
	        	// identifier contributes a hash of 0 below.
	        	tmDevice = tm != null ? tm.getDeviceId() : "";
	        	tmSerial = tm != null ? tm.getSimSerialNumber() : "";
	        	androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	        	wlanMac = wifiManager != null ? wifiManager.getConnectionInfo().getMacAddress() : "";

	        	long deviceIdHash = tmDevice != null ? tmDevice.hashCode() : 0;
        		long simSerialHash = tmSerial != null ? tmSerial.hashCode() : 0;
        		long androidIdHash = androidId != null ? androidId.hashCode() : 0;
        		long wlanMacHash = wlanMac != null ? wlanMac.hashCode() : 0;

        		// The low half is masked to its 32 bits, so a negative hash doesn't fill the high
        		// half with ones: device hash 1 with SIM hash -1 gives 0x00000001FFFFFFFF.
        		long leastSigBits = (deviceIdHash << 32) | (simSerialHash & 0xFFFFFFFFL);
        		// The MAC and Android ID hashes fill the most significant half and the device and
        		// SIM hashes the least, so the same identifiers always give the same UUID string.
        		long mostSigBits = (wlanMacHash << 32) | (androidIdHash & 0xFFFFFFFFL);

        		uuid = new UUID(mostSigBits, leastSigBits).toString();
		} 
		catch (Exception e) 
		{
			// Any exception, for example from a service call, leaves uuid as the empty string.
			LogUtil.error("+++AppInforUtil+++", "Exception GET UUID");
		}
	
		return uuid;
	}
	
	public static int get_version_code()
	{
		int code = 0;
		if(null == context)
			return code;
		
		PackageManager packageManager = context.getPackageManager();
		
		try {
			PackageInfo packageinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// Stays 0 if the package cannot be found.
			code = packageinfo.versionCode;
			
		} catch (NameNotFoundException e) {
			LogUtil.error("+++AppInforUtil+++", "EXCEPTION get ver code");
		}
		
		return code;
	}
	
	public static String get_version_name()
	{
		String name = "";
		if(null == context)
		{
			// This fixed fallback is used both without a context and when the package lookup
			// fails.
			name = "v1.00";
			return name;
		}
		
		PackageManager packageManager = context.getPackageManager();
		
		try {
			PackageInfo packageinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			name = packageinfo.versionName;
			
		} catch (NameNotFoundException e) {
			LogUtil.error("+++AppInforUtil+++", "EXCEPTION get ver name");
			name = "v1.00";
		}
		
		return name;
	}
}
