/*
 * Stand-in for the Baidu map SDK's BaiduMapRoutePlan (com.baidu.mapapi.utils.route): route planning happens in the
 * Baidu Maps app, which is not here; a request is only recorded.
 */
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {

    private static String lastMode;
    private static RouteParaOption lastOption;

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        record("walking", option);
    }

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        record("driving", option);
    }

    /**
     * Stand-in only: "walking" or "driving" for the last request, null before any.
     */
    public static String getLastMode() {
        return lastMode;
    }

    /**
     * Stand-in only: the route of the last request, null before any.
     */
    public static RouteParaOption getLastOption() {
        return lastOption;
    }

    private static void record(String mode, RouteParaOption option) {
        lastMode = mode;
        lastOption = option;
    }
}
