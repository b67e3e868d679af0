package com.velnetor.neteaselib.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image (avatars), drawn by the circleimageview library; it reads the same civ_* attributes.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
