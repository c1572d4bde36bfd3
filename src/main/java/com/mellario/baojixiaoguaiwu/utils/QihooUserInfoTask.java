/*
 * doRequest builds the request URL from the USER_INFO_URL meta-data plus access_token and app_key,
 * then reads and parses the whole response on a new thread and posts the result to the main
 * looper. doCancel sets a flag that the posted runnable checks, so cancelling before delivery
 * keeps the listener from being called.
 */
package com.mellario.baojixiaoguaiwu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

/**
 * Asks the game's server (USER_INFO_URL in the manifest) for the signed-in user, off the main
 * thread, and answers on the main thread.
 */
public class QihooUserInfoTask {
	/**
	 * Volatile because doCancel may run on another thread than the posted runnable that reads it;
	 * nothing resets it, so a cancelled instance stays cancelled.
	 */
	private volatile boolean cancelled = false;

	public static QihooUserInfoTask newInstance() {
		return new QihooUserInfoTask();
	}

	public void doRequest(final Context context, final String accessToken, final String appKey,
			final QihooUserInfoListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				QihooUserInfo info = null;
				try {
					String url = Uri.parse(context.getPackageManager().getApplicationInfo(
							context.getPackageName(), PackageManager.GET_META_DATA).metaData
							.getString("USER_INFO_URL")).buildUpon()
							.appendQueryParameter("access_token", accessToken)
							.appendQueryParameter("app_key", appKey).build().toString();
					// The \A delimiter makes next() return the whole stream as one token; an empty
					// body makes next() throw, and a status of 400 or more makes openStream throw.
					String body = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
					info = QihooUserInfo.parseUserInfo(new JSONObject(body));
				} catch (Exception e) {
					// Any failure, such as missing meta-data, a network error or a body that is
					// not JSON, leaves info null, and the listener is still called with null.
					e.printStackTrace();
				}
				final QihooUserInfo result = info;
				main.post(new Runnable() {
					@Override
					public void run() {
						// The flag is checked only here, at delivery; a cancelled request still
						// runs to the end on its thread.
						if (!cancelled)
							listener.onGotUserInfo(result);
					}
				});
			}
		}).start();
	}

	public void doCancel() {
		cancelled = true;
	}
}
