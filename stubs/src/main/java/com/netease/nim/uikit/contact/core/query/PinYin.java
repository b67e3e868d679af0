/*
 * Stand-in for the NetEase NIM UIKit's PinYin (com.netease.nim.uikit.contact.core.query): the pinyin table behind
 * contact search. Contact search is not rebuilt; init only records that the app prepared it.
 */
package com.netease.nim.uikit.contact.core.query;

import android.content.Context;

public class PinYin {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * @return whether init ran.
     */
    public static boolean validate() {
        return context != null;
    }
}
