/*
 * Supplies the two pages of the order-detail pager. The page count and tab titles come from the
 * fixed titles array, not from the fragment list. The fragment list must therefore hold at least
 * two entries, in tab order.
 */
package com.sydevia.app.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;

import java.util.List;

public class OrderDetailNavigatorAdapter extends CacheFragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private static final String[] titles = {"狀態","門票"};

    public OrderDetailNavigatorAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    protected Fragment createItem(int i) {
        // Called by the caching base adapter with i from 0 to getCount() - 1, so it returns the
        // caller's fragment at the same index.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
