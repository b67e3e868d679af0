/*
 * Builds a horizontal row of star ImageViews, square by default at R.dimen.rating_star_size, with
 * filled and empty drawables from resources. The size, drawable and clickable setters only change
 * fields. They reach the screen on the next setStarCount, which rebuilds the row from scratch, so
 * they must be called before it. setStarCount shows every star filled. When the row is clickable,
 * each star gets a listener that finds its own position when tapped and repaints the whole row.
 */
package com.renrenex.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrenex.core.R;

/**
 * A row of star images. setStarCount shows that many filled stars; when clickable, a tap on a
 * star fills the stars up to it and empties the rest.
 */
public class RatingBar extends LinearLayout {

    /**
     * Read only inside setStarCount, so changing it later adds or removes no listeners on stars
     * already built.
     */
    private boolean mClickable;
    private float starImageWidth;
    private float starImageHeight;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        starImageWidth = getResources().getDimension(R.dimen.rating_star_size);
        starImageHeight = starImageWidth;
        starEmptyDrawable = getResources().getDrawable(R.drawable.rating_star_empty);
        starFillDrawable = getResources().getDrawable(R.drawable.rating_star_fill);
    }

    public void setStarImageWidth(float starImageWidth) {
        this.starImageWidth = starImageWidth;
    }

    public void setStarImageHeight(float starImageHeight) {
        this.starImageHeight = starImageHeight;
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarCount(int starCount) {
        // Old stars are removed first, so repeated calls replace the row rather than append to it;
        // a count of 0 or less leaves the row empty.
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(getContext());
            // getDimension gives float pixels, rounded here; e.g. 22.6 px becomes 23 px.
            star.setLayoutParams(new LayoutParams(Math.round(starImageWidth), Math.round(starImageHeight)));
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setImageDrawable(starFillDrawable);
            if (mClickable) {
                star.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the child list when tapped, not when the star
                        // is built. Tapping the third of five stars gives index 2: stars 0 to 2
                        // are filled and stars 3 and 4 are emptied.
                        int index = indexOfChild(v);
                        for (int j = 0; j < getChildCount(); j++) {
                            ((ImageView) getChildAt(j)).setImageDrawable(j <= index ? starFillDrawable : starEmptyDrawable);
                        }
                    }
                });
            }
            addView(star);
        }
    }
}
