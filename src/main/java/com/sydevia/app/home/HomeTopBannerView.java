/*
 * Shows a module's ads as a full-width image banner and opens a store listing when one is tapped.
 * bindData turns each ad into three parallel lists (image URL on the image host, title, type) that
 * share one index. loadBanner then waits for the first layout pass to size the banner to the
 * screen width and hand it the lists. A click maps the banner position back to a list index, saves
 * that ad's title in storeTitle, and passes its type to setLaunchScreen, which logs an analytics
 * event and opens the matching activity with both values in a Bundle. The hosting context must be
 * a BaseActivity, because the code casts it to both Activity and BaseActivity.
 */
package com.sydevia.app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.common.StoreTypeListActivity;
import com.sydevia.app.home.factory.BaseDynamicLayout;
import com.sydevia.app.rest.dto.DTODynamicContent;
import com.sydevia.app.rest.dto.DTOModules;
import com.sydevia.app.store.StoreSoaplandActivity;
import com.sydevia.app.widget.HomeTopBanner;
import com.google.common.collect.Lists;
import com.renrenex.core.base.BaseActivity;
import com.renrenex.core.widget.BannerProgressImageLoader;
import com.vondear.rxtools.RxImageTool;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.List;

public class HomeTopBannerView extends BaseDynamicLayout<DTOModules> {
    @BindView(R.id.mBanner)
    HomeTopBanner mBanner;

    /**
     * Parallel lists filled in bindData: the entry at index i of each list comes from the same ad.
     */
    private List<String> imageUrls;
    private List<String> adTitles;
    private List<Integer> adTypes;
    /**
     * Title of the most recently tapped ad, set just before setLaunchScreen reads it into the
     * Bundle.
     */
    private String storeTitle;

    public HomeTopBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageUrls = Lists.newArrayList();
        adTitles = Lists.newArrayList();
        adTypes = Lists.newArrayList();
    }

    public HomeTopBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageUrls = Lists.newArrayList();
        adTitles = Lists.newArrayList();
        adTypes = Lists.newArrayList();
    }

    public HomeTopBannerView(Context context, DTOModules modules) {
        super(context, modules);
        imageUrls = Lists.newArrayList();
        adTitles = Lists.newArrayList();
        adTypes = Lists.newArrayList();
    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.home_top_banner_layout;
    }

    @Override
    protected void initView(Context context) {

    }

    @Override
    protected void bindData(final Context context, DTOModules data) {
        List<DTODynamicContent> ads=data.getAds();
        for (DTODynamicContent content : ads) {
            imageUrls.add(FozokuConstants.getImageHost()+content.getAd_image());
            adTitles.add(content.getAd_title());
            adTypes.add(content.getAd_type());
        }

        loadBanner(imageUrls, adTitles);
    }

    private void loadBanner(final List<String> imageUrls, final List<String> adTitles) {
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the sizing and banner setup below run only
                // on the first layout pass, not on every later one.
                mBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
                // image height follows the screen width, plus room for the title bar
                int height = (int) (screenWidth * 0.521) + RxImageTool.dp2px(50.0F);
                // For example, a 1080-pixel-wide screen gives 1080 * 0.521 = 562.68, cast down to
                // 562, plus 50dp converted to pixels.
                mBanner.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
                mBanner.setImageLoader(new BannerProgressImageLoader())
                        .setIndicatorStyle(1)
                        .setData(imageUrls, adTitles, adTypes)
                        .setTabGravity(6)
                        .setAutoPlay(false)
                        .setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The click position is treated as 1-based, so position 1 reads
                                // index 0. storeTitle must be set before setLaunchScreen runs,
                                // because that method puts it into the Bundle.
                                storeTitle = adTitles.get(position - 1);
                                setLaunchScreen(adTypes.get(position - 1));
                            }
                        })
                        .start();
            }
        });
    }

    /**
     * Takes an ad type, not a banner index. Types 1, 4, 5, 6 and 7 each log their own analytics
     * event, and any other type logs none but still opens a store screen.
     */
    private void setLaunchScreen(int position) {
        switch (position) {
            case 1:
                AnalyticsManage.onEvent(getContext(), "homepage_top_spa");
                break;
            case 4:
                AnalyticsManage.onEvent(getContext(), "homepage_top_michelin");
                break;
            case 5:
                AnalyticsManage.onEvent(getContext(), "homepage_top_bar");
                break;
            case 6:
                AnalyticsManage.onEvent(getContext(), "homepage_top_club");
                break;
            case 7:
                AnalyticsManage.onEvent(getContext(), "homepage_top_lovehotel");
                break;
            default:
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("storeType", position);
        bundle.putString("storeTitle", storeTitle);
        // Type 1 opens the soapland screen. Every other type, including those with no event above,
        // opens the generic store-type list with the same Bundle.
        if (position != 1) {
            ((BaseActivity) getContext()).openActivityInstance(StoreTypeListActivity.class, bundle);
        } else {
            ((BaseActivity) getContext()).openActivityInstance(StoreSoaplandActivity.class, bundle);
        }
    }

}
