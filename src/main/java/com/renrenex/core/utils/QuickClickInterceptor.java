package com.renrenex.core.utils;

import android.view.View;

/**
 * Blocks repeated taps: the view stops taking clicks for a moment. Its enabled state is left
 * alone, so a view that a caller disables stays disabled.
 */
public class QuickClickInterceptor {

    private static final long INTERVAL = 1000;

    public static void disableClick(final View view) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, INTERVAL);
    }
}
