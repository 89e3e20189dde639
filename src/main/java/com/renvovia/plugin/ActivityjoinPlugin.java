/*
 * Opens the AjoinView activity with the time and dates values from the first argument object, then
 * waits for a "com.qualazo.JOIN" broadcast to answer JavaScript. execute keeps the callback open,
 * show stores the callback id and launches the activity on the UI thread, and JoinReceiver sends
 * the confirmed time to that stored id. At most one receiver is registered at a time, and it is
 * dropped after its first broadcast or when the plugin is destroyed.
 */
package com.renvovia.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.qualazo.assistant.AjoinView;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityjoinPlugin extends Plugin {
	private ActivityjoinPlugin activityjoinPlugin;
	private JoinReceiver receiver;
	public String mCallBackId;

	@Override
	public PluginResult execute(String action, JSONArray data, String callBackId) {
		// NO_RESULT with keepCallback keeps the JavaScript callback alive until the receiver sends
		// the real answer.
		PluginResult result = new PluginResult(Status.NO_RESULT);
		result.setKeepCallback(true);
		show(data, callBackId);
		return result;
	}

	public synchronized void show(final JSONArray data, String callBackId) {
		this.activityjoinPlugin = this;
		// Only the latest callback id is kept, so a second call before a broadcast arrives sends
		// the answer to the newer caller.
		this.mCallBackId = callBackId;

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = data.getJSONObject(0);
					String time = obj.getString("time");
					String dates = obj.getString("dates");
					Intent intent = new Intent(cordova.getActivity(), AjoinView.class);
					intent.putExtra("time", time);
					intent.putExtra("dates", dates);
					cordova.getActivity().startActivity(intent);
					registerIntentReceivers();
				} catch (JSONException e) {
					e.printStackTrace();
					// A missing time or dates key ends here with an error result, and no activity
					// is started.
					activityjoinPlugin.success(new PluginResult(Status.ERROR, e.getMessage()), mCallBackId);
				}
			}
		};
		cordova.getActivity().runOnUiThread(runnable);
	}

	private void registerIntentReceivers() {
		unregisterIntentReceivers();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.qualazo.JOIN");
		receiver = new JoinReceiver();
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

	public class JoinReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle exts = intent.getExtras();

			String puttype = exts.getString("puttype");
			if (puttype.equals("confirm")) {
				String time = exts.getString("time");
				// JSONObject.quote escapes the value; a time of 09:30 gives {"time":"09:30"},
				// while a null time becomes the text "null".
				String jsonString = "{\"time\":" + JSONObject.quote(String.valueOf(time)) + "}";
				JSONObject result = null;
				try {
					result = new JSONObject(jsonString);
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
				activityjoinPlugin.success(result, mCallBackId);
			}
			// Runs for every broadcast, confirm or not, so each launch yields at most one answer.
			unregisterIntentReceivers();
		}
	}
}
