/*
 * Opens a map centered on the first of the pins passed in the "pins" extra, with traffic, zoom
 * controls, the user's location and one marker per pin drawn by OverItemT. A title bar with a
 * close button is laid over the map, and a hidden popup view is attached for OverItemT to move and
 * show on marker taps. mapView and popView are static so OverItemT can reach them, which requires
 * onCreate to have run first. The map manager starts and stops with the activity's resume and
 * pause and is destroyed with the activity.
 */
package com.qualazo.assistant;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;

import java.util.ArrayList;

public class BaiduMapOverlay extends MapActivity {

	private BMapManager mapManager;

	/**
	 * Shared with OverItemT.onTap; each onCreate replaces both.
	 */
	static MapView mapView = null;
	static View popView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baidu_map_view);
		mapManager = new BMapManager(getApplication());
		mapManager.init("YOUR_BAIDU_MAP_KEY", null);
		// The manager is created and initialized before initMapActivity takes it.
		super.initMapActivity(mapManager);
		
		
		// The list must hold at least one pin, since the first one sets the center.
		ArrayList<PoiParcelable> pins = getIntent().getParcelableArrayListExtra("pins");
		
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setTraffic(true);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);
		// Degrees become integer microdegrees, e.g. latitude 39.9 gives 39900000; the int cast
		// drops any remainder.
		GeoPoint point = new GeoPoint((int) (pins.get(0).lat * 1E6),
				(int) (pins.get(0).lng * 1E6));
		mapView.getController().setCenter(point);
		int zoom = 17;
		// if more than one pin in the results then zoom out a bit
		if (pins.size() > 1) {
			zoom = 12;
		}
		mapView.getController().setZoom(zoom);
		MyLocationOverlay myLocationOverlay = new MyLocationOverlay(this, mapView);
		myLocationOverlay.enableMyLocation();
		mapView.getOverlays().add(myLocationOverlay);
		
		Drawable marker = getResources().getDrawable(R.drawable.marker); // 得到需要标在地图上的资源
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight()); // 为maker定义位置和边界
		mapView.getOverlays().add(new OverItemT(marker, this, pins)); // 添加ItemizedOverlay实例到mapView
		
		// Runs after setContentView so the title bar is layered above the map layout; initPopview
		// needs mapView to be assigned above.
		setTitleBar();
		initPopview();
	}

	private void setTitleBar() {
		//构建标题栏布局
		RelativeLayout titleBar = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleBar.setLayoutParams(titleBarParams);
		titleBar.setPadding(0, 0, 0, 0);
		
		//构建关闭按钮
		ImageButton closeBtn = new ImageButton(getApplicationContext());
		closeBtn.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		// A fixed id is needed because the title text is laid out RIGHT_OF this button.
		closeBtn.setId(0xFF040000);
		closeBtn.setPadding(20, 2, 0, 2);
		Drawable drawable = this.getResources().getDrawable(R.drawable.close_btn_bg);
		closeBtn.setBackgroundDrawable(drawable);
		closeBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}
		});

		RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(35,25);
		closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		closeBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		closeBtnParams.setMargins(15, 2, 0, 2);
		titleBar.addView(closeBtn, closeBtnParams);
		
		TextView titleTxt = new TextView(getApplicationContext());
		titleTxt.setTextColor(0xff333333);
		
		RelativeLayout.LayoutParams titleTxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleTxtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleTxtParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleTxtParams.addRule(RelativeLayout.RIGHT_OF, closeBtn.getId());
		titleTxtParams.setMargins(0, 0, 5, 0);
		titleTxt.setText("地图");
		titleTxt.setTextSize(20);
		
		titleBar.addView(titleTxt, titleTxtParams);
		Drawable drawable_title = this.getResources().getDrawable(R.drawable.title_bg);
		titleBar.setBackgroundDrawable(drawable_title);
		// addContentView adds the bar on top of the existing content, full width and 70 pixels
		// high.
		addContentView(titleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,70));
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onDestroy() {
		// Nulling the field makes the onPause and onResume guards skip the manager afterwards.
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (mapManager != null) {
			mapManager.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mapManager != null) {
			mapManager.start();
		}
		super.onResume();
	}
	
	private void initPopview() {
		popView = super.getLayoutInflater().inflate(R.layout.baidu_map_popview, null);
		// Added with no GeoPoint and hidden; OverItemT.onTap later gives it a pin's point and
		// makes it visible.
		mapView.addView(popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));
		popView.setVisibility(View.GONE);
	}
}
