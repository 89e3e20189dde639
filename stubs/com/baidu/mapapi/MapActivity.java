// Plain stand-in for the Baidu map SDK's com.baidu.mapapi.MapActivity: the Activity that shows a map.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	/**
	 * Does nothing with the manager and always returns true; the SDK's version binds the activity
	 * to the manager.
	 */
	public boolean initMapActivity(BMapManager mapManager) {
		return true;
	}

	protected abstract boolean isRouteDisplayed();
}
