/*
 * Narrows when a SpeedRecyclerView takes over a touch gesture: a move is intercepted only after
 * the tracked pointer has gone past touchSlop along an axis the layout manager can scroll. The
 * down cases record the pointer id and the rounded start point that the move case measures
 * against. touchSlop follows whichever slop setScrollingTouchSlop last picked.
 */
package com.renrenex.external.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.renrenex.external.widget.cardgallery.SpeedRecyclerView;

/**
 * SpeedRecyclerView that only intercepts a move once it passes the touch slop.
 */
public class FixedSpeedRecyclerView extends SpeedRecyclerView {
    private int downX;
    private int downY;
    /**
     * Holds -1 until a down event sets a real pointer id.
     */
    private int activePointerId = -1;
    /**
     * Set by the two- and three-argument constructors and by setScrollingTouchSlop.
     */
    private int touchSlop;

    public FixedSpeedRecyclerView(Context context) {
        super(context);
    }

    public FixedSpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public FixedSpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 12.6 gives 13;
                // the move case rounds the same way.
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);
            }
            break;

            case MotionEventCompat.ACTION_POINTER_DOWN: {
                // A newly added finger becomes the tracked pointer and its position the new
                // origin, so the slop is measured from where it landed.
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                downX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                downY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - downX;
                    final int dy = y - downY;
                    boolean startScroll = false;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // An axis passes when it can scroll, its delta exceeds the slop, and it
                    // dominates or the other axis also scrolls. Example: slop 8, horizontal-only
                    // layout, dx 10, dy 12 fails because dy dominates.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // The base class sees the move only once an axis has passed; while dragging,
                    // it decides alone.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // The base class is told first; unknown constants leave touchSlop as it was.
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

            default:
                break;
        }
    }
}
