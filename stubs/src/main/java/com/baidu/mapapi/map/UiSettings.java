/*
 * Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map): which gestures a map accepts. The plain map
 * view has no gestures, so the settings are only accepted.
 */
package com.baidu.mapapi.map;

public class UiSettings {

    /**
     * The real SDK would turn pinch zooming on or off; the stand-in only accepts the call.
     */
    public void setZoomGesturesEnabled(boolean enabled) {
    }

    /**
     * The real SDK would turn dragging the map on or off; the stand-in only accepts the call.
     */
    public void setScrollGesturesEnabled(boolean enabled) {
    }

    /**
     * The real SDK would turn rotating the map on or off; the stand-in only accepts the call.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    /**
     * The real SDK would turn tilting the map on or off; the stand-in only accepts the call.
     */
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
