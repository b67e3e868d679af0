package com.sydevia.app.im.config;

/**
 * Options the IM SDK takes after init. The app sets none beyond its SDKOptions.
 */
public class ExtraOptions {

    public static void provide() {
    }
}
