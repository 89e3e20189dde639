/*
 * Hosts the Cordova web app from the bundled index.html behind a splash screen, and forwards
 * lifecycle events to the page's assistant object and to MobclickAgent. Each hook first checks
 * isAppOnForeground, so the page is told about pause and stop only when the app's process has left
 * the foreground.
 */
package com.qualazo.assistant;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.cordova.DroidGap;

public class Assistant extends DroidGap {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the splash drawable is in place when DroidGap starts; the
		// 2000 passed to loadUrl is the splash time in milliseconds.
		super.setIntegerProperty("splashscreen", R.drawable.splash);
		super.onCreate(savedInstanceState);
		super.loadUrl("file:///android_asset/www/index.html", 2000);
		MobclickAgent.onError(this);
	}
	 
	@Override
	protected void onStop() {  
		super.onStop();  
		if(!this.isAppOnForeground()) {
			this.sendJavascript("assistant.onForeground();");
		}
	}  

	@Override
	protected void onResume() {
		super.onResume();
		if(this.isAppOnForeground()) {
			this.sendJavascript("assistant.onResume();");
			MobclickAgent.onResume(this.getContext());
		}
	}

	@Override
	public void onPause() {
        super.onPause();
        if(!this.isAppOnForeground()) {
        	this.sendJavascript("assistant.onForeground();");
        	MobclickAgent.onPause(this.getContext());
		}
	}
	
	/**
	 * True only if some running process has this package's name and foreground importance; a null
	 * process list gives false.
	 */
	public boolean isAppOnForeground() {
        boolean ret = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return ret;

        for (RunningAppProcessInfo appProcess : appProcesses) {
            if ( appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND ) {
                ret = true;
            }
        }
        return ret;
    }
}
