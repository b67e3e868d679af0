/*
 * Connects RatesViewer's annotated fields to views in its inflated layout and routes clicks on the
 * close view to onCloseAction; unbind undoes both and can run only once.
 */
package com.sydevia.app.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class RatesViewer_ViewBinding<T extends RatesViewer> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View closeView;

  @UiThread
  public RatesViewer_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.rates or the view is not a RecyclerView, so the layout and
    // the field type must stay in step.
    target.mRatesRecyclerView = Utils.findRequiredViewAsType(source, R.id.rates, "field 'mRatesRecyclerView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitleView'", TextView.class);
    closeView = Utils.findRequiredView(source, R.id.close, "method 'onCloseAction'");
    // The debouncing listener drops rapid repeated taps, so dismiss is not called twice for one
    // double tap.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAction();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatesRecyclerView = null;
    target.mTitleView = null;
    target.mSubTitleView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
