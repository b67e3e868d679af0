package com.renrenex.core.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager of zoomable photos. A pinch that ends with one finger can make ViewPager's touch
 * handling throw; such an event is then left to the photo.
 */
public class ZoomablePhotoViewPager extends ViewPager {

    public ZoomablePhotoViewPager(Context context) {
        super(context);
    }

    public ZoomablePhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
