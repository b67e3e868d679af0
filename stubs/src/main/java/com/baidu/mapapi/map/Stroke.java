/*
 * Stand-in for the Baidu map SDK's Stroke (com.baidu.mapapi.map): the outline of a shape on a map.
 */
package com.baidu.mapapi.map;

public final class Stroke {

    /**
     * The real SDK would outline a shape this many pixels wide in this colour; the stand-in only accepts the call.
     */
    public Stroke(int strokeWidth, int color) {
    }
}
