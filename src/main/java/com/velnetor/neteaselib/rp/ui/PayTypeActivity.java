/*
 * Runs the payment screen for sending a red envelope. It reads the envelope and account data from
 * the launching intent, shows the amount, and picks a starting pay method. The user can switch
 * methods through a popup and enters a password or SMS code in the grid input, which submits the
 * payment through RpHttpManager. The server result then decides the next step: notify the open
 * send screens and close, start Alipay or the WeChat plugin, open a password-error or limit
 * dialog, or show a toast. The fields payType, tradeId and the pay button's tag carry state
 * between selection, code sending and submission.
 */
package com.velnetor.neteaselib.rp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.velnetor.neteaselib.JrmfClient;
import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.dialog.ConfirmDialog;
import com.velnetor.neteaselib.base.manager.ActivityStack;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.LogUtil;
import com.velnetor.neteaselib.base.utils.NotifyListenerMangager;
import com.velnetor.neteaselib.base.utils.SPManager;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.rp.alipay.PayResult;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.http.model.SendCodeResModel;
import com.velnetor.neteaselib.rp.http.model.PayResModel;
import com.velnetor.neteaselib.rp.http.model.PayTypeModel;
import com.velnetor.neteaselib.rp.widget.BasePayTypeCheckPopWindow;
import com.velnetor.neteaselib.rp.widget.LimitDialog;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import java.lang.ref.WeakReference;

/**
 * Pay method codes used throughout: 0 is balance (零钱), 1 is a saved bank card, 2 is Alipay, 3 is
 * WeChat, and 4 means add a bank card. The class acts as the listener for its own confirm dialog.
 */
public class PayTypeActivity extends BaseActivity implements ConfirmDialog.ConfirmDialogListener {
    private ImageView exitIcon;
    private TextView redEnvelopeName, redEnvelopeAmount, payTypeName;
    private LinearLayout payTypeLayout;
    private Button payButton;
    private ImageView payTypeIcon;
    GridPasswordView passwordView;
    private TextView pswdTipsText, forgetPwdText, payTitleText;
    View contentView;
    PayTypeModel envelopeInfo;
    private int envelopeType;
    private float amount;
    private double balance;
    private float envelopeNumber;
    MyCount countTimer;
    /**
     * Set from the "isVailPwd" extra; when true, balance payment collects the password before
     * submitting.
     */
    private boolean needPwdVerify;
    /**
     * Trade id returned by a successful sendCode call; it is passed back on the next sendCode and
     * on pay so the server can match the SMS code to the trade.
     */
    String tradeId = null;
    /**
     * The method currently selected. It is written by getDefaultPayType and by the popup, and read
     * by the click, submit, timer and result code.
     */
    int payType;
    private BasePayTypeCheckPopWindow checkPopWindow;
    private ConfirmDialog dialog;
    private int selectedCardIndex = 0;//选中的银行卡索引
    /**
     * True only when the envelope data lists at least one saved card; it steers the default method
     * and the forget-password and reset flows.
     */
    private boolean hasBankcards;

    /**
     * Created during activity construction on the main thread, so Alipay results posted from the
     * worker thread are handled on the UI thread.
     */
    Handler payHandler = new MyHandler(this);
    /**
     * Lets the first, automatic selection of code 4 only show the add-card label. Later selections
     * of code 4 go straight to the add-card or certification flow.
     */
    private boolean firstCardPrompt = true; // 第一次选中无卡时提示

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_pay_type;
    }

    @Override
    public void initViews() {
        contentView = findViewById(android.R.id.content);
        exitIcon = (ImageView) findViewById(R.id.iv_exit);
        redEnvelopeName = (TextView) findViewById(R.id.tv_redenvelope_name);
        redEnvelopeAmount = (TextView) findViewById(R.id.tv_redenvelope_amount);
        payTypeLayout = (LinearLayout) findViewById(R.id.layout_paytype);
        payTypeIcon = (ImageView) findViewById(R.id.iv_paytype_icon);
        payTypeName = (TextView) findViewById(R.id.tv_paytype_name);
        payButton = (Button) findViewById(R.id.btn_pay);
        passwordView = (GridPasswordView) findViewById(R.id.gpv_pswd);
        pswdTipsText = (TextView) findViewById(R.id.tv_pswd_tips);
        forgetPwdText = (TextView) findViewById(R.id.tv_forget_pswd);
        payTitleText = (TextView) findViewById(R.id.tv_pay_title);
    }

    /**
     * Reads everything from getIntent() rather than the Bundle argument, which is why onNewIntent
     * calls setIntent first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        needPwdVerify = getIntent().getBooleanExtra("isVailPwd", false);
        envelopeInfo = (PayTypeModel) getIntent().getSerializableExtra("temp");
        // Takes the display name from shared preferences, defaulting to an empty string.
        redEnvelopeName.setText(SPManager.getInstance().getString(this, "partner_name", ""));

        balance = StringUtil.parseDoubleAmount(envelopeInfo.balance);
        // -1 when the extra is absent; none of the amount branches below match -1, so the amount
        // text keeps its layout value.
        envelopeType = getIntent().getIntExtra("envelopestype", -1);
        envelopeNumber = StringUtil.parseFloatAmount(getIntent().getStringExtra("number"));
        amount = StringUtil.parseFloatAmount(getIntent().getStringExtra("amount"));

        if (envelopeInfo.myBankcards != null && envelopeInfo.myBankcards.size() > 0) {
            hasBankcards = true;
        }
        // 按单个金额显示
        if (envelopeType == 2 || envelopeType == 1) {
            redEnvelopeAmount.setText(StringUtil.formatTwoDecimals(amount));
        } else if (envelopeType == 0) {
            redEnvelopeAmount.setText(StringUtil.formatTwoDecimals(amount * envelopeNumber));

        }
        // This must run after the amount text is set, because getDefaultPayType parses that text.
        int defaultPayType = getDefaultPayType();
        refreshPayView(defaultPayType, 0, false);

    }

    /**
     * 根据支付方式刷新支付界面
     * fromSelf --- 是否是来自选择框
     */
    final void refreshPayView(int type, int cardIndex, boolean fromSelf) {
        passwordView.setPasswordVisibility(false);
        contentView.setVisibility(View.VISIBLE);
        payButton.setTag(null);
        Drawable tDraw = null;
        String payText = "";

        // With fromSelf false and the first prompt still pending, only the add-card label is
        // shown. A popup choice, or any later call, jumps straight to goAddCardOrCertify.
        if (type == 4) { // 首次选中添加银行卡
            if (firstCardPrompt && !fromSelf) {
                togglePasswordInput(false);
                tDraw = getResources().getDrawable(R.drawable.jrmf_rp_ic_card);
                payText = getString(R.string.add_card_pay);
                payTypeIcon.setImageDrawable(tDraw);
                payTypeName.setText(payText);
            } else {
                goAddCardOrCertify();
            }
            firstCardPrompt = false;
            return;
        } else if (type == 1) { // 银行卡
            // For bank cards the grid works as a visible SMS-code box, but it stays hidden until
            // the pay button calls showVerifyCode.
            passwordView.setPasswordVisibility(true);
            payTitleText.setText(getString(R.string.please_pay));
            togglePasswordInput(false);
            selectedCardIndex = cardIndex;
            // cardIndex must be a valid index into myBankcards; the popup supplies it, and the
            // default path passes 0, which is used only when cards exist.
            String bankCardNum = envelopeInfo.myBankcards.get(selectedCardIndex).bankCardNo;
            payButton.setTag(bankCardNum);
            payText = envelopeInfo.myBankcards.get(selectedCardIndex).bankName + "(" + envelopeInfo.myBankcards.get(selectedCardIndex).bankCardNoDesc + ")";
            payTypeName.setText(payText);
            ImageLoader2.getInstance().displayImage(payTypeIcon, envelopeInfo.myBankcards.get(selectedCardIndex).logo_url);
            return;
        } else if (needPwdVerify && type != 2 && type != 3) {// 需要密码校验
            // 零钱支付验证密码
            togglePasswordInput(true);
        } else {
            togglePasswordInput(false);
        }

        if (type == 0) {// 零钱
            tDraw = getResources().getDrawable(R.drawable.jrmf_rp_ic_charge);
            payText = "零钱（余额 ¥  " + StringUtil.formatTwoDecimals(balance) + "）";
            pswdTipsText.setText(getString(R.string.input_pwd));
            forgetPwdText.setClickable(true);
            forgetPwdText.setText(getString(R.string.forget_pwd));
            if (needPwdVerify) {
                payTitleText.setText(getString(R.string.input_pwd));
            } else {
                payTitleText.setText(getString(R.string.please_pay));
            }
        } else if (type == 3) { // 微信
            tDraw = getResources().getDrawable(R.drawable.jrmf_rp_ic_wx);
            payText = "微信支付";
            payTitleText.setText(getString(R.string.please_pay));
        } else if (type == 2) {// 支付宝
            tDraw = getResources().getDrawable(R.drawable.jrmf_rp_ic_alipay);
            payText = getString(R.string.alipay);
            payTitleText.setText(getString(R.string.please_pay));
        }
        payTypeIcon.setImageDrawable(tDraw);
        payTypeName.setText(payText);
    }

    /**
     * 密码输入/支付按钮切换
     */
    private void togglePasswordInput(boolean needInput) {
        if (needInput) {
            payButton.setVisibility(View.GONE);
            passwordView.setFocusable(true);
            passwordView.setEnabled(true);
            passwordView.setVisibility(View.VISIBLE);
            pswdTipsText.setVisibility(View.VISIBLE);
            forgetPwdText.setVisibility(View.VISIBLE);
            KeyboardUtil.showKeyboard(passwordView.getEditText());
        } else {
            payButton.setVisibility(View.VISIBLE);
            passwordView.setVisibility(View.GONE);
            passwordView.setFocusable(false);
            passwordView.setEnabled(false);
            pswdTipsText.setVisibility(View.GONE);
            forgetPwdText.setVisibility(View.GONE);
            KeyboardUtil.hideKeyboard(PayTypeActivity.this);
        }
    }

    /**
     * isFive selects the variant with no retry: its left button reads "确定" instead of "重试". The
     * dialog cannot be dismissed by back or outside touch.
     */
    private void showPwdErrorDialog(boolean isFive, String msg) {
        // The payment panel is hidden while the dialog is up; onCancel shows it again.
        contentView.setVisibility(View.INVISIBLE);
        String leftBtn = "重试";
        if (isFive) {
            leftBtn = "确定";
        }
        // The right button "重置密码" leads to onConfirm.
        dialog = DialogDisplay.getInstance().showConfirmDialog(context, msg, leftBtn, "重置密码", this);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "pwd_error");
    }

    /**
     * Reuses the password grid as an SMS-code box. The card's phone number is masked by keeping
     * characters 0-2 and 7-10 with four stars between, which assumes a number of at least 11
     * characters. The code is then requested at once.
     */
    private void showVerifyCode() {
        togglePasswordInput(true);
        String phonenum = envelopeInfo.myBankcards.get(selectedCardIndex).mobileNo;
        // Example: an 11-character number becomes its first three characters, "****", then its
        // last four.
        phonenum = phonenum.substring(0, 3) + "****" + phonenum.substring(7, 11);
        pswdTipsText.setText(getString(R.string.input_verify_code).replace("{phonenum}", phonenum));
        forgetPwdText.setText(getString(R.string.send_code));
        sendVerifyCode();
        payTitleText.setText(getString(R.string.input_verify_code_title));
    }

    /**
     * 去添加银行卡或者去认证
     */
    private void goAddCardOrCertify() {
        Intent intent = null;
        if (1 == envelopeInfo.isAuthentication) {
            intent = new Intent(PayTypeActivity.this, AddCardActivity.class).putExtra("realname", envelopeInfo.realName);
        } else {
            if (envelopeInfo.isComplete != 1) {
                intent = new Intent(PayTypeActivity.this, CertificationActivity.class);
            } else if (envelopeInfo.hasPwd == 1) {
                togglePasswordInput(true);
                Drawable tDraw = getResources().getDrawable(R.drawable.jrmf_rp_ic_card);
                String payText = getString(R.string.add_card_pay);
                pswdTipsText.setText(getString(R.string.input_pwd));
                forgetPwdText.setClickable(true);
                forgetPwdText.setText(getString(R.string.forget_pwd));
                payTitleText.setText(getString(R.string.input_pwd));
                payTypeIcon.setImageDrawable(tDraw);
                payTypeName.setText(payText);
                return;
            } else {
                intent = new Intent(PayTypeActivity.this, AddCardActivity.class).putExtra("realname", envelopeInfo.realName);
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * 获取默认支付方式：余额足够时用零钱，否则依次为银行卡、支付宝、微信、添加银行卡
     */
    private int getDefaultPayType() {
        float payment = StringUtil.parseFloatAmount(redEnvelopeAmount.getText().toString().trim());
        payType = 0;
        if (payment <= balance) {
            payType = 0;
        } else {//余额不足
            if (hasBankcards) { // 有卡
                payType = 1;
            } else { // 无卡
                if ("1".equals(envelopeInfo.isSupportAliPay)) {
                    payType = 2;
                } else if ("1".equals(envelopeInfo.isSupportWeChatPay)) {
                    payType = 3;
                } else {
                    payType = 4;
                }
            }
        }
        return payType;
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        KeyboardUtil.hideKeyboard(PayTypeActivity.this);
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading));
        // Sends the card number from the button tag and the current tradeId. The first request
        // sends null, and a resend sends the id from the earlier reply.
        RpHttpManager.sendCode(context, false, userId, thirdToken, envelopeInfo.envelopeId, (String) payButton.getTag(), tradeId, new OkHttpModelCallBack<SendCodeResModel>() {
            @Override
            public void onSuccess(SendCodeResModel loginResModel) {
                onVerifyCodeResult(loginResModel);
            }

            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dismissLoading(context);
                ToastUtil.showShortToast(context, getString(R.string.network_error));
            }

            public void onVerifyCodeResult(SendCodeResModel res) {
                DialogDisplay.getInstance().dismissLoading(context);
                if (res.isSuccess()) {
                    tradeId = res.trade_id;

                    Toast.makeText(PayTypeActivity.this, getString(R.string.verify_code_suss), Toast.LENGTH_LONG).show();
                    // Each successful send starts a new timer; any earlier timer object is simply
                    // replaced in the field.
                    countTimer = new MyCount(90 * 1000, 1000);
                    countTimer.start();
                    KeyboardUtil.showKeyboard(passwordView.getEditText());
                } else {
                    ToastUtil.showShortToast(context, res.respmsg);
                }
            }
        });
    }

    /**
     * 发起支付
     */
    final void payWithBalance() {
        if (payType == 0) {
            if ("1".equals(envelopeInfo.bSetPwd)) { // 未设置零钱密码
                SettingPswdActivity.start(this, 0, 1);
                finish();
                return;
            }
            if (!needPwdVerify) {// 无需输入密码
                if (envelopeType == 2) {
                    LogUtil.logWithTag("tag", "单聊红包");
                    NotifyListenerMangager.getInstance().notifyDelayed("IdentityAuthen", "sing", 500);
                } else {
                    LogUtil.logWithTag("tag", "群聊红包");
                    NotifyListenerMangager.getInstance().notifyDelayed("IdentityAuthen", "group", 500);
                }
                finish();
                return;
            } else {
                LogUtil.logWithTag("tag", "有支付密码");
            }
        }
        submitPayment(); // 提交支付
    }

    /**
     * 提交支付请求
     */
    private void submitPayment() {
        // Unlike sendVerifyCode, this loading dialog also receives the activity.
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), this);
        int type = payType;
        String envid = envelopeInfo.envelopeId;
        String bankcardNo = (String) payButton.getTag();
        String pwd = passwordView.getPassWord();
        RpHttpManager.pay(context, userId, thirdToken, type, envid, bankcardNo, pwd, tradeId, new OkHttpModelCallBack<PayResModel>() {
            @Override
            public void onSuccess(PayResModel t) {
                onPayResult(t);
            }

            @Override
            public void onFail(String err) {
                DialogDisplay.getInstance().dismissLoading(context);
                ToastUtil.showShortToast(context, getString(R.string.network_error));
            }

            public void onPayResult(PayResModel t) {
                DialogDisplay.getInstance().dismissLoading(context);
                passwordView.clearPassword();
                if (t.isSuccess()) {
                    // Code 4 success opens AddCardActivity when hasCompInfo is "1", otherwise
                    // CertificationActivity. It then falls through to finish.
                    if (payType == 4) {
                        if ("1".equals(t.hasCompInfo)) {
                            startActivity(new Intent(PayTypeActivity.this,
                                    AddCardActivity.class).putExtra("realname", t.realName));
                        } else {
                            startActivity(new Intent(PayTypeActivity.this,
                                    CertificationActivity.class));
                        }
                    } else if (payType == 2) {//支付宝支付
                        // Alipay and WeChat return without finish(); the screen stays open until
                        // the later result arrives.
                        startAlipay(t.paramStr);
                        return;
                    } else if (payType == 3) {//微信支付
                        // Points the shared payModule at the red-envelope module before the WeChat
                        // plugin is launched.
                        JrmfClient.payModule = JrmfClient.rpModule;
                        RequestMsg msg = new RequestMsg();
                        msg.setTokenId(t.token_id);
                        msg.setTradeType(MainApplication.WX_APP_TYPE);
                        msg.setAppId(JrmfClient.getWxAppId());
                        PayPlugin.unifiedAppPay(PayTypeActivity.this, msg);
                        return;
                    } else {//零钱支付成功
                        // Success for balance or card: each send screen found in the activity
                        // stack gets the envelope id, then this screen closes.
                        SendGroupEnvelopesActivity gActivity = ActivityStack.getInstance().findActivity(SendGroupEnvelopesActivity.class);
                        if (gActivity != null) {
                            gActivity.returnEnvelopeResult(envelopeInfo.envelopeId);
                        }

                        SendSingleEnvelopesActivity sActivity = ActivityStack.getInstance().findActivity(SendSingleEnvelopesActivity.class);
                        if (sActivity != null) {
                            sActivity.returnEnvelopeResult(envelopeInfo.envelopeId);
                        }
                    }
                    finish();
                } else {
                    // 支付密码错误
                    if (t.respstat != null && t.respstat.equals("R0012")) {
                        showPwdErrorDialog(false, t.respmsg);

                    } else if (t.respstat != null && t.respstat.equals("TP010")) {// 支付密码错误，不可重试
                        showPwdErrorDialog(true, t.respmsg);

                    } else if ("ER011".equals(t.respstat)) {
                        // 不做处理
                    } else if (t.respstat != null && t.respstat.equals("R0015")) {// 超出限额

                        new LimitDialog(context, t.limitMoney).show();

                    } else {
                        ToastUtil.showShortToast(context, t.respmsg);

                    }
                }
            }
        });
    }

    @Override
    public void bindListeners() {
        exitIcon.setOnClickListener(this);
        payTypeLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psd) {
                payWithBalance();
                KeyboardUtil.hideKeyboard(PayTypeActivity.this);
            }
        });
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        KeyboardUtil.showKeyboard(passwordView.getEditText());
        contentView.setVisibility(View.VISIBLE);
        KeyboardUtil.showKeyboard(passwordView.getEditText());
    }

    @Override
    public void onConfirm() {
        // 去实名认证、去添加银行卡
        if (hasBankcards) { // 有卡
            context.startActivity(new Intent(context, CheckAuthActivity.class));
        } else { // 无卡
            CheckUserInfoActivity.start(context);
        }
        dialog.dismiss();
        PayTypeActivity.this.finish();
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.iv_exit) {
            KeyboardUtil.hideKeyboard(context);
            finish();
            return;
        }

        // 选择支付方式
        if (viewId == R.id.layout_paytype) {
            if (ClickFilter.isFastClick()) return;
            showCheckPopWindow();
            return;
        }

        // 点击支付
        if (viewId == R.id.btn_pay) {
            if (ClickFilter.isFastClick()) return;

            // 如果是银行卡支付才弹出验证码输入页面
            if (payType == 1) {
                showVerifyCode();
                return;
            } else if (payType == 4) {
                goAddCardOrCertify();
                return;
            }
            payWithBalance();
            return;
        }

        // 点击忘记密码
        if (viewId == R.id.tv_forget_pswd) {
            if (payType == 0 || payType == 4) {
                if (hasBankcards) { // 有卡
                    CheckAuthActivity.start(context);
                } else { // 无卡
                    CheckUserInfoActivity.start(this);
                }
                return;
            } else if (payType == 1) {//银行卡支付，重新发送验证码
                sendVerifyCode();
                return;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.log("onNewIntent");
        setIntent(intent);
        initData(intent.getExtras());
    }

    /**
     * Drives the resend link while a bank card is selected. Each tick shows the whole seconds left
     * and blocks clicks; for example, 89000 ms shows "89秒后重试". When it ends, the resend text is
     * restored and the link becomes clickable again.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 按钮重新可用
            if (payType == 1) {
                forgetPwdText.setText(getString(R.string.re_send_code));
                forgetPwdText.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 防止计时过程中重复点击
            if (payType == 1) {
                forgetPwdText.setText(millisUntilFinished / 1000 + "秒后重试");
                forgetPwdText.setClickable(false);
            }
        }
    }

    /**
     * PayTask.pay blocks until Alipay returns, so it runs on a new thread. The raw result string
     * goes back to payHandler as message 1 for parsing on the UI thread.
     */
    public void startAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                Message msg = new Message();
                PayTask alipay = new PayTask(PayTypeActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 显示选择支付方式弹框
     */
    private void showCheckPopWindow() {
        KeyboardUtil.hideKeyboard(PayTypeActivity.this);
        initCheckPopWindow();
        checkPopWindow.setOnItemClickListener(new BasePayTypeCheckPopWindow.OnClickListener() {
            @Override
            public void onExit() {
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick(int type, int index) {
                payType = type;
                refreshPayView(payType, index, true);
            }
        });
        contentView.setVisibility(View.INVISIBLE);
        checkPopWindow.showAtLocation((View) findViewById(R.id.rootLayout), Gravity.CENTER, 0, 0);
    }

    /**
     * 初始化pop
     */
    private void initCheckPopWindow() {
        // 余额是否足够支付
        boolean enough = false;
        if (envelopeType == 2) {
            if (balance >= amount) {
                enough = true;
            } else {
                enough = false;
            }
        } else if (envelopeType == 1) {
            if (balance >= amount) {
                enough = true;
            } else {
                enough = false;
            }
        } else if (envelopeType == 0) {
            // Group type 0 compares against the total. For example, amount 2 with number 3 needs
            // 6, so a balance of 5 is not enough.
            if (balance >= amount * envelopeNumber) {
                enough = true;
            } else {
                enough = false;
            }
        }

        if (checkPopWindow == null) {
            checkPopWindow = new BasePayTypeCheckPopWindow(PayTypeActivity.this, envelopeInfo, envelopeInfo.balance, enough);
        }
    }

    /**
     * Repeats the success path: passes the envelope id to any open single or group send screen,
     * then closes this screen.
     */
    public void notifyEnvelopeSent() {
        SendGroupEnvelopesActivity gActivity = ActivityStack.getInstance().findActivity(SendGroupEnvelopesActivity.class);
        if (gActivity != null) {
            gActivity.returnEnvelopeResult(envelopeInfo.envelopeId);
        }

        SendSingleEnvelopesActivity sActivity = ActivityStack.getInstance().findActivity(SendSingleEnvelopesActivity.class);
        if (sActivity != null) {
            sActivity.returnEnvelopeResult(envelopeInfo.envelopeId);
        }
        finish();
    }

    /**
     * Holds the activity only weakly so a late Alipay reply does not keep it alive. A cleared
     * reference skips the work that needs it.
     */
    private class MyHandler extends Handler {
        private WeakReference<Context> activityRef;

        public MyHandler(Context context) {
            activityRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayTypeActivity ta = ((PayTypeActivity) activityRef.get());
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // "9000" runs the success path, which notifies the send screens and closes.
                    // "8000" shows a waiting toast and leaves the screen open. Any other status is
                    // logged under "alipay" and shown as a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (ta != null) {
                            SendGroupEnvelopesActivity gActivity =
                                    ActivityStack.getInstance().findActivity(SendGroupEnvelopesActivity.class);
                            if (gActivity != null) {
                                gActivity.returnEnvelopeResult(envelopeInfo.envelopeId);
                            }
                            SendSingleEnvelopesActivity sActivity = ActivityStack.getInstance().findActivity(SendSingleEnvelopesActivity.class);
                            if (sActivity != null) {
                                sActivity.returnEnvelopeResult(envelopeInfo.envelopeId);
                            }

                            finish();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        if (ta != null) {
                            ToastUtil.showShortToast(ta, ta.getString(R.string.pay_waiting));
                        }
                    } else {
                        // 支付失败
                        Log.i("alipay", resultStatus);
                        if (ta != null) {
                            ToastUtil.showShortToast(ta, ta.getString(R.string.pay_failure));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
