/*
 * Checks the pay switch through the activity, where gameStart shows a toast and getSdkType logs
 * under switch. Also checks the gift request, whose ids each reach Unity as one GiftCallBack
 * message.
 */
package com.mellario.baojixiaoguaiwu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class SwitchAndGiftTest extends GameTest {

	@Test
	public void shippedSetUpStartsAndNamesItsSdk() {
		UnityPlayerNativeActivity game = launch("");
		game.gameStart();
		// The test set-up has the channel id, the PaySdkInfo asset and a network.
		assertEquals("启动成功", ShadowToast.getTextOfLatestToast());
		game.getSdkType();
		assertEquals(Arrays.asList("sdkType1: jidi"), logged("switch"));
	}

	@Test
	public void missingChannelIdOrNetworkIsShown() {
		UnityPlayerNativeActivity game = launch("");
		// No active network: the channel and asset checks pass and the network check fails.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		game.gameStart();
		assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
		// Removed from the live bundle; since the channel check comes first, its failure now shows
		// instead of the network one.
		metaData().remove("ZYF_ChannelID");
		game.gameStart();
		assertEquals("缺少ZYF_ChannelID ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void giftsReachTheGameInOrder() throws Exception {
		serve("GIFT_URL", 200, "[\"12\",\"5\"]");
		launch("").TWGiftStart();
		// More than one Unity entry means a gift arrived after resume.
		idleUntil(() -> logged("Unity").size() > 1);
		assertEquals(Arrays.asList("resume", "payObject.GiftCallBack(12)", "payObject.GiftCallBack(5)"), logged("Unity"));
	}

	@Test
	public void emptyOrFailedGiftRequestSendsNothing() throws Exception {
		UnityPlayerNativeActivity game = launch("");
		for (int status : new int[] { 200, 500 }) {
			// A 200 with an empty list and a 500 both send no gift callback.
			serve("GIFT_URL", status, "[]");
			game.TWGiftStart();
			idleUntil(() -> request != null);
			// Waits for a late post before checking that nothing came.
			Thread.sleep(500);
			ShadowLooper.idleMainLooper();
			server.stop(0);
		}
		assertEquals(Collections.singletonList("resume"), logged("Unity"));
	}
}
