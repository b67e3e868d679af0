/*
 * Checks the current pay password before a new one can be set. When the password view reports a
 * finished entry, the keyboard is hidden and the password is sent to checkPayPwd. A successful
 * answer carries a valiToken, which is handed to SetPayPwdActivity with fromKey 3. A refusal shows
 * the server's message and clears the boxes for another try, while a network failure or a null
 * response only shows a toast.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.ValiTokenResponse;

/**
 * 修改支付密码, step 1: the current pay password. When the server takes it, the new one is set
 * with the token it gives (SetPayPwdActivity, fromKey 3, which closes this page).
 */
public class PwdCheckActivity extends BaseActivity implements GridPasswordView.OnPasswordChangedListener {

    private GridPasswordView passwordView;

    public static void start(Activity activity, int fromKey) {
        activity.startActivity(new Intent(activity, PwdCheckActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_pwd_check;
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        passwordView = (GridPasswordView) findViewById(R.id.gpv_pwd);
        // Raises the keyboard on the password view's inner EditText, so entry can begin without a
        // tap.
        KeyboardUtil.showKeyboard(passwordView.getEditText());
    }

    @Override
    protected void initData(Bundle bundle) {
        titleBar.setTitle("修改支付密码");
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        passwordView.setOnPasswordChangedListener(this);
    }

    /**
     * Nothing happens on each keystroke; the request waits for onInputFinish.
     */
    @Override
    public void onTextChanged(String psw) {
    }

    @Override
    public void onInputFinish(String psw) {
        KeyboardUtil.hideKeyboard(this);
        DialogDisplay.getInstance().showLoading(activity, getString(R.string.jrmf_w_loading), this);
        WalletHttpManager.checkPayPwd(activity, userId, thirdToken, psw, new OkHttpModelCallBack<ValiTokenResponse>() {
            @Override
            public void onSuccess(ValiTokenResponse response) {
                DialogDisplay.getInstance().dismissLoading(activity);
                if (response == null) {
                    ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                } else if (response.isSuccess()) {
                    // Passes on the token the server returned, not the password typed here;
                    // fromKey 3 marks the change-password path.
                    SetPayPwdActivity.startWithToken(PwdCheckActivity.this, 3, response.valiToken);
                } else {
                    ToastUtil.showShortToast(activity, response.respmsg);
                    // Clearing the boxes lets the user type the password again.
                    passwordView.clearPassword();
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
