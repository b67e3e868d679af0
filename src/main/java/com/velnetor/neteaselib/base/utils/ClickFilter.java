package com.velnetor.neteaselib.base.utils;

import android.os.SystemClock;

/**
 * Drops a tap that comes too soon after the one before.
 */
public class ClickFilter {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime = -MIN_INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now >= lastClickTime && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
