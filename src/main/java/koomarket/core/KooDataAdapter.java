/*
 * A lazily created singleton that passes start, login and pay events unchanged to the KooData
 * singleton, adding nothing of its own.
 */
package koomarket.core;

import android.content.Context;

import koodata.export.KooData;

/**
 * Hands the game's statistics on to the KooData platform.
 */
public class KooDataAdapter {

	private static KooDataAdapter sInstance;

	public static KooDataAdapter SharedKooDataAdapter() {
		if (sInstance == null) {
			sInstance = new KooDataAdapter();
		}
		return sInstance;
	}

	public void Start(Context context, String gameId, String version,
			String channelId, String imei, String imsi) {
		KooData.SharedKooData().Start(context, gameId, version, channelId, imei, imsi);
	}

	public void onLogin(String accountId, String accountType, String loginType) {
		KooData.SharedKooData().onLogin(accountId, accountType, loginType);
	}

	/**
	 * payData goes through as one string; the tests expect it to be a JSON object with payResult,
	 * pointInfo, price, payUse and payMethod.
	 */
	public void onPay(String payData) {
		KooData.SharedKooData().onPay(payData);
	}
}
