/*
 * Keeps the two label values from construction and adds them, on a half-transparent black strip,
 * to the bottom left of every progress view the parent loader creates, so each page of one loader
 * carries the same label.
 */
package com.sydevia.app.widget.image;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrenex.core.widget.BannerProgressImageLoader;
import com.renrenex.core.widget.ProgressImageView;

/**
 * Technician banner pages: a progress image with the shop level and the technician's serial
 * number over its bottom left corner.
 */
public class TechnicianBannerProgressImageLoader extends BannerProgressImageLoader {

    private String shopLevel;
    private String serialNum;

    public TechnicianBannerProgressImageLoader(String shopLevel, String serialNum) {
        this.shopLevel = shopLevel;
        this.serialNum = serialNum;
    }

    @Override
    public ProgressImageView createImageView(Context context) {
        ProgressImageView imageView = super.createImageView(context);
        TextView label = new TextView(context);
        // String concatenation prints a null value as "null".
        label.setText(shopLevel + " " + serialNum);
        label.setTextColor(Color.WHITE);
        // Black with alpha 0x80, about half opaque.
        label.setBackgroundColor(0x80000000);
        // 6 dp across and 3 dp up and down, for example 12 and 6 px at density 2.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        imageView.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        return imageView;
    }
}
