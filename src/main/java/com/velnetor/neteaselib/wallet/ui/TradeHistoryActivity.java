/*
 * Shows the trade history as three swipeable pages of all, incoming and outgoing records, each a
 * TradeDetailFragment created with type 0, 1 or 2. Tapping a tab header moves the ViewPager. Each
 * page selection records currentPage, reloads that page's fragment with the current frozen flag
 * and highlights its tab title. While pages scroll, an indicator line one tab wide slides under
 * the headers, and a title-bar icon, shown only when the freezeExist preference is true, toggles
 * frozen between 0 and 1 and reloads the visible page.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.http.OkHttpWork;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.DisplayUtil2;
import com.velnetor.neteaselib.base.utils.SPManager;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.adapter.FragmentListAdapter;
import com.velnetor.neteaselib.wallet.deposit.TradeDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class TradeHistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    private TradeDetailFragment allFragment;
    private TradeDetailFragment inFragment;
    private TradeDetailFragment outFragment;

    private TitleBar titleBar2;
    private ViewPager viewPager;
    private LinearLayout llAll;
    private LinearLayout llIn;
    private LinearLayout llOut;
    private TextView tvInfo;
    private TextView tvIn;
    private TextView tvOut;
    private ImageView tabLine;

    /**
     * Set once in initStatusBar and reused by onPageScrolled to place the indicator.
     */
    private int tabWidth;//指示器的宽度
    private FragmentListAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Written by onPageSelected and read by the freeze toggle to pick which fragment to reload.
     */
    private int currentPage;
    /**
     * Passed to every fragment reload. It starts at 0, and each accepted tap on the title-bar icon
     * flips it to 1 or back to 0.
     */
    private int frozen = 0;
    private ImageView rightIcon;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TradeHistoryActivity.class);
        activity.startActivity(intent);
    }

    // Sizes the tab indicator to one tab's width
    private void initStatusBar() {

        int screenW = DisplayUtil2.getScreenWidth(activity);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        // The width is the screen width divided by the page count, e.g. 1080 px / 3 = 360 px. The
        // fragments must already be in the list, since an empty list would divide by zero.
        lp.width = screenW / fragments.size();
        tabWidth = lp.width;
        tabLine.setLayoutParams(lp);


    }

    /**
     * Greys all three tab titles so that onPageSelected can then colour only the selected one.
     */
    private void resetTabColors() {
        tvInfo.setTextColor(getResources().getColor(R.color.jrmf_w_color_959595));
        tvIn.setTextColor(getResources().getColor(R.color.jrmf_w_color_959595));
        tvOut.setTextColor(getResources().getColor(R.color.jrmf_w_color_959595));
    }

    @Override
    public void initViews() {
        titleBar2 = (TitleBar) findViewById(R.id.titleBar);
        tvInfo = (TextView) findViewById(R.id.tv_all);
        tvIn = (TextView) findViewById(R.id.tv_in);
        tvOut = (TextView) findViewById(R.id.tv_out);
        tabLine = (ImageView) findViewById(R.id.id_tab_line_iv);
        llAll = (LinearLayout) findViewById(R.id.ll_all);
        llIn = (LinearLayout) findViewById(R.id.ll_in);
        llOut = (LinearLayout) findViewById(R.id.ll_out);
        rightIcon = (ImageView) findViewById(R.id.titleBar_tv_right);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar2.setTitle(getString(R.string.jrmf_w_detail_title));

        // The preference defaults to false, so the toggle icon stays hidden when the flag was
        // never stored.
        if (SPManager.getInstance().getBoolean(this, "freezeExist", false)) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }

        // Types 0, 1 and 2 match the page indices used by the tab clicks, and all three fragments
        // start with frozen = 0.
        allFragment = TradeDetailFragment.newInstance(userId, thirdToken, 0, frozen);
        inFragment = TradeDetailFragment.newInstance(userId, thirdToken, 1, frozen);
        outFragment = TradeDetailFragment.newInstance(userId, thirdToken, 2, frozen);

        fragments.add(allFragment);
        fragments.add(inFragment);
        fragments.add(outFragment);

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Runs after the three fragments are added so the indicator width uses a non-zero page
        // count.
        initStatusBar();
        viewPager.setCurrentItem(0);
        // The first page gets no page-change callback; it is selected once the pager has made it.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                onPageSelected(0);
            }
        });
    }

    @Override
    public void bindListeners() {
        titleBar2.getIvBack().setOnClickListener(this);
        llAll.setOnClickListener(this);
        llIn.setOnClickListener(this);
        llOut.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        rightIcon.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_trade_history;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_all) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.ll_in) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.ll_out) {
            viewPager.setCurrentItem(2);
        } else if (id == R.id.titleBar_tv_right && !ClickFilter.isFastClick()) {
            if (pagerAdapter != null) {
                OkHttpWork.getInstance().cancelRequest(this);
                // Only the visible page is reloaded here. The other pages pick up the new flag
                // when they are next selected, because onPageSelected reloads with the current
                // value.
                if (frozen == 0) {
                    frozen = 1;
                    titleBar2.setTitle(getString(R.string.jrmf_w_detail_title_freeze));
                } else {
                    frozen = 0;
                    titleBar2.setTitle(getString(R.string.jrmf_w_detail_title));
                }
                ((TradeDetailFragment) pagerAdapter.getItem(currentPage)).reload(this, currentPage, frozen);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        // The margin is the start of the current tab plus the swipe offset scaled by the page
        // count. For example, on page 1 with tabWidth 360 and a 540 px offset, the line sits at
        // 360 + 540 / 3 = 540 px, halfway between the second and third tabs.
        lp.leftMargin = position * tabWidth + positionOffsetPixels / fragments.size();
        tabLine.setLayoutParams(lp);
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        ((TradeDetailFragment) pagerAdapter.getItem(currentPage)).reload(this, currentPage, frozen);
        resetTabColors();
        if (position == 0) {
            tvInfo.setTextColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
        } else if (position == 1) {
            tvIn.setTextColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
        } else if (position == 2) {
            tvOut.setTextColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
        }
    }
}
