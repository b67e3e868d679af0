/*
 * Collects a user name and an ID number, checks them with the server, and on success moves on to
 * ResetPwdActivity with the returned token. Two text watchers call onInputChanged on every edit,
 * which enables the Next button only while both trimmed fields hold text. A Next click passes
 * through ClickFilter, and then submit validates the input again, shows a loading dialog and calls
 * RpHttpManager.checkUserInfo. Each callback path dismisses that dialog before showing a toast or
 * leaving the screen.
 */
package com.velnetor.neteaselib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.widget.Button;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.watcher.SimpleTextWatcher;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.ClearEditText;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.http.model.CheckUserInfoModel;
import com.velnetor.neteaselib.rp.widget.ActionBarView;

/**
 * Description :验证个人信息
 */
public class CheckUserInfoActivity extends BaseActivity {

    private ClearEditText usernameInput;

    private ClearEditText identityInput;

    private Button nextButton;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CheckUserInfoActivity.class));
    }


    /**
     * Changes the look together with the enabled state: a common selector background and white
     * text when enabled, and a gray rounded background and black text when disabled.
     */
    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            setViewEnabled(nextButton, true);
            nextButton.setBackgroundResource(R.drawable.jrmf_rp_selector_common_btn);
            nextButton.setTextColor(getResources().getColor(R.color.jrmf_b_white));
        } else {
            setViewEnabled(nextButton, false);
            nextButton.setBackgroundResource(R.drawable.jrmf_rp_bg_gray_round);
            nextButton.setTextColor(getResources().getColor(R.color.jrmf_rp_black));
        }
    }

    /**
     * Both values are trimmed, so whitespace-only input counts as empty; for example a name of
     * three spaces with any ID keeps Next disabled.
     */
    void onInputChanged() {
        String userName = usernameInput.getText().toString().trim();
        String identity = identityInput.getText().toString().trim();
        if (StringUtil.isNotEmpty(userName) && StringUtil.isNotEmpty(identity)) {
            setNextEnabled(true);

        } else {
            setNextEnabled(false);
        }
    }


    /**
     * An enabled button only means both fields are non-empty, so the name is checked again and the
     * ID must also pass StringUtil.isIdCardLength; either failure shows a tip toast and returns
     * before any dialog or request.
     */
    private void submit() {
        String userName = usernameInput.getText().toString().trim();
        if (StringUtil.isEmpty(userName)) {
            ToastUtil.showToast(context, getString(R.string.name_tip));
            return;
        }

        String identity = identityInput.getText().toString().trim();
        if (!StringUtil.isIdCardLength(identity)) {
            ToastUtil.showToast(context, getString(R.string.idcard_tip));
            return;
        }

        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), this);
        // userId and thirdToken are sent with the typed values; the loading dialog shown just
        // above is closed in handleResult or in onFail.
        RpHttpManager.checkUserInfo(context, userId, thirdToken, userName, identity, new OkHttpModelCallBack<CheckUserInfoModel>() {
            @Override
            public void onSuccess(CheckUserInfoModel result) {
                handleResult(result);
            }

            @Override
            public void onFail(String errMsg) {
                // errMsg is not displayed; every failure shows the same generic network-error
                // text.
                DialogDisplay.getInstance().dismissLoading(context);
                ToastUtil.showToast(context, getString(R.string.network_error));
            }
        });

    }

    private void handleResult(CheckUserInfoModel result) {
        DialogDisplay.getInstance().dismissLoading(context);
        // finish() on success removes this form, so going back from the reset step does not return
        // here; a rejected check keeps the form and shows the server's respmsg.
        if (result.isSuccess()) {
            ResetPwdActivity.start(context, result.valiToken);
            finish();
        } else {
            ToastUtil.showToast(context, result.respmsg);
        }
    }


    @Override
    public void initViews() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        usernameInput = (ClearEditText) findViewById(R.id.et_username);
        identityInput = (ClearEditText) findViewById(R.id.et_identity);
        nextButton = (Button) findViewById(R.id.btn_next);
        KeyboardUtil.showKeyboard(usernameInput);
        // Both fields start empty, so Next starts disabled and only onInputChanged enables it
        // later.
        setNextEnabled(false);
    }

    @Override
    public void bindListeners() {
        actionBarView.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        usernameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                onInputChanged();
            }
        });
        identityInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                onInputChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_check_userinfo;
    }

    @Override
    public void onClick(int eventId) {
        if (eventId == R.id.btn_next) {
            // Skips submit when ClickFilter.isFastClick returns true, which limits repeated
            // requests from quick taps.
            if (!ClickFilter.isFastClick()) {
                submit();
            }
        } else if (eventId == R.id.iv_back) {
            finish();
        }
    }


}
