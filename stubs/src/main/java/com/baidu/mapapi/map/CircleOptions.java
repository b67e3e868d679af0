/*
 * Stand-in for the Baidu map SDK's CircleOptions (com.baidu.mapapi.map): a circle to add to a map, its radius in
 * metres.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {

    private LatLng center;
    private int radius;
    private int fillColor;
    private Stroke stroke;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    Overlay createOverlay() {
        return new Overlay(this);
    }
}
