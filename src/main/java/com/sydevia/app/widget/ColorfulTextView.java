package com.sydevia.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.sydevia.app.R;

/**
 * Text view that switches between seven tag styles, each pairing a text color with a matching
 * background drawable chosen by index.
 */
public class ColorfulTextView extends AppCompatTextView {

    public ColorfulTextView(Context context) {
        super(context);
    }

    public ColorfulTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorfulTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int index) {
        // Only a default: every handled case overwrites it, and unhandled indexes return before it
        // is used.
        int bgId = R.drawable.tag_bg_color_1;
        switch (index){
            // For index 3 the view gets tag_color_3 text and the tag_bg_color_3 background;
            // indexes run 1 to 7 with matching resource numbers.
            case 1:
                setTextColor(getResources().getColor(R.color.tag_color_1));
                bgId = R.drawable.tag_bg_color_1;
                break;
            case 2:
                setTextColor(getResources().getColor(R.color.tag_color_2));
                bgId = R.drawable.tag_bg_color_2;
                break;
            case 3:
                setTextColor(getResources().getColor(R.color.tag_color_3));
                bgId = R.drawable.tag_bg_color_3;
                break;
            case 4:
                setTextColor(getResources().getColor(R.color.tag_color_4));
                bgId = R.drawable.tag_bg_color_4;
                break;
            case 5:
                setTextColor(getResources().getColor(R.color.tag_color_5));
                bgId = R.drawable.tag_bg_color_5;
                break;
            case 6:
                setTextColor(getResources().getColor(R.color.tag_color_6));
                bgId = R.drawable.tag_bg_color_6;
                break;
            case 7:
                setTextColor(getResources().getColor(R.color.tag_color_7));
                bgId = R.drawable.tag_bg_color_7;
                break;

            default:
                // Indexes outside 1 to 7, including 0 and negatives, leave the current text color
                // and background unchanged.
                return;
        }
        // The background is set after the switch, so every handled index ends here with its own
        // drawable.
        setBackgroundResource(bgId);
    }
}
