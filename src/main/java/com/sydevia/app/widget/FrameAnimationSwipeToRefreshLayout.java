/*
 * Pull-to-refresh layout that, half a second after construction, puts a frame-animation drawable
 * into the first child of its second child view and starts it.
 */
package com.sydevia.app.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sydevia.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The delayed lookup assumes a fixed child structure: child 1 must be a FrameLayout whose child 0
 * is an ImageView. Otherwise the casts fail when the runnable runs.
 */
public class FrameAnimationSwipeToRefreshLayout extends PtrFrameLayout {
    public FrameAnimationSwipeToRefreshLayout(Context context) {
        super(context);
        startLoadingAnimation();
    }

    public FrameAnimationSwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        startLoadingAnimation();
    }

    public FrameAnimationSwipeToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        startLoadingAnimation();
    }

    private void startLoadingAnimation() {
        // Posting the work defers it past the constructor. When inflated from XML, children are
        // added only after the constructor returns, so getChildAt(1) would find nothing at
        // construction time.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                FrameLayout frameLayout = (FrameLayout) getChildAt(1);
                ImageView imageView = (ImageView) frameLayout.getChildAt(0);
                imageView.setImageResource(R.drawable.hearth_frame_animation);
                // The cast holds only while the hearth_frame_animation resource is an
                // animation-list. start is then called on the drawable the ImageView now holds.
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.start();
            }
        }, 500);
    }
}
