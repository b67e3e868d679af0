/*
 * Builds a directions URI from two LatLng points and sends it as a VIEW intent pinned to one map
 * app's package. Call isAppInstalled first, because startActivity throws ActivityNotFoundException
 * when no installed app matches a pinned intent.
 */
package com.renrenex.core.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * Hands a route to another map app installed on the device.
 */
public class MapsManager {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGoogleMapNavigation(Context context, LatLng from, LatLng to) {
        // Coordinates are appended with Java's double-to-string, latitude before longitude; for
        // example 31.2 and 121.5 give origin=31.2,121.5.
        Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1&origin=" + from.latitude + "," + from.longitude
                + "&destination=" + to.latitude + "," + to.longitude);
        openMap(context, uri, "com.google.android.apps.maps");
    }

    public static void openGaodeMapNavigation(Context context, LatLng from, LatLng to) {
        Uri uri = Uri.parse("amapuri://route/plan/?slat=" + from.latitude + "&slon=" + from.longitude
                + "&dlat=" + to.latitude + "&dlon=" + to.longitude + "&dev=0&t=0");
        openMap(context, uri, "com.autonavi.minimap");
    }

    private static void openMap(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        // NEW_TASK lets a context that is not an activity start the map app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
