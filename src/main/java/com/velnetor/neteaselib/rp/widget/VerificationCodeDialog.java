/*
 * Shows a fixed-width, centered dialog where the user enters an SMS code sent to a phone
 * identified by its last four digits. One onClick routes button taps to a listener: sending passes
 * the send TextView, and confirming passes the entered text. A countdown started by startCountDown
 * shows the wait on the send button and keeps it unclickable until the countdown finishes. Closing
 * the dialog cancels the countdown.
 */
package com.velnetor.neteaselib.rp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.utils.DisplayUtil2;
import com.velnetor.neteaselib.base.view.ClearEditText;

public class VerificationCodeDialog extends Dialog implements View.OnClickListener {

    private ImageView closeIcon;
    private TextView sendCodeView;
    private Context context;
    private LinearLayout container;
    private TextView messageView;
    private TextView titleView;
    private ClearEditText codeEdit;
    private Button nextButton;
    private View contentView;
    private VerificationCodeDialog.OnClickListener listener;
    private VerificationCodeDialog.MyCount countDown;
    private String phone;

    /**
     * phone must have at least four characters, because initViews takes its last four; a shorter
     * string throws StringIndexOutOfBoundsException.
     */
    public VerificationCodeDialog(Context context, String phone) {
        super(context, R.style.jrmf_rp_commondialog);
        this.context = context;
        this.phone = phone;
        contentView = LayoutInflater.from(context).inflate(R.layout.jrmf_rp_verification_code_dialog, null);
        setContentView(contentView);
        setupWindow();
    }


    /**
     * Runs after setContentView so initViews can find the views. The back key and outside touches
     * do not cancel the dialog, which leaves the close icon as the way out.
     */
    private void setupWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtil2.dp2px(context, 320.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        closeIcon = (ImageView) findViewById(R.id.iv_exit);
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_messamge);
        String str = phone.substring(phone.length() - 4, phone.length());
        messageView.setText("请输入手机尾号" + str + "接受的短信验证码");
        container = (LinearLayout) findViewById(R.id.layout);
        codeEdit = (ClearEditText) findViewById(R.id.cet_code);
        sendCodeView = (TextView) findViewById(R.id.tv_send_code);
        nextButton = (Button) findViewById(R.id.btn_next);

        closeIcon.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    public interface OnClickListener {
        /**
         * 发送验证码按钮
         */
        void onSendCodeClick(TextView sendCodeTV);

        /**
         * 确认按钮
         */
        void onNextClick(String input);
    }

    /**
     * 短信发送倒计时
     */
    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            sendCodeView.setText("重新发送");
            sendCodeView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The suffix 秒后重发 is four characters, so the red span covers only the seconds. For
            // example, 45000 ms gives "45秒后重发" with "45" red and the rest black. Integer division
            // truncates, so 45999 ms also shows 45.
            String mTimeInfo = millisUntilFinished / 1000 + "秒后重发";
            SpannableString ss = new SpannableString(mTimeInfo);
            ss.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.jrmf_rp_red)), 0,
                    mTimeInfo.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                            R.color.jrmf_rp_black)), mTimeInfo.length() - 4, mTimeInfo.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sendCodeView.setText(ss);
            sendCodeView.setClickable(false);
        }

    }

    /**
     * Assumes countDown is non-null; every caller checks this first.
     */
    private void cancelCountDown() {
        countDown.cancel();
        countDown = null;
    }

    /**
     * 开始倒数
     */
    public void startCountDown() {
        // Cancels a running timer so two timers never write to the send button at once.
        if (countDown != null) {
            cancelCountDown();
        }

        countDown = new MyCount(90 * 1000, 1000);
        countDown.start();
    }

    /**
     * 设置监听器
     */
    public void setListener(VerificationCodeDialog.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 更新Message
     */
    public void updateMessage(String str) {
        // Applies the same last-four-characters rule as the constructor to a new number; str needs
        // at least four characters.
        String str2 = str.substring(str.length() - 4, str.length());
        messageView.setText("请输入手机尾号" + str2 + "接受的短信验证码");
    }

    @Override
    public void onClick(View v) {
        // Closing stops an active countdown and resets the send text, so the button is usable if
        // the dialog is shown again.
        if (closeIcon == v) {
            this.dismiss();
            if (countDown != null) {
                sendCodeView.setText("重新发送");
                cancelCountDown();
            }
        } else if (sendCodeView == v) {
            if (listener != null) {
                listener.onSendCodeClick(sendCodeView);
            }
        } else if (nextButton == v) {
            if (listener != null) {
                // Passes the raw text on with no trimming or validation.
                listener.onNextClick(codeEdit.getText().toString());
            }
        }
    }


}
