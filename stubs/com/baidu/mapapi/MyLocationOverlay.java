// Plain stand-in for the Baidu map SDK's com.baidu.mapapi.MyLocationOverlay: the layer that would mark
// the device's own position; it draws nothing here.
package com.baidu.mapapi;

import android.content.Context;

public class MyLocationOverlay extends Overlay {
	public MyLocationOverlay(Context context, MapView mapView) {
	}

	/**
	 * Starts no location updates and always returns true; the SDK's overlay begins tracking the
	 * device here.
	 */
	public boolean enableMyLocation() {
		return true;
	}
}
