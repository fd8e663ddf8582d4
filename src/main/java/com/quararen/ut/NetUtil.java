/*
 * Reads the active network from ConnectivityManager to report its name and whether it is
 * available, connected, Wi-Fi or mobile. Each check asks getActiveNetworkInfo3 again and treats a
 * null result as no network, so every check then returns false.
 */
package com.quararen.ut;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 这是个网络工具类
 */
public class NetUtil {

	public static NetworkInfo getActiveNetworkInfo3(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/**
	 * 返回当前网络名称
	 */
	public static String getActiveNetworkName(Context context) {
        // The empty default is returned when there is no active network: networkInfo is then null,
        // and the NullPointerException is caught below.
        String networkName ="";
        try {
			final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			final int type = networkInfo.getType();
			final String currentNetworkName;
			currentNetworkName = networkInfo.getTypeName();
			final String extraInfo = networkInfo.getExtraInfo();
			// Wi-Fi yields the type name; any other type yields the extra info string, which may
			// be null.
			if (type == ConnectivityManager.TYPE_WIFI) {
				networkName = currentNetworkName;
			} else {
				networkName = extraInfo;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
        return networkName;
    }
	
	public static boolean isMobileNetwork(Context context){
		NetworkInfo ni = getActiveNetworkInfo3(context);
		return ni!=null && ni.getType()==ConnectivityManager.TYPE_MOBILE;
	}
	
	/**
	 * 如果网络可用，则返回{@code true}。 否则,返回{@code false}。
	 *
	 * */
	public static boolean isNetworkAvailable( Context context)
	{
		NetworkInfo ni = getActiveNetworkInfo3(context);
		return ((ni != null) && ni.isAvailable());
	}
	
	public static boolean isWifiConnected( Context context){
		NetworkInfo ni = getActiveNetworkInfo3(context);
		// Needs the connected state as well; isWifiAvailable below checks only availability, and
		// isWifi checks only the type.
		return ni!=null && ni.getType() == ConnectivityManager.TYPE_WIFI && ni.isConnected();
	}
	
	public static boolean isWifiAvailable( Context context){
		NetworkInfo ni = getActiveNetworkInfo3(context);
		return ni!=null && ni.getType() == ConnectivityManager.TYPE_WIFI && ni.isAvailable();
	}
	
	public static boolean isWifi( Context context){
		NetworkInfo ni = getActiveNetworkInfo3(context);
		return ni!=null && ni.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
