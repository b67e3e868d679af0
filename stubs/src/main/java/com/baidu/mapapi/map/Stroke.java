/*
 * Stand-in for the Baidu map SDK's Stroke (com.baidu.mapapi.map): the outline of a shape on a map.
 */
package com.baidu.mapapi.map;

public final class Stroke {

    public final int strokeWidth;
    public final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
