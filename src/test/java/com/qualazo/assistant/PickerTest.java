/*
 * Opens the date, reminder and type pickers through their plugins' show actions and checks the row
 * each starts on, what confirm answers, that cancel answers nothing new, and how many broadcast
 * receivers stay registered until a screen answers or Assistant is destroyed.
 */
package com.qualazo.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.qualazo.widget.WheelView;

import org.junit.Test;

public class PickerTest extends PageTest {
	/**
	 * The dates list is itself a JSON string inside the object, so its quotes are escaped twice;
	 * time "1" opens the wheel on index 1, 12-02.
	 */
	private static final String DATES = "{\"time\":\"1\",\"dates\":\"[\\\"12-01\\\",\\\"12-02\\\",\\\"12-03\\\"]\"}";
	/**
	 * Each type has a shown text and a value; the picker opens on a value and answers the value.
	 */
	private static final String TYPES = "[{\"text\":\"全部\",\"value\":\"0\"},{\"text\":\"会议\",\"value\":\"5\"},{\"text\":\"出差\",\"value\":\"7\"}]";

	private String press(Activity screen, int button) {
		screen.findViewById(button).performClick();
		assertTrue(screen.isFinishing());
		return page();
	}

	/**
	 * The wheel reads only Y, so the current index grows by round(-dy / row height), clamped to
	 * the list; upward drags have negative dy.
	 */
	private static void drag(WheelView wheel, float dy) {
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
	}

	@Test
	public void datePickerOpensOnTimeAndAnswersDraggedLabel() throws Exception {
		call("ActivityjoinPlugin", "show", "[" + DATES + "]");
		AjoinView screen = openStarted(AjoinView.class).get();
		WheelView wheel = screen.findViewById(R.id.join);
		assertEquals("12-02", wheel.getCurrentName());
		// 1000px up is many rows past the end, so the wheel stops on the last index.
		drag(wheel, -1000);
		assertEquals(2, wheel.getCurrentItem());
		assertEquals("cordova.callbackFromNative(\"cb\",true,{\"time\":\"12-03\"},false);", press(screen, R.id.confirm));
	}

	@Test
	public void reminderConfirmedUnchangedAnswersItsId() throws Exception {
		call("ActivityremindPlugin", "show", "[{\"remindid\":\"0\"}]");
		AremindView screen = openStarted(AremindView.class).get();
		assertEquals("不提醒", ((WheelView) screen.findViewById(R.id.remind)).getCurrentName());
		assertEquals("cordova.callbackFromNative(\"cb\",true,{\"remindid\":\"0\"},false);", press(screen, R.id.confirm));
	}

	@Test
	public void typePickerOpensOnTypeAndAnswersItsValue() throws Exception {
		call("ActivitysearchPlugin", "show", "[{\"type\":\"5\",\"typelist\":" + TYPES + "}]");
		AsearchView screen = openStarted(AsearchView.class).get();
		assertEquals("会议", ((WheelView) screen.findViewById(R.id.type)).getCurrentName());
		assertEquals("cordova.callbackFromNative(\"cb\",true,{\"type\":\"5\"},false);", press(screen, R.id.confirm));
	}

	@Test
	public void cancelAnswersNothingAndUnregisters() throws Exception {
		call("ActivityjoinPlugin", "show", "[" + DATES + "]");
		assertEquals(1, shadowOf(assistant.getApplication()).getRegisteredReceivers().size());
		// The last script is still start-up's onResume, so cancel sent the page no answer.
		assertEquals("assistant.onResume();", press(openStarted(AjoinView.class).get(), R.id.cancel));
		assertTrue(shadowOf(assistant.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void screensLeftUnansweredKeepOneReceiverEachTillDestroy() throws Exception {
		for (int i = 0; i < 2; i++) {
			call("ActivityjoinPlugin", "show", "[" + DATES + "]");
			call("ActivityremindPlugin", "show", "[{\"remindid\":\"1\"}]");
			call("ActivitysearchPlugin", "show", "[{\"type\":\"5\",\"typelist\":" + TYPES + "}]");
			call("QQConnectPlugin", "login", "[]");
		}
		// Two rounds of four calls leave four receivers, not eight: each plugin keeps a single
		// receiver while its screen is unanswered.
		assertEquals(4, shadowOf(assistant.getApplication()).getRegisteredReceivers().size());
		controller.pause().stop().destroy();
		assertTrue(shadowOf(assistant.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void typeThatNoRowHasEndsScreen() throws Exception {
		call("ActivitysearchPlugin", "show", "[{\"type\":\"9\",\"typelist\":" + TYPES + "}]");
		// A type value that no row has makes opening the screen throw.
		assertThrows(NullPointerException.class, () -> openStarted(AsearchView.class));
	}
}
