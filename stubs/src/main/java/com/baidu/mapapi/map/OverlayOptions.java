/*
 * Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map): what is to be drawn over a map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
