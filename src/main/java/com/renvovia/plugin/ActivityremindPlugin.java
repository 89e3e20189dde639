/*
 * Launches the AremindView activity with the remindid from the first argument object and waits for
 * a "com.qualazo.Remind" broadcast to hand the confirmed id back to JavaScript. execute keeps the
 * callback open; show stores the callback id and starts the activity directly on the calling
 * thread; RemindReceiver sends the answer to that id and then unregisters itself. onDestroy
 * removes a receiver still waiting.
 */
package com.renvovia.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.qualazo.assistant.AremindView;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityremindPlugin extends Plugin {
	private ActivityremindPlugin activityremindPlugin;
	private RemindReceiver receiver;
	public String mCallBackId;

	@Override
	public PluginResult execute(String action, JSONArray data, String callBackId) {
		// NO_RESULT with keepCallback leaves the callback open for the receiver's later success
		// call.
		PluginResult result = new PluginResult(Status.NO_RESULT);
		result.setKeepCallback(true);
		show(data, callBackId);
		return result;
	}

	public synchronized void show(final JSONArray data, String callBackId) {
		this.activityremindPlugin = this;
		this.mCallBackId = callBackId;
		try {
			JSONObject obj = data.getJSONObject(0);
			String remindid = obj.getString("remindid");
			Intent intent = new Intent(cordova.getActivity(), AremindView.class);
			intent.putExtra("remindid", remindid);
			cordova.getActivity().startActivity(intent);
			registerIntentReceivers();
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing remindid key sends an error result and registers no receiver.
			activityremindPlugin.success(new PluginResult(Status.ERROR, e.getMessage()), mCallBackId);
		}
	}

	private void registerIntentReceivers() {
		// Dropping the earlier receiver first keeps a single registration, so one broadcast never
		// answers twice.
		unregisterIntentReceivers();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.qualazo.Remind");
		receiver = new RemindReceiver();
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

	public class RemindReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle exts = intent.getExtras();

			String puttype = exts.getString("puttype");
			// Only a confirm broadcast produces a success; any other puttype just closes the
			// listener below.
			if (puttype.equals("confirm")) {
				String remindid = exts.getString("remindid");
				Log.i("devuser", remindid);
				// With remindid 42 the text is {"remindid":"42"}; quote escapes quotes and
				// backslashes so parsing succeeds.
				String jsonString = "{\"remindid\":" + JSONObject.quote(String.valueOf(remindid)) + "}";
				JSONObject result = null;
				try {
					result = new JSONObject(jsonString);
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
				activityremindPlugin.success(result, mCallBackId);
			}
			unregisterIntentReceivers();
		}
	}
}
