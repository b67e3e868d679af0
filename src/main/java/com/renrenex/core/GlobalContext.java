/*
 * Static shortcuts that read each app-wide value from the ApplicationConfig held by the running
 * BaseApplication. Every method calls BaseApplication.getInstance().getConfig(), so the config is
 * created on first use. Before BaseApplication.onCreate sets the instance, getInstance returns
 * null and any call here throws a NullPointerException.
 */
package com.renrenex.core;

import android.content.Context;

import com.renrenex.core.base.BaseApplication;
import com.renrenex.core.db.TableConfig;
import com.renrenex.core.preferences.GpsLocation;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class GlobalContext {

    public static ImageLoaderConfiguration getImageLoaderConfiguration(Context context) {
        return BaseApplication.getInstance().getConfig().createImageLoaderConfiguration(context);
    }

    public static String getServerUrl() {
        return BaseApplication.getInstance().getConfig().getServerUrl();
    }

    public static String getAccessToken() {
        return BaseApplication.getInstance().getConfig().getAccessToken();
    }

    public static String getUserId() {
        return BaseApplication.getInstance().getConfig().getUserId();
    }

    public static TableConfig getTableConfig() {
        return BaseApplication.getInstance().getConfig().getTableConfig();
    }

    public static GpsLocation getGpsLocation() {
        return BaseApplication.getInstance().getConfig().getGpsLocation();
    }

    public static String getDeviceId() {
        return BaseApplication.getInstance().getConfig().getDeviceId();
    }

    public static String getLanguage() {
        return BaseApplication.getInstance().getConfig().getLanguage();
    }

    public static boolean isLoggedIn() {
        // BaseActivity checks this before it shows an incoming push message as a dialog.
        return BaseApplication.getInstance().getConfig().isLoggedIn();
    }

}
