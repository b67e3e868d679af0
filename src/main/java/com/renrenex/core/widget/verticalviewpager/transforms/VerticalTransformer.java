/*
 * Makes horizontal paging look vertical: pages within [-1,1] are opaque, lose their horizontal
 * slide and shift vertically by position times height; pages outside are hidden through zero alpha
 * and keep their last translation.
 */
package com.renrenex.core.widget.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class VerticalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {

        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 1) {
            view.setAlpha(1);
            view.setTranslationX(view.getWidth() * -position);   //设置X坐标的偏移量
            float yPosition = position * view.getHeight();  //设置Y坐标的偏移量
            view.setTranslationY(yPosition);
        } else {
            view.setAlpha(0);
        }
    }
}
