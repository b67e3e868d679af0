/*
 * Supplies the six order-list tabs of a pager. The tab titles are read from string resources once,
 * at construction, and the page count comes from that array. The fragment list must hold six
 * fragments in the same order as the titles.
 */
package com.sydevia.app.order.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sydevia.app.R;
import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;

import java.util.List;

public class OrderNavigatorAdapter extends CacheFragmentStatePagerAdapter {

  private List<Fragment> fragments;
  private String[] titles;

  public OrderNavigatorAdapter(FragmentManager fm, List<Fragment> fragments,Context context) {
    super(fm);
    // Titles are resolved with the given context at construction time, so a later resource or
    // locale change is not reflected until the adapter is rebuilt.
    titles = new String[]{
            context.getString(R.string.order_all),
            context.getString(R.string.order_unconfirmed),
            context.getString(R.string.order_confirmed),
            context.getString(R.string.order_completed),
            context.getString(R.string.order_refunding),
            context.getString(R.string.order_undone)
    };
    this.fragments = fragments;
  }

  @Override protected Fragment createItem(int i) {
    // i runs from 0 to 5 because getCount() returns the six titles, so the list needs at least six
    // entries.
    return fragments.get(i);
  }

  @Override public int getCount() {
    return titles.length;
  }

  @Override public CharSequence getPageTitle(int position) {
    return titles[position];
  }
}
