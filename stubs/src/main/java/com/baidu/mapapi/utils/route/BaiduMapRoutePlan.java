/*
 * Stand-in for the Baidu map SDK's BaiduMapRoutePlan (com.baidu.mapapi.utils.route): route planning happens in the
 * Baidu Maps app, which is not here; a request is only recorded.
 */
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {

    private static String lastMode;

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        lastMode = "walking";
    }

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        lastMode = "driving";
    }

    /**
     * Stand-in only: "walking" or "driving" for the last request, null before any.
     */
    public static String getLastMode() {
        return lastMode;
    }
}
