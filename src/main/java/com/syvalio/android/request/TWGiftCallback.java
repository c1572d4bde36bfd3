package com.syvalio.android.request;

/**
 * Receives the player's gift ids, in the order the gift server gives them.
 */
public interface TWGiftCallback {
	void send(String[] gift);
}
