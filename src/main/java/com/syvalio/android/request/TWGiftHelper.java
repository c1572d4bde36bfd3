package com.syvalio.android.request;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.net.URL;
import java.util.Scanner;

/**
 * Fetches the player's gift ids from the gift server (GIFT_URL in the manifest, a JSON array)
 * off the main thread and hands them to the callback on the main thread. A failed request hands
 * nothing.
 */
public class TWGiftHelper {
	private static TWGiftHelper instance;

	private final Activity activity;
	private final TWGiftCallback callback;

	private TWGiftHelper(Activity activity, TWGiftCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public static void Init(Activity activity, TWGiftCallback callback) {
		instance = new TWGiftHelper(activity, callback);
	}

	public static TWGiftHelper getInstance() {
		return instance;
	}

	public void Start() {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getString("GIFT_URL");
					JSONArray list = new JSONArray(
							new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next());
					final String[] ids = new String[list.length()];
					for (int i = 0; i < ids.length; i++) {
						ids[i] = list.getString(i);
					}
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.send(ids);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
