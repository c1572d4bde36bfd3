/*
 * Checks the small calls the game's scripts make on the activity and its static helpers. These are
 * manifest values, operator and platform numbers, music and quit type, the more-games action per
 * operator, integer preferences, statistics passed on to QHStatDo, and input and window events
 * passed on to the UnityPlayer. Answers are read back from the return values, from logs or from
 * the intents started.
 */
package com.mellario.baojixiaoguaiwu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;

import java.util.Arrays;

public class SmallCallsTest extends GameTest {

	@Test
	public void manifestAnswers() {
		UnityPlayerNativeActivity game = launch("");
		// The version name, then the Umeng key and channel, as the test manifest gives them.
		assertEquals(Arrays.asList("1.0", "YOUR_UMENG_APPKEY", "YOUR_UMENG_CHANNEL"),
				Arrays.asList(game.getVersion(), game.getUMengAPPKey(), game.getUMengChannelID()));
	}

	@Test
	public void operatorPlatformAndMusicAnswers() {
		UnityPlayerNativeActivity game = launch("");
		int[] operations = new int[3];
		int[] types = { Params.CHINA_TELECOM, Params.CHINA_MOBILE, Params.CHINA_UNICOM };
		for (int i = 0; i < 3; i++) {
			UnityPlayerNativeActivity.mType = types[i];
			// mType is changed directly with no relaunch, since getOperation reads it on each
			// call.
			operations[i] = game.getOperation();
		}
		assertEquals("[2, 1, 0]", Arrays.toString(operations));
		int[] platforms = new int[3];
		for (int i = 0; i < 3; i++) {
			Params.m_iPlatform = i + 1;
			platforms[i] = game.GetPlatformID();
		}
		// Platforms 1, 2 and 3 give ids 1, 3 and 2: the ids for 2 and 3 are swapped.
		assertEquals("[1, 3, 2]", Arrays.toString(platforms));
		// Follows GameInterface.isMusicEnabled: 1 when it is on and 0 when it is off.
		assertEquals(1, game.GetMusicStatus());
		GameInterface.musicEnabled = false;
		assertEquals(0, game.GetMusicStatus());
		assertEquals(1, game.GetQuitType());
	}

	@Test
	public void moreGameOnEachOperator() {
		UnityPlayerNativeActivity game = launch("46003");
		// Drops the sign-in intent from launch, so the next read is the more-games one.
		shadowOf(game).clearNextStartedActivities();
		game.moreGame();
		// 46003 selects telecom, which opens its store page as the intent's data.
		assertEquals("http://wapgame.189.cn", shadowOf(game).getNextStartedActivity().getDataString());
		UnityPlayerNativeActivity.mType = Params.CHINA_UNICOM;
		game.moreGame();
		Intent unicom = shadowOf(game).getNextStartedActivity();
		// Unicom opens a view intent on its own store page.
		assertEquals(Intent.ACTION_VIEW + " http://m.mopo.com?storeId=35081", unicom.getAction() + " " + unicom.getDataString());
		UnityPlayerNativeActivity.mType = Params.CHINA_MOBILE;
		game.moreGame();
		// Mobile starts no intent itself and hands over to the SDK's viewMoreGames.
		assertEquals("viewMoreGames", logged("GameInterface").get(logged("GameInterface").size() - 1));
	}

	@Test
	public void preferencesKeepIntegers() {
		UnityPlayerNativeActivity game = launch("");
		game.SetPreferencesInt("platform", 2);
		assertEquals(2, game.GetPreferencesInt("platform"));
		// A key never stored gives -1.
		assertEquals(-1, game.GetPreferencesInt("never-set"));
	}

	@Test
	public void statisticsReachTheSdk() {
		// Called without a launch: these are static and need no activity.
		UnityPlayerNativeActivity.startLevel("L1");
		UnityPlayerNativeActivity.finishLevel("L1");
		UnityPlayerNativeActivity.failLevel("L2", "time");
		UnityPlayerNativeActivity.startTask("T1", "L1");
		UnityPlayerNativeActivity.finishTask("T1");
		UnityPlayerNativeActivity.failTask("T2", "lost");
		// The arguments reach the SDK unchanged and in order.
		UnityPlayerNativeActivity.pay(6, 1, 2);
		UnityPlayerNativeActivity.buy("sword", 1, 100);
		UnityPlayerNativeActivity.use("sword", 1, 100);
		assertEquals(Arrays.asList("startLevel[L1]", "finishLevel[L1]", "failLevel[L2, time]", "startTask[T1, L1]",
				"finishTask[T1]", "failTask[T2, lost]", "pay[6, 1, 2]", "buy[sword, 1, 100]", "use[sword, 1, 100]"),
				logged("QHStatDo"));
	}

	@Test
	public void configurationFocusKeysAndTouchesReachTheUnityPlayer() {
		UnityPlayerNativeActivity game = launch("");
		game.onConfigurationChanged(new Configuration());
		game.onWindowFocusChanged(true);
		long now = SystemClock.uptimeMillis();
		// A multiple-character key event built from a string; it is injected like the others.
		game.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key's down, through dispatchKeyEvent, and its up, through onKeyUp, both reach
		// the player, making three KeyEvent injections.
		game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		game.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// resume comes from launch; each event then logs once, in the order sent.
		assertEquals(Arrays.asList("resume", "configurationChanged", "windowFocusChanged true", "injectEvent KeyEvent",
				"injectEvent KeyEvent", "injectEvent KeyEvent", "injectEvent MotionEvent"), logged("Unity"));
	}
}
