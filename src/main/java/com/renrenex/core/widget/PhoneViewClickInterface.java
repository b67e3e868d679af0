package com.renrenex.core.widget;

/**
 * Tap on the image of a gallery ProgressImageView.
 */
public interface PhoneViewClickInterface {
    void onClick();
}
