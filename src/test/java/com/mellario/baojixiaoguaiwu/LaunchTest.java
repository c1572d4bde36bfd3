/*
 * Follows start-up through the logs. The application alone logs initSDK under Utils, and the
 * activity puts a fullscreen UnityPlayer in its content view, opens the sign-in screen and
 * initialises the mobile SDK. Pausing, stopping and destroying then reach the player.
 */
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends GameTest {

	@Test
	public void startsAppThenActivityWithUnityPlayerAndSignIn() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		// Logged while the application was created, before any activity exists.
		assertEquals("[initSDK]", logged("Utils").toString());

		ActivityController<UnityPlayerNativeActivity> controller = Robolectric
				.buildActivity(UnityPlayerNativeActivity.class).setup();
		UnityPlayerNativeActivity activity = controller.get();
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(257, login.getIntExtra("function_code", 0));
		assertEquals("[initializeApp]", logged("GameInterface").toString());

		controller.pause().stop().destroy();
		// setup logged resume; pause, stop and destroy add only two entries, pause then quit.
		assertEquals("[resume, pause, quit]", logged("Unity").toString());
	}
}
