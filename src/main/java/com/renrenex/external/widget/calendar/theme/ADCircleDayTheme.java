package com.renrenex.external.widget.calendar.theme;

import android.graphics.Color;

/**
 * The default theme with a red selected circle and today ring.
 */
public class ADCircleDayTheme extends DefaultDayTheme {

    @Override
    public int getSelectBgColor() {
        return Color.parseColor("#E5383B");
    }

    @Override
    public int getTodayTextColor() {
        return Color.parseColor("#E5383B");
    }
}
