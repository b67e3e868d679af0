/*
 * Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map): a shape added to a map.
 */
package com.baidu.mapapi.map;

public class Overlay {

    private final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    /**
     * Stand-in only: the options the overlay was added with.
     */
    OverlayOptions getOptions() {
        return options;
    }
}
