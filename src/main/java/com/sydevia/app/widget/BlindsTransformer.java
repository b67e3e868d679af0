/*
 * Page transform for the banner. A page that is partly on screen is held in place by a translation
 * opposite to its offset, and it is squeezed horizontally by 1 minus its distance from the centre.
 */
package com.sydevia.app.widget;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.youth.banner.transformer.ABaseTransformer;

public class BlindsTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {

        int width = view.getWidth();

        if(0 <= position && position < 1){
            ViewHelper.setTranslationX(view, -position * (width));
        }
        if(-1 < position && position < 0){
            ViewHelper.setTranslationX(view, -position * width);
        }
        if(position <= -1 || position >= 1){
            return;
        } else if( position == 0 ){
            return;
        } else {

            // At position 0.25 with width 400: translationX -100, pivotX 100, scaleX 0.75.
            float scaleFactor = (1 - Math.abs(position));
            ViewHelper.setPivotX(view, width * position);
            ViewHelper.setScaleX(view, scaleFactor);

        }
    }

}
