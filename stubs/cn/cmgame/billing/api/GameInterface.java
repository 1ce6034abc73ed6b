/*
 * Stand-in for China Mobile's billing SDK, a billing service that is not rebuilt. It charges
 * nothing: each billing answers on the main thread once the call has returned, as the SDK answers
 * after the player confirms, with result 2 (failed, unpaid) unless a test's own call to
 * setNextResult has set the next result (1 success, 3 cancelled).
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GameInterface {

	private static final String TAG = "GameInterface";
	private static final int FAILED = 2;

	private static int sNextResult = FAILED;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void setNextResult(int resultCode) {
		sNextResult = resultCode;
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp");
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		int result = sNextResult;
		sNextResult = FAILED;
		Log.i(TAG, "doBilling " + billingIndex + " useSms=" + useSms + " isRepeated=" + isRepeated
				+ " result " + result);
		new Handler(Looper.getMainLooper()).post(
				() -> callback.onResult(result, billingIndex, result == FAILED ? "未支付" : null));
	}
}
