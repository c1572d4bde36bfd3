package com.mellario.pay.switchsdk.interfaces;

/** Why the pay set-up check failed. */
public enum GameStartState {
	LESS_CHANNELID, LESS_PAYSDKINFO, CHECK_PAYSDKINFO_ERROR, TNETWORK_ERROR
}
