/*
 * Assigns TitleContentDetailActivity's title and content views and routes clicks on the close view
 * to onCloseEvent; unbind clears the fields and the listener and can only run once.
 */
package com.sydevia.app.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class TitleContentDetailActivity_ViewBinding<T extends TitleContentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View closeView;

  @UiThread
  public TitleContentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if R.id.title is missing or is not a TextView; the same holds for R.id.content below.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    closeView = Utils.findRequiredView(source, R.id.close, "method 'onCloseEvent'");
    // Debouncing drops rapid repeated taps, so onBackPressed is not triggered twice by one double
    // tap.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseEvent();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mContentView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
