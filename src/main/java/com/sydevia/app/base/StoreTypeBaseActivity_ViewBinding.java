/*
 * Connects StoreTypeBaseActivity's four annotated view fields to the views in an inflated layout.
 * The constructor looks up each view by id. unbind releases those references again and may be
 * called only once.
 */
package com.sydevia.app.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.sydevia.app.widget.SydeviaBanner;

public class StoreTypeBaseActivity_ViewBinding<T extends StoreTypeBaseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public StoreTypeBaseActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a SydeviaBanner.
        // The description string names the field in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'mBanner'", SydeviaBanner.class);
        target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
        target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'mInfoLayout'", LinearLayout.class);
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBanner = null;
        target.mRecommendLayout = null;
        target.mInfoLayout = null;
        target.mCommentLayout = null;

        // Dropping the target last lets the null check above detect any later unbind call.
        this.target = null;
    }
}
