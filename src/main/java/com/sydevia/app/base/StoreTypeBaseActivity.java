/*
 * Sets up the shared screen for store-detail pages, with a top image banner and three stacked
 * sections for recommendations, details and comments. Subclasses get the store id from the launch
 * data, fill the sections and call setBannerImages with the image URLs. Tapping a banner image
 * opens ImageGalleryActivity with a shared-element transition. When the user returns from the
 * gallery, onActivityReenter moves the banner to the image last viewed there.
 */
package com.sydevia.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOComments;
import com.sydevia.app.widget.SydeviaBanner;
import com.sydevia.app.widget.ImageGalleryActivity;
import com.google.common.collect.Lists;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.widget.BannerProgressImageLoader;
import com.vondear.rxtools.RxBarTool;
import com.youth.banner.listener.OnBannerClickListener;

import java.io.Serializable;
import java.util.List;

public abstract class StoreTypeBaseActivity extends SydeviaBaseActivity {

    /**
     * Read from the "id" extra in onInitData, so it is only set once initial data has been
     * delivered.
     */
    protected String storeId;
    @BindView(R.id.top_banner)
    protected SydeviaBanner mBanner;
    @BindView(R.id.recommend_layout)
    protected LinearLayout mRecommendLayout;
    @BindView(R.id.detail_layout)
    protected LinearLayout mInfoLayout;
    @BindView(R.id.comment_layout)
    protected LinearLayout mCommentLayout;

    /**
     * Starts as an empty mutable list that subclasses can fill with comment entries.
     */
    protected List<DTOComments> comments = Lists.newArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_type_layout;
    }

    @Override
    protected void onInitData(Bundle initData) {
        super.onInitData(initData);
        storeId = initData.getString("id");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.shop_detail), 0);
    }

    @Override
    protected void initView() {

    }

    /**
     * The banner is sized and started inside a one-shot global layout listener. This is needed
     * because mBanner.getWidth() is only meaningful after the first layout pass.
     */
    protected void setBannerImages(final List<String> images) {

        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the callback runs only once. Otherwise the setLayoutParams call
                // below would trigger another layout pass, which would fire this listener again.
                mBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                WindowManager manager = getWindowManager();
                Display display = manager.getDefaultDisplay();
                // The banner height is a third of the display height plus the status bar height.
                // For example, a 1920 px display and a 72 px status bar give (1920 + 72) / 3 = 664
                // px.
                int height = display.getHeight() + RxBarTool.getStatusBarHeight((Context) StoreTypeBaseActivity.this);
                mBanner.setLayoutParams(new LinearLayout.LayoutParams(mBanner.getWidth(), height/3));
                mBanner.setImageLoader(new BannerProgressImageLoader())
                        .setBannerStyle(1)
                        .setIndicatorGravity(6)
                        .setImages(images)
                        .isAutoPlay(false).setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Bundle data = new Bundle();
                        // Hands the whole URL list and the tapped position to the gallery. The
                        // list must actually be Serializable for this cast to succeed.
                        data.putSerializable("images", (Serializable) images);
                        data.putInt("index", position);
                        openActivityWithTransition(ImageGalleryActivity.class, mBanner, "transition", 0, data);
                    }
                }).start();
            }
        });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Only result code 1 carries an index. Any other result leaves the banner where it was.
        if (resultCode == 1) {
            int index = data.getIntExtra("index", 0);
            // The banner's positions run one ahead of the gallery index, so gallery index 2
            // selects banner item 3.
            mBanner.setCurrentItem(index + 1);
        }
    }
}
