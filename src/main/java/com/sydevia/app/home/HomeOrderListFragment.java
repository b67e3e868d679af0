/*
 * Home tab that shows six order-list pages in a ViewPager, with a sliding tab strip above it.
 * setupViewPager builds new page fragments and a new adapter each time. It runs in initViews and
 * again in every onResume, and each run is followed by a jump to the first tab. Showing the tab
 * again after it was hidden posts a RefreshOrderListEvent on EventBus.
 */
package com.sydevia.app.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.sydevia.app.R;
import com.sydevia.app.notifyevent.RefreshOrderListEvent;
import com.sydevia.app.order.OrderListFragment;
import com.sydevia.app.order.adapter.OrderNavigatorAdapter;
import com.github.ksoichiro.android.SlidingTabLayout.SlidingTabLayout;
import com.google.common.collect.Lists;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeOrderListFragment extends SydeviaBaseFragment {

    @BindView(R.id.observable_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTabLayout;

    private OrderNavigatorAdapter adapter;


    private void setupViewPager(){
        // Six pages, created with the string arguments "0" to "5" in tab order.
        List<Fragment> list = Lists.newArrayList();
        list.add(OrderListFragment.newInstance("0"));
        list.add(OrderListFragment.newInstance("1"));
        list.add(OrderListFragment.newInstance("2"));
        list.add(OrderListFragment.newInstance("3"));
        list.add(OrderListFragment.newInstance("4"));
        list.add(OrderListFragment.newInstance("5"));
        // The child fragment manager keeps the pages owned by this fragment instead of the host
        // activity.
        adapter = new OrderNavigatorAdapter(getChildFragmentManager(), list, getBaseActivity());
        mViewPager.setAdapter(adapter);

        // Tabs are inflated from order_tab_indicator, with the label placed in the view
        // android.R.id.text1.
        mSlidingTabLayout.setCustomTabView(R.layout.order_tab_indicator, android.R.id.text1);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.rule_pink));
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setEffectMode(false);
        // The strip is linked after the pager has its adapter, so it can build one tab per page.
        mSlidingTabLayout.setViewPager(mViewPager);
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

    private void selectFirstTab(){
        mViewPager.setCurrentItem(0);
    }


    @Override
    protected void initViews() {
        // super.initViews is empty in SydeviaBaseFragment, so skipping it leaves nothing out.
        setupViewPager();

        selectFirstTab();

    }

    @Override
    protected boolean isSearchMode() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.order_title);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_list_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden){
            // Posted before super.onHiddenChanged, each time the tab goes from hidden to visible.
            EventBus.getDefault().post(new RefreshOrderListEvent());
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the pager on every resume, so returning to the screen starts on the first tab
        // with fresh page fragments.
        setupViewPager();
        selectFirstTab();
    }
}
