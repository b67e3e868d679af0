/*
 * Pager adapter with two fixed, space-padded titles that returns fragments from the supplied list
 * by position. The page count comes from the titles array, so the list must hold at least two
 * fragments in title order or createItem throws IndexOutOfBoundsException.
 */
package com.sydevia.app.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;

import java.util.List;

public class HomeVerticalViewPagerAdapter extends CacheFragmentStatePagerAdapter {
    private static final String[] titles = new String[]{"   card   ","   ranking   "};
    private List<Fragment>fragments;
    @Override
    protected Fragment createItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
    public HomeVerticalViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
