/*
 * Connects the banner field of a HomeTopBannerView to its view in an inflated layout, and clears
 * that link again on unbind.
 */
package com.sydevia.app.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.sydevia.app.widget.HomeTopBanner;

public class HomeTopBannerView_ViewBinding<T extends HomeTopBannerView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTopBannerView_ViewBinding(T target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", HomeTopBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;

    this.target = null;
  }
}
