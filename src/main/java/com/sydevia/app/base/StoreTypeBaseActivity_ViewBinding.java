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

        target.mBanner = Utils.a(source, R.id.top_banner, "field 'mBanner'", SydeviaBanner.class);
        target.mRecommendLayout = Utils.a(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
        target.mInfoLayout = Utils.a(source, R.id.detail_layout, "field 'mInfoLayout'", LinearLayout.class);
        target.mCommentLayout = Utils.a(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    }
}
