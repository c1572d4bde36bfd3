/*
 * Covers sign-in through the sign-in screen's callback, which tests answer in the player's place.
 * A token in the answer starts QihooUserInfoTask against a local server while a progress dialog
 * shows, and the dialog closes when the answer or a failure comes. Also covers cancelling a task,
 * and the quit screen opened by telecomGameExit, whose answer either sends the app home and kills
 * the process or keeps playing.
 */
package com.mellario.baojixiaoguaiwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.mellario.baojixiaoguaiwu.utils.QihooUserInfo;
import com.mellario.baojixiaoguaiwu.utils.QihooUserInfoTask;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

public class SignInTest extends GameTest {
	/**
	 * A full login answer: token-1 plus a nested user id of 7.
	 */
	static final String SIGNED_IN = "{\"errno\":0,\"data\":{\"access_token\":\"token-1\","
			+ "\"user_login_res\":{\"data\":{\"accessinfo\":{\"user_me\":{\"id\":\"7\"}}}}}}";

	/** Signs in against a user server answering as given; the progress dialog shows until the answer comes. */
	private void signIn(String login, int status, String body) throws Exception {
		serve("USER_INFO_URL", status, body);
		launch("");
		// Answers the sign-in screen that launch opened, as the player would.
		ContainerActivity.callback.onFinished(login);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("正在获取用户信息，请稍候…", shadowOf((android.app.ProgressDialog) progress).getMessage());
		assertTrue(progress.isShowing());
		// The request runs on its own thread, so the main looper is idled until its result closes
		// the dialog.
		idleUntil(() -> !progress.isShowing());
		assertFalse(progress.isShowing());
	}

	@Test
	public void signInFetchesTheUserWhileTheDialogShows() throws Exception {
		signIn(SIGNED_IN, 200, "{\"id\":\"7\"}");
		// The query carries the token from the login answer and the app key.
		assertEquals("/?access_token=token-1&app_key=YOUR_APP_KEY", request);
	}

	@Test
	public void tokenOnlyLoginFetchesTheUserWithoutCrashing() throws Exception {
		// There is no user_login_res in this answer: the token alone is enough to fetch the user.
		signIn("{\"errno\":0,\"data\":{\"access_token\":\"token-1\"}}", 200, "{\"id\":\"7\"}");
	}

	@Test
	public void failedRequestDismissesTheDialog() throws Exception {
		// With a 500 the request fails and the listener gets null, and the dialog must still
		// close.
		signIn(SIGNED_IN, 500, "");
	}

	@Test
	public void cancelledOrTokenlessLoginFetchesNothing() {
		launch("");
		// An empty answer and one without access_token open no dialog.
		ContainerActivity.callback.onFinished("{}");
		ContainerActivity.callback.onFinished("{\"errno\":0,\"data\":{}}");
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void cancelledRequestIsNotDelivered() throws Exception {
		serve("USER_INFO_URL", 200, "{\"id\":\"7\"}");
		List<QihooUserInfo> delivered = new ArrayList<QihooUserInfo>();
		QihooUserInfoTask task = QihooUserInfoTask.newInstance();
		task.doRequest(RuntimeEnvironment.getApplication(), "token-1", "key", delivered::add);
		// Cancelled at once: the request still reaches the server, but nothing is delivered.
		task.doCancel();
		idleUntil(() -> request != null);
		// Gives the worker time to post before the looper is idled; without it the check could
		// pass only because nothing had been posted yet.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(0, delivered.size());
	}

	@Test
	public void quitScreenOtherThanZeroGoesHomeAndEnds() {
		UnityPlayerNativeActivity game = launch("");
		// Drops the sign-in intent from launch, so the next read is the quit screen.
		shadowOf(game).getNextStartedActivity();
		game.telecomGameExit();
		assertEquals(2050, shadowOf(game).getNextStartedActivity().getIntExtra("function_code", 0));
		ContainerActivity.callback.onFinished("{\"which\":1}");
		assertTrue(shadowOf(game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		// ShadowProcess records the kill rather than ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void quitScreenZeroOrUnreadableKeepsPlaying() {
		UnityPlayerNativeActivity game = launch("");
		game.telecomGameExit();
		shadowOf(game).clearNextStartedActivities();
		ContainerActivity.callback.onFinished("{\"which\":0}");
		// An answer that is not JSON is ignored, as which 0 is.
		ContainerActivity.callback.onFinished("not json");
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
