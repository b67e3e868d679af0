package com.renrenex.core.widget.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.renrenex.core.widget.ResolvedConflictViewPager;
import com.renrenex.core.widget.verticalviewpager.transforms.DefaultTransformer;

public class VerticalViewPager extends ResolvedConflictViewPager {
    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DefaultTransformer emulates the orientation change.
        setPageTransformer(false, new DefaultTransformer());
    }

    // Swaps the x and y coordinates of the event, scaled to the view's size.
    private MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        float mX = event.getY() / height * width;
        float mY = event.getX() / width * height;
        event.setLocation(mX, mY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Interception is judged on the swapped event, so an up or down drag counts as the
        // sideways swipe ViewPager looks for.
        boolean ride = super.onInterceptTouchEvent(swapAxes(event));
        // Swap back so the event keeps its original coordinates.
        swapAxes(event);
        return ride;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapAxes(event));
    }
}
