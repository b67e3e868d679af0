/*
 * Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk.openapi). WeChat sign-in is a service that
 * is not rebuilt, and the WeChat app is not installed here: registering and sending a request both fail (false), so
 * no sign-in answer ever comes back.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
