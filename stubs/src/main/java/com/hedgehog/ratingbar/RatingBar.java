/*
 * Stand-in for hedgehog RatingBar 1.1.x (com.hedgehog.ratingbar.RatingBar): a row of five stars showing a
 * rating (whole and half stars); a tap on a star sets the rating to that star and reports it. The stars are
 * round placeholders (gold filled, grey empty). Reads no XML attributes.
 */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;

    private final Drawable starEmptyDrawable = oval(0xFFE0E0E0);
    private final Drawable starFillDrawable = oval(0xFFFFB300);
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = Math.round(20 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView starView = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 5;
            starView.setLayoutParams(params);
            final int rating = i + 1;
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(rating);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(rating);
                    }
                }
            });
            addView(starView);
        }
        setStar(0);
    }

    private static Drawable oval(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        // ImageView draws nothing of a drawable 0 in size; the star's view scales this one to fit
        drawable.setIntrinsicWidth(20);
        drawable.setIntrinsicHeight(20);
        return drawable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    /**
     * Shows this rating: whole stars filled, a fraction as a half star, the rest empty.
     */
    public void setStar(float starCount) {
        float star = Math.max(0, Math.min(starCount, getChildCount()));
        int whole = (int) star;
        for (int i = 0; i < getChildCount(); i++) {
            Drawable drawable;
            if (i < whole) {
                drawable = starFillDrawable;
            } else if (i == whole && star > whole) {
                ClipDrawable half = new ClipDrawable(starFillDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                half.setLevel(5000);
                drawable = new LayerDrawable(new Drawable[]{starEmptyDrawable, half});
            } else {
                drawable = starEmptyDrawable;
            }
            ((ImageView) getChildAt(i)).setImageDrawable(drawable);
        }
    }
}
