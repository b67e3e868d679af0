/*
 * Stand-in for the Baidu map SDK's MarkerOptions (com.baidu.mapapi.map): a marker to add to a map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * The real SDK would draw the marker with this image; the stand-in only accepts it.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    LatLng getPosition() {
        return position;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(this);
    }
}
