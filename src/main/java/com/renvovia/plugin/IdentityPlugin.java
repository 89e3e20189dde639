/*
 * Answers the getInfo action with a JSON object holding the Wi-Fi MAC address without colons under
 * mac and the Android ID under imei. execute calls getMacAddress and getUDID in turn; any other
 * action, or a null Android ID, returns null.
 */
package com.renvovia.plugin;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentityPlugin extends Plugin {
	/**
	 * True on SDK levels above ECLAIR_MR1.
	 */
	public boolean isSynch(String action) {
		return Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR_MR1;
	}
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		PluginResult result = null;
		if (action.equals("getInfo")) {
			String macAddress = getMacAddress();
			// A MAC of 12:34:56:78:9a:bc becomes 123456789abc; the all-zero fallback becomes
			// twelve zeros.
			macAddress = macAddress.replace(":", "");
			String udid = getUDID();
			if (macAddress != null && udid != null) {
				JSONObject jsonResult = new JSONObject();
		    	try {
		    		jsonResult.put("mac", macAddress);
		    		jsonResult.put("imei", udid);
					result = new PluginResult(Status.OK, jsonResult);
				} catch (JSONException e) {
					result = new PluginResult(Status.JSON_EXCEPTION);
				}
			}
	    }
	    return result;
	}
	
	private String getMacAddress(){
		WifiManager wm = (WifiManager)cordova.getActivity().getSystemService(Context.WIFI_SERVICE);
		String macAddress = wm.getConnectionInfo().getMacAddress();
		// A null or empty address is replaced by the all-zero form, so the caller always receives
		// a value.
		if(macAddress == null || macAddress.length() == 0){
			macAddress = "00:00:00:00:00:00";
		}
        return macAddress;
    }  
	
	private String getUDID(){
		String mAndroidId = Settings.Secure.getString(cordova.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		if (mAndroidId  == null) {
			// Falls back to Settings.System with the same ANDROID_ID key when the secure setting
			// returns null.
			mAndroidId = Settings.System.getString(cordova.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return mAndroidId;
    }
}
