/*
 * Receives gameStart's outcome: success, or the failed check's state and a message.
 */
package com.mellario.pay.switchsdk.interfaces;

public interface OnGameStartListener {
	void onStartSuccess();

	void onStartFaild(GameStartState type, String msg);
}
