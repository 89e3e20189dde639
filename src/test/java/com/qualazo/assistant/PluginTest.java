/*
 * Exercises the other plugins through the page bridge: location from the newest last-known fix, QQ
 * sign-in through the auth screen's broadcast, dial, mail and map intents, the home-screen
 * shortcut broadcast, and the error answers. answer() unwraps a success so its JSON payload can be
 * checked field by field.
 */
package com.qualazo.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.tauth.TAuthView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.apache.cordova.DroidGap;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class PluginTest extends PageTest {
	private static final String ANSWER = "cordova.callbackFromNative(\"cb\",true,";

	private Intent nextStarted() {
		return shadowOf(assistant.getApplication()).getNextStartedActivity();
	}

	private JSONObject answer(String script) throws Exception {
		assertTrue(script, script.startsWith(ANSWER));
		// Keeps what lies between the prefix and the last ",false);": ...true,{"a":1},false);
		// gives {"a":1}, and lastIndexOf stops an earlier match inside the payload from cutting it
		// short.
		return new JSONObject(script.substring(ANSWER.length(), script.lastIndexOf(",false);")));
	}

	@Test
	public void locationAnswersNewestFixAndStopsClient() throws Exception {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.915);
		fix.setLongitude(116.404);
		fix.setTime(2000);
		Location older = new Location(LocationManager.NETWORK_PROVIDER);
		older.setTime(1000);
		LocationManager manager = (LocationManager) assistant.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// The GPS fix is newer, 2000 against 1000, so it is the one answered, and its GPS provider
		// gives LocType 61.
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, older);

		JSONObject location = answer(call("BaiduLocPlugin", "get", "[]"));
		assertEquals(39.915, location.getDouble("Latitude"), 1e-9);
		assertEquals(116.404, location.getDouble("Longitude"), 1e-9);
		assertEquals(61, location.getInt("LocType"));
		Map<String, ?> plugins = ReflectionHelpers.getField(assistant, "plugins");
		// After answering, the plugin has cleared its client.
		assertNull(ReflectionHelpers.getField(plugins.get("BaiduLocPlugin"), "mLocationClient"));

		// Called again before the fix arrives: the first client stops, and one answer comes in all.
		DroidGap bridge = (DroidGap) shadowOf(assistant.appView).getJavascriptInterface("_cordovaNative");
		// Answers are counted in DroidGap log lines, since the last script would look the same
		// after one answer or two.
		int answers = ShadowLog.getLogsForTag("DroidGap").size();
		bridge.exec("BaiduLocPlugin", "get", "[]", "cb");
		bridge.exec("BaiduLocPlugin", "get", "[]", "cb");
		// Twenty seconds of main-looper time lets every posted fix and repeat arrive before
		// counting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(answers + 1, ShadowLog.getLogsForTag("DroidGap").size());
	}

	@Test
	public void qqSignInAnswersTokenExpiryAndOpenid() throws Exception {
		call("QQConnectPlugin", "login", "[]");
		// The auth screen is already finishing once set up, and its broadcast carries the token
		// and expiry that the answer must repeat.
		assertTrue(openStarted(TAuthView.class).get().isFinishing());
		JSONObject signIn = answer(page());
		Intent token = shadowOf(assistant.getApplication()).getBroadcastIntents().get(0);
		assertEquals(token.getStringExtra("access_token"), signIn.getString("token"));
		assertEquals(token.getStringExtra("expires_in"), signIn.getString("expires"));
		// openid is checked only for form: 32 uppercase hex digits.
		assertTrue(signIn.getString("openid").matches("[0-9A-F]{32}"));
	}

	@Test
	public void dialMailAndGeoIntentsCarryTheArguments() throws Exception {
		call("CallPhonePlugin", "call", "[{\"number\":\"10086\"}]");
		// nextStarted() takes intents off the queue in order, so each call here must start exactly
		// one.
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());

		call("EmailPlugin", "send", "[{\"email\":\"someone@example.com\"}]");
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:someone@example.com", mail.getDataString());

		call("MapPlugin", "show", "[{\"lat\":\"39.915\",\"lng\":\"116.404\",\"title\":\"Tiananmen\"}]");
		Intent geo = nextStarted();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		// The position is given both as the geo point and as the query, with the title in
		// parentheses as the label.
		assertEquals("geo:39.915,116.404?q=39.915,116.404(Tiananmen)", geo.getDataString());
	}

	@Test
	public void shortcutBroadcastLaunchesAssistant() throws Exception {
		// add answers success with a null payload.
		assertEquals(ANSWER + "null,false);", call("ShortcutPlugin", "add", "[]"));
		List<Intent> broadcasts = shadowOf(assistant.getApplication()).getBroadcastIntents();
		Intent shortcut = broadcasts.get(broadcasts.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("Assistant", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		// Compared by name, which is what ShortcutIconResource holds.
		assertEquals(assistant.getResources().getResourceName(R.drawable.ic_launcher), icon.resourceName);
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(Assistant.class.getName(), launch.getComponent().getClassName());
	}

	@Test
	public void failuresAnswerAnErrorOrNothing() throws Exception {
		// With checkActivities on, starting an intent that no activity handles throws, and the
		// mail plugin turns that into this error answer.
		shadowOf(assistant.getApplication()).checkActivities(true);
		assertEquals("cordova.callbackFromNative(\"cb\",false,\"请配置邮件\",false);",
				call("EmailPlugin", "send", "[{\"email\":\"someone@example.com\"}]"));

		call("BaiduLocPlugin", "get", "[]");
		call("QQConnectPlugin", "login", "[]");
		// An error extra in the auth broadcast fails the callback with that code as the message.
		assistant.sendBroadcast(new Intent("com.tencent.auth.BROWSER").putExtra("error", "100044"));
		assertEquals("cordova.callbackFromNative(\"cb\",false,\"100044\",false);", page());

		call("QQConnectPlugin", "login", "[]");
		assistant.sendBroadcast(new Intent("com.tencent.auth.BROWSER").putExtra("access_token", "unknown"));
		assertEquals("cordova.callbackFromNative(\"cb\",false,\"invalid access token\",false);", page());
	}
}
