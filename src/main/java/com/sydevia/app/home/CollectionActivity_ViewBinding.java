/*
 * Butter Knife binding for CollectionActivity. It looks up the recycler view and the refresh frame
 * by id and fails if either is missing or of the wrong type. unbind clears both fields and may be
 * called only once.
 */
package com.sydevia.app.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTechnicianRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mTechnicianRecyclerView'", RecyclerView.class);
    target.mMainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mMainFrame'", FrameAnimationSwipeToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTechnicianRecyclerView = null;
    target.mMainFrame = null;

    this.target = null;
  }
}
