package com.velnetor.neteaselib.wallet.deposit;

import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;

/**
 * Bridges the password grid to the dialog's PasswordListener. Only a completed entry is forwarded.
 */
class PwdChangeListener implements GridPasswordView.OnPasswordChangedListener {
    final PasswordDialogFragment pwdDialog;

    PwdChangeListener(PasswordDialogFragment passwordDialogFragment) {
        pwdDialog = passwordDialogFragment;
    }

    @Override
    public void onTextChanged(String str) {
    }

    @Override
    public void onInputFinish(String str) {
        // Forwards the grid view itself so that the receiver can read the password and clear it on
        // failure.
        pwdDialog.passwordListener.onPasswordInput(pwdDialog.gridPasswordView);
    }
}
