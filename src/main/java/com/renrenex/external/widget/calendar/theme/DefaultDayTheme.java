/*
 * Returns fixed values for every IDayTheme getter: colours parsed from hex strings, and radius and
 * text sizes as plain pixel numbers that do not scale with screen density. Subclasses such as
 * ADCircleDayTheme override single getters and inherit the rest.
 */
package com.renrenex.external.widget.calendar.theme;

import android.graphics.Color;

/**
 * Grey lines, dark day numbers, a blue selected day; rest days red, work days green.
 */
public class DefaultDayTheme implements IDayTheme {

    @Override
    public int getLineColor() {
        return Color.parseColor("#DDDDDD");
    }

    @Override
    public int getSelectBgColor() {
        return Color.parseColor("#13A4D3");
    }

    @Override
    public boolean isSelectBgEnabled() {
        return true;
    }

    @Override
    public int getMarkColor() {
        return Color.parseColor("#FF8A00");
    }

    @Override
    public float getMarkRadius() {
        // Raw pixels, not dp, so the mark looks smaller on denser screens.
        return 6;
    }

    @Override
    public int getWorkDayColor() {
        return Color.parseColor("#3DA33D");
    }

    @Override
    public int getRestDayColor() {
        return Color.parseColor("#E5383B");
    }

    @Override
    public int getSelectDayTextColor() {
        return Color.WHITE;
    }

    @Override
    public int getTodayTextColor() {
        return Color.parseColor("#13A4D3");
    }

    @Override
    public int getDayTextColor() {
        return Color.parseColor("#333333");
    }

    @Override
    public int getLabelTextColor() {
        return Color.parseColor("#999999");
    }

    @Override
    public float getLabelTextSize() {
        // At 24 px against the 40 px day numbers, labels are drawn at 60% of the day text size.
        return 24;
    }

    @Override
    public float getDayTextSize() {
        return 40;
    }
}
