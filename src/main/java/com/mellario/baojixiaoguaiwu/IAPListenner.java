/*
 * Receives purchase SDK callbacks and relays their outcomes: billing results go to the Unity
 * object payObject's payCallback as "index:1" or "index:0", and init results go to iapHandler as
 * message 10000 carrying a reason string. The context passed in must be a
 * UnityPlayerNativeActivity, since the constructor casts it and billing reads its getIndex().
 */
package com.mellario.baojixiaoguaiwu;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListenner implements OnPurchaseListener {
	private final String TAG = "IAPSMSListenner";

	private BaseHandler iapHandler;

	private UnityPlayerNativeActivity context;

	public IAPListenner(Context context, BaseHandler iapHandler) {
		this.context = (UnityPlayerNativeActivity) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成\ufffd?";
		iapHandler.obtainMessage(10001);

		// Codes 102, 104 and 1001 count as success; any other code reports failure. Success
		// notifies Unity only when arg1 is non-null, so code 104 with a null map sends nothing.
		switch (code) {

		case 102:
		case 104:
		case 1001:
			Log.e("pay", "success");
			if (arg1 != null) {

				String Paycode = (java.lang.String) arg1.get("Paycode");
				if (Paycode != null && Paycode.trim().length() != 0) {
					result += (",Paycode:" + Paycode);
				}

				String tradeid = (java.lang.String) arg1.get("TradeID");
				if (tradeid != null && tradeid.trim().length() != 0) {
					result += (",tradeid:" + tradeid);
				}
				
				UnityPlayer.UnitySendMessage("payObject", "payCallback", context.getIndex() + ":" +  1);
				
			}

			break;

		default:
			// 订购失败
			Log.e("pay", "lose");
			// With index 3 the message sent is "3:0".
			UnityPlayer.UnitySendMessage("payObject", "payCallback", context.getIndex() + ":" +  0);
			result = "订购结果\ufffd?" + Purchase.getReason(code);
		}
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message message = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {

	}

	@Override
	public void onUnsubscribeFinish(int code) {

	}


}
