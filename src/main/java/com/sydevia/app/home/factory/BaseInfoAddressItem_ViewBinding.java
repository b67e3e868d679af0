/*
 * Connects BaseInfoAddressItem's title, address and divider fields to their views. It also makes
 * the address view call onAddressClick through a debouncing click listener. unbind clears the
 * fields and that listener.
 */
package com.sydevia.app.home.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class BaseInfoAddressItem_ViewBinding<T extends BaseInfoAddressItem> implements Unbinder {
    protected T target;

    private View addressView;

    @UiThread
    public BaseInfoAddressItem_ViewBinding(T target, View source) {
        this.target = target;

        target.mAddressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'mAddressTitle'", TextView.class);
        View view;
        // The same address view serves both as the mAddressTv field and as the click source.
        view = Utils.findRequiredView(source, R.id.address_value, "field 'mAddressTv' and method 'onAddressClick'");
        target.mAddressTv = Utils.castView(view, R.id.address_value, "field 'mAddressTv'", TextView.class);
        // Keeping the view lets unbind remove the listener after the target's fields have been
        // cleared.
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressClick();
            }
        });
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAddressTitle = null;
        target.mAddressTv = null;
        target.mLine = null;

        // Removing the listener stops a tap after unbind from calling into the released target.
        addressView.setOnClickListener(null);
        addressView = null;

        this.target = null;
    }
}
