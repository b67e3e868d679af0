/*
 * Pager adapter for three space-padded tab titles that returns fragments from the supplied list by
 * position. Because getCount is the titles length, the list needs at least three fragments in
 * title order or createItem throws IndexOutOfBoundsException.
 */
package com.sydevia.app.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;

import java.util.List;

public class NavigatorAdapter extends CacheFragmentStatePagerAdapter {
    private static final String[] titles = new String[]{"   技師   ","   商家   ","   订单   "};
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
    public NavigatorAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
