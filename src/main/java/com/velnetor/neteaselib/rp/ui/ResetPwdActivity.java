/*
 * Lets the user type a new pay password of at least six characters and posts it with the valiToken
 * received from the caller. start puts the token in the intent and initData reads it back. The
 * next button then sends resetPayPassword behind a loading dialog. Success shows a toast and
 * closes the page; a rejection clears the grid so the user types again.
 */
package com.velnetor.neteaselib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.model.BaseModel;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.rp.http.RpHttpManager;

/**
 * 重置支付密码: the last step of a forgotten password, after the identity or the SMS code was
 * checked; valiToken proves that check.
 */
public class ResetPwdActivity extends BaseActivity {

    private GridPasswordView passwordView;
    private Button nextButton;
    /**
     * Null when the page was started without the extra; it is then sent as null.
     */
    private String valiToken;

    public static void start(Activity activity, String valiToken) {
        activity.startActivity(new Intent(activity, ResetPwdActivity.class).putExtra("valiToken", valiToken));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_reset_pwd;
    }

    @Override
    public void initViews() {
        passwordView = (GridPasswordView) findViewById(R.id.grid_psd_view);
        nextButton = (Button) findViewById(R.id.btn_next);
        // Opens the keyboard on the grid's edit text at once, so the user can type without tapping
        // first.
        KeyboardUtil.showKeyboard(passwordView.getEditText());
    }

    @Override
    public void bindListeners() {
        actionBarView.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle extras) {
        // Read from the intent itself rather than the extras argument; both come from the same
        // intent.
        valiToken = getIntent().getStringExtra("valiToken");
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_next && !ClickFilter.isFastClick()) {
            // Fewer than six characters only shows the input hint; nothing is sent.
            if (passwordView.getPassWord().length() < 6) {
                ToastUtil.showShortToast(this, getString(R.string.input_pwd));
            } else {
                resetPassword(passwordView.getPassWord());
            }
        }
    }

    private void resetPassword(String pwd) {
        KeyboardUtil.hideKeyboard(this);
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), this);
        RpHttpManager.resetPayPassword(context, userId, thirdToken, valiToken, pwd, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dismissLoading(context);
                if (model.isSuccess()) {
                    ToastUtil.showShortToast(context, "支付密码重置成功");
                    finish();
                } else {
                    // On a server rejection the typed password is wiped and the page stays open
                    // with the server's message.
                    passwordView.clearPassword();
                    ToastUtil.showShortToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String error) {
                // A network failure keeps the typed password, so tapping next again resends it.
                DialogDisplay.getInstance().dismissLoading(context);
                ToastUtil.showShortToast(context, getString(R.string.network_error));
            }
        });
    }
}
