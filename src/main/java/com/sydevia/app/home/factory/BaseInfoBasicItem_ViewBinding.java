/*
 * Connects BaseInfoBasicItem's title, value and divider fields to their views by id, and clears
 * them on unbind.
 */
package com.sydevia.app.home.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class BaseInfoBasicItem_ViewBinding<T extends BaseInfoBasicItem> implements Unbinder {
    protected T target;

    @UiThread
    public BaseInfoBasicItem_ViewBinding(T target, View source) {
        this.target = target;

        target.mBasicTitle = Utils.findRequiredViewAsType(source, R.id.basic_title, "field 'mBasicTitle'", TextView.class);
        target.mBasicValue = Utils.findRequiredViewAsType(source, R.id.basic_value, "field 'mBasicValue'", TextView.class);
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBasicTitle = null;
        target.mBasicValue = null;
        target.mLine = null;

        this.target = null;
    }
}
