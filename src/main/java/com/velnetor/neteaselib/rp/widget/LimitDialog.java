/*
 * Shows a fixed-size, centered dialog stating the cumulative red-packet limit that applies while
 * no card is bound. Confirm opens CertificationActivity, while cancel closes the dialog and
 * toggles the soft keyboard shortly after. All setup happens in the constructor, so the dialog is
 * ready once built.
 */
package com.velnetor.neteaselib.rp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.utils.DisplayUtil2;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.rp.ui.CertificationActivity;

/**
 * 未绑定银行卡时发红包累计限额提醒对话框
 * LimitDialog
 */
public class LimitDialog extends Dialog implements View.OnClickListener {

    private Button confirmButton; // 确定按钮
    private Button cancelButton; // 取消按钮
    private TextView textView;
    private Context context;
    private View contentView;
    private String limitAmount;

    public LimitDialog(Context context,String limit) {
        super(context, R.style.jrmf_rp_commondialog);
        this.context = context;
        limitAmount = limit;
        // Inflated with no parent and set as content first, because initViews looks up its views
        // in contentView and changes the window the content lives in.
        contentView = LayoutInflater.from(context).inflate(R.layout.jrmf_rp_limit_dialog, null);
        setContentView(contentView);
        initViews();
    }

    private void initViews(){
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 320 dp converted to pixels, e.g. at density 3 that is 960 px; height follows
        // the content.
        params.width = DisplayUtil2.dp2px(context, 320.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
        // Neither Back nor a touch outside closes the dialog, so only the two buttons can dismiss
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        textView = contentView.findViewById(R.id.tv_text);
        // limitAmount is inserted as given, e.g. "5000" shows the limit as 5000 yuan.
        textView.setText("您尚未绑定银行卡，发红包的累计限额为"+limitAmount+"元，请绑定银行卡后再发红包。");

        cancelButton = contentView.findViewById(R.id.cancle);
        confirmButton = contentView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
            // Toggles the keyboard 200 ms after dismissing, on the Looper of the thread handling
            // the click. The cast requires the dialog to have been built with an Activity context.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtil.toggleKeyboard((Activity)context);
                }
            },200);
        } else if (v == confirmButton) {
            // Starts the certification screen from the dialog's context and then closes the
            // dialog.
            context.startActivity(new Intent(context, CertificationActivity.class));
            dismiss();
        }
    }
}
