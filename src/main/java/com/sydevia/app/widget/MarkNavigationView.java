/*
 * Marker view that shows a store name in a box sized to fit the text. setStoreName gets the width
 * from the name measured at 14 sp plus 20 dp, sets a fixed 45 dp height, writes the params back,
 * then sets the text.
 */
package com.sydevia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sydevia.app.R;
import com.renrenex.core.base.BaseFrameLayout;
import com.renrenex.core.utils.DisplayUtil;
import com.renrenex.core.utils.Utils;

public class MarkNavigationView extends BaseFrameLayout {

    /**
     * Filled in by the generated view binding, and cleared again by its unbind.
     */
    @BindView(R.id.store_layout)
    RelativeLayout mStoreLayout;

    @BindView(R.id.store_tv)
    TextView mStoreTextView;

    public MarkNavigationView(Context context) {
        super(context);
    }

    public MarkNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.baidumap_mark;
    }

    @Override
    protected void initView(Context context) {

    }

    public void setStoreName(Context context, String storeName) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStoreLayout.getLayoutParams();
        int extraWidth = DisplayUtil.dpToPx(context, 20);
        // For a name measuring 200 px at 14 sp, on a density 2.0 screen, the width is 200 + 40 =
        // 240 px.
        layoutParams.width = Utils.measureTextWidth(storeName, DisplayUtil.sp2px(context, 14)) + extraWidth;
        layoutParams.height = DisplayUtil.dpToPx(context, 45);
        // The layout params were changed in place, so they must be set back for the new size to
        // take effect.
        mStoreLayout.setLayoutParams(layoutParams);
        mStoreTextView.setText(storeName);
    }
}
