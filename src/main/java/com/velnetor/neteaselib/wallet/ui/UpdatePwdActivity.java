/*
 * Screen for changing the payment password, with one input field and a submit button. The keyboard
 * opens when the screen is set up, and pressing submit checks the entry and shows an error toast
 * unless the trimmed text has exactly six characters.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.ClearEditText;
import com.velnetor.neteaselib.base.view.TitleBar;

public class UpdatePwdActivity extends BaseActivity {

    private ClearEditText pwdInput;
    private Button submitButton;

    // Checks that the entered password has six characters
    private void initStatusBar() {
        String pwd = pwdInput.getText().toString().trim();
        // Whitespace is trimmed first, so " 12345 " counts as 5 characters and shows the error. An
        // entry of only spaces becomes empty and is caught by the isEmpty check.
        if (StringUtil.isEmpty(pwd) || pwd.length() != 6) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_set_pwd_error));
        }
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        pwdInput = (ClearEditText) findViewById(R.id.cet_pwd);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.setTitle("修改支付密码");

    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Requested while listeners are bound, so the keyboard opens as soon as the screen is set
        // up.
        KeyboardUtil.showKeyboard(pwdInput);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_update_pwd;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_submit) {
            initStatusBar();
        }
    }
}
