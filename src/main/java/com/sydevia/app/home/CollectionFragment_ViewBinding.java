/*
 * Binds CollectionFragment's recycler view and refresh frame by id. The parent binding first
 * handles the shared title-bar views and clears its own fields on unbind.
 */
package com.sydevia.app.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;

public class CollectionFragment_ViewBinding<T extends CollectionFragment> extends SydeviaBaseFragment_ViewBinding<T> {
  @UiThread
  public CollectionFragment_ViewBinding(T target, View source) {
    // The parent binds the root layout and the click targets for the drawer and search.
    super(target, source);

    target.mTechnicianRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mTechnicianRecyclerView'", RecyclerView.class);
    target.mMainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mMainFrame'", FrameAnimationSwipeToRefreshLayout.class);
  }
}
