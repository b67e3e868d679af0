package com.renrenex.core.widget.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Alpha stays 0 for position <= -1 or > 1, which hides pages more than one page away.
        float alpha = 0;
        if (0 <= position && position <= 1) { // [0,1]
            // Fade the page out.
            alpha = 1 - position;
        } else if (-1 < position && position < 0) { // (-1,0)

            // Fade the page in.
            alpha = position + 1;
        }
        view.setAlpha(alpha);

        // Counteract the default swipe
        // 设置X坐标的偏移量
        view.setTranslationX(view.getWidth() * -position);

        // set Y position to swipe in from top
        // 设置Y坐标的偏移量
        float yPosition = position * view.getHeight();
        // Example for a 1080x1920 page at position 0.5: translationX -540 cancels the sideways
        // offset and translationY 960 puts the page half a page below.
        view.setTranslationY(yPosition);
    }
}
