/*
 * Binds TechnicianHomeBottomView's RecyclerView field by id when constructed and clears it in
 * unbind. findRequiredViewAsType fails when recyclerview is absent or is not a RecyclerView, and
 * unbind can only run once, because a second call finds a null target and throws
 * IllegalStateException.
 */
package com.sydevia.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class TechnicianHomeBottomView_ViewBinding<T extends TechnicianHomeBottomView> implements Unbinder {
    protected T target;

    @UiThread
    public TechnicianHomeBottomView_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecommendsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecommendsRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecommendsRecyclerView = null;

        // The target is cleared last; its null value is what marks the bindings as already
        // released.
        this.target = null;
    }
}
