package com.velnetor.neteaselib.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Icons beside a text.
 */
public class DrawableUtil {

    /**
     * Shows the drawable at the right of the text, or clears the text's drawables.
     */
    public static void setTextDrawable(Context context, TextView view, int drawableRes, boolean show) {
        if (show) {
            Drawable drawable = context.getResources().getDrawable(drawableRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }
    }
}
