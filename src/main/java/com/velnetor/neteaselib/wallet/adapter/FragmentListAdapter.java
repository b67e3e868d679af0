/*
 * Pager adapter that serves a fixed list of fragments in list order, one page per entry. A null
 * list is treated the same as an empty one.
 */
package com.velnetor.neteaselib.wallet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero pages, so the pager never calls getItem.
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used as a direct list index.
        return fragments != null && fragments.size() > 0 ? fragments.get(position) : null;
    }
}
