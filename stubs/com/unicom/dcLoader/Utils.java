/*
 * Stand-in for China Unicom's billing SDK, a billing service that is not rebuilt. It charges
 * nothing: each pay answers on the main thread once the call has returned, as the SDK answers
 * after the player confirms, unpaid (flag 2) unless a test's own call to setNextPayFlag has set
 * the flag of the next answer.
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Utils {

	private static final String TAG = "Unipay";
	private static final int UNPAID = 2;

	private static Utils sInstance;
	private static int sNextFlag = UNPAID;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, String desc);
	}

	public static Utils getInstances() {
		if (sInstance == null) {
			sInstance = new Utils();
		}
		return sInstance;
	}

	public static void setNextPayFlag(int flag) {
		sNextFlag = flag;
	}

	public void initSDK(Context context, int type) {
		Log.i(TAG, "initSDK " + type);
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		int flag = sNextFlag;
		sNextFlag = UNPAID;
		Log.i(TAG, "pay " + payCode + " flag " + flag);
		new Handler(Looper.getMainLooper()).post(
				() -> listener.PayResult(payCode, flag, flag == UNPAID ? "未支付" : ""));
	}
}
