/*
 * Card-binding screen reached when the submit response's isAuthentication is not "0". Name, masked
 * ID number and card come from the "resultObj" response, and only the bank-reserved phone is
 * typed. The next button checks the phone pattern and calls sendCode. A successful send stores the
 * response and shows a VerificationCodeDialog with a countdown, whose next button calls bindCard
 * with the code and that response's mobileToken. handleBindResult sets RESULT_OK and finishes on
 * success, opening SettingPswdActivity first when isHasPwd is not 1.
 */
package com.velnetor.neteaselib.rp.ui;

import android.content.Intent;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.floattextview.FloatingLabelTextView;
import com.velnetor.neteaselib.rp.url.RpUrls;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.http.model.BindCardResModel;
import com.velnetor.neteaselib.rp.http.model.SubmitCardResModel;
import com.velnetor.neteaselib.rp.http.model.SendCodeResModel;
import com.velnetor.neteaselib.rp.widget.ActionBarView;
import com.velnetor.neteaselib.rp.widget.VerificationCodeDialog;

public class AddCardSecondActivity extends BaseActivity {

    // 用户名
    private TextView usernameView;

    // 用户身份证号
    private TextView identityNoView;

    // 银行卡名称
    private TextView cardNameView;

    // 输入用户预留手机号
    private FloatingLabelTextView phoneInput;

    //用户协议
    private TextView protocolView;

    //下一步按钮
    private Button nextButton;

    //sendcode返回对象
    SendCodeResModel sendCodeResModel;

    // 输入手机验证码提示
    VerificationCodeDialog codeDialog = null;

    // 用户添加的银行卡信息
    private SubmitCardResModel cardInfo = null;


    // 初始化控件
    @Override
    public void initViews() {

        actionBarView = ((ActionBarView) findViewById(R.id.actionbar));

        usernameView = (TextView) findViewById(R.id.tv_username);
        identityNoView = (TextView) findViewById(R.id.tv_identityno);
        cardNameView = (TextView) findViewById(R.id.tv_cardname);

        phoneInput = (FloatingLabelTextView) findViewById(R.id.ftv_phone);
        protocolView = (TextView) findViewById(R.id.tv_protocol);
        nextButton = (Button) findViewById(R.id.btn_next_step2);

        // The span from 10 to 20 colours only 《示例钱包用户协议》 red; the prefix is 10 characters and the
        // whole text 20.
        SpannableString styledText = new SpannableString("点击下一步视为您同意《示例钱包用户协议》");
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jrmf_rp_red)),
                "点击下一步视为您同意".length(),
                "点击下一步视为您同意《示例钱包用户协议》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolView.setText(styledText);

        // Name and ID are display-only here; the ID is shown through StringUtil.maskMiddle, while
        // the raw cardInfo values go into both requests. The card label uses the last four digits,
        // e.g. 6222021234567890 shows (7890), so bankCardNo needs at least four characters.
        cardInfo = (SubmitCardResModel) getIntent().getSerializableExtra("resultObj");
        if (cardInfo != null) {
            // 设置用户填写的银行卡信息
            usernameView.setText(cardInfo.realName);
            identityNoView.setText(StringUtil.maskMiddle(cardInfo.identityNo));
            cardNameView.setText(cardInfo.bankName + "(" + cardInfo.bankCardNo.substring(cardInfo.bankCardNo.length() - 4, cardInfo.bankCardNo.length()) + ")");

            // The number input type is set only when the response is present; the keyboard opens
            // on the phone field either way.
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        KeyboardUtil.showKeyboard(phoneInput.getEditText());
    }

    @Override
    public void bindListeners() {
        actionBarView.getIvBack().setOnClickListener(this);
        protocolView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_add_card_second;
    }


    // 初始化添加银行卡STEP2
    final void sendCode() {
        // Built once and reused: resend calls sendCode again and next calls bindCard. Later calls
        // refresh the dialog message only when the phone field is non-blank.
        if (codeDialog == null) {
            codeDialog = new VerificationCodeDialog(this, phoneInput.getText().toString());

            codeDialog.setListener(new VerificationCodeDialog.OnClickListener() {
                @Override
                public void onSendCodeClick(TextView v) {
                    sendCode();
                }

                @Override
                public void onNextClick(String code) {

                    bindCard(code);
                }
            });
        } else if (StringUtil.isNotEmpty(phoneInput.getText().toString().trim())) {
            codeDialog.updateMessage(phoneInput.getText().toString());
        }

        // Without this check the resend button could request a code for an empty phone, since
        // onClick's pattern check does not run on that path.
        if (StringUtil.isEmpty(phoneInput.getText().toString())) {
            ToastUtil.showShortToast(AddCardSecondActivity.this, "请输入银行预留手机号");
        } else {

            DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), this);
            // Name and ID number come from cardInfo rather than from inputs, so they match what
            // bindCard sends later.
            RpHttpManager.sendCode(context, userId, thirdToken, cardInfo.realName,
                    cardInfo.identityNo, cardInfo.bankNo,
                    cardInfo.bankCardNo, phoneInput.getText().toString(),
                    new OkHttpModelCallBack<SendCodeResModel>() {
                        @Override
                        public void onSuccess(final SendCodeResModel result) {
                            handleSendCodeResult(result);
                        }

                        @Override
                        public void onFail(String error) {
                            DialogDisplay.getInstance().dismissLoading(context);
                            ToastUtil.showShortToast(context, getString(R.string.network_error));
                        }
                    });
        }
    }

    // 绑定用户的银行卡信息，完成添加银行卡流程
    private void bindCard(String validateString) {
        // The code must be non-empty and exactly 6 characters, e.g. 1234567 is rejected with
        // 请输入正确验证码. sendCodeResModel is already set, since the dialog that calls this appears only
        // after a successful send.
        if (validateString != null && validateString.length() != 0) {
            if (validateString.length() == 0 || validateString.length() == 6) {
                KeyboardUtil.hideKeyboard(AddCardSecondActivity.this);

                DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), this);

                // The phone is read again at bind time, and mobileToken comes from the latest
                // stored send response.
                RpHttpManager.bindCard(context, userId, thirdToken,
                        sendCodeResModel.mobileToken,
                        cardInfo.realName,
                        cardInfo.identityNo,
                        cardInfo.bankNo,
                        cardInfo.bankCardNo,
                        phoneInput.getText().toString(),
                        validateString,
                        new OkHttpModelCallBack<BindCardResModel>() {
                            @Override
                            public void onSuccess(BindCardResModel result) {
                                handleBindResult(result);
                            }

                            @Override
                            public void onFail(String error) {
                                DialogDisplay.getInstance().dismissLoading(context);
                                ToastUtil.showShortToast(context, getString(R.string.network_error));
                            }
                        });

            } else {
                ToastUtil.showShortToast(context, "请输入正确验证码");
            }

        } else {
            ToastUtil.showShortToast(context, "请输入验证码");
        }
    }


    /**
     * codeDialog exists because bindCard is reached only through it. Success dismisses it, sets
     * RESULT_OK for AddCardActivity's onActivityResult, and opens SettingPswdActivity when
     * isHasPwd is not 1 before finishing. Failure keeps the dialog open for a new code.
     */
    void handleBindResult(BindCardResModel result) {
        DialogDisplay.getInstance().dismissLoading(context);

        if (result.isSuccess()) {
            if (codeDialog.isShowing()) {
                codeDialog.dismiss();
            }
            ToastUtil.showShortToast(AddCardSecondActivity.this, "银行卡绑定成功");
            setResult(RESULT_OK);
            if (result.isHasPwd != 1) {
                startActivity(new Intent(context, SettingPswdActivity.class));
            }
            finish();

        } else {
            ToastUtil.showShortToast(AddCardSecondActivity.this, result.respmsg);
        }
    }


    /**
     * Each send, first or resend, replaces the stored response even on failure; success restarts
     * the countdown and shows the dialog only if it is hidden.
     */
    void handleSendCodeResult(SendCodeResModel result) {
        DialogDisplay.getInstance().dismissLoading(context);

        sendCodeResModel = result;
        if (sendCodeResModel.isSuccess()) {
            ToastUtil.showShortToast(AddCardSecondActivity.this, "验证码发送成功");

            codeDialog.startCountDown();
            if (!codeDialog.isShowing()) {
                codeDialog.show();
            }
        } else {
            ToastUtil.showShortToast(AddCardSecondActivity.this, sendCodeResModel.respmsg);
        }
    }


    @Override
    public void onClick(int id) {
        if (id == R.id.tv_protocol) {
            // Opens the same agreement page as the other variant: EnBrowserActivity with a title
            // and RpUrls.protocolUrl.
            Intent intent = new Intent(this, EnBrowserActivity.class);
            intent.putExtra("isProtocol", true);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", RpUrls.protocolUrl);
            startActivity(intent);
        } else if (id == R.id.btn_next_step2) {

            // Only the phone is checked here, via isPatternMatch; name and ID come prefilled from
            // the response.
            String phone = phoneInput.getText().toString();

            if (!StringUtil.isPatternMatch(phone)) {
                ToastUtil.showShortToast(AddCardSecondActivity.this, getString(R.string.phone_tip));
            } else {
                sendCode();
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }
}
