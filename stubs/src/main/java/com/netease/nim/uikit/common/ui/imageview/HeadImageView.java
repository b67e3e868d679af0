/*
 * Stand-in for the NetEase NIM UIKit's HeadImageView (com.netease.nim.uikit.common.ui.imageview): the avatar view of
 * the IM lists.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeadImageView extends ImageView {

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a local drawable as the avatar.
     */
    public void loadAvatar(int drawableResId) {
        setImageResource(drawableResId);
    }
}
