/*
 * A BaseApplication for core-layer Robolectric tests whose ApplicationConfig answers mostly fixed
 * values. The access token, user id, device id and language are constants, isLoggedIn is always
 * false, and no table configuration is given. Tests choose the server by assigning serverUrl
 * before they build requests. The GPS location is read from LocationManage on each call, so a fix
 * stored by one test is still seen by later reads in the same process.
 */
package com.renrenex.core;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renrenex.core.base.ApplicationConfig;
import com.renrenex.core.base.BaseApplication;
import com.renrenex.core.db.TableConfig;
import com.renrenex.core.location.LocationManage;
import com.renrenex.core.preferences.GpsLocation;

/**
 * The core layer's host in tests: a BaseApplication whose server the test sets, with no user logged in.
 */
public class CoreTestApplication extends BaseApplication {

    /**
     * Static and read on every getServerUrl call, so an assignment (GsonRequestTest writes its
     * local server's address and port here) applies to requests built afterwards; it stays empty
     * until a test sets it.
     */
    public static String serverUrl = "";

    @Override
    protected ApplicationConfig createConfig() {
        return new ApplicationConfig() {
            @Override
            public ImageLoaderConfiguration createImageLoaderConfiguration(Context context) {
                return ImageLoaderConfiguration.createDefault(context);
            }

            @Override
            public String getServerUrl() {
                return serverUrl;
            }

            @Override
            public String getAccessToken() {
                return "token";
            }

            // GsonRequestTest expects this id to appear in the request body as token=42.
            @Override
            public String getUserId() {
                return "42";
            }

            @Override
            public TableConfig getTableConfig() {
                return null;
            }

            @Override
            public GpsLocation getGpsLocation() {
                return LocationManage.getGpsLocation();
            }

            // Sent as the channelid header, which GsonRequestTest checks for the value 3.
            @Override
            public String getDeviceId() {
                return "3";
            }

            @Override
            public String getLanguage() {
                return "zh-TW";
            }

            // Always false, so screens under this application act as for a guest; BaseActivityTest
            // counts on this when it expects no push dialog.
            @Override
            public boolean isLoggedIn() {
                return false;
            }
        };
    }
}
