/*
 * Turns a list of pins into map markers, storing one OverlayItem per pin with the pin title as its
 * snippet. Tapping a marker moves BaiduMapOverlay's shared popup to that pin, shows it and writes
 * the title into its text view, while any tap on the map hides the popup first.
 */
package com.qualazo.assistant;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

class OverItemT extends ItemizedOverlay<OverlayItem> {
	private List<OverlayItem> geoList = new ArrayList<OverlayItem>();
	private BaiduMapOverlay mContext;
	private TextView bubbleText;

	public OverItemT(Drawable marker, Context context, ArrayList<PoiParcelable> pins) {
		super(boundCenterBottom(marker));
		// The context must be a BaiduMapOverlay, or this cast throws ClassCastException.
		mContext = (BaiduMapOverlay) context;

		for (int i = 0; i < pins.size(); i++) {
			// Coordinates become microdegrees, the same scaling BaiduMapOverlay uses for the map
			// center.
			GeoPoint p = new GeoPoint((int) (pins.get(i).getLat() * 1E6),
					(int) (pins.get(i).getLng() * 1E6));
			geoList.add(new OverlayItem(p, "P" + i, pins.get(i).getTitle()));
		}
		// Must run after geoList is filled, because populate() reads size() and createItem().
		populate(); // createItem(int)方法构造item。一旦有了数据，在调用其它方法前，首先调用这个方法
	}

	public void updateOverlay() {
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return geoList.get(i);
	}

	@Override
	public int size() {
		return geoList.size();
	}

	@Override
	protected boolean onTap(int i) {
		setFocus(geoList.get(i));
		GeoPoint pt = geoList.get(i).getPoint();
		// Anchors the popup's bottom center at the pin, so it sits above the marker placed by
		// boundCenterBottom.
		BaiduMapOverlay.mapView.updateViewLayout(BaiduMapOverlay.popView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
				pt, MapView.LayoutParams.BOTTOM_CENTER));
		BaiduMapOverlay.popView.setVisibility(View.VISIBLE);
		bubbleText = (TextView) mContext.findViewById(R.id.map_bubbleText);
		bubbleText.setText(geoList.get(i).getSnippet());
		return true;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		BaiduMapOverlay.popView.setVisibility(View.GONE);
		return super.onTap(point, mapView);
	}
}
