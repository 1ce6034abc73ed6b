/*
 * onCreate builds the player on this activity and requests focus for it so that it takes key
 * input. Subclasses share the player through the protected mUnityPlayer.
 */
package com.quarovo.run_tx;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Shows the Unity player view as the activity's whole content.
 */
public class UnityPlayerNativeActivity extends Activity {

	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
	}
}
