/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.RxAppTool): the app-information helpers the tree calls.
 */
package com.vondear.rxtools;

import android.content.Context;
import android.content.pm.PackageManager;

public class RxAppTool {

    /**
     * This app's versionName, or null when the package manager does not know it.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
