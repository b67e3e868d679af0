/*
 * Takes the card number for a new bank card and hands it, with spaces removed, to the second step.
 * The page also links to the supported-bank list and to the agreement page. The keyboard is raised
 * as soon as the input is found, so the user can type straight away.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.ClearEditText;
import com.velnetor.neteaselib.base.view.TitleBar;

/**
 * 添加银行卡, step 1: the card number. It links to the supported banks and the user agreement.
 */
public class AddCardFirstActivity extends BaseActivity {

    private ClearEditText cardNoEdit;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddCardFirstActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_add_card_first;
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("添加银行卡");
        cardNoEdit = (ClearEditText) findViewById(R.id.cet_card_no);
        KeyboardUtil.showKeyboard(cardNoEdit);
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        findViewById(R.id.tv_support_banks).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_support_banks) {
            SupportBankCardActivity.start(this);
        } else if (id == R.id.tv_protocol) {
            WebViewActivity.start(this, 272);
        } else if (id == R.id.btn_next) {
            // Spaces are stripped before the check, so a grouped number such as "6222 0200" is
            // passed on as "62220200". Only emptiness is checked here; no length or digit check is
            // done on this page.
            String cardNo = cardNoEdit.getText().toString().replace(" ", "");
            if (StringUtil.isEmpty(cardNo)) {
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_card_no_empty));
            } else {
                AddCardSecondActivity.start(this, cardNo);
            }
        }
    }
}
