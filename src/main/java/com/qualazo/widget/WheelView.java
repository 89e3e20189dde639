/*
 * Draws the adapter's current row in a marked band at the centre with its neighbours above and
 * below, and turns vertical drags into whole-row moves. Every move goes through setCurrentItem,
 * which tells the changing listeners; touch down and up or cancel tell the scrolling listeners. An
 * adapter must be set before the view is measured, drawn or touched, as those methods read it
 * without a check.
 */
package com.qualazo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * A wheel of rows from a WheelAdapter: it shows the rows around the current one, marks the current one,
 * and a drag moves it by whole rows within the list.
 */
public class WheelView extends View {
	/** Rows shown: the current one in the middle and two on each side. */
	private static final int VISIBLE_ITEMS = 5;
	private static final int MARK_COLOR = 0xFFDDE8F5;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint();
	private final int itemHeight;
	private WheelAdapter adapter;
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	/**
	 * Where the drag began; each move is measured from here rather than from the last move, so
	 * rounding never adds up.
	 */
	private float dragStartY;
	private int dragStartItem;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		markPaint.setColor(MARK_COLOR);
		// Rows are twice the text size: 20sp on a screen scaling by 1 gives 20px text, 40px rows
		// and a 200px wheel before padding.
		itemHeight = (int) (textPaint.getTextSize() * 2);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public String getCurrentName() {
		return adapter.getItem(currentItem);
	}

	/** Moves to the row at index; an index outside the list leaves the wheel where it is. */
	public void setCurrentItem(int index) {
		if (index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// One text size per character of the longest item: 5 characters at 20px ask for 100px plus
		// padding, which resolveSize then fits to the parent's spec.
		int width = (int) (adapter.getMaximumLength() * textPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float middle = getHeight() / 2f;
		canvas.drawRect(0, middle - itemHeight / 2f, getWidth(), middle + itemHeight / 2f, markPaint);
		// ascent is negative, so this centres the text on the middle: ascent -18 and descent 5 put
		// the baseline 6.5px below it.
		float baseline = middle - (textPaint.descent() + textPaint.ascent()) / 2;
		for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
			int index = currentItem + offset;
			if (index >= 0 && index < adapter.getItemsCount()) {
				textPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
				canvas.drawText(adapter.getItem(index), getWidth() / 2f, baseline + offset * itemHeight, textPaint);
			}
		}
	}

	/** Dragging up brings the rows below into the middle, one row for each row height moved. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragStartY = event.getY();
			dragStartItem = currentItem;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving up 60px with 40px rows gives round(1.5) = 2, bringing the row two below the
			// start to the middle; dragging down gives negative counts.
			int rows = Math.round((dragStartY - event.getY()) / itemHeight);
			// Clamped so a long drag stops on the first or last row instead of being dropped by
			// setCurrentItem's range check.
			setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, dragStartItem + rows)));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			break;
		}
		return true;
	}
}
