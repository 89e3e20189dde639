// Plain stand-in for the Baidu map SDK's com.baidu.mapapi.ItemizedOverlay: a layer of markers, one per item.
package com.baidu.mapapi;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
	}

	/** Sets the marker's bounds so that the middle of its bottom edge stands on the point. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int width = marker.getIntrinsicWidth();
		int height = marker.getIntrinsicHeight();
		marker.setBounds(-width / 2, -height, width - width / 2, 0);
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/** Reads the items from size() and createItem(int). */
	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	/** The focused marker would be drawn above the others; nothing is drawn here. */
	public void setFocus(Item item) {
	}

	/** Called when the item at index i was tapped. */
	protected boolean onTap(int i) {
		return false;
	}

	/**
	 * Needs the exact point here; the SDK hit-tests each marker's drawn bounds around the tap.
	 */
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getPoint().equals(point)) {
				return onTap(i);
			}
		}
		return false;
	}
}
