/*
 * A frame layout that only inflates layout_store_list_view; initView adds no behaviour, so
 * everything shown comes from that layout.
 */
package com.sydevia.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sydevia.app.R;
import com.renrenex.core.base.BaseFrameLayout;

@Deprecated
public class StoreListHeaderView extends BaseFrameLayout {

    public StoreListHeaderView(Context context) {
        super(context);
    }

    public StoreListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreListHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context) {
    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.layout_store_list_view;
    }
}
