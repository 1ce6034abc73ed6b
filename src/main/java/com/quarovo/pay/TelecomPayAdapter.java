/*
 * Connects the pay base to China Telecom's billing SDK. Init initialises the SDK with the context
 * cast to Activity. Pay finds the point's TelecomPayInfoArgs, puts its two tool fields into a
 * parameter map under the SDK's keys and starts a pay with a fresh PayResultListener. That
 * listener maps the SDK's three answers onto the shared pay callback: 1 for success and 0 for
 * failure or cancel, always with the point's price.
 */
package com.quarovo.pay;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import koomarket.core.pay.PayBase;
import koomarket.core.pay.PayInfoArgs;

/**
 * Adapter for the China Telecom SDK. Each point is paid by its tool alias and description.
 */
public class TelecomPayAdapter extends PayBase {

	private static final String TAG = TelecomPayAdapter.class.getSimpleName();

	public static class TelecomPayInfoArgs extends PayInfoArgs {
		private String toolsAlias;
		private String toolsDesc;
		public TelecomPayInfoArgs(String pointid, String money, String toolsAlias, String toolsDesc) {
			super(pointid, money);
			this.toolsAlias = toolsAlias;
			this.toolsDesc = toolsDesc;
		}
	}

	private String sdkName = "ChinaTelecom";

	private TelecomPayInfoArgs infoArgs;
	@Override
	public Boolean Init() {

		EgamePay.init((Activity) this.mContext);

		return true;
	}

	@Override
	public Boolean Pay(String pointid) {
		// The cast assumes every point given to Start here is a TelecomPayInfoArgs, or it throws
		// ClassCastException; an unknown id gives null and is only logged.
		infoArgs = (TelecomPayInfoArgs) this.mPayArgsMap.get(pointid);
		if (infoArgs != null) {
			HashMap<String, String> payParams = new HashMap<String, String>();
			payParams.put(EgamePay.PAY_PARAMS_KEY_TOOLS_ALIAS, infoArgs.toolsAlias);
			payParams.put(EgamePay.PAY_PARAMS_KEY_TOOLS_DESC, infoArgs.toolsDesc);
			// The listener is built only after infoArgs is set, since it copies that field when
			// constructed.
			EgamePay.pay((Activity) this.mContext, payParams, new PayResultListener());
		}
		else {
			Log.e(TAG, " can't find PayInfoArgs by id :" + pointid);
		}
		// True comes back even for an unknown point; the result of a real pay arrives later
		// through the listener.
		return true;
	}

	private class PayResultListener implements EgamePayListener {

		// The args of the request this listener answers, as infoArgs may change before it does.
		private TelecomPayInfoArgs infoArgs = TelecomPayAdapter.this.infoArgs;

		@Override
		public void paySuccess(Map params) {
			mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
					1, "支付成功");
		}

		@Override
		public void payFailed(Map params, int errorInt) {
			mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
					0, "支付失败");
			// Only a failure logs the SDK's error code; a cancel reaches the game with the same
			// result 0 but a different message.
			Log.e(TAG, "支付失败 :" + errorInt);
		}

		@Override
		public void payCancel(Map params) {
			mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
					0, "取消支付");
		}
	}
}
