// Plain stand-in for the Baidu map SDK's com.baidu.mapapi.Overlay: a layer of the map.
package com.baidu.mapapi;

public abstract class Overlay {
	/** Called by the map for a tap at the given point; true when the overlay took it. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
