/*
 * Shows the account page: the user name and phone come with the launch, and the real name and
 * masked ID number are fetched from the wallet info call when the page opens. A loading dialog
 * covers the request and both callbacks close it. A missing model, a server refusal or a network
 * failure each end in a toast, with the identity fields left as they were. Tapping the identity
 * row opens IdentityAuthenActivity with fromKey 3 so the user can correct the details.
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
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.WalletInfoModel;

/**
 * 账户信息: the user's name and phone, and the real name and ID number the wallet holds, which the
 * user may correct (IdentityAuthenActivity, fromKey 3).
 */
public class AccountInfoActivity extends BaseActivity {

    private TextView realNameView;
    private TextView idCardView;

    /**
     * Passes the user name and phone as extras under the same keys initData reads back; neither
     * value is fetched from the server.
     */
    public static void start(Activity activity, String userName, String phone) {
        Intent intent = new Intent(activity, AccountInfoActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_account_info;
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        realNameView = (TextView) findViewById(R.id.tv_real_name);
        idCardView = (TextView) findViewById(R.id.tv_id_card);
    }

    @Override
    protected void initData(Bundle bundle) {
        titleBar.setTitle("账户信息");
        // Without a bundle the name and phone views are left untouched.
        if (bundle != null) {
            ((TextView) findViewById(R.id.tv_username)).setText(bundle.getString("userName"));
            ((TextView) findViewById(R.id.tv_phone)).setText(bundle.getString("phone"));
        }
        DialogDisplay.getInstance().showLoading(this, getString(R.string.jrmf_w_loading), this);
        WalletHttpManager.getWalletInfo(activity, userId, thirdToken, new OkHttpModelCallBack<WalletInfoModel>() {
            @Override
            public void onSuccess(WalletInfoModel model) {
                DialogDisplay.getInstance().dismissLoading(activity);
                // A null model is treated like a network error, while a model that is present but
                // not successful shows the server's own message from respmsg.
                if (model == null) {
                    ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                } else if (model.isSuccess()) {
                    setIdentityInfo(model.realName, model.identityNo);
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

    /**
     * Shows the real name and the ID number, the middle of the number hidden.
     */
    public void setIdentityInfo(String realName, String idCard) {
        realNameView.setText(realName);
        // When isEmpty holds for the ID number the view is cleared instead of calling maskMiddle.
        idCardView.setText(StringUtil.isEmpty(idCard) ? "" : StringUtil.maskMiddle(idCard));
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        findViewById(R.id.rl_identity).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_identity) {
            // Opens identity authentication with fromKey 3, the value this page uses for
            // correcting the details.
            IdentityAuthenActivity.launch(this, 3);
        }
    }
}
