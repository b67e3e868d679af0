/*
 * Binds GuideActivity's two BGABanner fields to the background and foreground banner views and
 * clears both in unbind. Each lookup is required and cast to BGABanner. A second unbind throws
 * because target is already null.
 */
package com.sydevia.app;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentBannerBackGround = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mContentBannerBackGround'", BGABanner.class);
    target.mContentBannerForeGround = Utils.findRequiredViewAsType(source, R.id.banner_guide_foreground, "field 'mContentBannerForeGround'", BGABanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentBannerBackGround = null;
    target.mContentBannerForeGround = null;

    this.target = null;
  }
}
