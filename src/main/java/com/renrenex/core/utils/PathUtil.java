package com.renrenex.core.utils;

import android.content.Context;

import java.io.File;

public class PathUtil {

    private static PathUtil instance;

    public static PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    /**
     * Creates the folder of one app and user under the app's files folder, e.g. files/app/fozuku.
     */
    public void createDirs(String appKey, String user, Context context) {
        new File(new File(context.getFilesDir(), appKey), user).mkdirs();
    }
}
