package com.mellario.pay.switchsdk.interfaces;

import android.app.Activity;
import android.content.Context;

import com.mellario.pay.switchsdk.SDKSwitch;

/** The pay switch: checks the pay set-up and names the pay SDK it chose. */
public interface ISDKSwitch {
	ISDKSwitch DEFAULT = new SDKSwitch();

	void gameStart(Activity activity, OnGameStartListener listener);

	String getSdkType(Context context);
}
