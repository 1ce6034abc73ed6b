/*
 * Robolectric tests of MainActivity's start-up, back-key dialog, operator name lookup, channel
 * requests, coin messages and pause and resume reporting. The file also holds the helpers that
 * BillingTest and UnityHostExample import: start builds the activity with a chosen SIM operator,
 * messages collects the log lines of one tag, and idle runs what was posted to the main looper.
 * The assertions compare log lines, because the Unity, KooData and channel classes on the test
 * classpath write each call to the log.
 */
package com.quarovo.run_tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.quarovo.pay.MobilePayAdapter;
import com.quarovo.pay.TelecomPayAdapter;
import com.quarovo.pay.UnicomPayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app's MainActivity as a device with this SIM operator (MCC+MNC) would. */
	static ActivityController<MainActivity> start(String simOperator) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// setup() runs onCreate, where the pay adapter is chosen by SIM, so the operator must be
		// set before it.
		shadowOf(controller.get().getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		return controller.setup();
	}

	/**
	 * Returns only the message text, in log order. ShadowLog keeps every line of the test until it
	 * is cleared, so callers clear first when they want one step's lines.
	 */
	static List<String> messages(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static void idle() {
		// Runs every task that is due on the main looper, including the posted SDK answers and any
		// work handed to the UI thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startPicksTheAdapterBySimAndReportsStartAndLogin() {
		// 99999 is an unlisted operator and must fall back to the Mobile adapter, like 46000;
		// 46006 and 46011 check the second codes of Unicom and Telecom.
		Object[][] cases = { { "46001", UnicomPayAdapter.class }, { "46006", UnicomPayAdapter.class },
				{ "46003", TelecomPayAdapter.class }, { "46011", TelecomPayAdapter.class },
				{ "46000", MobilePayAdapter.class }, { "99999", MobilePayAdapter.class } };
		for (Object[] c : cases) {
			MainActivity activity = start((String) c[0]).get();
			// The SIM code is the assertion message, so a failure names its case.
			assertEquals((String) c[0], c[1], activity.paybase.getClass());
		}

		// Clearing drops the lines of the six starts above, so only the next start is compared.
		ShadowLog.clear();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		TelephonyManager tm = controller.get().getSystemService(TelephonyManager.class);
		// Fixed device and subscriber ids let the Start line be compared exactly.
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setSubscriberId("460001234567890");
		controller.setup();
		// Start, onLogin and onResume must all come from setup(), in this order; 10001, 1.0 and
		// quarovo are not set by this test.
		assertEquals("[Start [10001, 1.0, quarovo, 860000000000001, 460001234567890], onLogin [-1, other, sp], "
				+ "onResume [MainActivity]]", messages("KooData").toString());
	}

	@Test
	public void backAsksBeforeQuitting() {
		MainActivity activity = start("46000").get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// For back, onKeyDown returns false and shows a confirm dialog instead of finishing.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		idle();
		// The negative button must leave the activity running and send the game no quit message.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		assertFalse(messages("Unity").contains("AndroidPlugins.quit "));

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		// The positive button sends AndroidPlugins.quit with an empty message, hence the trailing
		// space, and finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(messages("Unity").contains("AndroidPlugins.quit "));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void getMNOReadsTheOperatorName() {
		MainActivity activity = start("46000").get();
		TelephonyManager tm = activity.getSystemService(TelephonyManager.class);

		// The SIM operator name is tried first; once it is empty, the network operator name
		// decides, and an unrecognised name gives "".
		shadowOf(tm).setSimOperatorName("中国移动");
		assertEquals("ChinaMobile", activity.getMNO());
		shadowOf(tm).setSimOperatorName("");
		shadowOf(tm).setNetworkOperatorName("China Unicom");
		assertEquals("ChinaUnicom", activity.getMNO());
		// The short name CT must also map to ChinaTelecom.
		shadowOf(tm).setNetworkOperatorName("CT");
		assertEquals("ChinaTelecom", activity.getMNO());
		shadowOf(tm).setNetworkOperatorName("Vodafone");
		assertEquals("", activity.getMNO());
	}

	@Test
	public void operatorHandsTheRequestToTheChannel() {
		MainActivity activity = start("46000").get();

		// Operator must hand its four arguments to the channel in the same order and return the
		// channel's answer, here "".
		assertEquals("", activity.Operator("share", "open", "{\"id\":1}", "onShare"));
		assertTrue(messages("ChannelExport").contains("RequestChannel [share, open, {\"id\":1}, onShare]"));
	}

	@Test
	public void addCoinsReachesTheGame() {
		// AddCoins is static, so no activity is started; Robolectric resets ShadowLog between
		// tests, so only this line is expected.
		MainActivity.AddCoins(100);

		assertEquals("[AndroidPlugins.AddCoins 100]", messages("Unity").toString());
	}

	@Test
	public void pauseAndResumeReachKooDataAndTheChannel() {
		ActivityController<MainActivity> controller = start("46000");
		ShadowLog.clear();

		// Each of pause and resume must reach KooData and the channel exactly once, in that order.
		controller.pause().resume();
		assertEquals("[onPause [MainActivity], onResume [MainActivity]]", messages("KooData").toString());
		assertEquals("[onPause [MainActivity], onResume [MainActivity]]", messages("ChannelExport").toString());
	}
}
