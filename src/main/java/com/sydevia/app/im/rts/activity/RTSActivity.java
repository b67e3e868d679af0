package com.sydevia.app.im.rts.activity;

import android.content.Context;
import android.util.Log;

import com.netease.nimlib.sdk.rts.model.RTSData;

/**
 * Incoming real-time (whiteboard) sessions. The app ships no whiteboard screen (the IM RTS UI is
 * not part of it), so an incoming session is only logged.
 */
public class RTSActivity {

    public static void incomingSession(Context context, RTSData data, int source) {
        Log.i("RTSActivity", "incoming session from source " + source + ": no whiteboard screen");
    }
}
