/*
 * Connects OrderPaySuccessActivity's four text views and two buttons from the layout. Each field
 * is looked up as a required view of its declared type. Each button gets a debouncing click
 * listener that forwards to onCheckOrder or onBackHome. The button views are kept in fields so
 * unbind can detach those listeners. unbind clears the text fields, removes both listeners and
 * drops the target, and calling it again throws IllegalStateException.
 */
package com.sydevia.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class OrderPaySuccessActivity_ViewBinding<T extends OrderPaySuccessActivity> implements Unbinder {
  protected T target;

  private View checkOrderView;
  private View backHomeView;

  @UiThread
  public OrderPaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mTechName = Utils.findRequiredViewAsType(source, R.id.tech_name, "field 'mTechName'", TextView.class);
    target.mServiceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'mServiceTime'", TextView.class);
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mTotalAmount'", TextView.class);
    checkOrderView = Utils.findRequiredView(source, R.id.checkOrder, "method 'onCheckOrder'");
    // The debouncing listener filters out rapid repeat taps, so a burst of taps reaches the
    // handler once.
    checkOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCheckOrder();
      }
    });
    backHomeView = Utils.findRequiredView(source, R.id.backHome, "method 'onBackHome'");
    backHomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShopName = null;
    target.mTechName = null;
    target.mServiceTime = null;
    target.mTotalAmount = null;

    // Listeners are removed before the references are dropped, so the button views no longer reach
    // the activity through them.
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;

    this.target = null;
  }
}
