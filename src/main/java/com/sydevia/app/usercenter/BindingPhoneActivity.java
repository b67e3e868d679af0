/*
 * Reuses the registration form to attach a phone number to an account signed in through a
 * third-party login. It hides the register-mode selector, relabels the button, and on submit sends
 * the login type, third-party open id, phone, password and SMS code to bindThirdPhone. The
 * shouldFinishUserInfo flag read from the bundle decides whether the skip label stays in the title
 * bar and whether a successful bind goes on to FinishUserInfoActivity, passing the flag along; the
 * skip action itself always opens that screen.
 */
package com.sydevia.app.usercenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sydevia.app.R;
import com.sydevia.app.rest.RestApi;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.ToastUtil;

public class BindingPhoneActivity extends RegisterActivity {

    private boolean shouldFinishUserInfo;

    @Override
    protected void onInitData(Bundle savedState) {
        super.onInitData(savedState);
        // savedState is read without a null check, so the screen expects to be opened with a
        // bundle; a missing key yields false.
        shouldFinishUserInfo = savedState.getBoolean("shouldFinishUserInfo");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout mTitleBarLayout) {
        initTitleBar("", getString(R.string.title_binding_phone), getString(R.string.title_right_action_jump_out));
    }

    @Override
    protected void initView() {
        super.initView();
        mRegisterModeLayout.setVisibility(View.GONE);
        mRegisterBtn.setText(getString(R.string.title_binding_phone));
        // Rebuilding the title bar with 0 in place of the skip label replaces the one set in
        // initTitleBarLayout, so the skip label remains only when the flag is set.
        if (!shouldFinishUserInfo) {
            initTitleBar("", getString(R.string.title_binding_phone), 0);
        }
        loginInProgress = true;
    }

    @Override
    @NonNull
    protected String getSmsType() {
        // The SMS type depends on how the user signed in: login type one maps to "3", any other to
        // "4".
        if (UserProfileService.getLoginType() == UserCenterController.getInstance().loginTypeOne) {
            return "3";
        } else {
            return "4";
        }
    }

    @Override
    public void onTitleBarRightClick() {
        super.onTitleBarRightClick();

        Bundle bundle = new Bundle();
        bundle.putBoolean("shouldFinishUserInfo", shouldFinishUserInfo);
        openActivityInstance(FinishUserInfoActivity.class, bundle);
    }

    @Override
    protected void onRegisterClick(TextView textView) {

        // The button is disabled and loading shown before the request so repeated taps do not send
        // duplicate bind requests.
        QuickClickInterceptor.disableClick(textView);
        showLoading();

        String phoneNo = mPhoneView.getText().toString();
        String password = mPasswordView.getText().toString();
        String validCode = mValidCodeView.getText().toString();
        RestApi.getContext().bindThirdPhone("" + UserProfileService.getLoginType(), UserProfileService.getThirdInfo().getOpenId(), phoneNo, password, validCode, new RequestCallback<Object>() {
            @Override
            public void onError(int status, String msg) {
                hideLoading();
                ToastUtil.showToast(BindingPhoneActivity.this, msg);
            }

            @Override
            public void onSuccess(Object resultData, Object viewData) {
                hideLoading();
                ToastUtil.showToast(BindingPhoneActivity.this, viewData.toString());
                // Success either continues to profile completion, forwarding the flag, or just
                // closes this screen; either way the server's message is toasted.
                if (shouldFinishUserInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("shouldFinishUserInfo", shouldFinishUserInfo);
                    openActivityInstance(FinishUserInfoActivity.class, bundle);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }
}
