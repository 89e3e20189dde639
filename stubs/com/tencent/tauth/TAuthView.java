// Plain stand-in for Tencent's sign-in screen (com.tencent.tauth.TAuthView): it signs the local user in
// at once and broadcasts com.tencent.auth.BROWSER with a fresh token, or with an error when no app id is given.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class TAuthView extends Activity {
	private static final String EXPIRES_IN = "7776000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// No sign-in page is shown and the user is asked nothing, unlike Tencent's view, which
		// loads Tencent's login page.
		super.onCreate(savedInstanceState);
		Intent answer = new Intent("com.tencent.auth.BROWSER");
		if (TextUtils.isEmpty(getIntent().getStringExtra("client_id"))) {
			answer.putExtra("error", "100001");
			answer.putExtra("error_description", "client_id is missing");
		} else {
			answer.putExtra("access_token", TencentOpenAPI.issueToken());
			answer.putExtra("expires_in", EXPIRES_IN);
		}
		sendBroadcast(answer);
		finish();
	}
}
