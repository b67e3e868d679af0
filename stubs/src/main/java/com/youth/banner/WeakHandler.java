/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.WeakHandler): a Handler whose queued messages hold the
 * posted Runnables only weakly, so a pending post does not keep its owner alive; the WeakHandler itself keeps
 * them as long as its owner keeps it.
 */
package com.youth.banner;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakHandler {

    private final Handler mExec = new Handler();
    private final Map<Runnable, WeakRunnable> mRunnables = new HashMap<>();

    public final boolean postDelayed(Runnable r, long delayMillis) {
        WeakRunnable weak = mRunnables.get(r);
        if (weak == null) {
            weak = new WeakRunnable(r);
            mRunnables.put(r, weak);
        }
        return mExec.postDelayed(weak, delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        WeakRunnable weak = mRunnables.remove(r);
        if (weak != null) {
            mExec.removeCallbacks(weak);
        }
    }

    private static class WeakRunnable implements Runnable {

        private final WeakReference<Runnable> mDelegate;

        WeakRunnable(Runnable delegate) {
            mDelegate = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            Runnable delegate = mDelegate.get();
            if (delegate != null) {
                delegate.run();
            }
        }
    }
}
