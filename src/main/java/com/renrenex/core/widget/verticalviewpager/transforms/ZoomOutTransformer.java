package com.renrenex.core.widget.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        float alpha = 0;
        // Pages in [0,1] only fade, at full size. Only pages at negative positions are also scaled.
        if (0 <= position && position <= 1) { // [0,1]
            view.setScaleX(1);
            view.setScaleY(1);
            alpha = 1 - position;
        } else if (-1 < position && position < 0) { // (-1,0)
            //左侧页
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            // Counteract the default swipe
            // 计算左侧页，缩小时由于上下左右都会收缩对项目本身造成移位，需要重新去定位
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Example: position -0.05 gives scale max(0.9, 0.95) = 0.95, and position -0.5 gives
            // max(0.9, 0.5) = 0.9. So the size only changes in (-0.1, 0) and stays at MIN_SCALE
            // beyond that.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float translationX = position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2;
            view.setTranslationX(translationX);

            // Scale the page down (between MIN_SCALE and 1)
            //缩放矩形比例
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // 透明度
            alpha = position + 1;
        }

        view.setAlpha(alpha);

        // Counteract the default slide transition
        view.setTranslationX(view.getWidth() * -position);

        // set Y position to swipe in/from top
        float yPosition = position * view.getHeight();
        // The vertical offset is the same as in DefaultTransformer: position 1 puts the page one
        // full height below.
        view.setTranslationY(yPosition);
    }
}
