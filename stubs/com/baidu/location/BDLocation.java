// Plain stand-in for the Baidu location SDK's com.baidu.location.BDLocation: one fix of the device.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

public class BDLocation {
	/** Location types: a satellite fix, or one from the network. */
	private static final int TypeGpsLocation = 61;
	private static final int TypeNetWorkLocation = 161;

	private final Location location;
	private final String city;

	BDLocation(Location location, String city) {
		this.location = location;
		this.city = city;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public int getLocType() {
		// Only these two types here; the SDK also has codes for failed fixes.
		return LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
	}

	public String getCity() {
		return city;
	}
}
