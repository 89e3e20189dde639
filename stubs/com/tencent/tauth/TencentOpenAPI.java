// Plain stand-in for Tencent's sign-in service (com.tencent.tauth.TencentOpenAPI): it knows the tokens
// that TAuthView issued on this device and the one local user they belong to.
package com.tencent.tauth;

import com.tencent.tauth.bean.OpenId;
import com.tencent.tauth.http.Callback;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class TencentOpenAPI {
	private static final String LOCAL_OPENID = newId();
	private static final Set<String> issuedTokens = Collections.synchronizedSet(new HashSet<String>());

	static String issueToken() {
		String token = newId();
		issuedTokens.add(token);
		return token;
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}

	/**
	 * Answers at once on the calling thread from the tokens issued on this device; Tencent's
	 * service asks its server over the network.
	 */
	public static void openid(String accessToken, Callback callback) {
		if (issuedTokens.contains(accessToken)) {
			callback.onSuccess(new OpenId(LOCAL_OPENID));
		} else {
			callback.onFail(-1, "invalid access token");
		}
	}
}
