/*
 * Draws one month as a seven-column grid. The 1st goes in its weekday column, counting Sunday as
 * 0, and the selected year and month (today at construction) decide which month is shown.
 * onMeasure splits the width into seven columns and gives rows either an equal share of an exact
 * height or square cells. onDraw has the subclass draw the lines, then, for each day in turn, its
 * background, text, mark and rest labels. A tap is mapped back from its point to a day, which
 * becomes the selected day.
 */
package com.renrenex.external.widget.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrenex.external.widget.calendar.entity.CalendarInfo;
import com.renrenex.external.widget.calendar.theme.IDayTheme;

import java.util.Calendar;
import java.util.List;

/**
 * One month as a grid of seven columns, Sunday first. Subclasses pick the theme and draw each
 * part of a day cell; a tap on a day selects it. Months passed to the hooks are 0-based.
 */
public abstract class MonthView extends View {

    protected Paint paint;
    protected IDayTheme theme;
    protected int rowHeight;
    /**
     * Both stay 0 until onMeasure runs, and onTouchEvent ignores taps until then.
     */
    protected int columnWidth;
    protected int selectedYear;
    protected int selectedMonth;
    protected int selectedDay;
    protected int currentYear;
    protected int currentMonth;
    protected int currentDay;
    /**
     * Month in these entries runs 1 to 12, while the month fields here are 0-based Calendar
     * months.
     */
    protected List<CalendarInfo> calendarInfos;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Calendar today = Calendar.getInstance();
        selectedYear = currentYear = today.get(Calendar.YEAR);
        selectedMonth = currentMonth = today.get(Calendar.MONTH);
        selectedDay = currentDay = today.get(Calendar.DAY_OF_MONTH);
        initTheme();
    }

    /**
     * Called from the base constructor, so any field initialisers of the subclass have not run yet
     * when it executes.
     */
    protected abstract void initTheme();

    protected abstract void drawLines(Canvas canvas, int lineCount);

    protected abstract void drawDayBackground(Canvas canvas, int col, int row, int day);

    protected abstract void drawDayMark(Canvas canvas, int col, int row, int year, int month, int day);

    protected abstract void drawRestLabels(Canvas canvas, int col, int row, int year, int month, int day);

    protected abstract void drawDayText(Canvas canvas, int col, int row, int year, int month, int day);

    /**
     * The label of that day in calendarInfos, or null.
     */
    protected String getDayLabel(int year, int month, int day) {
        if (calendarInfos != null) {
            for (CalendarInfo info : calendarInfos) {
                // month + 1 bridges the two conventions: a selectedMonth of 0 matches an entry
                // with month 1. The first match wins, so of two entries for the same date the
                // earlier label is returned.
                if (info.year == year && info.month == month + 1 && info.day == day) {
                    return info.label;
                }
            }
        }
        return null;
    }

    /**
     * Column of the 1st: 0 for Sunday.
     */
    private int getFirstColumn() {
        Calendar first = Calendar.getInstance();
        first.set(selectedYear, selectedMonth, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so this gives 0 to 6 whatever the
        // locale's first day of the week.
        return first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int getDaysInMonth() {
        Calendar first = Calendar.getInstance();
        first.set(selectedYear, selectedMonth, 1);
        return first.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int getRowCount() {
        // Rounds (cells before the 1st + days) up to whole weeks. A 31-day month starting on
        // Saturday needs (6 + 31 + 6) / 7 = 6 rows; a 28-day February starting on Sunday needs (0
        // + 28 + 6) / 7 = 4.
        return (getFirstColumn() + getDaysInMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder: at 1080 px each column is 154 px and 2 px at the
        // right stay unused.
        columnWidth = width / 7;
        int rows = getRowCount();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            rowHeight = MeasureSpec.getSize(heightMeasureSpec) / rows;
        } else {
            rowHeight = columnWidth;
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : rowHeight * rows);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLines(canvas, getRowCount());
        int firstColumn = getFirstColumn();
        for (int day = 1; day <= getDaysInMonth(); day++) {
            // A day's cell index is firstColumn + day - 1. With the 1st on Wednesday (3), day 10
            // is cell 12, which is column 5, row 1.
            int col = (firstColumn + day - 1) % 7;
            int row = (firstColumn + day - 1) / 7;
            drawDayBackground(canvas, col, row, day);
            drawDayText(canvas, col, row, selectedYear, selectedMonth, day);
            drawDayMark(canvas, col, row, selectedYear, selectedMonth, day);
            drawRestLabels(canvas, col, row, selectedYear, selectedMonth, day);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP selects a day, and only once onMeasure has set nonzero sizes, which also
        // keeps the divisions below from dividing by zero.
        if (event.getAction() == MotionEvent.ACTION_UP && columnWidth > 0 && rowHeight > 0) {
            // Capped at 6 so a tap in the leftover pixels at the right edge counts as the last
            // column.
            int col = Math.min(6, (int) event.getX() / columnWidth);
            // Undoes the cell mapping. With 154 px cells and the 1st in column 3, a tap at (800,
            // 200) is column 5, row 1, so day = 7 + 5 - 3 + 1 = 10. Taps on blank cells before the
            // 1st or after the last day give an out-of-range day and are ignored.
            int day = (int) event.getY() / rowHeight * 7 + col - getFirstColumn() + 1;
            if (day >= 1 && day <= getDaysInMonth()) {
                selectedDay = day;
                invalidate();
                performClick();
            }
        }
        // Returning true even when no day is hit claims the whole gesture, which is what lets the
        // later ACTION_UP reach this view.
        return true;
    }
}
