package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Stand-in for the sign-in SDK's screen (not to be had here). It answers nothing by itself: the
 * callback of the screen last opened stays here, so that a test or a try answers for the player.
 */
public class ContainerActivity extends Activity {
	public static IDispatcherCallback callback;
}
