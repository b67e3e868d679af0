/*
 * Binds StoreHomeFragment to its layout. The constructor fetches six required views by id into the
 * fragment's fields and wires the four sort labels to their click handlers. Those four views are
 * also kept here so unbind can clear their listeners. unbind then drops every reference and may be
 * called only once.
 */
package com.sydevia.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;

public class StoreHomeFragment_ViewBinding<T extends StoreHomeFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View viewSortPrice;

  private View viewSortNormal;

  private View viewSortDistance;

  private View viewSortTechnician;

  @UiThread
  public StoreHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an exception naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mMainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mMainFrame'", FrameAnimationSwipeToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_price, "field 'mSortPriceView' and method 'onSortPrice'");
    target.mSortPriceView = Utils.castView(view, R.id.sort_price, "field 'mSortPriceView'", TextView.class);
    viewSortPrice = view;
    // These clicks are debounced. castParam casts the clicked view to the TextView parameter of
    // onSortPrice, and the same pattern repeats for the other three labels.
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
    view = Utils.findRequiredView(source, R.id.sort_technician, "field 'mSortTechnicianView' and method 'onSortTechnician'");
    target.mSortTechnicianView = Utils.castView(view, R.id.sort_technician, "field 'mSortTechnicianView'", TextView.class);
    viewSortTechnician = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortTechnician(Utils.<TextView>castParam(v, "doClick", 0, "onSortTechnician", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so its handlers must not run against them.
    target.mRecyclerView = null;
    target.mMainFrame = null;
    target.mSortPriceView = null;
    target.mSortDistanceView = null;
    target.mSortTechnicianView = null;
    target.mSortNormalView = null;

    // Each listener captures the fragment, so it is removed along with the view reference.
    viewSortPrice.setOnClickListener(null);
    viewSortPrice = null;
    viewSortNormal.setOnClickListener(null);
    viewSortNormal = null;
    viewSortDistance.setOnClickListener(null);
    viewSortDistance = null;
    viewSortTechnician.setOnClickListener(null);
    viewSortTechnician = null;

    this.target = null;
  }
}
