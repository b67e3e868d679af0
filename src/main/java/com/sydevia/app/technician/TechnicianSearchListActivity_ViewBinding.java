/*
 * Looks up the search list's recycler view and toolbar in the inflated root and stores them in the
 * activity's fields. It also attaches debounced click listeners that call onBackClick and
 * onNavigatoSearch. unbind clears the fields, detaches both listeners and then the target, so it
 * can run only once.
 */
package com.sydevia.app.technician;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class TechnicianSearchListActivity_ViewBinding<T extends TechnicianSearchListActivity> implements Unbinder {
    protected T target;

    /**
     * Neither clickable view is stored on the activity, so these references are the only way
     * unbind can reach them to detach their listeners.
     */
    private View backGroupView;
    private View imgSearchView;

    @UiThread
    public TechnicianSearchListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTechnicianRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field \'mTechnicianRecyclerView\'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'mToolbar\'", Toolbar.class);

        // This view is bound for its click handler only; the description names just the method for
        // the error thrown if the id is missing.
        View backGroupClickView = Utils.findRequiredView(source, R.id.mBackGroup, "method 'onBackClick'");
        backGroupView = backGroupClickView;
        backGroupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick();
            }
        });


        View searchClickView = Utils.findRequiredView(source, R.id.img_search, "method 'onNavigatoSearch'");
        imgSearchView = searchClickView;
        imgSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNavigatoSearch();
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, and a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTechnicianRecyclerView = null;
        target.mToolbar = null;

        // Removing the listeners matters because each one captures target and would keep the
        // activity reachable through these views.
        backGroupView.setOnClickListener(null);
        backGroupView = null;
        imgSearchView.setOnClickListener(null);
        imgSearchView = null;

        this.target = null;
    }
}
