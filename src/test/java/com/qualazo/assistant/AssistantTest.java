/*
 * Checks what the freshly started Assistant does: a splash over the web view that clears after a
 * set time, the calls the page hears on resume and on leaving the foreground, and the bridge's
 * answers for a known plugin and an unknown service.
 */
package com.qualazo.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.provider.Settings;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class AssistantTest extends PageTest {
	@Test
	public void showsSplashThenPage() {
		ViewGroup root = (ViewGroup) assistant.appView.getParent();
		assertEquals(2, root.getChildCount());
		assertEquals(R.drawable.splash, shadowOf(root.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals("file:///android_asset/www/index.html", shadowOf(assistant.appView).getLastLoadedUrl());
		// Still two children at 1800 ms and one at 2000 ms, so the splash is removed between the
		// two.
		ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
		assertEquals(2, root.getChildCount());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(1, root.getChildCount());
	}

	@Test
	public void tellsPageWhenAppResumesAndLeavesForeground() {
		assertEquals("assistant.onResume();", page());
		controller.pause();
		// While the process still counts as foreground, pausing sends the page nothing new.
		assertEquals("assistant.onResume();", page());

		RunningAppProcessInfo process = new RunningAppProcessInfo(assistant.getPackageName(), 1, null);
		process.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf((ActivityManager) assistant.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
		controller.resume().pause();
		assertEquals("assistant.onForeground();", page());
	}

	@Test
	public void pageCallReachesPluginAndItsAnswerReachesCallback() throws Exception {
		// The plugin answers this ANDROID_ID as imei; mac is checked only as 12 lowercase hex
		// digits.
		Settings.Secure.putString(assistant.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		String answer = call("IdentityPlugin", "getInfo", "[]");
		assertTrue(answer, answer.matches("cordova\\.callbackFromNative\\(\"cb\",true,\\{\"mac\":\"[0-9a-f]{12}\",\"imei\":\"a1b2c3\"\\},false\\);"));
		assertEquals("cordova.callbackFromNative(\"cb\",false,\"Class not found: Unknown\",false);", call("Unknown", "any", "[]"));
	}
}
