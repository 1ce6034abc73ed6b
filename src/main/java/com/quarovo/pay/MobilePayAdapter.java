/*
 * Connects the pay base to China Mobile's billing SDK. PayBase.Start fills the point map and then
 * calls Init, which initialises the SDK. Pay looks up the point's MobilePayInfoArgs and starts a
 * billing with its billing index and repeat flag. Each billing gets its own PayResultListener,
 * which turns the SDK's result code into one call to the shared pay callback, carrying the point's
 * price.
 */
package com.quarovo.pay;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import koomarket.core.pay.PayBase;
import koomarket.core.pay.PayInfoArgs;

/**
 * Adapter for the China Mobile SDK. The constructor's flag is passed unchanged to doBilling as
 * its use-SMS flag.
 */
public class MobilePayAdapter extends PayBase {

	private static final String TAG = MobilePayAdapter.class.getSimpleName();

	private boolean useSms;
	public MobilePayAdapter(boolean useSms) {
		this.useSms = useSms;
	}

	public static class MobilePayInfoArgs extends PayInfoArgs {
		private String billingIndex;
		private boolean isRepeated;
		public MobilePayInfoArgs(String pointid, String money, String billingIndex, boolean isRepeated) {
			super(pointid, money);
			this.billingIndex = billingIndex;
			this.isRepeated = isRepeated;
		}
	}

	private String sdkName = "ChinaMobile";

	private MobilePayInfoArgs infoArgs;
	@Override
	public Boolean Init() {

		// mContext is set by PayBase.Start before Init runs, and it must be an Activity or this
		// cast throws ClassCastException.
		GameInterface.initializeApp((Activity) this.mContext);

		return true;
	}

	@Override
	public Boolean Pay(String pointid) {
		// The cast assumes every point given to Start for this adapter is a MobilePayInfoArgs; a
		// plain PayInfoArgs throws ClassCastException here, while an unknown id gives null and is
		// only logged.
		infoArgs = (MobilePayInfoArgs) this.mPayArgsMap.get(pointid);
		if (infoArgs != null) {
			// The new listener copies infoArgs when it is constructed, so it must be created after
			// the lookup above.
			GameInterface.doBilling(this.mContext, useSms, infoArgs.isRepeated,
					infoArgs.billingIndex, null, new PayResultListener());
		}
		else {
			Log.e(TAG, " can't find PayInfoArgs by id :" + pointid);
		}
		// True comes back whether or not a billing was started; the outcome arrives later through
		// the listener.
		return true;
	}

	private class PayResultListener implements GameInterface.IPayCallback {

		// The args of the request this listener answers, as infoArgs may change before it does.
		private MobilePayInfoArgs infoArgs = MobilePayAdapter.this.infoArgs;

		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			// 1 is success and 3 cancel; every other code is a failure and its detail is logged.
			if (resultCode == 1) {
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
						1, "支付成功");
			} else if (resultCode == 3) {
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
						0, "取消支付");
			} else {
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
						0, "支付失败");
				Log.e(TAG, "支付失败 :" + resultCode + " " + obj);
			}
		}
	}
}
