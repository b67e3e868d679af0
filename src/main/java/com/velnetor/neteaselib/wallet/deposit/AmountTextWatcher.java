package com.velnetor.neteaselib.wallet.deposit;

import android.text.Editable;

import com.velnetor.neteaselib.base.watcher.SimpleTextWatcher;

/**
 * Warns as soon as the typed amount passes the withdrawal limit.
 */
class AmountTextWatcher extends SimpleTextWatcher {
    final GetDepositFragment fragment;

    AmountTextWatcher(GetDepositFragment getDepositFragment) {
        fragment = getDepositFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.checkAmount(s);
    }
}
