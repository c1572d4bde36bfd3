package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for China Mobile's MM purchase SDK (not to be had here): init succeeds, and every order
 * answers unpaid unless a test sets paid.
 */
public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_FAILED = 401;

	public static boolean paid = false;
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		default:
			return "订购失败";
		}
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		Log.i("Purchase", "setAppInfo " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> result = null;
		if (paid) {
			result = new HashMap<String, String>();
			result.put("Paycode", paycode);
			result.put("TradeID", Long.toString(System.currentTimeMillis()));
		}
		listener.onBillingFinish(paid ? ORDER_OK : ORDER_FAILED, result);
	}
}
