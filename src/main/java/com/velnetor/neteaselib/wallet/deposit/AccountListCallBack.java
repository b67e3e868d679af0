/*
 * Handles the response to the redeem-info request sent by GetDepositFragment.loadAccountList. It
 * writes the results straight into that fragment's package-visible fields and views: the card
 * list, fee, withdrawable cap, province list and the visibility of the card and add-card sections.
 * GetDepositFragment later reads these fields when it validates and submits a withdrawal. A null
 * response or a network failure both show the same network-error toast.
 */
package com.velnetor.neteaselib.wallet.deposit;

import android.view.View;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.wallet.http.model.BankCard;
import com.velnetor.neteaselib.wallet.http.model.DepositInfoModel;

class AccountListCallBack extends OkHttpModelCallBack {

    final GetDepositFragment fragment;

    AccountListCallBack(GetDepositFragment getDepositFragment) {
        fragment = getDepositFragment;
    }

    public void handleAccountList(DepositInfoModel resp) {
        // The loading dialog is dismissed before the finishing check, so it is closed even when
        // the result is then ignored.
        DialogDisplay.getInstance().dismissLoading(fragment.activity);
        if (fragment.activity.isFinishing()) {
            return;
        }
        if (resp == null) {
            ToastUtil.showShortToast(fragment.activity, fragment.getString(R.string.jrmf_w_net_error_l));
        } else if (resp.isSuccess()) {
            // With at least one bound card, the card section replaces the add-card prompt, and the
            // first card becomes the selection shown in the header.
            if (resp.accountList != null && resp.accountList.size() > 0) {
                fragment.cardList = resp.accountList;
                fragment.addCardLayout.setVisibility(View.GONE);
                fragment.bankCardLayout.setVisibility(View.VISIBLE);
                // The sub-branch row is only revealed in mode 1, and only when a card exists;
                // initData already hid it for mode 0.
                if (fragment.mode == 1) {
                    fragment.subBankLayout.setVisibility(View.VISIBLE);
                }
                BankCard bankCard = resp.accountList.get(0);

                fragment.cardNameView.setText(bankCard.bankName);

                fragment.cardTypeView.setText(String.format(fragment.getString(R.string.jrmf_w_card_des), bankCard.cardType));
                if (StringUtil.isNotEmpty(bankCard.logoUrl)) {
                    ImageLoader2.getInstance().displayImage(fragment.bankIconView,
                            bankCard.logoUrl);
                }
                fragment.limitView.setVisibility(View.VISIBLE);
                // The index is reset to 0 so that it matches the card just shown, because a new
                // list can be shorter than the previous one.
                fragment.selectedCardIndex = 0;
                fragment.isSetPwd = resp.isSetPwd;
            } else {
                fragment.addCardLayout.setVisibility(View.VISIBLE);
                fragment.bankCardLayout.setVisibility(View.GONE);
                fragment.limitView.setVisibility(View.INVISIBLE);
            }
            // The fee is stored as a raw string; checkWithdraw later parses it to enforce the mode
            // 0 minimum.
            fragment.timeEdit.setText(resp.redeemDesc);
            fragment.charge = resp.charge;
            fragment.overTipView.setText(String.format(fragment.getString(R.string.jrmf_w_charge), fragment.charge));
            String limitFormat = fragment.getString(R.string.jrmf_w_card_limit);
            if (StringUtil.isNotEmpty(resp.balance)) {

                // The cap is the smaller of balance and maxRedeemMoney. For example, balance "500"
                // and max "200" give "200", while balance "100" and max "200" give "100". If max
                // is not a number, the balance is used. If the balance is not a number but max is,
                // max is used.
                Double balanceValue = StringUtil.toDoubleOrNull(resp.balance);
                Double maxRedeemValue = StringUtil.toDoubleOrNull(resp.maxRedeemMoney);
                if (maxRedeemValue == null || (balanceValue != null && balanceValue < maxRedeemValue)) {
                    fragment.maxAmount = resp.balance;
                    fragment.limitView.setText(String.format(limitFormat, resp.balance));
                } else {
                    fragment.maxAmount = resp.maxRedeemMoney;
                    fragment.limitView.setText(String.format(limitFormat, resp.maxRedeemMoney));
                }

            } else {
                // A missing balance gives a cap of "0", so checkWithdraw rejects any positive
                // amount as over the limit.
                fragment.maxAmount = "0";
                fragment.limitView.setText(String.format(limitFormat, fragment.maxAmount));
            }
            if (fragment.mode == 0) {
                fragment.tipView.setText(String.format(fragment.getString(R.string.jrmf_w_deposit_fee_tip), resp.charge));
            }
            // The province list is kept for callers of getProvinceList.
            fragment.provinceList = resp.provinceList;
        } else {
            // For a server-side failure, the server's own message is shown.
            ToastUtil.showShortToast(fragment.activity, resp.respmsg);
        }
    }


    @Override
    public void onFail(String msg) {
        DialogDisplay.getInstance().dismissLoading(fragment.activity);
        ToastUtil.showShortToast(fragment.activity, fragment.getString(R.string.jrmf_w_net_error_l));
    }

    @Override
    public void onSuccess(Object baseModel) {
        handleAccountList((DepositInfoModel) baseModel);
    }
}
