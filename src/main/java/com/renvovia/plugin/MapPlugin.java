/*
 * Opens a map app at the lat and lng from the first argument object, labelled with its title, by
 * firing a geo URI view intent on the UI thread. execute keeps the callback open and sends nothing
 * back.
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

public class MapPlugin extends Plugin {
	@Override
	public PluginResult execute(String action, final JSONArray data,
			String callBackId) {
		show(data, callBackId);
		PluginResult result = new PluginResult(Status.NO_RESULT);
		result.setKeepCallback(true);
		return result;
	}

	public synchronized void show(final JSONArray data, String callBackId) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Missing keys leave these empty, giving "geo:,?q=,()".
				String lat = "";
				String lng = "";
				String title = "";
				try {
					JSONObject obj = data.getJSONObject(0);
					lat = obj.getString("lat");
					lng = obj.getString("lng");
					title = obj.getString("title");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// With lat 31.2, lng 121.5 and title Home the URI is
				// geo:31.2,121.5?q=31.2,121.5(Home); the q part places a labelled pin.
				Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat
						+ "," + lng + "(" + title + ")");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				MapPlugin.this.cordova.getActivity().startActivity(i);
			}
		};
		cordova.getActivity().runOnUiThread(runnable);
	}
}
