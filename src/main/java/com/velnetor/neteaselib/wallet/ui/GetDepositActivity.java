/*
 * Withdrawal screen with two tabs, each a GetDepositFragment created with index 0 or 1 and the
 * shared userId and thirdToken. A ViewPager holds both fragments. Tapping a tab header moves the
 * pager, and pager callbacks slide the underline image and recolour the tab labels. Public methods
 * let other code reload both fragments' account lists, pass a DepositEvent to the second fragment,
 * and read its records and selected card id.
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
import com.velnetor.neteaselib.base.utils.DisplayUtil2;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.adapter.FragmentListAdapter;
import com.velnetor.neteaselib.wallet.event.DepositEvent;
import com.velnetor.neteaselib.wallet.deposit.GetDepositFragment;
import com.velnetor.neteaselib.wallet.http.model.DepositRecord;

import java.util.ArrayList;
import java.util.List;

public class GetDepositActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private LinearLayout depositLayout, feeLayout;
    private TextView depositTab, feeTab;
    private ImageView tabLine;// 动画图片
    private ViewPager viewPager;
    private FragmentListAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Set in initTabLine to one tab's share of the screen width, then reused for each scroll
     * offset.
     */
    private int tabLineWidth;// 动画条宽度

    private GetDepositFragment depositFragment, feeFragment;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GetDepositActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_getdeposit;
    }

    /**
     * Gives the underline the width of one tab; for example, 1080 px over two fragments gives 540
     * px. Fragments must be added first, because an empty list would divide by zero.
     */
    private void initTabLine() {
        int screenWidth = DisplayUtil2.getScreenWidth(activity);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        tabLineWidth = screenWidth / fragments.size();
        lp.width = tabLineWidth;
        tabLine.setLayoutParams(lp);
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        depositLayout = (LinearLayout) findViewById(R.id.ll_deposit);
        feeLayout = (LinearLayout) findViewById(R.id.ll_deposit_fee);
        depositTab = (TextView) findViewById(R.id.tv_deposit);
        feeTab = (TextView) findViewById(R.id.tv_deposit_fee);
        tabLine = (ImageView) findViewById(R.id.id_tab_line_iv);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.setTitle("提现");
        // Both fragments get the static userId and thirdToken that BaseActivity read from this or
        // an earlier intent.
        depositFragment = GetDepositFragment.newInstance(0, userId, thirdToken);
        feeFragment = GetDepositFragment.newInstance(1, userId, thirdToken);
        fragments.add(depositFragment);
        fragments.add(feeFragment);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Runs after both fragments are added, so the width is split by two.
        initTabLine();
        // Colours the first tab directly instead of waiting for a page-change callback.
        onPageSelected(0);
        viewPager.setCurrentItem(0);
    }

    /**
     * Only the second fragment receives the selected branch.
     */
    public void onDepositEvent(DepositEvent depositEvent) {
        feeFragment.setSelectedBranch(depositEvent);
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        feeLayout.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Reloads the account list in both tabs.
     */
    public void loadAccountLists() {
        depositFragment.loadAccountList();
        feeFragment.loadAccountList();
    }

    /**
     * The records come from the second fragment's province list.
     */
    public List<DepositRecord> getRecords() {
        return feeFragment.getProvinceList();
    }

    /**
     * Returns the card id selected in the second fragment.
     */
    public String getFeeText() {
        return feeFragment.getSelectedCardId();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon closes the screen; each tab header selects its page.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_deposit) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.ll_deposit_fee) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        // The page offset is scaled down to tab width. At position 0 with 540 px scrolled, the
        // margin is 0 * 540 + 540 / 2 = 270, halfway to the second tab.
        lp.leftMargin = position * tabLineWidth + positionOffsetPixels
                / fragments.size();
        tabLine.setLayoutParams(lp);
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 highlights the second tab.
        if (position == 0) {
            depositTab.setTextColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
            feeTab.setTextColor(getResources().getColor(R.color.jrmf_w_color_959595));
        } else {
            depositTab.setTextColor(getResources().getColor(R.color.jrmf_w_color_959595));
            feeTab.setTextColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
        }
    }
}
