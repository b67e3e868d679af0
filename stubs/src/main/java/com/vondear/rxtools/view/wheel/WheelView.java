/*
 * Stand-in for RxTools 1.7.x's wheel view (com.vondear.rxtools.view.wheel.WheelView): a scrolling picker of
 * text items, built on the platform's NumberPicker.
 */
package com.vondear.rxtools.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows these items, keeping the current index where it still fits.
     */
    public void setItems(String[] items) {
        int current = Math.min(getValue(), items.length - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(current);
        setWrapSelectorWheel(false);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
