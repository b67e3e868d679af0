/*
 * Cancels the pager's horizontal slide; pages at negative positions also move up by position times
 * height, while the rest stay in place.
 */
package com.renrenex.core.widget.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class StackTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(view.getWidth() * -position);

        float yPosition = (position < 0) ? position * view.getHeight() : 0f;

        view.setTranslationY(yPosition);
    }
}
