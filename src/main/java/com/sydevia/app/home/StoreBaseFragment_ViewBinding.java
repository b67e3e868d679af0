/*
 * Connects StoreBaseFragment to its inflated layout. The constructor looks up ten required views
 * by id, stores them in the fragment's fields, and attaches click listeners that call the matching
 * handlers. The five clickable views are also kept here so unbind can detach their listeners.
 * unbind may run only once; it nulls the fragment's view fields and this object's own references.
 */
package com.sydevia.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class StoreBaseFragment_ViewBinding<T extends StoreBaseFragment> implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are held only so unbind can clear their listeners.
   */
  private View viewSortPrice;

  private View viewSortNormal;

  private View viewSortDistance;

  private View viewSearch;

  private View viewEmpty;

  @UiThread
  public StoreBaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain every one of these ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mMainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mMainFrame'", FrameAnimationSwipeToRefreshLayout.class);
    // The description names both the field and the click method, and it appears in the error if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.sort_price, "field 'mSortPriceView' and method 'onSortPrice'");
    target.mSortPriceView = Utils.castView(view, R.id.sort_price, "field 'mSortPriceView'", TextView.class);
    viewSortPrice = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until its
    // posted reset runs. castParam casts the clicked view to the TextView that onSortPrice
    // expects.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortPrice(Utils.<TextView>castParam(v, "doClick", 0, "onSortPrice", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_normal, "field 'mSortNormalView' and method 'onSortNormalClick'");
    target.mSortNormalView = Utils.castView(view, R.id.sort_normal, "field 'mSortNormalView'", TextView.class);
    viewSortNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortNormalClick(Utils.<TextView>castParam(v, "doClick", 0, "onSortNormalClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_distance, "field 'mSortDistanceView' and method 'onSortDistance'");
    target.mSortDistanceView = Utils.castView(view, R.id.sort_distance, "field 'mSortDistanceView'", TextView.class);
    viewSortDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortDistance(Utils.<TextView>castParam(v, "doClick", 0, "onSortDistance", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onSortSearch'");
    target.mSearchView = Utils.castView(view, R.id.search, "field 'mSearchView'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortSearch(Utils.<TextView>castParam(v, "doClick", 0, "onSortSearch", 0));
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.tag_search, "field 'mSearchLayout'", LinearLayout.class);
    target.mTagTitle = Utils.findRequiredViewAsType(source, R.id.tag_title, "field 'mTagTitle'", TextView.class);
    target.mSearchTagView = Utils.findRequiredViewAsType(source, R.id.search_tag, "field 'mSearchTagView'", TagFlowLayout.class);
    // The empty view is stored as a plain View, and its handler takes no argument, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onEmptyClick'");
    target.emptyView = view;
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to the view hierarchy, so the handlers
    // must not touch these views after unbind.
    target.mRecyclerView = null;
    target.mMainFrame = null;
    target.mSortPriceView = null;
    target.mSortDistanceView = null;
    target.mSortNormalView = null;
    target.mSearchView = null;
    target.mSearchLayout = null;
    target.mSearchTagView = null;
    target.mTagTitle = null;
    target.emptyView = null;

    // Each listener holds the fragment as its target, so the listeners are removed from the views
    // as well.
    viewSortPrice.setOnClickListener(null);
    viewSortPrice = null;
    viewSortNormal.setOnClickListener(null);
    viewSortNormal = null;
    viewSortDistance.setOnClickListener(null);
    viewSortDistance = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;

    this.target = null;
  }
}
