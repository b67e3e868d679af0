/*
 * Loads the user's payment-security status and shows either the set-password row alone or the
 * retrieve and update rows. initData shows a loading dialog and calls loadStatus; the callback
 * dismisses it, switches the row visibility on isSetPwd and stores either the bank-card flag or
 * the two identity statuses. onClick later reads those stored values to choose a screen, and
 * refresh reruns the request.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.SecureStatusModel;

public class SecureSettingActivity extends BaseActivity {

    /*********** view ********************/
    RelativeLayout setPwdLayout;
    RelativeLayout getPwdLayout;
    RelativeLayout updatePwdLayout;

    /*********************  data  ********************/
    int authStatus;
    int completeStatus;
    /**
     * Updated only when isSetPwd is 0 and passed on to the retrieve-password screen.
     */
    boolean hasBankCard = false;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SecureSettingActivity.class));
    }

    private void loadStatus() {
        // Uses the userId and thirdToken inherited from the base activity.
        WalletHttpManager.getSecureStatus(activity, userId, thirdToken, new OkHttpModelCallBack<SecureStatusModel>() {
            @Override
            public void onSuccess(SecureStatusModel result) {
                handleStatus(result);
            }

            // isSetPwd 0 hides the set row and shows the other two; any other value does the
            // reverse and records the identity statuses.
            public void handleStatus(SecureStatusModel model) {
                DialogDisplay.getInstance().dismissLoading(SecureSettingActivity.this);
                if (model == null) {
                    ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                    return;
                }
                if (model.isSuccess()) {
                    if (model.isSetPwd == 0) {
                        setPwdLayout.setVisibility(View.GONE);
                        getPwdLayout.setVisibility(View.VISIBLE);
                        updatePwdLayout.setVisibility(View.VISIBLE);
                        // Any positive card count counts as having a bank card.
                        if (model.hasBankCard > 0) {
                            hasBankCard = true;
                        } else {
                            hasBankCard = false;
                        }
                    } else {
                        setPwdLayout.setVisibility(View.VISIBLE);
                        getPwdLayout.setVisibility(View.GONE);
                        updatePwdLayout.setVisibility(View.GONE);
                        authStatus = model.isAuthentication;
                        completeStatus = model.isCompleteInfo;
                    }
                } else {
                    // The server's own response message is shown when the status call is not
                    // successful.
                    ToastUtil.showShortToast(activity, model.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                // Dismisses the dialog on failure too, so it never stays on screen.
                DialogDisplay.getInstance().dismissLoading(SecureSettingActivity.this);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    private void openGetPwd() {
        GetPwdActivity.launch(this, hasBankCard);
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        setPwdLayout = (RelativeLayout) findViewById(R.id.rl_set_pwd);
        getPwdLayout = (RelativeLayout) findViewById(R.id.rl_get_pwd);
        updatePwdLayout = (RelativeLayout) findViewById(R.id.rl_update_pwd);
    }

    @Override
    protected void initData(Bundle bundle) {
        titleBar.setTitle("安全设置");
        // The dialog stays up until a callback path dismisses it.
        DialogDisplay.getInstance().showLoading(this, "加载中...");
        loadStatus();
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        setPwdLayout.setOnClickListener(this);
        getPwdLayout.setOnClickListener(this);
        updatePwdLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_secure_setting;
    }

    // 重新加载安全设置状态
    public void refresh() {
        // Unlike initData this shows no loading dialog; the callback's dismiss call then has no
        // dialog to close.
        loadStatus();
    }

    @Override
    public void onClick(View v) {
        // Each clickable row is registered in bindListeners, and the choice is made by view id.
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.rl_update_pwd) {
            PwdCheckActivity.start(this, 2);
        } else if (i == R.id.rl_get_pwd) {
            openGetPwd();
        } else if (i == R.id.rl_set_pwd) {
            // Identity authentication opens when either status differs from 1. If both
            // equal 1, the set-password screen opens directly.
            if (authStatus != 1 || completeStatus != 1) {
                IdentityAuthenActivity.launch(this, 2);
            } else {
                SetPayPwdActivity.start(this, 2);
            }
        }
    }
}
