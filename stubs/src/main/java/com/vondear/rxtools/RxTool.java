/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.RxTool): keeps the application context that the other Rx
 * helpers use.
 */
package com.vondear.rxtools;

import android.content.Context;

public class RxTool {

    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
