/*
 * Opens BaiduMapOverlay through BaidumapPlugin's show action and checks what it builds: the
 * centre, zoom and two layers, tap handling on the title bubble, the close control, and a map
 * manager that starts and stops with the screen.
 */
package com.qualazo.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class MapTest extends PageTest {
	private static final String TWO_PINS = "[{\"pins\":[{\"title\":\"天安门\",\"lat\":39.915,\"lon\":116.404},"
			+ "{\"title\":\"故宫\",\"lat\":39.918,\"lon\":116.397}]}]";

	@Test
	public void showsPinsAndTheTappedPinsTitle() throws Exception {
		call("BaidumapPlugin", "show", TWO_PINS);
		BaiduMapOverlay screen = openStarted(BaiduMapOverlay.class).get();
		MapView map = screen.findViewById(R.id.bmapView);
		// Degrees become microdegrees, 39.915 × 1,000,000 = 39915000, and the centre is the first
		// pin's point.
		assertEquals(new GeoPoint(39915000, 116404000), map.getMapCenter());
		assertEquals(12, map.getZoomLevel());
		assertTrue(map.getOverlays().get(0) instanceof MyLocationOverlay);
		OverItemT pins = (OverItemT) map.getOverlays().get(1);
		assertEquals(2, pins.size());

		View bubble = screen.findViewById(R.id.map_bubbleText);
		assertEquals(View.GONE, bubble.getVisibility());
		// A tap matches a pin only on its exact point, here the second pin's; a point no pin has
		// answers false and hides the bubble.
		assertTrue(pins.onTap(new GeoPoint(39918000, 116397000), map));
		assertEquals(View.VISIBLE, bubble.getVisibility());
		assertEquals("故宫", ((TextView) bubble).getText().toString());
		assertFalse(pins.onTap(new GeoPoint(39900000, 116400000), map));
		assertEquals(View.GONE, bubble.getVisibility());

		screen.findViewById(0xFF040000).performClick();
		assertTrue(screen.isFinishing());

		call("BaidumapPlugin", "show", "[{\"pins\":[{\"title\":\"天安门\",\"lat\":39.915,\"lon\":116.404}]}]");
		// With one pin the zoom is 17 rather than the 12 used for two.
		assertEquals(17, ((MapView) openStarted(BaiduMapOverlay.class).get().findViewById(R.id.bmapView)).getZoomLevel());
	}

	@Test
	public void pauseResumeAndDestroyDriveTheMapManager() throws Exception {
		call("BaidumapPlugin", "show", TWO_PINS);
		ActivityController<BaiduMapOverlay> screen = openStarted(BaiduMapOverlay.class);
		// mapManager is private, so it is read by reflection; destroy stops it and clears the
		// field.
		BMapManager manager = ReflectionHelpers.getField(screen.get(), "mapManager");
		assertTrue(manager.isStarted());
		screen.pause();
		assertFalse(manager.isStarted());
		screen.resume();
		assertTrue(manager.isStarted());
		screen.pause().stop().destroy();
		assertFalse(manager.isStarted());
		assertNull(ReflectionHelpers.getField(screen.get(), "mapManager"));
	}
}
