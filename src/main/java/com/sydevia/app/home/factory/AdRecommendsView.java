/*
 * Shows a module's ads as an auto-playing image banner and opens a screen matching each ad's type
 * when it is tapped. bindData hands the module to bindBanner, which collects the ad image paths
 * and waits for the first layout pass. Then it sizes the banner from its measured width,
 * configures it and starts it. The click handler maps the banner position back into the module's
 * ad list and uses the ad's type to choose the target screen and its extras.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.R;
import com.sydevia.app.home.AdWebViewActivity;
import com.sydevia.app.hotel.LoveHotelActivity;
import com.sydevia.app.nightclub.NightClubActivity;
import com.sydevia.app.pub.PubActivity;
import com.sydevia.app.rest.dto.DTODynamicContent;
import com.sydevia.app.rest.dto.DTOModules;
import com.sydevia.app.restaurant.MichelinActivity;
import com.sydevia.app.store.StoreDetailActivity;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.sydevia.app.widget.SydeviaBanner;
import com.google.common.collect.Lists;
import com.renrenex.core.utils.Navigator;
import com.renrenex.core.widget.BannerProgressImageLoader;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.List;

public class AdRecommendsView extends BaseDynamicLayout<DTOModules> implements IHomeView {

    @BindView(R.id.banner)
    SydeviaBanner mBanner;

    public AdRecommendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdRecommendsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdRecommendsView(Context context, DTOModules modules) {
        super(context, modules);
    }

    private void bindBanner(DTOModules modules) {
        // Paths are added in the same order as getAds(), so a banner position can be mapped
        // straight back to its ad.
        final List<String> imageList = Lists.newArrayList();
        for (DTODynamicContent content : modules.getAds()) {
            imageList.add(content.getAd_image());
        }
        // Sizing waits for layout because the banner's width is not known before it has been
        // measured.
        this.mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not resize or
                // restart the banner again.
                mBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The height is the width times 0.531, truncated. For example, a width of 1080 px
                // gives 573 px.
                mBanner.setLayoutParams(new FrameLayout.LayoutParams(mBanner.getWidth(),
                        (int) (mBanner.getWidth() * 0.531)));

                mBanner.setImageLoader(new BannerProgressImageLoader())
                        .setBannerStyle(1)
                        .setImages(imageList)
                        .setIndicatorGravity(6)
                        .isAutoPlay(true)
                        .setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // banner positions are 1-based
                                DTODynamicContent content = modules.getAds().get(position - 1);
                                Bundle params;
                                // Types 1 and 2 open store or technician detail and also log an
                                // analytics event. Type 3 opens a web page with the ad content as
                                // the URL and the ad title. Types 4 to 7 open the other venue
                                // screens with the ad content as "id". Any other type does
                                // nothing.
                                switch (content.getAd_type()) {
                                    case 1:
                                        AnalyticsManage.onEvent(context, "homepage_ad_store");
                                        params = new Bundle();
                                        // Appending "" turns the ad content into the string the
                                        // target screen reads.
                                        params.putString("id", content.getAd_content() + "");
                                        Navigator.getInstance().startActivity(context, StoreDetailActivity.class, params);
                                        break;
                                    case 2:
                                        AnalyticsManage.onEvent(context, "homepage_ad_technician");
                                        params = new Bundle();
                                        params.putString("id", content.getAd_content() + "");
                                        Navigator.getInstance().startActivity(context, TechnicianDetailActivity.class, params);
                                        break;
                                    case 3:
                                        params = new Bundle();
                                        params.putString("url", content.getAd_content() + "");
                                        params.putString("title", content.getAd_title() + "");
                                        Navigator.getInstance().startActivity(context, AdWebViewActivity.class, params);
                                        break;
                                    case 4:
                                        params = new Bundle();
                                        params.putString("id", content.getAd_content() + "");
                                        Navigator.getInstance().startActivity(context, MichelinActivity.class, params);
                                        break;
                                    case 5:
                                        params = new Bundle();
                                        params.putString("id", content.getAd_content() + "");
                                        Navigator.getInstance().startActivity(context, PubActivity.class, params);
                                        break;
                                    case 6:
                                        params = new Bundle();
                                        params.putString("id", content.getAd_content() + "");
                                        Navigator.getInstance().startActivity(context, NightClubActivity.class, params);
                                        break;
                                    case 7:
                                        params = new Bundle();
                                        params.putString("id", content.getAd_content() + "");
                                        Navigator.getInstance().startActivity(context, LoveHotelActivity.class, params);
                                        break;
                                }
                            }
                        })
                        .start();
            }
        });

    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.view_ad_layout;
    }

    @Override
    protected void bindData(Context context, DTOModules modules) {
        // Everything happens in bindBanner, so the banner is built only after bindModules supplies
        // the module.
        bindBanner(modules);
    }
}
