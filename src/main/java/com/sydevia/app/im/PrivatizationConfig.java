package com.sydevia.app.im;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * Private IM deployment settings. The app runs on the default IM servers, so there is no app key
 * or server list of its own: both are null and FozokuApplication keeps the SDK defaults.
 */
public class PrivatizationConfig {

    public static String getAppKey() {
        return null;
    }

    public static ServerAddresses getServerAddresses() {
        return null;
    }
}
