/*
 * Opens a mail composer addressed to the email value from the first argument object and returns
 * NO_RESULT, or an error result when no app can handle the mail intent.
 */
package com.renvovia.plugin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EmailPlugin extends Plugin {
	
	@Override
	public PluginResult execute(String action, JSONArray data, String callBackId) {
		PluginResult result = new PluginResult(Status.NO_RESULT);
		// A missing email key leaves this empty, so the URI is "mailto:" with no recipient.
		String email = "";
		try {
			JSONObject obj = data.getJSONObject(0);
			email = obj.getString("email");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	    try {
	      Uri emailUri = Uri.parse("mailto:" + email);
	      Intent intent = new Intent(Intent.ACTION_SENDTO, emailUri);
	      cordova.getActivity().startActivity(intent);
	    } catch (ActivityNotFoundException e) {
	    	// ACTION_SENDTO with a mailto URI fails when no mail app is installed; the message
	    	// asks the user to set up mail.
	    	result = new PluginResult(Status.ERROR, "请配置邮件");
	    }
	    return result;
	}
}
