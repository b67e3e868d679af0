/*
 * Stand-in for hedgehog RatingBar 1.1.x (com.hedgehog.ratingbar.RatingBar), which no registry reachable here
 * serves: a row of star images showing a rating (whole and half stars); while clickable, a tap on a star sets
 * the rating to that star and reports it. Without star images set it draws round placeholders (gold filled,
 * grey empty). Reads no XML attributes. Written from its callers.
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

    private boolean mClickable = true;
    private int starCount = 5;
    private float star;
    private float starImageWidth;
    private float starImageHeight;
    private final float starImagePadding;
    private Drawable starEmptyDrawable = oval(0xFFE0E0E0);
    private Drawable starFillDrawable = oval(0xFFFFB300);
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        starImageWidth = 20 * density;
        starImageHeight = 20 * density;
        starImagePadding = 4 * density;
        buildStars();
    }

    private static Drawable oval(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        return drawable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        starEmptyDrawable = drawable;
        setStar(star);
    }

    public void setStarFillDrawable(Drawable drawable) {
        starFillDrawable = drawable;
        setStar(star);
    }

    public void setStarImageWidth(float width) {
        starImageWidth = width;
        buildStars();
    }

    public void setStarImageHeight(float height) {
        starImageHeight = height;
        buildStars();
    }

    /**
     * How many stars the row holds.
     */
    public void setStarCount(int count) {
        starCount = count;
        buildStars();
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView starView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(Math.round(starImageWidth), Math.round(starImageHeight));
            params.rightMargin = Math.round(starImagePadding);
            starView.setLayoutParams(params);
            starView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final int rating = i + 1;
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(rating);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(rating);
                        }
                    }
                }
            });
            addView(starView);
        }
        setStar(star);
    }

    /**
     * Shows this rating: whole stars filled, a fraction as a half star, the rest empty.
     */
    public void setStar(float starCount) {
        star = Math.max(0, Math.min(starCount, getChildCount()));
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
