package com.velnetor.neteaselib.base.utils;

import android.util.Log;

/**
 * The library's log, under the tag "jrmf" unless one is given.
 */
public class LogUtil {

    private static final String TAG = "jrmf";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
