/*
 * run() opens the launch activity, then replays each line through its bridge with a new callback
 * id, and report() after each step prints only what is new. The two counters hold how many
 * broadcasts and page scripts were printed already, so nothing is printed twice. Without -Dcalls
 * the run ends after start-up.
 */
package com.qualazo.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;

import org.apache.cordova.DroidGap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as Android starts its launcher activity, then makes the page's calls
 * read from the file named by -Dcalls, one a line: service, action, JSON array of arguments.
 * Prints what the app sends to the page and each intent that it starts or broadcasts; a screen of the
 * app that a call starts is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private ShadowApplication application;
	private int scriptsShown;
	private int broadcastsShown;

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		application = shadowOf(app);
		// A device has an ANDROID_ID from its first boot; Robolectric's has none.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		DroidGap main = (DroidGap) open(launch);
		System.out.println("page: " + shadowOf(main.appView).getLastLoadedUrl());
		report();
		String calls = System.getProperty("calls");
		if (calls == null) {
			return;
		}
		int callbackId = 0;
		for (String line : Files.readAllLines(Paths.get(calls))) {
			// The limit of 3 keeps the JSON arguments whole even with spaces in them; a blank line
			// splits into one empty part and is skipped.
			String[] call = line.trim().split("\\s+", 3);
			if (call.length < 3) {
				continue;
			}
			System.out.println("call: " + line.trim());
			// Ids are the service plus a running count, e.g. EmailPlugin0 then CallPhonePlugin1,
			// so each printed answer can be matched to its call.
			main.exec(call[0], call[1], call[2], call[0] + callbackId++);
			report();
		}
	}

	private Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Prints what reached the page and the intents, opening each screen of the app that was started. */
	private void report() throws ClassNotFoundException {
		Intent started;
		// Repeats because an opened screen may start another or answer the page; it ends only when
		// no started intent is left.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			List<Intent> broadcasts = application.getBroadcastIntents();
			for (; broadcastsShown < broadcasts.size(); broadcastsShown++) {
				System.out.println("broadcast: " + describe(broadcasts.get(broadcastsShown)));
			}
			List<ShadowLog.LogItem> scripts = ShadowLog.getLogsForTag("DroidGap");
			for (; scriptsShown < scripts.size(); scriptsShown++) {
				System.out.println("to page: " + scripts.get(scriptsShown).msg);
			}
			started = application.getNextStartedActivity();
			if (started != null) {
				System.out.println("start: " + describe(started));
				// An intent with no component, such as dial or mail, names no class to build, so
				// it is only printed.
				if (started.getComponent() != null) {
					open(started);
				}
			}
		} while (started != null);
	}

	private static String describe(Intent intent) {
		// Joins whichever of action, data, component class and extras exist, e.g.
		// "android.intent.action.DIAL tel:10086"; trim drops the leading space when there is no
		// action.
		return ((intent.getAction() != null ? intent.getAction() : "")
				+ (intent.getData() != null ? " " + intent.getDataString() : "")
				+ (intent.getComponent() != null ? " " + intent.getComponent().getClassName() : "")
				+ (intent.getExtras() != null ? " " + intent.getExtras() : "")).trim();
	}
}
