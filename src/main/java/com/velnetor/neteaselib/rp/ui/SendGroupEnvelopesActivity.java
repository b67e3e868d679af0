/*
 * Builds a group red packet from a count and an amount, checks them live against the partner
 * config, and creates it on the server before handing it to PayTypeActivity. Both inputs share one
 * watcher that reruns updateAmountState, which computes the total, picks at most one warning and
 * enables or disables the put-in button. The config call replaces the default limits and may cache
 * the packets name. Sending stores the blessing and the statuses of the answer, so a later
 * IdentityAuthen notice can open SettingPswdActivity and returnEnvelopeResult can pass the id,
 * blessing and name back.
 */
package com.velnetor.neteaselib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.dialog.ConfirmDialog;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.INotifyListener;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.NotifyListenerMangager;
import com.velnetor.neteaselib.base.utils.SPManager;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.watcher.SimpleTextWatcher;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.http.model.EnvelopeConfigModel;
import com.velnetor.neteaselib.rp.http.model.SendEnvelopeModel;

import java.math.BigDecimal;

/**
 * 群聊发红包: a lucky packet (the amount is the total, shared at random) or a normal one (the amount
 * is each packet's), in a number of packets. Extras: "TargetId", the group. When it is paid,
 * PayTypeActivity hands the envelope id back through returnEnvelopeResult.
 */
public class SendGroupEnvelopesActivity extends BaseActivity implements
        ConfirmDialog.ConfirmDialogListener, INotifyListener {
    static final int TYPE_NORMAL = 0;
    static final int TYPE_LUCKY = 1;

    /**
     * Set on each send and returned with the envelope id; empty until the first send.
     */
    private String envelopeMessage = "";
    private String partnerName;
    private String targetId;
    private int envelopeType = TYPE_LUCKY;
    /**
     * Zero until the config answers, so until then any positive amount per packet counts as over
     * the limit and the button stays off.
     */
    float maxLimitMoney;
    /**
     * Used until the config call replaces it.
     */
    int maxCount = 100;
    /**
     * Copied from the last send answer, success or not, and passed on when the user agrees to set
     * up identity and password.
     */
    int completeStatus;
    int authentication;

    private EditText countInput, amountInput, messageInput;
    private TextView typeText, changeTypeText, amountText, popMessage;
    private Button putInButton;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_send_group_peak;
    }

    @Override
    public void initViews() {
        popMessage = (TextView) findViewById(R.id.pop_message);
        popMessage.setVisibility(View.INVISIBLE);
        countInput = (EditText) findViewById(R.id.et_count);
        typeText = (TextView) findViewById(R.id.tv_rp_type);
        changeTypeText = (TextView) findViewById(R.id.tv_change_type);
        amountInput = (EditText) findViewById(R.id.et_amount);
        messageInput = (EditText) findViewById(R.id.et_message);
        amountText = (TextView) findViewById(R.id.tv_amount);
        putInButton = (Button) findViewById(R.id.btn_putin);
        // Registered under "group" for onNotify; onDestroy removes the same pair.
        NotifyListenerMangager.getInstance().register(this, "group");
    }

    @Override
    public void bindListeners() {
        actionBarView.getIvBack().setOnClickListener(this);
        changeTypeText.setOnClickListener(this);
        putInButton.setOnClickListener(this);
        // One watcher serves both inputs, and each change rechecks the whole form.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateAmountState();
            }
        };
        countInput.addTextChangedListener(watcher);
        amountInput.addTextChangedListener(watcher);
    }

    @Override
    protected void initData(Bundle extras) {
        if (extras != null) {
            targetId = extras.getString("TargetId");
        }
        // A cached packets name wins over the name in the config.
        partnerName = SPManager.getInstance().getString(this, "partner_name", "");
        showType();
        // Runs before the config arrives: empty inputs give a total of 0.00, no warning and a
        // disabled button.
        updateAmountState();
        RpHttpManager.getEnvelopeConfig(context, userId, thirdToken, appKey, appSecret,
                new OkHttpModelCallBack<EnvelopeConfigModel>() {
                    @Override
                    public void onSuccess(EnvelopeConfigModel response) {
                        if (response.isSuccess()) {
                            maxLimitMoney = response.maxLimitMoney;
                            maxCount = response.maxCount;
                            messageInput.setHint(response.summary);
                            // The config's name is stored only when none was cached and it holds
                            // real text, so a stored name is never replaced here.
                            if (StringUtil.isEmpty(partnerName) && StringUtil.isMeaningful(response.envelopeName)) {
                                SPManager.getInstance().putString(context, "partner_name", response.envelopeName);
                                partnerName = response.envelopeName;
                            }
                            // Rerun so the new count and per-packet limits apply to what is
                            // already typed.
                            updateAmountState();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtil.showShortToast(context, getString(R.string.network_error));
                    }
                });
    }

    private void showType() {
        boolean lucky = envelopeType == TYPE_LUCKY;
        typeText.setText(getString(lucky ? R.string.luck_rp : R.string.normal_rp));
        changeTypeText.setText(lucky ? "改为普通红包" : "改为拼手气红包");
        amountInput.setHint(lucky ? "总金额" : "单个金额");
    }

    /**
     * Checks the number against the config's most packets and each packet (a lucky one's share on
     * average) against 0.01 and the config's most per packet, and shows the total to pay.
     */
    final void updateAmountState() {
        String countStr = countInput.getText().toString().trim();
        String amountStr = amountInput.getText().toString().trim();
        // An empty field counts as zero packets.
        int count = StringUtil.isEmpty(countStr) ? 0 : Integer.parseInt(countStr);
        // A value starting with a dot, such as ".5", is taken as zero, so the button stays off
        // until a leading digit is typed.
        BigDecimal amount = StringUtil.isEmpty(amountStr) || amountStr.startsWith(".") ? BigDecimal.ZERO
                : new BigDecimal(amountStr);
        // A lucky amount is already the total, while a normal one is multiplied: 3 packets of 1.5
        // show 4.50, and 10 as lucky shows 10.00.
        BigDecimal total = envelopeType == TYPE_LUCKY ? amount : amount.multiply(new BigDecimal(count));
        amountText.setText(total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());

        String message = null;
        // Checked first, so too many packets hides any amount warning.
        if (count > maxCount) {
            message = "一次最多可发" + maxCount + "个红包";
        } else if (count > 0 && amount.signum() > 0) {
            // A lucky total is split evenly to four places, rounded down: 0.05 over 10 packets
            // gives 0.0050, which is under 0.01, so the minimum warning shows.
            float each = envelopeType == TYPE_LUCKY
                    ? amount.divide(new BigDecimal(count), 4, BigDecimal.ROUND_DOWN).floatValue() : amount.floatValue();
            if (each < 0.01f) {
                message = "单个红包金额不可低于0.01元";
            } else if (each > maxLimitMoney) {
                message = "单个红包金额不可超过" + StringUtil.formatTwoDecimals(maxLimitMoney) + "元";
            }
        }
        popMessage.setText(message == null ? "" : message);
        popMessage.setVisibility(message == null ? View.INVISIBLE : View.VISIBLE);
        // Enabled only with no warning and both a positive count and a positive amount.
        setViewEnabled(putInButton, message == null && count > 0 && amount.signum() > 0);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.tv_change_type) {
            // Switching type changes the hint and what the amount means, so the total and warnings
            // are recomputed.
            envelopeType = envelopeType == TYPE_LUCKY ? TYPE_NORMAL : TYPE_LUCKY;
            showType();
            updateAmountState();
        } else if (id == R.id.btn_putin) {
            if (!ClickFilter.isFastClick()) {
                sendEnvelope();
            }
        } else if (id == R.id.iv_back) {
            KeyboardUtil.hideKeyboard(this);
            finish();
        }
    }

    private void sendEnvelope() {
        KeyboardUtil.hideKeyboard(this);
        String blessing = messageInput.getText().toString().trim();
        if (StringUtil.isEmpty(blessing)) {
            // An empty blessing falls back to the hint, which the config's summary replaces once
            // it arrives.
            blessing = messageInput.getHint().toString().trim();
        }
        envelopeMessage = blessing;
        // Sent with two decimals, rounded half up: "1.005" goes out as "1.01" and "2" as "2.00".
        final String amount = new BigDecimal(amountInput.getText().toString().trim())
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        final String number = countInput.getText().toString().trim();
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), this);
        RpHttpManager.sendGroupEnvelope(context, userId, thirdToken, amount, number, envelopeType, blessing, targetId,
                partnerName, new OkHttpModelCallBack<SendEnvelopeModel>() {
                    @Override
                    public void onSuccess(SendEnvelopeModel model) {
                        DialogDisplay.getInstance().dismissLoading(context);
                        // If the page closed while the request ran, the pay page is not started.
                        if (isFinishing()) {
                            return;
                        }
                        // Stored before the success check, so a failed answer still updates what
                        // onConfirm passes on.
                        completeStatus = model.isComplete;
                        authentication = model.isAuthentication;
                        if (model.isSuccess()) {
                            Intent it = new Intent(context, PayTypeActivity.class);
                            it.putExtra("temp", model);
                            it.putExtra("envelopestype", envelopeType);
                            it.putExtra("amount", amount);
                            it.putExtra("number", number);
                            // The pay page receives a boolean that is true only for the string
                            // "1".
                            it.putExtra("isVailPwd", "1".equals(model.isVailPwd));
                            startActivity(it);
                        } else {
                            ToastUtil.showShortToast(context, model.respmsg);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        DialogDisplay.getInstance().dismissLoading(context);
                        ToastUtil.showShortToast(context, getString(R.string.network_error));
                    }
                });
    }

    /**
     * Paying needs a real name and a pay password first: offers to set them.
     */
    @Override
    public void onNotify(Object msg) {
        // Only this notice is acted on; the confirm dialog is built non-cancelable, with this page
        // listening for its buttons.
        if ("IdentityAuthen".equals(msg)) {
            DialogDisplay.getInstance().setCancelable(false)
                    .createConfirmDialog(this, getString(R.string.jrmf_rp_identity_table),
                            getString(R.string.jrmf_rp_identity_left), getString(R.string.jrmf_rp_identity_right), this)
                    .show(getSupportFragmentManager(), "auth");
        }
    }

    @Override
    public void onConfirm() {
        // Hands over the statuses from the latest send answer.
        SettingPswdActivity.start(this, completeStatus, authentication);
    }

    @Override
    public void onCancel() {
    }

    /**
     * Sets RESULT_OK with the id, blessing and name for whoever started this page for a result,
     * then closes it.
     */
    public void returnEnvelopeResult(String envelopeId) {
        Intent data = new Intent();
        data.putExtra("envelopesID", envelopeId);
        data.putExtra("envelopeMessage", envelopeMessage);
        // Read back from storage; this matches partnerName, because that field is set from the
        // same stored value or written together with it.
        data.putExtra("envelopeName", SPManager.getInstance().getString(this, "partner_name", ""));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, matching the registration in initViews.
        NotifyListenerMangager.getInstance().unregister(this, "group");
        super.onDestroy();
    }
}
