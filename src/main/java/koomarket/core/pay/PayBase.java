/*
 * Subclasses implement Init and Pay. Start must run first, because Pay reads mPayArgsMap and every
 * result goes through mPayCallBack.
 */
package koomarket.core.pay;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the carrier pay adapters. Start keeps the context, the billing points by id and the
 * result listener, then lets the adapter initialise its SDK.
 */
public abstract class PayBase {

	protected Context mContext;
	protected Map<String, PayInfoArgs> mPayArgsMap = new HashMap<String, PayInfoArgs>();
	protected PayCallBackListener mPayCallBack;

	public void Start(Context context, PayInfoArgs[] payInfos, PayCallBackListener callBack) {
		mContext = context;
		mPayCallBack = callBack;
		for (PayInfoArgs info : payInfos) {
			// A later point with the same pointid replaces an earlier one, and a null payInfos
			// array throws NullPointerException.
			mPayArgsMap.put(info.pointid, info);
		}
		// Init runs last so the adapter already sees the context and points; its Boolean result is
		// ignored.
		Init();
	}

	public abstract Boolean Init();

	public abstract Boolean Pay(String pointid);
}
