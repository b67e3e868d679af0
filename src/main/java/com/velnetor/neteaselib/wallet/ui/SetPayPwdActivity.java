/*
 * Collects a six-character payment password typed twice and sends it through one of three wallet
 * requests chosen by fromKey. Key 4 sends it with a real name and ID number, keys 3 and 6 send it
 * with a validation token, and every other key uses the plain set request. fromKey and the
 * matching extras come from the start helpers and are read in initData. On success it stores
 * isHasPwd as 1, closes the earlier pages of that flow, refreshes the secure settings page unless
 * the token path was used, and finishes.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.manager.ActivityStack;
import com.velnetor.neteaselib.base.model.BaseModel;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.SPManager;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.ClearEditText;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;

/**
 * 设置支付密码/忘记支付密码
 */
public class SetPayPwdActivity extends BaseActivity {
    private ClearEditText pwdInput;
    private ClearEditText confirmPwdInput;
    private Button confirmButton;

    private String valiToken;
    String realName;
    String idCardNum;
    /**
     * Stays -1 when no extras arrive; a bundle without the key yields 0. Either value takes the
     * plain setPwd path and leaves the title unset.
     */
    int fromKey = -1;

    /**
     * Every starter puts fromKey into the extras. startWithToken adds the valiToken used by keys 3
     * and 6, and startWithIdCard adds the name and idCardNum used by key 4.
     */
    public static void start(Activity context, int fromKey) {
        Intent intent = new Intent(context, SetPayPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromKey", fromKey);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithToken(Activity context, int fromKey, String valiToken) {
        Intent intent = new Intent(context, SetPayPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromKey", fromKey);
        bundle.putString("valiToken", valiToken);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithIdCard(Activity context, String realName, String idCardNum, int fromKey) {
        Intent intent = new Intent(context, SetPayPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", realName);
        bundle.putString("idCardNum", idCardNum);
        bundle.putInt("fromKey", fromKey);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_set_pay_pwd;
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);

        pwdInput = (ClearEditText) findViewById(R.id.cet_pwd);
        confirmPwdInput = (ClearEditText) findViewById(R.id.cet_confirm_pwd);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        KeyboardUtil.showKeyboard(pwdInput);
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            fromKey = bundle.getInt("fromKey");

            // Only key 4 reads the identity extras and only keys 3 and 6 read valiToken, so a
            // starter that does not match its key leaves those fields null when they are sent.
            // Keys not listed here get no title but can still submit.
            if (fromKey == 4) {
                realName = bundle.getString("name");
                idCardNum = bundle.getString("idCardNum");
                titleBar.setTitle("设置支付密码");
            } else if (fromKey == 3 || fromKey == 6) {
                titleBar.setTitle("修改支付密码");
                valiToken = bundle.getString("valiToken");
            } else if (fromKey == 2 || fromKey == 8 || fromKey == 5 || fromKey == 1) {
                titleBar.setTitle("设置支付密码");
            }

        }
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_confirm) {
            if (ClickFilter.isFastClick()) return;
            // Validation and choosing the sender both happen in initStatusBar.
            initStatusBar();
        }

    }

    /**
     * The three senders differ only in the request and its extra fields. Each shows a loading
     * dialog, each success callback ends in handleResult, and each failure dismisses the loading
     * dialog with a network-error toast.
     */
    private void resetPwdByToken(String pwd) {
        DialogDisplay.getInstance().showLoading(activity, "", this);
        WalletHttpManager.resetPayPwd(activity, userId, thirdToken, valiToken, pwd, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                handleResult(model);
            }

            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    private void setPwdByIdCard(String pwd) {
        DialogDisplay.getInstance().showLoading(activity, "", this);
        WalletHttpManager.setPayPwdByIdCard(activity, userId, thirdToken, realName, idCardNum, pwd, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                handleResult(model);
            }

            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }


    private void setPwd(String pwd) {
        DialogDisplay.getInstance().showLoading(activity, "", this);
        WalletHttpManager.setPayPwd(activity, userId, thirdToken, pwd, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                handleResult(model);
            }

            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    /**
     * Dismisses the loading dialog first; a null result or a refusal only shows a toast and the
     * page stays open.
     */
    public void handleResult(BaseModel result) {
        DialogDisplay.getInstance().dismissLoading(activity);
        if (result == null) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
        } else {
            if (result.isSuccess()) {
                SPManager.getInstance().putInt(activity, "isHasPwd", 1);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_set_pwd_suc));
                // Closes the earlier pages of each flow: the identity page for 4, which also
                // passes the name and ID number to AccountInfoActivity; GetPwdActivity for 6;
                // PwdCheckActivity for 3; and both add-card pages for 5.
                if (fromKey == 4) {
                    ActivityStack.getInstance().finishActivity(IdentityAuthenActivity.class);
                    // This local shadows the activity field only inside this block; the toasts
                    // before and after it still use the field.
                    AccountInfoActivity activity = ActivityStack.getInstance().findActivity(AccountInfoActivity.class);
                    if (activity != null) {
                        activity.setIdentityInfo(realName, idCardNum);
                    }
                } else if (fromKey == 6) {
                    ActivityStack.getInstance().finishActivity(GetPwdActivity.class);
                } else if (fromKey == 3) {
                    ActivityStack.getInstance().finishActivity(PwdCheckActivity.class);
                } else if (fromKey == 5) {
                    ActivityStack.getInstance().finishActivity(AddCardSecondActivity.class);
                    ActivityStack.getInstance().finishActivity(AddCardFirstActivity.class);
                }

                // resetting by token leaves the secure settings page as it is
                if (fromKey != 3 && fromKey != 6) {
                    SecureSettingActivity activity = ActivityStack.getInstance().findActivity(SecureSettingActivity.class);
                    if (activity != null) {
                        activity.refresh();
                    }
                }
                finish();
            } else {
                ToastUtil.showShortToast(activity, result.respmsg);
            }
        }
    }

    /**
     * Rejects a password whose trimmed length is not exactly 6, such as "12345" or "1234567". It
     * then requires the trimmed confirmation to match exactly before picking the sender by
     * fromKey: 4 uses the ID card request, 3 or 6 uses the token request, and any other key uses
     * setPwd.
     */
    private void initStatusBar() {
        String pwd = pwdInput.getText().toString().trim();
        if (StringUtil.isEmpty(pwd) || pwd.length() != 6) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_set_pwd_error));
        } else {
            String confirmPwd = confirmPwdInput.getText().toString().trim();
            if (!pwd.equals(confirmPwd)) {
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_pwd_not_same));
            } else {
                if (fromKey == 4) {
                    setPwdByIdCard(pwd);
                } else if (fromKey == 3 || fromKey == 6) {
                    resetPwdByToken(pwd);
                } else {
                    setPwd(pwd);
                }
            }
        }
    }
}
