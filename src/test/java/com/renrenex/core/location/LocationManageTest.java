/*
 * Subscribes the test on EventBus to collect NDBLocation events. It sets a fixed location through
 * the LocationClient system property and requests a location twice through one LocationService. It
 * then checks that two events arrived and that the fix reaches both the event and GlobalContext.
 * tearDown clears the property and unregisters, so later tests see neither.
 */
package com.renrenex.core.location;

import android.os.Looper;

import com.baidu.location.LocationClient;
import com.renrenex.core.CoreTestApplication;
import com.renrenex.core.GlobalContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class LocationManageTest {

    public final List<NDBLocation> events = new ArrayList<>();

    @Subscribe
    public void onLocationCompleted(NDBLocation location) {
        events.add(location);
    }

    @After
    public void tearDown() {
        System.clearProperty(LocationClient.FIX_PROPERTY);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aFixIsKeptForRequestsAndPostedOncePerRequest() {
        // The value is "lat,lng": the assertions read 35.68 back as latitude and 139.76 as
        // longitude.
        System.setProperty(LocationClient.FIX_PROPERTY, "35.68,139.76");
        EventBus.getDefault().register(this);
        LocationService service = new LocationService(RuntimeEnvironment.getApplication());

        LocationManage.requestLocation(service);
        // Delivery happens through the main looper, so it is idled after each request before the
        // next one starts.
        shadowOf(Looper.getMainLooper()).idle();
        LocationManage.requestLocation(service);
        shadowOf(Looper.getMainLooper()).idle();

        // One event per request: two requests give exactly two events, even though the second
        // request can reuse the fix already kept.
        assertEquals(2, events.size());
        assertEquals(35.68, events.get(1).getmGpsLocation().getLat(), 0);
        assertEquals(139.76, GlobalContext.getGpsLocation().getLng(), 0);
    }
}
