/*
 * Adds one input filter to the platform EditText that removes surrogate characters and characters
 * of type OTHER_SYMBOL from whatever is typed or pasted.
 */
package com.velnetor.neteaselib.wallet.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

/**
 * An input that drops emoji (names and ID numbers take none).
 */
public class NoEmojiEditText extends EditText {

    public NoEmojiEditText(Context context) {
        this(context, null);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        // Uses the platform's editTextStyle as the default, so the view looks like a plain
        // EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InputFilter[] existing = getFilters();
        // Copies the existing filters and appends to them, so length or other filters set from XML
        // keep working.
        InputFilter[] filters = Arrays.copyOf(existing, existing.length + 1);
        filters[existing.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // Surrogate halves cover every character outside the Basic Multilingual Plane,
                    // most emoji among them, and OTHER_SYMBOL catches single-char symbols such as
                    // U+263A. Both halves of a pair are dropped, so typing a, an emoji, b keeps
                    // only "ab".
                    if (!Character.isSurrogate(c) && type != Character.OTHER_SYMBOL) {
                        kept.append(c);
                    }
                }
                // Returning null accepts the source unchanged, while returning the kept text
                // replaces it; for example, a paste made only of emoji becomes empty.
                return kept.length() == end - start ? null : kept;
            }
        };
        setFilters(filters);
    }
}
