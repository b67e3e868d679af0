/*
 * Lets the user send one red envelope in a private chat: they type an amount and an optional
 * blessing, and the send button is enabled only when the amount is within range. On start,
 * loadEnvelopeConfig fetches the per-envelope limit, the default blessing and the partner name.
 * While the user types, the input filter limits what can be entered, and updateAmountState checks
 * the amount, shows a warning and writes a two-decimal copy into amountText. Pressing send posts
 * that copy to the server. On success the response goes to PayTypeActivity. A "IdentityAuthen"
 * notification on the "sing" channel opens a dialog whose confirm button launches
 * SettingPswdActivity with the statuses from the last send response.
 */
package com.velnetor.neteaselib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.dialog.ConfirmDialog;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.watcher.SimpleTextWatcher;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.INotifyListener;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.NotifyListenerMangager;
import com.velnetor.neteaselib.base.utils.SPManager;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.http.model.EnvelopeConfigModel;
import com.velnetor.neteaselib.rp.http.model.SendEnvelopeModel;
import com.velnetor.neteaselib.rp.widget.ActionBarView;

import java.math.BigDecimal;

public class SendSingleEnvelopesActivity extends BaseActivity implements
        ConfirmDialog.ConfirmDialogListener, INotifyListener {
    private String envelopeId = "";
    private String envelopeMessage = "";
    String summary = "恭喜发财，大吉大利！";  //默认感谢语
    int maxCount = 100;  //默认最多100个红包
    /**
     * Stays at 0f until the configuration response arrives. Until then, every positive amount
     * fails the upper-limit check in updateAmountState.
     */
    float maxLimitMoney;  //单个红包最大金额，来自红包配置

    String partnerName;
    EditText amountInput;
    EditText messageInput;
    private LinearLayout amountLayout;
    private TextView amountText;
    private Button putInButton;
    private TextView popMessage;

    /**
     * The only assignment in this class reads it from the saved state bundle under "TargetId".
     * sendEnvelope passes it unchanged as the recipient.
     */
    private String targetId; //私聊对方ID

    /**
     * Copied from the last send response. onConfirm passes both statuses to SettingPswdActivity,
     * which uses them to choose its mode.
     */
    int completeStatus;//设置资金密码状态
    int authentication;//实名认证状态

    private void showPopMessage(String message) {
        popMessage.setText(message);
        popMessage.setVisibility(View.VISIBLE);
    }

    /**
     * 获取红包配置信息
     */
    private void loadEnvelopeConfig() {
        // The request runs asynchronously. Its callback writes messageInput's hint, so the views
        // must already be looked up when it returns. If the request fails, the default summary,
        // maxCount and a zero maxLimitMoney stay in place.
        RpHttpManager.getEnvelopeConfig(context, userId, thirdToken, appKey, appSecret, new OkHttpModelCallBack() {

            @Override
            public void onSuccess(Object response) {
                handleEnvelopeConfig((EnvelopeConfigModel) response);
            }

            @Override
            public void onFail(String errorMsg) {

            }

            void handleEnvelopeConfig(EnvelopeConfigModel response) {
                if (response != null && response.isSuccess()) {
                    maxLimitMoney = response.maxLimitMoney;
                    maxCount = response.maxCount;
                    summary = response.summary;
                    messageInput.setHint(summary);
                    // The partner name is cached under "partner_name". The response's envelopeName
                    // is stored only when nothing is cached yet, so the first non-empty name wins
                    // and later responses do not replace it.
                    partnerName = SPManager.getInstance().getString(context, "partner_name", "");
                    if (StringUtil.isEmpty(partnerName) && StringUtil.isMeaningful(response.envelopeName)) {
                        SPManager.getInstance().putString(context, "partner_name", response.envelopeName);
                        partnerName = response.envelopeName;
                    }
                }
            }
        });
    }


    @Override
    public void initViews() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        popMessage = (TextView) findViewById(R.id.pop_message);
        popMessage.setVisibility(View.INVISIBLE);
        amountLayout = (LinearLayout) findViewById(R.id.ll_amount_layout);
        amountInput = (EditText) findViewById(R.id.et_amount);
        messageInput = (EditText) findViewById(R.id.et_message);
        amountText = (TextView) findViewById(R.id.tv_amount);
        putInButton = (Button) findViewById(R.id.btn_putin);
        KeyboardUtil.showKeyboard(amountInput);
        // Registers for notifications under the key "sing". onDestroy unregisters with the same
        // key, so the two strings must match.
        NotifyListenerMangager.getInstance().register(this, "sing");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            targetId = savedInstanceState.getString("TargetId");
        }
        loadEnvelopeConfig();
        // mutate() gives this view its own copy of the background drawable, so setting alpha 80
        // (out of 255) does not fade other views that share it.
        popMessage.getBackground().mutate().setAlpha(80);
        amountText.setText("0.00");
        // Send stays disabled until updateAmountState accepts a typed amount.
        setViewEnabled(putInButton, false);
        afterInitData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_send_single_peak;
    }

    @Override
    public void bindListeners() {
        actionBarView.getIvBack().setOnClickListener(this);
        putInButton.setOnClickListener(this);
        amountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateAmountState();
            }
        });
        // Every edit passes through InputMoney before the text watcher sees the result.
        amountInput.setFilters(new InputFilter[]{new InputMoney()});
    }

    /**
     * 定义输入的红包的格式限制
     */
    private class InputMoney implements InputFilter {
        /**
         * Returning null accepts the typed text and returning "" rejects it. Typing "." at the
         * very start rewrites the field to "0." plus the existing text and moves the cursor after
         * the point. Any insertion at index 8 or later is rejected. For decimals, take dest
         * "12.34": it has a point at index 2 and 5 − 2 = 3 > 2. Inserting at dstart 5 or 3 gives 0
         * or 2, both below 3, so it is rejected. Inserting at dstart 2 gives 3, so digits before
         * the point are still allowed.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source.toString().equals(".") && dstart == 0 && dend == 0) {
                amountInput.setText("0" + source + dest);
                amountInput.setSelection(2);
            }
            // 限制输入不能超过8
            if (dstart >= 8) {
                return "";
            }
            // 小数点后最多两位
            if (dest.toString().indexOf(".") != -1
                    && dest.length() - dest.toString().indexOf(".") > 2
                    && dest.length() - dstart < 3) {
                return "";
            }
            return null;
        }
    }

    /**
     * Runs after every text change and decides the warning, the border and whether send is
     * enabled. A leading "." shows the red border with a blank message. An amount of 0 is neutral.
     * Below 0.01 or above maxLimitMoney shows a warning. Anything else enables send.
     */
    final void updateAmountState() {
        String text = amountInput.getText().toString();
        if (!StringUtil.isEmpty(text)) {
            if (text.startsWith(".")) {
                showPopMessage("");
                amountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                setViewEnabled(putInButton, false);
                return;
            }
            BigDecimal bigDecimal = new BigDecimal(text);
            float amount = bigDecimal.floatValue();
            if (amount == 0) {
                hidePopMessage();
                amountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
                setViewEnabled(putInButton, false);
            } else if (amount < 0.01f) {
                showPopMessage("单个红包金额不可低于0.01元");
                amountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                setViewEnabled(putInButton, false);
            } else if (amount > maxLimitMoney) {
                showPopMessage("单个红包金额不可超过" + StringUtil.formatTwoDecimals(maxLimitMoney) + "");
                amountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                setViewEnabled(putInButton, false);
            } else {
                hidePopMessage();
                amountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
                setViewEnabled(putInButton, true);
            }
            // amountText holds the value that is sent. For example, "12.5" is rounded half-up to
            // scale 2 and shown as "12.50", while zero resets it to "0.00".
            if (amount > 0) {
                BigDecimal newBigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                amountText.setText(newBigDecimal.toString());
            } else {
                amountText.setText("0.00");
            }
        } else {
            hidePopMessage();
            amountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
            amountText.setText("0.00");
            setViewEnabled(putInButton, false);
        }
    }

    /**
     * The loading dialog shown here is dismissed in both callbacks. An empty blessing falls back
     * to the hint, which is the configured summary or the built-in default. The amount comes from
     * amountText, so the server receives the two-decimal form.
     */
    private void sendEnvelope() {
        KeyboardUtil.hideKeyboard(SendSingleEnvelopesActivity.this);
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), SendSingleEnvelopesActivity.this);
        String blessing = messageInput.getText().toString().trim();
        if (!StringUtil.isNotEmpty(blessing)) {
            blessing = messageInput.getHint().toString().trim();
        }
        RpHttpManager.sendSingleEnvelope(context,
                userId,
                thirdToken,
                amountText.getText().toString(),
                blessing,
                targetId,
                partnerName,
                new OkHttpModelCallBack() {

                    @Override
                    public void onSuccess(Object response) {
                        handleSendResult((SendEnvelopeModel) response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        DialogDisplay.getInstance().dismissLoading(context);
                        ToastUtil.showShortToast(context, getString(R.string.network_error));
                    }

                    void handleSendResult(SendEnvelopeModel temp) {
                        DialogDisplay.getInstance().dismissLoading(context);
                        // Stops if the screen is already closing, so no new screen is started from
                        // a finished one.
                        if (isFinishing()) {
                            return;
                        }
                        completeStatus = temp.isComplete;      //用于判断设置资金密码的状态
                        authentication = temp.isAuthentication;//用于判断实名认证的状态
                        if (temp.isSuccess()) {
                            // Both branches differ only in whether isVailPwd equals "1". The raw
                            // field texts are passed on, so the blessing may be empty there, and
                            // the amount is the typed text rather than the two-decimal copy.
                            if ("1".equals(temp.isVailPwd)) {
                                goToPayType(temp, messageInput.getText().toString().trim(), amountInput.getText().toString().trim(), 2, "", true);
                            } else {
                                goToPayType(temp, messageInput.getText().toString().trim(), amountInput.getText().toString().trim(), 2, "", false);
                            }
                        } else {
                            ToastUtil.showShortToast(context, temp.respmsg);
                        }
                    }
                });
    }

    private void hidePopMessage() {
        popMessage.setText("");
        popMessage.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onClick(int id) {
        if (id == R.id.btn_putin) {
            // Clicks that ClickFilter.isFastClick reports as fast are ignored, so one tap starts
            // at most one send.
            if (!ClickFilter.isFastClick()) {
                sendEnvelope();
            }

        } else if (id == R.id.iv_back) {
            KeyboardUtil.hideKeyboard(SendSingleEnvelopesActivity.this);
            finish();
        }
    }

    @Override
    public void onConfirm() {
        // Uses completeStatus and authentication from the most recent send response. Both stay 0
        // if no response has arrived yet.
        SettingPswdActivity.start(this, completeStatus, authentication);
    }

    @Override
    public void onCancel() {

    }

    /**
     * 弹出实名认证对话框
     */
    private void showIdentityDialog() {
        // setCancelable(false) makes the user choose one of the two buttons, which lead to
        // onConfirm or onCancel.
        DialogDisplay.getInstance()
                .setCancelable(false)
                .createConfirmDialog(this, getString(R.string.jrmf_rp_identity_table), getString(R.string.jrmf_rp_identity_left), getString(R.string.jrmf_rp_identity_right), this)
                .show(getSupportFragmentManager(), "auth");
    }

    /**
     * 跳转到红包支付方式页面
     *
     * @param temp
     * @param blessing     祝福语
     * @param amount       金额
     * @param type         红包类型
     * @param number       个数
     * @param isVailPssWrd 服务端返回的 isVailPwd 是否为 "1"
     */
    public void goToPayType(SendEnvelopeModel temp, String blessing, String amount, int type, String number, boolean isVailPssWrd) {
        // Records the envelope id and a non-empty message, falling back to a string resource when
        // the blessing is empty. returnEnvelopeResult later reads envelopeMessage. Type 2 and an
        // empty count are passed for a single envelope.
        envelopeId = temp.envelopeId;
        envelopeMessage = blessing == null || blessing.length() == 0 ? getResources().getString(R.string._bribery_message) : blessing;
        Intent it = new Intent(SendSingleEnvelopesActivity.this, PayTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("temp", temp);
        it.putExtras(bundle);
        it.putExtra("envelopestype", type);       //红包类型
        it.putExtra("amount", amount);            //发送金额
        it.putExtra("number", number);            //发送个数
        it.putExtra("isVailPwd", isVailPssWrd);
        startActivity(it);
    }

    /**
     * 监听消息的回调
     *
     * @param msg
     */
    @Override
    public void onNotify(Object msg) {
        // msg must be non-null, because equals is called on it. Any message other than
        // "IdentityAuthen" is ignored.
        if (msg.equals("IdentityAuthen")) {
            showIdentityDialog();
        }
    }

    /**
     * Returns the envelope id, the stored message and the cached partner name to the caller with
     * RESULT_OK, then closes the screen.
     */
    public void returnEnvelopeResult(String envelopeID) {
        Intent data = new Intent();
        data.putExtra("envelopesID", envelopeID);
        data.putExtra("envelopeMessage", envelopeMessage);
        data.putExtra("envelopeName", SPManager.getInstance().getString(this, "partner_name", ""));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        NotifyListenerMangager.getInstance().unregister(this, "sing");
        super.onDestroy();
    }
}
