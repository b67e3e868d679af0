package com.velnetor.neteaselib;

/**
 * Settings of the wallet and red-packet library, shared by both parts.
 */
public class JrmfClient {

    /** The system property that holds the server address, ending in "/". */
    public static final String BASE_URL = "jrmf.baseUrl";
    /** The system property that holds the WeChat app id for WeChat pay. */
    public static final String WX_APP_ID = "jrmf.wxAppId";

    /** The red-packet part, as the module that started a payment. */
    public static final int rpModule = 1;
    /** The module whose payment is under way, so its result goes back there. */
    public static int payModule;

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL, "");
    }

    public static String getWxAppId() {
        return System.getProperty(WX_APP_ID, "");
    }

    /** The wallet pages tint the status bar. */
    public static boolean isTintStatusBar() {
        return true;
    }
}
