/*
 * Inflates the title bar layout into this RelativeLayout, then styles it from the Jrmf_b_TitleBar
 * attributes, falling back to the bar colour and a white title from resources.
 */
package com.velnetor.neteaselib.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;

/**
 * The wallet pages' title bar: a back arrow (iv_back), the title, and an icon at the right
 * (titleBar_tv_right) that a page may show.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView ivBack;
    private final TextView tvTitle;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this bar and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.jrmf_b_title_bar, this, true);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Jrmf_b_TitleBar);
        setBackgroundColor(a.getColor(R.styleable.Jrmf_b_TitleBar_backgroud,
                getResources().getColor(R.color.jrmf_b_title_bar_color)));
        tvTitle.setTextColor(a.getColor(R.styleable.Jrmf_b_TitleBar_title_color,
                getResources().getColor(R.color.jrmf_b_white)));
        if (a.hasValue(R.styleable.Jrmf_b_TitleBar_title_size)) {
            // getDimension already converts dp or sp to pixels, hence the pixel unit; with no
            // title_size the layout's own size stays.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.Jrmf_b_TitleBar_title_size, 0));
        }
        // Recycled only after every attribute is read, since a recycled TypedArray must not be
        // used.
        a.recycle();
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
