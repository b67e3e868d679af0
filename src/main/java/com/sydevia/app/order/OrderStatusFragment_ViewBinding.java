/*
 * Wires the order-status fragment's views to its fields and click handlers, and later undoes that
 * wiring. The constructor looks up each view under the inflated root and stores it into the
 * fragment. It also keeps a private reference to every view that gets a click listener, and unbind
 * uses those references to detach the listeners and null everything. The constructor runs once on
 * the UI thread after inflation, and unbind may be called only once per binding.
 */
package com.sydevia.app.order;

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

/**
 * Holds the bound fragment until unbind; a null target marks the binding as already released.
 */
public class OrderStatusFragment_ViewBinding<T extends OrderStatusFragment> implements Unbinder {
  protected T target;

  private View viewOrderCompletedLayout;

  private View viewTicket;

  private View viewTraffic;

  private View viewRule;

  private View viewIm;

  @UiThread
  public OrderStatusFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException carrying the quoted description when the
    // id is absent or the view has the wrong class, so a layout missing one of these ids fails
    // here rather than later with a null field.
    target.mOrderStatusRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_status_recycler_view, "field 'mOrderStatusRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.order_completed_layout, "field 'mOrderCompletedLayout' and method 'onCompletedOrder'");
    target.mOrderCompletedLayout = Utils.castView(view, R.id.order_completed_layout, "field 'mOrderCompletedLayout'", LinearLayout.class);
    viewOrderCompletedLayout = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so onCompletedOrder runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompletedOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket, "field 'mTicketView' and method 'OnTicketClick'");
    target.mTicketView = Utils.castView(view, R.id.ticket, "field 'mTicketView'", TextView.class);
    viewTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnTicketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic, "field 'mTrafficView' and method 'OnTrafficClick'");
    target.mTrafficView = Utils.castView(view, R.id.traffic, "field 'mTrafficView'", TextView.class);
    viewTraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnTrafficClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "field 'mRuleView' and method 'OnRuleClick'");
    target.mRuleView = Utils.castView(view, R.id.rule, "field 'mRuleView'", TextView.class);
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnRuleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.im, "field 'mImView' and method 'OnImClick'");
    target.mImView = Utils.castView(view, R.id.im, "field 'mImView'", TextView.class);
    viewIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnImClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here because the last step of this method sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderStatusRecyclerView = null;
    target.mOrderCompletedLayout = null;
    target.mTicketView = null;
    target.mTrafficView = null;
    target.mRuleView = null;
    target.mImView = null;

    // The fragment's own fields were just nulled, so listeners are detached through the saved view
    // references; leaving them would keep the anonymous listeners, and through them the fragment,
    // reachable from the views.
    viewOrderCompletedLayout.setOnClickListener(null);
    viewOrderCompletedLayout = null;
    viewTicket.setOnClickListener(null);
    viewTicket = null;
    viewTraffic.setOnClickListener(null);
    viewTraffic = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewIm.setOnClickListener(null);
    viewIm = null;

    this.target = null;
  }
}
