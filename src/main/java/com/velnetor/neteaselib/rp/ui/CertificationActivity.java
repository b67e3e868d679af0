/*
 * Collects a real name and ID number, checks them locally, and sends them through
 * RpHttpManager.certifyRealName. On success it opens AddCardActivity with the entered name as the
 * "realname" extra and closes itself; on rejection it shows the server message. Both the system
 * back key and the back icon open a confirm dialog instead of leaving directly: onConfirm closes
 * the screen, and onCancel only dismisses the dialog.
 */
package com.velnetor.neteaselib.rp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.dialog.ConfirmDialog;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.model.BaseModel;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.floattextview.FloatingLabelTextView;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.widget.ActionBarView;

/**
 * 实名认证 用户输入真实姓名和身份证号
 */
public class CertificationActivity extends BaseActivity implements ConfirmDialog.ConfirmDialogListener {
    /**
     * A new dialog is created on every abandon prompt, and onCancel and onConfirm dismiss
     * whichever one was created last.
     */
    private ConfirmDialog tipsDialog;

    FloatingLabelTextView realNameField;
    private FloatingLabelTextView identityNoField;

    private Button nextButton;

    @Override
    public void initViews() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        realNameField = (FloatingLabelTextView) findViewById(R.id.ftv_realname);
        identityNoField = (FloatingLabelTextView) findViewById(R.id.ftv_identityno);
        nextButton = (Button) findViewById(R.id.btn_next);
        KeyboardUtil.showKeyboard(realNameField.getEditText());
    }

    @Override
    public void bindListeners() {
        actionBarView.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden and the request sent only after checkInput passes;
                // otherwise checkInput has already shown a toast.
                if (checkInput()) {
                    KeyboardUtil.hideKeyboard(CertificationActivity.this);
                    submitRealName();
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_certification;
    }

    /**
     * Checks the name first, then the ID number, and toasts only the first failure. For example,
     * an empty name together with a bad ID shows just the name message; true is returned only when
     * both pass.
     */
    final boolean checkInput() {
        String tip = "";
        if (StringUtil.isEmpty(realNameField.getText().toString().trim())) {
            tip = "请输入正确姓名";
        } else if (StringUtil.isIdCardLength(identityNoField.getText().toString().trim())) {
            return true;
        } else {
            tip = "请输入正确身份证号";
        }
        ToastUtil.showShortToast(this, tip);
        return false;
    }

    private void showAbandonDialog() {
        tipsDialog = DialogDisplay.getInstance().showConfirmDialog(context, "您确定放弃实名认证吗？", "不放弃", "放弃", this);
        // Not cancelable, so the user must pick one of the two buttons to leave the dialog.
        tipsDialog.setCancelable(false);
        tipsDialog.show(getSupportFragmentManager(), "tips");
    }

    @Override
    public void onCancel() {
        tipsDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the screen closes only through onConfirm.
        showAbandonDialog();
    }

    final void submitRealName() {
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), this);
        // Sends trimmed copies of both fields; the loading dialog is closed in handleResult or
        // onFail.
        RpHttpManager.certifyRealName(
                (Context) context, userId, thirdToken,
                realNameField.getText().toString().trim(),
                identityNoField.getText().toString().trim(),
                (OkHttpModelCallBack) new OkHttpModelCallBack() {
                    @Override
                    public void onSuccess(Object model) {
                        handleResult((BaseModel) model);
                    }

                    @Override
                    public void onFail(String error) {
                        DialogDisplay.getInstance().dismissLoading(context);
                        ToastUtil.showShortToast(context, getString(R.string.network_error));
                    }
                });

    }

    void handleResult(BaseModel model) {
        DialogDisplay.getInstance().dismissLoading(context);
        if (model.isSuccess()) {
            // The extra carries the name field as typed, without the trim applied when submitting.
            startActivity(new Intent(CertificationActivity.this, AddCardActivity.class).putExtra("realname", realNameField.getText().toString()));
            finish();
        } else {
            // On rejection, the screen stays open with the inputs intact so the user can correct
            // them and resubmit.
            ToastUtil.showShortToast(this, model.respmsg);
        }
    }

    @Override
    public void onClick(int v) {
        if (v == R.id.iv_back) {
            showAbandonDialog();

        }
    }

    @Override
    public void onConfirm() {
        tipsDialog.dismiss();
        finish();
    }
}
