/*
 * Connects AdRecommendsView's banner field to the banner view in the inflated layout, and clears
 * that field again on unbind.
 */
package com.sydevia.app.home.factory;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.sydevia.app.widget.SydeviaBanner;

public class AdRecommendsView_ViewBinding<T extends AdRecommendsView> implements Unbinder {
    protected T target;

    @UiThread
    public AdRecommendsView_ViewBinding(T target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", SydeviaBanner.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBanner = null;

        this.target = null;
    }
}
