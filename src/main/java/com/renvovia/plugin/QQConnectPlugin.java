/*
 * Runs Tencent QQ OAuth login and returns the access token, expiry and open id to JavaScript. show
 * records the callback id, then on the UI thread auth starts the TAuthView activity with the app
 * id, scope and redirect callback, and an AuthReceiver is registered for
 * "com.tencent.auth.BROWSER". On that broadcast the receiver unregisters itself, and with a token
 * it asks TencentOpenAPI for the open id and sends the combined JSON from onSuccess; an error
 * extra sends an error result. The token, expiry and open id fields keep the last login for
 * satisfyConditions.
 */
package com.renvovia.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.TAuthView;
import com.tencent.tauth.TencentOpenAPI;
import com.tencent.tauth.bean.OpenId;
import com.tencent.tauth.http.Callback;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QQConnectPlugin extends Plugin {
	public QQConnectPlugin qqConnectPlugin;
	private AuthReceiver receiver;
	/**
	 * Dialog id removed in onFail.
	 */
	public static final int PROGRESS = 0;
	private final String pluginName = "QQConnectPlugin";
	public String mAccessToken;
	public String mAppid = "YOUR_QQ_APP_ID";
	public String mOpenId;
	public String mExpires;
	public String mCallBackId;
	/**
	 * Comma-separated permission list passed to TAuthView as the scope extra.
	 */
	private String scope = "get_user_info,get_user_profile,add_share,add_topic,list_album,upload_pic,add_album";
	/**
	 * Redirect URI handed to TAuthView as the callback extra.
	 */
	private static final String CALLBACK = "tencentauth://auth.qq.com";
	public static final int REQUEST_PICK_PICTURE = 1001;

	@Override
	public PluginResult execute(String action, JSONArray data, String callBackId) {
		Log.d(pluginName, "Map called with options: " + data);
		PluginResult result = new PluginResult(Status.NO_RESULT);
		// The result comes later from AuthReceiver, so the callback is kept open.
		result.setKeepCallback(true);
		show(data, callBackId);
		return result;
	}

	public synchronized void show(final JSONArray data, String callBackId) {
		this.qqConnectPlugin = this;
		this.mCallBackId = callBackId;
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// The _self value is passed unchanged as the target extra.
				auth(mAppid, "_self");
				registerIntentReceivers();
			}
		};
		cordova.getActivity().runOnUiThread(runnable);
	}

	private void auth(String appid, String target) {
		Intent intent = new Intent(cordova.getActivity(), TAuthView.class);
		intent.putExtra("client_id", appid);
		intent.putExtra("scope", scope);
		intent.putExtra("target", target);
		intent.putExtra("callback", CALLBACK);
		cordova.getActivity().startActivity(intent);
	}

	private void registerIntentReceivers() {
		// Removes any earlier receiver so only one AuthReceiver listens.
		unregisterIntentReceivers();
		receiver = new AuthReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.tencent.auth.BROWSER");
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

	public class AuthReceiver extends BroadcastReceiver {
		private final static String TAG = "AuthReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			final Bundle exts = intent.getExtras();

			String access_token = exts.getString("access_token");
			String expires_in = exts.getString("expires_in");
			String error_ret = exts.getString("error");
			String error_des = exts.getString("error_description");

			Log.i(TAG, String.format("expires_in:%s", expires_in));
			// Unregistering before handling makes the receiver one-shot even if the open id lookup
			// later fails.
			unregisterIntentReceivers();

			if (access_token != null) {
				mAccessToken = access_token;
				mExpires = expires_in;
				// The open id lookup is asynchronous; the success or error result is sent from its
				// callbacks, not from onReceive.
				TencentOpenAPI.openid(access_token, new Callback() {
					@Override
					public void onSuccess(Object obj) {
						OpenId openId = (OpenId) obj;
						final String openid = openId.getOpenId();
						mOpenId = openid;
						// quote escapes each value; String.valueOf turns a null expiry into the
						// text "null" rather than failing.
						String jsonString = "{\"token\":" + JSONObject.quote(String.valueOf(mAccessToken))
								+ ",\"expires\":" + JSONObject.quote(String.valueOf(mExpires))
								+ ",\"openid\":" + JSONObject.quote(String.valueOf(openid)) + "}";
						JSONObject result = null;
						try {
							result = new JSONObject(jsonString);
						} catch (JSONException e) {
							throw new RuntimeException(e);
						}
						qqConnectPlugin.success(result, mCallBackId);
					}

					@Override
					public void onFail(int ret, final String msg) {
						// Removing the dialog and reporting the failure happen on the UI thread.
						cordova.getActivity().runOnUiThread(new Runnable() {
							public void run() {
								cordova.getActivity().removeDialog(PROGRESS);
								qqConnectPlugin.success(new PluginResult(Status.ERROR, msg), mCallBackId);
							}
						});
					}
				});
			}
			// Checked separately from the token, so a broadcast carrying both a token and an error
			// sends two results.
			if (error_ret != null) {
				Log.d("error", "获取access token失败\n错误码: " + error_ret + "\n错误信息: "
						+ error_des);
				qqConnectPlugin.success(new PluginResult(Status.ERROR, error_ret), mCallBackId);
			}

		}
	}

	/**
	 * True only when token, app id and open id are all non-null and non-empty; mOpenId is set only
	 * after a successful open id lookup.
	 */
	public boolean satisfyConditions() {
		return !((mAccessToken == null) || (mAppid == null)
				|| (mOpenId == null) || mAccessToken.equals("")
				|| mAppid.equals("") || mOpenId.equals(""));
	}
}
