/*
 * Verifies identity before a password reset using two server calls that share state.
 * sendVerifyCode checks name, ID number and phone, then asks the server to send a code;
 * handleSendCode stores the returned mobileToken, sets codeSent, and starts a 90-second countdown
 * on the send label. submitCheckAuth re-checks the fields and sends mobileToken with the typed
 * code to checkVerifyCode. On success it opens ResetPwdActivity with the returned valiToken and
 * closes, so a successful send must come before a check can go out.
 */
package com.velnetor.neteaselib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.ClearEditText;
import com.velnetor.neteaselib.base.watcher.SimpleTextWatcher;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.http.model.CheckCodeResModel;
import com.velnetor.neteaselib.rp.http.model.SendCodeResModel;

/**
 * 第一步验证身份（姓名，身份证号，手机号）
 * 第二步验证手机验证码
 * 第三步重置密码
 */
public class CheckAuthActivity extends BaseActivity {

    private ClearEditText etUserName;
    private ClearEditText etIdentity;
    private ClearEditText etPhone;
    private ClearEditText etVerifyCode;
    private TextView sendCodeText;

    private Button nextButton;
    /**
     * Replaced on each successful send, and cancelled only when verification succeeds.
     */
    MyCount countDown;

    /**
     * Set only by a successful send and passed unchanged to checkVerifyCode.
     */
    String mobileToken;
    /**
     * Once true it is never reset, even if a later send fails.
     */
    boolean codeSent = false;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CheckAuthActivity.class));
    }

    @Override
    public void initViews() {
        etUserName = (ClearEditText) findViewById(R.id.et_username);
        etIdentity = (ClearEditText) findViewById(R.id.et_identity);
        etPhone = (ClearEditText) findViewById(R.id.et_userphone);
        etVerifyCode = (ClearEditText) findViewById(R.id.et_vcode);
        sendCodeText = (TextView) findViewById(R.id.tv_send_code);
        nextButton = (Button) findViewById(R.id.btn_next);

        // The next button starts disabled and is only enabled by the verify-code watcher.
        updateNextButton(false);
        KeyboardUtil.showKeyboard(etUserName);
    }

    @Override
    public void bindListeners() {
        actionBarView.getIvBack().setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        etVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Thanks to short-circuiting, checkInput runs only when the code reaches six
                // characters. For example, typing the sixth digit with an empty name toasts
                // "姓名不能为空" and keeps the button disabled; any other length disables it silently.
                updateNextButton(editable != null && editable.length() == 6 &&
                        checkInput());
            }
        });
    }

    /**
     * 更新下一步按钮
     */
    private void updateNextButton(boolean ready) {
        if (ready) {
            setViewEnabled(nextButton, true);
            nextButton.setBackgroundResource(R.drawable.jrmf_rp_selector_common_btn);
            nextButton.setTextColor(getResources().getColor(R.color.jrmf_b_white));

        } else {
            setViewEnabled(nextButton, false);
            nextButton.setBackgroundResource(R.drawable.jrmf_rp_bg_gray_round);
            nextButton.setTextColor(getResources().getColor(R.color.jrmf_rp_black));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_check_auth;
    }

    @Override
    public void onClick(int v) {
        if (v == R.id.tv_send_code) {
            sendVerifyCode();
        } else if (v == R.id.btn_next) {
            submitCheckAuth();
        } else if (v == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Checks name, then ID number, then phone, and toasts only the first failure; true means all
     * three passed.
     */
    final boolean checkInput() {
        String tip = "";
        if (StringUtil.isEmpty(etUserName.getText().toString().trim())) {
            tip = "姓名不能为空";

        } else if (!StringUtil.isIdCardLength(etIdentity.getText().toString().trim())) {
            tip = "请输入正确的身份证号";

        } else if (!StringUtil.isPatternMatch(etPhone.getText().toString().trim())) {
            tip = "请输入正确的手机号码";

        } else {
            return true;
        }
        ToastUtil.showShortToast(this, tip);
        return false;
    }

    /**
     * Guards run in order: field checks, a non-empty code, then a prior successful send. The
     * code's length is not checked here.
     */
    private void submitCheckAuth() {
        if (!checkInput()) {
            return;
        }
        // The code is sent untrimmed, unlike the other fields.
        String vcode = etVerifyCode.getText().toString();
        if (StringUtil.isEmpty(vcode)) {
            ToastUtil.showShortToast(this, "请输入验证码");
            return;
        }
        if (!codeSent) {
            ToastUtil.showShortToast(this, "请先获取验证码");
            return;
        }
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), this);
        RpHttpManager.checkVerifyCode(context,
                userId,
                thirdToken,
                mobileToken,
                vcode,
                new OkHttpModelCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        CheckCodeResModel model = (CheckCodeResModel) result;
                        DialogDisplay.getInstance().dismissLoading(context);
                        if (model.isSuccess()) {
                            // The countdown is cancelled before finishing so its ticks stop
                            // updating the label of a closed screen.
                            ResetPwdActivity.start(context, model.valiToken);
                            if (countDown != null) {
                                countDown.cancel();
                            }
                            finish();
                        } else {
                            ToastUtil.showShortToast(context, model.respmsg);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        DialogDisplay.getInstance().dismissLoading(context);
                        ToastUtil.showShortToast(context, getString(R.string.network_error));
                    }
                });
    }

    private void sendVerifyCode() {
        if (!checkInput()) {
            return;
        }
        KeyboardUtil.hideKeyboard(this);

        String userName = etUserName.getText().toString().trim();
        String certno = etIdentity.getText().toString().trim();
        // The phone is trimmed at the call site; the send uses the same values that checkInput
        // just accepted.
        String phoneNumber = etPhone.getText().toString();

        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), this);
        RpHttpManager.sendVerifyCode(context, userId, thirdToken, userName, certno, phoneNumber.trim(), new OkHttpModelCallBack() {

            @Override
            public void onSuccess(Object model) {
                handleSendCode((SendCodeResModel) model);
            }

            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dismissLoading(context);
                ToastUtil.showShortToast(context, getString(R.string.network_error));
            }
        });

    }

    void handleSendCode(SendCodeResModel model) {
        DialogDisplay.getInstance().dismissLoading(context);
        if (model.isSuccess()) {
            codeSent = true;
            mobileToken = model.mobileToken;
            //开始计时90s
            countDown = new MyCount(90000, 1000);
            countDown.start();
            ToastUtil.showShortToast(CheckAuthActivity.this, "验证码发送成功");
        } else {
            // On failure the server message is shown as a long toast. codeSent and mobileToken
            // keep any values from an earlier send.
            Toast.makeText(CheckAuthActivity.this, model.respmsg, Toast.LENGTH_LONG).show();
        }

    }

    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            sendCodeText.setText("重新发送");
            sendCodeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the fraction; for example, 89500 ms remaining shows "89秒".
            sendCodeText.setText(millisUntilFinished / 1000 + "秒");
            sendCodeText.setClickable(false);
        }
    }

}
