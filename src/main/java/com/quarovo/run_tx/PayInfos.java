/*
 * Holds one price table per carrier, each with the same five point ids and prices (4, 2, 2, 2,
 * 29); MainActivity.onCreate hands one table to the adapter that matches the carrier.
 */
package com.quarovo.run_tx;

import com.quarovo.pay.MobilePayAdapter.MobilePayInfoArgs;
import com.quarovo.pay.TelecomPayAdapter.TelecomPayInfoArgs;
import com.quarovo.pay.UnicomPayAdapter.UnicomPayInfoArgs;

public class PayInfos {
	static MobilePayInfoArgs[] mobileinfos = {
			new MobilePayInfoArgs("1", "4", "001" , false),
			new MobilePayInfoArgs("2", "2", "002" , true),
			new MobilePayInfoArgs("3", "2", "003" , true),
			new MobilePayInfoArgs("4", "2", "004" , true),
			new MobilePayInfoArgs("5", "29", "005" , true)
	};

	/**
	 * UnicomPayAdapter.Pay looks entries up by the first field and passes the third, payId, to the
	 * SDK.
	 */
	static UnicomPayInfoArgs[] unicominfos = {
		new UnicomPayInfoArgs("1", "4", "001"),
		new UnicomPayInfoArgs("2", "2", "002"),
		new UnicomPayInfoArgs("3", "2", "003"),
		new UnicomPayInfoArgs("4", "2", "004"),
		new UnicomPayInfoArgs("5", "29", "005"),
	
	};
	
	
	static TelecomPayInfoArgs[] telecominfos = {
		new TelecomPayInfoArgs("1", "4", "5054883", "开启封印"),
		new TelecomPayInfoArgs("2", "2", "5054884", "灵芝续命丸"),
		new TelecomPayInfoArgs("3", "2", "5054885", "钱库"),
		new TelecomPayInfoArgs("4", "2", "5054886", "挑战次数"),
		new TelecomPayInfoArgs("5", "29", "5098506", "激爽大礼包")
	};
}
