/*
 * Runs a countdown on a TextView. While the timer runs, the view shows the remaining whole seconds
 * and cannot be clicked; when it ends, the text is cleared and clicks are allowed again. The
 * caller must call start() to begin.
 */
package com.velnetor.neteaselib.base.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountUtil extends CountDownTimer {

    private int mode;
    private TextView textView;

    /**
     * @param mode 为 1 时倒计时显示“秒后重新获取”，否则只显示秒数
     * **/
    public CountUtil(long millisInFuture, long countDownInterval,TextView textView,int mode) {
        super(millisInFuture, countDownInterval);
        this.mode = mode;
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        if(mode == 1){
            textView.setText("");
        }else {
            textView.setText("");
        }
        
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(mode == 1 ){
            // Integer division drops the fraction, so 59,400 ms left shows 59.
            textView.setText(millisUntilFinished/1000+"秒后重新获取");
        }else {
            textView.setText(millisUntilFinished/1000 + "");
        }
        textView.setClickable(false);
    }
}
