package com.renrenex.core.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.util.Locale;

/**
 * A countdown: shows the time left as mm:ss and tells the listener when it reaches zero. The time
 * left is measured against the clock, so extra ticks do not shorten it; pause keeps what is left.
 */
public class AntiChronometer extends Chronometer {

    private long remainingSeconds;
    /**
     * SystemClock.elapsedRealtime() at which the countdown ends; 0 while it is not running.
     */
    private long endTime;
    private OnTimeCompleteListener onTimeCompleteListener;

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }

    public AntiChronometer(Context context) {
        this(context, null);
    }

    public AntiChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(new OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                onTick();
            }
        });
    }

    private void onTick() {
        if (endTime != 0) {
            remainingSeconds = Math.max(0, (endTime - SystemClock.elapsedRealtime() + 999) / 1000);
        }
        setText(String.format(Locale.US, "%02d:%02d", remainingSeconds / 60, remainingSeconds % 60));
        if (endTime != 0 && remainingSeconds == 0) {
            endTime = 0;
            stop();
            if (onTimeCompleteListener != null) {
                onTimeCompleteListener.onTimeComplete();
            }
        }
    }

    /**
     * Sets the time left in seconds and shows it.
     */
    public void initTime(long seconds) {
        remainingSeconds = seconds;
        if (endTime != 0) {
            endTime = SystemClock.elapsedRealtime() + seconds * 1000;
        }
        onTick();
    }

    /**
     * The base of a countdown is the time left in seconds, as initTime; the clock-time base of a
     * Chronometer would show the time elapsed instead.
     */
    @Override
    public void setBase(long seconds) {
        initTime(seconds);
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.onTimeCompleteListener = listener;
    }

    /**
     * Counts down from the time left; does nothing when none is left.
     */
    @Override
    public void start() {
        if (remainingSeconds > 0) {
            endTime = SystemClock.elapsedRealtime() + remainingSeconds * 1000;
            super.start();
        }
    }

    public void pause() {
        onTick();
        endTime = 0;
        stop();
    }

    public void resume() {
        if (endTime == 0) {
            start();
        }
    }
}
