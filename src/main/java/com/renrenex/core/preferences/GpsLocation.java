/*
 * A pair of coordinates fixed at construction, with getters only; because it is Serializable,
 * GlobalPreference.put can store it and getObject can read it back.
 */
package com.renrenex.core.preferences;

import java.io.Serializable;

/**
 * A latitude/longitude fix in degrees.
 */
public class GpsLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    private double lat;
    private double lng;

    public GpsLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
