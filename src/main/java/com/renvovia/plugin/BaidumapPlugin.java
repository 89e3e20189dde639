/*
 * Turns the pins array of the first argument object into PoiParcelable entries (title, lat, lon)
 * and opens the BaiduMapOverlay activity with them under the pins extra. execute keeps the
 * callback open and calls show on the calling thread.
 */
package com.renvovia.plugin;

import android.content.Intent;

import com.qualazo.assistant.BaiduMapOverlay;
import com.qualazo.assistant.PoiParcelable;

import java.util.ArrayList;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaidumapPlugin extends Plugin {
	
	@Override
	public PluginResult execute(final String action, final JSONArray data, String callBackId) {
		PluginResult result = new PluginResult(Status.NO_RESULT);
		result.setKeepCallback(true);
		show(data, callBackId);
		return result;
	}

	public synchronized void show(final JSONArray data, String callBackId) {
		try {
			JSONObject obj = data.getJSONObject(0);
			JSONArray pins = obj.getJSONArray("pins");
			Intent intent = new Intent(cordova.getActivity(), BaiduMapOverlay.class);
			ArrayList<PoiParcelable> pinList = new ArrayList<PoiParcelable>();
			// Every pin needs title, lat and lon; one missing key aborts the loop and no map
			// activity starts.
			for(int i=0;i<pins.length();i++){
				JSONObject pin = pins.getJSONObject(i);
				pinList.add(new PoiParcelable(pin.getString("title"), pin.getDouble("lat"), pin.getDouble("lon")));
			}
			intent.putExtra("pins", pinList);
			cordova.getActivity().startActivity(intent);
		} catch (JSONException e) {
			// Parse errors are only printed; nothing is sent back to JavaScript.
			e.printStackTrace();
		}
	}

}
