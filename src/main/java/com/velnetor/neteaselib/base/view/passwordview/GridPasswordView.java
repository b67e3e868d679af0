/*
 * Draws length boxes as equal-width TextViews in a row whose background colour shows through as
 * the grid lines, and lays a transparent, cursorless EditText over them to take the typing. Each
 * edit redraws every box from the input's text, then tells the listener of the change and, when
 * the length is reached, of completion.
 */
package com.velnetor.neteaselib.base.view.passwordview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.watcher.SimpleTextWatcher;

/**
 * A row of boxes, one per digit of a password or code (gpvPasswordLength, 6 unless set). The digits
 * are typed into an input laid over the boxes and shown as dots unless made visible.
 */
public class GridPasswordView extends FrameLayout {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        /** All the digits are in. */
        void onInputFinish(String psw);
    }

    private final EditText editText;
    private final TextView[] cells;
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Jrmf_b_GridPasswordView);
        int length = a.getInt(R.styleable.Jrmf_b_GridPasswordView_gpvPasswordLength, 6);
        // No unit conversion is applied to the default, so an unset line width is 2 pixels, not 2
        // dp.
        int lineWidth = (int) a.getDimension(R.styleable.Jrmf_b_GridPasswordView_gpvLineWidth, 2);
        int lineColor = a.getColor(R.styleable.Jrmf_b_GridPasswordView_gpvLineColor,
                getResources().getColor(R.color.color_c9c9c9));
        int gridColor = a.getColor(R.styleable.Jrmf_b_GridPasswordView_gpvGridColor, Color.WHITE);
        int textColor = a.getColor(R.styleable.Jrmf_b_GridPasswordView_gpvTextColor, Color.BLACK);
        float textSize = a.getDimension(R.styleable.Jrmf_b_GridPasswordView_gpvTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        a.recycle();

        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(lineColor);
        // Padding on the left, top and bottom plus each box's right margin leave lineWidth of row
        // colour around every box; with width 614, lineWidth 2 and 6 boxes, 614 − 2 − 12 = 600 is
        // split into boxes of 100.
        row.setPadding(lineWidth, lineWidth, 0, lineWidth);
        cells = new TextView[length];
        for (int i = 0; i < length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundColor(gridColor);
            cell.setTextColor(textColor);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.rightMargin = lineWidth;
            row.addView(cell, params);
            cells[i] = cell;
        }
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter stops input at length characters, so the text never grows past the boxes and
        // the completion check can test equality.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added after the row, so it sits on top and receives the taps and keys over the boxes.
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Boxes are redrawn before the listener runs, so a listener reading the view sees
                // them current; with no listener the boxes still update.
                showDigits();
                String password = s.toString();
                if (listener != null) {
                    listener.onTextChanged(password);
                    // Fires each time the text reaches full length, e.g. again after one digit is
                    // deleted and retyped.
                    if (password.length() == cells.length) {
                        listener.onInputFinish(password);
                    }
                }
            }
        });
    }

    private void showDigits() {
        String password = getPassWord();
        for (int i = 0; i < cells.length; i++) {
            // Boxes past the text's end are emptied, so deleting a digit clears its box.
            if (i >= password.length()) {
                cells[i].setText("");
            } else {
                cells[i].setText(passwordVisible ? String.valueOf(password.charAt(i)) : "\u25cf");
            }
        }
    }

    public String getPassWord() {
        return editText.getText().toString();
    }

    public void clearPassword() {
        editText.setText("");
    }

    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        showDigits();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }
}
