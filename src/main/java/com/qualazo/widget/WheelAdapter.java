/*
 * Source of wheel rows: their count, the text shown at each index, and a maximum length value.
 */
package com.qualazo.widget;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
	
	public int getItemsCount();
	
    public String getItem(int index);
    
    public int getMaximumLength();
}
