/*
 * Serves an array to the wheel by index, using each item's toString() as its row text and the
 * longest text's length to size the wheel.
 */
package com.qualazo.widget;

/**
 * Wheel adapter over an array; each row shows its item's text.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	private T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		return items[index].toString();
	}

	public int getMaximumLength() {
		int maximum = 0;
		for (T item : items) {
			maximum = Math.max(maximum, item.toString().length());
		}
		return maximum;
	}
}
