// Plain stand-in for the Baidu map SDK's com.baidu.mapapi.MapView: it draws no tiles; it keeps its
// overlays, centre and zoom, and holds child views anchored to points of the map.
package com.baidu.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();
	private GeoPoint center;
	private int zoom;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty, like the next two setters: no traffic layer, zoom controls or zoom-time overlay
	 * setting is applied, which the SDK's MapView does.
	 */
	public void setTraffic(boolean on) {
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void setDrawOverlayWhenZooming(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * A child anchored to a point stands there, the centre of the map in the middle of the view, at
	 * 256 * 2^zoom pixels for 360 degrees; a child with no point stands at the top left corner.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Latitude is scaled linearly, just like longitude, whereas the SDK's map uses a Mercator
		// projection, so anchored children far from the centre stand off from where the SDK would
		// place them.
		double pixelsPerE6 = 256 * Math.pow(2, zoom) / 360e6;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			int x = 0;
			int y = 0;
			if (params.point != null && center != null) {
				x = (int) ((r - l) / 2 + (params.point.getLongitudeE6() - center.getLongitudeE6()) * pixelsPerE6);
				y = (int) ((b - t) / 2 - (params.point.getLatitudeE6() - center.getLatitudeE6()) * pixelsPerE6);
				if (params.alignment == LayoutParams.BOTTOM_CENTER) {
					x -= child.getMeasuredWidth() / 2;
					y -= child.getMeasuredHeight();
				}
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	public class MapController {
		public void setCenter(GeoPoint point) {
			center = point;
		}

		public void setZoom(int level) {
			zoom = level;
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
