/*
 * Base for the Robolectric tests. launch sets the SIM operator on the shadow TelephonyManager and
 * then builds the activity through its full setup. logged reads back what the app and libraries
 * wrote under a log tag. serve starts a local HTTP server and points a manifest meta-data entry at
 * it, and idleUntil gives background requests time to post their results. reset runs after each
 * test, stopping the server and restoring the static flags that tests change.
 */
package com.mellario.baojixiaoguaiwu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.sun.net.httpserver.HttpServer;
import com.unicom.dcLoader.Utils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mm.purchasesdk.Purchase;

/** Launches the game as a new player would, with the SIM operator given; the game's servers run on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/**
	 * Set by serve and stopped in reset.
	 */
	HttpServer server;
	/**
	 * Written by the server's handler thread and read by the test thread, hence volatile; null
	 * until a request arrives.
	 */
	volatile String request;

	UnityPlayerNativeActivity launch(String simOperator) {
		Context app = RuntimeEnvironment.getApplication();
		// Set before the activity is built, so that its setup already sees this operator.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		return Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
	}

	static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	static Bundle metaData() {
		Context app = RuntimeEnvironment.getApplication();
		// Returns the package's live meta-data bundle, so putString and remove here change what
		// the app later reads through getApplicationInfo.
		return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
	}

	/** Serves one answer on this machine and points the manifest setting at it. */
	void serve(String setting, final int status, final String body) throws Exception {
		// Cleared first, so callers can wait for request != null to know this server was hit.
		request = null;
		// Port 0 lets the system pick a free port, which is read back below for the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			request = exchange.getRequestURI().toString();
			byte[] bytes = body.getBytes("UTF-8");
			// The body's byte length is sent as the content length; a 500 status makes the
			// client's openStream throw.
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		metaData().putString(setting, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Runs the main looper until the condition holds, or five seconds pass. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// When time runs out it returns without failing, so the caller's next assertion reports
		// the timeout.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			// The sleep gives the worker thread time to post; idling the main looper then runs
			// what it posted.
			ShadowLooper.idleMainLooper();
		}
	}

	@After
	public void reset() {
		if (server != null)
			server.stop(0);
		// These statics outlive a single test, so they are put back to their defaults here.
		UnityPlayerNativeActivity.mType = Params.CHINA_MOBILE;
		Params.m_iPlatform = 3;
		GameInterface.paid = Purchase.paid = Utils.paid = EgamePay.paid = false;
		GameInterface.musicEnabled = true;
	}
}
