/*
 * Handles the redeem request sent by GetDepositFragment.withdraw. On success it refreshes the
 * wallet screen if it is on the activity stack, shows a success toast, dismisses the password
 * dialog and closes the deposit screen one second later. On a server rejection it shows the
 * message and empties the password grid for another attempt. Network failure and a null response
 * both show the network-error toast.
 */
package com.velnetor.neteaselib.wallet.deposit;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.manager.ActivityStack;
import com.velnetor.neteaselib.base.model.BaseModel;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.wallet.ui.MyWalletActivity;

class WithdrawCallBack extends OkHttpModelCallBack {

    final GetDepositFragment fragment;
    final GridPasswordView passwordView;

    WithdrawCallBack(GetDepositFragment getDepositFragment, GridPasswordView gridPasswordView) {
        fragment = getDepositFragment;
        passwordView = gridPasswordView;
    }

    public void handleWithdrawResult(BaseModel resp) {
        DialogDisplay.getInstance().dismissLoading(fragment.activity);
        if (resp == null) {
            ToastUtil.showShortToast(fragment.activity, fragment.getString(R.string.jrmf_w_net_error_l));
        } else if (resp.isSuccess()) {
            // The wallet activity may be absent from the stack, so a null result skips the
            // refresh.
            MyWalletActivity activity = ActivityStack.getInstance().findActivity(MyWalletActivity.class);
            if (activity != null) {
                activity.refresh();
            }
            ToastUtil.showShortToast(fragment.activity, "提现成功");
            fragment.pwdDialog.dismiss();

            // The 1000 ms delay keeps the screen open long enough for the success toast to appear.
            // The next button is used only as a handler for the delayed post.
            fragment.nextButton.postDelayed(new FinishActivityRunnable(this), 1000L);
        } else {
            ToastUtil.showShortToast(fragment.activity, resp.respmsg);
            // The dialog stays open with an empty grid, so a new password can be entered right
            // away.
            passwordView.clearPassword();
        }
    }

    @Override
    public void onFail(String msg) {
        DialogDisplay.getInstance().dismissLoading(fragment.activity);
        ToastUtil.showShortToast(fragment.activity, fragment.getString(R.string.jrmf_w_net_error_l));
    }

    @Override
    public void onSuccess(Object baseModel) {
        handleWithdrawResult((BaseModel) baseModel);
    }
}
