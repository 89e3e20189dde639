// Plain stand-in for the Baidu location SDK's com.baidu.location.LocationClient, standing in for the
// device: a request hands the listeners the newest last-known fix of Android's LocationManager, with the
// city that android.location.Geocoder gives for it where it answers, and again each scan span while started.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;
	private int scanSpan;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		scanSpan = option.scanSpan;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * The fix reaches the listeners later on the main thread, as the SDK's answer does, and again each
	 * scan span until the client stops.
	 */
	public void requestLocation() {
		// Returns nothing and drops the request when not started; the SDK's requestLocation
		// returns a code, 1 for a client not started.
		if (!started) {
			return;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				if (!started) {
					return;
				}
				BDLocation fix = newestFix();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(fix);
				}
				if (started && scanSpan > 0) {
					handler.postDelayed(this, scanSpan);
				}
			}
		});
	}

	private BDLocation newestFix() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		if (newest == null) {
			return null;
		}
		String city = null;
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				city = addresses.get(0).getLocality();
			}
		} catch (IOException e) {
			// No geocoder service answers: the fix goes on without its city.
		}
		return new BDLocation(newest, city);
	}
}
