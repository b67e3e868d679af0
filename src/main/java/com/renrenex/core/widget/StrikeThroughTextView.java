/*
 * A TextView with one switch for strike-through. It sets or clears only the strike-through bit of
 * the paint flags, so other flags such as underline stay as they were and repeated calls with the
 * same value change nothing.
 */
package com.renrenex.core.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text can be struck through.
 */
public class StrikeThroughTextView extends TextView {

    public StrikeThroughTextView(Context context) {
        super(context);
    }

    public StrikeThroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrikeThrough(boolean strikeThrough) {
        if (strikeThrough) {
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
