/*
 * Records the list view's height in the fragment's listHeight after the first layout pass, then
 * unregisters itself so it runs once. onScroll compares the last child's bottom with this height
 * to detect the end of the list.
 */
package com.velnetor.neteaselib.wallet.deposit;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class HistoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final RedPacketHistoryFragment fragment;

    HistoryLayoutListener(RedPacketHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        fragment.listHeight = fragment.listView.getHeight();
        // The newer removal method is used above API 16; earlier releases fall back to the
        // deprecated name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            fragment.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }else {
            fragment.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
