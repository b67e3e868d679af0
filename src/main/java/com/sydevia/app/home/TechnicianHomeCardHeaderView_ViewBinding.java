/*
 * Binds the three views TechnicianHomeCardHeaderView uses (the card gallery, the header layout and
 * the top content) by id when constructed, and releases them in unbind. findRequiredViewAsType
 * fails when an id is absent or holds a view of another type. unbind nulls each field and then the
 * target, so a second call throws IllegalStateException.
 */
package com.sydevia.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.renrenex.external.widget.cardgallery.SpeedRecyclerView;

public class TechnicianHomeCardHeaderView_ViewBinding<T extends TechnicianHomeCardHeaderView> implements Unbinder {
    protected T target;

    @UiThread
    public TechnicianHomeCardHeaderView_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_gallery, "field 'mRecyclerView'", SpeedRecyclerView.class);
        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_view_layout, "field 'mHeaderLayout'", LinearLayout.class);
        target.mTopContent = Utils.findRequiredViewAsType(source, R.id.top_content, "field 'mTopContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so calling it twice is treated as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mHeaderLayout = null;
        target.mTopContent = null;

        this.target = null;
    }
}
