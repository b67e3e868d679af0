package com.sydevia.app.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOWeixinToken;
import com.sydevia.app.usercenter.UserCenterController;
import com.sydevia.app.usercenter.UserProfileService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to the sign-in request of the login and register screens. The code of an agreed
 * answer is exchanged for a token, which is stored before the third-party login goes on, as after a
 * refresh; the screen that asked then follows ThirdLoginCallbackEvent. A cancelled or denied answer,
 * or an intent that holds none, only closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            final Context context = getApplicationContext();
            String code = ((SendAuth.Resp) resp).code;
            RestApi.getContext().requestWeixinToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code,
                    "authorization_code", new RequestCallback<DTOWeixinToken>() {
                @Override
                public void onSuccess(Object response, DTOWeixinToken dtoToken) {
                    UserProfileService.setWeixinToken(dtoToken);
                    UserCenterController.getInstance().loginWithWeixin(context);
                }

                @Override
                public void onError(int errorCode, String message) {
                    ToastUtil.showToast(context, message);
                }
            });
        }
        finish();
    }
}
