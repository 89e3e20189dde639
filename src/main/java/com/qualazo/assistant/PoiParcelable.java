/*
 * Flattens a pin into a Parcel as title, lat, lng and rebuilds it through CREATOR from reads in
 * that same order.
 */
package com.qualazo.assistant;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A map pin: its title and position in degrees, carried to the map screen in an Intent.
 */
public class PoiParcelable implements Parcelable {
	private String title;
	double lat;
	double lng;

	public PoiParcelable(String title, double lat, double lng) {
		this.title = title;
		this.lat = lat;
		this.lng = lng;
	}

	public String getTitle() {
		return title;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public int describeContents() {
		// 0: no file descriptors are written.
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeDouble(lat);
		dest.writeDouble(lng);
	}

	public static final Parcelable.Creator<PoiParcelable> CREATOR = new Parcelable.Creator<PoiParcelable>() {
		public PoiParcelable createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the first readDouble is lat and the
			// second lng; these reads must stay in writeToParcel's order or the two values swap
			// silently.
			return new PoiParcelable(in.readString(), in.readDouble(), in.readDouble());
		}

		public PoiParcelable[] newArray(int size) {
			return new PoiParcelable[size];
		}
	};
}
