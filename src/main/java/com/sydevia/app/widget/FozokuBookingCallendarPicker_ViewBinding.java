package com.sydevia.app.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.github.ksoichiro.android.SlidingTabLayout.SlidingTabLayout;
import com.renrenex.core.widget.ResolvedConflictViewPager;

/**
 * Binds the booking picker's pager and tab strip and routes taps on the OK and cancel views to its
 * click handlers; unbind reverses all of it.
 */
public class FozokuBookingCallendarPicker_ViewBinding<T extends FozokuBookingCallendarPicker> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners it attached.
   */
  private View okView;
  private View cancelView;

  @UiThread
  public FozokuBookingCallendarPicker_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.observable_viewpager, "field 'mViewPager'", ResolvedConflictViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOkClick'");
    okView = view;
    // A debouncing listener, so rapid repeat taps are filtered before they reach onOkClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView because onOkClick takes one; castParam fails if
        // tv_ok is another type.
        target.onOkClick((TextView) Utils.castParam(p0, "doClick",
          0, "onOkClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancenClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancenClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mSlidingTabLayout = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // dialog.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
