/*
 * Stand-in for the Baidu map SDK's CircleOptions (com.baidu.mapapi.map): a circle to add to a map, its radius in
 * metres.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {

    /**
     * The real SDK would centre the circle on this point; the stand-in only accepts it.
     */
    public CircleOptions center(LatLng center) {
        return this;
    }

    /**
     * The real SDK would give the circle this radius in metres; the stand-in only accepts it.
     */
    public CircleOptions radius(int radius) {
        return this;
    }

    /**
     * The real SDK would fill the circle with this colour; the stand-in only accepts it.
     */
    public CircleOptions fillColor(int fillColor) {
        return this;
    }

    /**
     * The real SDK would outline the circle with this stroke; the stand-in only accepts it.
     */
    public CircleOptions stroke(Stroke stroke) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Overlay(this);
    }
}
