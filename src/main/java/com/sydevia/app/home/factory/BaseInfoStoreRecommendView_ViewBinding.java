/*
 * Binds the five views of BaseInfoStoreRecommendView's shared layout into its protected fields by
 * id. unbind nulls them so the target no longer holds the view tree.
 */
package com.sydevia.app.home.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

/**
 * T lets one binding serve any subclass of BaseInfoStoreRecommendView, because every field it
 * writes is declared in the base class.
 */
public class BaseInfoStoreRecommendView_ViewBinding<T extends BaseInfoStoreRecommendView> implements Unbinder {
  protected T target;

  @UiThread
  public BaseInfoStoreRecommendView_ViewBinding(T target, View source) {
    this.target = target;

    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mRomaName = Utils.findRequiredViewAsType(source, R.id.roma_name, "field 'mRomaName'", TextView.class);
    target.mRecommends = Utils.findRequiredViewAsType(source, R.id.store_recommends, "field 'mRecommends'", TextView.class);
    // mFitLayout is looked up as a LinearLayout; another view type under that id makes the lookup
    // throw.
    target.mFitLayout = Utils.findRequiredViewAsType(source, R.id.fit_layout, "field 'mFitLayout'", LinearLayout.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'mCommentCount'", TextView.class);
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStoreName = null;
    target.mRomaName = null;
    target.mRecommends = null;
    target.mFitLayout = null;
    target.mCommentCount = null;

    this.target = null;
  }
}
