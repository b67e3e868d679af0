/*
 * All five methods log under the one tag "Trace", and d and debug do the same thing;
 * String.valueOf turns a null message into the text "null".
 */
package com.renrenex.core.utils;

import android.util.Log;

/**
 * Log shortcuts with one tag for the whole app.
 */
public class Trace {

    private static final String TAG = "Trace";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
