/*
 * Opens the phone dialer, prefilled with the number from the first argument object, on the UI
 * thread and keeps the JavaScript callback open.
 */
package com.renvovia.plugin;

import android.content.Intent;
import android.net.Uri;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallPhonePlugin extends Plugin {
	@Override
	public PluginResult execute(String action, final JSONArray data, String callBackId){
	    PluginResult result = new PluginResult(Status.NO_RESULT);
	    result.setKeepCallback(true);
	    Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// If the number key is missing, the empty default gives "tel:" and the dialer
				// opens with no number.
				String number = "";
				try {
					JSONObject obj = data.getJSONObject(0);
					number = obj.getString("number");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// ACTION_DIAL only shows the dialer; the user still has to place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
				CallPhonePlugin.this.cordova.getActivity().startActivity(intent);
			}
		};
		cordova.getActivity().runOnUiThread(runnable);
	    return result;
	}
}
