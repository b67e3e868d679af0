/*
 * Collects a real name and an ID card, then acts according to fromKey. With 3, it sends them to
 * updateUserInfo; on success it copies them into an open AccountInfoActivity and closes. With 1 or
 * 2, it hands them to SetPayPwdActivity.startWithIdCard with 4. Any other value does nothing after
 * validation. With 1, leaving by either the system back key or the title back arrow first asks for
 * confirmation in a reused dialog.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.dialog.ConfirmDialog;
import com.velnetor.neteaselib.base.manager.ActivityStack;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.model.BaseModel;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.widget.NoEmojiEditText;

public class IdentityAuthenActivity extends BaseActivity {
    //姓名
    private NoEmojiEditText nameEdit;
    //身份证号
    private NoEmojiEditText idCardEdit;

    private Button nextButton;

    /**
     * The default of -1 matches none of the branches, so until initData reads a value, the next
     * button only validates the fields.
     */
    private int fromKey = -1;


    /**
     * Stores the caller's key under "fromKey", the key initData reads.
     */
    public static void launch(Activity activity, int fromKey) {
        Intent intent = new Intent(activity, IdentityAuthenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromKey", fromKey);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Validation stops at the first bad field. Only the fromKey 3 branch shows a loading dialog,
     * which handleUpdateResult or onFail closes.
     */
    private void initStatusBar() {

        final String realName = nameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(realName)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_name_error));
            return;
        }
        final String idCard = idCardEdit.getText().toString().trim();
        if (!StringUtil.isIdCardLength(idCard)) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_id_card_error));
            return;
        }

        if (fromKey == 3) {
            DialogDisplay.getInstance().showLoading(activity, getString(R.string.jrmf_w_loading), IdentityAuthenActivity.this);
            // realName and idCard are final so the callback can pass them on to
            // handleUpdateResult.
            WalletHttpManager.updateUserInfo(activity, userId, thirdToken, realName, idCard, new OkHttpModelCallBack() {
                @Override
                public void onSuccess(Object result) {
                    handleUpdateResult((BaseModel) result, realName, idCard);
                }

                @Override
                public void onFail(String errMsg) {
                    DialogDisplay.getInstance().dismissLoading(activity);
                    ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                }
            });
        } else if (fromKey == 1 || fromKey == 2) {
            // No server call is made on this path; the values go straight to the next screen.
            SetPayPwdActivity.startWithIdCard(this, realName, idCard, 4);
        }
    }

    private void handleUpdateResult(BaseModel model, String realName, String idCard) {
        // Dismissing first clears the loading dialog on every outcome.
        DialogDisplay.getInstance().dismissLoading(activity);
        if (model == null) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            return;
        }
        if (model.isSuccess()) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_update_userinfo_suc));
            // The lookup returns null when no AccountInfoActivity is on the stack; this screen
            // then just closes without passing the values anywhere.
            AccountInfoActivity acInfoActivity = ActivityStack.getInstance().findActivity(AccountInfoActivity.class);
            if (acInfoActivity != null) {
                acInfoActivity.setIdentityInfo(realName, idCard);
            }
            finish();
        } else {
            ToastUtil.showShortToast(activity, model.respmsg);
        }
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        nameEdit = (NoEmojiEditText) findViewById(R.id.cet_name);
        idCardEdit = (NoEmojiEditText) findViewById(R.id.cet_idCardNum);
        nextButton = (Button) findViewById(R.id.btn_next);

        KeyboardUtil.showKeyboard(nameEdit);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.setTitle("\u5b9e\u540d\u8ba4\u8bc1");
        // fromKey is read only from a non-null Bundle; with 3, the next button is relabelled to
        // match the submit action.
        if (savedInstanceState != null) {
            fromKey = savedInstanceState.getInt("fromKey");
            if (fromKey == 3) {
                nextButton.setText("\u786e\u8ba4\u63d0\u4ea4");
            }
        }
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_identity_authen;
    }


    /**
     * The dialog is built on first use and then shown again on later calls. Its confirm action
     * closes both the dialog and this screen, while cancel closes only the dialog.
     */
    private void showGiveUpDialog() {
        if (confirmDialog == null) {
            confirmDialog = DialogDisplay.getInstance().createConfirmDialog(activity,
                    "\u60a8\u786e\u5b9a\u653e\u5f03\u5b9e\u540d\u8ba4\u8bc1\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88",
                    new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            confirmDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }
                    });
        }
        confirmDialog.show(getSupportFragmentManager(), "input_pwd_error");
    }

    /**
     * Stays null until showGiveUpDialog first runs; the listener reaches the dialog through this
     * field.
     */
    ConfirmDialog confirmDialog;
    @Override
    public void onBackPressed() {
        // Only fromKey 1 asks before leaving; every other value falls through to the default back
        // handling.
        if (fromKey == 1) {
            showGiveUpDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            // Mirrors onBackPressed, so the title arrow and the system back key behave the same
            // way.
            if (fromKey == 1) {
                showGiveUpDialog();
            } else {
                finish();
            }
        } else if (viewId == R.id.btn_next) {
            if (!ClickFilter.isFastClick()) {
                initStatusBar();
            }
        }
    }
}
