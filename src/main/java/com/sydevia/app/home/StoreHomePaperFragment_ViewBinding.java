/*
 * Binds StoreHomePaperFragment's mAutoFitViewGroup field to the auto_fit_view_group view after the
 * base fragment binding has run; findRequiredViewAsType fails if that id is missing or has another
 * type.
 */
package com.sydevia.app.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.sydevia.app.widget.AutoFitViewGroup;

public class StoreHomePaperFragment_ViewBinding<T extends StoreHomePaperFragment> extends SydeviaBaseFragment_ViewBinding<T> {
    @UiThread
    public StoreHomePaperFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mAutoFitViewGroup = Utils.findRequiredViewAsType(source, R.id.auto_fit_view_group, "field 'mAutoFitViewGroup'", AutoFitViewGroup.class);
    }
}
