/*
 * Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk.openapi). WeChat and its sign-in are
 * services that are not rebuilt. While WeChat's package (com.tencent.mm) is not installed, registering and sending a
 * request both fail (false), so no answer comes back. Once it is installed, a sign-in request (SendAuth.Req) is
 * answered as WeChat answers one the user agrees to: the caller's <package>.wxapi.WXEntryActivity opens with a new
 * authorization code, issued by WeChat's server (whose stand-in sets codeIssuer), and the request's state.
 * handleIntent turns that intent into a SendAuth.Resp for the handler.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.function.Supplier;

public class WXAPIFactory {

    /** WeChat's server, which issues the code of each sign-in the user agrees to. */
    public static Supplier<String> codeIssuer;

    private static final String EXTRA_CODE = "wxapi.auth.code";
    private static final String EXTRA_STATE = "wxapi.auth.state";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return installed();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req) || !installed()) {
                    return false;
                }
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra(EXTRA_CODE, codeIssuer.get()).putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                if (!(context instanceof Activity)) {
                    answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(EXTRA_CODE)) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = intent.getStringExtra(EXTRA_CODE);
                resp.state = intent.getStringExtra(EXTRA_STATE);
                handler.onResp(resp);
                return true;
            }

            private boolean installed() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
