/*
 * Stores the list view's height in TradeDetailFragment.listHeight once the first global layout has
 * measured it, then removes itself so it runs only once.
 */
package com.velnetor.neteaselib.wallet.deposit;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class TradeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TradeDetailFragment fragment;

    TradeLayoutListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // 获取列表总高度
        fragment.listHeight = fragment.listView.getHeight();
        // The non-deprecated removal method is used only above API 16. Earlier releases use the
        // deprecated name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            fragment.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }else {
            fragment.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
