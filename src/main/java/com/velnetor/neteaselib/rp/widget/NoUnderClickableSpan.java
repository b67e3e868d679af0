package com.velnetor.neteaselib.rp.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable span of text that keeps the text's own look: no link colour, no underline.
 */
public abstract class NoUnderClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
