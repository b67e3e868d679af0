/*
 * Tests the map screen for one shop: the marker and the map centred on the shop, the chooser of
 * route apps behind a marker tap, and the route mode. A location fix set through a system property
 * puts the user close to the shop, and the route is then walking; the second test sets no fix and
 * taps the navigation button, and the route is driving. Installing a package with Google Maps'
 * name adds it to the chooser.
 */
package com.sydevia.app.store;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreMapTest extends AppTestBase {

    /** What the address row of 鮨 銀座 sends. */
    private StoreMapActivity openGinza() {
        // The extras use the key names the screen reads, "lntitude" included, with coordinates
        // 35.6717,139.765.
        return open(StoreMapActivity.class, new Intent().putExtra("latitude", 35.6717).putExtra("lntitude", 139.765)
                .putExtra("shop_name", "鮨 銀座"));
    }

    @Test
    public void theStoreMarkerOffersTheRouteApps() {
        // Sets a fix a short way from the shop's 35.6717,139.765, close enough that the route mode
        // is walking.
        System.setProperty("baidu.location.fix", "35.6730,139.7660");
        StoreMapActivity screen = openGinza();
        MapView map = (MapView) screen.findViewById(R.id.mapview);
        BaiduMap baiduMap = map.getMap();
        await(() -> !baiduMap.getOverlays().isEmpty());
        assertTrue(baiduMap.getOverlays().get(0) instanceof Marker);
        // The map centres on the shop's latitude at zoom 18.
        assertEquals(35.6717, baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(18f, baiduMap.getMapStatus().zoom, 0f);

        // a second quick tap opens no second chooser
        tap(map);
        Dialog chooser = ShadowDialog.getLatestDialog();
        tap(map);
        assertSame(chooser, ShadowDialog.getLatestDialog());
        ListView choices = find(chooser.getWindow().getDecorView(), ListView.class);
        // With no other maps app installed the chooser offers only the Baidu entry, and picking it
        // plans a walking route.
        assertEquals(1, choices.getCount());
        assertEquals("百度地图(推荐)", choices.getItemAtPosition(0));
        shadowOf(choices).performItemClick(0);
        assertEquals("walking", BaiduMapRoutePlan.getLastMode());

        // Adding a package named as Google Maps makes it the chooser's second entry.
        PackageInfo google = new PackageInfo();
        google.packageName = "com.google.android.apps.maps";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(google);
        // Two seconds pass before the next tap, so a new chooser opens instead of the quick-tap
        // guard keeping the old one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(map);
        assertNotSame(chooser, ShadowDialog.getLatestDialog());
        choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("谷歌地图", choices.getItemAtPosition(1));
        shadowOf(choices).performItemClick(1);
        // The Google Maps choice starts an activity whose data string contains the shop's
        // coordinates.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(route.getDataString().contains("35.6717,139.765"));
    }

    @Test
    public void farFromTheStoreTheRouteIsByCar() {
        StoreMapActivity screen = openGinza();
        await(() -> !((MapView) screen.findViewById(R.id.mapview)).getMap().getOverlays().isEmpty());
        // Without a fix near the shop, the navigation button plans a driving route.
        tap(screen, R.id.nav_external);
        assertEquals("driving", BaiduMapRoutePlan.getLastMode());
    }

    /**
     * Depth-first search that returns the view itself when it matches, otherwise the first match
     * among its descendants in child order, or null when none matches.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
