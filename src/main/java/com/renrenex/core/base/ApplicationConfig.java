/*
 * Contract that each app supplies through BaseApplication.createConfig; GlobalContext forwards its
 * static getters to these methods one by one.
 */
package com.renrenex.core.base;

import android.content.Context;

import com.renrenex.core.db.TableConfig;
import com.renrenex.core.preferences.GpsLocation;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public interface ApplicationConfig {

    ImageLoaderConfiguration createImageLoaderConfiguration(Context context);

    String getServerUrl();

    String getAccessToken();

    String getUserId();

    public TableConfig getTableConfig();

    GpsLocation getGpsLocation();

    String getDeviceId();

    String getLanguage();

    boolean isLoggedIn();

}
