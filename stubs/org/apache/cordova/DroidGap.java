// Stand-in for Cordova 2's org.apache.cordova.DroidGap: an Activity holding the app's WebView, a splash
// screen and the page bridge that hands calls to the plugins named in res/xml/config.xml.
// Its page half is assets/www/cordova.js.
package org.apache.cordova;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class DroidGap extends Activity implements CordovaInterface {
	private static final String TAG = "DroidGap";
	public WebView appView;
	private FrameLayout root;
	private final Map<String, String> pluginClasses = new HashMap<String, String>();
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = new FrameLayout(this);
		appView = new WebView(this);
		appView.getSettings().setJavaScriptEnabled(true);
		appView.addJavascriptInterface(this, "_cordovaNative");
		root.addView(appView);
		setContentView(root);
		readPluginClasses();
	}

	/** Kept as an extra of the intent, where the container reads it back. */
	public void setIntegerProperty(String name, int value) {
		getIntent().putExtra(name, value);
	}

	/** Shows the "splashscreen" drawable over the page for the given milliseconds. */
	public void loadUrl(String url, int time) {
		final View splash = new View(this);
		splash.setBackgroundResource(getIntent().getIntExtra("splashscreen", 0));
		root.addView(splash);
		root.postDelayed(new Runnable() {
			public void run() {
				root.removeView(splash);
			}
		}, time);
		appView.loadUrl(url);
	}

	public void sendJavascript(final String statement) {
		Log.d(TAG, statement);
		runOnUiThread(new Runnable() {
			public void run() {
				appView.evaluateJavascript(statement, null);
			}
		});
	}

	public Context getContext() {
		return this;
	}

	public Activity getActivity() {
		return this;
	}

	/** The page's cordova.exec: runs the action of the plugin registered under the service's name. */
	@JavascriptInterface
	public void exec(String service, String action, String args, String callbackId) throws JSONException {
		Plugin plugin = getPlugin(service);
		if (plugin == null) {
			// Sent as ERROR; Cordova's own status for an unknown service is
			// CLASS_NOT_FOUND_EXCEPTION, which this stub's enum lacks.
			sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "Class not found: " + service), callbackId);
			return;
		}
		PluginResult result = plugin.execute(action, new JSONArray(args), callbackId);
		if (result != null && result.getStatus() != PluginResult.Status.NO_RESULT) {
			sendPluginResult(result, callbackId);
		}
	}

	public void sendPluginResult(PluginResult result, String callbackId) {
		sendJavascript("cordova.callbackFromNative(" + JSONObject.quote(callbackId) + ","
				+ (result.getStatus() == PluginResult.Status.OK) + "," + result.getMessage() + ","
				+ result.getKeepCallback() + ");");
	}

	private synchronized Plugin getPlugin(String service) {
		Plugin plugin = plugins.get(service);
		String className = pluginClasses.get(service);
		if (plugin == null && className != null) {
			try {
				plugin = (Plugin) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
			plugin.cordova = this;
			plugins.put(service, plugin);
		}
		return plugin;
	}

	/** Reads the plugin entries of res/xml/config.xml: <plugin name="Service" value="class"/>. */
	private void readPluginClasses() {
		XmlResourceParser xml = getResources().getXml(getResources().getIdentifier("config", "xml", getPackageName()));
		try {
			for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
				if (event == XmlPullParser.START_TAG && xml.getName().equals("plugin")) {
					pluginClasses.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			xml.close();
		}
	}

	/**
	 * Only destroy reaches the plugins here; Cordova's DroidGap also passes pause and resume to
	 * its plugins and fires pause and resume events in the page.
	 */
	@Override
	protected void onDestroy() {
		for (Plugin plugin : plugins.values()) {
			plugin.onDestroy();
		}
		appView.destroy();
		super.onDestroy();
	}
}
