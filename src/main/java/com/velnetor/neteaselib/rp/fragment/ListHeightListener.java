package com.velnetor.neteaselib.rp.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * layout布局变化监听器
 * 在有效控件高度的时候则判断ListView高度（ListView初始化完成后）
 */
class ListHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RedPacketHistoryFragment fragment;

    ListHeightListener(RedPacketHistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }


    /**
     * Callback method to be invoked when the global layout state or the
     * visibility of views within the view tree changes
     */
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // Reads the height after layout, when getHeight() is no longer 0, and keeps it for the
        // bottom check in onScroll.
        fragment.listHeight = fragment.listView.getHeight();

        //删除布局变化监听器
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) { // 系统API大于16的时候
            fragment.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            fragment.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

}
