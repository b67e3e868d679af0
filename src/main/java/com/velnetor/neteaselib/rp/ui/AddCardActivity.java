/*
 * First step of adding a bank card: it collects a card number, checks it locally and sends it to
 * the server. initViews puts the optional real name from the intent into the tip and opens the
 * keyboard on the card field. onClick checks the number (non-empty, then Luhn) before submitCard
 * posts it. handleSubmitResult then starts one of two follow-up screens for a result, chosen by
 * the server's authentication flag, and onActivityResult closes this screen once either one
 * returns RESULT_OK.
 */
package com.velnetor.neteaselib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.floattextview.FloatingLabelTextView;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.http.model.SubmitCardResModel;

public class AddCardActivity extends BaseActivity {

    // 输入的银行卡号
    private FloatingLabelTextView cardNoInput;

    //提示信息
    private TextView tipsText;

    //支持的所有银行
    private TextView supportBanksView;

    //下一步按钮
    private Button nextButton;

    @Override
    public void initViews() {

        tipsText = (TextView) findViewById(R.id.tv_tips);
        cardNoInput = (FloatingLabelTextView) findViewById(R.id.ftv_cardno);

        supportBanksView = (TextView) findViewById(R.id.tv_support_banks);
        nextButton = (Button) findViewById(R.id.btn_next_step1);

        // The "realname" extra is optional; when it is present and non-empty it replaces the XXX
        // placeholder, e.g. a name of AB shows 请用AB名下银行储蓄卡.
        String realName = getIntent().getStringExtra("realname");
        if (realName != null && realName.length() > 0) {
            tipsText.setText("请用XXX名下银行储蓄卡".replace("XXX", realName));
        } else {
            tipsText.setText("请用XXX名下银行储蓄卡");
        }

        cardNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        KeyboardUtil.showKeyboard(cardNoInput.getEditText());
    }


    @Override
    public void bindListeners() {
        supportBanksView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The back icon, the bank list link and the next button all register this activity as
        // listener; onClick(int) below branches on their ids.
        actionBarView.getIvBack().setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_add_card;
    }

    // 提交卡信息至服务器，初始化添加银行卡STEP1
    private void submitCard() {
        // submitCard is called only from onClick, after empty and Luhn-invalid input has been
        // turned away, so the test below only repeats the non-empty check.
        String cardNo = cardNoInput.getText().toString();

        if (cardNo != null && !cardNo.isEmpty() && cardNo.length() != 0) {

            // The loading dialog stays up until a callback dismisses it: onFail here, or
            // handleSubmitResult on success.
            DialogDisplay.getInstance().showLoading(AddCardActivity.this, "加载中...", AddCardActivity.this);
            RpHttpManager.submitCard(context, userId, thirdToken, cardNo, new OkHttpModelCallBack<SubmitCardResModel>() {
                @Override
                public void onSuccess(final SubmitCardResModel result) {
                    handleSubmitResult(result);
                }

                @Override
                public void onFail(String error) {
                    DialogDisplay.getInstance().dismissLoading(context);
                    ToastUtil.showShortToast(context, getString(R.string.network_error));
                }
            });
        } else {
            ToastUtil.showShortToast(this, "请输入正确银行卡号");
        }
    }


    /**
     * 处理submit接口返回
     *
     * @param cardInfo
     */
    private void handleSubmitResult(final SubmitCardResModel cardInfo) {

        DialogDisplay.getInstance().dismissLoading(context);
        if (cardInfo.isSuccess()) {
            // Only the exact string "0" leads to AddCardFirsstActivity (request 261), where name,
            // ID number and phone are entered. Null or any other value goes to
            // AddCardSecondActivity (request 260), which asks only for the phone. Both get the
            // whole response as the "resultObj" extra.
            if (cardInfo.isAuthentication != null && cardInfo.isAuthentication.equals("0")) {
                //未实名认证，需验证三要素
                startActivityForResult(new Intent(AddCardActivity.this, AddCardFirsstActivity.class)
                        .putExtra("resultObj", cardInfo), 261);
            } else {
                startActivityForResult(new Intent(AddCardActivity.this, AddCardSecondActivity.class)
                        .putExtra("resultObj", cardInfo), 260);
            }
        } else {
            // A failed response keeps this screen open and shows the server's respmsg.
            ToastUtil.showShortToast(AddCardActivity.this, cardInfo.respmsg);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both follow-up screens set RESULT_OK only after a successful bind, so this step closes
        // as well. A back press or cancel leaves it open for another try.
        if ((requestCode == 260 || requestCode == 261)
                && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.tv_support_banks) {
            startActivity(new Intent(AddCardActivity.this, BankCardListActivity.class));
        } else if (id == R.id.btn_next_step1) {

            String cardNo = cardNoInput.getText().toString();
            // Checks run in order: empty first, then the Luhn checksum. For 79927398713, doubling
            // every second digit from the right and summing the digits gives 70, a multiple of 10,
            // so it passes.
            if (StringUtil.isEmpty(cardNo)) {
                ToastUtil.showShortToast(AddCardActivity.this, getString(R.string.card_num_empty));
            } else if (!StringUtil.isValidLuhnNumber(cardNo)) {
                ToastUtil.showShortToast(AddCardActivity.this, getString(R.string.card_num_error));
            } else {
                submitCard();
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }
}
