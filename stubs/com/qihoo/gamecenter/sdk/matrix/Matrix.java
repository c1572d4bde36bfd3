package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Stand-in for the game-center sign-in SDK (not to be had here): it opens the screen the intent
 * names and leaves its callback with ContainerActivity; the app key comes from the manifest.
 */
public class Matrix {
	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		ContainerActivity.callback = callback;
		context.startActivity(intent);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		execute(context, intent, callback);
	}

	public static String getAppKey(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("MATRIX_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
