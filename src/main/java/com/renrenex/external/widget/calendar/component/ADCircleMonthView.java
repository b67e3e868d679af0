/*
 * Draws a month as rows of day cells with circle-style selection: horizontal row separators, a
 * filled circle on the selected day, an outline on today when it differs, a small yellow triangle
 * on labeled days, and work or rest characters beside days found in calendarInfos. Each hook
 * places its cell by column and row times columnWidth and rowHeight. All hooks share one Paint, so
 * each sets its own style, color and size before drawing.
 */
package com.renrenex.external.widget.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renrenex.external.R;
import com.renrenex.external.widget.calendar.entity.CalendarInfo;
import com.renrenex.external.widget.calendar.theme.ADCircleDayTheme;

public class ADCircleMonthView extends MonthView {

    int highlightColorRes = R.color.color_red;

    public ADCircleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initTheme() {
        theme = new ADCircleDayTheme();
    }

    @Override
    protected void drawLines(Canvas canvas, int lineCount) {
        float startX = 0;
        float startY;
        float endX = getWidth();
        float endY;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(theme.getLineColor());
        // 画横线
        for (int r = 1; r <= lineCount; r++) {
            // Line r lies at the bottom of row r - 1, so lineCount lines underline lineCount rows;
            // no vertical lines are drawn.
            startY = rowHeight * r;
            endY = startY;

            Path path = new Path();
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 绘制背景
     */
    @Override
    protected void drawDayBackground(Canvas canvas, int col, int row, int today) {
        float startX = columnWidth * col + 1.0f;
        float startY = rowHeight * row + 1.0f;
        float endX = startX + columnWidth - 2.0f;
        float endY = startY + rowHeight - 2.0f;
        float radius;

        // Diameter is the smaller of columnWidth and 60% of rowHeight, then halved. Example:
        // column 100, row 120 gives min(100, 72), so radius 36.
        if (columnWidth < rowHeight * 0.6) {
            radius = columnWidth;
        } else {
            radius = (float) (rowHeight * 0.6);
        }
        // 外圆半径
        radius = radius / 2;
        float cx = (startX + endX) / 2.0f;
        float cy = (startY + endY) / 2.0f;

        paint.setColor(theme.getSelectBgColor());
        // When the theme turns selection backgrounds off, neither the filled nor the outlined
        // circle is drawn.
        if (!theme.isSelectBgEnabled()) {
            return;
        }

        // 绘制选中状态
        if (today == selectedDay) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius, paint);
        }

        // 绘制初始化时的选中状态
        if (today == currentDay) {
            // A selected today already has its filled circle, so the outline is skipped; otherwise
            // it is drawn only when the selected month is the current one.
            if (today == selectedDay) {
                return;
            } else {
                if (currentMonth == selectedMonth) {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(cx, cy, radius, paint);
                }
            }
        }
    }

    /**
     * 绘制标记
     */
    @Override
    protected void drawDayMark(Canvas canvas, int col, int row, int year, int month, int day) {
        // Marks need a non-empty calendarInfos as well as label text for the day.
        if (calendarInfos == null || calendarInfos.size() <= 0) {
            return;
        }

        String text = getDayLabel(year, month, day);
        if (TextUtils.isEmpty(text)) {
            return;
        }

        paint.setColor(theme.getMarkColor());
        paint.setStyle(Paint.Style.FILL);

        // The triangle's corner sits 70% across and 40% down, spanning 20% of rowHeight down and
        // 15% of columnWidth right. Example: column 100, row 120, cell (0,0) gives (70,48),
        // (70,72), (85,72).
        float left = (float) (columnWidth * col + columnWidth * 0.7);
        float top = (float) (rowHeight * row + rowHeight * 0.4);
        paint.setStyle(Paint.Style.FILL);
        // This fixed color replaces the theme mark color set above, so every mark is drawn in this
        // yellow.
        paint.setColor(Color.parseColor("#f2d830"));  //画上明黄


        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(left, (float) (top + rowHeight * 0.2));
        path.lineTo((float) (left + columnWidth * 0.15), (float) (top + (rowHeight * 0.2)));
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void drawRestLabels(Canvas canvas, int col, int row, int year, int month, int day) {
        if (calendarInfos == null || calendarInfos.size() <= 0) {
            return;
        }

        float radius;
        if (columnWidth < rowHeight * 0.6) {
            radius = columnWidth;
        } else {
            radius = (float) (rowHeight * 0.6);
        }
        // 外圆半径
        radius = radius / 2;

        for (CalendarInfo info : calendarInfos) {
            // month is zero-based here while CalendarInfo months start at one, hence month + 1;
            // each matching entry draws its own label.
            if (info.day != day || info.year != year || info.month != month + 1) {
                continue;
            }
            // y值
            float cx = rowHeight * row + rowHeight / 2;
            // 基线距离
            cx = cx - (paint.ascent() + paint.descent()) / 2;
            // 中心点x值
            float sx = col * columnWidth + (columnWidth + paint.measureText(day + "")) / 2;
            // cx holds the baseline y. The label normally starts right after the centered day
            // number; on the selected day it moves to the circle's right edge so it clears the
            // fill.
            if (day == selectedDay) {
                // 圆角半径
                sx = col * columnWidth + columnWidth / 2 + radius;

            }

            paint.setStyle(Paint.Style.FILL);
            // rest 2 draws the work character and rest 1 the rest character; other values draw
            // nothing.
            if (info.rest == 2) {
                paint.setColor(theme.getWorkDayColor());
                paint.setTextSize(theme.getLabelTextSize());
                canvas.drawText("班", sx, cx, paint);
            } else if (info.rest == 1) {
                paint.setColor(theme.getRestDayColor());
                paint.setTextSize(theme.getLabelTextSize());
                canvas.drawText("休", sx, cx, paint);
            }
        }
    }

    @Override
    protected void drawDayText(Canvas canvas, int col, int row, int year, int month, int day) {
        // TextColor
        paint.setTextSize(theme.getDayTextSize());

        // 中心点y值
        float cx = rowHeight * row + rowHeight / 2;
        // x值
        float left = columnWidth * col + (columnWidth - paint.measureText("" + day)) / 2;
        // Baseline is the cell center minus half of ascent plus descent. Example: center 60,
        // ascent -30, descent 8 gives 71.
        float cy = cx - (paint.ascent() + paint.descent()) / 2;

        paint.setStyle(Paint.Style.STROKE);
        String monthText = getDayLabel(year, month, day);
        // Labeled days draw only the number and return, leaving paint colored and at label size;
        // other days fall through to the final drawText.
        if (day == selectedDay) {
            if (!TextUtils.isEmpty(monthText)) {
                paint.setColor(theme.getSelectDayTextColor());
                canvas.drawText(day + "", left, (int) cy, paint);
                paint.setColor(theme.getDayTextColor());
                paint.setTextSize(theme.getLabelTextSize());
                return;
            } else {
                paint.setColor(theme.getSelectDayTextColor());
            }
        } else if (day == currentDay && currentDay != selectedDay && currentMonth == selectedMonth) { // 绘制初始化时的选中状态
            paint.setColor(theme.getTodayTextColor());
        } else {
            if (!TextUtils.isEmpty(monthText)) {
                paint.setColor(theme.getDayTextColor());
                canvas.drawText(day + "", left, (int) cy, paint);
                paint.setTextSize(theme.getLabelTextSize());
                paint.setColor(theme.getLabelTextColor());
                return;
            }
            paint.setColor(theme.getDayTextColor());
        }
        // 直接画日期
        canvas.drawText(day + "", left, cy, paint);
    }
}
