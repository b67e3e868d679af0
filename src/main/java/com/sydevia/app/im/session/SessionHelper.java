package com.sydevia.app.im.session;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;

/**
 * The app's entry to IM chats: order screens open the one-to-one chat with a technician or store.
 */
public class SessionHelper {

    /**
     * The app adds no session customisation to the UIKit.
     */
    public static void init() {
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
