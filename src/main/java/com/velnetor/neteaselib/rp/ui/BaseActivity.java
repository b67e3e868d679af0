package com.velnetor.neteaselib.rp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpWork;
import com.velnetor.neteaselib.base.manager.ActivityStack;
import com.velnetor.neteaselib.base.request.RequestHost;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.rp.widget.ActionBarView;

/**
 * The base of the red-packet pages: the layout, the action bar (id actionbar), then the views,
 * listeners and data of the page, and taps reported by view id.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
        RequestHost.RequestCallback2 {
    /**
     * From the extras "userId", "thirdToken", "appKey" and "appSecret". Static, so a page started
     * without them (the pay page, the card pages) keeps the values of the page before.
     */
    protected static String userId;
    protected static String thirdToken;
    protected static String appKey;
    protected static String appSecret;

    protected Activity context;
    protected ActionBarView actionBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(getLayoutId());
        context = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = valueOr(extras.getString("userId"), userId);
            thirdToken = valueOr(extras.getString("thirdToken"), thirdToken);
            appKey = valueOr(extras.getString("appKey"), appKey);
            appSecret = valueOr(extras.getString("appSecret"), appSecret);
        }
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        // Listeners and data need the views; initData receives the intent extras, which may be null.
        initViews();
        bindListeners();
        initData(extras);
    }

    private static String valueOr(String value, String old) {
        return StringUtil.isNotEmpty(value) ? value : old;
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void bindListeners() {
    }

    protected void initData(Bundle extras) {
    }

    /**
     * Runs when a page has applied its data.
     */
    protected void afterInitData() {
    }

    /**
     * A tap on a view this page listens to, by the view's id.
     */
    public abstract void onClick(int viewId);

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    /**
     * Makes the view tappable and enabled, or neither.
     */
    protected void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setClickable(enabled);
    }

    @Override
    public void cancelRequests() {
        OkHttpWork.getInstance().cancelRequest(this);
    }

    @Override
    protected void onDestroy() {
        DialogDisplay.getInstance().dismissLoading(this);
        cancelRequests();
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
