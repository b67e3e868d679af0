package com.renrenex.core.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renrenex.core.preferences.GpsLocation;

import de.greenrobot.event.EventBus;

/**
 * Asks for one location fix at a time and keeps the last one; each fix is also posted on
 * EventBus as an NDBLocation.
 */
public class LocationManage {

    private static GpsLocation gpsLocation;
    private static LocationService locationService;

    private static final BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Failed fixes are dropped; the client keeps trying until a usable one arrives.
            if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation)) {
                return;
            }
            locationService.stop();
            gpsLocation = new GpsLocation(location.getLatitude(), location.getLongitude());
            EventBus.getDefault().post(new NDBLocation(gpsLocation));
        }
    };

    /**
     * The last fix, or null before the first one.
     */
    public static GpsLocation getGpsLocation() {
        return gpsLocation;
    }

    public static void requestLocation(LocationService service) {
        locationService = service;
        // Registering the same listener again adds nothing.
        service.registerListener(listener);
        service.start();
    }
}
