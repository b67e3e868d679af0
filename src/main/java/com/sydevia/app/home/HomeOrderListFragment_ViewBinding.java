/*
 * Binds HomeOrderListFragment's ViewPager and sliding tab strip by id, after the parent binding
 * has set up the shared title-bar views.
 */
package com.sydevia.app.home;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.github.ksoichiro.android.SlidingTabLayout.SlidingTabLayout;

public class HomeOrderListFragment_ViewBinding<T extends HomeOrderListFragment> extends SydeviaBaseFragment_ViewBinding<T> {
  @UiThread
  public HomeOrderListFragment_ViewBinding(T target, View source) {
    // The parent binding wires the root layout and the drawer and search clicks first.
    super(target, source);

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.observable_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
  }
}
