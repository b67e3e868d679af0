/*
 * Empty-state view for order lists: the three constructors pass straight to FozukuEmptyView, and
 * only the no_order string is supplied as the text.
 */
package com.sydevia.app.order;

import android.content.Context;
import android.util.AttributeSet;

import com.sydevia.app.R;
import com.sydevia.app.common.FozukuEmptyView;

public class OrderListEmptyView extends FozukuEmptyView {

    public OrderListEmptyView(Context context) {
        super(context);
    }

    public OrderListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getEmptyOutConsole() {
        return getContext().getString(R.string.no_order);
    }
}
