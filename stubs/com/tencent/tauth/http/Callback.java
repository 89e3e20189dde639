// Plain stand-in for Tencent's com.tencent.tauth.http.Callback: the answer to a request.
package com.tencent.tauth.http;

public interface Callback {
	void onSuccess(Object obj);

	void onFail(int ret, String msg);
}
