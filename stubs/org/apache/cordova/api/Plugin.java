// Stand-in for Cordova 2's org.apache.cordova.api.Plugin: a native service the page calls by name.
package org.apache.cordova.api;

import org.apache.cordova.DroidGap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no onPause or onResume hooks, which Cordova's Plugin offers; onDestroy is the only lifecycle
 * call made.
 */
public abstract class Plugin {
	public CordovaInterface cordova;

	/** Runs an action for the page; a result other than NO_RESULT goes back to its callback. */
	public abstract PluginResult execute(String action, JSONArray args, String callbackId);

	public void success(PluginResult result, String callbackId) {
		((DroidGap) cordova.getActivity()).sendPluginResult(result, callbackId);
	}

	public void success(JSONObject message, String callbackId) {
		success(new PluginResult(PluginResult.Status.OK, message), callbackId);
	}

	/** Called when the container is destroyed. */
	public void onDestroy() {
	}
}
