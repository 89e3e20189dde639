/*
 * Gets one location fix through the Baidu location SDK and returns it to JavaScript as JSON.
 * execute posts RunnableLoc to the UI thread and keeps the callback open; the runnable builds and
 * starts a LocationClient with MyLocationListener, and the listener sends latitude, longitude,
 * location type and city to the stored callback id, then stops the client through onDestroy.
 * mLocationClient is the state the runnable, the listener and onDestroy share.
 */
package com.renvovia.plugin;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduLocPlugin extends Plugin {
	public String mCallBackId;
	public BaiduLocPlugin baiduLocPlugin;
	private LocationClient mLocationClient = null;
	private MyLocationListener myListener = new MyLocationListener();
	private PluginResult result = null;

	@Override
	public PluginResult execute(String action, JSONArray args,
			String callbackId) {
		// The client is created on the UI thread; the callback id and self reference set below are
		// read later by the listener.
		cordova.getActivity().runOnUiThread(new RunnableLoc());
		result = new PluginResult(Status.NO_RESULT);
		result.setKeepCallback(true);
		mCallBackId = callbackId;
		baiduLocPlugin = this;
		return result;
	}

	class RunnableLoc implements Runnable {
		public void run() {
			// Stops any client left from an earlier call so repeated calls do not keep several
			// running.
			BaiduLocPlugin.this.onDestroy();
			mLocationClient = new LocationClient(cordova.getActivity());
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setPriority(2);
			option.setProdName("Assistant_LOC");
			// A scan span of 5000 ms asks for repeated fixes, but the listener stops the client
			// after the first one it reports.
			option.setScanSpan(5000);
			mLocationClient.setLocOption(option);
			mLocationClient.registerLocationListener(myListener);
			mLocationClient.start();
			mLocationClient.requestLocation();
		}
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null fixes are ignored, leaving the client running until a real fix arrives.
			if (location != null) {
				JSONObject jsonObj = new JSONObject();
				try {
					jsonObj.put("Latitude", location.getLatitude());
					jsonObj.put("Longitude", location.getLongitude());
					jsonObj.put("LocType", location.getLocType());
					jsonObj.put("City", location.getCity());
					baiduLocPlugin.success(jsonObj, mCallBackId);
					BaiduLocPlugin.this.onDestroy();
				} catch (JSONException e) {
					result = new PluginResult(Status.ERROR);
					baiduLocPlugin.success(result, mCallBackId);
					BaiduLocPlugin.this.onDestroy();
				}

			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	public void onDestroy() {
		// The client is stopped and cleared only when it was started.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient = null;
		}
		super.onDestroy();
	}
}
