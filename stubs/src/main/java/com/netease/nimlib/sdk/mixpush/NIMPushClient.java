/*
 * Stand-in for the NetEase IM SDK's NIMPushClient (com.netease.nimlib.sdk.mixpush): registration of the vendor push
 * channels (Xiaomi, Huawei). Those channels are not here; the registrations are only kept.
 */
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NIMPushClient {

    private static final List<String> certificates = new ArrayList<>();

    public static void registerMiPush(Context context, String certificateName, String appId, String appKey) {
        certificates.add(certificateName);
    }

    public static void registerHWPush(Context context, String certificateName) {
        certificates.add(certificateName);
    }
}
