package com.renrenex.core.utils;

import android.content.Context;

import com.renrenex.core.base.BaseApplication;

public class FileUtil {

    /**
     * Makes sure the app's files folder exists (external storage when there is one), before
     * anything is written there.
     */
    public static void initFilePath() {
        Context context = BaseApplication.getInstance();
        if (context.getExternalFilesDir(null) == null) {
            context.getFilesDir().mkdirs();
        }
    }
}
