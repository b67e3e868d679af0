/*
 * Supplies a view pager with a fixed list of fragments and their tab titles, handing the pager the
 * fragment and title at each position.
 */
package com.sydevia.app.technician;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.google.common.collect.Lists;
import com.renrenex.core.base.BaseFragment;

import java.util.List;

public class FozokuBookingPickerNavigatorAdapter extends CacheFragmentStatePagerAdapter {

    private List<BaseFragment> fragments;
    private List<String> titles = Lists.newArrayList();

    public FozokuBookingPickerNavigatorAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    protected Fragment createItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, not fragments, so both lists must have the same length
        // and order, or createItem indexes past the fragments.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
