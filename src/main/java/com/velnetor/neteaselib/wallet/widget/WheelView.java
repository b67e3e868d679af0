/*
 * Draws a picker of five rows around centerIndex, with the chosen row in the middle between two
 * lines, and lets the user drag it. offset holds the drag distance not yet turned into a row
 * change. onTouchEvent moves centerIndex one row each time offset passes half a row, and onDraw
 * shifts every row by offset so the text follows the finger. indexAt maps a step from the middle
 * to an item, wrapping in a circle and giving -1 past the ends otherwise, and both drawing and
 * dragging rely on it to stop at the ends.
 */
package com.velnetor.neteaselib.wallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: five rows of text, the middle one (between the two lines) is the choice.
 * Dragging turns it a row at a time; in a circle the last row is followed by the first.
 */
public class WheelView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Forty dp in pixels: the height of one row of text, and also the spacing used for dragging
     * and for the framing lines.
     */
    private final float rowHeight;
    private int centerIndex;
    private boolean circle;
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = 40 * density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void addItem(String item) {
        items.add(item);
        invalidate();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setCenterItem(int index) {
        // Out-of-range indexes are ignored, so calling this before any addItem has no effect.
        if (index >= 0 && index < items.size()) {
            centerIndex = index;
            invalidate();
        }
    }

    public int getDataSize() {
        return items.size();
    }

    /** The chosen text, or null while the wheel is empty. */
    public Object getCenterItem() {
        return items.isEmpty() ? null : items.get(centerIndex);
    }

    public int getCenterIndex() {
        return centerIndex;
    }

    /** The row step rows away from the middle, or -1 past an end of a wheel that is no circle. */
    private int indexAt(int step) {
        int index = centerIndex + step;
        if (circle && !items.isEmpty()) {
            // Wraps in both directions: with three items and centerIndex 0, step -2 gives ((-2 %
            // 3) + 3) % 3 = 1. The isEmpty check avoids a modulo by zero.
            return ((index % items.size()) + items.size()) % items.size();
        }
        return index >= 0 && index < items.size() ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows, 200 dp, in height unless the parent's spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        for (int step = -VISIBLE_ROWS / 2; step <= VISIBLE_ROWS / 2; step++) {
            int index = indexAt(step);
            if (index < 0) {
                continue;
            }
            textPaint.setColor(step == 0 ? Color.BLACK : Color.GRAY);
            // The last term moves the baseline so the text is centred on its row; ascent is
            // negative, so subtracting half of ascent plus descent lowers the baseline.
            float y = middle + step * rowHeight + offset - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(items.get(index), getWidth() / 2f, y, textPaint);
        }
        canvas.drawLine(0, middle - rowHeight / 2, getWidth(), middle - rowHeight / 2, linePaint);
        canvas.drawLine(0, middle + rowHeight / 2, getWidth(), middle + rowHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // With rowHeight 40 px, a 25 px drag down makes offset 25, which passes 20. The
                // row above becomes the centre and offset becomes -15, so the text does not jump.
                offset += event.getY() - lastY;
                lastY = event.getY();
                // dragging down by half a row shows the row above, and the other way
                while (offset > rowHeight / 2 && indexAt(-1) >= 0) {
                    centerIndex = indexAt(-1);
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2 && indexAt(1) >= 0) {
                    centerIndex = indexAt(1);
                    offset += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing drops any partial offset, so the wheel snaps to the current centre
                // row. Past an end of a wheel that is no circle, the loops above do not run, so
                // until release the text just follows the finger.
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
