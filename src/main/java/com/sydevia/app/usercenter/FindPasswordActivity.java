/*
 * Reuses the registration form to reset a forgotten password: the register-mode selector is
 * hidden, the button reads as a reset action, SMS codes are requested with type "2", and submit
 * sends phone, new password and code to resetPassword. On success it opens the login screen and
 * closes itself; on error it shows the server message and stays.
 */
package com.sydevia.app.usercenter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sydevia.app.R;
import com.sydevia.app.rest.RestApi;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.ToastUtil;

public class FindPasswordActivity extends RegisterActivity {

    @Override
    protected void initTitleBarLayout(TitleBarLayout mTitleBarLayout) {
        initTitleBar("", getString(R.string.title_find_password), 0);
    }

    @Override
    protected void initView() {
        super.initView();
        mRegisterModeLayout.setVisibility(View.GONE);
        mRegisterBtn.setText(R.string.title_reset_password);
        loginInProgress = true;
    }

    @Override
    @NonNull
    protected String getSmsType() {
        return "2";
    }

    @Override
    protected void onRegisterClick(TextView textView) {

        // Disabling the button and showing loading first keeps repeated taps from sending several
        // reset requests.
        QuickClickInterceptor.disableClick(textView);
        showLoading();

        String phoneNo = mPhoneView.getText().toString();
        String password = mPasswordView.getText().toString();
        String validCode = mValidCodeView.getText().toString();
        RestApi.getContext().resetPassword(phoneNo, password, validCode, new RequestCallback<Object>() {
            @Override
            public void onError(int status, String msg) {
                hideLoading();
                ToastUtil.showToast(FindPasswordActivity.this, msg);
            }

            @Override
            public void onSuccess(Object resultData, Object viewData) {
                hideLoading();
                // Login opens before this screen finishes, so the user lands on sign-in with the
                // new password; viewData's text serves as the confirmation toast.
                openActivityInstance(LoginActivity.class);
                finish();
                ToastUtil.showToast(FindPasswordActivity.this, viewData.toString());
            }
        });
    }
}
