// Plain stand-in for Umeng's analytics agent (com.umeng.analytics.MobclickAgent): it reports nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	/**
	 * Each method here is empty; Umeng's agent records sessions and crash reports and sends them
	 * to its server.
	 */
	public static void onError(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
