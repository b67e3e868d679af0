/*
 * Shows the clear mark in the right drawable slot only while the field has focus and text, kept in
 * step by a text watcher and by focus changes.
 */
package com.velnetor.neteaselib.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.watcher.SimpleTextWatcher;

/**
 * An input with a clear mark at its right while it has focus and text; a tap on the mark empties
 * it.
 */
public class ClearEditText extends EditText {

    private final Drawable clearMark;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearMark = getResources().getDrawable(R.drawable.jrmf_b_ic_clear);
        // setCompoundDrawables uses these bounds as given, so they must be set first.
        clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showClearMark(hasFocus() && s.length() > 0);
            }
        });
        // Starts hidden; other compound drawables already set are kept, because showClearMark
        // replaces only the right slot.
        showClearMark(false);
    }

    private void showClearMark(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearMark : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The text watcher only runs on edits, so focus changes need their own update.
        showClearMark(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the right drawable's width, so with width 400 and 60 of
        // total right padding a release past x=340 clears; setText then hides the mark through the
        // watcher.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
