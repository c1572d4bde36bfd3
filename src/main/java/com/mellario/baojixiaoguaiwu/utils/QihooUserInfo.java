package com.mellario.baojixiaoguaiwu.utils;

import android.text.TextUtils;

import org.json.JSONObject;

/** The signed-in user, as the sign-in SDK and the game's server describe it. */
public class QihooUserInfo {
	private String id;

	public static QihooUserInfo parseUserInfo(JSONObject json) {
		QihooUserInfo info = new QihooUserInfo();
		info.setId(json.optString("id"));
		return info;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
