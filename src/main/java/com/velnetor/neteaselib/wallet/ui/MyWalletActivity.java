/*
 * Serves as the wallet home: it shows the user name from the launch bundle, fetches the wallet
 * info for the balance, and routes each row or button to its wallet page. Every successful fetch
 * also writes isHasPwd and freezeExist to the shared preferences, which other pages such as
 * AddCardSecondActivity read instead of asking the server again. initData shows the loading dialog
 * before the first refresh, and refresh closes it in both callbacks. The user name and phone are
 * kept in fields so the account page can be started with them later.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.SPManager;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.WalletInfoModel;

/**
 * 我的钱包: the balance and the way to every wallet page. It keeps "isHasPwd" and "freezeExist" in
 * the preferences for the pages that read them.
 */
public class MyWalletActivity extends BaseActivity {

    private TextView balanceView;
    private String userName;
    private String phone;

    /**
     * Puts userId and thirdToken in the bundle along with phone and userName. initData itself
     * reads only the last two, while the requests use the inherited userId and thirdToken fields.
     */
    public static void start(Activity activity, String userId, String thirdToken, String phone, String userName) {
        Intent intent = new Intent(activity, MyWalletActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("thirdToken", thirdToken);
        bundle.putString("phone", phone);
        bundle.putString("userName", userName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_my_wallet;
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        balanceView = (TextView) findViewById(R.id.tv_balance);
    }

    @Override
    protected void initData(Bundle bundle) {
        titleBar.setTitle("我的钱包");
        if (bundle != null) {
            userName = bundle.getString("userName");
            phone = bundle.getString("phone");
        }
        ((TextView) findViewById(R.id.tv_username)).setText(userName);
        DialogDisplay.getInstance().showLoading(this, getString(R.string.jrmf_w_loading), this);
        refresh();
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        // Every entry shares this activity as its listener, and onClick tells them apart by view
        // id.
        int[] entries = {R.id.rl_account, R.id.ll_recharge, R.id.ll_withdraw, R.id.rl_my_rp,
                R.id.rl_trade_history, R.id.rl_bank_card, R.id.rl_secure_setting};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Loads the balance again, e.g. after a recharge or a withdrawal.
     */
    public void refresh() {
        // Does not show the loading dialog itself; initData shows it before the first call.
        WalletHttpManager.getWalletInfo(activity, userId, thirdToken, new OkHttpModelCallBack<WalletInfoModel>() {
            @Override
            public void onSuccess(WalletInfoModel model) {
                DialogDisplay.getInstance().dismissLoading(activity);
                if (model == null) {
                    ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                } else if (model.isSuccess()) {
                    balanceView.setText(StringUtil.formatAmount(model.balance));
                    // Preferences change only on success. After a failed or refused request, other
                    // pages keep reading the values from the last good fetch, or their defaults if
                    // there was none.
                    SPManager.getInstance().putInt(activity, "isHasPwd", model.isHasPwd);
                    SPManager.getInstance().putBoolean(activity, "freezeExist", model.freezeExist);
                } else {
                    ToastUtil.showShortToast(activity, model.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_account) {
            AccountInfoActivity.start(this, userName, phone);
        } else if (id == R.id.ll_recharge) {
            RechargeActivity.start(this);
        } else if (id == R.id.ll_withdraw) {
            GetDepositActivity.start(this);
        } else if (id == R.id.rl_my_rp) {
            MyRpActivity.launch(this);
        } else if (id == R.id.rl_trade_history) {
            TradeHistoryActivity.start(this);
        } else if (id == R.id.rl_bank_card) {
            // The bank card row opens the add-card flow directly at step 1.
            AddCardFirstActivity.start(this);
        } else if (id == R.id.rl_secure_setting) {
            SecureSettingActivity.start(this);
        }
    }
}
