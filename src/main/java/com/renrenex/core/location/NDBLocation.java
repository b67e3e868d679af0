package com.renrenex.core.location;

import com.renrenex.core.preferences.GpsLocation;

/**
 * EventBus event posted by LocationManage when a new fix arrives.
 */
public class NDBLocation {

    private GpsLocation mGpsLocation;

    public NDBLocation(GpsLocation gpsLocation) {
        this.mGpsLocation = gpsLocation;
    }

    public GpsLocation getmGpsLocation() {
        return mGpsLocation;
    }
}
