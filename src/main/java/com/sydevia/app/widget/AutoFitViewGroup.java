package com.sydevia.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, starting a new row when a child does not fit in the width
 * left. Its height is the sum of the row heights.
 */
public class AutoFitViewGroup extends ViewGroup {

    /**
     * The place of each child, worked out in onMeasure and used in onLayout.
     */
    private final List<Rect> childBounds = new ArrayList<>();

    public AutoFitViewGroup(Context context) {
        super(context);
    }

    public AutoFitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forgets the places of the old children, for a new set of children.
     */
    public void resetLayout() {
        childBounds.clear();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        childBounds.clear();
        int left = 0;
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (left > 0 && left + width > maxWidth) {
                left = 0;
                top += rowHeight;
                rowHeight = 0;
            }
            childBounds.add(new Rect(left, top, left + width, top + height));
            left += width;
            rowHeight = Math.max(rowHeight, height);
        }
        int height = top + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < childBounds.size(); i++) {
            Rect bounds = childBounds.get(i);
            getChildAt(i).layout(getPaddingLeft() + bounds.left, getPaddingTop() + bounds.top,
                    getPaddingLeft() + bounds.right, getPaddingTop() + bounds.bottom);
        }
    }
}
