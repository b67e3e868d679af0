package com.velnetor.neteaselib.wallet.deposit;

import com.velnetor.neteaselib.base.dialog.ConfirmDialog;

/**
 * Buttons of the fee confirmation shown in mode 0. Confirming is the only path from that dialog to
 * the password prompt.
 */
class ChargeTipClickListener implements ConfirmDialog.ConfirmDialogListener {
    final GetDepositFragment fragment;

    ChargeTipClickListener(GetDepositFragment getDepositFragment) {
        fragment = getDepositFragment;
    }

    @Override
    public void onCancel() {
        // The dialog is only dismissed and not cleared, so showChargeTip can reuse it.
        fragment.chargeTipDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        fragment.chargeTipDialog.dismiss();
        fragment.showPwdDialog();
    }
}
