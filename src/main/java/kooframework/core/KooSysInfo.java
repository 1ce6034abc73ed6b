/*
 * Static helpers that read ids from the application's manifest meta-data, the version name from
 * the package info, and device, subscriber and SIM operator values from TelephonyManager. A
 * missing package, meta-data block or key gives null rather than an exception.
 */
package kooframework.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * Device, package and manifest facts that the game reports at start.
 */
public class KooSysInfo {

	/**
	 * Does the same lookup as GetChannelID; only the key the caller passes decides which value
	 * comes back.
	 */
	public static String GetGameID(Context context, String key) {
		return getMetaData(context, key);
	}

	public static String GetChannelID(Context context, String key) {
		return getMetaData(context, key);
	}

	// A numeric meta-data value comes back as an Integer, so every value is turned into a String.
	private static String getMetaData(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// An app whose manifest has no meta-data gives a null bundle, so this returns null
			// instead of throwing.
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : value.toString();
		} catch (NameNotFoundException e) {
			return null;
		}
	}

	public static String GameVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			return null;
		}
	}

	public static String getIMEI(Context context) {
		// Both of these telephony reads need the READ_PHONE_STATE permission; without it the
		// platform throws SecurityException.
		return getTelephony(context).getDeviceId();
	}

	public static String getIMSI(Context context) {
		return getTelephony(context).getSubscriberId();
	}

	// 根据SIM卡的MCC+MNC判断运营商，未知时返回""
	public static String getISP(Context context) {
		// For example "46001" gives "ChinaUnicom", and an empty or unlisted operator such as
		// "99999" falls through to "".
		String operator = getTelephony(context).getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator)
				|| "46007".equals(operator)) {
			return "ChinaMobile";
		} else if ("46001".equals(operator) || "46006".equals(operator)) {
			return "ChinaUnicom";
		} else if ("46003".equals(operator) || "46005".equals(operator)
				|| "46011".equals(operator)) {
			return "ChinaTelecom";
		}
		return "";
	}

	private static TelephonyManager getTelephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
