/*
 * Forwards each gift name in the array, in order, to the native onGiftCallback.
 */
package com.syvalio.android.request;

public class TWGiftCallbackNative implements TWGiftCallback {
	
	@Override
	public void send(String[] gift) {	
		for (int i = 0; i < gift.length; i++) {
			onGiftCallback(gift[i]);
		}
	}

	public native void onGiftCallback(String gift_name);
}
