/*
 * Base screen for the wallet activities. The final onCreate drops the title bar, locks portrait,
 * registers the activity with ActivityStack, inflates the subclass layout, stores any non-empty
 * thirdToken and userId extras, and optionally tints the status bar. It then calls initViews,
 * bindListeners and initData in that order. The two static fields are shared by every subclass
 * instance, and onDestroy cancels the HTTP requests tagged with this activity and unregisters it.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velnetor.neteaselib.JrmfClient;
import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.request.RequestHost;
import com.velnetor.neteaselib.base.page.PageInitializer;
import com.velnetor.neteaselib.base.manager.ActivityStack;
import com.velnetor.neteaselib.base.http.OkHttpWork;
import com.velnetor.neteaselib.base.utils.StatusBarHelper;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.view.TitleBar;

public abstract class BaseActivity extends FragmentActivity implements PageInitializer,RequestHost.RequestCallback2 {
    /**
     * Static, so a value set by one activity stays visible to later ones until a new non-empty
     * extra replaces it.
     */
    protected static String thirdToken;
    protected static String userId;
    protected TitleBar titleBar;


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Set after setContentView and before the init hooks, which use it as a context and as the
        // request-cancel tag.
        activity = this;

        // Empty or missing extras leave the previous static values in place.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (StringUtil.isNotEmpty(bundle.getString("thirdToken")))
                thirdToken = bundle.getString("thirdToken");

            if (StringUtil.isNotEmpty(bundle.getString("userId"))) {
                userId = bundle.getString("userId");
            }
        }
        String currentClassName = this.getClass().getSimpleName();
        // Matched by simple class name, so a PayTypeActivity in any package is never tinted.
        if (JrmfClient.isTintStatusBar() && !currentClassName.equals( "PayTypeActivity")) {
            initStatusBar();
        }

        // Views are looked up first so that bindListeners and initData can use them.
        initViews();
        bindListeners();
        // Receives the intent extras, not the saved instance state, and may be null.
        initData(bundle);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        win.setAttributes(winParams);
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        // Translucent bars and tinting need API 19 or later; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentFlag(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            StatusBarHelper statusBarHelper = new StatusBarHelper(this);
            statusBarHelper.setTintEnabled(true);
            int color = getResources().getColor(R.color.jrmf_w_status_bar_color);
            statusBarHelper.setTintColor(color);
        }
    }


    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 初始化view
     */
    public void initViews() {
    }

    /**
     * 绑定事件
     */
    public void bindListeners() {
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Cancels pending OkHttpWork requests registered under this activity.
     */
    @Override
    public void cancelRequests() {
        OkHttpWork.getInstance().cancelRequest(activity);
    }

    protected FragmentActivity activity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so requests still in flight cannot call back into a finished
        // activity.
        OkHttpWork.getInstance().cancelRequest(activity);
        ActivityStack.getInstance().removeActivity(this);
    }
}
