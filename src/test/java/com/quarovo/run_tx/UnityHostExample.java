/*
 * The steps run in a fixed order: start with a SIM operator, read the MNO, buy each listed point,
 * make a channel request, add coins, then confirm quitting in the back dialog. After each step,
 * show prints only the output that step added. Two counters act as cursors into the log and the
 * toast count, so nothing is printed twice. The main looper is idled after each purchase and after
 * each dialog action, so posted answers appear in that step's output.
 */
package com.quarovo.run_tx;

import static com.quarovo.run_tx.MainActivityTest.idle;
import static com.quarovo.run_tx.MainActivityTest.start;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app under Robolectric and plays the Unity game's part, as
 * mvn -B test -Dtest=UnityHostExample [-Dsim=46000] [-Dpoints=1,3]. It prints what the game, the
 * player, the statistics platform, the channel and the carrier's SDK receive. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	/**
	 * The index of the first log line not yet printed; ShadowLog.getLogs only grows during the
	 * run, so this only moves forward.
	 */
	private int mLogsShown = 0;
	/**
	 * The toast count at the last print. Only the latest toast's text is printed, so two toasts in
	 * one step show as one.
	 */
	private int mToastsShown = 0;

	@Test
	public void run() {
		// Without -Dsim the device gets China Mobile's 46000.
		MainActivity activity = start(System.getProperty("sim", "46000")).get();
		show();

		System.out.println("getMNO: \"" + activity.getMNO() + "\"");
		for (String point : System.getProperty("points", "1,3").split(",")) {
			System.out.println("billingPointUp " + point);
			// Only the point id varies; the other two arguments are empty.
			activity.billingPointUp("", "", point);
			idle();
			show();
		}
		String answer = activity.Operator("share", "open", "{}", "onShare");
		show();
		System.out.println("Operator: \"" + answer + "\"");
		MainActivity.AddCoins(100);
		show();

		System.out.println("Back");
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		// Confirming sends the quit message and finishes the activity, which the next show prints.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		show();
	}

	// Prints the new log lines of INFO and above (the stand-ins' and the adapters' errors) and toasts.
	private void show() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; mLogsShown < logs.size(); mLogsShown++) {
			ShadowLog.LogItem item = logs.get(mLogsShown);
			// DEBUG and VERBOSE lines are skipped, but mLogsShown still moves past them.
			if (item.type >= Log.INFO) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
		if (ShadowToast.shownToastCount() > mToastsShown) {
			mToastsShown = ShadowToast.shownToastCount();
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
