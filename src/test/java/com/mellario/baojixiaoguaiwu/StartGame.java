package com.mellario.baojixiaoguaiwu;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): Android creates App, then launches the manifest's launcher activity; then the
 * game's scripts call pay(1) and getOperation() on currentActivity. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup();

		UnityPlayerNativeActivity game = (UnityPlayerNativeActivity) UnityPlayerNativeActivity.currentActivity;
		game.pay(1);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		System.out.println("getOperation(): " + game.getOperation());
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			if (item.msg.startsWith("payObject."))
				System.out.println("to Unity: " + item.msg);
	}
}
