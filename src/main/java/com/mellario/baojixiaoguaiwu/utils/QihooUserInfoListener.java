package com.mellario.baojixiaoguaiwu.utils;

public interface QihooUserInfoListener {
	/** Called on the main thread; userInfo is null when the request failed. */
	void onGotUserInfo(QihooUserInfo userInfo);
}
