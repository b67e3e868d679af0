/*
 * ButterKnife binding for MineNewsActivity. The constructor finds both required views in the
 * source view and assigns them to the activity's fields, and unbind sets those fields back to
 * null.
 */
package com.sydevia.app.news;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;

public class MineNewsActivity_ViewBinding<T extends MineNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_news_recyclerview, "field 'mNewsRecyclerView'", RecyclerView.class);
    target.mMainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mMainFrame'", FrameAnimationSwipeToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewsRecyclerView = null;
    target.mMainFrame = null;

    this.target = null;
  }
}
