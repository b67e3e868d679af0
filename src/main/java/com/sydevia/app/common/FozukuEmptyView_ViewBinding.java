/*
 * Binds FozukuEmptyView's console text view to the view with id console in the inflated layout.
 * unbind clears that reference and fails if it is called a second time.
 */
package com.sydevia.app.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class FozukuEmptyView_ViewBinding<T extends FozukuEmptyView> implements Unbinder {
    protected T target;

    @UiThread
    public FozukuEmptyView_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a TextView, naming mEmptyOutConsole in the error
        // message.
        target.mEmptyOutConsole = Utils.findRequiredViewAsType(source, R.id.console, "field \'mEmptyOutConsole\'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind has already run, so a second call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEmptyOutConsole = null;

        this.target = null;
    }
}
