/*
 * Detail screen for one nightclub, built on the store-type base activity. initView requests the
 * detail for storeId. On success it fills the banner, adds one recommend view with the club's
 * names, description and type, and appends one info row for each base_info entry. A failed request
 * only shows the error description as a toast and adds nothing.
 */
package com.sydevia.app.nightclub;

import com.sydevia.app.base.StoreTypeBaseActivity;
import com.sydevia.app.home.factory.HomeViewFactory;
import com.sydevia.app.home.factory.StoreInfoDynamicLayout;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTONightClubDetailInfo;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

public class NightClubActivity extends StoreTypeBaseActivity {

    @Override
    protected void initView() {
        loadShopDetail(storeId);
    }

    private void populateBaseInfo(DTONightClubDetailInfo detailInfo) {
        // Each base_info entry becomes one row that also gets the club's coordinates and name. An
        // empty list adds no row.
        int size = detailInfo.getBase_info().size();
        for (int i = 0; i < size; i++) {
            StoreInfoDynamicLayout layout = HomeViewFactory.createInfoView(this, detailInfo.getBase_info()
                            .get(i),
                    detailInfo.getLat(),
                    detailInfo.getLng(),
                    detailInfo.getName());
            // The last row has no divider line
            if (i == size - 1) {
                layout.setLineInvisible();
            }
            mInfoLayout.addView(layout);
        }
    }

    private void loadShopDetail(String id) {
        RestApi.getContext().getNightclubDetail(id, new RequestCallback<DTONightClubDetailInfo>() {

            @Override
            public void onError(int resultCode, String resultDesc) {
                ToastUtil.showToast(NightClubActivity.this, resultDesc);
            }

            @Override
            public void onSuccess(Object resultToken, DTONightClubDetailInfo extraInfo) {
                setBannerImages(extraInfo.getImg());
                addRecommendView(extraInfo.getName(),
                        extraInfo.getShop_rome_name(),
                        extraInfo.getShop_desc(),
                        extraInfo.getShop_type());
                populateBaseInfo(extraInfo);
            }
        });
    }

    /**
     * The arguments reach bindValues as name, roman name, recommends, an empty comment count and
     * then comment. The caller fills comment with the shop type, so the shop type ends up as the
     * style text.
     */
    private void addRecommendView(String storeName, String storeKey, String recommends, String comment) {
        NightClubRecommendView recommendView = new NightClubRecommendView(this);
        recommendView.bindValues(storeName, storeKey, recommends, "", comment);
        mRecommendLayout.addView(recommendView);
    }
}
