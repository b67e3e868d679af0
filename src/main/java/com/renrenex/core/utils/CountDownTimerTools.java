package com.renrenex.core.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Shows the seconds left on a button and keeps it disabled until the time is up; then the
 * button gets its text back and is enabled again.
 */
public class CountDownTimerTools extends CountDownTimer {

    private final Button button;
    private final CharSequence text;

    public CountDownTimerTools(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
