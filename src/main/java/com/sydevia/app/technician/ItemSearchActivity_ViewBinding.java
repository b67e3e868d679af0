/*
 * Connects ItemSearchActivity to its inflated views. The constructor looks up four required views
 * by id and stores them in the activity's fields. It also wires the back group and the search
 * button to onBackClick and onSearchClick through debouncing click listeners. unbind reverses each
 * of these steps, clearing the fields, the listeners and its own references, and may run only
 * once.
 */
package com.sydevia.app.technician;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ItemSearchActivity_ViewBinding<T extends ItemSearchActivity> implements Unbinder {
    protected T target;

    private View backGroupView;

    private View searchButtonView;

    @UiThread
    public ItemSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required; the quoted text names the field in the error raised when the
        // view is absent or has another type.
        target.mLabelSearchTag = Utils.findRequiredViewAsType(source, R.id.hot_search_tag, "field 'mLabelSearchTag'", TagFlowLayout.class);
        target.mNumberSearchTag = Utils.findRequiredViewAsType(source, R.id.tag_search_tag, "field 'mNumberSearchTag'", TagFlowLayout.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'mSearchView'", EditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The view is kept in a field so unbind can later remove its listener.
        backGroupView = Utils.findRequiredView(source, R.id.mBackGroup, "method 'onBackClick'");
        backGroupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        searchButtonView = Utils.findRequiredView(source, R.id.search_btn, "method 'onSearchClick'");
        searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call sees the cleared target and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLabelSearchTag = null;
        target.mNumberSearchTag = null;
        target.mSearchView = null;
        target.mToolbar = null;

        // Removing the listeners drops their references to the target activity before the views
        // themselves are released.
        backGroupView.setOnClickListener(null);
        backGroupView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;

        this.target = null;
    }
}
