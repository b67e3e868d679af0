/*
 * Binds StoreDetailHeaderView's fields to views in its layout and wires the two sort buttons to
 * their handlers. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it. Both buttons get debouncing click listeners that cast the clicked view to
 * TextView and call onSortComment or onSortNormalClick. The button views are kept in this class so
 * that unbind can detach their listeners after nulling the target's fields. A second unbind
 * throws.
 */
package com.sydevia.app.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.sydevia.app.R;
import com.sydevia.app.widget.SydeviaBanner;

public class StoreDetailHeaderView_ViewBinding<T extends StoreDetailHeaderView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's field is nulled.
   */
  private View commentSortView;
  private View normalSortView;

  @UiThread
  public StoreDetailHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mWorkTime = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'mWorkTime'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.position, "field 'mLocationView'", TextView.class);
    target.mTechnicianCount = Utils.findRequiredViewAsType(source, R.id.technician_count, "field 'mTechnicianCount'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", SydeviaBanner.class);
    View view;
    // Looks up the view once, casts it to TextView for the field, and reuses the same view for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.sort_comment, "field 'mSortCommentView' and method 'onSortComment'");
    target.mSortCommentView = Utils.castView(view, R.id.sort_comment, "field 'mSortCommentView'", TextView.class);
    commentSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is cast to the handler's TextView parameter before the call.
        target.onSortComment(Utils.castParam(clicked, "doClick", 0, "onSortComment", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_normal, "field 'mSortNormalView' and method 'onSortNormalClick'");
    target.mSortNormalView = Utils.castView(view, R.id.sort_normal, "field 'mSortNormalView'", TextView.class);
    normalSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSortNormalClick(Utils.castParam(clicked, "doClick", 0, "onSortNormalClick", 0));
      }
    });
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShopName = null;
    target.mWorkTime = null;
    target.mPriceView = null;
    target.mLocationView = null;
    target.mTechnicianCount = null;
    target.mMapView = null;
    target.mBanner = null;
    target.mSortCommentView = null;
    target.mSortNormalView = null;
    target.mContentView = null;

    // Detaching the listeners stops later clicks from reaching a target whose fields are already
    // null.
    commentSortView.setOnClickListener(null);
    commentSortView = null;
    normalSortView.setOnClickListener(null);
    normalSortView = null;

    this.target = null;
  }
}
