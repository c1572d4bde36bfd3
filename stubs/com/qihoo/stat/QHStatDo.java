/*
 * Each call only writes one log line under QHStatDo: the event name, then its arguments in
 * brackets.
 */
package com.qihoo.stat;

import android.util.Log;

/** Stand-in for the play statistics SDK (not to be had here): each call is logged under "QHStatDo". */
public class QHStatDo {
	private static void log(String event, Object... args) {
		Log.i("QHStatDo", event + java.util.Arrays.toString(args));
	}

	public static void startLevel(String aName) {
		log("startLevel", aName);
	}

	public static void finishLevel(String aName) {
		log("finishLevel", aName);
	}

	public static void failLevel(String aName, String reason) {
		log("failLevel", aName, reason);
	}

	public static void startTask(String aName, String level) {
		log("startTask", aName, level);
	}

	public static void finishTask(String aName) {
		log("finishTask", aName);
	}

	public static void failTask(String aName, String reason) {
		log("failTask", aName, reason);
	}

	public static void pay(int aValue, int aCurrency, int aType) {
		log("pay", aValue, aCurrency, aType);
	}

	public static void buy(String aItem, int aValue, int aCurrency) {
		log("buy", aItem, aValue, aCurrency);
	}

	public static void use(String aItem, int aValue, int aCurrency) {
		log("use", aItem, aValue, aCurrency);
	}
}
