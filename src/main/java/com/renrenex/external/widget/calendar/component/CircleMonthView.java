/*
 * Draws a month as rows of day cells: horizontal row separators, a filled circle behind the
 * selected day, a small dot in the upper right of labeled days, and each day number with its label
 * text below it when getDayLabel returns one. drawRestLabels draws nothing here. All hooks share
 * one Paint and place cells by column and row times columnWidth and rowHeight.
 */
package com.renrenex.external.widget.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renrenex.external.widget.calendar.theme.DefaultDayTheme;

public class CircleMonthView extends MonthView {
    public CircleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initTheme() {
        theme = new DefaultDayTheme();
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
            // Line r marks the bottom of row r - 1; only horizontal lines are drawn.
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
        if (today == selectedDay) {
            float startX = columnWidth * col + 1.0f;
            float startY = rowHeight * row + 1.0f;
            float endX = startX + columnWidth - 2.0f;
            float endY = startY + rowHeight - 2.0f;
            float radius;
            // Radius is half the shorter cell side. Example: column 100, row 80 gives radius 40.
            if (columnWidth < rowHeight) {
                radius = columnWidth;
            } else {
                radius = rowHeight;
            }
            // 外圆半径
            radius = radius / 2;
            float cx = (startX + endX) / 2.0f;
            float cy = (startY + endY) / 2.0f;

            paint.setColor(theme.getSelectBgColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    /**
     * 绘制标记点
     */
    @Override
    protected void drawDayMark(Canvas canvas, int col, int row, int year, int month, int day) {
        // A dot needs a non-empty calendarInfos and label text for the day.
        if (calendarInfos == null || calendarInfos.size() <= 0) {
            return;
        }

        String text = getDayLabel(year, month, day);
        if (TextUtils.isEmpty(text)) {
            return;
        }

        paint.setColor(theme.getMarkColor());
        paint.setStyle(Paint.Style.FILL);
        // 中心点y值
        float cy = (float) (rowHeight * row + rowHeight * 0.2);
        // x值
        float cx = (float) (columnWidth * col + columnWidth * 0.8);
        // The dot's center sits 80% across and 20% down the cell. Example: column 100, row 120,
        // cell (1,2) gives (180, 264).
        canvas.drawCircle(cx, cy, theme.getMarkRadius(), paint);
    }

    @Override
    protected void drawRestLabels(Canvas canvas, int col, int row, int year, int month, int day) {
    }

    @Override
    protected void drawDayText(Canvas canvas, int col, int row, int year, int month, int day) {
        // 实现日期显示样式
        // TextColor
        paint.setTextSize(theme.getDayTextSize());

        // 中心点y值
        float cx = rowHeight * row + rowHeight / 2;
        // x值
        float left = columnWidth * col + (columnWidth - paint.measureText("" + day)) / 2;
        float cy = cx - (paint.ascent() + paint.descent()) / 2;

        paint.setStyle(Paint.Style.STROKE);
        // With a label, the number rises 10 px and the label sits 15 px below the centered
        // baseline, e.g. baseline 71 puts them at 61 and 86.
        String monthText = getDayLabel(year, month, day);
        if (day == selectedDay) {
            if (!TextUtils.isEmpty(monthText)) {
                paint.setColor(theme.getSelectDayTextColor());
                canvas.drawText(day + "", left, (int) (cy-10), paint);
                // Label size is set before measuring, so monthTextLeft centers the label at the
                // size it is drawn with.
                paint.setTextSize(theme.getLabelTextSize());
                float monthTextLeft = col * columnWidth + (columnWidth - paint.measureText(monthText)) / 2;
                canvas.drawText(monthText,
                        (int) monthTextLeft, (int) (cy +15), paint);
                return;
            } else {
                paint.setColor(theme.getSelectDayTextColor());
            }
        } else if (day == currentDay && currentDay != selectedDay && currentMonth == selectedMonth) { // 绘制初始化时的选中状态
            // Today gets its own color only when it isn't selected and the selected month is the
            // current one.
            paint.setColor(theme.getTodayTextColor());
        } else {
            if (!TextUtils.isEmpty(monthText)) {
                paint.setColor(theme.getDayTextColor());
                canvas.drawText(day + "", left, (int) (cy-10), paint);
                // 画农历月份
                paint.setTextSize(theme.getLabelTextSize());
                paint.setColor(theme.getLabelTextColor());
                // The offset may be negative. Example: column 100 and a label 120 wide give -10,
                // so the label stays centered on the cell.
                float monthTextLeft = col * columnWidth + (columnWidth - paint.measureText(monthText)) / 2;
                canvas.drawText(monthText,
                        (int) monthTextLeft, (int) (cy +15), paint);
                return;
            }
            // Unlabeled days that are neither selected nor highlighted as today use the plain day
            // color and fall through to the final drawText.
            paint.setColor(theme.getDayTextColor());
        }
        //直接画日期
        canvas.drawText(day + "", left, cy, paint);
    }
}
