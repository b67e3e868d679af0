/*
 * Binds the card screen's name, address and card-image views onto a RoadCardActivity and forwards
 * taps on the close view to its onCloseEvent. The constructor must run before those fields are
 * used, and unbind releases them once; a second call throws.
 */
package com.sydevia.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.renrenex.core.widget.ForegroundImageView;

public class RoadCardActivity_ViewBinding<T extends RoadCardActivity> implements Unbinder {
    protected T target;

    private View closeView;

    @UiThread
    public RoadCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view is not of the
        // requested class.
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
        target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressView'", TextView.class);
        target.mCardBg = Utils.findRequiredViewAsType(source, R.id.card_bg, "field 'mCardBg'", ForegroundImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseEvent'");
        closeView = view;
        // The debouncing listener drops rapid repeat taps, so close is handled once per burst.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseEvent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so the call fails rather than repeating the
        // release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNameView = null;
        target.mAddressView = null;
        target.mCardBg = null;

        // Removing the listener drops its reference to the activity before the view reference is
        // cleared.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
