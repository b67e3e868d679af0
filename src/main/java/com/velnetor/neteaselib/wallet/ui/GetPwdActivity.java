/*
 * Runs pay-password recovery in one of two forms: name plus ID card, or a bind form with name, ID
 * card, phone and an SMS code. Tapping the send-code view checks the bind fields, calls
 * sendMobileCode and keeps the returned mobileToken. The confirm button calls confirm, which uses
 * bindMode to choose between verifyIdentity (checkIdentity) and submitBindCode (checkMobileCode).
 * On success, both paths open SetPayPwdActivity with the returned valiToken. In bind mode a code
 * must be requested first, because submitBindCode refuses to send anything until a successful
 * send-code response has filled mobileToken.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.CountUtil;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.ClearEditText;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.SendCodeResponse2;
import com.velnetor.neteaselib.wallet.http.model.ValiTokenResponse;

public class GetPwdActivity extends BaseActivity {
    //姓名
    private ClearEditText nameEdit;
    //身份证号
    private ClearEditText idCardEdit;
    //绑卡时的姓名
    private ClearEditText bindNameEdit;
    //绑卡时的身份证号
    private ClearEditText bindIdCardEdit;
    //绑卡时的手机号
    private ClearEditText bindPhoneEdit;
    //绑卡时验证码
    private ClearEditText bindCodeEdit;

    /**
     * Tapping it requests an SMS code, and the same view is passed to CountUtil after a successful
     * send.
     */
    TextView sendCodeView;
    /**
     * initData shows child 0 for the bind form and child 1 for the name and ID card form.
     */
    private ViewAnimator viewAnimator;

    private Button confirmButton;

    /**
     * Set only by a successful send-code response and overwritten on each later one; while it is
     * empty, submitBindCode stops before any request.
     */
    String mobileToken;

    /**
     * Read by confirm to choose between the bind path and the identity path; it stays false unless
     * initData reads true from its Bundle.
     */
    private boolean bindMode = false;

    /**
     * Stores the mode under the key "isBind", the same key initData reads back.
     */
    public static void launch(Activity activity, boolean isBind) {
        Intent intent = new Intent(activity, GetPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBind", isBind);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Checks name, then ID card length, then the phone pattern, and stops at the first failure
     * with its own toast, so no request is sent for bad input. The loading dialog opened here is
     * closed either in onFail or in handleSendCodeResult.
     */
    private void initStatusBar() {
        String name = bindNameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_name_error));
            return;
        }

        String idCard = bindIdCardEdit.getText().toString().trim();
        if (!StringUtil.isIdCardLength(idCard)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_id_card_error));
            return;
        }

        String phone = bindPhoneEdit.getText().toString().trim();
        if (!StringUtil.isPatternMatch(phone)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_phone_num_error));
            return;
        }
        DialogDisplay.getInstance().showLoading(activity, "", GetPwdActivity.this);
        WalletHttpManager.sendMobileCode(activity, userId, thirdToken, name, idCard, phone, new OkHttpModelCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The callback result is cast to SendCodeResponse2, so sendMobileCode has to
                // deliver that type.
                handleSendCodeResult((SendCodeResponse2) result);
            }

            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    private void handleSendCodeResult(SendCodeResponse2 response) {
        // Dismissing first means the loading dialog is closed on every exit path, including a null
        // response.
        DialogDisplay.getInstance().dismissLoading(activity);
        if (response == null) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            return;
        }
        if (response.isSuccess()) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_send_code_suc));
            //倒计时
            new CountUtil(60 * 1000, 1000, sendCodeView, 0).start();
            // The token is kept so that the later checkMobileCode call can pair the typed code
            // with this send.
            mobileToken = response.mobileToken;
        } else {
            ToastUtil.showShortToast(activity, response.respmsg);
        }
    }

    /**
     * Each path does its own validation and error toasts, so this method only routes on bindMode.
     */
    private void confirm() {
        if (bindMode) {
            submitBindCode();
        } else {
            verifyIdentity();
        }
    }

    /**
     * Only the two fields of the identity form are used here; the bind-form fields are ignored.
     */
    private void verifyIdentity() {
        String name = nameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_name_error));
            return;
        }
        String idCard = idCardEdit.getText().toString().trim();
        if (!StringUtil.isIdCardLength(idCard)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_id_card_error));
            return;
        }

        DialogDisplay.getInstance().showLoading(activity, "", GetPwdActivity.this);
        WalletHttpManager.checkIdentity(activity, userId, thirdToken, name, idCard, new OkHttpModelCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleVerifyResult((ValiTokenResponse) result);
            }

            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });

    }

    /**
     * A null response shows the same network-error toast as onFail. A failed response shows the
     * server's respmsg.
     */
    private void handleVerifyResult(ValiTokenResponse response) {
        DialogDisplay.getInstance().dismissLoading(activity);
        if (response == null) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            return;
        }
        if (response.isSuccess()) {
            // The constant 6 and the valiToken are the same arguments that handleBindResult
            // passes.
            SetPayPwdActivity.startWithToken(GetPwdActivity.this, 6, response.valiToken);
        } else {
            ToastUtil.showShortToast(activity, response.respmsg);
        }
    }

    /**
     * Name, ID card and phone are checked again with the same rules as the send-code step, but the
     * request carries only mobileToken and the code.
     */
    private void submitBindCode() {
        String name = bindNameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_name_error));
            return;
        }
        String idCard = bindIdCardEdit.getText().toString().trim();
        if (!StringUtil.isIdCardLength(idCard)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_id_card_error));
            return;
        }
        String phone = bindPhoneEdit.getText().toString().trim();
        if (!StringUtil.isPatternMatch(phone)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_phone_num_error));
            return;
        }
        // An empty token means no send-code request has succeeded yet, so the user is asked to
        // request a code.
        if (StringUtil.isEmpty(mobileToken)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_req_code));
            return;
        }
        String code = bindCodeEdit.getText().toString().trim();
        // The code must be exactly six characters after trimming: "12345" is rejected and "123456"
        // passes. The content is not checked here.
        if (StringUtil.isEmpty(code) || code.length() != 6) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_input_code_error));
            return;
        }

        WalletHttpManager.checkMobileCode(activity, userId, thirdToken, mobileToken, code, new OkHttpModelCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleBindResult((ValiTokenResponse) result);
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    /**
     * Handles the result the same way as handleVerifyResult, except that there is no loading
     * dialog to dismiss.
     */
    private void handleBindResult(ValiTokenResponse response) {
        if (response == null) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            return;
        }
        if (response.isSuccess()) {
            //跳转到设置密码界面
            SetPayPwdActivity.startWithToken(GetPwdActivity.this, 6, response.valiToken);
        } else {
            ToastUtil.showShortToast(activity, response.respmsg);
        }
    }


    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);

        viewAnimator = (ViewAnimator) findViewById(R.id.viewAnim);

        nameEdit = (ClearEditText) findViewById(R.id.cet_name);
        idCardEdit = (ClearEditText) findViewById(R.id.cet_idCardNum);

        bindNameEdit = (ClearEditText) findViewById(R.id.cet_bind_name);
        bindIdCardEdit = (ClearEditText) findViewById(R.id.cet_bind_idCardNum);
        bindPhoneEdit = (ClearEditText) findViewById(R.id.cet_bind_phone);

        bindCodeEdit = (ClearEditText) findViewById(R.id.cet_bind_code);
        sendCodeView = (TextView) findViewById(R.id.tv_send_code);

        confirmButton = (Button) findViewById(R.id.btn_confirm);

        // Focus goes to the bind name field at first; initData may later move the keyboard to the
        // field of the form that is actually shown.
        KeyboardUtil.showKeyboard(bindNameEdit);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.jrmf_w_get_pwd_title));

        // When the Bundle is null, bindMode stays false and the view animator keeps whichever
        // child the layout shows by default.
        if (savedInstanceState != null) {
            bindMode = savedInstanceState.getBoolean("isBind");
            ClearEditText focusView;
            if (bindMode) {
                viewAnimator.setDisplayedChild(0);
                focusView = bindNameEdit;
            } else {
                viewAnimator.setDisplayedChild(1);
                focusView = nameEdit;
            }
            KeyboardUtil.showKeyboard(focusView);
        }
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_get_pwd;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The back arrow closes the screen without any confirmation.
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.btn_confirm) {
            // Taps that ClickFilter reports as fast are dropped, both here and for the send-code
            // view.
            if (!ClickFilter.isFastClick()) {
                confirm();
            }
        } else if (viewId == R.id.tv_send_code) {
            if (!ClickFilter.isFastClick()) {
                initStatusBar();
            }
        }
    }
}
