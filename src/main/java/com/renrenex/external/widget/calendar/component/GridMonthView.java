/*
 * Draws a month as a full grid: row and column separator lines, a filled rectangle on the selected
 * day, a dot on labeled days, and a colored corner triangle with a work or rest character for days
 * in calendarInfos. Each day number is drawn with its label text below it. Hooks share one Paint
 * and place cells by column and row times columnWidth and rowHeight, so each sets style, color and
 * size before drawing.
 */
package com.renrenex.external.widget.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renrenex.external.widget.calendar.entity.CalendarInfo;
import com.renrenex.external.widget.calendar.theme.DefaultDayTheme;

public class GridMonthView extends MonthView {
    public GridMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initTheme() {
        theme = new DefaultDayTheme();
    }

    @Override
    protected void drawLines(Canvas canvas, int lineCount) {
        float startX;
        float startY;
        float endX = getWidth();
        float endY;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(theme.getLineColor());
        // 画横线
        for (int r = 1; r <= lineCount; r++) {
            startX = 0;
            // Line r lies at the bottom of row r - 1.
            startY = rowHeight * r;
            endY = startY;

            Path path = new Path();
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);
            canvas.drawPath(path, paint);
        }
        // 画竖线
        for (int c = 1; c < 7; c++) {
            // Lines at columns 1 to 6 split the width into seven columns; the outer edges get
            // none.
            startX = c * columnWidth;
            startY = 0;
            endY = getHeight();

            Path path = new Path();
            path.moveTo(startX, startY);
            path.lineTo(startX, endY);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 绘制背景
     */
    @Override
    protected void drawDayBackground(Canvas canvas, int col, int row, int today) {
        if (today == selectedDay) {
            // A one-pixel inset keeps the fill off the grid lines. Example: column 100, row 80,
            // cell (2,1) fills 201,81 to 299,159.
            float left = columnWidth * col + 1.0f;
            float top = rowHeight * row + 1.0f;
            float right = left + columnWidth - 2.0f;
            float bottom = top + rowHeight - 2.0f;

            paint.setColor(theme.getSelectBgColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * 绘制标记
     */
    @Override
    protected void drawDayMark(Canvas canvas, int col, int row, int year, int month, int day) {
        // A dot needs a non-empty calendarInfos and label text for the day; it sits 80% across and
        // 20% down the cell.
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

        canvas.drawCircle(cx, cy, theme.getMarkRadius(), paint);
    }

    @Override
    protected void drawRestLabels(Canvas canvas, int col, int row, int year, int month, int day) {
        if (calendarInfos == null || calendarInfos.size() <= 0) {
            return;
        }

        for (CalendarInfo info : calendarInfos) {
            // month is zero-based here and CalendarInfo months start at one, hence month + 1.
            if (info.day != day || info.year != year || info.month != month + 1) {
                continue;
            }

            // Both legs use rowHeight, so the triangle keeps its shape in wide columns. Example:
            // column 100, row 80, cell (1,1) gives (101,79), (140,81), (101,120).
            float left = col * columnWidth + 1.0f;
            float top = rowHeight * row - 1.0f;
            float mTop = rowHeight * row + 1.0f;
            float right = (float) (col * columnWidth + rowHeight * 0.5);
            float bottom = (float) (rowHeight * row + rowHeight * 0.5);

            // 左上角的三角形
            Path path = new Path();
            path.moveTo(left, top);
            path.lineTo(right, mTop);
            path.lineTo(left, bottom);
            path.close();
            paint.setStyle(Paint.Style.FILL);

            String text;
            // rest 2 uses the work color and rest 1 the rest color; other values draw neither the
            // triangle nor the text.
            if (info.rest == 2) {
                paint.setColor(theme.getWorkDayColor());
                canvas.drawPath(path, paint);

                paint.setTextSize(theme.getLabelTextSize());
                paint.setColor(theme.getSelectDayTextColor());
                text = "班";
                // The character sits 5 px in from the cell edge, with its baseline below top by
                // its own measured width.
                canvas.drawText(text, left + 5, top + paint.measureText(text), paint);
            } else if (info.rest == 1) {
                paint.setColor(theme.getRestDayColor());
                canvas.drawPath(path, paint);

                paint.setTextSize(theme.getLabelTextSize());
                paint.setColor(theme.getSelectDayTextColor());
                text = "休";
                canvas.drawText(text, left + 5, top + paint.measureText(text), paint);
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
        // Baseline is the cell center minus half of ascent plus descent; ascent is negative, so
        // this moves it down.
        float cy = cx - (paint.ascent() + paint.descent()) / 2;

        paint.setStyle(Paint.Style.STROKE);
        String monthText = getDayLabel(year, month, day);
        // Labeled days draw the number 10 px up and the label 15 px below the baseline, then
        // return; unlabeled ones fall through to the final drawText.
        if (day == selectedDay) {
            if (!TextUtils.isEmpty(monthText)) {
                paint.setColor(theme.getSelectDayTextColor());
                canvas.drawText(day + "", left, (int) (cy-10), paint);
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
                // A label wider than the column starts to the left of the cell edge so it stays
                // centered. Example: column 100 and a label 120 wide give an offset of -10.
                float monthTextLeft = col * columnWidth + (columnWidth - paint.measureText(monthText)) / 2;
                canvas.drawText(monthText,
                        (int) monthTextLeft, (int) (cy +15), paint);
                return;
            }
            // Plain unlabeled days use the default day color.
            paint.setColor(theme.getDayTextColor());
        }
        //直接画日期
        canvas.drawText(day + "", left, cy, paint);
    }
}
