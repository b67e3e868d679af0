package com.velnetor.neteaselib.wallet.deposit;

import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.wallet.ui.GetPwdActivity;

/**
 * Listener that GetDepositFragment.showPwdDialog attaches to the password dialog. It either opens
 * password recovery or starts the withdrawal.
 */
class PwdInputListener implements PasswordDialogFragment.PasswordListener {
    final GetDepositFragment fragment;

    PwdInputListener(GetDepositFragment getDepositFragment) {
        fragment = getDepositFragment;
    }

    /**
     * forget
     */
    @Override
    public void onForgetPassword() {
        GetPwdActivity.launch(fragment.activity,true);
    }

    @Override
    public void onPasswordInput(GridPasswordView passwordView) {
        // The keyboard is hidden before the request starts its loading dialog.
        KeyboardUtil.hideKeyboard(fragment.activity);
        fragment.withdraw(passwordView);
    }

}
