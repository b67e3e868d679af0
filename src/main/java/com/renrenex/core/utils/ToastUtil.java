/*
 * Both overloads build and show a short toast at once, one from literal text and one from a string
 * resource id.
 */
package com.renrenex.core.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for messages and string resources.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
