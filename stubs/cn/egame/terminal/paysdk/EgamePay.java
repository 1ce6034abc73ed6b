/*
 * Stand-in for China Telecom's billing SDK, a billing service that is not rebuilt. It charges
 * nothing: each pay answers on the main thread once the call has returned, as the SDK answers
 * after the player confirms, through payFailed (unpaid) unless a test's own call to setNextResult
 * has set the next answer.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class EgamePay {

	public static final String PAY_PARAMS_KEY_TOOLS_ALIAS = "toolsAlias";
	public static final String PAY_PARAMS_KEY_TOOLS_DESC = "toolsDesc";

	// The answers a test can set for the next pay.
	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAILED = 2;
	public static final int PAY_CANCEL = 3;

	private static final String TAG = "EgamePay";
	private static final int ERROR_UNPAID = -1;

	private static int sNextResult = PAY_FAILED;

	public static void setNextResult(int result) {
		sNextResult = result;
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void pay(Activity activity, HashMap<String, String> params,
			EgamePayListener listener) {
		int result = sNextResult;
		sNextResult = PAY_FAILED;
		Log.i(TAG, "pay " + params + " result " + result);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (result == PAY_SUCCESS) {
				listener.paySuccess(params);
			} else if (result == PAY_CANCEL) {
				listener.payCancel(params);
			} else {
				listener.payFailed(params, ERROR_UNPAID);
			}
		});
	}
}
