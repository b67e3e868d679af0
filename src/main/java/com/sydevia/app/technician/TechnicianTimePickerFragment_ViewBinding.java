/*
 * Finds the time picker's recycler view in the inflated fragment view and stores it in the
 * fragment's field. unbind clears that field and the target, and throws if called a second time.
 */
package com.sydevia.app.technician;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class TechnicianTimePickerFragment_ViewBinding<T extends TechnicianTimePickerFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TechnicianTimePickerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a RecyclerView.
        target.mServiceTimeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mServiceTimeRecyclerView, "field \'mServiceTimeRecyclerView\'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target signals that unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mServiceTimeRecyclerView = null;

        this.target = null;
    }
}
