package com.renrenex.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts screens from places that hold only a Context (adapters, views, listeners).
 */
public class Navigator {

    private static Navigator instance;

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * Starts the activity with the extras, if any; a context that is not an activity starts it in
     * a new task.
     */
    public void startActivity(Context context, Class<? extends Activity> activity, Bundle extras) {
        Intent intent = new Intent(context, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
