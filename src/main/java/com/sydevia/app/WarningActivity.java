/*
 * Shows the warning page for version status "3", with an image sized to half the screen height, an
 * enter button and an exit button. SplashActivity and GuideActivity open it. onEnterClick repeats
 * their logged-in check, sending the user to MainActivity or the welcome screen.
 */
package com.sydevia.app;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.base.TitleBarLayout;

public class WarningActivity extends SydeviaBaseActivity {

    @BindView(R.id.image)
    ImageView mImageView;

    @OnClick(R.id.enter)
    void onEnterClick() {
        if (UserProfileService.isUserLogin()) {
            openActivityInApp(MainActivity.class);
        } else {
            openActivityInApp(FozukuWelcomeActivity.class);
        }
    }

    /**
     * Exit calls unregisterInvalidTokenReceiver on the application; no navigation or finish
     * happens in this handler.
     */
    @OnClick(R.id.exit)
    void onExitClick() {
        FozokuApplication.getInstance().unregisterInvalidTokenReceiver();
    }

    @Override
    public boolean setStatusBarBackground(View topView, View statusBarView) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warning_layout;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        setTitleBarVisible(false);
    }

    @Override
    protected void initView() {
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Full screen width and half the height, truncated: a 1080 by 1921 display gives 1080 by
        // 960.
        mImageView.setLayoutParams(new LinearLayout.LayoutParams(width, new Double(height * 0.5).intValue()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate so they apply before any content is
        // added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

}
