/*
 * Shows orders in six tabs, each an OrderListFragment built with a string from "0" to "5". A
 * ViewPager holds the tabs and a SlidingTabLayout labels them. initView builds the pages first and
 * then selects the first tab.
 */
package com.sydevia.app.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.order.adapter.OrderNavigatorAdapter;
import com.github.ksoichiro.android.SlidingTabLayout.SlidingTabLayout;
import com.google.common.collect.Lists;
import com.renrenex.core.base.TitleBarLayout;

import java.util.List;

/**
 * 訂單列表
 */
@Deprecated
public class OrderListActivity extends SydeviaBaseActivity {

    @BindView(R.id.observable_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTabLayout;

    private OrderNavigatorAdapter pagerAdapter;

    private void setupPages() {

        List<Fragment> fragments = Lists.newArrayList();

        // Each tab gets its own argument string, and its position in this list fixes its tab
        // order.
        fragments.add(OrderListFragment.newInstance("0"));
        fragments.add(OrderListFragment.newInstance("1"));
        fragments.add(OrderListFragment.newInstance("2"));
        fragments.add(OrderListFragment.newInstance("3"));
        fragments.add(OrderListFragment.newInstance("4"));
        fragments.add(OrderListFragment.newInstance("5"));

        pagerAdapter = new OrderNavigatorAdapter(getSupportFragmentManager(), fragments, this);
        // A limit of 6 with six pages keeps every fragment alive, so switching tabs never
        // recreates one.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(pagerAdapter);

        // Each tab inflates order_tab_indicator and writes its title into android.R.id.text1.
        mSlidingTabLayout.setCustomTabView(R.layout.order_tab_indicator, android.R.id.text1);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.pink));
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setEffectMode(false);

        // Called after the adapter and tab styling are set, since the tabs are built from the
        // pager's adapter.
        mSlidingTabLayout.setViewPager(mViewPager);

        // Every callback is empty, so this listener changes nothing when the page changes.
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectFirstPage() {
        // Index 0 is the tab built with "0".
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list_layout;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.title_mine_order), 0);
    }

    @Override
    protected void initView() {
        setupPages();
        selectFirstPage();
    }
}
