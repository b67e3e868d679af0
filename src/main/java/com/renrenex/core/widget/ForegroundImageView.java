/*
 * Keeps its own foreground drawable in place of View's, with bounds matching the view, and paints
 * it after super.draw so it covers the image.
 */
package com.renrenex.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws a drawable over its image, stretched to the view, on every API level.
 */
public class ForegroundImageView extends ImageView {

    private Drawable foreground;

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setForeground(Drawable drawable) {
        // Setting the same drawable again needs no new bounds or redraw.
        if (foreground == drawable) {
            return;
        }
        foreground = drawable;
        if (drawable != null) {
            // Before layout the view measures 0 by 0, so onSizeChanged later sets the real bounds.
            drawable.setBounds(0, 0, getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foreground != null) {
            // Keeps the foreground stretched over the view whenever the view is resized.
            foreground.setBounds(0, 0, w, h);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (foreground != null) {
            foreground.draw(canvas);
        }
    }
}
