/*
 * Robolectric tests that call MainActivity.billingPointUp on devices with China Mobile, Unicom and
 * Telecom SIMs. They check what the game, the toast and the statistics receive by reading the log
 * lines written under the Unity and KooData tags. Before buying, a test sets the SDK's next
 * answer, because otherwise the answer is unpaid. It then idles the main looper so the posted
 * answer is delivered. The cases cover success, failure, cancel, an unknown point, several
 * requests at once, and Unicom flag 15.
 */
package com.quarovo.run_tx;

import static com.quarovo.run_tx.MainActivityTest.idle;
import static com.quarovo.run_tx.MainActivityTest.messages;
import static com.quarovo.run_tx.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * The operators are listed in the order China Mobile, Unicom, Telecom; the payUse and cancel
	 * arrays in unpaidAndCancelledGiveZero rely on this order.
	 */
	private static final String[] SIMS = { "46000", "46001", "46003" };

	/** Buys the point as the game does and checks what the game, the player and KooData get. */
	private static void buy(MainActivity activity, String point, String unityMessage, String toast,
			String onPay) {
		// Clearing first makes messages() hold only this purchase's lines.
		ShadowLog.clear();
		activity.billingPointUp("29", "激爽大礼包", point);
		idle();
		assertEquals("[AndroidPlugins.billingPointCB " + unityMessage + "]", messages("Unity").toString());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals("[onPay [" + onPay + "]]", messages("KooData").toString());
	}

	/**
	 * Builds the exact JSON the onPay line must hold; pointInfo is fixed at 5, so callers must buy
	 * point 5. For example ("1", "29", "ChinaMobile") gives
	 * {"payResult":"1","pointInfo":"5","price":"29","payUse":"ChinaMobile","payMethod":"sms"}.
	 */
	private static String onPay(String payResult, String price, String payUse) {
		return "{\"payResult\":\"" + payResult + "\",\"pointInfo\":\"5\",\"price\":\"" + price
				+ "\",\"payUse\":\"" + payUse + "\",\"payMethod\":\"sms\"}";
	}

	@Test
	public void mobilePurchaseReachesTheGame() {
		MainActivity activity = start("46000").get();
		// Result 1 is the China Mobile code that the adapter reports as result 1.
		GameInterface.setNextResult(1);
		buy(activity, "5", "52", "支付成功", onPay("1", "29", "ChinaMobile"));
	}

	@Test
	public void unicomPurchaseReachesTheGame() {
		MainActivity activity = start("46001").get();
		// Flag 9 must count as paid, and so must 15 in unicomFlag15CountsAsPaid.
		Utils.setNextPayFlag(9);
		buy(activity, "5", "52", "支付成功", onPay("1", "29", "ChinaUnicom"));
	}

	@Test
	public void telecomPurchaseReachesTheGame() {
		MainActivity activity = start("46003").get();
		EgamePay.setNextResult(EgamePay.PAY_SUCCESS);
		buy(activity, "5", "52", "支付成功", onPay("1", "29", "ChinaTelecom"));
	}

	@Test
	public void unpaidAndCancelledGiveZero() {
		String[] payUse = { "ChinaMobile", "ChinaUnicom", "ChinaTelecom" };
		Runnable[] cancel = { () -> GameInterface.setNextResult(3), () -> Utils.setNextPayFlag(3),
				() -> EgamePay.setNextResult(EgamePay.PAY_CANCEL) };
		for (int i = 0; i < SIMS.length; i++) {
			MainActivity activity = start(SIMS[i]).get();
			// No next answer is set before this first buy, so the SDK answers unpaid and the
			// failure path is checked.
			buy(activity, "5", "50", "支付失败", onPay("0", "29", payUse[i]));
			// The second buy checks cancel, which the game, the toast and KooData see the same way
			// as a failure.
			cancel[i].run();
			buy(activity, "5", "50", "支付失败", onPay("0", "29", payUse[i]));
		}
	}

	@Test
	public void unknownPointSendsTheGameNothing() {
		for (String sim : SIMS) {
			MainActivity activity = start(sim).get();
			ShadowLog.clear();
			// Resetting toasts lets assertNull see only what this request shows.
			ShadowToast.reset();
			// Point 9 is not configured, so the adapter only logs an error: no SDK call, no Unity
			// message, no toast and no onPay.
			activity.billingPointUp("1", "", "9");
			idle();
			assertEquals("[]", messages("Unity").toString());
			assertEquals("[]", messages("KooData").toString());
			assertNull(ShadowToast.getLatestToast());
		}
	}

	/** Points 5 and 3, then an unknown one, are asked before the UI thread and the SDK answer. */
	@Test
	public void requestsAskedBeforeTheAnswersAreEachPaidAtTheirPrice() {
		for (String sim : SIMS) {
			MainActivity activity = start(sim).get();
			ShadowLog.clear();
			// All three asks come before idle(), so each listener must keep its own point's args
			// to report the right price once the answers arrive.
			activity.billingPointUp("29", "激爽大礼包", "5");
			activity.billingPointUp("2", "钱库", "3");
			activity.billingPointUp("1", "", "9");
			idle();
			String onPay = messages("KooData").toString();
			// Unknown point 9 adds nothing, so exactly two onPay lines are expected, in request
			// order.
			assertTrue(onPay, onPay.matches("\\[onPay \\[.*\"price\":\"29\".*\\], onPay \\[.*\"price\":\"2\".*\\]\\]"));
		}
	}

	@Test
	public void unicomFlag15CountsAsPaid() {
		MainActivity activity = start("46001").get();
		// 15 is the second Unicom flag that must be reported as paid.
		Utils.setNextPayFlag(15);
		buy(activity, "5", "52", "支付成功", onPay("1", "29", "ChinaUnicom"));
	}
}
