/*
 * Runs the third-party sign-in flow and tracks the stored login type. loginWithWeixin fetches the
 * Weixin profile using the access token and open id saved in UserProfileService, then hands that
 * profile to thirdPartyLogin, which sends it to the server. Results are not returned: they are
 * posted on the default EventBus as a ThirdLoginCallbackEvent. The login type lives in
 * UserProfileService preferences, so hasLoginType and clearLoginType read and write that shared
 * state, not a field here.
 */
package com.sydevia.app.usercenter;

import android.content.Context;
import android.os.Bundle;

import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.notifyevent.ThirdLoginCallbackEvent;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOLoginInfo;
import com.sydevia.app.rest.dto.DTOWeixinUserInfo;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.Navigator;
import com.renrenex.core.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class UserCenterController {

    /**
     * Value stored when no login type is set; hasLoginType compares against it and clearLoginType
     * writes it.
     */
    public int loginTypeNone = 0;

    public int loginTypeOne = 1;

    public int loginTypeTwo = 2;

    private static UserCenterController instance;

    private UserCenterController() {

    }

    /**
     * Lazily creates the single shared controller on first call.
     */
    public static UserCenterController getInstance() {
        if (instance == null) {
            instance = new UserCenterController();
        }
        return instance;
    }

    public void loginWithWeixin(final Context context) {
        RestApi.getContext().getWeixinUserInfo(
            UserProfileService.getAccessToken(), UserProfileService.getOpenid(), "zh_TW",
            new RequestCallback<DTOWeixinUserInfo>() {
                @Override
                public void onError(int errcode, String errmsg) {
                    ToastUtil.showToast(context, errmsg);
                }

                @Override
                public void onSuccess(Object tag, DTOWeixinUserInfo response) {
                    // The Weixin profile response is passed as the login data itself, together
                    // with its own login type.
                    thirdPartyLogin(
                        context, response, response.getLoginType());
                }
            });
    }

    public void thirdPartyLogin(final Context context, final ThirdLoginInjectInterface injectInterface, final int loginType) {
        // Stored before the request, so the third-party data is kept even if the server login then
        // fails.
        UserProfileService.setThirdInfo(injectInterface);
        RestApi.getContext().loginThird(
            loginType + "", injectInterface.getOpenId(), injectInterface.getNickName(), injectInterface.getImg(),
            new RequestCallback<DTOLoginInfo>() {
                @Override
                public void onSuccess(Object tag, DTOLoginInfo response) {
                    // The login type is recorded only on success; the error path resets it to
                    // loginTypeNone.
                    UserProfileService.setLoginType(loginType);
                    //注册或登录埋点统计
                    if(response.is_new()){
                        AnalyticsManage.reportRegister(context,injectInterface.getOpenId());
                    }else{
                        AnalyticsManage.reportLogin(context,injectInterface.getOpenId());
                    }
                    EventBus.getDefault().post(new ThirdLoginCallbackEvent(true, response));
                }

                @Override
                public void onError(int errcode, String errmsg) {
                    UserCenterController.this.clearLoginType();
                    // Listeners get a failure event without a response, in addition to the toast.
                    EventBus.getDefault().post(new ThirdLoginCallbackEvent(false));
                    ToastUtil.showToast(context, errmsg);
                }
            });
    }

    public void openBindingPhone(Context context, boolean shouldFinish) {
        if (shouldFinish) {
            // Passing shouldFinish false sends no bundle at all, so the screen sees no
            // shouldFinishUserInfo extra.
            Bundle bundle = new Bundle();
            bundle.putBoolean("shouldFinishUserInfo", shouldFinish);
            Navigator.getInstance().startActivity(context, BindingPhoneActivity.class, bundle);
        } else {
            Navigator.getInstance().startActivity(context, BindingPhoneActivity.class, null);
        }
    }

    public boolean hasLoginType() {
        return UserProfileService.getLoginType() != loginTypeNone;
    }

    public void clearLoginType() {
        UserProfileService.setLoginType(loginTypeNone);
    }
}
