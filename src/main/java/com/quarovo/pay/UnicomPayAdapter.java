/*
 * Connects the shared payment flow to the Unicom SDK: Init hands the context and the constructor's
 * type to initSDK, Pay looks up the point's UnicomPayInfoArgs and starts an SDK payment with its
 * payId, and each PayResultListener turns the SDK flag into a result of 1 or 0 for mPayCallBack.
 */
package com.quarovo.pay;

import android.util.Log;

import com.unicom.dcLoader.Utils;

import koomarket.core.pay.PayBase;
import koomarket.core.pay.PayInfoArgs;

public class UnicomPayAdapter extends PayBase {
	
	private static final String TAG = UnicomPayAdapter.class.getSimpleName();
	
	private int type;
	/**
	 * The type is kept only to be passed to initSDK in Init.
	 */
	public UnicomPayAdapter(int type) {
		this.type = type;
	}

	
	public static class UnicomPayInfoArgs extends PayInfoArgs{
		private String payId;
		public UnicomPayInfoArgs(String pointid, String money, String payId) {
			super(pointid, money);
			this.payId = payId;
		}
	}
	
	
	private String sdkName = "ChinaUnicom";
	
	private UnicomPayInfoArgs infoArgs;
	@Override
	public Boolean Init() {
		
		Utils.getInstances().initSDK(this.mContext, this.type);	
		
		return true;
	}
	
	@Override
	public Boolean Pay(String pointid) {
		// The cast assumes every entry in the map is a UnicomPayInfoArgs. Each result listener
		// keeps the infoArgs of its own request.
		infoArgs = (UnicomPayInfoArgs)this.mPayArgsMap.get(pointid);
		if (infoArgs != null) {
			Utils.getInstances().pay(this.mContext, infoArgs.payId, new PayResultListener());
		}
		else {
			Log.e(TAG, " can't find PayInfoArgs by id :" + pointid);
		}		
		// Returns true whether or not the point was found; a missing point only logs and never
		// reaches the callback.
		return true;
	}
	
	private class PayResultListener implements Utils.UnipayPayResultListener {

		// The args of the request this listener answers, as infoArgs may change before it does.
		private UnicomPayInfoArgs infoArgs = UnicomPayAdapter.this.infoArgs;

		@Override
		public void PayResult(String payCode, int flag, String desc) {
			// Flags 9 and 15 both report success as 1, flag 3 reports a cancel as 0, and any other
			// flag reports failure as 0 and logs desc.
			if(flag == 9) {
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
						1, "支付成功");
			}else if(flag == 3){
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
						0, "取消支付");
			}else if (flag == 15) {
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
						1, "支付成功");	
			} else {
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
						0, "支付失败");		
				Log.e(TAG, "支付失败 :" + desc);
			}
		}
		
	}
	
	
	  


}
