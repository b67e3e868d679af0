package com.sydevia.app.im.event;

/**
 * Subscription to contacts' online-state events. The app shows no online state, so it subscribes
 * to none.
 */
public class OnlineStateEventManager {

    public static void init() {
    }
}
