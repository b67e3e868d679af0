/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.RxBarTool): the status bar's height.
 */
package com.vondear.rxtools;

import android.content.Context;

public class RxBarTool {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
