/*
 * Shows two tabs, each backed by a RedPacketHistoryFragment in one container, created with index 0
 * for "in" and 1 for "out". The "in" fragment is added at start, and the "out" fragment is created
 * on its first tab click. Switching hides the current fragment and then adds or shows the target.
 * Fragments carry the tags "in" and "out" so that initData can find them after recreation.
 * currentFragment tracks the visible fragment, and updateTabColors highlights the matching tab.
 */
package com.velnetor.neteaselib.rp.ui;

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
import com.velnetor.neteaselib.rp.fragment.RedPacketHistoryFragment;

/**
 * @Description :我的红包
 */
public class MyRpActivity extends BaseActivity {


    private LinearLayout inTab;

    private LinearLayout outTab;

    private TextView inText;

    private TextView outText;

    private ImageView leftLine;

    private ImageView rightLine;


    private RedPacketHistoryFragment inFragment;

    private RedPacketHistoryFragment outFragment;

    private Fragment currentFragment;

    private String thirdToken;
    private String userId;

    /**
     * Index 0 highlights the "in" tab text and line; any other value highlights the "out" tab.
     */
    private void updateTabColors(int index) {
        if (index == 0) {
            inText.setTextColor(getResources().getColor(R.color.jrmf_rp_title_bar));
            outText.setTextColor(getResources().getColor(R.color.color_959595));
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.INVISIBLE);
        } else {
            inText.setTextColor(getResources().getColor(R.color.color_959595));
            outText.setTextColor(getResources().getColor(R.color.jrmf_rp_title_bar));
            leftLine.setVisibility(View.INVISIBLE);
            rightLine.setVisibility(View.VISIBLE);
        }
    }


    public static void start(Activity activity, String userId, String token) {
        Intent intent = new Intent(activity, MyRpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("thirdToken", token);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Adds without hiding anything because no fragment is showing yet, then records the fragment
     * as current and highlights tab 0.
     */
    private void addInitialFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment, "in").commit();
        currentFragment = fragment;
        updateTabColors(0);
    }

    /**
     * Copies the tab index and the current thirdToken and userId values into the arguments at
     * creation time.
     */
    private RedPacketHistoryFragment createListFragment(int pos) {
        RedPacketHistoryFragment fragment = new RedPacketHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", pos);
        bundle.putString("thirdToken", thirdToken);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns early when the target is already shown. A fragment not yet added gets the tag
     * matching its field, "in" or "out", which initData relies on; one already added is just shown
     * again, so the same instance is reused across switches.
     */
    private void switchFragment(Fragment to) {
        if (currentFragment == to) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            ft.hide(currentFragment).add(R.id.fl_container, to, to == inFragment ? "in" : "out");
        } else {
            ft.hide(currentFragment).show(to);
        }
        ft.commit();
        currentFragment = to;
    }


    @Override
    public void initViews() {
        inTab = (LinearLayout) findViewById(R.id.ll_in);
        outTab = (LinearLayout) findViewById(R.id.ll_out);
        inText = (TextView) findViewById(R.id.tv_in);
        outText = (TextView) findViewById(R.id.tv_out);
        leftLine = (ImageView) findViewById(R.id.id_tab_left_line);
        rightLine = (ImageView) findViewById(R.id.id_tab_right_line);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        actionBarView.setTitle("我的红包");
        // After recreation the fragment manager has already restored the fragments, so they are
        // looked up by tag instead of created again, which would put a second copy in the
        // container.
        if (savedInstanceState != null) {
            thirdToken = savedInstanceState.getString("thirdToken");
            userId = savedInstanceState.getString("userId");
            inFragment = (RedPacketHistoryFragment) getSupportFragmentManager().findFragmentByTag("in");
            outFragment = (RedPacketHistoryFragment) getSupportFragmentManager().findFragmentByTag("out");
        }
        if (inFragment == null) {
            inFragment = createListFragment(0);
            addInitialFragment(inFragment);
        } else {
            // The visible fragment becomes current: for example, if the user was on the out tab,
            // out is not hidden, so currentFragment is out and tab 1 is highlighted; otherwise it
            // is in.
            currentFragment = outFragment != null && !outFragment.isHidden() ? outFragment : inFragment;
            updateTabColors(currentFragment == inFragment ? 0 : 1);
        }
    }

    @Override
    public void bindListeners() {
        actionBarView.getIvBack().setOnClickListener(this);
        inTab.setOnClickListener(this);
        outTab.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_my_rp;
    }

    @Override
    public void onClick(int eventId) {
        if (eventId == R.id.ll_in) {
            if (inFragment == null) {
                inFragment = createListFragment(0);
            }
            switchFragment(inFragment);
            updateTabColors(0);
        } else if (eventId == R.id.ll_out) {
            if (outFragment == null) {
                // The out fragment is created on its first click; switchFragment then adds it to
                // the container.
                outFragment = createListFragment(1);
            }
            switchFragment(outFragment);
            updateTabColors(1);
        } else if (eventId == R.id.iv_back) {
            finish();
        }

    }


}
