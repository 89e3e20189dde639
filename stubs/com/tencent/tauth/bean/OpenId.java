// Plain stand-in for Tencent's com.tencent.tauth.bean.OpenId: the signed-in user's id.
package com.tencent.tauth.bean;

public class OpenId {
	private final String openId;

	public OpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return openId;
	}
}
