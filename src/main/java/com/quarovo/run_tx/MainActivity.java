/*
 * Hosts the Unity game and bridges it to carrier payments and analytics. onCreate starts the
 * channel and analytics services and picks one PayBase adapter by the carrier, seeding it with the
 * matching PayInfos table and callback. Unity calls billingPointUp, which posts the point to
 * handler so payMethod runs there and calls Pay; the adapter answers through callback, which
 * records money and SDK name and calls payCallBack to notify Unity, show a toast and report the
 * payment. The back key takes a similar handler path to a quit dialog.
 */
package com.quarovo.run_tx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.quarovo.pay.MobilePayAdapter;
import com.quarovo.pay.TelecomPayAdapter;
import com.quarovo.pay.UnicomPayAdapter;
import com.unity3d.player.UnityPlayer;

import koodata.export.KooData;

import kooframework.core.KooSysInfo;

import koomarket.core.KooDataAdapter;
import koomarket.core.pay.PayBase;
import koomarket.core.pay.PayCallBackListener;
import koomarket.export.ChannelExport;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerNativeActivity {

	public static String mIMEI;
	public static String mIMSI;
	private static Context mMainContext;

	// 中国移动：ChinaMobile 中国联通：ChinaUnicom 中国电信：ChinaTelecom
	public static String mMNO = "-1";
	public static String mGameChannelID = null;
	private static int mGameBonusCoins = 0;

	public static String AORA_BASEFRAME_ID = "895";

	// 记录充值金额，充值sdk，充值方式
	private static String mMoney = "0";
	private static String sdkName = "-1";
	private String sdkMethod = "sms";
	 

	 
	PayBase paybase;

	/**
	 * Stores money and SDK name in the static fields first, so payDataUp, called at the end of
	 * payCallBack, reports this payment's values; the point comes from mPropId, not from the
	 * adapter.
	 */
	PayCallBackListener callback = new PayCallBackListener() {

		@Override
		public Boolean HandlePayResult(String PaySDK, String money, int Result,
				String Exts) {

			mMoney = money;
			sdkName = PaySDK;
			payCallBack(mPropId, Result, Exts);

			return null;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		
		mMainContext = this;
		ChannelExport.SharedChannelExport().Start(this, null);
		KooDataAdapter.SharedKooDataAdapter().Start(this,
				KooSysInfo.GetGameID(this, "GAME_ID"),
				KooSysInfo.GameVersion(this),
				KooSysInfo.GetChannelID(this, "TD_CHANNEL_ID"),
				KooSysInfo.getIMEI(this), KooSysInfo.getIMSI(this)); // 初始化统计平台
		KooDataAdapter.SharedKooDataAdapter().onLogin("-1", "other", "sp");


		// Any ISP value other than the two literals, including null, falls through to
		// MobilePayAdapter, since equals is called on the literal.
		if ("ChinaUnicom".equals(KooSysInfo.getISP(this))) {

			// 针对联通
			paybase = new UnicomPayAdapter(1); 

			paybase.Start(this, PayInfos.unicominfos, callback);

		}
		// 针对电信
		else if ("ChinaTelecom".equals(KooSysInfo.getISP(this))) {

			paybase = new TelecomPayAdapter();
			paybase.Start(this, PayInfos.telecominfos, callback);
		} else {

			paybase = new MobilePayAdapter(false);

			paybase.Start(this, PayInfos.mobileinfos, callback);
		}

	}

	// 当前充值的计费点
	private String mPropId;

	/**
	 * Result 1 becomes PAY_SUCCESS (2) and 0 becomes PAY_FAILED (0), and Unity receives mPropId
	 * and the code joined as text: point "3" paid gives "32". Any other Result sends nothing to
	 * Unity and shows no toast, yet is still reported.
	 */
	private void payCallBack(String point, int Result, String arg) {

		switch (Result) {
		case 0:
			billingPointCB(mPropId, PAY_FAILED);
			Toast.makeText(mMainContext, "支付失败", Toast.LENGTH_LONG).show();
			break;
		case 1:
			billingPointCB(mPropId, PAY_SUCCESS);
			Toast.makeText(mMainContext, "支付成功", Toast.LENGTH_LONG).show();
			break;
		default:

		}
		
		payDataUp(Result+"");
	}
	
	/**
	 * mMoney and sdkName hold whatever the last callback set, or their defaults "0" and "-1" if
	 * none has run.
	 */
	private void payDataUp(String payResult){
		// 充值数据上报
		JSONObject PayData = new JSONObject();
		try {
			PayData.put("payResult", payResult); // 支付结果
			PayData.put("pointInfo", mPropId); // 计费点
			PayData.put("price", mMoney);// 充值金额
			PayData.put("payUse", sdkName); // 充值sdk
			PayData.put("payMethod", sdkMethod); // 充值方式
			KooDataAdapter.SharedKooDataAdapter().onPay(PayData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		KooData.SharedKooData().onPause(this);
		ChannelExport.SharedChannelExport().onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		KooData.SharedKooData().onResume(this);
		ChannelExport.SharedChannelExport().onResume(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * KooData is told of the exit before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		KooData.SharedKooData().onExit();

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// The back key is not passed to super, so it never finishes the activity directly; it
		// posts PAY_EXIT and returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.v("onkeydown", "keyCode" + keyCode);
			queryQuitGame();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	/**
	 * Read-and-reset: returns the stored bonus and sets it to zero, so a second call returns 0
	 * until the field is set again.
	 */
	public int getBonusCoins() {
		int coins = mGameBonusCoins;
		mGameBonusCoins = 0;
		return coins;
	}

	public static void AddCoins(int coinCount) {
		UnityPlayer.UnitySendMessage("AndroidPlugins", "AddCoins", "" + coinCount);
	}


	private Object mLockObj = new Object();
	private int mPayFlag = -1;
	private final int PAY_NONE = -1;
	private final int PAY_FAILED = 0;
	private final int PAY_EXIT = 1;
	private final int PAY_SUCCESS = 2;
	private final int MSG_PAYCHID = 10;
	private final int MSG_SHOW = 11;
	private final int MSG_ALERT_MESSAGE = 12;
	private Toast mToast = null;

	/**
	 * Created without a Looper argument, so it runs messages on the thread that built the
	 * activity; PAY_EXIT (1) serves as the quit message code next to MSG_PAYCHID (10).
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PAYCHID:
				payMethod((String) msg.obj);
				break;
			case PAY_EXIT:
				alertQuitGame();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Reads the SIM operator name, falling back to the network operator name when it is null or
	 * empty, and matches substrings in order, so a name holding both "CM" and "CU" counts as
	 * ChinaMobile; no match returns an empty string.
	 */
	public String getMNO() {

		// 根据运营商名称判断所属运营商
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		String operator = tm.getSimOperatorName();

		if (operator == null || operator.length() == 0) {

			operator = tm.getNetworkOperatorName();

		}

		if (operator.contains("CM") || operator.contains("Mobile")
				|| operator.contains("移动")) {
			return "ChinaMobile";
		} else if (operator.contains("CU") || operator.contains("Unicom")
				|| operator.contains("联通")) {
			return "ChinaUnicom";
		} else if (operator.contains("CT") || operator.contains("Telecom")
				|| operator.contains("电信")) {
			return "ChinaTelecom";
		}

		return "";
	}

	// 转发渠道功能请求
	public String Operator(String module, String function, String args,
			String callback) {
		Log.v("michelle", "args" + args);
		return ChannelExport.SharedChannelExport().RequestChannel(module,
				function, args, callback);
	}

	/**
	 * Without an adapter the point fails at once through payCallBack with Result 0, so Unity still
	 * gets a PAY_FAILED answer.
	 */
	public void payMethod(String point) {
		mPropId = point; // 记录下当前的计费点

		Log.v("michelle1111", "point:" + point);
		if (paybase != null)

			paybase.Pay(mPropId);
		else {

			payCallBack(mPropId, 0, "支付失败");
		}
	}

	/**
	 * Posts to handler instead of calling payMethod directly, so Pay starts on the handler's
	 * thread whatever thread Unity calls from.
	 */
	public void billingPointUp(String mon, String name, String bpid) {
		Log.v("michelle1111", "billingPointUp" + bpid);
		mPropId = bpid;
		Message msg = handler.obtainMessage();
		msg.what = MSG_PAYCHID;
		msg.obj = mPropId;
		handler.sendMessage(msg);
	}

	public static void billingPointCB(String bpid, int ret) {
		Log.v("michelle1111", "billingPointCB" + ret);
		UnityPlayer.UnitySendMessage("AndroidPlugins", "billingPointCB", bpid + ret);
	}


	
	/**
	 * Tells Unity to quit before finishing the activity held in mMainContext.
	 */
	public void quitGame() {
		Log.v("michelle1111", "222222222222222222222");
		UnityPlayer.UnitySendMessage("AndroidPlugins", "quit", "");
		((Activity) mMainContext).finish();
		Log.v("michelle1111", "3333333333333333");

	}

	private void alertQuitGame() {
		Log.v("michelle1111", "alertQuitGame");
		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle(R.string.quit_game_title)
				.setPositiveButton(R.string.quit_game,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								quitGame();
							}
						})
				.setNegativeButton(R.string.back_game,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create();
		// Touches outside do not dismiss the dialog; either button closes it, and only the
		// positive one quits.
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}

	public void queryQuitGame() {
		Message msg = handler.obtainMessage();
		msg.what = PAY_EXIT;
		handler.sendMessage(msg);
	}

	public void logTalkingData(String eventId, String label) {

	}
}
