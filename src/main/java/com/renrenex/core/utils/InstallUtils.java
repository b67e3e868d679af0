package com.renrenex.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallUtils {

    public static boolean isWeixinInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
