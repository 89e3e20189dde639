/*
 * Asks the launcher to add a home-screen shortcut with the app name and launcher icon that starts
 * this activity class with ACTION_MAIN, and returns OK immediately.
 */
package com.renvovia.plugin;

import android.content.Intent;

import com.qualazo.assistant.R;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;

public class ShortcutPlugin extends Plugin {
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		// OK only means the broadcast was sent; whether the launcher accepted it is never checked.
		PluginResult result = new PluginResult(Status.OK);
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra("duplicate", false);// 是否允许重复创建
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, cordova.getActivity().getString(R.string.app_name));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(cordova.getActivity(), R.drawable.ic_launcher));
		// The shortcut relaunches the same activity class that hosts the plugin.
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(cordova.getActivity(), cordova.getActivity().getClass()).setAction(Intent.ACTION_MAIN));
		cordova.getActivity().sendBroadcast(shortcut);
		return result;
	}
}
