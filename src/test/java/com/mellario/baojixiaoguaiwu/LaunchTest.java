package com.mellario.baojixiaoguaiwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void startsAppThenActivityWithUnityPlayerAndSignIn() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		assertEquals(1, ShadowLog.getLogsForTag("Utils").size());

		ActivityController<UnityPlayerNativeActivity> controller = Robolectric
				.buildActivity(UnityPlayerNativeActivity.class).setup();
		UnityPlayerNativeActivity activity = controller.get();
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(257, login.getIntExtra("function_code", 0));

		controller.pause().stop().destroy();
		assertEquals("[resume, pause, quit]", unityCalls());
	}

	static String unityCalls() {
		java.util.List<String> calls = new java.util.ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			calls.add(item.msg);
		return calls.toString();
	}
}
