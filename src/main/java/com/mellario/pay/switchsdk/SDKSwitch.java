/*
 * gameStart runs three checks in order: the channel id in the manifest meta-data, then the
 * PaySdkInfo asset parsed for sdkType, then a connected active network. It reports the first
 * failure to the listener with a GameStartState and a message, or calls onStartSuccess when all
 * three pass. getSdkType reuses readSdkType but turns any failure into null. Both run on the
 * caller's thread.
 */
package com.mellario.pay.switchsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.mellario.pay.switchsdk.interfaces.GameStartState;
import com.mellario.pay.switchsdk.interfaces.ISDKSwitch;
import com.mellario.pay.switchsdk.interfaces.OnGameStartListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Scanner;

/**
 * Checks the pay set-up: the ZYF_ChannelID meta-data, the asset PaySdkInfo (JSON naming the pay
 * SDK in "sdkType") and the network.
 */
public class SDKSwitch implements ISDKSwitch {

	@Override
	public void gameStart(Activity activity, OnGameStartListener listener) {
		try {
			Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// meta is null when the manifest declares no meta-data at all; get accepts a value of
			// any type.
			if (meta == null || meta.get("ZYF_ChannelID") == null) {
				listener.onStartFaild(GameStartState.LESS_CHANNELID, "ZYF_ChannelID");
				return;
			}
			// Called only to check the asset; the name it returns is dropped here.
			readSdkType(activity);
		} catch (PackageManager.NameNotFoundException e) {
			listener.onStartFaild(GameStartState.LESS_CHANNELID, e.getMessage());
			return;
		} catch (IOException e) {
			listener.onStartFaild(GameStartState.LESS_PAYSDKINFO, e.getMessage());
			return;
		} catch (JSONException e) {
			listener.onStartFaild(GameStartState.CHECK_PAYSDKINFO_ERROR, e.getMessage());
			return;
		}
		// getActiveNetworkInfo gives null when no network is active, and the next check treats
		// that as not connected.
		NetworkInfo network = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.onStartFaild(GameStartState.TNETWORK_ERROR, "网络未连接，请检查网络设置");
			return;
		}
		listener.onStartSuccess();
	}

	@Override
	public String getSdkType(Context context) {
		try {
			return readSdkType(context);
		} catch (Exception e) {
			return null;
		}
	}

	private static String readSdkType(Context context) throws IOException, JSONException {
		Scanner scanner = new Scanner(context.getAssets().open("PaySdkInfo"), "UTF-8");
		try {
			// getString throws JSONException when sdkType is absent, so a readable asset without
			// the key gives CHECK_PAYSDKINFO_ERROR in gameStart and null in getSdkType.
			return new JSONObject(scanner.useDelimiter("\\A").next()).getString("sdkType");
		} finally {
			scanner.close();
		}
	}
}
