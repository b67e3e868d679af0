/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.view.dialog.RxDialogWheelYearMonthDay): a date picker
 * dialog with year, month and (while its check box is checked) day wheels, starting at today, with sure /
 * cancel buttons whose clicks the caller sets.
 */
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sydevia.app.R;
import com.vondear.rxtools.view.wheel.WheelView;

import java.util.Calendar;
import java.util.Locale;

public class RxDialogWheelYearMonthDay extends RxDialog {

    private final int beginYear;
    private final WheelView mYearView;
    private final WheelView mMonthView;
    private final WheelView mDayView;
    private final CheckBox mCheckBoxDay;
    private final TextView mTvSure;
    private final TextView mTvCancel;

    public RxDialogWheelYearMonthDay(Context context, int beginYear, int endYear) {
        super(context);
        this.beginYear = beginYear;
        setContentView(R.layout.rxtools_dialog_wheel_year_month_day);
        mYearView = (WheelView) findViewById(R.id.rxtools_wheel_year);
        mMonthView = (WheelView) findViewById(R.id.rxtools_wheel_month);
        mDayView = (WheelView) findViewById(R.id.rxtools_wheel_day);
        mCheckBoxDay = (CheckBox) findViewById(R.id.rxtools_checkbox_day);
        mTvSure = (TextView) findViewById(R.id.rxtools_tv_sure);
        mTvCancel = (TextView) findViewById(R.id.rxtools_tv_cancel);

        String[] years = new String[Math.max(endYear - beginYear + 1, 1)];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(beginYear + i);
        }
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = twoDigits(i + 1);
        }
        Calendar today = Calendar.getInstance();
        mYearView.setItems(years);
        mYearView.setCurrentItem(Math.max(0, Math.min(today.get(Calendar.YEAR) - beginYear, years.length - 1)));
        mMonthView.setItems(months);
        mMonthView.setCurrentItem(today.get(Calendar.MONTH));
        updateDays();
        mDayView.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);

        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYearView.setOnValueChangedListener(dayUpdater);
        mMonthView.setOnValueChangedListener(dayUpdater);
        mCheckBoxDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDayView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mDayView.setVisibility(mCheckBoxDay.isChecked() ? View.VISIBLE : View.GONE);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(getSelectorYear(), mMonthView.getCurrentItem(), 1);
        String[] days = new String[month.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = twoDigits(i + 1);
        }
        mDayView.setItems(days);
    }

    public CheckBox getCheckBoxDay() {
        return mCheckBoxDay;
    }

    public WheelView getDayView() {
        return mDayView;
    }

    public WheelView getYearView() {
        return mYearView;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public TextView getCancleView() {
        return mTvCancel;
    }

    public int getSelectorYear() {
        return beginYear + mYearView.getCurrentItem();
    }

    /**
     * The selected month as two digits, "01" to "12".
     */
    public String getSelectorMonth() {
        return twoDigits(mMonthView.getCurrentItem() + 1);
    }
}
