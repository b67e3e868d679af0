/*
 * An empty-state view that inflates the search-empty layout and shows a message in its console
 * text view. The text comes from getEmptyOutConsole, so a subclass can change the message by
 * overriding that single method.
 */
package com.sydevia.app.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.sydevia.app.R;
import com.renrenex.core.base.BaseFrameLayout;

public class FozukuEmptyView extends BaseFrameLayout {
    /**
     * Has to be bound before initView runs, because initView writes into it.
     */
    @BindView(R.id.console)
    TextView mEmptyOutConsole;

    public FozukuEmptyView(Context context) {
        super(context);
    }

    public FozukuEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FozukuEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // Asks the overridable getter for the text, so subclass overrides take effect when the
        // view is initialised.
        mEmptyOutConsole.setText(getEmptyOutConsole());
    }

    /**
     * The default message is the empty_content string resource in the current locale.
     */
    protected String getEmptyOutConsole(){
        return getContext().getString(R.string.empty_content);
    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.message_search_empty_view;
    }
}
