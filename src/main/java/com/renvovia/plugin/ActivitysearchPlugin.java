/*
 * Starts the AsearchView activity with the type and typelist values from the first argument object
 * and listens for a "com.qualazo.BROWSER" broadcast carrying the chosen type. execute keeps the
 * JavaScript callback open, show records the callback id and launches the activity on the calling
 * thread, and SearchReceiver answers that id once and unregisters. onDestroy clears any receiver
 * still registered.
 */
package com.renvovia.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.qualazo.assistant.AsearchView;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitysearchPlugin extends Plugin {
	private ActivitysearchPlugin activitysearchPlugin;
	private SearchReceiver receiver;
	public String mCallBackId;

	@Override
	public PluginResult execute(String action, JSONArray data, String callBackId) {
		// The callback stays open because the real result arrives later from SearchReceiver.
		PluginResult result = new PluginResult(Status.NO_RESULT);
		result.setKeepCallback(true);
		show(data, callBackId);
		return result;
	}

	public synchronized void show(final JSONArray data, String callBackId) {
		this.activitysearchPlugin = this;
		this.mCallBackId = callBackId;
		try {
			JSONObject obj = data.getJSONObject(0);
			String type = obj.getString("type");
			String typelist = obj.getString("typelist");
			Intent intent = new Intent(cordova.getActivity(), AsearchView.class);
			intent.putExtra("type", type);
			intent.putExtra("typelist", typelist);
			cordova.getActivity().startActivity(intent);
			registerIntentReceivers();
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing type or typelist key reports an error and skips launching the activity.
			activitysearchPlugin.success(new PluginResult(Status.ERROR, e.getMessage()), mCallBackId);
		}
	}

	private void registerIntentReceivers() {
		// Unregistering first guarantees only one SearchReceiver listens at a time.
		unregisterIntentReceivers();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.qualazo.BROWSER");
		receiver = new SearchReceiver();
		cordova.getActivity().registerReceiver(receiver, intentFilter);
	}

	private void unregisterIntentReceivers() {
		if (receiver != null) {
			cordova.getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void onDestroy() {
		unregisterIntentReceivers();
	}

	public class SearchReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle exts = intent.getExtras();

			String puttype = exts.getString("puttype");
			// Only confirm sends a result; other puttype values end the wait without answering.
			if (puttype.equals("confirm")) {
				String type = exts.getString("type");
				// Only type is returned, not typelist; a type of food yields {"type":"food"}.
				String jsonString = "{\"type\":" + JSONObject.quote(String.valueOf(type)) + "}";
				JSONObject result = null;
				try {
					result = new JSONObject(jsonString);
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
				activitysearchPlugin.success(result, mCallBackId);
			}
			unregisterIntentReceivers();
		}
	}
}
