/*
 * Stand-in for the KooData statistics platform, a server that is not rebuilt: each call writes
 * one log line under tag "KooData" with its arguments, and nothing is sent.
 */
package koodata.export;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class KooData {

	private static KooData sInstance;

	public static KooData SharedKooData() {
		if (sInstance == null) {
			sInstance = new KooData();
		}
		return sInstance;
	}

	private static void log(String call, Object... args) {
		Log.i("KooData", call + " " + Arrays.toString(args));
	}

	public void Start(Context context, String gameId, String version, String channelId,
			String imei, String imsi) {
		log("Start", gameId, version, channelId, imei, imsi);
	}

	public void onLogin(String accountId, String accountType, String loginType) {
		log("onLogin", accountId, accountType, loginType);
	}

	public void onPay(String payData) {
		log("onPay", payData);
	}

	public void onPause(Context context) {
		log("onPause", context.getClass().getSimpleName());
	}

	public void onResume(Context context) {
		log("onResume", context.getClass().getSimpleName());
	}

	public void onExit() {
		log("onExit");
	}
}
