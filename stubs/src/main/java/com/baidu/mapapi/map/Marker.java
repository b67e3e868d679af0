/*
 * Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi.map): an image pinned to a point of a map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    Marker(MarkerOptions options) {
        super(options);
    }

    LatLng getPosition() {
        return ((MarkerOptions) getOptions()).getPosition();
    }
}
