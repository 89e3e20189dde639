/*
 * Base for the app tests: before each test Assistant is built and run through create, start and
 * resume, and the helpers call plugins as the page does, read the last script the page got, and
 * open the screen the app asked for.
 */
package com.qualazo.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.apache.cordova.DroidGap;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts Assistant as Android does and makes calls through the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {
	protected ActivityController<Assistant> controller;
	protected Assistant assistant;

	@Before
	public void startApp() {
		controller = Robolectric.buildActivity(Assistant.class).setup();
		assistant = controller.get();
	}

	/** What the page last got from the app. */
	protected String page() {
		// Runs work posted to the main thread first, so answers sent later on it are in place
		// before reading.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(assistant.appView).getLastEvaluatedJavascript();
	}

	/** Calls the plugin as the page's cordova.exec does, with callback id "cb". */
	protected String call(String service, String action, String args) throws Exception {
		((DroidGap) shadowOf(assistant.appView).getJavascriptInterface("_cordovaNative")).exec(service, action, args, "cb");
		return page();
	}

	/** Opens the screen that the app started last, as Android would. */
	protected <T extends Activity> ActivityController<T> openStarted(Class<T> screen) {
		Intent intent = shadowOf(assistant.getApplication()).getNextStartedActivity();
		// Fails the test if another screen was started; each call takes that intent off the queue.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}
}
