/*
 * Shows the first-run guide as two stacked banners, a background and a foreground, each given four
 * full-size images. The user leaves through the enter button wired to the background banner.
 * initView attaches that listener before filling both banners. Pressing enter records that the
 * guide was seen, then routes the way SplashActivity does: to WarningActivity, MainActivity or the
 * welcome screen. SplashActivity only opens this screen on a first run with version status "3".
 */
package com.sydevia.app;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.preferences.GlobalPreference;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends SydeviaBaseActivity {

    @BindView(R.id.banner_guide_background)
    BGABanner mContentBannerBackGround;

    @BindView(R.id.banner_guide_foreground)
    BGABanner mContentBannerForeGround;

    private void initBanners() {
        initBackgroundBanner();
        initForegroundBanner();
    }

    /**
     * Foreground pages in display order: three bottom overlays and a final alpha page. FIT_XY
     * stretches each image to the page size without keeping its aspect ratio.
     */
    private void initForegroundBanner() {
        List<View> views = new ArrayList<>();
        ImageView imageView;
        imageView = BGABannerUtil.getItemImageView(GuideActivity.this, R.mipmap.guide_bg_first_bottom);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        views.add(imageView);
        imageView = BGABannerUtil.getItemImageView(GuideActivity.this, R.mipmap.guide_bg_second_bottom);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        views.add(imageView);
        imageView = BGABannerUtil.getItemImageView(GuideActivity.this, R.mipmap.guide_bg_third_bottom);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        views.add(imageView);
        imageView = BGABannerUtil.getItemImageView(GuideActivity.this, R.mipmap.guide_enter_alpha_bg);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        views.add(imageView);
        mContentBannerForeGround.setData(views);
    }

    /**
     * Four background pages, the same count as the foreground banner, each stretched with FIT_XY
     * the same way.
     */
    private void initBackgroundBanner() {
        List<View> views = new ArrayList<>();
        ImageView imageView;
        imageView = BGABannerUtil.getItemImageView(this, R.mipmap.guide_bg_first);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        views.add(imageView);
        imageView = BGABannerUtil.getItemImageView(GuideActivity.this, R.mipmap.guide_bg_second);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        views.add(imageView);
        imageView = BGABannerUtil.getItemImageView(GuideActivity.this, R.mipmap.guide_bg_third);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        views.add(imageView);
        imageView = BGABannerUtil.getItemImageView(GuideActivity.this, R.mipmap.guide_bg_four);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        views.add(imageView);
        mContentBannerBackGround.setData(views);
    }

    /**
     * Same routing as SplashActivity.navigateNext after its first-run branch. Status "3" always
     * goes to WarningActivity. Otherwise UserProfileService.isUserLogin() picks MainActivity or the welcome
     * screen. Keep these in step when changing either one.
     */
    private void initEnterListener() {
        // The delegate is attached to the background banner with btn_guide_enter as its enter
        // view, so the routing below runs only from that banner's enter button.
        mContentBannerBackGround.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // The guide has been seen: the next start routes past it.
                GlobalPreference.getInstance().put("isFirstEnter", false);
                if (FozokuConstants.getVersionStatus().equals("3")) {
                    openActivityInApp(WarningActivity.class);
                } else {
                    if (UserProfileService.isUserLogin()) {
                        openActivityInApp(MainActivity.class);
                    } else {
                        openActivityInApp(FozukuWelcomeActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Each time the screen resumes, the background banner's own background is reset to white.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mContentBannerBackGround.setBackgroundResource(android.R.color.white);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_layout;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        setTitleBarVisible(false);
    }

    @Override
    protected void initView() {
        initEnterListener();
        initBanners();
    }

    /**
     * The no-title feature and the fullscreen flag must be set before content is added, hence
     * before super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
