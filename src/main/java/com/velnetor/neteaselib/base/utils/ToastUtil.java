/*
 * Shows toasts with 16sp text from any thread by posting the work to the main looper. The short
 * and long variants build a new toast on each call. showToast keeps one static toast and only
 * swaps its text, so rapid calls update a single toast. Calls with a null context do nothing.
 */
package com.velnetor.neteaselib.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast
 */
public class ToastUtil {

    static Toast toast;

    public static void showShortToast(final Context context, final String message) {
        if (context == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This local toast shadows the static field, which only showToast uses.
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                TextView _message = (TextView) toast.getView().findViewById(android.R.id.message);
                _message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                toast.show();
            }
        });
    }

    public static void showLongToast(final Context context, final String message) {
        if (context == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast t = Toast.makeText(context, message, Toast.LENGTH_LONG);
                TextView _message = (TextView) t.getView().findViewById(android.R.id.message);
                _message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                t.show();
            }
        });
    }

    public static void showToast(final Context context, final String message) {
        if (context == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    // The reused toast keeps the context and text size of the call that first
                    // created it.
                    toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                    TextView _message = (TextView) toast.getView().findViewById(android.R.id.message);
                    _message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    toast.setText(message);
                }
                toast.show();
            }
        });
    }
}
