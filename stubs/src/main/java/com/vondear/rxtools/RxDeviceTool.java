/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.RxDeviceTool): the screen's width in pixels.
 */
package com.vondear.rxtools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class RxDeviceTool {

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
