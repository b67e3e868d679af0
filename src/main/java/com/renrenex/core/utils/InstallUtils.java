/*
 * Reports whether package com.tencent.mm is installed, reusing the PackageManager lookup in
 * MapsManager.
 */
package com.renrenex.core.utils;

import android.content.Context;

import com.renrenex.core.location.MapsManager;

public class InstallUtils {

    public static boolean isWeixinInstalled(Context context) {
        return MapsManager.isAppInstalled(context, "com.tencent.mm");
    }
}
