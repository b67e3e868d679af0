/*
 * Shows two red packet history lists in one container and switches between them with two tabs.
 * Each list is a RedPacketHistoryFragment built with an index of 0 or 1, plus thirdToken and
 * userId. The fragments are tagged "rp_in" and "rp_out" so that initViews can find them again
 * after the activity is recreated and work out which one is visible. switchFragment hides the
 * current fragment and then adds or shows the target; selectTab then updates the tab text colours
 * and underlines to match.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.deposit.RedPacketHistoryFragment;

public class MyRpActivity extends BaseActivity {
    private LinearLayout inLayout;
    private LinearLayout outLayout;
    private TextView inText;
    private TextView outText;

    private ImageView leftTabLine;
    private ImageView rightTabLine;
    private RedPacketHistoryFragment inFragment;
    private RedPacketHistoryFragment outFragment;


    /**
     * This must be set before switchFragment runs, because it is the fragment that switchFragment
     * hides. initViews sets it on both the first launch and a restore.
     */
    private Fragment currentFragment;

    /**
     * 选中某个Tab并执行相应操作
     */
    private void selectTab(int position) {
        // 根据选中的Tab切换文字颜色和下划线
        if (position == 0) {
            // 第一个Tab被选中
            inText.setTextColor(getResources().getColor(R.color.jrmf_w_red_dark));
            // Any position other than 0 takes this branch, so every non-zero value styles the
            // second tab as selected.
            outText.setTextColor(getResources().getColor(R.color.jrmf_w_color_959595));

            leftTabLine.setVisibility(View.VISIBLE);
            rightTabLine.setVisibility(View.INVISIBLE);
        } else {
            // 第二个Tab被选中
            inText.setTextColor(getResources().getColor(R.color.jrmf_w_color_959595));
            outText.setTextColor(getResources().getColor(R.color.jrmf_w_red_dark));
            leftTabLine.setVisibility(View.INVISIBLE);
            rightTabLine.setVisibility(View.VISIBLE);
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyRpActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Used only for the first fragment on a fresh launch, which is why it always selects tab 0.
     */
    private void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment, tagFor(fragment)).commit();
        currentFragment = fragment;
        selectTab(0);
    }

    private String tagFor(Fragment fragment) {
        // Any fragment other than inFragment gets "rp_out". These tags must match the ones
        // initViews looks up, or restored fragments would be recreated.
        return fragment == inFragment ? "rp_in" : "rp_out";
    }

    /**
     * Index 0 builds the first tab's list and 1 the second's; the user credentials are passed in
     * as arguments.
     */
    private RedPacketHistoryFragment createFragment(int index) {
        RedPacketHistoryFragment fragment = new RedPacketHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("thirdToken", thirdToken);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    private void switchFragment(Fragment toFragment) {
        // Switching to the fragment already in use does nothing.
        if (currentFragment != toFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The first switch to a fragment adds it with its tag, and later switches only show it
            // again, so its state is kept while it is hidden.
            if (!toFragment.isAdded()) {
                // 隐藏当前的Fragment
                transaction.hide(currentFragment).add(R.id.fl_container, toFragment, tagFor(toFragment));
            } else {
                // 隐藏当前的Fragment
                transaction.hide(currentFragment).show(toFragment);
            }
            transaction.commit();
            // 赋值操作
            currentFragment = toFragment;
        }
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        inLayout = (LinearLayout) findViewById(R.id.ll_in);
        outLayout = (LinearLayout) findViewById(R.id.ll_out);
        inText = (TextView) findViewById(R.id.tv_in);
        outText = (TextView) findViewById(R.id.tv_out);

        leftTabLine = (ImageView) findViewById(R.id.id_tab_left_line);
        rightTabLine = (ImageView) findViewById(R.id.id_tab_right_line);

        // A fragment found by tag means the activity was recreated with its fragments restored, so
        // none are created or added here.
        inFragment = (RedPacketHistoryFragment) getSupportFragmentManager().findFragmentByTag("rp_in");
        if (inFragment == null) {
            inFragment = createFragment(0);

            addFragment(inFragment);
        } else {
            outFragment = (RedPacketHistoryFragment) getSupportFragmentManager().findFragmentByTag("rp_out");
            // The second tab's fragment is treated as current only if it exists and is not hidden;
            // otherwise the first is. For example, if "rp_out" was never added, outFragment is
            // null and the first tab is selected.
            currentFragment = (outFragment != null && !outFragment.isHidden()) ? outFragment : inFragment;
            selectTab(currentFragment == inFragment ? 0 : 1);
        }


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.jrmf_w_my_rp_title));
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        inLayout.setOnClickListener(this);
        outLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_my_rp;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_in) {
            // A null check before creating keeps a single instance per tab, including a restored
            // one.
            if (inFragment == null) {
                inFragment = createFragment(0);
            }
            switchFragment(inFragment);
            selectTab(0);
        } else if (viewId == R.id.ll_out) {
            if (outFragment == null) {
                // On a restore where "rp_out" was never added, outFragment is null, so a new
                // fragment is created here and added by switchFragment.
                outFragment = createFragment(1);
            }
            switchFragment(outFragment);
            selectTab(1);
        } else if (viewId == R.id.iv_back) {
            finish();
        }
    }
}
