/*
 * Closes the deposit screen's host activity. WithdrawCallBack posts it with a delay after a
 * successful withdrawal.
 */
package com.velnetor.neteaselib.wallet.deposit;

class FinishActivityRunnable implements Runnable {
    final WithdrawCallBack withdrawCallBack;

    FinishActivityRunnable(WithdrawCallBack withdrawCallBack) {
        this.withdrawCallBack = withdrawCallBack;
    }

    public void run() {
        withdrawCallBack.fragment.activity.finish();
    }
}
