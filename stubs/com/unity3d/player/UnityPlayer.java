/*
 * Stand-in for the Unity engine, which is not rebuilt: a view that draws nothing. Each message
 * meant for the game's scripts is written to the log under tag "Unity", e.g.
 * "AndroidPlugins.billingPointCB 32", which is how a run shows what the game receives.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Unity calls the method on that GameObject; this stub only logs.
		Log.i("Unity", gameObject + "." + method + " " + message);
	}
}
