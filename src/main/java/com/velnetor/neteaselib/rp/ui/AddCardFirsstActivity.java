/*
 * Card-binding screen reached when the submit response is not authenticated. It collects real
 * name, ID number and bank-reserved phone for the card passed in as "resultObj". The next button
 * checks the three fields and calls sendCode, which asks the server for an SMS code;
 * handleSendCodeResult stores the response and opens a VerificationCodeDialog with a countdown.
 * The dialog's next button calls bindCard with the code and the stored mobileToken.
 * handleBindResult sets RESULT_OK and finishes on success, first opening SettingPswdActivity when
 * isHasPwd is not 1.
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

public class AddCardFirsstActivity extends BaseActivity {

    // 银行卡名称
    private TextView bankNameView;

    // 用户名输入
    private FloatingLabelTextView usernameInput;

    // 输入用户身份证号
    private FloatingLabelTextView identityNoInput;

    // 输入用户预留手机号
    private FloatingLabelTextView phoneInput;

    //用户协议
    private TextView protocolView;

    //下一步按钮
    private Button nextButton;

    //sendcode返回对象
    SendCodeResModel sendCodeResModel;

    // 用户添加的银行卡信息
    private SubmitCardResModel cardInfo = null;

    // 输入手机验证码提示
    VerificationCodeDialog codeDialog = null;

    // 初始化控件
    @Override
    public void initViews() {

        actionBarView = ((ActionBarView) findViewById(R.id.actionbar));

        bankNameView = (TextView) findViewById(R.id.tv_bankname);
        usernameInput = (FloatingLabelTextView) findViewById(R.id.ftv_username);
        identityNoInput = (FloatingLabelTextView) findViewById(R.id.ftv_identityno);
        phoneInput = (FloatingLabelTextView) findViewById(R.id.ftv_phone);
        protocolView = (TextView) findViewById(R.id.tv_protocol);
        nextButton = (Button) findViewById(R.id.btn_next);


        // The red span runs from index 10 (length of the prefix) to 20 (length of the whole text),
        // so only the bracketed agreement title is coloured.
        SpannableString styledText = new SpannableString("点击下一步视为您同意《示例钱包用户协议》");
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jrmf_rp_red)),
                "点击下一步视为您同意".length(),
                "点击下一步视为您同意《示例钱包用户协议》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolView.setText(styledText);


        // The submit response passed as "resultObj"; name and ID number are prefilled from it but
        // stay editable, and its bankNo and bankCardNo go into both requests.
        cardInfo = (SubmitCardResModel) getIntent().getSerializableExtra("resultObj");
        // Shows the bank name plus the last four card digits, e.g. 6222021234567890 gives （7890）;
        // bankCardNo needs at least four characters for the substring. All three labels are set
        // floating.
        if (cardInfo != null) {
            // 设置用户填写的银行卡信息
            bankNameView.setText(cardInfo.bankName + "（" + cardInfo.bankCardNo.substring(cardInfo.bankCardNo.length() - 4,
                    cardInfo.bankCardNo.length()) + "）");
            usernameInput.setText(cardInfo.realName);
            identityNoInput.setText(cardInfo.identityNo);
            usernameInput.setLabelFloating(true);
            identityNoInput.setLabelFloating(true);
            phoneInput.setLabelFloating(true);
        }

        // The phone field gets the phone input type and the keyboard, since it is the one value
        // not carried over from the response.
        phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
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
        return R.layout.jrmf_rp_activity_add_card_first;
    }

    /**
     * Called from the code dialog's next button. The code must be non-empty and exactly 6
     * characters: 12345 toasts 请输入正确验证码 and an empty code toasts 请输入验证码. sendCodeResModel is set
     * by then, because the dialog is shown only after a successful send, and its mobileToken is
     * sent with the bind.
     */
    private void bindCard(String validateString) {
        if (validateString != null && validateString.length() != 0) {
            if (validateString.length() == 0 || validateString.length() == 6) {
                KeyboardUtil.hideKeyboard(AddCardFirsstActivity.this);

                DialogDisplay.getInstance().showLoading(context, "加载中...", this);

                // Name and ID number are read from the inputs now, not when the code was sent; the
                // phone is sent untrimmed, as sendCode sent it.
                RpHttpManager.bindCard(context, userId, thirdToken,
                        sendCodeResModel.mobileToken,
                        usernameInput.getText().toString().trim(),
                        identityNoInput.getText().toString().trim(),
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


    // 发送短信验证码
    final void sendCode() {
        // The dialog is built on the first call and reused after that; its resend button calls
        // back into sendCode and its next button into bindCard. Later calls only refresh its
        // message, and only when the phone field is non-blank.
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

        // An empty phone stops here with a toast and no request. This matters for the resend
        // button, because onClick's checks do not run on that path.
        String phone = phoneInput.getText().toString();
        if (phone == null || phone.isEmpty() || phone.length() == 0) {
            ToastUtil.showShortToast(this, "请输入银行预留手机号");
        } else {
            DialogDisplay.getInstance().showLoading(context, "加载中...", this);

            // The loading dialog stays until handleSendCodeResult or onFail dismisses it.
            RpHttpManager.sendCode(context, userId, thirdToken, usernameInput.getText().toString().trim(),
                    identityNoInput.getText().toString().trim(), cardInfo.bankNo,
                    cardInfo.bankCardNo, phoneInput.getText().toString(), new OkHttpModelCallBack<SendCodeResModel>() {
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


    /**
     * codeDialog is non-null here because bindCard is reached only through it. On success,
     * RESULT_OK lets AddCardActivity's onActivityResult close too, and an isHasPwd other than 1
     * opens SettingPswdActivity before this screen finishes. On failure the dialog stays open for
     * another code.
     */
    void handleBindResult(BindCardResModel result) {
        DialogDisplay.getInstance().dismissLoading(context);
        if (result.isSuccess()) {
            if (codeDialog.isShowing()) {
                codeDialog.dismiss();
            }
            ToastUtil.showShortToast(AddCardFirsstActivity.this, "银行卡绑定成功");
            setResult(RESULT_OK);
            if(result.isHasPwd != 1){
                startActivity(new Intent(AddCardFirsstActivity.this, SettingPswdActivity.class));
            }
            finish();

        } else {
            ToastUtil.showShortToast(AddCardFirsstActivity.this, result.respmsg);
        }
    }



    /**
     * The response is stored even on failure and replaces any earlier one. Success restarts the
     * countdown on every send, resends included, and shows the dialog only if it is hidden, so a
     * resend keeps the same dialog on screen.
     */
    void handleSendCodeResult(SendCodeResModel result) {
        DialogDisplay.getInstance().dismissLoading(context);

        sendCodeResModel = result;
        if (sendCodeResModel.isSuccess()) {
            ToastUtil.showShortToast(AddCardFirsstActivity.this, "验证码发送成功");

            codeDialog.startCountDown();
            if (!codeDialog.isShowing()) {
                codeDialog.show();
            }
        } else {
            ToastUtil.showShortToast(AddCardFirsstActivity.this, sendCodeResModel.respmsg);
        }
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.tv_protocol) {
            // Opens the agreement page in EnBrowserActivity with a fixed title and
            // RpUrls.protocolUrl.
            Intent intent = new Intent(this, EnBrowserActivity.class);
            intent.putExtra("isProtocol", true);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", RpUrls.protocolUrl);
            startActivity(intent);
        } else if (id == R.id.btn_next) {

            // Name must be non-empty after trim, the ID must pass isIdCardLength and the phone
            // isPatternMatch. They are checked in that order, so only the first problem is
            // toasted.
            String name = usernameInput.getText().toString().trim();
            String idNo = identityNoInput.getText().toString().trim();
            String phone = phoneInput.getText().toString();

            if (StringUtil.isEmpty(name)) {
                ToastUtil.showShortToast(AddCardFirsstActivity.this, getString(R.string.name_tip));
            } else if (!StringUtil.isIdCardLength(idNo)) {
                ToastUtil.showShortToast(AddCardFirsstActivity.this, getString(R.string.idcard_tip));
            } else if (!StringUtil.isPatternMatch(phone)) {
                ToastUtil.showShortToast(AddCardFirsstActivity.this, getString(R.string.phone_tip));
            } else {
                sendCode();
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }
}
