package com.renrenex.core.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * A ViewPager that keeps its swipes: while a finger is on it, scrolling parents may not take the
 * gesture over.
 */
public class ResolvedConflictViewPager extends ViewPager {

    public ResolvedConflictViewPager(Context context) {
        super(context);
    }

    public ResolvedConflictViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
