/*
 * Runs a small account-setup flow with three modes, picked from the isComplete and
 * isAuthentication extras. When isComplete is 1, the screen sets a first payment password.
 * Otherwise, when isAuthentication is 1, it resets the password. In every other case it first
 * collects a real name and ID number and then a password. Which step the screen is in is tracked
 * only by the bottom button's label: the "next" label means the identity form is showing and any
 * other label means the password grid is. In all modes a six-character password is sent to the
 * server, and the screen closes after a reply.
 */
package com.velnetor.neteaselib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.model.BaseModel;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.LogUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.floattextview.FloatingLabelTextView;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.widget.ActionBarView;

public class SettingPswdActivity extends BaseActivity {
    /**
     * These are static, so they are held at class level rather than per screen. submitIdentityAuth
     * sends whatever checkIdentityInput stored last.
     */
    private static String realName; //用户的真实姓名
    private static String idCardNo;  // 用户身份证号

    private ActionBarView actionBar;

    private TextView paymentPwdText;
    private FloatingLabelTextView realNameView;  //实名认证的姓名
    private FloatingLabelTextView idCardView;  //实名认证的身份证号
    /* 输入密码*/
    private LinearLayout passwordLayout;
    private GridPasswordView passwordView;

    private Button nextButton;

    /**
     * Both default to -1 when the extra is missing. That value matches neither check against 1, so
     * the identity form is shown.
     */
    private int authStatus;
    private int completeStatus;


    /**
     * Takes an Activity because startActivity is called on it directly. The two ints become the
     * extras that initViews reads to choose the mode.
     */
    public static void start(Activity context, int isCompleteInfo, int isAuthentication) {
        LogUtil.debug("tag", "/isCompleteInfo  " + isCompleteInfo);
        Intent it = new Intent(context, SettingPswdActivity.class);
        it.putExtra("isComplete", isCompleteInfo);
        it.putExtra("isAuthentication", isAuthentication);
        context.startActivity(it);
    }

    /**
     * 提交实名认证信息
     *
     * @param pswd
     */
    private void submitIdentityAuth(String pswd) {
        // Sends the stored name, ID number and password together. On a non-null reply the server
        // message is shown and the screen closes, whether or not the server accepted the data.
        RpHttpManager
                .identityAuth(userId,
                        thirdToken,
                        realName,
                        idCardNo,
                        pswd,
                        new OkHttpModelCallBack() {

                            @Override
                            public void onSuccess(Object response) {
                                handleResult((BaseModel) response);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                DialogDisplay.getInstance().dismissLoading(SettingPswdActivity.this);
                                ToastUtil.showShortToast(context, getString(R.string.net_error_l));
                            }

                            // Dismisses the loading dialog before anything else, so it is cleared
                            // on both the null path and the reply path.
                            void handleResult(BaseModel response) {
                                DialogDisplay.getInstance().dismissLoading(SettingPswdActivity.this);

                                if (response == null) {
                                    ToastUtil.showShortToast(context, getString(R.string.net_error_l));
                                    return;
                                }
                                LogUtil.debug("tag", response.respstat + "");
                                LogUtil.debug("tag", response.respmsg + "");
                                ToastUtil.showLongToast(SettingPswdActivity.this, response.respmsg);
                                finish();
                            }
                        });
    }

    /**
     * 设置支付密码
     *
     * @param pswd 支付密码
     */
    private void submitPaymentPwd(String pswd) {
        // Used when isComplete is 1. A non-null reply shows its respmsg and closes the screen
        // without checking isSuccess.
        RpHttpManager
                .setPayPassword(userId,
                        thirdToken,
                        pswd,
                        new OkHttpModelCallBack() {

                            @Override
                            public void onSuccess(Object response) {
                                handleResult((BaseModel) response);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                DialogDisplay.getInstance().dismissLoading(SettingPswdActivity.this);
                                ToastUtil.showShortToast(context, getString(R.string.net_error_l));
                            }

                            void handleResult(BaseModel response) {
                                DialogDisplay.getInstance().dismissLoading(SettingPswdActivity.this);

                                if (response == null) {
                                    ToastUtil.showShortToast(context, getString(R.string.net_error_l));
                                    return;
                                }
                                LogUtil.debug("tag", response.respstat + "");
                                LogUtil.debug("tag", response.respmsg + "");
                                ToastUtil.showLongToast(SettingPswdActivity.this, response.respmsg);
                                finish();
                            }
                        });
    }

    /**
     * 重置支付密码
     *
     * @param pswd
     */
    private void modifyPaymentPwd(String pswd) {
        // Used for the reset mode and, unlike the other two submit methods, shows a loading dialog
        // itself.
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), SettingPswdActivity.this);

        RpHttpManager
                .modifyPayPassword(context,
                        userId,
                        thirdToken,
                        pswd,
                        new OkHttpModelCallBack() {

                            @Override
                            public void onSuccess(Object response) {
                                handleResult((BaseModel) response);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                DialogDisplay.getInstance().dismissLoading(context);
                                ToastUtil.showShortToast(context, getString(R.string.network_error));
                            }

                            void handleResult(BaseModel response) {
                                DialogDisplay.getInstance().dismissLoading(context);
                                // On success the screen closes. On failure the server message is
                                // shown and the screen stays open with the typed password, so the
                                // user can try again.
                                if (response.isSuccess()) {
                                    // 支付密码重置成功
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 600);
                                    ToastUtil.showShortToast(SettingPswdActivity.this, "支付密码设置成功");
                                    finish();
                                } else {
                                    ToastUtil.showShortToast(SettingPswdActivity.this, response.respmsg);
                                }
                            }
                        });
    }


    /**
     * 校验用户输入身份信息
     */
    private void checkIdentityInput() {
        // The name only has to be non-empty after trimming. The ID number must pass
        // StringUtil.isIdCardLength. Either failure shows a toast and leaves the form as it is.
        String strName = realNameView.getText().toString().trim();
        if (StringUtil.isEmpty(strName)) {
            ToastUtil.showShortToast(context, getString(R.string.name_error));
            return;
        }
        String strNo = idCardView.getText().toString().trim();
        if (!StringUtil.isIdCardLength(strNo)) {
            ToastUtil.showShortToast(context, getString(R.string.id_card_error));
            return;
        }
        realName = strName;
        idCardNo = strNo;
        // Switching to the password grid also changes the button label. Because of that, the next
        // click takes the password branch in onClick and, with neither status equal to 1, reaches
        // submitIdentityAuth.
        showPasswordInput(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_setting_pswd;
    }

    @Override
    public void initViews() {
        authStatus = getIntent().getIntExtra("isAuthentication", -1);
        completeStatus = getIntent().getIntExtra("isComplete", -1);
        actionBar = (ActionBarView) findViewById(R.id.actionbar);
        /* 设置支付密码*/
        paymentPwdText = (TextView) findViewById(R.id.payment_pwd_text);
        /* 实名认证*/
        realNameView = (FloatingLabelTextView) findViewById(R.id.ftv_realname);
        idCardView = (FloatingLabelTextView) findViewById(R.id.ftv_identityno);
        /* 下一步，完成 按钮 */
        nextButton = (Button) findViewById(R.id.btn_next);
        /* 输入支付密码 */
        passwordLayout = (LinearLayout) findViewById(R.id.payment_password_lly);
        passwordView = (GridPasswordView) findViewById(R.id.grid_psd_view);
        // The order of these checks must match the order in onClick, so that the mode shown here
        // is the one submitted there.
        if (completeStatus == 1) {
            LogUtil.debug("tag", "");
            // 设置支付密码
            showPasswordInput(true);
        } else if (authStatus == 1) {
            LogUtil.debug("tag", "");
            // 重新设置支付密码
            showPasswordInput(false);
        } else {
            LogUtil.debug("tag", "");
            // 实名认证
            actionBar.setTitle(getString(R.string.jrmf_rp_identity_actionbar_sm));
            nextButton.setText(getString(R.string.jrmf_rp_identity_bt_next));
            passwordLayout.setVisibility(View.GONE);
            KeyboardUtil.showKeyboard(realNameView.getEditText());
        }
    }


    /**
     * @param isSetting 设置true,修改false
     */
    public void showPasswordInput(boolean isSetting) {
        // 支付密码的输入
        if (isSetting) {
            // 设置支付密码
            paymentPwdText.setVisibility(View.VISIBLE);
        } else {
            // 修改支付密码
            paymentPwdText.setVisibility(View.GONE);
        }
        // Both password modes hide the identity fields, empty the grid, focus it and change the
        // button to the confirm label. Only the first-time setting mode shows the extra
        // paymentPwdText line.
        realNameView.setVisibility(View.GONE);
        idCardView.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
        passwordView.clearPassword();
        KeyboardUtil.showKeyboard(passwordView.getEditText());
        actionBar.setTitle(getString(R.string.jrmf_rp_identity_actionbar_mm));
        nextButton.setText(getString(R.string.jrmf_rp_identity_bt_ok));
    }

    @Override
    public void bindListeners() {
        actionBarView.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_next) {
            if (!ClickFilter.isFastClick()) {
                // The mode is worked out by comparing the label text with the
                // jrmf_rp_identity_bt_next string. That string must differ from
                // jrmf_rp_identity_bt_ok, or the password step would be treated as the identity
                // step.
                if (nextButton.getText().toString().equals(getString(R.string.jrmf_rp_identity_bt_next))) {
                    // 实名认证
                    checkIdentityInput();
                } else {
                    // 校验
                    if (passwordView.getPassWord().length() < 6) {
                        ToastUtil.showLongToast(this, "");
                        return;
                    }
                    if (completeStatus == 1) {
                        // 设置密码
                        submitPaymentPwd(passwordView.getPassWord());
                    } else if (authStatus == 1) {
                        // 修改支付密码
                        modifyPaymentPwd(passwordView.getPassWord());
                    } else {
                        // 提交实名信息和支付密码
                        submitIdentityAuth(passwordView.getPassWord());
                    }

                }

            }

        }
    }
}
