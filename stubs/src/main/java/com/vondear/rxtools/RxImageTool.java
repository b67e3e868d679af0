/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.RxImageTool): the image and size helpers the tree calls.
 * Needs RxTool.init first.
 */
package com.vondear.rxtools;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class RxImageTool {

    public static int dp2px(float dpValue) {
        float scale = RxTool.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(RxTool.getContext().getResources(), bitmap);
    }
}
