/*
 * Gathers everything a calendar day cell is painted with behind one interface, so a theme can be
 * swapped by implementing it. isSelectBgEnabled is the only on/off switch; every other getter is a
 * colour or a size.
 */
package com.renrenex.external.widget.calendar.theme;

/**
 * Colours (ARGB) and sizes (px) a MonthView draws with.
 */
public interface IDayTheme {
    int getLineColor();

    int getSelectBgColor();

    boolean isSelectBgEnabled();

    int getMarkColor();

    float getMarkRadius();

    int getWorkDayColor();

    int getRestDayColor();

    int getSelectDayTextColor();

    int getTodayTextColor();

    int getDayTextColor();

    int getLabelTextColor();

    float getLabelTextSize();

    float getDayTextSize();
}
