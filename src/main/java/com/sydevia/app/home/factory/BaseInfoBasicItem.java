/*
 * Shows one title and value row from a two-string list. getInflatedLayout chooses between two
 * layouts depending on layoutStyle, and setLineInvisible hides the divider.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sydevia.app.R;

import java.util.List;

public class BaseInfoBasicItem extends StoreInfoDynamicLayout<List<String>> {

    @BindView(R.id.basic_title)
    TextView mBasicTitle;
    @BindView(R.id.basic_value)
    TextView mBasicValue;
    @BindView(R.id.line)
    View mLine;

    /**
     * Defaults to 0, which selects the horizontal layout.
     */
    private int layoutStyle;

    public BaseInfoBasicItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseInfoBasicItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseInfoBasicItem(Context context, List<String> strings) {
        super(context, strings);
    }

    public BaseInfoBasicItem(Context context, List<String> strings, int layoutStyle) {
        // layoutStyle is assigned only after the delegated constructor has finished, so any layout
        // lookup during construction still sees 0.
        this(context, strings);
        this.layoutStyle = layoutStyle;
    }

    @Override
    protected void initView(Context context) {

    }

    @Override
    protected void bindData(Context context, List<String> strings) {
        // This item reads indexes 0 and 1, while the address and expandable items read indexes 1
        // and 2.
        mBasicTitle.setText(strings.get(0));
        mBasicValue.setText(strings.get(1));
    }

    @Override
    protected int getInflatedLayout() {
        // Only style 2 picks base_info_basic_item. Every other value, including the default 0,
        // picks the horizontal variant.
        if (layoutStyle == 2) {
            return R.layout.base_info_basic_item;
        } else {
            return R.layout.base_info_basic_item_horizontal;
        }

    }

    @Override
    public void setLineInvisible() {
        mLine.setVisibility(INVISIBLE);
    }
}
