/*
 * Stand-in for the NetEase IM SDK's NIMPushClient (com.netease.nimlib.sdk.mixpush): registration of the vendor push
 * channels (Xiaomi, Huawei). Those channels are not here.
 */
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

public class NIMPushClient {

    /**
     * The real SDK would register the Xiaomi push channel; the stand-in only accepts the call.
     */
    public static void registerMiPush(Context context, String certificateName, String appId, String appKey) {
    }

    /**
     * The real SDK would register the Huawei push channel; the stand-in only accepts the call.
     */
    public static void registerHWPush(Context context, String certificateName) {
    }
}
