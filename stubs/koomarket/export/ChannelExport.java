/*
 * Stand-in for the market channel's SDK, which is not rebuilt: each call writes one log line
 * under tag "ChannelExport" with its arguments. The stand-in channel has no functions, so
 * RequestChannel answers "".
 */
package koomarket.export;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class ChannelExport {

	private static ChannelExport sInstance;

	public static ChannelExport SharedChannelExport() {
		if (sInstance == null) {
			sInstance = new ChannelExport();
		}
		return sInstance;
	}

	private static void log(String call, Object... args) {
		Log.i("ChannelExport", call + " " + Arrays.toString(args));
	}

	public void Start(Activity activity, String params) {
		log("Start", activity.getClass().getSimpleName(), params);
	}

	public void onPause(Context context) {
		log("onPause", context.getClass().getSimpleName());
	}

	public void onResume(Context context) {
		log("onResume", context.getClass().getSimpleName());
	}

	public String RequestChannel(String module, String function, String args, String callback) {
		log("RequestChannel", module, function, args, callback);
		return "";
	}
}
