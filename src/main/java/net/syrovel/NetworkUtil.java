/*
 * Answers whether the device has a usable connection. getNetworkInfo reads the active network only
 * when ACCESS_NETWORK_STATE is granted, logs the result, and otherwise returns null. isConnected
 * then requires that info to exist, be connected, and have a type accepted by isAcceptableNetwork.
 */
package net.syrovel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.lorveria.helper.LogManager;

import locationpermission.BasePermissionUtils;

public abstract class NetworkUtil {

	/**
	 * Get the network info
	 */
	public static NetworkInfo getNetworkInfo(Context context) {
		BasePermissionUtils permissionUtils = new BasePermissionUtils();
		NetworkInfo info = null;
		// Without the permission, or when no ConnectivityManager is returned, info stays null and
		// isConnected reports false.
		if (permissionUtils.hasGrantedPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
			ConnectivityManager cm = (ConnectivityManager) context.
					getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null)
				info = cm.getActiveNetworkInfo();
		}
		LogManager.log("Connectivity", "NetworkInfo : " +
				(info != null ? info : "No networkInfo"), LogManager.Level.VERBOSE);
		return info;
	}

	/**
	 * Check if the network is connected
	 */
	public static boolean isConnected(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected() && isAcceptableNetwork(info.getType(),
				info.getSubtype());
	}

	/**
	 * Accepts any Wi-Fi network, and mobile networks only for the listed subtypes such as LTE or
	 * HSPA. Unlisted mobile subtypes such as EDGE, and every other connection type, return false.
	 */
	public static boolean isAcceptableNetwork(int type, int subtype) {
		if (type == ConnectivityManager.TYPE_WIFI) {
			return true;
		} else if (type == ConnectivityManager.TYPE_MOBILE) {
			switch (subtype) {
				case TelephonyManager.NETWORK_TYPE_LTE:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_UMTS:
					return true;
				default:
					return false;
			}
		}
		return false;
	}
}
