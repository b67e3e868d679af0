/*
 * Drives a wallet top-up screen. It loads the user's bound bank cards, lets the user pick one or
 * start adding a new card, checks the typed amount against the shown card's limit, asks the server
 * to send a verification code, then collects a payment password and submits the recharge. Control
 * runs from loadCards, then through the next button to recharge, whose success callback opens
 * showPasswordDialog, whose password listener posts the recharge request. cardList, selectedIndex
 * and rechargeLimit are shared state: loadCards and selectPayType write them and recharge reads
 * them. Every server callback here first closes the loading dialog before acting on the result.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.manager.ActivityStack;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.model.BaseModel;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.DisplayUtil2;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.ClearEditText;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.wallet.deposit.PasswordDialogFragment;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.BankCard;
import com.velnetor.neteaselib.wallet.http.model.CardListResponse;
import com.velnetor.neteaselib.wallet.http.model.SendCodeResponse;

import java.util.List;

/**
 * activity, userId, thirdToken and titleBar are not declared in this class and come from
 * BaseActivity; every request below passes userId and thirdToken.
 */
public class RechargeActivity extends BaseActivity {
    LinearLayout bankCardLayout;//已绑定银行卡的布局
    LinearLayout addCardLayout;//未绑定银行卡的布局
    ImageView bankCardIcon;//银行卡图标
    TextView cardNameView;//银行卡名字
    TextView cardTypeView;//银行卡类型
    TextView mountTipView;//金额限制说明
    ClearEditText moneyEdit;//充值金额输入框
    Button nextButton;//下一步
    /**
     * Set by selectPayType: 4 means the new-card row was tapped, 5 means a card from the list was
     * chosen; it stays -1 until the user picks in the dialog.
     */
    private int payType = -1;
    PasswordDialogFragment pwdDialog;//输入密码框
    /**
     * Trade id from the latest send-code response; the password listener reads this field at the
     * moment the password is entered, so a second code request replaces the id it submits.
     */
    private String pwdTradeId;//当前交易号


    private Dialog payTypeDialog;//支付方式弹框
    private View dialogView;
    private LinearLayout payTypeContainer;


    /**
     * Cards from the last successful card-list response; null until then, and recharge refuses to
     * run while it is null or empty.
     */
    List<BankCard> cardList;
    /**
     * Limit of the card shown in the header, parsed by StringUtil.parseFloatAmount from its limit
     * text; if it parses to 5000, an entered amount of 6000 is rejected in recharge.
     */
    float rechargeLimit;
    /**
     * 银行卡列表下标
     */
    private int selectedIndex = 0;


    /**
     * 选择支付方式
     *
     * @param selectedIndex -1 新卡支付 其它不变
     */
    void selectPayType(int payType, int selectedIndex) {
        // A negative index, as the new-card row passes, keeps the previously selected card.
        if (selectedIndex >= 0) {
            this.selectedIndex = selectedIndex;
        }
        payTypeDialog.dismiss();
        this.payType = payType;
        // The new-card choice leaves the header unchanged and opens the add-card flow instead.
        if (this.payType == 4) {
            AddCardFirstActivity.start(this);
            return;
        }
        // Refreshes the header and rechargeLimit from the chosen card, e.g. selectPayType(5, 2)
        // shows card 2 and later amounts are checked against its limit.
        BankCard bankCard = cardList.get(selectedIndex);
        cardNameView.setText(bankCard.name);
        cardTypeView.setText(String.format(getString(R.string.jrmf_w_card_des), bankCard.cardType));
        mountTipView.setText(String.format(getString(R.string.jrmf_w_card_recharge_limit), bankCard.limit));
        rechargeLimit = StringUtil.parseFloatAmount(bankCard.limit);

        if (StringUtil.isNotEmpty(bankCard.logoUrl)) {
            ImageLoader2.getInstance().displayImage(bankCardIcon, bankCard.logoUrl);
        }
    }


    public static void start(Activity context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 验证密码
     */
    private void showPasswordDialog(final String tradeId) {
        // Kept in a field rather than captured by the listener, because the listener is only
        // created on the first call.
        pwdTradeId = tradeId;
        // The dialog is built once and its listener set once. Later calls only replace the
        // arguments and the stored trade id, so the amount shown stays in step with the input.
        if (null == pwdDialog) {
            pwdDialog = new PasswordDialogFragment();
            Bundle args = new Bundle();
            args.putInt("fromKey", 0);
            // The amount is read when the dialog opens, so it reflects the text at the time the
            // code was sent.
            args.putString("money", moneyEdit.getText().toString().trim());
            pwdDialog.setArguments(args);
            pwdDialog.setPasswordListener(new PasswordDialogFragment.PasswordListener() {
                @Override
                public void onForgetPassword() {
                    pwdDialog.dismissAllowingStateLoss();
                    recharge();
                }

                @Override
                public void onPasswordInput(final GridPasswordView gridPasswordView) {
                    // Hides the keyboard before the loading dialog covers the password input.
                    KeyboardUtil.hideKeyboard(RechargeActivity.this);
                    DialogDisplay.getInstance().showLoading(activity, getString(R.string.jrmf_w_loading), RechargeActivity.this);
                    WalletHttpManager.recharge(activity, userId, thirdToken, pwdTradeId,
                            gridPasswordView.getPassWord(), new OkHttpModelCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    BaseModel result = (BaseModel) o;
                                    onRechargeResult(result);
                                }

                                private void onRechargeResult(BaseModel result) {
                                    DialogDisplay.getInstance().dismissLoading(activity);
                                    if (null == result) {
                                        ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_recharge_fail));
                                    } else {
                                        if (result.isSuccess()) {
                                            // The wallet screen, if it is still in the activity
                                            // stack, is told to refresh after a successful top-up.
                                            MyWalletActivity myWalletActivity = ActivityStack.getInstance().findActivity(MyWalletActivity.class);
                                            if (null != myWalletActivity) {
                                                myWalletActivity.refresh();
                                            }
                                            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_recharge_suc));
                                            gridPasswordView.clearPassword();
                                            pwdDialog.dismiss();
                                            // Finishes one second later, posted through the
                                            // button's view so it runs on the UI thread after the
                                            // toast is shown.
                                            nextButton.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            }, 1000);
                                        } else {
                                            // On a server-side failure the password dialog stays
                                            // open, so the user can retry with the same trade id.
                                            ToastUtil.showShortToast(activity, result.respmsg);
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String e) {
                                    DialogDisplay.getInstance().dismissLoading(activity);
                                    ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_recharge_fail));
                                }
                            });
                }
            });
        } else {
            Bundle args = new Bundle();
            args.putInt("fromKey", 0);
            args.putString("money", moneyEdit.getText().toString().trim());
            pwdDialog.setArguments(args);
        }
        pwdDialog.show(getSupportFragmentManager(), "input_pwd");
    }


    private void loadCards() {
        // Called from initData, which has already shown the loading dialog, and from
        // initStatusBar; each path through this callback closes that dialog.
        WalletHttpManager.getCardList(activity, userId, thirdToken,
                new OkHttpModelCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        CardListResponse listResponse = (CardListResponse) o;
                        onCardsLoaded(listResponse);
                    }

                    private void onCardsLoaded(CardListResponse listResponse) {
                        DialogDisplay.getInstance().dismissLoading(RechargeActivity.this);
                        if (null == listResponse) {
                            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                            bankCardLayout.setVisibility(View.GONE);
                            DialogDisplay.getInstance().dismissLoading(RechargeActivity.this);
                        } else {
                            if (listResponse.isSuccess()) {
                                // Only the first card is shown in the header here; the other cards
                                // are reachable through the pay-type dialog.
                                if (listResponse.accountList != null && listResponse.accountList.size() > 0) {
                                    addCardLayout.setVisibility(View.GONE);
                                    bankCardLayout.setVisibility(View.VISIBLE);
                                    cardList = listResponse.accountList;
                                    BankCard bankCard = listResponse.accountList.get(0);
                                    cardNameView.setText(bankCard.name);
                                    cardTypeView.setText(String.format(getString(R.string.jrmf_w_card_des), bankCard.cardType));
                                    mountTipView.setVisibility(View.VISIBLE);
                                    mountTipView.setText(String.format(getString(R.string.jrmf_w_card_recharge_limit), bankCard.limit));
                                    rechargeLimit = StringUtil.parseFloatAmount(bankCard.limit);
                                    if (StringUtil.isNotEmpty(bankCard.logoUrl)) {
                                        ImageLoader2.getInstance().displayImage(bankCardIcon, bankCard.logoUrl);
                                    }
                                    // Opens the keyboard on the amount field because a card is now
                                    // available to pay with.
                                    KeyboardUtil.showKeyboard(moneyEdit);//显示键盘
                                } else {
                                    // With no cards only the add-card prompt is shown, and the
                                    // limit text is hidden while keeping its layout space.
                                    addCardLayout.setVisibility(View.VISIBLE);
                                    mountTipView.setVisibility(View.INVISIBLE);//无卡的情况
                                }
                            } else {
                                ToastUtil.showShortToast(activity, listResponse.respmsg);
                            }
                        }
                    }

                    @Override
                    public void onFail(String e) {
                        DialogDisplay.getInstance().dismissLoading(RechargeActivity.this);
                        ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                        // On a network failure the card area is hidden, so no card can be tapped
                        // to open the pay-type dialog.
                        bankCardLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 发送充值验证短信
     */
    void recharge() {
        // Without a loaded card there is no limit to check and no card id to send, so nothing is
        // requested.
        if (cardList == null || cardList.size() <= 0) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_no_card_bind));
            return;
        }

        final String money = moneyEdit.getText().toString().trim();
        if (StringUtil.isEmpty(money)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_input_recharge_amount));
            return;
        }

        String moneyStr = money;
        //以小数点结尾时先格式化金额
        if (moneyStr.endsWith(".")) {
            // Only an amount ending in a dot is reformatted, so input such as "100." is normalised
            // before it is parsed and sent.
            moneyStr = StringUtil.formatAmount(moneyStr);
        }
        float rechargeMoney = StringUtil.parseFloatAmount(moneyStr);
        // An amount equal to the limit is allowed; only amounts above it are refused.
        if (rechargeMoney > rechargeLimit) {
            ToastUtil.showShortToast(this, "充值金额超限");
            return;
        }
        // selectedIndex is the card last chosen in the dialog, 0 by default.
        final BankCard bankCard =  cardList.get(selectedIndex);
        //发送验证短信
        DialogDisplay.getInstance().showLoading(activity, "加载中...", this);
        // The amount sent is moneyStr, the possibly reformatted text, not the raw input.
        WalletHttpManager.sendRechargeCode(activity, userId, thirdToken,
                bankCard.id, moneyStr, new OkHttpModelCallBack() {

                    @Override
                    public void onSuccess(Object o) {
                        SendCodeResponse sendResponse = (SendCodeResponse) o;
                        onSendCodeResult(sendResponse);
                    }

                    private void onSendCodeResult(SendCodeResponse result) {
                        DialogDisplay.getInstance().dismissLoading(activity);
                        // Stops if the user left the screen while the code request was running, so
                        // no dialog fragment is shown on a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        if (result == null) {
                            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                        } else {
                            if (result.isSuccess()) {
                                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_send_code_suc));
                                // The trade id from this response is what the password step later
                                // submits with the password.
                                showPasswordDialog(result.trade_id);
                            } else {
                                ToastUtil.showShortToast(activity, result.respmsg);
                            }
                        }
                    }

                    @Override
                    public void onFail(String e) {
                        DialogDisplay.getInstance().dismissLoading(activity);
                        ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                    }
                });
    }

    private void refreshPayTypes() {
        // Cleared on every call because the dialog is reused; without it the rows would be
        // appended again each time it opens.
        payTypeContainer.removeAllViews();
        if(null == cardList || cardList.size() <= 0)
            return;
        for (int i = 0; i < cardList.size(); i++) {
            // Copied to a final local so each row's click listener keeps its own index.
            final int index = i;
            BankCard bankCard = cardList.get(i);
            RelativeLayout layout = (RelativeLayout) View.inflate(
                    activity, R.layout.jrmf_w_item_select_pay_type, null);
            RelativeLayout rlPayType = (RelativeLayout) layout.findViewById(R.id.rl_pay_type);
            ImageView selecteImg = (ImageView) layout.findViewById(R.id.iv_selected);
            ImageView logoImg = (ImageView) layout.findViewById(R.id.iv_bankCardLogo);
            TextView cardNameText = (TextView) layout.findViewById(R.id.tv_cardName);

            cardNameText.setText(String.format(
                    getString(R.string.jrmf_w_cardname_card_des),
                    bankCard.name, bankCard.cardType));
            if (StringUtil.isNotEmpty(bankCard.logoUrl)) {
                ImageLoader2.getInstance().displayImage(logoImg, bankCard.logoUrl);
            }
            // Only the currently selected card shows its tick.
            if (selectedIndex == i) {
                selecteImg.setVisibility(View.VISIBLE);
            }
            rlPayType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 5 marks a choice among the existing cards.
                    selectPayType(5, index);
                }
            });

            payTypeContainer.addView(layout, LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil2.dp2px(activity, 48));
        }
        //新卡支付
        RelativeLayout newCardLayout = (RelativeLayout) View.inflate(activity, R.layout.jrmf_w_item_new_card, null);
        // Row after the cards that starts adding a new card, passing -1 so the selected card stays
        // unchanged.
        RelativeLayout newCardRl = (RelativeLayout) newCardLayout.findViewById(R.id.rl_new_card);
        newCardRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(4, -1);
            }
        });
        payTypeContainer.addView(newCardLayout, LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil2.dp2px(activity, 48));

        //更换银行卡提示
        RelativeLayout selectChangeView = (RelativeLayout) View.inflate(activity, R.layout.jrmf_w_item_select_change, null);
        ImageView iv = (ImageView) selectChangeView.findViewById(R.id.iv_changeLogo);
        // mutate gives this view its own drawable state, so lowering the alpha to 100 of 255 does
        // not change other views sharing the same background resource.
        iv.getBackground().mutate().setAlpha(100);
        payTypeContainer.addView(selectChangeView, LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil2.dp2px(activity, 48));
    }


    @Override
    public void initViews() {
        titleBar = (TitleBar)findViewById(R.id.titleBar);
        bankCardLayout = (LinearLayout) this.findViewById(R.id.ll_bankCard);
        addCardLayout = (LinearLayout) this.findViewById(R.id.ll_add_card);
        bankCardIcon = (ImageView) this.findViewById(R.id.iv_bankCardIcon);
        cardNameView = (TextView) this.findViewById(R.id.tv_cardName);
        cardTypeView = (TextView) this.findViewById(R.id.tv_cardType);
        mountTipView = (TextView) this.findViewById(R.id.tv_mount_tip);
        moneyEdit = (ClearEditText) this.findViewById(R.id.cet_money);
        nextButton = (Button) this.findViewById(R.id.btn_next);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.setTitle("充值");
        // The loading dialog shown here is closed by the card-list callback on success and failure
        // alike.
        DialogDisplay.getInstance().showLoading(this, "加载中...", this);
        loadCards();
    }



    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        addCardLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_recharge;
    }

    /**
     * Reloads the card list; unlike initData it shows no loading dialog first.
     */
    public void initStatusBar() {
        loadCards();
    }

    /**
     * 显示支付方式选择框
     */
    public void showPayTypeDialog() {
        // Builds the dialog on first use; later calls only rebuild its rows from the current
        // cardList and selectedIndex.
        if (null == payTypeDialog) {
            payTypeDialog = new Dialog(this, R.style.Jrmf_w_ActionSheetDialogStyle);
            dialogView = LayoutInflater.from(this).inflate(R.layout.jrmf_w_dialog_select_pay_type, null);
            payTypeContainer = (LinearLayout) dialogView.findViewById(R.id.ll_paytype_container);
            dialogView.findViewById(R.id.iv_quit).setOnClickListener(this);
            // Needs payTypeContainer, so it must come after the lookup above.
            refreshPayTypes();
            Window window = payTypeDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            payTypeDialog.setContentView(dialogView);
            Window dialogWindow = payTypeDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            // A fixed 300dp tall sheet spanning the full screen width, pinned to the bottom of the
            // screen.
            layoutParams.height = DisplayUtil2.dp2px(this, 300);
            layoutParams.width = DisplayUtil2.getScreenWidth(this);
            // layoutParams is the window's own attribute object, so the height and width set above
            // take effect when it is passed back here.
            dialogWindow.setAttributes(window.getAttributes());
        } else {
            refreshPayTypes();
        }
        payTypeDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_bankCard) {//支付方式
            showPayTypeDialog();
        } else if (id == R.id.btn_next) {//绑卡支付
            // Quick repeated taps are ignored so one press sends only one code request.
            if (!ClickFilter.isFastClick())
                recharge();
        } else if (id == R.id.iv_quit) {
            // The close icon exists only inside the pay-type dialog, so the dialog has already
            // been created when this runs.
            payTypeDialog.dismiss();
        } else if (id == R.id.ll_add_card) {
            AddCardFirstActivity.start(this);
        }
    }
}
