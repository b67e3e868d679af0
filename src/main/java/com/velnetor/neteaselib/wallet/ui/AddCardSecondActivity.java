/*
 * Binds a bank card in two requests. sendCode posts the card number from step 1 with the holder's
 * name, ID number and phone, and stores the returned mobileToken; bindCard then sends that token
 * with the six-digit SMS code. The token is the only state shared between the two calls, so
 * binding refuses to run until a code request has succeeded. After a successful bind, recharge and
 * withdraw pages found on the activity stack are refreshed. The stored isHasPwd flag then decides
 * whether the user goes on to set a pay password or both add-card pages are closed.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.manager.ActivityStack;
import com.velnetor.neteaselib.base.model.BaseModel;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.CountUtil;
import com.velnetor.neteaselib.base.utils.SPManager;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.ClearEditText;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.SendCodeResponse2;

/**
 * 添加银行卡, step 2: the card holder's name, ID number and phone, then the code sent to that phone.
 * A bound card shows at once on the recharge and withdraw pages; a user with no pay password sets
 * one next (SetPayPwdActivity, fromKey 5, which closes both steps).
 */
public class AddCardSecondActivity extends BaseActivity {

    private ClearEditText nameEdit;
    private ClearEditText idCardEdit;
    private ClearEditText phoneEdit;
    private ClearEditText codeEdit;
    private TextView sendCodeView;
    /**
     * Card number from the first step, read from the bundle; it stays null if no bundle was
     * passed.
     */
    private String cardNo;
    /**
     * Set only by a successful sendCode and required by bindCard; a later successful code request
     * replaces it.
     */
    private String mobileToken;

    public static void start(Activity activity, String cardNo) {
        Intent intent = new Intent(activity, AddCardSecondActivity.class);
        intent.putExtra("cardNo", cardNo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_add_card_second;
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        nameEdit = (ClearEditText) findViewById(R.id.cet_name);
        idCardEdit = (ClearEditText) findViewById(R.id.cet_idCardNum);
        phoneEdit = (ClearEditText) findViewById(R.id.cet_phone);
        codeEdit = (ClearEditText) findViewById(R.id.cet_code);
        sendCodeView = (TextView) findViewById(R.id.tv_send_code);
    }

    @Override
    protected void initData(Bundle bundle) {
        titleBar.setTitle("添加银行卡");
        cardNo = bundle == null ? null : bundle.getString("cardNo");
        ((TextView) findViewById(R.id.tv_card_no)).setText(cardNo);
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    /**
     * Checks the fields in the order name, ID length, phone, and stops at the first failure with
     * its own toast. The phone is checked only for being non-empty, so any non-empty text is sent.
     */
    private void sendCode() {
        String name = nameEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_name_error));
        } else if (!StringUtil.isIdCardLength(idCard)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_id_card_error));
        } else if (StringUtil.isEmpty(phone)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_phone_num_error));
        } else {
            DialogDisplay.getInstance().showLoading(activity, getString(R.string.jrmf_w_loading), this);
            WalletHttpManager.sendBindCardCode(activity, userId, thirdToken, cardNo, name, idCard, phone,
                    new OkHttpModelCallBack<SendCodeResponse2>() {
                        @Override
                        public void onSuccess(SendCodeResponse2 response) {
                            DialogDisplay.getInstance().dismissLoading(activity);
                            if (response == null) {
                                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                            } else if (response.isSuccess()) {
                                // Keeping the token is what lets bindCard go ahead.
                                mobileToken = response.mobileToken;
                                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_send_code_suc));
                                // Starts a CountUtil on the send-code view with 60 * 1000 and 1000
                                // milliseconds, a 60-second span in one-second steps.
                                new CountUtil(60 * 1000, 1000, sendCodeView, 1).start();
                            } else {
                                ToastUtil.showShortToast(activity, response.respmsg);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            DialogDisplay.getInstance().dismissLoading(activity);
                            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                        }
                    });
        }
    }

    private void bindCard() {
        String code = codeEdit.getText().toString().trim();
        // Without a token there is nothing to send the code with, so the user is asked to request
        // a code first.
        if (StringUtil.isEmpty(mobileToken)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_req_code));
            return;
        }
        // A code is accepted only at exactly six characters after trimming; "12345" or "1234567"
        // is rejected without a request.
        if (code.length() != 6) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_input_code_error));
            return;
        }
        DialogDisplay.getInstance().showLoading(activity, getString(R.string.jrmf_w_loading), this);
        WalletHttpManager.bindCard(activity, userId, thirdToken, mobileToken, code, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dismissLoading(activity);
                if (model == null) {
                    ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                } else if (model.isSuccess()) {
                    onCardBound();
                } else {
                    ToastUtil.showShortToast(activity, model.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    private void onCardBound() {
        ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_bind_card_suc));
        // Refreshes whichever of the recharge and withdraw pages are still on the activity stack,
        // so the new card shows when the user returns; a page not found is skipped.
        RechargeActivity recharge = ActivityStack.getInstance().findActivity(RechargeActivity.class);
        if (recharge != null) {
            recharge.initStatusBar();
        }
        GetDepositActivity deposit = ActivityStack.getInstance().findActivity(GetDepositActivity.class);
        if (deposit != null) {
            deposit.loadAccountLists();
        }
        // isHasPwd is written by MyWalletActivity from the wallet info, where 0 means no pay
        // password, so the user is sent to set one with fromKey 5. A stored 1, or the default -1
        // when nothing was stored, closes step 1 and this page instead.
        if (SPManager.getInstance().getInt(activity, "isHasPwd", -1) == 0) {
            SetPayPwdActivity.start(this, 5);
        } else {
            ActivityStack.getInstance().finishActivity(AddCardFirstActivity.class);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_send_code) {
            // ClickFilter drops rapid repeat taps, so a double tap does not send two code requests
            // or two bind requests.
            if (!ClickFilter.isFastClick()) {
                sendCode();
            }
        } else if (id == R.id.btn_confirm) {
            if (!ClickFilter.isFastClick()) {
                bindCard();
            }
        }
    }
}
