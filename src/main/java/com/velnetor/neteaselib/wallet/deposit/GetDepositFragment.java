/*
 * Withdrawal screen for one of two modes, 0 or 1, taken from the "index" argument. initData sends
 * the redeem-info request, and AccountListCallBack fills the card list, fee, cap and provinces
 * into this fragment's package-visible fields. Pressing next runs checkWithdraw. In mode 0 it
 * continues through the fee dialog (ChargeTipClickListener) to the password dialog; in mode 1 it
 * goes straight to the password dialog. A completed password reaches withdraw through
 * PwdChangeListener and PwdInputListener, and WithdrawCallBack handles the outcome. Card choice
 * moves through a bottom sheet rebuilt from cardList and selectCard, which keep selectedCardIndex
 * and the chosen branch consistent.
 */
package com.velnetor.neteaselib.wallet.deposit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.fragment.BaseFragment;
import com.velnetor.neteaselib.base.dialog.ConfirmDialog;
import com.velnetor.neteaselib.base.request.RequestHost;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.DisplayUtil2;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.base.utils.SPManager;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.ClearEditText;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.wallet.event.DepositEvent;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.BankCard;
import com.velnetor.neteaselib.wallet.http.model.DepositRecord;
import com.velnetor.neteaselib.wallet.ui.AddCardFirstActivity;
import com.velnetor.neteaselib.wallet.ui.SelectSubBankActivity;
import com.velnetor.neteaselib.wallet.ui.SetPayPwdActivity;

import java.util.List;

public class GetDepositFragment extends BaseFragment {
    private ClearEditText amountEdit;
    LinearLayout addCardLayout;
    LinearLayout bankCardLayout;
    ImageView bankIconView;
    TextView cardNameView;
    TextView cardTypeView;
    TextView limitView;
    LinearLayout subBankLayout;
    private TextView subBankNameView;
    ConfirmDialog chargeTipDialog;
    private Dialog selectCardDialog;
    private View selectCardDialogView;
    private LinearLayout cardListContainer;
    /**
     * Last action type passed to selectCard: 4 means add a card, 5 means pick a listed card, -1
     * means none yet.
     */
    private int actionType = -1;
    /**
     * Index into cardList of the card that will be withdrawn to; withdraw and getSelectedCardId
     * both read it.
     */
    int selectedCardIndex = 0;
    TextView overTipView;
    private TextView allMoneyView;
    TextView tipView;
    ClearEditText timeEdit;
    List<BankCard> cardList;
    /**
     * Upper limit for the amount, set by AccountListCallBack. It stays null until the first
     * response arrives.
     */
    String maxAmount;
    View nextButton;
    List<DepositRecord> provinceList;
    /**
     * Fee string from the server. In mode 0 the amount must be at least this value.
     */
    String charge;
    /**
     * 0 or 1 from the "index" argument; -1 until initData runs. withdraw sends mode + 1.
     */
    int mode = -1;
    PasswordDialogFragment pwdDialog;
    private String thirdToken;
    private String userId;
    int isSetPwd = 1;
    /**
     * Sub-branch chosen via setSelectedBranch. It is required in mode 1 and cleared whenever a
     * different card is picked.
     */
    private DepositEvent selectedBranch;

    public static GetDepositFragment newInstance(int depositMode, String userId, String thirdToken) {
        GetDepositFragment fragment = new GetDepositFragment();
        Bundle args = new Bundle();
        // The mode is stored under "index", which is the key initData reads back.
        args.putInt("index", depositMode);
        args.putString("userId", userId);
        args.putString("thirdToken", thirdToken);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        timeEdit = rootView.findViewById(R.id.cet_get_money_time);
        amountEdit = rootView.findViewById(R.id.cet_get_money);
        addCardLayout = rootView.findViewById(R.id.ll_add_card);
        bankCardLayout = rootView.findViewById(R.id.ll_bankCard);
        bankIconView = rootView.findViewById(R.id.iv_bankIcon);
        cardNameView = rootView.findViewById(R.id.tv_cardName);
        cardTypeView = rootView.findViewById(R.id.tv_cardType);
        limitView = rootView.findViewById(R.id.tv_limit);

        subBankLayout = rootView.findViewById(R.id.ll_sub_bank);
        overTipView = rootView.findViewById(R.id.tv_over_tip);
        allMoneyView = rootView.findViewById(R.id.tv_all_money);
        tipView = rootView.findViewById(R.id.tv_tip);

        subBankNameView = rootView.findViewById(R.id.tv_subBankName);
        nextButton = rootView.findViewById(R.id.btn_next);
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            // Mode 0 hides the sub-branch row and shows the fee line. Mode 1 hides the fee line
            // and leaves the sub-branch row to AccountListCallBack.
            mode = bundle.getInt("index");
            thirdToken = bundle.getString("thirdToken");
            userId = bundle.getString("userId");
            if (mode == 0) {
                subBankLayout.setVisibility(View.GONE);
                overTipView.setVisibility(View.VISIBLE);
            } else {
                overTipView.setVisibility(View.INVISIBLE);
                tipView.setText(getString(R.string.jrmf_w_deposit_tip));
            }
            // The request is asynchronous, so the loading dialog opened next is closed by
            // AccountListCallBack.
            loadAccountList();
            DialogDisplay.getInstance().showLoading(activity, "加载中...");
        }
    }

    public void setSelectedBranch(DepositEvent event) {
        this.selectedBranch = event;
        // The branch name is shown at once; withdraw later sends all of the stored branch fields.
        subBankNameView.setText(selectedBranch.branchName);
    }


    @Override
    public void initListener() {
        nextButton.setOnClickListener(this);
        addCardLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        subBankLayout.setOnClickListener(this);
        allMoneyView.setOnClickListener(this);

        // Each edit of the amount is checked against maxAmount as the user types.
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));
    }

    /**
     * Only warns and never blocks input. For example, with maxAmount "200", typing "250" shows the
     * over-limit toast. It does nothing while the cap is unknown or the text is not a number, such
     * as "1.".
     */
    protected void checkAmount(CharSequence s) {
        if (StringUtil.isEmpty(maxAmount)) {
            return;
        }

        Double amount = StringUtil.toDoubleOrNull(s.toString());
        if (amount == null) {
            return;
        }

        if (amount > Double.valueOf(maxAmount)) {
            ToastUtil.showToast(activity, getString(R.string.jrmf_w_get_deposit_over));
        }
    }

    /**
     * Requires a non-empty cardList and a valid selectedCardIndex, which checkWithdraw ensures.
     * Without a branch, every branch field is sent as an empty string.
     */
    void withdraw(GridPasswordView pwdView) {
        BankCard bankCard = cardList.get(GetDepositFragment.this.selectedCardIndex);

        String province = selectedBranch == null ? "" : selectedBranch.province;
        String provinceId = selectedBranch == null ? "" : selectedBranch.provinceId;
        String city = selectedBranch == null ? "" : selectedBranch.city;
        String cityId = selectedBranch == null ? "" : selectedBranch.cityId;
        String branchName = selectedBranch == null ? "" : selectedBranch.branchName;

        // The host activity must implement RequestHost.RequestCallback2, or this cast throws
        // ClassCastException.
        DialogDisplay.getInstance().showLoading(activity, getString(R.string.jrmf_w_loading), (RequestHost.RequestCallback2) activity);

        WalletHttpManager.redeem(activity, GetDepositFragment.this.userId, thirdToken, bankCard.accountId, amountEdit.getText().toString().trim(), mode + 1,
                province, provinceId, city, cityId, branchName, pwdView.getPassWord(), new WithdrawCallBack(this, pwdView));
    }

    /**
     * The checks run in a fixed order, and the first failure shows a toast and stops. The order
     * is: a bound card; a branch in mode 1; a non-empty amount not ending in "."; an amount no
     * more than maxAmount; an amount greater than zero; and in mode 0, an amount not below the
     * fee. A stored "isHasPwd" of 0 sends the user to set a payment password instead of
     * continuing.
     */
    private void checkWithdraw() {
        if (cardList != null && cardList.size() > 0) {
            if (mode == 1 && selectedBranch == null) {
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_no_sel_branch));
                return;
            }
            String moneyStr = amountEdit.getText().toString().trim();
            if (StringUtil.isEmpty(moneyStr)) {
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_no_input_amount));
            } else if (moneyStr.endsWith(".")) {
                ToastUtil.showShortToast(activity, "金额格式错误");
            } else {

                Double money = Double.valueOf(moneyStr);
                if (money > Double.valueOf(maxAmount)) {
                    ToastUtil.showToast(activity, getString(R.string.jrmf_w_get_deposit_over));
                    return;
                }
                if (money <= 0) {
                    ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_input_amount_error));
                    return;
                }

                // For example, in mode 0 with charge "2", an amount of "1.5" is rejected as too
                // low.
                if (mode == 0 && Double.valueOf(moneyStr.trim()) < Double.valueOf(this.charge.trim())) {
                    ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_get_deposit_low));
                    return;
                }

                Integer payPwdType = SPManager.getInstance().getInt(activity, "isHasPwd", -1);
                if (payPwdType == 0) {
                    SetPayPwdActivity.start(activity, 7);
                    return;
                }
                if (mode == 0) {
                    showChargeTip();
                } else {
                    showPwdDialog();
                }
            }
        } else {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_no_card_bind));
        }
    }

    /**
     * The dialog is created once with the fee text of that moment, then shown again on later
     * calls.
     */
    private void showChargeTip() {
        if (chargeTipDialog == null) {
            chargeTipDialog = DialogDisplay.getInstance().showConfirmDialog(activity,
                    String.format(getString(R.string.jrmf_w_charge_tip_dialog), charge),
                    "取消", "确定",
                    new ChargeTipClickListener(this));
        }

        chargeTipDialog.show(activity.getSupportFragmentManager(), "input_pwd_error");
    }

    /**
     * The dialog instance and its listener are reused. Its arguments are replaced on every call so
     * that the "money" value matches the current amount text.
     */
    final void showPwdDialog() {
        if (pwdDialog == null) {
            pwdDialog = new PasswordDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("fromKey", 1);
            bundle.putString("money", amountEdit.getText().toString().trim());
            pwdDialog.setArguments(bundle);
            pwdDialog.setPasswordListener(new PwdInputListener(this));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("fromKey", 1);
            bundle.putString("money", amountEdit.getText().toString().trim());
            pwdDialog.setArguments(bundle);
        }

        pwdDialog.show(activity.getSupportFragmentManager(), "input_pwd");
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_fragment_getdeposit;
    }

    public void loadAccountList() {
        WalletHttpManager.getRedeemInfo(activity, userId, thirdToken, new AccountListCallBack(this));
    }

    /**
     * The bottom sheet, 300 dp high and screen wide, is built on first use. Later calls only
     * rebuild its rows from cardList.
     */
    public void showSelectCardDialog() {
        if (selectCardDialog == null) {
            selectCardDialog = new Dialog(activity, R.style.Jrmf_w_ActionSheetDialogStyle);
            selectCardDialogView = LayoutInflater.from(activity).inflate(R.layout.jrmf_w_dialog_select_pay_type, null);
            cardListContainer = selectCardDialogView.findViewById(R.id.ll_paytype_container);
            TextView tv = selectCardDialogView.findViewById(R.id.tv_title);
            tv.setText(getString(R.string.jrmf_w_select_bank_card));
            selectCardDialogView.findViewById(R.id.iv_quit).setOnClickListener(this);
            refreshCardList();
            WindowManager.LayoutParams lp = selectCardDialog.getWindow().getAttributes();
            selectCardDialog.setContentView(selectCardDialogView);
            Window window = selectCardDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            lp.height = DisplayUtil2.dp2px(activity, 300);
            lp.width = DisplayUtil2.getScreenWidth(activity);
            window.setAttributes(window.getAttributes());
        } else {
            refreshCardList();
        }
        selectCardDialog.show();
    }

    /**
     * All rows are rebuilt each time, so the check mark follows selectedCardIndex. The "new card"
     * row is appended last, and only when at least one card exists.
     */
    private void refreshCardList() {
        cardListContainer.removeAllViews();
        if (cardList != null && cardList.size() > 0) {
            for (int i = 0; i < cardList.size(); i++) {
                BankCard bankCard = cardList.get(i);
                RelativeLayout item = (RelativeLayout) View.inflate(activity, R.layout.jrmf_w_item_select_pay_type, null);

                RelativeLayout rl = item.findViewById(R.id.rl_pay_type);
                ImageView ivSelect = item.findViewById(R.id.iv_selected);
                ImageView bankLogoIv = item.findViewById(R.id.iv_bankCardLogo);
                TextView bankName = item.findViewById(R.id.tv_cardName);
                bankName.setText(String.format(getString(R.string.jrmf_w_cardname_card_des), bankCard.bankName, bankCard.cardType));

                if (StringUtil.isNotEmpty(bankCard.logoUrl)) {
                    ImageLoader2.getInstance().displayImage(bankLogoIv, bankCard.logoUrl);
                }

                // Only the row whose index matches the current selection shows the check mark.
                if (selectedCardIndex == i) {
                    ivSelect.setVisibility(View.VISIBLE);
                }

                rl.setOnClickListener(new CardItemClickListener(this,i));
                cardListContainer.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil2.dp2px(activity, 48));
            }
            RelativeLayout item = (RelativeLayout) View.inflate(activity, R.layout.jrmf_w_item_new_card, null);
            item.findViewById(R.id.rl_new_card).setOnClickListener(new AddCardClickListener(this));
            cardListContainer.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil2.dp2px(activity, 48));
        }
    }

    public List<DepositRecord> getProvinceList() {
        return provinceList;
    }

    public String getSelectedCardId() {
        if (cardList != null && cardList.size() > 0) {
            // Returns an empty string when no cards are loaded.
            return cardList.get(selectedCardIndex).cardId;
        }
        return "";
    }

    /**
     * Choosing a different index, including -1 from the "new card" row, clears the chosen branch.
     * For example, going from card 0 to card 2 clears the branch and sets the index to 2, while
     * tapping card 0 again keeps the branch. A negative index leaves selectedCardIndex unchanged.
     */
    final void selectCard(int selectType, int cardIndex) {
        if (selectedCardIndex != cardIndex) {
            selectedBranch = null;
            subBankNameView.setText("");
        }
        if (cardIndex >= 0) {
            selectedCardIndex = cardIndex;
        }
        selectCardDialog.dismiss();

        actionType = selectType;

        // 4 is the "new card" entry, any other type picks a card from the list
        if (actionType == 4) {
            AddCardFirstActivity.start(activity);
        } else {
            // Reached only from card rows, whose index is always a valid list position.
            BankCard bankCard = cardList.get(cardIndex);
            cardNameView.setText(bankCard.bankName);
            cardTypeView.setText(String.format(getString(R.string.jrmf_w_card_des), bankCard.cardType));
            if (StringUtil.isNotEmpty(bankCard.logoUrl)) {
                ImageLoader2.getInstance().displayImage(bankIconView, bankCard.logoUrl);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            // ClickFilter drops rapid repeat taps, so one burst runs checkWithdraw once.
            if (!ClickFilter.isFastClick()) {
                checkWithdraw();
            }
        } else if (id == R.id.ll_add_card) {
            AddCardFirstActivity.start(activity);
        } else if (id == R.id.ll_bankCard) {
            showSelectCardDialog();
        } else if (id == R.id.iv_quit) {
            // The quit icon belongs to the card sheet, which already exists when this click is
            // received.
            selectCardDialog.dismiss();
        } else if (id == R.id.ll_sub_bank) {
            SelectSubBankActivity.start(activity);
        } else if (id == R.id.tv_all_money) {
            if (StringUtil.isNotEmpty(maxAmount)) {
                // Fills the field with the cap formatted by StringUtil.formatAmount.
                amountEdit.setText(StringUtil.formatAmount(maxAmount));
                amountEdit.setSelection(String.valueOf(maxAmount).length());
            }
        }
    }
}
