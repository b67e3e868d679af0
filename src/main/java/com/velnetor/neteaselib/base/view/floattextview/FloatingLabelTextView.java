/*
 * Builds a vertical pair of a small grey label and a single-line input in code, both given the
 * same hint, and shows the label only while the input has text or floating is forced. A text
 * watcher and setLabelFloating both call updateLabel, which is the only place the label's
 * visibility changes.
 */
package com.velnetor.neteaselib.base.view.floattextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.watcher.SimpleTextWatcher;

/**
 * An input whose hint (hintText) moves up into a label above it once there is text, or when told
 * to float. validatorType sets the keyboard: numeric, phone, email or text.
 */
public class FloatingLabelTextView extends LinearLayout {

    private final TextView label;
    private final EditText editText;
    /**
     * Set by setLabelFloating; when true the label stays visible even on an empty input.
     */
    private boolean labelFloating;

    public FloatingLabelTextView(Context context) {
        this(context, null);
    }

    public FloatingLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setTextColor(getResources().getColor(R.color.jrmf_b_gray));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(label, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Jrmf_b_FloatingLabelTextView);
        String hint = a.getString(R.styleable.Jrmf_b_FloatingLabelTextView_hintText);
        label.setText(hint);
        editText.setHint(hint);
        if (a.hasValue(R.styleable.Jrmf_b_FloatingLabelTextView_xtextSize)) {
            // getDimension gives pixels whatever unit the XML used, so the size is applied in
            // pixels.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.Jrmf_b_FloatingLabelTextView_xtextSize, 0));
        }
        // -1 stands for an unset attribute; it and any value other than 2, 3 or 4 fall to default
        // and keep the input's own type.
        switch (a.getInt(R.styleable.Jrmf_b_FloatingLabelTextView_validatorType, -1)) {
            case 3: // numeric
                setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 4: // phone
                setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 2: // email
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            default:
                break;
        }
        a.recycle();
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateLabel();
            }
        });
        // The watcher only fires on edits, so the starting state is set here: INVISIBLE while
        // there is no text.
        updateLabel();
    }

    private void updateLabel() {
        // INVISIBLE rather than GONE keeps the label's space, so the input does not shift when the
        // label appears.
        label.setVisibility(labelFloating || editText.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        // Goes through the watcher, so the label updates too.
        editText.setText(text);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setLabelFloating(boolean floating) {
        labelFloating = floating;
        updateLabel();
    }
}
